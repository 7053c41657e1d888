package com.calmeto.dev.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The device protocols loaded, by protocol file name without its extension. */
public class DevMgr {
    public static final Map<String, Dev> devs = new ConcurrentHashMap<>();
}
