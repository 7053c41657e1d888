/*
 * Drives the BLE set-up tool under Robolectric on a 360 by 640 dp xhdpi screen. Each test launches
 * the app through Host, accepts the agreement, makes heaters visible with Heater.nearby and then
 * checks the screen on top, the texts, the toasts and the commands each Heater received.
 * chooseHeater is the shared path from the tool's button to BleConfigActivity; tearDown stops
 * host.cloud after every test.
 */
package com.calmeto.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.calmeto.ble.activity.BleChooseActivity;
import com.calmeto.ble.activity.BleConfigActivity;
import com.calmeto.ble.activity.BleDiagnosisActivity;
import com.calmeto.ble.activity.BleHelpPageActivity;
import com.calmeto.ble.activity.BleSuccessActivity;
import com.calmeto.smarthotwater.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.heater.Heater;

/** The BLE set-up tool from the login screen, with stand-in heaters in reach. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BleSetupTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.launch();
        // Every test starts past the agreement prompt.
        host.clickText("Agree");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failing ones included, so host.cloud is stopped each
        // time.
        host.cloud.stop();
    }

    private String text(int id) {
        return host.app.getString(id);
    }

    /** Opens the tool, waits for the scan and connects to the heater. */
    private void chooseHeater(Heater heater) {
        host.click("tv_setup_net_tool");
        // The same 10.5 s scan wait as in the scan test; the heater is then picked by the pn text
        // shown in the list.
        host.wait(10_500);
        host.clickText(heater.pn);
        host.wait(500);
        // Callers go on to click views of BleConfigActivity, so the test stops here if it did not
        // open.
        assertTrue(host.top() instanceof BleConfigActivity);
    }

    @Test
    public void scanListsHeatersByPnAndShowsTipsWhenNoneIsFound() {
        host.click("tv_setup_net_tool");
        assertTrue(host.top() instanceof BleChooseActivity);
        // No heater is nearby yet, so this scan must end with the tips layout shown and the
        // not-found text.
        host.wait(10_500);
        assertEquals(View.VISIBLE, host.view("layout_ble_tips").getVisibility());
        assertEquals(text(R.string.device_not_found), host.text("tv_add_device_tips"));

        // These heaters are added after the first scan, so a refresh with its own 10.5 s wait is
        // needed before they are listed.
        Heater.nearby("A1234567890123", "Heater-roof");
        Heater.nearby("B12345678901234567", "Heater-garage");
        host.click("tv_refresh");
        host.wait(10_500);
        assertEquals(View.GONE, host.view("layout_ble_tips").getVisibility());
        // ble_device is a format string taking the count; with the two heaters above, the count is
        // 2.
        assertEquals(String.format(text(R.string.ble_device), 2), host.text("tv_ble_device"));
        androidx.recyclerview.widget.RecyclerView list = host.view("rv_scan_device");
        assertEquals(2, list.getAdapter().getItemCount());

        host.click("iv_help");
        assertTrue(host.top() instanceof BleHelpPageActivity);
    }

    @Test
    public void wifiIsSetUpThroughTheHeaterAndChecked() throws Exception {
        // The network Home and its password secret123 are the ones picked and typed below.
        Heater heater = Heater.nearby("A1234567890123", "Heater-roof", "Home=secret123", "Cafe=latte99");
        chooseHeater(heater);
        host.click("iv_wifi_list");
        host.wait(500);
        host.clickText("Home");
        host.type("et_pwd_input", "secret123");
        host.click("tv_confirm");
        // At 34 s, the longest wait in these tests, before the success screen is expected.
        host.waitReal(34_000);
        assertTrue(host.top() instanceof BleSuccessActivity);
        // The heater must report Home as joined, and the success screen must name it by its pn.
        assertEquals("Home", heater.joinedSsid);
        assertEquals(heater.pn, host.text("tv_current_ble"));
    }

    @Test
    public void wifiNameMustBeGivenWithoutChineseOrReservedCharacters() {
        Heater heater = Heater.nearby("A1234567890123", "Heater-roof", "Home=secret123");
        chooseHeater(heater);
        // Each row pairs a refused name with the toast it must raise: an empty name, a Chinese
        // character and a name containing #.
        String[][] refused = {{"", text(R.string.error_empty_router_input)}, {"家", text(R.string.wifi_error)}, {"My#Net", text(R.string.wifi_error)}};
        for (String[] r : refused) {
            host.type("et_router_input", r[0]);
            host.click("tv_confirm");
            // A refused name keeps the user on BleConfigActivity for the next row.
            assertTrue(host.top() instanceof BleConfigActivity);
            assertEquals(r[1], Host.toast());
        }
        // None of the refused names may lead to an AT+WFLKAP command reaching the heater.
        assertTrue(heater.received.stream().noneMatch(c -> c.startsWith("AT+WFLKAP")));
    }

    @Test
    public void aBusyModuleIsAskedFiveTimesMoreThenDiagnosed() {
        Heater heater = Heater.nearby("A1234567890123", "Heater-roof", "Home=secret123");
        heater.busy = true;
        chooseHeater(heater);
        host.type("et_router_input", "Home");
        host.type("et_pwd_input", "secret123");
        host.click("tv_confirm");
        host.wait(14_000);
        assertTrue(host.top() instanceof BleDiagnosisActivity);
        // Six AT+WFLKAP commands are the first try plus five more, all within the 14 s wait before
        // BleDiagnosisActivity shows.
        assertEquals(6, heater.received.stream().filter(c -> c.startsWith("AT+WFLKAP")).count());
    }

    @Test
    public void diagnosisShowsWhichLinkIsDown() {
        Heater heater = Heater.nearby("A1234567890123", "Heater-roof", "Home=secret123");
        // state, as the last join left it -> the result shown and the three link icons
        Object[][] cases = {
                {true, 2, 1, R.string.router_not_wifi, new int[]{R.mipmap.five_by_five, R.mipmap.zero_by_zero, R.mipmap.zero_by_zero}},
                {true, 0, 1, R.string.router_bt_cloud, new int[]{R.mipmap.five_by_five, R.mipmap.five_by_five, R.mipmap.zero_by_zero}},
                {false, 0, 0, R.string.device_bt_collector, new int[]{R.mipmap.zero_by_zero, R.mipmap.five_by_five, R.mipmap.five_by_five}},
        };
        chooseHeater(heater);
        for (Object[] c : cases) {
            // In the first case the link flag is true, routerCode 2 and cloudCode 1:
            // router_not_wifi shows and only the first icon is five_by_five.
            heater.heaterLinkOk = (boolean) c[0];
            heater.routerCode = (int) c[1];
            heater.cloudCode = (int) c[2];
            host.click("tv_network_diagnosis");
            host.wait(500);
            assertTrue(host.top() instanceof BleDiagnosisActivity);
            assertEquals(text((int) c[3]), host.text("tv_diagnosis_result"));
            String[] icons = {"iv_device_bt_collector", "iv_collector_bt_router", "iv_router_bt_cloud"};
            for (int i = 0; i < 3; i++) {
                ImageView icon = host.view(icons[i]);
                // getCreatedFromResId gives the mipmap the icon was loaded from; the icon's id
                // name is the failure message.
                assertEquals(icons[i], ((int[]) c[4])[i], Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            // Closing diagnosis returns to the screen where tv_network_diagnosis is clicked for
            // the next case.
            host.click("iv_finish");
        }
    }
}
