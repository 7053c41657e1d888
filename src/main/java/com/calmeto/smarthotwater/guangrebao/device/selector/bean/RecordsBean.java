/*
 * Holds one collector device type: typename, etypename, a selection flag, and devtype, which the
 * constructor leaves null.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

/** A collector device type. */
public class RecordsBean {
    public String typename;
    public String etypename;
    public boolean isSelected;
    public String devtype;

    public RecordsBean(String typename, String etypename, boolean isSelected) {
        this.typename = typename;
        this.etypename = etypename;
        this.isSelected = isSelected;
    }
}
