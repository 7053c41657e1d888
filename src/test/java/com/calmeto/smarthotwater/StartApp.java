package com.calmeto.smarthotwater;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.login.util.Shutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.cloud.CloudServer;
import stubs.cloud.Devices;
import stubs.heater.Heater;

/**
 * The README's start command. Robolectric builds HotApplication from the manifest; the cloud
 * stand-in starts and the app is pointed at it; the launcher activity opens. Then the steps of
 * -Dsteps run one by one, each followed by the screen's visible texts; the last screen is saved as
 * target/screen.png (and a dialog over it as target/dialog.png).
 *
 * -Daccount=name:password[:phone[:email[:project]]] creates an account on the stand-in first, and
 * -Ddevices=SN:PN:NAME[,...] gives it heaters. -Dheaters=PN:NAME[:SSID=PASSWORD,...][;...] puts
 * stand-in heaters within Bluetooth reach (and known to the cloud), each seeing those WiFi networks;
 * -Ddevcode=0 has the cloud give them no known device code, so the app asks for the product.
 * -Dcollector=PN:SSID starts a stand-in WiFi collector on this machine and puts the phone on its network.
 * -Dsteps="type:et_user_id=demo;click:tv_login;tap:Agree;wait:3000;back;shot:login"
 *   type:ID=TEXT fills a field ({code:TARGET} is the last code sent to a phone or address),
 *   click:ID taps a view by id name, tap:TEXT taps the view showing that text (on a list, picks
 *   that row), wait:MS lets that much time pass, scan:TEXT holds a QR code of TEXT before the
 *   camera, back presses back (closing a popup or dialog first), shot:NAME saves target/NAME.png
 *   (and a popup over the screen as target/NAME-popup.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            String[] a = account.split(":");
            CloudServer.Account created = host.cloud.addAccount(a[0], a.length > 2 && !a[2].isEmpty() ? a[2] : null, a.length > 3 && !a[3].isEmpty() ? a[3] : null, Shutil.encryptToSHA(a[1]));
            if (a.length > 4) {
                host.cloud.addProject(created, a[4]);
            }
            for (String device : System.getProperty("devices", "").split(",")) {
                String[] d = device.split(":");
                if (d.length == 3) {
                    created.devices.add(Devices.heater(d[0], d[1], d[2]));
                }
            }
        }
        for (String heater : System.getProperty("heaters", "").split(";")) {
            String[] h = heater.split(":", 3);
            if (h.length >= 2) {
                Heater heaterNearby = Heater.nearby(h[0], h[1], h.length > 2 ? h[2].split(",") : new String[0]);
                // One that sees WiFi networks is a WiFi collector to the cloud.
                host.cloud.catalog.collector(heaterNearby.pn, Integer.getInteger("devcode", heaterNearby.devcode)).transmissionMode = h.length > 2 ? "Wi-Fi" : "4G";
            }
        }
        String[] wifiCollector = System.getProperty("collector", "").split(":");
        stubs.collector.WifiCollector collector = null;
        org.robolectric.android.controller.ServiceController<?> link = null;
        if (wifiCollector.length == 2) {
            collector = new stubs.collector.WifiCollector(wifiCollector[0], new Heater(wifiCollector[0], "Heater")).start();
            host.joinWifi(wifiCollector[1]);
            link = host.runService(com.calmeto.wificonfig.Link.service.ModbusTCPService.class);
        }
        System.out.println("cloud stand-in at " + host.cloud.url());
        host.launch();
        show(host, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            String[] s = step.trim().split(":", 2);
            switch (s[0]) {
                case "type": {
                    String[] kv = s[1].split("=", 2);
                    String value = kv[1].startsWith("{code:") ? host.cloud.codeFor(kv[1].substring(6, kv[1].length() - 1)) : kv[1];
                    host.type(kv[0], value);
                    break;
                }
                case "click": host.click(s[1]); break;
                case "tap": host.clickText(s[1]); break;
                case "wait": host.waitReal(Integer.parseInt(s[1])); break;
                case "scan": com.huawei.hms.hmsscankit.RemoteView.pointAt(Host.qrCode(s[1])); host.settle(); break;
                case "back": host.back(); break;
                case "shot":
                    save(host.top().getWindow().getDecorView(), new File("target/" + s[1] + ".png"));
                    if (Host.popup() != null) {
                        save(Host.popup().getRootView(), new File("target/" + s[1] + "-popup.png"));
                    }
                    break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            show(host, step);
        }
        save(host.top().getWindow().getDecorView(), new File("target/screen.png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), new File("target/dialog.png"));
        }
        host.cloud.stop();
        if (collector != null) {
            collector.stop();
            link.destroy();
        }
    }

    static void show(Host host, String step) {
        Activity top = host.top();
        System.out.println("== after " + step + ": " + (top == null ? "no screen" : top.getClass().getName()));
        if (top == null) {
            return;
        }
        printTexts(top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (Host.popup() != null) {
            System.out.println("-- popup");
            printTexts(Host.popup());
        }
        if (Host.toast() != null) {
            System.out.println("-- toast: " + Host.toast());
        }
    }

    static void printTexts(View view) {
        // Only what is on screen: hidden views and the pages of other tabs are left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
