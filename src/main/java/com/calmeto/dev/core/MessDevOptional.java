/*
 * Builds and serves a per-device table that says which optional measurement names each
 * storage-container device actually provides. init runs parseEssDevsOptionals, which walks
 * DevMgr.devs and, for every device code accepted by ModBus.isStorageContainer, stores the result
 * of parseEssDevOptionals in the shared ESS_OPTIONAL_MAP. getOptionalVal and getOptionalValForce0
 * then resolve a name through that map and read the value from a DevData. init must run before any
 * lookup.
 */
package com.calmeto.dev.core;

import com.calmeto.modbus.ModBus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import misc.Log;
import misc.Misc;

public class MessDevOptional {

    /**
     * These names are looked up in this class's table, but only those listed in OPTIONAL_BASE are
     * ever put into it. Names such as PERCENT_BATTERY, the capacity names or the HQR_ names
     * therefore always make getOptionalVal return null.
     */
    public static final String PERCENT_BATTERY = "battery_remain_percent";
    public static final String POWER_PV = "pv_output_power";
    public static final String ENERGY_TODAY_PV = "energy_today";
    public static final String ENERGY_TOTAL_PV = "energy_total";
    public static final String POWER_TO_GRID = "grid_active_power";
    public static final String ENERGY_TOTAL_TO_GRID = "energy_total_to_grid";
    public static final String ENERGY_TODAY_TO_GRID = "energy_today_to_grid";
    public static final String POWER_FROM_GRID = "grid_active_power_buy";
    public static final String ENERGY_TOTAL_FROM_GRID = "energy_total_from_grid";
    public static final String ENERGY_TODAY_FROM_GRID = "energy_today_from_grid";
    public static final String POWER_BATTERY_CHARGE = "battery_active_power";
    public static final String ENERGY_TOTAL_BATTERY_CHARGE = "battery_energy_total_charge";
    public static final String ENERGY_TODAY_BATTERY_CHARGE = "battery_energy_today_charge";
    public static final String POWER_BATTERY_DISCHARGE = "battery_active_power_discharge";
    public static final String ENERGY_TOTAL_BATTERY_DISCHARGE = "battery_energy_total_discharge";
    public static final String ENERGY_TODAY_BATTERY_DISCHARGE = "battery_energy_today_discharge";
    public static final String POWER_LOAD = "load_active_power";
    public static final String ENERGY_TOTAL_LOAD = "load_energy_total";
    public static final String ENERGY_TODAY_LOAD = "load_energy_today";
    public static final String PERCENT_BATTERY_CHARGE = "battery_charge_capacity";
    public static final String PERCENT_BATTERY_DISCHARGE = "battery_discharge_capacity";
    public static final String PERCENT_LOAD = "load_remain_capacity";
    public static final String CAPACITY_RATED_BATTERY = "battery_rated_capacity";
    public static final String CAPACITY_REMAIN_BATTERY = "battery_remain_capacity";

    public static final String BT_BATTERY_CAPACITY = "bt_battery_capacity";
    public static final String ACTIVE_POWER = "active_power";
    public static final String REALTIME_POWER_GENERATION = "realtime_power_generation";

    public static final String HQR_CHARGING_CURRENT = "hqr_charging_current";
    public static final String HQR_DISCHARGE_CURRENT = "hqr_discharge_current";
    public static final String HQR_ONLINE_CONFIRMATION= "hqr_online_confirmation";


    /**
     * Keyed by device code, each inner map pairs an OPTIONAL_BASE name with the matching key of
     * the device's optional map. The outer map is concurrent, and each inner map is replaced whole
     * on every parse; entries are never removed here.
     */
    public static final ConcurrentHashMap<Integer, HashMap<String, String>> ESS_OPTIONAL_MAP = new ConcurrentHashMap<>();


    /**
     * Returns false only when parsing throws, for example the IllegalStateException raised on a
     * duplicate match; the stack trace is logged at error level.
     */
    public static final boolean init() {
        try {
            parseEssDevsOptionals();
            return true;
        } catch (Exception e) {
            if (Log.isError()) Log.error("%s", Log.trace(e));
            return false;
        }
    }

    /**
     * The device code must already be in ESS_OPTIONAL_MAP, so init must have run for this device.
     * A name that the device lacks yields null without calling into DevData.
     */
    public static final Double getOptionalVal(DevData data, String key) {
        String fieldName = ESS_OPTIONAL_MAP.get(data.dev.devcode).get(key);
        if (fieldName == null) return null;
        return data.getOptionalFieldVal(fieldName);
    }

    /**
     * A missing value becomes 0. For example, a device without a load power field returns 0.0 for
     * POWER_LOAD instead of null.
     */
    public static final double getOptionalValForce0(DevData data, String key) {
        Double val = getOptionalVal(data, key);
        if (val == null) return 0;
        return val;
    }

    /**
     * Re-running this overwrites the entry of every current storage device, while codes of devices
     * no longer in DevMgr.devs keep their old entries. It returns true on every path that doesn't
     * throw.
     */
    public static final boolean parseEssDevsOptionals() {
        for (Dev dev : DevMgr.devs.values()) {
            if (ModBus.isStorageContainer(dev.devcode)) {
                ESS_OPTIONAL_MAP.put(dev.devcode, parseEssDevOptionals(dev));
            }
        }
        if (Log.isDebug()) Log.debug("%s", Misc.obj2json(ESS_OPTIONAL_MAP));
        return true;
    }


    /**
     * Only these names are searched for in each device's optional keys.
     */
    public static final String[] OPTIONAL_BASE = new String[]{
        POWER_TO_GRID,
        ENERGY_TOTAL_TO_GRID,
        ENERGY_TODAY_TO_GRID,
        POWER_FROM_GRID,
        ENERGY_TOTAL_FROM_GRID,
        ENERGY_TODAY_FROM_GRID,
        POWER_BATTERY_CHARGE,
        ENERGY_TOTAL_BATTERY_CHARGE,
        ENERGY_TODAY_BATTERY_CHARGE,
        POWER_BATTERY_DISCHARGE,
        ENERGY_TOTAL_BATTERY_DISCHARGE,
        ENERGY_TODAY_BATTERY_DISCHARGE,
        POWER_LOAD,
        ENERGY_TOTAL_LOAD,
        ENERGY_TODAY_LOAD,
        POWER_PV,
        ENERGY_TOTAL_PV,
        ENERGY_TODAY_PV,
        BT_BATTERY_CAPACITY
    };

    /**
     * Because keys are matched by equality, each recorded value is the same string as its
     * OPTIONAL_BASE name.
     */
    public static final HashMap<String, String> parseEssDevOptionals(Dev dev) {
        HashMap<String, String> optionalMap = new HashMap<>();
        for (String field : OPTIONAL_BASE) {
            HashMap<String, Position> optional = dev.optional;
            // Collects every key that is exactly equal to the current name.
            List<String> matches = optional.keySet().stream().filter(key -> key.equals(field)).collect(Collectors.toList());
            // The message gives the device code as four hex digits, for example 09CA, followed by
            // the name and the matches as JSON.
            if (matches.size() > 1) throw new IllegalStateException(Misc.printf2Str("%04X: more than one optional: %s in step 1, matched result: %s, ", dev.devcode, field, Misc.obj2json(matches)));
            if (matches.size() == 1) {
                optionalMap.put(field, matches.get(0));
            }
        }
        // An empty map is still returned and stored, so lookups for such a device return null for
        // every name rather than failing on the outer map.
        if (optionalMap.isEmpty()) {
            if (Log.isDebug()) Log.debug("%04X can not found any matched optionals!", dev.devcode);
            return optionalMap;
        }


        return optionalMap;
    }
}
