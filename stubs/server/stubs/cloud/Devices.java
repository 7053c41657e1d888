// Part of the cloud stand-in: the heaters of each account, their readings and settings, as the
// device calls of the remote screens read and change them.
package stubs.cloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Devices {

    public static class Device {
        public String sn, pn, deviceName;
        public int devcode, devaddr, deviceStatus = 1, restarts, productId;
        /** Readings by point name (calmeto_read_N, pv_output_power, energy_today), with their units. */
        public final Map<String, String> readings = new LinkedHashMap<>();
        public final Map<String, String> units = new LinkedHashMap<>();
        /** Settings by point id (calmeto_ctrl_N). The device clock is kept as an offset from this machine's. */
        public final Map<String, String> settings = new LinkedHashMap<>();
        public long clockOffsetMillis;
    }

    static final String[] GROUP_1 = {"calmeto_ctrl_17", "calmeto_ctrl_18", "calmeto_ctrl_19", "calmeto_ctrl_20", "calmeto_ctrl_21", "calmeto_ctrl_22"};
    static final String[] GROUP_2 = {"calmeto_ctrl_26"};
    static final String[] GROUP_3 = {"calmeto_ctrl_9"};

    /** A heater as it comes from the factory: cold water, no sun, timers and switches off, its clock 7 minutes slow. */
    public static Device heater(String sn, String pn, String name) {
        Device d = new Device();
        d.sn = sn;
        d.pn = pn;
        d.deviceName = name;
        d.devcode = 0x0310;
        d.devaddr = 1;
        reading(d, "calmeto_read_4", "20", "℃");
        reading(d, "calmeto_read_2", "0", "V");
        reading(d, "pv_output_power", "0", "W");
        reading(d, "energy_today", "0", "kWh");
        reading(d, "calmeto_read_7", "Mains", null);
        reading(d, "calmeto_read_5", "Standby", null);
        for (String alarm : new String[]{"calmeto_read_23", "calmeto_read_14", "calmeto_read_15", "calmeto_read_16"}) {
            reading(d, alarm, "0", null);
        }
        d.settings.put("calmeto_ctrl_17", "60");
        d.settings.put("calmeto_ctrl_18", "06:00");
        d.settings.put("calmeto_ctrl_19", "18:00");
        d.settings.put("calmeto_ctrl_20", "0");
        d.settings.put("calmeto_ctrl_21", "0");
        d.settings.put("calmeto_ctrl_22", "0");
        d.settings.put("calmeto_ctrl_26", "55");
        d.clockOffsetMillis = -7 * 60_000;
        return d;
    }

    public static void reading(Device d, String name, String value, String unit) {
        d.readings.put(name, value);
        d.units.put(name, unit);
    }

    static List<Map<String, Object>> readings(Device d) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : d.readings.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("optionalName", e.getKey());
            m.put("value", e.getValue());
            m.put("unit", d.units.get(e.getKey()) == null ? "" : d.units.get(e.getKey()));
            list.add(m);
        }
        return list;
    }

    static List<Map<String, Object>> settings(Device d, String index) {
        String[] ids = "1".equals(index) ? GROUP_1 : "2".equals(index) ? GROUP_2 : "3".equals(index) ? GROUP_3 : new String[0];
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("val", id.equals("calmeto_ctrl_9") ? clock().format(new Date(System.currentTimeMillis() + d.clockOffsetMillis)) : d.settings.get(id));
            list.add(m);
        }
        return list;
    }

    /** Applies one setting; the reason it is refused, or null when it was applied. */
    static String set(Device d, String datatype, String id, String val) {
        try {
            switch (id) {
                case "calmeto_ctrl_17":
                case "calmeto_ctrl_26": {
                    int t = Integer.parseInt(val);
                    if (!"1".equals(datatype) || t < 30 || t > 80) {
                        return "Temperature must be 30 to 80";
                    }
                    d.settings.put(id, String.valueOf(t));
                    return null;
                }
                case "calmeto_ctrl_18":
                case "calmeto_ctrl_19":
                    if (!"4".equals(datatype) || !val.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                        return "Time must be HH:mm";
                    }
                    d.settings.put(id, val);
                    return null;
                case "calmeto_ctrl_20":
                case "calmeto_ctrl_21":
                case "calmeto_ctrl_22":
                    if (!"3".equals(datatype) || !(val.equals("0") || val.equals("1"))) {
                        return "Switch must be 0 or 1";
                    }
                    d.settings.put(id, val);
                    return null;
                case "calmeto_ctrl_9":
                    if (!"4".equals(datatype)) {
                        return "Wrong data type";
                    }
                    d.clockOffsetMillis = clock().parse(val).getTime() - System.currentTimeMillis();
                    return null;
                default:
                    return "Unknown point " + id;
            }
        } catch (Exception e) {
            return "Bad value " + val;
        }
    }

    static SimpleDateFormat clock() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
