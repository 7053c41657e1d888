package com.calmeto.wificonfig.Link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calmeto.smarthotwater.Host;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.activity.LinkHelpActivity;
import com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.collector.WifiCollector;
import stubs.heater.Heater;

/** The login screen's WiFi monitoring entry, with the phone on the stand-in collector's network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkScreensTest {
    private Host host;
    private WifiCollector collector;
    private ServiceController<ModbusTCPService> link;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        collector = new WifiCollector("A1234567890123", new Heater("A1234567890123", "Heater-roof")).start();
        // Joined by its bare name. The service is later asked about it in quotes, and tv_ssid
        // shows it bare.
        host.joinWifi("W1234567");
        link = host.runService(ModbusTCPService.class);
        host.launch();
        host.clickText("Agree");
    }

    @After
    public void tearDown() throws Exception {
        collector.stop();
        link.destroy();
        host.cloud.stop();
    }

    /** Lets real and app time pass, a tenth of a second at a time, until the condition holds (at most 20 s). */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            host.waitReal(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void openLink() throws InterruptedException {
        host.click("tv_wifi_monitoring");
        assertTrue(host.top() instanceof LinkMainActivity);
        // The entry screen only counts as open once the service has linked, so each test starts
        // from a live link.
        waitFor(() -> link.get().isCollectorConnection() == 0);
    }

    @Test
    public void theConnectTabShowsTheNetworkAndLinksTheCollector() throws Exception {
        openLink();
        assertTrue(collector.received.contains("set>server=127.0.0.1:8899;"));
        assertTrue(link.get().isCollectorStandby("\"W1234567\""));
        assertEquals("W1234567", host.text("tv_ssid"));
        assertEquals(host.app.getString(R.string.link_connect_wifi_connected), host.text("tv_wifi_link_status"));

        host.click("iv_help");
        assertTrue(host.top() instanceof LinkHelpActivity);
    }

    @Test
    public void theMonitorTabShowsTheHeatersValuesThroughTheCollector() throws Exception {
        // 587 in register 256 must appear on screen as 58.
        collector.heater.registers.put(256, 587);
        openLink();
        host.clickText("Device info");
        waitFor(() -> "58".equals(host.text("tv_temperature")));
        assertEquals("Standby", host.text("tv_work_mode"));
    }

    @Test
    public void aSettingIsWrittenAndReadBackAndAFailedOneRollsBack() throws Exception {
        openLink();
        host.clickText("Device settings");
        waitFor(() -> "06:30".equals(host.text("tv_time_one")));
        // Register 0x20 before the tap, or 0 if the heater has none yet; the wait below passes
        // once the tap has changed it.
        int timed = collector.heater.registers.getOrDefault(0x20, 0);
        host.click("iv_ds");
        waitFor(() -> collector.heater.registers.getOrDefault(0x20, 0) != timed);

        android.widget.ImageView manual = host.view("iv_sd");
        android.graphics.drawable.Drawable before = manual.getDrawable();
        // With the collector gone, the next write fails. The test expects a failure toast, and the
        // icon must keep the drawable it had, compared by resource id.
        collector.stop();
        host.click("iv_sd");
        waitFor(() -> host.app.getString(R.string.link_setting_param_failed).equals(Host.toast()));
        assertEquals(shadowOf(before).getCreatedFromResId(), shadowOf(manual.getDrawable()).getCreatedFromResId());
    }
}
