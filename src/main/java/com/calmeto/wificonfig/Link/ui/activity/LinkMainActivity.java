/*
 * Hosts three tab fragments (connect, device info, settings) in one container and ties them to a
 * bound ModbusTCPService and a WiFiAdmin. Startup starts the service (as a foreground service on
 * Android O and later), restores saved Wi-Fi fields, requests missing Wi-Fi and location
 * permissions, then either creates and adds the fragments or finds them again by tag after
 * recreation. Each resume binds the service, and the connect fragment receives it once the binding
 * completes. Tabs are switched either by the radio buttons through setTabSelection or by callers
 * through selectTab, and both paths share mCurrentFragment. The back key returns to the connect
 * tab before normal handling applies.
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.base.dialog.CommonDialog;
import com.calmeto.base.ui.BaseFragment;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.misc.Misc;
import com.calmeto.wificonfig.Link.service.ModbusTCPService;
import com.calmeto.wificonfig.Link.ui.fragment.LinkDeviceInfoFragment;
import com.calmeto.wificonfig.Link.ui.fragment.LinkDeviceSettingFragment;
import com.calmeto.wificonfig.Link.ui.fragment.LinkNewConnectFragment;
import com.calmeto.wificonfig.Link.util.Utils;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkMainActivity extends AnimateBaseActivity implements BaseFragment.onFragmentChangeListener {
    private static final String TAG = "LinkMainActivity";
    /**
     * Each entry is checked in requestPermission, and only the ones not yet granted are requested.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    private String currentSSID;
    /**
     * The default password stays in use until storePwd or a restored instance state replaces it;
     * currentPwdAgain is saved and restored but not otherwise changed here.
     */
    private String currentPwd = "12345678";
    private String currentPwdAgain = "12345678";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it.
     */
    private int PERMISSION_CODES = 1003;

    /**
     * Wi-Fi result map kept by the activity so it outlives fragment changes; it is written into
     * the instance-state bundle as a Serializable HashMap.
     */
    private HashMap<String, String> currentWifiResult;
    /**
     * Bundle keys under which onSaveInstanceState stores the current SSID, passwords and Wi-Fi
     * result map, and from which initView reads them back.
     */
    public static final String KEY_WIFI_RESULT = "com.calmeto.modbus.indep.LinkMainActivity.WIFI_RESULT";
    public static final String KEY_SSID = "com.calmeto.modbus.indep.LinkMainActivity.SSID";

    public static final String KEY_PWD = "com.calmeto.modbus.indep.LinkMainActivity.PWD";
    public static final String KEY_PWD_AGAIN = "com.calmeto.modbus.indep.LinkMainActivity.PWD_AGAIN";


    public static final String EXTRA_KEY_AGAIN = "com.calmeto.smartlink.MainActivity.key_again";

    public static final String EXTRA_KEY = "com.calmeto.smartlink.MainActivity.key";
    public static final String EXTRA_RET = "com.calmeto.smartlink.MainActivity.ret";
    public static final String EXTRA_PN = "com.calmeto.smartlink.MainActivity.pn";

    public static final String ACTION_COLLECOR_SET_RESP = "com.calmeto.smartlink.MainActivity.collector_set";

    public static final String ACTION_WIFI_CHIANGE_BROADCAST = "com.eb.link.action";

    public static boolean allowEnterSetting = true;


    /**
     * Keys into mFragments (0, 4 and 5); they differ from the 0, 1 and 2 tab indices used by
     * setTabSelection.
     */
    public static final int ID_FRAGMENT_CONNECT = 0x00;

    public static final int ID_FRAGMENT_DEVICE_MSG = 0x04;
    public static final int ID_FRAGMENT_SETTING = 0x05;

    private ModbusTCPService mModbusTCPService;


    private WiFiAdmin mWifiAdmin;

    public static String collectorVersion;
    /**
     * Static, so its value survives activity recreation within the same process; only selectTab
     * assigns it, and onKeyDown reads it.
     */
    private static int TAG_CURRENT_FARGMENT;

    private RadioButton radio1;
    private RadioGroup radioGroup;
    private RadioButton radio2;
    private RadioButton radio3;

    /**
     * Fragment treated as visible by switchFragment, which hides it before showing another;
     * setTabSelection also overwrites it.
     */
    private Fragment mCurrentFragment;

    /**
     * Maps the ID_FRAGMENT_* keys to the three fragment instances; selectTab looks tabs up here.
     */
    private SparseArray<Fragment> mFragments;

    private FragmentTransaction transaction;
    private LinkNewConnectFragment connectFragment; // Connect Fragment
    private LinkDeviceSettingFragment settingFragment; //Setting Fragment
    private LinkDeviceInfoFragment deviceMsgFragment; //Monitor Fragment


    private Dialog gpsDialog;

    /**
     * On connection the binder is cast to ModbusTCPService.LocalBinder, so the service must return
     * that binder type; connectFragment is dereferenced without a null check and must already be
     * assigned when binding completes.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mModbusTCPService = ((ModbusTCPService.LocalBinder) service).getService();
            if (mModbusTCPService != null) {
                connectFragment.initService(mModbusTCPService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The three strings and the map are read back in initView when the activity is recreated.
        outState.putString(KEY_SSID, currentSSID);

        outState.putString(KEY_PWD, currentPwd);
        outState.putString(KEY_PWD_AGAIN, currentPwdAgain);

        outState.putSerializable(KEY_WIFI_RESULT, currentWifiResult);
    }

    public HashMap<String, String> getStoredWifiResult() {
        return currentWifiResult;
    }


    public String getStoredPwd() {
        return currentPwd;
    }


    public void storePwd(String password) {
        currentPwd = password;
    }


    public void storeWifiResult(HashMap<String, String> value) {
        currentWifiResult = value;
    }


    public ModbusTCPService getService() {
        return mModbusTCPService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.linmain;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Restore runs before the fragments are built, so the getters return the saved values as
        // soon as the fragments start to use them.
        if (savedInstanceState != null) {
            currentSSID = savedInstanceState.getString(KEY_SSID);
            currentPwd = savedInstanceState.getString(KEY_PWD);
            currentPwdAgain = savedInstanceState.getString(KEY_PWD_AGAIN);
            Serializable s = savedInstanceState.getSerializable(KEY_WIFI_RESULT);
            if (s != null) {
                // The cast is unchecked; it holds because onSaveInstanceState writes a
                // HashMap<String, String> under this key.
                currentWifiResult = (HashMap<String, String>) s;
            }
        }
        requestPermission();
        mFragments = new SparseArray<>();
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        // On a fresh start the fragments are created and added; after recreation the fragment
        // manager has already re-added them, so they are only looked up by tag to avoid
        // duplicates.
        if (savedInstanceState == null) {
            Log.e(TAG, "savedInstance is null , instance fragment");
            connectFragment = new LinkNewConnectFragment();  //Connect Fragment
            deviceMsgFragment = new LinkDeviceInfoFragment(); //Monitor Fragment
            settingFragment = new LinkDeviceSettingFragment(); //Setting Fragment
            mFragments.append(ID_FRAGMENT_CONNECT, connectFragment);
            mFragments.append(ID_FRAGMENT_DEVICE_MSG, deviceMsgFragment);
            mFragments.append(ID_FRAGMENT_SETTING, settingFragment);
            // All three are added to the same container, each tagged with its class name so the
            // lookups in the else branch and in setTabSelection's add calls use matching tags.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, deviceMsgFragment, LinkDeviceInfoFragment.class.getName())
                    .add(R.id.fragment, settingFragment, LinkDeviceSettingFragment.class.getName())
                    .add(R.id.fragment, connectFragment, LinkNewConnectFragment.class.getName()).commit();


        } else {
            Log.e(TAG, "savedInstance is not null , find fragment");
            // findFragmentByTag returns null if no fragment with that tag was restored;
            // setTabSelection then creates and adds a new one.
            connectFragment = (LinkNewConnectFragment) getSupportFragmentManager().findFragmentByTag(LinkNewConnectFragment.class.getName());
            Log.e(TAG, "savedInstance is not null , find connect fragment" + connectFragment);
            deviceMsgFragment = (LinkDeviceInfoFragment) getSupportFragmentManager().findFragmentByTag(LinkDeviceInfoFragment.class.getName());
            settingFragment = (LinkDeviceSettingFragment) getSupportFragmentManager().findFragmentByTag(LinkDeviceSettingFragment.class.getName());
            mFragments.append(ID_FRAGMENT_CONNECT, connectFragment);
            mFragments.append(ID_FRAGMENT_DEVICE_MSG, deviceMsgFragment);
            mFragments.append(ID_FRAGMENT_SETTING, settingFragment);
        }
        // initFragments shows the connect fragment and hides the device-info one, and
        // setTabSelection(0) then hides all three and shows connect, so the settings fragment is
        // also hidden.
        initFragments();
        setTabSelection(0);

        // Checking radio1 before the listeners are attached triggers no tab change here.
        radio1.setChecked(true);

        // Each radio button maps to a setTabSelection index: radio1 to 0 (connect), radio2 to 1
        // (device info), radio3 to 2 (settings).
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setTabSelection(0);
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setTabSelection(1);
                }
            }
        });
        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setTabSelection(2);
                }
            }
        });


    }


    private void initFragments() {
        // Index 0 in mFragments is ID_FRAGMENT_CONNECT.
        getSupportFragmentManager().beginTransaction().show(mFragments.get(0)).hide(mFragments.get(ID_FRAGMENT_DEVICE_MSG)).commit();
    }

    @Override
    public void onFragmentChange(BaseFragment mFragment) {

    }

    @Override
    public void initData() {

        mWifiAdmin = new WiFiAdmin(this, "WIFI");
        // openNetCard is called once when data is initialised; fragments reach this instance
        // through getWifiAdmin.
        mWifiAdmin.openNetCard();


    }

    /**
     * Hides the current fragment and shows the given one, adding it first if needed.
     *
     * @param fragment fragment to show
     */


    private void switchFragment(Fragment fragment) {

        // Switching to the fragment already current does nothing, so repeated selection adds no
        // transactions.
        if (mCurrentFragment != fragment) {

            // A fragment not yet added is added into the container rather than shown;
            // commitAllowingStateLoss lets the switch proceed even after the state has been saved.
            if (!fragment.isAdded()) { // first add + show
                getSupportFragmentManager().beginTransaction()
                        .hide(mCurrentFragment)
                        .add(R.id.fragment, fragment)
                        .commitAllowingStateLoss();

            } else { // hide current fragment + show index fragment
                getSupportFragmentManager().beginTransaction()
                        .hide(mCurrentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();

            }
            // Updated after the commit call so the next switch hides this fragment.
            mCurrentFragment = fragment;

        }
    }


    private void setTabSelection(int index) {
        // Every call hides all three fragments first and then shows or adds only the chosen one,
        // so exactly one tab is left visible whatever was showing before.
        transaction = getSupportFragmentManager().beginTransaction();
        if (connectFragment != null) {
            transaction.hide(connectFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }

        if (deviceMsgFragment != null) {
            transaction.hide(deviceMsgFragment);
        }
        // Index values are tab positions (0 connect, 1 device info, 2 settings), not mFragments
        // keys; any other index leaves all three hidden and mCurrentFragment unchanged.
        switch (index) {
            case 0:

                radio1.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                radio2.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));

                radio3.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                // A missing fragment, for example one not found by tag after recreation, is
                // created here and added with the same class-name tag; it is not put into
                // mFragments.
                if (connectFragment == null) {
                    connectFragment = new LinkNewConnectFragment();
                    transaction.add(R.id.fragment, this.connectFragment, LinkNewConnectFragment.class.getName());
                } else {
                    transaction.show(connectFragment);
                }

                mCurrentFragment = connectFragment;

                break;
            case 1:

                radio1.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));

                radio3.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                radio2.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                if (deviceMsgFragment == null) {
                    deviceMsgFragment = new LinkDeviceInfoFragment();
                    transaction.add(R.id.fragment, this.deviceMsgFragment, LinkDeviceInfoFragment.class.getName());
                } else {
                    transaction.show(deviceMsgFragment);
                }

                mCurrentFragment = deviceMsgFragment;


                break;


            case 2:

                radio1.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                radio2.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));

                radio3.setTextColor(getResources().getColor(com.calmeto.ble.R.color.colors_AAAAAA));
                if (settingFragment == null) {
                    settingFragment = new LinkDeviceSettingFragment();
                    transaction.add(R.id.fragment, this.settingFragment, LinkDeviceSettingFragment.class.getName());
                } else {
                    transaction.show(settingFragment);
                }
                mCurrentFragment = settingFragment;

                break;
        }
        // One commit covers the hide calls and the show or add for the chosen tab.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("LinkMainActivity", "locale lang=" + getResources().getConfiguration().locale.getLanguage());
        Intent intent = new Intent(LinkMainActivity.this, ModbusTCPService.class);
        // Binds on every resume; BIND_AUTO_CREATE creates the service if it is not already
        // running, and onServiceConnected then hands it to the connect fragment again.
        bindService(intent, mServiceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void initListener() {
        Intent intent = new Intent(LinkMainActivity.this, ModbusTCPService.class);
        // From Android O the service is started with startForegroundService; otherwise
        // startService is used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Records the requested key for onKeyDown, then switches through mFragments.
     */
    public void selectTab(int index) {
        TAG_CURRENT_FARGMENT = index;
        // An index with no entry falls back to mCurrentFragment, which makes switchFragment a
        // no-op; for example selectTab(1) changes nothing, since the keys are 0, 4 and 5.
        switchFragment(mFragments.get(index, mCurrentFragment));


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MainActivity destory");
        // Unbinds the connection made in onResume and stops the service that initListener started.
        unbindService(mServiceConnection);
        stopService(new Intent(LinkMainActivity.this, ModbusTCPService.class));
    }

    public WiFiAdmin getWifiAdmin() {
        return mWifiAdmin;
    }

    private long mExitTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the connect fragment's Wi-Fi list when a screen opened with request code 1010
        // returns RESULT_OK.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            connectFragment.refreshWiFiList();
        }
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            // When selectTab last recorded a non-connect tab, back returns to the connect tab
            // instead of reaching super.onKeyDown.
            if (TAG_CURRENT_FARGMENT != 0) {
                selectTab(ID_FRAGMENT_CONNECT);
                // If radio1 was not already checked, checking it fires its listener, which also
                // runs setTabSelection(0).
                radio1.setChecked(true);
                return false;
            }

        }

        return super.onKeyDown(pKeyCode, pEvent);
    }


    public void checkGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A new dialog is built only when none exists or the previous one is no longer
                // showing, so repeated calls do not stack dialogs.
                if (gpsDialog == null || (gpsDialog != null && !gpsDialog.isShowing())) {
                    gpsDialog = new CommonDialog(LinkMainActivity.this,
                            com.calmeto.ble.R.style.CommonDialog,
                            getString(com.calmeto.ble.R.string.link_permission_gprs_not_open),
                            new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        // On confirm, opens the system location-source settings
                                        // screen using requestCodeGpsPermission; the dialog is
                                        // dismissed whether or not the user confirmed.
                                        startActivityForResult(intent, requestCodeGpsPermission);
                                    }
                                    Utils.dimissDialogSilently(dialog);
                                }
                            });
                    gpsDialog.show();
                }
            }
        }
    }

    private static int requestCodeGpsPermission = 10010;

    private void requestPermission() {

        List<String> requestPermissionList = new ArrayList<String>();
        // Builds the list of permissions not yet granted, so permissions already granted are not
        // requested again.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionList.add(permission);
            }
        }
        // A failure while requesting is logged and not rethrown, so initView continues setting up
        // the fragments.
        try {
            ActivityCompat.requestPermissions(this, requestPermissionList.toArray(new String[requestPermissionList.size()]),
                    PERMISSION_CODES);
        } catch (Exception e) {
            Log.d(TAG, "request permission error: ", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Prints the requested permissions and their grant results, each converted by
        // Misc.obj2json; no other action is taken on the result.
        System.out.println(Misc.obj2json(permissions) + "\r\n" + Misc.obj2json(grantResults));
    }

}
