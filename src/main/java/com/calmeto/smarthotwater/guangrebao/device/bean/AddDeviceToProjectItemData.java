/*
 * Holds one selectable project entry: its id, name, item type, business ids and time zone, plus a
 * checked flag that can be toggled after construction through setChecked. Each field has a
 * matching getter and setter, and nothing is derived or validated.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

public class AddDeviceToProjectItemData {
    private String parametersID;
    private String parametersName;
    /**
     * The numeric fields are boxed Integers, so they hold null when the caller passes null, and
     * unboxing one then throws a NullPointerException.
     */
    private Integer parametersItemType;
    private Integer parametersBusinessId;
    private Integer parametersItemBusinessId;
    private Integer parametersTimeZone;
    /**
     * The only constructor always assigns this field, so the false initializer never survives
     * construction and the value comes from the caller.
     */
    private boolean checked = false;

    public AddDeviceToProjectItemData(String parametersID, String parametersName, Integer parametersItemType, Integer parametersBusinessId, Integer parametersItemBusinessId, Integer parametersTimeZone, boolean checked) {
        this.parametersID = parametersID;
        this.parametersName = parametersName;
        this.parametersItemType = parametersItemType;
        this.parametersBusinessId = parametersBusinessId;
        this.parametersItemBusinessId = parametersItemBusinessId;
        this.parametersTimeZone = parametersTimeZone;
        this.checked = checked;
    }

    public String getParametersID() {
        return parametersID;
    }

    public void setParametersID(String parametersID) {
        this.parametersID = parametersID;
    }

    public String getParametersName() {
        return parametersName;
    }

    public void setParametersName(String parametersName) {
        this.parametersName = parametersName;
    }

    public Integer getParametersItemType() {
        return parametersItemType;
    }

    public void setParametersItemType(Integer parametersItemType) {
        this.parametersItemType = parametersItemType;
    }

    public Integer getParametersBusinessId() {
        return parametersBusinessId;
    }

    public void setParametersBusinessId(Integer parametersBusinessId) {
        this.parametersBusinessId = parametersBusinessId;
    }

    public Integer getParametersItemBusinessId() {
        return parametersItemBusinessId;
    }

    public void setParametersItemBusinessId(Integer parametersItemBusinessId) {
        this.parametersItemBusinessId = parametersItemBusinessId;
    }

    public Integer getParametersTimeZone() {
        return parametersTimeZone;
    }

    public void setParametersTimeZone(Integer parametersTimeZone) {
        this.parametersTimeZone = parametersTimeZone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
