/*
 * Carries three integers, an offset type, an offset address and an offset base, through plain
 * getters and setters with no checks. Configuration holds one, and each field reads 0 until set.
 */
package com.calmeto.base.protocol.bean;

public class AddressOffset {
    private int offsetType;
    private int offsetAddress;
    private int offsetBase;

    public int getOffsetType() {
        return offsetType;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public int getOffsetAddress() {
        return offsetAddress;
    }

    public void setOffsetAddress(int offsetAddress) {
        this.offsetAddress = offsetAddress;
    }

    public int getOffsetBase() {
        return offsetBase;
    }

    public void setOffsetBase(int offsetBase) {
        this.offsetBase = offsetBase;
    }
}
