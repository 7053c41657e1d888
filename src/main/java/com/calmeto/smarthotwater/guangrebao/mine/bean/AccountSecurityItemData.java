/*
 * Holds one row of the account-and-security list that AccountSecurityAdapter renders: a type code,
 * an icon resource id, a name, a hint and whether a more arrow is shown. The four constructors set
 * different subsets of these values, and fields left out keep their initial values of 0, empty
 * text and true.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

/**
 * <pre>
 *     name    :  AccountSecurityItemData
 *     describe:  账户与安全
 * </pre>
 */

public class AccountSecurityItemData {

    /**
     * 类型
     */
    private int type = 0;
    /**
     * 图片
     */
    private int src = 0;
    /**
     * 名称
     */
    private String account_security_name = "";
    /**
     * 提示
     */
    private String account_security_hint = "";
    /**
     * 是否有...为更多
     */
    private boolean more = true;

    /**
     * The hint stays empty and more stays true, so the row shows its arrow.
     */
    public AccountSecurityItemData(int type, int src, String name) {
        this.type = type;
        this.src = src;
        this.account_security_name = name;
    }

    /**
     * Sets all five values; a null hint is accepted and the adapter renders it as empty text.
     */
    public AccountSecurityItemData(int type, int src, String name, String hint, boolean hasMore) {
        this.type = type;
        this.src = src;
        this.account_security_name = name;
        this.account_security_hint = hint;
        this.more = hasMore;
    }

    /**
     * No icon: src stays 0, which makes the adapter skip setting the image; the hint stays empty
     * and more stays true.
     */
    public AccountSecurityItemData(int type, String name) {
        this.type = type;
        this.account_security_name = name;
    }

    /**
     * Like the five-argument form but without an icon, so src stays 0.
     */
    public AccountSecurityItemData(int type, String name, String hint, boolean hasMore) {
        this.type = type;
        this.account_security_name = name;
        this.account_security_hint = hint;
        this.more = hasMore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getAccountSecurityName() {
        return account_security_name;
    }

    public void setAccountSecurityName(String accountSecurityName) {
        this.account_security_name = accountSecurityName;
    }

    public String getAccountSecurityHint() {
        return account_security_hint;
    }

    public void setAccountSecurityHint(String account_security_hint) {
        this.account_security_hint = account_security_hint;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
