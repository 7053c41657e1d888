/*
 * Holds three strings and an isHasItem flag that defaults to false.
 */
package com.calmeto.login.model;

public class LoginIsHasInfo {
    public String groupName, id, isDefault;
    public boolean isHasItem;

}
