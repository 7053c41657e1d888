package com.calmeto.dev.core;

import java.util.HashMap;
import java.util.Map;

/** Values decoded from a device's registers, by field id. */
public class DevData {
    public Dev dev;
    protected final Map<String, Double> values = new HashMap<>();

    public DevData(Dev dev) {
        this.dev = dev;
    }

    /** The value of an optional field (such as "sn" or "power"), or null. */
    public Double getOptionalFieldVal(String field) {
        return values.get(field);
    }
}
