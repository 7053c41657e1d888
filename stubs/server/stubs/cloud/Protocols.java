// Part of the cloud stand-in: the device protocol files it serves by device code, in the XML form
// the app's protocol engine (DevRtuLoader) reads.
package stubs.cloud;

import java.util.HashMap;
import java.util.Map;

public class Protocols {
    static final Map<Integer, String> FILES = new HashMap<>();

    static {
        FILES.put(0x0310, """
                <?xml version="1.0" encoding="UTF-8"?>
                <dev protype="RW" vendor="Solar water heater">
                  <optional key="sn" pos="DAT,266,9"/>
                  <dat>
                    <seg rfunc="3" rsreg="256" rereg="274">
                      <field id="water_temperature" zh_CN="水温" en_US="Water temperature" unit="℃" disp="1" view="0.1" struct="Fs_int_string" bits="16" seek="0"/>
                      <field id="pv_voltage" zh_CN="光伏电压" en_US="PV voltage" unit="V" disp="2" view="0.1" seek="2"/>
                      <field id="pv_power" zh_CN="光伏功率" en_US="PV power" unit="W" disp="3" seek="4"/>
                      <field id="energy_today" zh_CN="当日发电量" en_US="Today's energy" unit="kWh" disp="4" view="0.01" seek="6"/>
                    </seg>
                  </dat>
                  <cfg>
                    <seg rfunc="3" rsreg="29" rereg="34">
                      <field id="preset_temperature" zh_CN="预设温度" en_US="Preset temperature" unit="℃" disp="1" rw="true" seek="0" wfunc="6"/>
                    </seg>
                  </cfg>
                </dev>
                """);
    }
}
