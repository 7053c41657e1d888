/*
 * Exercises the main screen after login against the test CloudServer. setUp gives the demo account
 * a phone but no email, a Home project and two heaters, Roof and Garage, whose settings and
 * counters the tests inspect. logIn launches, accepts the consent dialog only when it shows, and
 * submits the form. The tests cover readings and alarms, settings sent and shown, a refused
 * command, rename, restart and delete, the Me tab's password, email and cancellation flows, and
 * leaving with two backs.
 */
package com.calmeto.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.calmeto.login.activity.V2LoginActivity;
import com.calmeto.login.util.Shutil;
import com.calmeto.remotecontrol.ui.MainActivity;
import com.calmeto.smarthotwater.Host;
import com.calmeto.smarthotwater.guangrebao.device.ui.AddDeviceActivity;
import com.calmeto.smarthotwater.guangrebao.mine.LogOutResultActivity;
import com.calmeto.smarthotwater.guangrebao.mine.ReplaceEmailNumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;
import stubs.cloud.Devices;

/** The main screen after login: device info, device settings and the Me tab, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    private Host host;
    private CloudServer.Account account;
    private Devices.Device roof, garage;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.cloud.addAccount("demo", "13800138000", null, Shutil.encryptToSHA("abc123"));
        host.cloud.addProject(account, "Home");
        roof = Devices.heater("SN0001", "A1234567890123", "Roof");
        garage = Devices.heater("SN0002", "B1234567890123", "Garage");
        // Roof is added first, and it is the device shown right after login.
        account.devices.add(roof);
        account.devices.add(garage);
    }

    @After
    public void tearDown() {
        host.cloud.stop();
    }

    private void logIn(String password) {
        host.launch();
        // The consent dialog shows only until someone agrees, so a second logIn in the same test
        // skips it.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            host.clickText("Agree");
        }
        host.type("et_user_id", "demo");
        host.type("et_user_pwd", password);
        host.click("tv_login");
    }

    @Test
    public void deviceInfoListsThePickedDevicesReadingsAndAlarms() {
        // Only Garage gets readings, and 48.6 shows up further down as 48, with the decimal
        // dropped.
        Devices.reading(garage, "calmeto_read_4", "48.6", "℃");
        // A value of 1 here makes the first entry of device_alarm the alarm shown for Garage.
        Devices.reading(garage, "calmeto_read_14", "1", null);
        logIn("abc123");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("Normal Roof", host.text("tv_name"));
        assertEquals("20", host.text("tv_temperature"));

        host.click("iv_open");
        // The list opened by iv_open shows device names, and tapping one switches the page to that
        // device.
        host.clickText("Garage");
        assertEquals("Normal Garage", host.text("tv_name"));
        assertEquals("SN:B1234567890123", host.text("tv_number"));
        assertEquals("48", host.text("tv_temperature"));
        String alarm = host.app.getResources().getStringArray(com.calmeto.ble.R.array.device_alarm)[0];
        assertEquals(alarm, host.text("tv_alarm"));
        host.click("ll_alarm");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The alarm's text is found in the dialog first, because Host searches a showing dialog
        // before the screen.
        host.clickText(alarm);

        host.click("iv_add");
        assertTrue(host.top() instanceof AddDeviceActivity);
    }

    @Test
    public void settingsAreSentAndReadBackFromTheDevice() {
        logIn("abc123");
        host.clickText("Device settings");
        // The clock moves on 2.5 s so that the settings the tab loads have arrived.
        host.wait(2500);
        assertEquals("60℃", host.text("tv_gf_temp"));
        assertEquals("06:00", host.text("tv_time_one"));

        host.click("iv_ds");
        // Switches are sent as the strings 0 or 1 under the device's ctrl keys.
        assertEquals("1", roof.settings.get("calmeto_ctrl_20"));

        host.click("ll_pv_temp");
        Dialog temp = ShadowDialog.getLatestDialog();
        ((NumberPicker) temp.findViewById(com.calmeto.base.R.id.np_temp)).setValue(72);
        host.click("tv_confirm");
        // The new value is sent as plain digits and shown straight away with the unit added.
        assertEquals("72", roof.settings.get("calmeto_ctrl_17"));
        assertEquals("72℃", host.text("tv_gf_temp"));

        host.click("ll_timer_one");
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(com.calmeto.base.R.id.timepicker);
        picker.setHour(7);
        picker.setMinute(5);
        host.click("tv_confirm");
        // Timers are sent as zero-padded HH:mm text.
        assertEquals("07:05", roof.settings.get("calmeto_ctrl_18"));
        assertEquals("07:05", host.text("tv_time_one"));

        host.click("ll_tb_time");
        host.click("tv_confirm");
        // Syncing puts the device's clock within a minute of the phone's.
        assertTrue(Math.abs(roof.clockOffsetMillis) < 60_000);
    }

    @Test
    public void aRefusedSwitchFlipsBackAndReloadsItsGroup() {
        logIn("abc123");
        host.clickText("Device settings");
        host.wait(2500);
        // Taking Roof off the account makes the cloud refuse its next command.
        account.devices.remove(roof);
        host.click("iv_sd");
        assertEquals(host.app.getString(com.calmeto.smarthotwater.R.string.command_fail), Host.toast());
        // The stored setting stays 0, and the switch shows its off icon again.
        assertEquals("0", roof.settings.get("calmeto_ctrl_21"));
        assertEquals(com.calmeto.ble.R.mipmap.close_icon,
                org.robolectric.Shadows.shadowOf(host.<android.widget.ImageView>view("iv_sd").getDrawable()).getCreatedFromResId());

        // With the cloud out of reach the switch flips back as well.
        host.cloud.stop();
        // With the server stopped the request fails outright, and the icon still ends up off.
        host.click("iv_sd");
        assertEquals(com.calmeto.ble.R.mipmap.close_icon,
                org.robolectric.Shadows.shadowOf(host.<android.widget.ImageView>view("iv_sd").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void renameRestartAndDeleteTheDevice() {
        logIn("abc123");
        host.clickText("Device settings");
        host.wait(2500);
        host.click("iv_edit");
        host.type("et_name", "Roof east");
        host.click("tv_confirm");
        // The new name reaches the device record in the cloud.
        assertEquals("Roof east", roof.deviceName);

        host.click("ll_restart");
        host.click("tv_confirm");
        assertEquals(1, roof.restarts);

        host.click("ll_delete");
        host.click("tv_confirm");
        // Deleting removes Roof from the account, and the pager goes to item 0, which is now
        // Garage.
        assertFalse(account.devices.contains(roof));
        assertEquals(0, host.<com.calmeto.base.view.EGViewPager>view("viewPager").getCurrentItem());
        assertEquals("Normal Garage", host.text("tv_name"));
    }

    @Test
    public void meTabChangesThePasswordAndLogsOut() {
        logIn("abc123");
        host.clickText("Me");
        // With no email on the account, the phone number is shown as the hint.
        assertEquals("13800138000", host.text("tv_account_security_hint"));
        host.clickText(host.app.getString(com.calmeto.smarthotwater.R.string.modify_password));
        // Every field and the button are on screen, none pushed below it.
        assertTrue(host.view("tv_confirm").getGlobalVisibleRect(new android.graphics.Rect()));
        host.type("et_input_pwd", "abc123");
        host.type("et_input_new_pwd", "new456x");
        host.type("et_input_new_pwd_confirm", "new456x");
        host.click("tv_confirm");
        // The change is confirmed in a second dialog, after which the app returns to the login
        // screen.
        host.click("yes");
        assertTrue(host.top() instanceof V2LoginActivity);
        // The cloud now holds the digest of the new password.
        assertEquals(Shutil.encryptToSHA("new456x"), account.passwordDigest);
        logIn("new456x");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void meTabBindsAnEmailWithItsCode() {
        logIn("abc123");
        host.clickText("Me");
        host.clickText(host.app.getString(com.calmeto.smarthotwater.R.string.bind_email));
        host.click("bind_email");
        assertTrue(host.top() instanceof ReplaceEmailNumActivity);
        host.type("tv_email", "me@mail.example");
        host.click("code_btn");
        // codeFor returns the code the cloud issued to the new address.
        host.type("check_code", host.cloud.codeFor("me@mail.example"));
        host.click("btn_confirm");
        assertEquals("me@mail.example", account.email);
        // Back on the Me tab, which reloads when it is resumed.
        assertTrue(host.top() instanceof MainActivity);
        assertNotNull(Host.withText(host.top().getWindow().getDecorView(), "me@mail.example"));
    }

    @Test
    public void cancellingTheAccountIsPendingUntilWithdrawnAtLogin() {
        // The account has no devices at all when cancellation is applied for.
        account.devices.clear();
        logIn("abc123");
        host.clickText("Me");
        host.clickText(host.app.getString(com.calmeto.smarthotwater.R.string.account_cancellation_application));
        host.click("logout_btn");
        host.clickText(host.app.getString(com.calmeto.smarthotwater.R.string.sure));
        host.type("et_pwd", "abc123");
        host.click("btn_logout");
        // The application leaves a pending deletion on the account and ends the session.
        assertNotNull(account.deletion);
        assertTrue(host.top() instanceof V2LoginActivity);

        logIn("abc123");
        // While the deletion is pending, logging in opens LogOutResultActivity instead of the main
        // screen.
        assertTrue(host.top() instanceof LogOutResultActivity);
        host.click("btn_withdrawal_applications");
        // Withdrawing clears the pending deletion, and the next login reaches the main screen.
        assertNull(account.deletion);
        logIn("abc123");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        logIn("abc123");
        // settle idles the main looper without moving the clock, so both presses happen at the
        // same moment, well inside two seconds. The first press leaves the main screen open.
        host.top().onBackPressed();
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        host.top().onBackPressed();
        host.settle();
        // After the second press the main screen finishes, and Host has no screen left.
        assertNull(host.top());
    }
}
