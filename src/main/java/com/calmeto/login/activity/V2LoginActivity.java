/*
 * Runs the login screen. It fills the fields from saved preferences, offers a drop-down of
 * remembered accounts, shows a privacy-consent dialog until it is accepted, and sends the login
 * request through the presenter. Replies come back through onDataBack, keyed by request type. A
 * successful login saves the credentials and tokens and sends request 55. That reply leads to
 * request 198 and then either a screen opened by reflection or request 62. Request 62 leads either
 * to request 61 or to the main screen. userList and passList are parallel: index i of one belongs
 * to index i of the other, and both are always persisted together.
 */
package com.calmeto.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calmeto.adapter.UserListAdapter;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.databean.V2BaseInfo;
import com.calmeto.base.ui.BaseMvpActivity;
import com.calmeto.base.util.AppManager;
import com.calmeto.base.util.DialogUtil;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.R;
import com.calmeto.login.model.GetParentId;
import com.calmeto.login.model.LoginIsHasInfo;
import com.calmeto.login.model.LoginModel;
import com.calmeto.login.model.LoginVo;
import com.calmeto.login.util.PrivacyFirstDialog;
import com.calmeto.login.util.PrivacySecondDialog;
import com.calmeto.login.util.Shutil;
import com.calmeto.login.util.SimpleUtil;
import com.calmeto.login.util.ToolUtil;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.network.utils.SharedPrefrenceUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class V2LoginActivity extends BaseMvpActivity<LoginModel> implements AdapterView.OnItemClickListener, UserListAdapter.OnDeleteClickListener {
    /**
     * Static reference reassigned to the newest instance in setUpView, so other code can reach the
     * current login screen.
     */
    public static V2LoginActivity context;
    @BindView(3041)
    EditText userName;
    @BindView(3042)
    EditText userPwd;
    @BindView(2960)
    CheckBox pwdVisi;
    @BindView(3527)
    TextView tvRememberPwd;
    @BindView(2962)
    CheckBox cbRememberPwdVisi;
    @BindView(3471)
    TextView tv_forget_pwd;
    @BindView(3472)
    TextView tv_forget_zh_pwd;
    @BindView(3163)
    LinearLayout mUserLL;

    @BindView(3123)
    ImageView ivLanguage;
    @BindView(3097)
    ImageView accountList;
    @BindView(3475)
    TextView tvLanguage;

    /**
     * Counts failed login replies other than code 37; it is only incremented here. From the fifth
     * failure on, each failure opens the forget-password dialog instead of a toast.
     */
    private int wrongTimes = 0;
    /**
     * Created lazily on the first tap of the account arrow and reused afterwards. onItemClick and
     * onDeleteItemClick dismiss it, so they assume it already exists; both are reached only from
     * the list it shows.
     */
    private PopupWindow popupWindow;
    private ListView listView;
    private UserListAdapter mAdapter;
    /**
     * Remembered account names, kept index-aligned with passList below; removing or adding in one
     * must be mirrored in the other.
     */
    private List<String> userList = new ArrayList<>();
    private List<String> passList = new ArrayList<>();
    /**
     * Hold the credentials of the latest successful login while it is appended to the remembered
     * lists.
     */
    private String userString = "";
    private String passString = "";

    private int isClicksNum = 0;

    private RxPermissions rxPermissions = null;

    private Dialog permissionDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_v2login;
    }

    @Override
    public void setUpView() {
        context = this;
        // Restores the last account and password saved by a successful login.
        String userFinal = SharedPrefrenceUtils.getString(this, SpConfig.account);
        String passWord = SharedPrefrenceUtils.getString(this, SpConfig.password);

        // passList is loaded only when an account list exists, so the two lists stay paired.
        if (SharedPrefrenceUtils.getStringList(this, SpConfig.USER_LIST_1) != null) {
            userList = SharedPrefrenceUtils.getStringList(this, SpConfig.USER_LIST_1);
            passList = SharedPrefrenceUtils.getStringList(this, SpConfig.PASS_LIST_1);
        }

        userName.setText(userFinal);

        // The password is restored only if the remember checkbox is checked at this point, in its
        // layout-defined state.
        if (cbRememberPwdVisi.isChecked()) {
            this.userPwd.setText(passWord);
        }

        // Falls back to "English" when no language name is stored.
        String deviceLan = SharedPrefrenceUtils.getString(this, SpConfig.LANGUAGE, "English");

        // A missing language index defaults to 1, which takes the non-Chinese branch. Index 0
        // shows the Chinese label, stores the zh_CN mark and swaps in the Chinese forget-password
        // link.
        if (SharedPrefrenceUtils.getInteger(this, SpConfig.LANGUAGE_INDEX, 1) == 0) {
            tvLanguage.setText("中文(简体)");
            Locale.getDefault();
            SharedPrefrenceUtils.saveString(this,SpConfig.LANGUAGE_MARK,"zh_CN");
            tv_forget_zh_pwd.setVisibility(View.VISIBLE);
            tv_forget_pwd.setVisibility(View.GONE);
        } else {
            tvLanguage.setText(deviceLan);
            tv_forget_zh_pwd.setVisibility(View.GONE);
            tv_forget_pwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUpData() {

        // A missing or false "FirstIn" flag means the privacy dialog has not been accepted yet;
        // the dialogs set it to true on acceptance.
        if (!SharedPrefrenceUtils.getBoolean(this, "FirstIn")) {
            showPrivacyPolicy();
        }

        // Must run before the click listener below, because the popup wraps the listView built
        // there.
        initListView();

        accountList.setOnClickListener(v -> {
            // With no remembered accounts the arrow does nothing.
            if (userList == null || userList.size() <= 0) {
                return;
            }
            if (popupWindow == null) {
                // Width matches the input row so the drop-down lines up under it.
                popupWindow = new PopupWindow(listView, mUserLL.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                // The background drawable, with outside-touchable and focusable, lets a tap
                // outside or the back key dismiss the popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
            }
            popupWindow.showAsDropDown(mUserLL, 0, 0);

        });


        // The arrow is shown only when remembered accounts exist; onDeleteItemClick repeats this
        // check after each removal.
        if (EmptyUtil.isEmpty(userList)) {
            accountList.setVisibility(View.GONE);
        }else {
            accountList.setVisibility(View.VISIBLE);
        }

    }

    private void initListView() {
        listView = new ListView(this);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.login_input_shape);
        listView.setOnItemClickListener(this);

        // Reloads and reverses both lists so the most recent login comes first, because case 100
        // appends new logins at the end. For example, stored [a, b, c] is shown as [c, b, a]. Both
        // lists are reversed together, so the pairs stay aligned.
        if (SharedPrefrenceUtils.getStringList(this, SpConfig.USER_LIST_1) != null) {
            userList = SharedPrefrenceUtils.getStringList(this, SpConfig.USER_LIST_1);
            passList = SharedPrefrenceUtils.getStringList(this, SpConfig.PASS_LIST_1);
            Collections.reverse(userList);
            Collections.reverse(passList);
        }
        // The adapter gets the userList instance current at this moment; in-place changes to it
        // show up after notifyDataSetChanged.
        mAdapter = new UserListAdapter(userList, this);
        listView.setAdapter(mAdapter);
        mAdapter.setDeleteClickListener(this::onDeleteItemClick);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position indexes both parallel lists, giving the account and its saved
        // password.
        String user = userList.get(i);
        String pass = passList.get(i);

        userName.setText(user);
        userPwd.setText(pass);

        // Puts the cursor after the filled-in text.
        userName.setSelection(getContent(userName).length());
        userPwd.setSelection(getContent(userPwd).length());
        popupWindow.dismiss();
    }


    @Override
    public void onDeleteItemClick(int position) {
        // Removes the same index from both lists and writes both back, so saved names and
        // passwords stay paired.
        userList.remove(position);
        passList.remove(position);
        SharedPrefrenceUtils.putStringList(this, SpConfig.USER_LIST_1, userList);
        SharedPrefrenceUtils.putStringList(this, SpConfig.PASS_LIST_1, passList);
        mAdapter.notifyDataSetChanged();
        // Closes the popup once the last account is deleted, since nothing is left to show.
        if (userList.size() == 0) {
            popupWindow.dismiss();
        }

        if (EmptyUtil.isEmpty(userList)) {
            accountList.setVisibility(View.GONE);
        }else {
            accountList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepting stores "FirstIn" as true. Declining moves to a second prompt. The policy link
     * opens a web page when the language is Chinese and the policy detail activity otherwise.
     */
    private void showPrivacyPolicy() {
        DialogUtil.showDialog(new PrivacyFirstDialog(this, new PrivacyFirstDialog.FirstPrivacyOnClickListener() {
            @Override
            public void positiveClickedListener() {
                SharedPrefrenceUtils.saveBoolean(V2LoginActivity.this, "FirstIn", true);
            }

            @Override
            public void negativeClickListener() {
                showSecondChance();
            }

            @Override
            public void privacyClickListener() {
                if (LanguageUtil.checkLanguageZh()) {
                    SimpleUtil.showPolicyDetail(V2LoginActivity.this, "https://app.solarportal.example/bin/PrivacyPolicy/Solar_Heater/Solar_Heater_Privacy_Policy_zh_CN.html");
                } else {
                    SimpleUtil.showPolicyDetailActivity(V2LoginActivity.this, true);
                }
            }
        }));
    }


    /**
     * 隐私政策弹窗点击不同意之后的二次询问
     */

    private void showSecondChance() {
        // Accepting here also stores consent. Declining stores false and exits the app, so the
        // first dialog appears again on the next launch.
        DialogUtil.showDialog(new PrivacySecondDialog(V2LoginActivity.this, getString(R.string.second_chance_title), new PrivacySecondDialog.SecondPrivacyOnClickListener() {
            @Override
            public void positiveClickedListener() {
                SharedPrefrenceUtils.saveBoolean(V2LoginActivity.this, "FirstIn", true);
            }

            @Override
            public void negativeClickListener() {
                SharedPrefrenceUtils.saveBoolean(V2LoginActivity.this, "FirstIn", false);
                AppManager.getInstance().AppExit();
            }

            @Override
            public void privacyClickListener() {
                SimpleUtil.showPolicyDetailActivity(V2LoginActivity.this, true);
            }
        }));
    }


    /**
     * Opened after repeated login failures. On confirm it starts ForgetPwdActivity without the
     * "way" extra that the link click passes.
     */
    private void showForgetPwd() {
        new XPopup.Builder(this)
                .asConfirm(this.getString(R.string.forget_user_pwd), this.getString(R.string.forget_pwd_retrieve_ways),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(V2LoginActivity.this, ForgetPwdActivity.class);
                                startActivity(intent);

                            }
                        }).show();
    }

    @Override
    public LoginModel setModel() {
        return new LoginModel();
    }

    /**
     * Every handled type reads its reply from obj[0] as a V2BaseInfo; the presenter is expected to
     * pass it there.
     */
    @Override
    public void onDataBack(int type, Object... obj) {
        switch (type) {
            case 55:
                V2BaseInfo res7 = (V2BaseInfo) obj[0];
                // The user id was stored by case 100 just before it sent request 55.
                String userId = (String) SharedPrefrenceUtils.getObject(this, SpConfig.USERID);
                String deviceToken = (String) SharedPrefrenceUtils.getObject(this, SpConfig.deviceToken);
                // Request 198 is sent whatever request 55 returned, and its reply (case 198) is
                // read but not acted on.
                mPresenter.getData(V2LoginActivity.this, 198, userId, deviceToken, userId);

                // On code 0 with data, the target screen is loaded by class name, so this module
                // needs no compile-time link to it. If the class is absent, only a stack trace is
                // printed. Otherwise the flow continues with request 62.
                if (res7.code == 0 && res7.data != null) {
                    try {
                        Class c = Class.forName("com.calmeto.smarthotwater.guangrebao.mine.LogOutResultActivity");
                        Intent intent = new Intent(this, c);
                        intent.putExtra("id", userId);
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    mPresenter.getData(V2LoginActivity.this, 62, userId);
                }
                break;

            case 198:
                V2BaseInfo res8 = (V2BaseInfo) obj[0];

                break;
            case 100:
                V2BaseInfo res1 = (V2BaseInfo) obj[0];
                // Code 0 means the login succeeded; the typed account and password are saved for
                // the next launch.
                if (res1.code == 0) {
                    SharedPrefrenceUtils.saveString(V2LoginActivity.this, SpConfig.account, getContent(userName));
                    SharedPrefrenceUtils.saveString(V2LoginActivity.this, SpConfig.password, getContent(userPwd));
                    // Re-reads the lists from storage instead of using the in-memory copies, which
                    // initListView may have reversed. A null list becomes an empty one.
                    userList = SharedPrefrenceUtils.getStringList(this, SpConfig.USER_LIST_1);
                    passList = SharedPrefrenceUtils.getStringList(this, SpConfig.PASS_LIST_1);

                    if (userList == null) {
                        userList = new ArrayList<>();
                    }
                    if (passList == null) {
                        passList = new ArrayList<>();
                    }

                    // Both branches take the same strings; only the non-empty branch removes an
                    // earlier entry for this account. For example, stored [a, b] with a login as a
                    // removes index 0, giving [b], then appends, giving [b, a]. The password at
                    // the same index moves with it.
                    if (userList.size() == 0) {
                        userString = getContent(userName);
                        passString = getContent(userPwd);
                    } else {
                        userString = getContent(userName);
                        passString = getContent(userPwd);
                        if (userList.contains(userString)) {
                            int index = userList.indexOf(userString);
                            userList.remove(index);
                            passList.remove(index);
                        }
                    }
                    userList.add(userString);
                    passList.add(passString);

                    SharedPrefrenceUtils.putStringList(this, SpConfig.USER_LIST_1, userList);
                    SharedPrefrenceUtils.putStringList(this, SpConfig.PASS_LIST_1, passList);
                    SharedPrefrenceUtils.saveString(V2LoginActivity.this, SpConfig.user, getContent(userName));
                    // Stores the user id, token and secret from the LoginVo payload, which later
                    // requests depend on.
                    SharedPrefrenceUtils.putObject(V2LoginActivity.this, SpConfig.USERID, ((LoginVo) res1.data).userId);
                    SharedPrefrenceUtils.putObject(V2LoginActivity.this, SpConfig.TOKEN, ((LoginVo) res1.data).token);
                    SharedPrefrenceUtils.putObject(V2LoginActivity.this, SpConfig.SECRET, ((LoginVo) res1.data).secret);
                    SharedPrefrenceUtils.saveBoolean(this, "ISAUTOLOGIN", true);

                    if (res1.data != null) {
                        mPresenter.getData(V2LoginActivity.this, 55, ((LoginVo) res1.data).userId);
                    }

                } else {
                    // Code 37 shows the server message without counting it as a wrong attempt.
                    if (res1.code == 37) {
                        ToastUtils.showShort(res1.message);
                    } else {
                        wrongTimes++;
                        if (wrongTimes >= 5) {
                            showForgetPwd();
                        } else {
                            ToastUtils.showShort(res1.message);
                        }
                    }

                }
                break;
            // Stores the id of the first returned item as "parentId", then opens the main screen.
            // A successful reply with an empty list leaves the user on this screen.
            case 61:
                V2BaseInfo res3 = (V2BaseInfo) obj[0];
                if (res3.code == 0) {
                    if (res3.data != null && ((List) res3.data).size() > 0) {
                        SharedPrefrenceUtils.saveString(V2LoginActivity.this, "parentId", ((GetParentId) ((List) res3.data).get(0)).id);
                        try {
                            Class c = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                            Intent intent = new Intent(this, c);
                            // The main screen is addressed by class name, with this action and the
                            // default category set as well.
                            intent.setAction("my.android.intent.action.NewMain");
                            intent.addCategory("android.intent.category.DEFAULT");
                            startActivity(intent);
                            // Closes the login screen so back does not return to it after
                            // navigation.
                            finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showShort(res3.message);
                }
                break;
            // When the reply says items exist, IS_NOT_PROJECT is stored as false and request 61
            // fetches the parent id first. Otherwise it is stored as true and the main screen
            // opens directly.
            case 62:
                V2BaseInfo res4 = (V2BaseInfo) obj[0];
                if (res4.data != null && ((LoginIsHasInfo) res4.data).isHasItem) {
                    mPresenter.getData(V2LoginActivity.this, 61);
                    SharedPrefrenceUtils.saveBoolean(V2LoginActivity.this, SpConfig.IS_NOT_PROJECT, false);
                } else {
                    try {
                        SharedPrefrenceUtils.saveBoolean(V2LoginActivity.this, SpConfig.IS_NOT_PROJECT, true);
                        Class c = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
                        Intent intent = new Intent(this, c);
                        intent.setAction("my.android.intent.action.NewMain");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;


        }

    }

    /**
     * A single handler serves all bound views; each branch below checks the clicked view id.
     */
    @OnClick({3572, 3472, 3480, 3541, 2960, 3540, 3471, 3180, 3098, 3174, 3442})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_login) {
            // Taps that ToolUtil.isFastClick(1000) reports are ignored, so a quick double tap does
            // not send two login requests.
            if (ToolUtil.isFastClick(1000)) {
                return;
            }
            if (TextUtils.isEmpty(getContent(userName))) {
                ToastUtils.showShort(getString(R.string.please_enter_account_num));
                return;
            }
            if (TextUtils.isEmpty(getContent(userPwd))) {
                ToastUtils.showShort(getString(R.string.hint_pwd));
                return;
            }
             // Sends the account and the SHA output of the password; the plain password stays in
             // the field for case 100 to save.
             mPresenter.getData(V2LoginActivity.this, 100, getContent(userName), Shutil.encryptToSHA(getContent(userPwd)), null);

        }
        if (view.getId() == R.id.tv_sign_up) {
            Intent intent = new Intent(this, SignUpActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.ll_language) {
            try {
                Class c = Class.forName("com.calmeto.smarthotwater.guangrebao.MoreLanguageActivity");
                Intent intent = new Intent(this, c);
                intent.putExtra("type", 1);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Switches between visible and masked password text, then moves the cursor back to the
        // end.
        if (view.getId() == R.id.cb_pwd_visi) {
            if (pwdVisi.isChecked()) {
                userPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                userPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            userPwd.setSelection(getContent(userPwd).length());
        }
        // Opens the same activity as the monitoring link below, but with mode flag 1 instead of 0;
        // both mark the user as not logged in.
        if (view.getId() == R.id.tv_setup_net_tool) {
            try {
                Class c = Class.forName("com.calmeto.ble.activity.BleChooseActivity");
                Intent intent = new Intent(this, c);
                intent.putExtra("isLocalModeOrBle", 1);
                intent.putExtra("isLogin", false);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Unticking remember-password clears the password field.
        if (view.getId() == R.id.ll_remember_pwd) {
            if (!cbRememberPwdVisi.isChecked()) {
                userPwd.setText("");
            }
            userPwd.setSelection(getContent(userPwd).length());
        }

        // Both language variants of the forget-password link open the same screen with way 0.
        if (view.getId() == R.id.tv_forget_pwd || view.getId() == R.id.tv_forget_zh_pwd) {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            intent.putExtra("way", 0);
            startActivity(intent);
        }


        if (view.getId() == R.id.tv_ble_monitoring) {
            try {
                Class c = Class.forName("com.calmeto.ble.activity.BleChooseActivity");
                Intent intent = new Intent(this, c);
                intent.putExtra("isLocalModeOrBle", 0);
                intent.putExtra("isLogin", false);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (view.getId() == R.id.tv_wifi_monitoring) {
            try {
                Class c = Class.forName("com.calmeto.wificonfig.Link.ui.activity.LinkMainActivity");
                startActivity(new Intent(this, c));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }


        }


    }


    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, so the trial-code flag never
        // carries over into this screen.
        super.onResume();
        //恢复体验验证码
        SharedPrefrenceUtils.saveBoolean(this,SpConfig.IS_TRIAL_CODE,false);
    }

    /**
     * 用于记录第一次点击退出的时间
     */
    private long firstTimeClick;

    /**
     * The first press records the time and shows a toast. A second press within 2000 ms closes all
     * activities. For example, presses at 10000 and 11500 exit (gap 1500), while a press at 12500
     * instead toasts and restarts the window. firstTimeClick starts at 0, so the first press
     * always toasts.
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTimeClick > 2000) {
            firstTimeClick = secondTime;
            ToastUtils.showShort(getString(R.string.is_china_11));
        } else {
            ActivityUtils.finishAllActivities(true);
        }
    }

}
