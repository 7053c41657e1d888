/*
 * Holds the device list response: a total count, the device items and an untyped extra field, each
 * with plain getters and setters. Each item is a nested ItemsDTO that describes one device. The
 * device screen keys its selection by sn, shows pn and deviceName, and maps deviceStatus to a
 * status label. It sends sn, pn, devcode and devaddr back when it asks for that device's readings.
 * toString on both types prints every field.
 */
package com.calmeto.remotecontrol.Bean;

import java.util.List;

public class DeviceListBean {

    private int total;
    /**
     * The device screen treats null and empty the same way: it clears its selection and blanks
     * every view, including the name.
     */
    private List<ItemsDTO> items;
    private Object list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "DeviceListBean{" +
                "total=" + total +
                ", items=" + items +
                ", list=" + list +
                '}';
    }

    /**
     * One device entry; its int fields stay 0 when never set, and for deviceStatus a 0 shows the
     * offline label.
     */
    public static class ItemsDTO {

        /**
         * Sent unchanged, together with sn, pn and devaddr, as a parameter of the reading request.
         */
        private int devcode;
        /**
         * Shown after the device number label and also sent with the reading request.
         */
        private String pn;
        private int devaddr;
        /**
         * Key for devMap and the id of each picker row; if two items share an sn, the later one
         * wins in devMap.
         */
        private String sn;
        private String deviceSn;
        /**
         * Shown in the name line after the status label, and used as the picker row text.
         */
        private String deviceName;
        /**
         * 0 shows the offline label; any other value shows the normal label.
         */
        private int deviceStatus;
        private int bizType;
        private String sim;
        private int productId;
        private int deviceUserId;
        private String firmwareVersion;

        @Override
        public String toString() {
            return "ItemsDTO{" +
                    "devcode=" + devcode +
                    ", pn='" + pn + '\'' +
                    ", devaddr=" + devaddr +
                    ", sn='" + sn + '\'' +
                    ", deviceSn='" + deviceSn + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceStatus=" + deviceStatus +
                    ", bizType=" + bizType +
                    ", sim='" + sim + '\'' +
                    ", productId=" + productId +
                    ", deviceUserId=" + deviceUserId +
                    ", firmwareVersion='" + firmwareVersion + '\'' +
                    '}';
        }

        public int getDevcode() {
            return devcode;
        }

        public void setDevcode(int devcode) {
            this.devcode = devcode;
        }

        public String getPn() {
            return pn;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public int getDevaddr() {
            return devaddr;
        }

        public void setDevaddr(int devaddr) {
            this.devaddr = devaddr;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getSim() {
            return sim;
        }

        public void setSim(String sim) {
            this.sim = sim;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getDeviceUserId() {
            return deviceUserId;
        }

        public void setDeviceUserId(int deviceUserId) {
            this.deviceUserId = deviceUserId;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }
    }
}
