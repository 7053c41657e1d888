/*
 * Holds the product-library industry list, each entry an id and an industryName; getItems returns
 * the stored list itself, null if none was filled in.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import java.util.List;

/** Industries of the product library. */
public class DeviceIndustryList {
    private List<DeviceIndustry> items;

    public List<DeviceIndustry> getItems() {
        return items;
    }

    public static class DeviceIndustry {
        private int id;
        private String industryName;

        public int getId() {
            return id;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
