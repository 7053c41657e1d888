/*
 * Process-wide holder for the selected device item, updated by the device screen on each selection
 * change and nulled when nothing is selected.
 */
package com.calmeto.remotecontrol.manager;

import com.calmeto.remotecontrol.Bean.DeviceListBean;

public class DevinfoData {

    private DeviceListBean.ItemsDTO itemData;
    public static DevinfoData getInstance() {
        return DevinfoData.DevinfoDataHolder.INSTANCE;
    }
    public DeviceListBean.ItemsDTO getItemData() {
        return itemData;
    }

    public void setItemData(DeviceListBean.ItemsDTO itemData) {
        this.itemData = itemData;
    }
    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and class initialization
     * guarantees a single instance.
     */
    private static class DevinfoDataHolder {
        private static final DevinfoData INSTANCE = new DevinfoData();
    }
}
