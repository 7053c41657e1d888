package com.calmeto.smarthotwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calmeto.login.R;
import com.calmeto.login.activity.V2LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginFormWithPrivacyDialogOnFirstRun() {
        HotApplication app = (HotApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(V2LoginActivity.class.getName(), found.get(0).activityInfo.name);

        V2LoginActivity login = Robolectric.buildActivity(V2LoginActivity.class).setup().get();
        assertEquals(app.getString(R.string.login), ((TextView) login.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(app.getString(R.string.please_enter_account_num), ((TextView) login.findViewById(R.id.et_user_id)).getHint().toString());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_line1)).getText().toString().contains(app.getString(R.string.privacy_policy)));
    }
}
