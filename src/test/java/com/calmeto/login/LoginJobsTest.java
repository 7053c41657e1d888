/*
 * Covers the account flows that start on the login screens, each run through Host against a test
 * CloudServer that holds accounts, projects and the verification codes it issued. account seeds a
 * user whose password is stored as its SHA digest, with one project. agreeAndLogIn launches the
 * app, accepts the consent dialog and submits the form. The tests check what a login stores and
 * how requests are signed, failed logins, consent, saved accounts, language, sign-up, and password
 * reset with its rules. tearDown stops the cloud after each test.
 */
package com.calmeto.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.base.constants.SpConfig;
import com.calmeto.login.activity.PolicyDetailActivity;
import com.calmeto.login.activity.ResetPwdActivity;
import com.calmeto.login.activity.SignUpActivity;
import com.calmeto.login.activity.SignUpSuccessActivity;
import com.calmeto.login.activity.V2LoginActivity;
import com.calmeto.login.util.Shutil;
import com.calmeto.network.commoninterceptor.CommonHeadersInterceptor;
import com.calmeto.network.utils.EncryptUtils;
import com.calmeto.network.utils.SharedPrefrenceUtils;
import com.calmeto.remotecontrol.ui.MainActivity;
import com.calmeto.smarthotwater.Host;
import com.calmeto.smarthotwater.guangrebao.MoreLanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** The account jobs of the login screens, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.cloud.stop();
    }

    private CloudServer.Account account(String name, String password) {
        // The cloud keeps only the Shutil SHA digest of the password, never the plain text.
        CloudServer.Account a = host.cloud.addAccount(name, "13800138000", "demo@mail.example", Shutil.encryptToSHA(password));
        // Each account gets one project named Home, whose id a login is expected to save as
        // parentId.
        host.cloud.addProject(a, "Home");
        return a;
    }

    private void agreeAndLogIn(String name, String password) {
        host.launch();
        host.clickText("Agree");
        host.type("et_user_id", name);
        host.type("et_user_pwd", password);
        host.click("tv_login");
    }

    @Test
    public void logInWithPasswordReachesTheMainScreen() throws Exception {
        CloudServer.Account a = account("demo", "abc123");
        agreeAndLogIn("demo", "abc123");
        assertTrue(host.top() instanceof MainActivity);
        // A login leaves the user id, token and first project id in preferences; the test reads
        // them back through the app's own helper.
        assertEquals(String.valueOf(a.userId), SharedPrefrenceUtils.getObject(host.app, SpConfig.USERID));
        assertEquals(a.token, SharedPrefrenceUtils.getObject(host.app, SpConfig.TOKEN));
        assertEquals(a.projects.get(0).get("id"), SharedPrefrenceUtils.getString(host.app, "parentId"));

        // A signed request carries the signature but not the secret that made it.
        okhttp3.Request[] sent = new okhttp3.Request[1];
        // CommonHeadersInterceptor runs first, so the second interceptor sees the request with its
        // headers added. That interceptor answers with an empty 200 itself, so nothing is sent to
        // 127.0.0.1.
        new okhttp3.OkHttpClient.Builder().addInterceptor(new CommonHeadersInterceptor()).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new okhttp3.Response.Builder().request(sent[0]).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("")
                    .body(okhttp3.ResponseBody.create(null, "")).build();
        }).build().newCall(new okhttp3.Request.Builder().url("http://127.0.0.1/dev/x").build()).execute();
        // The sign header is the HMAC-SHA256 of the path alone, keyed with the account's secret
        // kept from the login.
        assertEquals(EncryptUtils.hmacSha256("/dev/x", a.secret), sent[0].header("sign"));
        assertNull(sent[0].header("secret"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndFiveOfferForgotPassword() {
        account("demo", "abc123");
        agreeAndLogIn("demo", "wrong1");
        // A refused login stays on the login screen and shows the server's own message.
        assertTrue(host.top() instanceof V2LoginActivity);
        assertEquals("Wrong account or password", Host.toast());
        // Four more taps make five failures in all. Each click waits 1.1 s, so no tap falls inside
        // the click debounce.
        for (int i = 0; i < 4; i++) {
            host.click("tv_login");
        }
        // After the fifth failure a dialog offers to recover the password, and its OK leads to
        // ForgetPwdActivity.
        host.clickText("OK");
        assertTrue(host.top().getClass().getSimpleName().equals("ForgetPwdActivity"));
    }

    @Test
    public void privacyConsentIsSavedOrDisagreeingTwiceLeaves() {
        host.launch();
        Dialog first = ShadowDialog.getLatestDialog();
        TextView line = first.findViewById(R.id.tv_line1);
        ClickableSpan[] link = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        // The first clickable span in the dialog's first line is invoked directly, since a
        // ClickableSpan needs no touch event; it opens the policy screen.
        link[0].onClick(line);
        host.settle();
        assertTrue(host.top() instanceof PolicyDetailActivity);
        // Finishing the policy screen and settling pops it and resumes the login screen, with the
        // consent dialog still up.
        host.top().finish();
        host.settle();

        // The first Disagree only brings up a second dialog. The second Disagree finishes the app,
        // leaving Host with no screen.
        host.clickText("Disagree");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.clickText("Disagree");
        assertNull(host.top());
        // FirstIn stays false while consent is refused, so the next launch asks again.
        assertFalse(SharedPrefrenceUtils.getBoolean(host.app, "FirstIn"));

        host.launch();
        host.clickText("Agree");
        assertTrue(SharedPrefrenceUtils.getBoolean(host.app, "FirstIn"));
    }

    @Test
    public void savedAccountsCanBePickedAndDeleted() {
        account("demo", "abc123");
        agreeAndLogIn("demo", "abc123");
        // A second launch puts a fresh login screen on top. The account arrow is visible because
        // the earlier login saved the account.
        host.launch();
        assertEquals(View.VISIBLE, host.view("iv_account_list").getVisibility());
        host.type("et_user_id", "");
        host.type("et_user_pwd", "");
        host.click("iv_account_list");
        // The popup's list is kept so its adapter can still be used after picking an entry has
        // closed the popup.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        host.clickText("demo");
        assertEquals("demo", host.text("et_user_id"));
        // Picking the saved name fills in both the name and its password.
        assertEquals("abc123", host.text("et_user_pwd"));

        host.click("iv_account_list");
        // Row 0 is built again from the first popup's adapter, and its delete icon is tapped; that
        // removes the only saved account.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_delete).performClick();
        host.settle();
        // With the saved list empty, the arrow is hidden.
        assertEquals(View.GONE, host.view("iv_account_list").getVisibility());
        assertTrue(SharedPrefrenceUtils.getStringList(host.app, SpConfig.USER_LIST_1).isEmpty());
    }

    @Test
    public void chosenLanguageIsSavedAndTheLoginScreenRestartsInIt() {
        host.launch();
        host.clickText("Agree");
        host.click("ll_language");
        assertTrue(host.top() instanceof MoreLanguageActivity);
        host.clickText("中文(简体)");
        assertTrue(host.top() instanceof V2LoginActivity);
        // The choice is saved as zh_CN and the login screen comes back restarted, with labels from
        // the new locale.
        assertEquals("zh_CN", SharedPrefrenceUtils.getString(host.app, SpConfig.LANGUAGE_MARK));
        assertEquals("中文(简体)", host.text("tv_language"));
        assertEquals("登录", host.text("tv_login"));
    }

    @Test
    public void signUpByPhoneOrEmailThenLogIn() {
        for (String way : new String[]{"phone", "email"}) {
            String target = way.equals("phone") ? "13900139000" : "new@mail.example";
            host.launch();
            // The consent dialog shows only until someone agrees, so the second round of the loop
            // finds none.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                host.clickText("Agree");
            }
            host.click("tv_sign_up");
            host.click(way.equals("phone") ? "tv_sign_up_via_phone" : "tv_sign_up_via_email");
            host.type("et_input_account", target);
            host.click(way.equals("phone") ? "tv_request_code" : "tv_request_email_code");
            // codeFor returns the code the cloud issued to this phone or address.
            host.type("et_input_code", host.cloud.codeFor(target));
            host.type("et_input_pwd", "abc123");
            host.type("et_input_pwd_confirm", "abc123");
            host.click("cb_agree_policy");
            host.click("tv_sign_up");
            assertTrue(host.top() instanceof SignUpSuccessActivity);
            assertNotNull(host.cloud.find(target));
            host.click("login_to");
            assertTrue(host.top() instanceof MainActivity);
            // Finishing the main screen clears the top of the stack before the next round
            // launches.
            host.top().finish();
            host.settle();
        }
    }

    @Test
    public void signUpRefusesAnAccountThatExistsOrAWrongCode() {
        account("demo", "abc123");
        host.launch();
        host.clickText("Agree");
        host.click("tv_sign_up");
        host.click("tv_sign_up_via_phone");
        host.type("et_input_account", "13800138000");
        // An already registered phone is refused while it is being typed, before any code is asked
        // for, and the request button stays disabled.
        assertEquals("This account is already registered", Host.toast());
        assertFalse(host.view("tv_request_code").isEnabled());

        host.type("et_input_account", "13900139000");
        host.click("tv_request_code");
        // The code is picked so that it can't equal the one issued: 111111 if the cloud issued
        // 000000, otherwise 000000.
        host.type("et_input_code", "000000".equals(host.cloud.codeFor("13900139000")) ? "111111" : "000000");
        host.type("et_input_pwd", "abc123");
        host.type("et_input_pwd_confirm", "abc123");
        host.click("cb_agree_policy");
        host.click("tv_sign_up");
        assertTrue(host.top() instanceof SignUpActivity);
        assertEquals("Wrong verification code", Host.toast());
        // The refusal leaves no account made for the number.
        assertNull(host.cloud.find("13900139000"));
    }

    @Test
    public void forgotPasswordResetsItByPhoneAndOnlyTheNewOneLogsIn() {
        account("demo", "abc123");
        host.launch();
        host.clickText("Agree");
        host.click("tv_forget_pwd");
        host.type("et_code_info", "13800138000");
        host.click("tv_verification_code");
        // Typing the right code is enough to move on to ResetPwdActivity, without any button being
        // tapped.
        host.type("et_sms", host.cloud.codeFor("13800138000"));
        assertTrue(host.top() instanceof ResetPwdActivity);
        host.type("et_pwd", "new456x");
        host.type("et_pwd_again", "new456x");
        host.click("tv_confirm");
        host.click("tv_login");
        assertTrue(host.top() instanceof V2LoginActivity);

        host.type("et_user_id", "demo");
        host.type("et_user_pwd", "abc123");
        host.click("tv_login");
        // After the reset the old password is refused and the login screen stays.
        assertTrue(host.top() instanceof V2LoginActivity);
        host.type("et_user_pwd", "new456x");
        host.click("tv_login");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void newPasswordMustBe6To16LettersAndDigitsTypedTwice() {
        account("demo", "abc123");
        host.launch();
        host.clickText("Agree");
        host.click("tv_forget_pwd");
        host.click("tv_login_email");
        host.type("et_code_info", "demo@mail.example");
        host.click("tv_verification_code");
        // Same trick as in sign-up: a code chosen to differ from the issued one.
        host.type("et_sms", "123456".equals(host.cloud.codeFor("demo@mail.example")) ? "654321" : "123456");
        assertEquals("Wrong verification code", Host.toast());
        host.type("et_sms", host.cloud.codeFor("demo@mail.example"));
        assertTrue(host.top() instanceof ResetPwdActivity);

        host.type("et_pwd", "ab1");
        host.type("et_pwd_again", "ab1");
        // Three characters keep the confirm button disabled. The rows below are long enough to
        // enable it, and are refused with a toast instead.
        assertFalse(host.view("tv_confirm").isEnabled());
        // 17 characters pass the button's gate but are refused as pwd_too_simple. Eight letters
        // lack a digit. Entries of 7 and 8 characters that differ are refused as not matching.
        String[][] refused = {{"abcdefgh12345678x", "abcdefgh12345678x", "pwd_too_simple"}, {"abcdefgh", "abcdefgh", "pwd_number_letter"}, {"abc1234", "abc12345", "different_pwd_input"}};
        for (String[] r : refused) {
            host.type("et_pwd", r[0]);
            host.type("et_pwd_again", r[1]);
            host.click("tv_confirm");
            assertTrue(host.top() instanceof ResetPwdActivity);
            // Each message is looked up by its resource name, so the check follows the current
            // locale's text.
            int id = host.app.getResources().getIdentifier(r[2], "string", host.app.getPackageName());
            assertEquals(host.app.getString(id), Host.toast());
        }
    }
}
