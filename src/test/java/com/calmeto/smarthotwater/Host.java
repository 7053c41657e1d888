package com.calmeto.smarthotwater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.network.utils.SharedPrefrenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.cloud.CloudServer;

/**
 * Runs the app as a person would under Robolectric: points it at the stand-ins with the code's own
 * settings, launches the screens it starts, and finds, taps and fills views by their id names.
 */
public class Host {
    public final Context app = RuntimeEnvironment.getApplication();
    public final CloudServer cloud;
    private final Deque<Activity> stack = new ArrayDeque<>();
    /** For a screen started for a result: who started it, and with what. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    /** Each open screen's lifecycle, and the screens paused under another. */
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();
    private final java.util.Set<Activity> paused = new java.util.HashSet<>();

    public Host() throws Exception {
        // Preferences and hosts are statics that outlive one test in the same sandbox.
        for (String name : new String[]{"sp", "ble_sp"}) {
            Field f = SharedPrefrenceUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // The last tap's time, against a clock that starts again with each test.
        Field lastClick = com.calmeto.login.util.ToolUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
        cloud = new CloudServer();
        // The phone's Bluetooth is on and the user allows the app Bluetooth and location; no
        // stand-in heater is within reach until a test or the start command adds one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.clj.fastble.BleManager.removeAllPeripherals();
        com.clj.fastble.BleManager.getInstance().destroy();
        SharedPrefrenceUtils.saveBoolean(app, SpConfig.IS_TEST, true);
        SharedPrefrenceUtils.saveBoolean(app, SpConfig.IS_DEVELOP, false);
        ConstantsUrl.TestServer = ConstantsUrl.V2PHONE_TEXT = ConstantsUrl.V2EMAIL_TEXT = ConstantsUrl.IMG_URL = cloud.url();
        // Requests run where they are made and countdowns on the main looper, so Robolectric's clock drives both.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> AndroidSchedulers.mainThread());
    }

    /**
     * Puts the phone on a WiFi network whose DHCP server (where the app looks for the collector)
     * is this machine, as joining a collector's network in the phone's settings would.
     */
    public void joinWifi(String ssid) throws Exception {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setSupplicantState(android.net.wifi.SupplicantState.COMPLETED);
        shadowOf(info).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        dhcp.serverAddress = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /**
     * Runs the service as the system would for the app: created now, and handed to whoever binds
     * it. The returned controller destroys it.
     */
    public <T extends android.app.Service> org.robolectric.android.controller.ServiceController<T> runService(Class<T> type) {
        org.robolectric.android.controller.ServiceController<T> service = Robolectric.buildService(type).create();
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, type), service.get().onBind(new Intent(app, type)));
        return service;
    }

    /** Opens the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        open(new Intent().setClassName(app, name));
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The opener is paused while the new screen shows over it.
            if (!stack.isEmpty() && paused.add(top())) {
                controllers.get(top()).pause();
            }
            org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(c, intent).setup().visible();
            stack.push(controller.get());
            controllers.put(top(), controller);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return top();
    }

    public Activity top() {
        return stack.peek();
    }

    /** Lets posted work run, then opens the screens that were started and drops the finished ones. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity caller = top();
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
                open(next);
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    callers.put(top(), new Object[]{caller, forResult.intent});
                }
                settle();
                return;
            }
            if (!stack.isEmpty() && stack.peek().isFinishing()) {
                // A finished screen hands its result to the one that started it for a result.
                Activity done = stack.pop();
                Object[] caller = callers.remove(done);
                if (caller != null && !((Activity) caller[0]).isFinishing()) {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                org.robolectric.android.controller.ActivityController<?> finished = controllers.remove(done);
                if (!paused.remove(done)) {
                    finished.pause();
                }
                continue;
            }
            // The screen below a finished one is resumed.
            if (!stack.isEmpty() && paused.remove(top())) {
                controllers.get(top()).resume();
                continue;
            }
            return;
        }
    }

    /** Moves Robolectric's clock on, running what falls due (countdowns, delayed posts). */
    public void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Lets real time pass as well, for screens that count with their own timer thread (the WiFi
     * join's progress): the clock and the wall clock move on together, a tenth of a second at a time.
     */
    public void waitReal(int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** The content of the popup window showing over the screen, or null. */
    public static View popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) {
            return null;
        }
        Activity owner = owner(p.getContentView().getContext());
        return owner != null && owner.isFinishing() ? null : p.getContentView();
    }

    /** The screen that a popup's or a dialog's context belongs to, or null. */
    private static Activity owner(Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public <T extends View> T view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = popup() != null ? popup().findViewById(id) : null;
        if (v == null && dialog != null && dialog.isShowing()) {
            v = dialog.findViewById(id);
        }
        if (v == null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return (T) v;
    }

    /** Taps a view; a disabled one ignores the tap, as on a phone. */
    public void click(String idName) {
        View v = view(idName);
        if (!v.isEnabled()) {
            System.out.println("(" + idName + " is disabled)");
            return;
        }
        v.performClick();
        settle();
        // ButterKnife's debouncer re-enables clicks from a post to the main looper.
        wait(1100);
    }

    /** Taps the view that shows this text, in a dialog or popup over the screen, or on the screen. */
    public void clickText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = popup() != null ? withText(popup(), text) : null;
        if (v == null && dialog != null && dialog.isShowing()) {
            v = withText(dialog.getWindow().getDecorView(), text);
        }
        if (v == null) {
            v = withText(top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // A finger lands on the text; the tap goes to the nearest view that takes taps, or picks
        // the row of a list that the text is on.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
        wait(1100);
    }

    /** Back closes a popup or a dialog over the screen first, and only then the screen. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup() != null) {
            shadowOf((android.app.Application) app).getLatestPopupWindow().dismiss();
        } else if (dialog != null && dialog.isShowing() && owner(dialog.getContext()) == top()) {
            dialog.onBackPressed();
        } else if (xPopup() != null) {
            xPopup().dismiss();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** An XPopup showing over the screen's content, or null. */
    private com.lxj.xpopup.core.BasePopupView xPopup() {
        ViewGroup content = top().findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof com.lxj.xpopup.core.BasePopupView ? (com.lxj.xpopup.core.BasePopupView) last : null;
    }

    public void type(String idName, String text) {
        this.<TextView>view(idName).setText(text);
        settle();
    }

    public String text(String idName) {
        return this.<TextView>view(idName).getText().toString();
    }

    /** A QR code of the text, as the camera or a picture would show it. */
    public static android.graphics.Bitmap qrCode(String text) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The text of the last toast, whether the app made it with Toast or utilcode's ToastUtils. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || t.getView() == null ? text : texts(t.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
