package com.calmeto.login.model;

/** The account bound to a collector's PN, with its phone and email. */
public class AccountInfo {
    private String account;
    private String phone;
    private String email;

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
