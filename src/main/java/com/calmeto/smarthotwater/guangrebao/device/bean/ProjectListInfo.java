/*
 * Values read from the server's project list; the class offers only getters.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

/** A project a device can be added to; the numbers may be missing. */
public class ProjectListInfo {
    private String id;
    private String itemName;
    private Integer itemType;
    private Integer businessId;
    private Integer itemBusinessId;
    private Integer timeZone;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * The Integer getters return null for missing numbers, and assigning that to an int throws
     * NullPointerException, so check before unboxing.
     */
    public Integer getItemType() {
        return itemType;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public Integer getItemBusinessId() {
        return itemBusinessId;
    }

    public Integer getTimeZone() {
        return timeZone;
    }
}
