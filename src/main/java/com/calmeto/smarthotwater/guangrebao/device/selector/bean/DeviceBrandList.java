/*
 * Holds the product-library brand list; getItems returns the stored list itself, so it is null if
 * none was filled in, and edits through it change this object.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.bean;

import java.util.List;

/** Brands of the product library. */
public class DeviceBrandList {
    private List<DeviceBrand> items;

    public List<DeviceBrand> getItems() {
        return items;
    }

    public static class DeviceBrand {
        private int id;
        private String productBrandName;
        /**
         * The only field with a setter; DeviceBrandSelectPop rewrites it on every brand so only
         * the tapped one is true.
         */
        private boolean select;

        public DeviceBrand(int id, String productBrandName, boolean select) {
            this.id = id;
            this.productBrandName = productBrandName;
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public String getProductBrandName() {
            return productBrandName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
