/*
 * Asks the collector for the networks it sees when opened and on each refresh tap, and rebuilds
 * the list from each answer, which arrives as a String event on the main thread. A one-second link
 * check runs alongside. A tap on a network, the finish button or a dropped link each call stop(),
 * which cancels the check and leaves the bus, and then report through the matching listener.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.ble.adapter.WiFiListAdapter;
import com.calmeto.ble.util.BleUtils;
import com.calmeto.smarthotwater.R;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Step 3 of the WiFi set-up in a popup: the networks the collector sees (AT+INTPARA49?); a tap
 * hands the name back. It gives up (finish) when the Bluetooth link drops.
 */
public class BleWiFiListView extends LinearLayout {
    private final BleDevice bleDevice;
    private final PopViewListener popViewListener;
    /**
     * Holds only the names from the latest answer; each answer clears it before filling it again.
     */
    private final List<String> wifiNames = new ArrayList<>();
    private final WiFiListAdapter adapter = new WiFiListAdapter(wifiNames);
    private final RecyclerView list;
    private final View noData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable linkCheck = new Runnable() {
        @Override
        public void run() {
            // Checked every second, starting one second after opening. A lost link reports finish,
            // while the finish button reports close.
            if (!BleManager.getInstance().isConnected(bleDevice)) {
                stop();
                popViewListener.finish();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public BleWiFiListView(Activity context, BleDevice bleDevice, SelectItemListener selectItemListener, PopViewListener popViewListener) {
        super(context);
        this.bleDevice = bleDevice;
        this.popViewListener = popViewListener;
        LayoutInflater.from(context).inflate(R.layout.pop_ble_wifi_list, this, true);
        list = findViewById(R.id.rv_router);
        noData = findViewById(R.id.cl_no_data_layout);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // stop() runs before the name is handed back, so answers that come later no longer
            // change the list.
            stop();
            selectItemListener.selectItem(wifiNames.get(position));
        });
        findViewById(R.id.finish).setOnClickListener(v -> {
            stop();
            popViewListener.close();
        });
        // Refresh only sends the question again; the list changes when the answer arrives.
        findViewById(R.id.tv_refresh).setOnClickListener(v -> ask());
        EventBus.getDefault().register(this);
        handler.postDelayed(linkCheck, 1000);
        ask();
    }

    private void ask() {
        BleUtils.getInstance().sendDirective(bleDevice, "AT+INTPARA49?", null);
    }

    /** "AT+INTPARA:49,[ssid,rssi],[ssid,rssi]…": the names between the brackets. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (!message.contains("AT+INTPARA:49")) {
            return;
        }
        wifiNames.clear();
        // Takes the text from the first '[' to the last ']':
        // "AT+INTPARA:49,[Home,-50],[Office,-70]" gives "Home,-50],[Office,-70", which splits into
        // two entries named Home and Office.
        int start = message.indexOf('[');
        int end = message.lastIndexOf(']');
        // An answer without brackets leaves the list empty, and the no-data view shows.
        if (start >= 0 && end > start) {
            for (String entry : message.substring(start + 1, end).split("],\\[")) {
                String name = entry.split(",")[0];
                // An entry that starts with a comma has an empty name and is skipped.
                if (!TextUtils.isEmpty(name)) {
                    wifiNames.add(name);
                }
            }
        }
        list.setVisibility(wifiNames.isEmpty() ? GONE : VISIBLE);
        noData.setVisibility(wifiNames.isEmpty() ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancels the link check and leaves the bus; the isRegistered check makes a second call do
     * nothing.
     */
    private void stop() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface SelectItemListener {
        void selectItem(String wifi);
    }
}
