/*
 * Wraps a list of device records with a total count. The count is stored separately, and nothing
 * here ties it to the list size. Fields are public and also have getters and setters.
 */
package com.calmeto.smarthotwater.guangrebao.device.bean;

import java.util.List;

public class DeviceListInfo {

    public int total;
    /**
     * Stays null until it is set, so callers must check it before iterating.
     */
    public List<DeviceItemInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DeviceItemInfo> getItems() {
        return items;
    }

    public void setItems(List<DeviceItemInfo> items) {
        this.items = items;
    }

    /**
     * One device row with its location text, coordinates as strings, product and brand names,
     * group and user, and int-coded status fields such as online, alarm and device status. The int
     * fields read 0 when never assigned.
     */
    public static class DeviceItemInfo {
        public String address;
        public String addressLat;
        public String addressLon;
        public int bizType;
        public String brandName;
        public String city;
        public String country;
        public String county;
        public int devTypeId;
        public int devaddr;
        public int devcode;
        public String devcodeName;
        public int deviceAlarmStatus;
        public int deviceCategory;
        public int deviceGroupId;
        public String deviceGroupName;
        public String deviceName;
        public int deviceOnlineStatus;
        public String deviceSn;
        public int deviceStatus;
        public String deviceStatusName;
        public String deviceType;
        public int deviceUserId;
        public String deviceUserName;
        public String imgUrl;
        public String pid;
        public String pn;
        public int productId;
        public String productName;
        public int productSolution;
        public String province;
        public String sim;
        public String sn;
        public int timezone;
        public String town;
        public String village;
    }
}
