// Stand-in for the Huawei scan kit (com.huawei.hms), which no registry serves: the members this app calls.
package com.huawei.hms.ml.scan;

/** A code found in an image. */
public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
