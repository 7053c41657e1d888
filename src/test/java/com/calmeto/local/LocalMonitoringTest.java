/*
 * Drives BLE monitoring end to end through Host against a test heater whose Modbus registers the
 * tests set and read. setUp registers the heater's collector with the test cloud, launches the app
 * and accepts the consent dialog. openMonitoring then scans, picks the heater by its pn and lands
 * on BleMainActivity. The tests check that register values reach the info tab, that the protocol
 * XML is fetched, saved and parsed, that replies are routed by their length, and that settings
 * made on screen land in the heater's registers.
 */
package com.calmeto.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.local.ui.BleMainActivity;
import com.calmeto.local.utils.LM_ProtocolUtils;
import com.calmeto.smarthotwater.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.heater.Heater;

/** BLE monitoring from the login screen: a stand-in heater read and set over Modbus-RTU. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalMonitoringTest {
    private Host host;
    private Heater heater;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        heater = Heater.nearby("A1234567890123", "Heater-roof");
        host.cloud.catalog.collector(heater.pn, heater.devcode);
        host.launch();
        host.clickText("Agree");
    }

    @After
    public void tearDown() {
        host.cloud.stop();
    }

    private void openMonitoring() {
        host.click("tv_ble_monitoring");
        // The clock runs on 10.5 s before the heater's pn is looked for in the list; click itself
        // has already waited 1.1 s after the tap.
        host.wait(10_500);
        host.clickText(heater.pn);
        host.wait(1_000);
        assertTrue(host.top() instanceof BleMainActivity);
    }

    @Test
    public void infoTabShowsTheHeatersValuesAndAlarms() {
        int[] registers = {452, 3105, 850, 460, 0, 1, 0, 0, 1, 0};
        for (int i = 0; i < registers.length; i++) {
            // The values go into consecutive registers from 256 up, the address the protocol's
            // first data block starts at, as the protocol test checks.
            heater.registers.put(256 + i, registers[i]);
        }
        openMonitoring();
        host.wait(6_500);
        // Tenths are dropped, not rounded: 452 shows as 45, and 587 further down shows as 58, not
        // 59.
        assertEquals("45", host.text("tv_temperature"));
        assertEquals("310.50V", host.text("tv_voltage"));
        assertEquals("850W", host.text("tv_power"));
        assertEquals("2.30kWh", host.text("tv_generation"));
        assertEquals("PV", host.text("tv_power_status"));
        assertEquals("Heating", host.text("tv_work_mode"));
        assertEquals("Water too hot", host.text("tv_alarm"));
        host.click("ll_alarm");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A new register value shows up after 6 s, so the tab keeps reading the heater rather than
        // only once on opening.
        heater.registers.put(256, 587);
        host.wait(6_000);
        assertEquals("58", host.text("tv_temperature"));
    }

    @Test
    public void theProtocolComesFromTheCloudAndIsSavedAndRead() {
        openMonitoring();
        File saved = new File(host.app.getExternalFilesDir("download"), "310.xml");
        assertTrue(saved.isFile());
        DevRtu rtu = LM_ProtocolUtils.getInstance().getDevRtu();
        assertNotNull(rtu);
        // The devcode 0x0310 matches the 310 in the saved file's name.
        assertEquals(0x0310, rtu.devcode);
        assertEquals(256, rtu.dat[0].rsreg);
        assertEquals("pv_voltage", rtu.dat[0].field[1].id);
    }

    /** A reply as the module sends it: its 8-byte header, then the RTU answer. */
    private static byte[] reply(String rtuHex) {
        // The RTU bytes are copied after the 8-byte header unchanged, and header bytes 1 to 6 stay
        // zero.
        byte[] rtu = misc.Crypto.getSendBuf(rtuHex);
        byte[] frame = new byte[8 + rtu.length];
        frame[0] = 0x31;
        frame[7] = 0x04;
        System.arraycopy(rtu, 0, frame, 8, rtu.length);
        return frame;
    }

    @Test
    public void repliesGoToTheTabThatAskedByTheirLength() {
        openMonitoring();
        host.clickText("Device settings");
        host.wait(9_500);
        // 0x1D..0x22 (12 data bytes, 17 in all): preset 77 °C, timers 05:45 and 20:10
        org.greenrobot.eventbus.EventBus.getDefault().post(reply("01 03 0C 00 4D 05 2D 14 0A 00 00 00 00 00 01"));
        // settle idles the main looper, so any work the post queued there has run before the views
        // are read.
        host.settle();
        assertEquals("77", host.text("tv_gf_temp"));
        assertEquals("05:45", host.text("tv_time_one"));
        // 0x2E (7 in all): max temperature 70 °C; a reply of another length changes neither
        org.greenrobot.eventbus.EventBus.getDefault().post(reply("01 03 02 00 46"));
        // Four data bytes give a 9-byte reply, which matches neither 17 nor 7.
        org.greenrobot.eventbus.EventBus.getDefault().post(reply("01 03 04 00 10 00 20"));
        host.settle();
        assertEquals("70", host.text("tv_sd_temp"));
        assertEquals("77", host.text("tv_gf_temp"));
    }

    @Test
    public void settingsAreWrittenAndReadBackFromTheHeater() {
        openMonitoring();
        host.clickText("Device settings");
        host.wait(9_500);
        assertEquals("60", host.text("tv_gf_temp"));
        assertEquals("06:30", host.text("tv_time_one"));

        host.click("ll_tb_time");
        host.click("tv_confirm");
        // Syncing the time must leave the heater's clock within a minute of the phone's.
        assertTrue(Math.abs(heater.clockOffsetMillis) < 60_000);

        host.click("iv_ds");
        assertEquals(1, (int) heater.registers.get(0x20));

        host.click("ll_timer_one");
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(com.calmeto.base.R.id.timepicker);
        picker.setHour(7);
        picker.setMinute(15);
        host.click("tv_confirm");
        // A timer goes into one register, with the hour in the high byte and the minute in the low
        // one: 7 and 15 give 0x070F, which is 1807.
        assertEquals((7 << 8) | 15, (int) heater.registers.get(0x1E));

        host.click("ll_sd_temp");
        Dialog temp = ShadowDialog.getLatestDialog();
        ((NumberPicker) temp.findViewById(com.calmeto.base.R.id.np_temp)).setValue(68);
        host.click("tv_confirm");
        assertEquals(68, (int) heater.registers.get(0x2E));
        // After the 9.5 s wait, the screen shows what the heater's registers now hold.
        host.wait(9_500);
        assertEquals("68", host.text("tv_sd_temp"));
        assertEquals("07:15", host.text("tv_time_one"));

        host.click("ll_restart");
        host.click("tv_confirm");
        host.wait(2_500);
        // The restart is confirmed in a dialog, and the heater counts it exactly once.
        assertEquals(1, heater.restarts);
    }
}
