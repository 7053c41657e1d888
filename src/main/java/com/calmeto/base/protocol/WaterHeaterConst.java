/*
 * Defines the string keys that name water heater values and warnings, from serial number and
 * measured voltages through heating modes, timing slots and offsets, and keeps a fixed list of
 * some warning keys. All members are static. The static initializer fills the list once, when the
 * class loads, and getWarningIdList hands that same list to every caller.
 */
package com.calmeto.base.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Final, with only static members, so it serves purely as a holder of keys.
 */
public final class WaterHeaterConst {
    //序列号
    public static final String ID_SN = "id_sn";

    //该寄存器用于保存设置的功能选项位，各位含义如下
    public static final String ID_WARNING_PV_VOLTAGE_HIGH = "id_warning_pv_voltage_high";
    public static final String ID_WARNING_LINE_VOLTAGE_HIGH = "id_warning_line_voltage_high";
    public static final String ID_WARNING_WATER_TEMPERATURE_HIGH = "id_warning_water_temperature_high";
    public static final String ID_OOTPUT_CURRENT_HIGH = "id_ootput_current_high";

    /**
     * None of the low, unknown, shortage or GPIO warnings from here on are added to ID_WARNINGS,
     * so getWarningIdList does not return them.
     */
    public static final String ID_WARNING_PV_VOLTAGE_LOW = "id_warning_pv_voltage_low";
    public static final String ID_WARNING_LINE_VOLTAGE_LOW = "id_warning_line_voltage_low";
    public static final String ID_WARNING_WATER_TEMPERATURE_UNKNOWN= "id_warning_water_temperature_unknown";
    public static final String ID_WARNING_WATER_SHORTAGE = "id_warning_water_shortage";
    public static final String ID_WARNING_GPIO1_LEVEL_LOW = "id_warning_gpio1_level_low";
    public static final String ID_WARNING_GPIO2_LEVEL_LOW = "id_warning_gpio2_level_low";

    public static final String ID_TIME_SYNC = "id_time_sync";
    public static final String ID_PV_VOLTAGE = "id_pv_voltage";
    public static final String ID_PV_CURRENT = "id_pv_current";
    public static final String ID_PV_POWER= "id_pv_power";
    public static final String ID_LINE_STATUS= "id_line_status";
    public static final String ID_WATER_TEMPERATURE = "id_water_temperature";
    public static final String ID_MAX_WATER_TEMPERATURE = "id_max_water_temperature";
    public static final String ID_WORK_MODE = "id_work_mode";
    public static final String ID_PRESERVING_TEMPERATURE = "id_preserving_temperature";
    public static final String ID_HEATING_AUTO = "id_heating_auto";
    public static final String ID_PRESET_TEMPERATURE = "id_preset_temperature";
    public static final String ID_HEATING_MANUALLY = "id_heating_manually";
    public static final String ID_ADD_WATER_MANUALLY = "id_add_water_manually";
    public static final String ID_HEATING_TIMING = "id_heating_timing";
    public static final String ID_TIMING1 = "id_timing1"; //定时加热时间段1
    public static final String ID_TIMING2 = "id_timing2"; //定时加热时间段2
    public static final String ID_DAY_GENERATION = "id_day_generation";

    public static final String ID_PV_VOLTAGE_OFFSET = "id_pv_voltage_offset";
    public static final String ID_PV_CURRENT_OFFSET = "id_pv_current_offset";



    /**
     * A plain mutable ArrayList holding four keys in insertion order: PV voltage high, line
     * voltage high, water temperature high and output current high.
     */
    private static final List<String> ID_WARNINGS = new ArrayList<>();
    static {
        ID_WARNINGS.add(ID_WARNING_PV_VOLTAGE_HIGH);
        ID_WARNINGS.add(ID_WARNING_LINE_VOLTAGE_HIGH);
        ID_WARNINGS.add(ID_WARNING_WATER_TEMPERATURE_HIGH);
        ID_WARNINGS.add(ID_OOTPUT_CURRENT_HIGH);
    }

    /**
     * Returns the shared list itself, not a copy, so any add or remove by a caller changes what
     * every later caller sees.
     */
    public static List<String> getWarningIdList() {
        return ID_WARNINGS;
    }
}
