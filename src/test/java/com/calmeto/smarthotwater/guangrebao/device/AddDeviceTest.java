/*
 * Drives the add-device flow through the app's real screens against a test cloud server and
 * heaters within Bluetooth reach. Before each test, setUp creates account "demo" with project
 * "Home" and registers a collector for PN with device code 0x0310. After each test, tearDown stops
 * the server. Each test reaches AddDeviceActivity by logging in, enters a serial by typing, QR
 * scan or Bluetooth, picks a product, and then checks the screen reached and the account's device
 * list on the server. The helpers assume the screen the previous one leaves, so they are called in
 * the order openAddDevice, enterPn, pickProductAndConfirm.
 */
package com.calmeto.smarthotwater.guangrebao.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calmeto.login.util.Shutil;
import com.calmeto.remotecontrol.ui.MainActivity;
import com.calmeto.smarthotwater.Host;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductLibSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.device.selector.ui.ProductSelectionActivity;
import com.calmeto.smarthotwater.guangrebao.device.ui.AddDeviceActivity;
import com.calmeto.smarthotwater.guangrebao.device.ui.EditPNCodeActivity;
import com.calmeto.smarthotwater.guangrebao.device.ui.SuccessAddNetworkActivity;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.cloud.Catalog;
import stubs.cloud.CloudServer;
import stubs.cloud.Devices;
import stubs.heater.Heater;

/** Adding a heater from the main screen's add button, against the cloud stand-in and stand-in heaters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceTest {
    /**
     * Serial of the collector registered in setUp, used by most tests.
     */
    private static final String PN = "A1234567890123";
    private Host host;
    /**
     * Server-side account the app logs into; tests read its devices list to see what the app
     * added.
     */
    private CloudServer.Account account;
    /**
     * Catalog entry for PN; tests change its devcode, addresses or transmissionMode before the app
     * asks the server about it.
     */
    private Catalog.Collector collector;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Stores the password as Shutil.encryptToSHA gives it, while openAddDevice types the plain
        // "abc123".
        account = host.cloud.addAccount("demo", "13800138000", null, Shutil.encryptToSHA("abc123"));
        host.cloud.addProject(account, "Home");
        // 0x0310 is the device code later expected on added devices; tests that set devcode to 0
        // send the app through the product screens instead.
        collector = host.cloud.catalog.collector(PN, 0x0310);
    }

    @After
    public void tearDown() {
        host.cloud.stop();
    }

    private void openAddDevice() {
        host.launch();
        // The privacy dialog shows only on a first run, so Agree is tapped only when it is
        // showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            host.clickText("Agree");
        }
        host.type("et_user_id", "demo");
        host.type("et_user_pwd", "abc123");
        host.click("tv_login");
        // The add button on the main screen must lead to AddDeviceActivity, which every test
        // starts from.
        host.click("iv_add");
        assertTrue(host.top() instanceof AddDeviceActivity);
    }

    private void enterPn(String pn) {
        host.click("tv_pn_code");
        assertTrue(host.top() instanceof EditPNCodeActivity);
        host.type("et_pn_code", pn);
        // Confirming submits the serial for checking; which screen comes next depends on the
        // collector's device code.
        host.click("btn_confirm");
    }

    /** Picks the first product of the heater's protocol and confirms the collector's devices. */
    private void pickProductAndConfirm() {
        // Requires the product list opened by a serial whose device code is known.
        assertTrue(host.top() instanceof ProductLibSelectionActivity);
        host.clickText("SWH-200 solar water heater");
        // The popup shows the collector's devices on screen, above its Confirm.
        assertTrue(host.view("rv_many_device").getGlobalVisibleRect(new android.graphics.Rect()));
        // Each row is titled with its number.
        assertNotNull(Host.withText(host.view("rv_many_device"), "Device 1"));
        host.click("btn_confirm");
    }

    @Test
    public void typedPnIsCheckedAddedAndShownInDeviceInfo() {
        openAddDevice();
        host.click("tv_pn_code");
        // The help icon opens a popup beside the serial field, checked before typing.
        host.click("img_pn_code_help");
        assertNotNull(Host.popup());
        host.type("et_pn_code", PN);
        host.click("btn_confirm");
        // Searching "SWH-200" with the send action must filter out the SWH-300 entry.
        host.type("et_search", "SWH-200");
        host.<android.widget.EditText>view("et_search").onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        host.settle();
        assertNull(Host.withText(host.top().getWindow().getDecorView(), "SWH-300 solar water heater"));
        pickProductAndConfirm();
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        assertEquals(1, account.devices.size());
        assertEquals(0x0310, account.devices.get(0).devcode);
        // 101 is the product id of the SWH-200 entry picked in pickProductAndConfirm.
        assertEquals(101, account.devices.get(0).productId);

        host.click("check_device");
        assertTrue(host.top() instanceof MainActivity);
        // The device info screen prefixes the serial with "SN:".
        assertEquals("SN:" + PN, host.text("tv_number"));
    }

    @Test
    public void deletingDownToOneDeviceHidesItsDelete() {
        // Adding address 2 gives the collector two device rows in the popup.
        collector.addresses.add(2);
        openAddDevice();
        enterPn(PN);
        host.clickText("SWH-200 solar water heater");
        androidx.recyclerview.widget.RecyclerView rows = host.view("rv_many_device");
        // Deletes the second row, leaving one whose delete must become INVISIBLE so the last
        // device can't be removed.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_device_cancel).performClick();
        host.settle();
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_cancel).getVisibility());
    }

    @Test
    public void cameraReadsTheCollectorsQrCodeAndTheLightToggles() throws Exception {
        openAddDevice();
        host.click("tv_flash_light");
        // The flash label turns white when the light is on and back to color_B3B7CA when it is
        // toggled off.
        assertEquals(host.app.getColor(R.color.white), host.<android.widget.TextView>view("tv_flash_light").getCurrentTextColor());
        host.click("tv_flash_light");
        assertEquals(host.app.getColor(R.color.color_B3B7CA), host.<android.widget.TextView>view("tv_flash_light").getCurrentTextColor());

        // Holds a QR code of PN before the camera; settle lets the scan result reach the screen.
        RemoteView.pointAt(Host.qrCode(PN));
        host.settle();
        pickProductAndConfirm();
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        assertEquals(PN, account.devices.get(0).pn);
    }

    @Test
    public void afterAProductPickAndALeaveTheCameraScansAgain() throws Exception {
        // With no known device code, a scan leads to ProductSelectionActivity.
        collector.devcode = 0;
        openAddDevice();
        RemoteView.pointAt(Host.qrCode(PN));
        host.settle();
        // Picks a product and then leaves, and the help screen is opened and closed, so the second
        // scan checks that the camera scans again after returning.
        host.clickText("SWH-200 solar water heater");
        host.back();
        host.wait(1_100);
        host.open(new Intent(host.app, com.calmeto.wificonfig.Link.ui.activity.LinkHelpActivity.class));
        host.top().finish();
        host.settle();
        RemoteView.pointAt(Host.qrCode(PN));
        host.settle();
        assertTrue(host.top() instanceof ProductSelectionActivity);
    }

    @Test
    public void bluetoothTabOffersOnlyKnownCollectorsAndFinishingShowsTheNewDevice() {
        Heater.nearby(PN, "Heater-roof");
        // Only PN is in the catalog, so of the two heaters in reach just one may be listed.
        Heater.nearby("B1234567890123", "Heater-unknown");
        openAddDevice();
        host.clickText("Bluetooth");
        // Lets over 10 seconds pass so the Bluetooth search completes before the list is read.
        host.wait(10_500);
        androidx.recyclerview.widget.RecyclerView list = host.view("rv_scan_device");
        assertEquals(1, list.getAdapter().getItemCount());

        host.clickText(PN);
        pickProductAndConfirm();
        assertEquals(View.VISIBLE, host.view("complete_device").getVisibility());
        host.click("complete_device");
        host.wait(1_500);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("SN:" + PN, host.text("tv_number"));
    }

    @Test
    public void aWifiCollectorNotOnlineIsSetUpOverBluetoothThenAdded() throws Exception {
        // A WiFi collector must be given network credentials over Bluetooth; this heater sees
        // "Home" and "Cafe".
        collector.transmissionMode = "Wi-Fi";
        Heater heater = Heater.nearby(PN, "Heater-roof", "Home=secret123", "Cafe=latte99");
        openAddDevice();
        host.clickText("Bluetooth");
        host.wait(10_500);
        host.clickText(PN);
        pickProductAndConfirm();
        host.waitReal(1_000);
        host.click("iv_wifi_list");
        host.waitReal(1_000);
        host.clickText("Home");
        host.type("et_pwd_input", "secret123");
        host.click("tv_confirm");
        // Lets 40 seconds of real time pass so the Bluetooth setup and the add can finish before
        // the heater's joined network and the account are checked.
        host.waitReal(40_000);
        assertEquals("Home", heater.joinedSsid);
        assertEquals(1, account.devices.size());
        assertEquals(View.VISIBLE, host.view("complete_device").getVisibility());
    }

    @Test
    public void unknownDeviceCodeIsPickedThroughTheProductScreens() {
        // Device code 0 sends the app through ProductSelectionActivity and back to
        // EditPNCodeActivity to confirm.
        collector.devcode = 0;
        openAddDevice();
        enterPn(PN);
        assertTrue(host.top() instanceof ProductSelectionActivity);
        host.clickText("SWH-200 solar water heater");
        host.settle();
        assertTrue(host.top() instanceof EditPNCodeActivity);
        host.click("btn_confirm");
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        // The device code comes from the chosen product, since the collector reported none.
        assertEquals(0x0310, account.devices.get(0).devcode);
    }

    @Test
    public void aCachedProtocolFileReturnsTheChosenProductAtOnce() {
        // A second collector with the same device code, added by a second pick.
        host.cloud.catalog.collector("C1234567890123", 0x0310);
        openAddDevice();
        enterPn(PN);
        pickProductAndConfirm();
        host.click("check_device");
        host.click("iv_add");
        // The first pick downloaded the product's protocol file; this pick finds it cached.
        enterPn("C1234567890123");
        pickProductAndConfirm();
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        assertEquals(101, account.devices.get(1).productId);
    }

    @Test
    public void pnChecksRejectUnknownAndAlreadyAddedCollectors() {
        openAddDevice();
        // An unregistered serial gives the "Unknown collector" toast and stays on
        // EditPNCodeActivity.
        enterPn("Z0000000000000");
        assertEquals("Unknown collector", Host.toast());
        assertTrue(host.top() instanceof EditPNCodeActivity);

        // The collector is left with address 1 only, which the account already holds as device
        // PN-1, so the check reports it as already added.
        collector.addresses.clear();
        Devices.Device taken = Devices.heater(PN + "-1", PN, "Roof");
        taken.devaddr = 1;
        account.devices.add(taken);
        collector.addresses.add(1);
        host.type("et_pn_code", PN);
        host.click("btn_confirm");
        assertEquals(host.app.getString(R.string.device_has_been_added), Host.toast());
    }

    @Test
    public void withManyProjectsTheUserPicksOneAndFromAProjectTheDeviceGoesToIt() {
        // With a second project, after confirming the product the user must choose one; "Office"
        // is chosen.
        Map<String, Object> office = host.cloud.addProject(account, "Office");
        openAddDevice();
        enterPn(PN);
        pickProductAndConfirm();
        host.clickText("Office");
        host.click("tv_confirm");
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        assertEquals(1, account.devices.size());

        // Opened from a project (projectId with addDevice), the add goes through request 80.
        Catalog.Collector second = host.cloud.catalog.collector("C1234567890123", 0x0310);
        // Both extras are needed for the project path described above; the id is passed as a
        // string.
        host.open(new Intent(host.app, EditPNCodeActivity.class)
                .putExtra("projectId", String.valueOf(office.get("id"))).putExtra("addDevice", true));
        host.type("et_pn_code", second.pn);
        host.click("btn_confirm");
        pickProductAndConfirm();
        assertTrue(host.top() instanceof SuccessAddNetworkActivity);
        assertEquals(2, account.devices.size());
    }
}
