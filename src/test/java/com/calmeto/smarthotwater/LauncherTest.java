/*
 * Checks under Robolectric that launching the app on a fresh install opens the login screen, with
 * its login title and account-number hint, and shows a privacy dialog over it. Host builds the app
 * and a cloud server, and the test stops that server at the end.
 */
package com.calmeto.smarthotwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calmeto.login.R;
import com.calmeto.login.activity.V2LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginFormWithPrivacyDialogOnFirstRun() throws Exception {
        Host host = new Host();
        assertTrue(RuntimeEnvironment.getApplication() instanceof HotApplication);
        // launch returns the activity that opens first, which must be the login screen.
        assertTrue(host.launch() instanceof V2LoginActivity);
        assertEquals(host.app.getString(R.string.login), host.text("tv_login"));
        assertEquals(host.app.getString(R.string.please_enter_account_num), host.<TextView>view("et_user_id").getHint().toString());
        // The latest dialog shown is the privacy prompt opened with the login screen.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_line1)).getText().toString().contains(host.app.getString(R.string.privacy_policy)));
        host.cloud.stop();
    }
}
