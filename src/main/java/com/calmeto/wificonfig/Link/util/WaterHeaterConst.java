/*
 * Defines string keys for water heater readings, settings and warning states, and a fixed subset
 * of those keys that getWarningIdList returns. The subset is filled once by a static initializer
 * when the class loads. The getter returns that same ArrayList object, so entries a caller adds or
 * removes are seen by every later caller. The keys are plain strings, and nothing here ties them
 * to values, units or message content.
 */
package com.calmeto.wificonfig.Link.util;

import java.util.ArrayList;
import java.util.List;

public final class WaterHeaterConst {
    // ============================== ID定义 ==============================

    public static final String ID_SN                        = "id_sn"; // 设备序列号

    public static final String ID_WORK_MODE                 = "id_work_mode"; // 工作模式
    public static final String ID_PV_VOLTAGE                = "id_pv_voltage"; // PV电压
    public static final String ID_PV_VOLTAGE_OFFSET         = "id_pv_voltage_offset"; // PV电压偏移
    public static final String ID_PV_CURRENT                = "id_pv_current"; // PV电流
    public static final String ID_PV_CURRENT_OFFSET         = "id_pv_current_offset"; // PV电流偏移
    public static final String ID_PV_POWER                  = "id_pv_power"; // PV功率
    public static final String ID_PRESERVING_TEMPERATURE    = "id_preserving_temperature"; // 保温温度
    public static final String ID_DAY_GENERATION            = "id_day_generation"; // 日发电量
    public static final String ID_PRESET_TEMPERATURE        = "id_preset_temperature"; // 预设温度
    public static final String ID_MAX_WATER_TEMPERATURE     = "id_max_water_temperature"; // 热水箱温度上限
    public static final String ID_LINE_STATUS               = "id_line_status"; // 市电状态
    public static final String ID_TIME_SYNC                 = "id_time_sync"; // 自动同步时间
    public static final String ID_WATER_TEMPERATURE         = "id_water_temperature"; // 水温
    public static final String ID_OOTPUT_CURRENT_HIGH       = "id_ootput_current_high";
    public static final String ID_ADD_WATER_MANUALLY        = "id_add_water_manually"; // 手动加水
    public static final String ID_HEATING_AUTO              = "id_heating_auto"; // 自动加热
    public static final String ID_HEATING_TIMING            = "id_heating_timing"; // 定时加热
    public static final String ID_HEATING_MANUALLY          = "id_heating_manually"; // 手动加热
    public static final String ID_TIMING1                   = "id_timing1";
    public static final String ID_TIMING2                   = "id_timing2";
    // 警告
    public static final String ID_WARNING_PV_VOLTAGE_HIGH               = "id_warning_pv_voltage_high"; // PV输入电压高
    public static final String ID_WARNING_PV_VOLTAGE_LOW                = "id_warning_pv_voltage_low"; // PV输入电压低
    public static final String ID_WARNING_LINE_VOLTAGE_HIGH             = "id_warning_line_voltage_high"; // 市电输入电压高
    public static final String ID_WARNING_LINE_VOLTAGE_LOW              = "id_warning_line_voltage_low"; // 市电输入电压低
    public static final String ID_WARNING_WATER_TEMPERATURE_HIGH        = "id_warning_water_temperature_high"; // 水温高
    public static final String ID_WARNING_WATER_SHORTAGE                = "id_warning_water_shortage"; // 缺水
    public static final String ID_WARNING_GPIO1_LEVEL_LOW               = "id_warning_gpio1_level_low"; // 输入GPIO1为低电平
    public static final String ID_WARNING_GPIO2_LEVEL_LOW               = "id_warning_gpio2_level_low"; // 输入GPIO2为低电平
    public static final String ID_WARNING_WATER_TEMPERATURE_UNKNOWN     = "id_warning_water_temperature_unknown"; // 水温未知

    // ============================== ID定义结束 ==============================

    private final static List<String> ID_WARNINGS = new ArrayList<>();
    static {
        // Insertion order is the list order: the three high-reading warnings, then
        // ID_OOTPUT_CURRENT_HIGH, which is declared among the readings. The low-voltage,
        // water-shortage, GPIO and unknown-temperature warning keys are not in the list.
        ID_WARNINGS.add(ID_WARNING_PV_VOLTAGE_HIGH);
        ID_WARNINGS.add(ID_WARNING_LINE_VOLTAGE_HIGH);
        ID_WARNINGS.add(ID_WARNING_WATER_TEMPERATURE_HIGH);
        ID_WARNINGS.add(ID_OOTPUT_CURRENT_HIGH);
    }


    /**
     * Returns the shared static list itself rather than a copy, so callers should not modify it.
     */
    public static List<String> getWarningIdList() {
        return ID_WARNINGS;
    }

}
