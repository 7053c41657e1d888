/*
 * Takes the app through the checks needed before a BLE scan: runtime permissions for the running
 * Android version, GPS below Android 12, and the Bluetooth adapter being on, ending in
 * ScanListener.startScan. setFirstPermissionPrompt may show a confirm dialog and then calls
 * setPermissions, which requests permissions through XXPermissions and then calls initBluetooth.
 * Refusals lead to setPopWindow, a bottom sheet showing what is missing, with links to settings or
 * to setBlePopWindow. The enable-Bluetooth request returns through the caller's
 * ActivityResultLauncher, so resuming after the system dialog is up to the caller. Both sheets dim
 * the window with setAlpha and restore it on dismiss.
 */
package com.calmeto.local.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.calmeto.local.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * Has no fields, so the singleton and the static helpers can be used in any order and from any
 * caller without shared state.
 */
public class EbPermissionUtils {
    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization runs it once.
     */
    private static class SingletonHolder {
        private static final EbPermissionUtils instance = new EbPermissionUtils();

    }

    public static final EbPermissionUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Stops at the first permission found denied and returns true; an empty array returns false.
     */
    public static boolean lacksPermissions(Context mContexts, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context mContexts, String permission) {
        //判断权限是否被允许,如果返回值为(PackageManager.PERMISSION_DENIED)则表示被拒绝
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Unlike lacksPermissions it does not stop early, and returns true only when every permission
     * is granted; an empty list gives true.
     */
    public boolean verifyPermissions(Context context, @NonNull String... permissions) {
        boolean isHavePermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                isHavePermission = false;
            }
        }
        return isHavePermission;
    }

    public boolean isAndroid12() {
        //系统版本等于或高于 android 12
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Only the GPS provider counts, not network location; a missing LocationManager is reported as
     * off.
     */
    public boolean checkGPSIsOpen(Context context) {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * The first check differs by version: Android 12 and above look only at the three Bluetooth
     * permissions, older versions only at fine location. If they are already granted it goes
     * straight to setPermissions, which checks the full set again.
     */
    public void setFirstPermissionPrompt(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, ScanListener mScanListener) {
        if (isAndroid12()) {
            boolean isPermission = verifyPermissions(activity.getApplicationContext(), Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
            if (!isPermission) {
                new XPopup.Builder(activity).
                        asConfirm(activity.getString(R.string.tips), activity.getString(R.string.ble_location_scan), activity.getString(R.string.policy_not_use), activity.getString(R.string.confirm),
                                () -> {
                                    // The first callback continues the permission flow; the
                                    // second, below, gives up on Bluetooth and closes the
                                    // activity.
                                    setPermissions(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
                                }, () -> {
                                    // A running scan is cancelled and devices disconnected before
                                    // destroy, since destroy comes last and the earlier calls
                                    // still use the manager.
                                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                        BleManager.getInstance().cancelScan();
                                    }
                                    BleManager.getInstance().disconnectAllDevice();
                                    BleManager.getInstance().destroy();
                                    activity.finish();
                                }, false)
                        .show();
            } else {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
            }
        } else {
            // Coarse location is not checked here; setPermissions requests it together with fine
            // location.
            boolean isPermission = verifyPermissions(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isPermission) {
                new XPopup.Builder(activity).
                        asConfirm(activity.getString(R.string.tips), activity.getString(R.string.ble_location_scan), activity.getString(R.string.policy_not_use), activity.getString(R.string.confirm),
                                () -> {
                                    setPermissions(activity, mBluetoothAdapter, enableBluetooth, mScanListener);

                                }, () -> {
                                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                        BleManager.getInstance().cancelScan();
                                    }
                                    BleManager.getInstance().disconnectAllDevice();
                                    BleManager.getInstance().destroy();
                                    activity.finish();
                                }, false)
                        .show();
            } else {
                setPermissions(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
            }
        }
    }

    /**
     * On Android 12 and above it needs all five permissions, the three Bluetooth ones plus both
     * location ones, before initBluetooth. Below 12 it needs fine location and the GPS provider
     * switched on. Any gap leads to setPopWindow.
     */
    public void setPermissions(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, ScanListener mScanListener) {
        if (isAndroid12()) {
            boolean isPermission = verifyPermissions(activity, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isPermission) {
                XXPermissions.setCheckMode(false);
                XXPermissions.with(activity)
                        .permission(Manifest.permission.BLUETOOTH_SCAN)
                        .permission(Manifest.permission.BLUETOOTH_CONNECT)
                        .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Only a full grant goes on; a partial grant does nothing in this
                                // callback.
                                if (all) {
                                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean all) {
                                // Any denial, permanent or not, opens the sheet.
                                setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                            }
                        });
            } else {
                initBluetooth(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
            }

        } else {
            boolean isFineLocationPermission = verifyPermissions(activity.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isFineLocationPermission) {
                XXPermissions.setCheckMode(false);
                XXPermissions.with(activity)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Below Android 12 a grant alone is not enough: GPS must also
                                    // be on, otherwise a toast and the sheet follow.
                                    boolean isOpenGps = checkGPSIsOpen(activity);
                                    if (isOpenGps) {
                                        initBluetooth(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
                                    } else {
                                        ToastUtils.showShort(activity.getString(R.string.phone_request_location));
                                        setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Only a denial with the second argument true shows the toast and
                                // sheet; any other denial ends the flow with nothing shown.
                                if (doNotAskAgain) {
                                    ToastUtils.showShort(activity.getString(R.string.was_permanently_denied_authorization));
                                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                }
                            }
                        });

            } else {
                // With permission already held, GPS being off opens the sheet without the toast
                // used in the request path.
                boolean isOpenGps = checkGPSIsOpen(activity);
                if (isOpenGps) {
                    initBluetooth(activity, mBluetoothAdapter, enableBluetooth, mScanListener);
                } else {
                    setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                }
            }
        }
    }

    /**
     * A null adapter is treated like one that is switched off. When off, it launches the system
     * enable request; on Android 12 and above this needs BLUETOOTH_CONNECT, so that is requested
     * first if missing. When on, it starts the scan, or does nothing if the listener is null.
     */
    public void initBluetooth(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth, ScanListener mScanListener) {
        if (null == mBluetoothAdapter || !mBluetoothAdapter.isEnabled()) {
            if (isAndroid12()) {
                boolean isPermissionBluetooth = verifyPermissions(activity, Manifest.permission.BLUETOOTH_CONNECT);
                if (isPermissionBluetooth) {
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.BLUETOOTH_CONNECT)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean all) {
                                    // The sheet opens only when the second argument is true;
                                    // otherwise the denial ends here silently.
                                    if (all) {
                                        setPopWindow(activity, mBluetoothAdapter, enableBluetooth);
                                    }
                                }
                            });
                }
            } else {
                enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        } else {
            if (mScanListener != null) {
                mScanListener.startScan();
            }
        }
    }

    /**
     * Builds a focusable bottom sheet from layout_permission and switches on the rows that match
     * what is missing now: permissions by version, then the adapter state. Rows not set here keep
     * the visibility the layout gives them. Both settings links open the system settings, and the
     * Bluetooth row swaps this sheet for setBlePopWindow.
     */
    public void setPopWindow(Activity activity, BluetoothAdapter mBluetoothAdapter, ActivityResultLauncher<Intent> enableBluetooth) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.layout_permission, null);
        // Leaves 236 dp of the window uncovered; for example a 2400 px decor view at density 3
        // gives 2400 - 708 = 1692 px.
        int height = activity.getWindow().getDecorView().getHeight() - ConvertUtils.dp2px(236);
        PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);

        ConstraintLayout layout_ble_location_permission = popView.findViewById(R.id.layout_ble_location_permission);
        ConstraintLayout layout_ble_open = popView.findViewById(R.id.layout_ble_open);
        TextView tvBleOpen = popView.findViewById(R.id.tv_permission_ble_open);
        TextView tv_permission_location = popView.findViewById(R.id.tv_permission_location);
        TextView tv_location_permission = popView.findViewById(R.id.tv_location_permission);
        TextView tv_ble_permission_location_setting = popView.findViewById(R.id.tv_ble_permission_location_setting);
        TextView tv_ble_location_permission_setting = popView.findViewById(R.id.tv_ble_location_permission_setting);
        View line_setting = popView.findViewById(R.id.line_setting);
        if (isAndroid12()) {
            // On Android 12 and above a missing BLUETOOTH_SCAN shows the Bluetooth-location text
            // and link. Only when scan is granted is fine location checked, and then the
            // location-only text and link are shown instead.
            boolean isPermission = verifyPermissions(activity, Manifest.permission.BLUETOOTH_SCAN);
            if (!isPermission) {
                line_setting.setVisibility(View.VISIBLE);
                layout_ble_location_permission.setVisibility(View.VISIBLE);
                tv_permission_location.setVisibility(View.VISIBLE);
                tv_ble_permission_location_setting.setVisibility(View.VISIBLE);
                tv_location_permission.setVisibility(View.GONE);
                tv_ble_location_permission_setting.setVisibility(View.GONE);
            } else {
                boolean isFineLocationPermission = verifyPermissions(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (!isFineLocationPermission) {
                    line_setting.setVisibility(View.VISIBLE);
                    layout_ble_location_permission.setVisibility(View.VISIBLE);
                    tv_permission_location.setVisibility(View.GONE);
                    tv_ble_permission_location_setting.setVisibility(View.GONE);
                    tv_location_permission.setVisibility(View.VISIBLE);
                    tv_ble_location_permission_setting.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Below Android 12 only the row and divider are shown and tv_permission_location is
            // hidden; the other texts keep their layout visibility.
            boolean isFineLocationPermission = verifyPermissions(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!isFineLocationPermission) {
                line_setting.setVisibility(View.VISIBLE);
                layout_ble_location_permission.setVisibility(View.VISIBLE);
                tv_permission_location.setVisibility(View.GONE);
            }
        }
        // Checked separately from the permission rows, so the permission row and the Bluetooth row
        // can show together.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            line_setting.setVisibility(View.VISIBLE);
            layout_ble_open.setVisibility(View.VISIBLE);
        }

        tv_ble_permission_location_setting.setOnClickListener(v -> {
            JumpPermissionManagement.GoToSetting(activity);
        });
        tv_ble_location_permission_setting.setOnClickListener(v -> {
            JumpPermissionManagement.GoToSetting(activity);
        });
        tvBleOpen.setOnClickListener(v -> {
            pop.dismiss();
            // The dismiss listener also resets alpha; setBlePopWindow then dims the window again
            // for the new sheet.
            setAlpha(activity, 1f);
            setBlePopWindow(activity, enableBluetooth);
        });
        // With the focusable flag set in the constructor, a touch outside closes the sheet, and
        // the dismiss listener restores full opacity.
        pop.setOutsideTouchable(true);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(() -> {
            setAlpha(activity, 1);
        });
        // Dimming comes after showing; every dismissal path goes through the listener, which
        // undoes it.
        setAlpha(activity, 0.5f);
    }

    /**
     * Shows a second sheet whose button launches the system enable request only if the version's
     * key permission is held: BLUETOOTH_SCAN on Android 12 and above, fine location below.
     * Otherwise it shows a toast and the sheet stays open.
     */
    public void setBlePopWindow(Activity activity, ActivityResultLauncher<Intent> enableBluetooth) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.layout_ble_open, null);
        PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvBleOpen = popView.findViewById(R.id.btn_permission_open);

        tvBleOpen.setOnClickListener(v -> {
            if (isAndroid12()) {
                boolean isScanPermission = verifyPermissions(activity, android.Manifest.permission.BLUETOOTH_SCAN);
                if (isScanPermission) {
                    pop.dismiss();
                    setAlpha(activity, 1f);
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    ToastUtils.showShort(activity.getString(R.string.request_ble));
                }

            } else {
                boolean isFineLocationPermission = verifyPermissions(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (isFineLocationPermission) {
                    pop.dismiss();
                    setAlpha(activity, 1f);
                    enableBluetooth.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else {
                    ToastUtils.showShort(activity.getString(R.string.request_ble));
                }
            }
        });
        pop.setOutsideTouchable(true);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(() -> {
            setAlpha(activity, 1);
        });
        setAlpha(activity, 0.5f);
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0.5 half transparent; the
     * sheets use it to dim what lies behind them.
     */
    public static void setAlpha(Activity activity, float ScreenBright) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = ScreenBright;
        activity.getWindow().setAttributes(lp);
    }
}
