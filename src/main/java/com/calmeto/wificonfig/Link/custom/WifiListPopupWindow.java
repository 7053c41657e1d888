/*
 * Popup-window version of the Wi-Fi picker, built fully in the constructor from a given result
 * list. Confirm calls the listener's positive callback with the popup and closes it. Refresh only
 * asks the listener for new data, which the caller pushes back through setWiFiScanResult. A row
 * tap checks that row's radio button and records the network, which getSsid then reads. The popup
 * is 8/11 of the screen width and as tall as its content.
 */
package com.calmeto.wificonfig.Link.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.Link.ui.adapter.LinkWiFiAdapter;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.List;

public class WifiListPopupWindow extends PopupWindow {

    private View parentView;
    private View viewTop;
    private Button btnRefresh;
    private Button btnConfirm;
    private ListView wifiLv;
    private WiFiAdmin wifiAdmin;
    private BaseAdapter wifiAdapter;
    private List<WifiListBean> wiFiScanResult = new ArrayList<>();
    private Context context;
    private WiFiListDialogListener listener;
    private WifiListBean selectedWiFiInfo;

    public WifiListPopupWindow(Context context, List<WifiListBean> WiFiScanResult, WiFiListDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        if (WiFiScanResult != null) {
            // Keeps the caller's list itself, not a copy, so the clear and addAll in
            // setWiFiScanResult also change the caller's list.
            wiFiScanResult = WiFiScanResult;
        }
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 11 = 98, times 8 =
        // 784 pixels.
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels / 11 * 8);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        parentView = LayoutInflater.from(context).inflate(R.layout.link_fragment_dialog_wifi_list, null);
        this.setContentView(parentView);
        wifiLv = parentView.findViewById(R.id.lv_wifi);
        btnConfirm = parentView.findViewById(R.id.btn_confirm);
        btnRefresh = parentView.findViewById(R.id.btn_refresh);
        wifiAdmin = new WiFiAdmin(context, "ROUTER");
        wifiAdapter = new LinkWiFiAdapter(context, wiFiScanResult);
        wifiLv.setAdapter(wifiAdapter);
        // Row taps update selectedWiFiInfo, which Confirm's listener can then read.
        wifiLv.setOnItemClickListener(new WifiListPopupWindow.ListItemClickListener());

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener runs before dismiss, so getSsid still returns the tapped
                    // network inside the callback.
                    listener.onDialogPositiveClick(WifiListPopupWindow.this);
                }
                dismiss();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogDataRefreshClick();
                }
            }
        });
    }

    /**
     * Null until a row has been tapped.
     */
    public String getSsid() {
        if (selectedWiFiInfo != null) {
            return selectedWiFiInfo.wifiName;
        } else {
            return null;
        }
    }

    public void setWiFiScanResult(List<WifiListBean> scanResult) {
        // Ignores null or empty results, so an empty rescan does not wipe the shown list.
        if (scanResult != null && scanResult.size() > 0) {
            wiFiScanResult.clear();
            wiFiScanResult.addAll(scanResult);

            if (wifiAdapter != null) {
                wifiAdapter.notifyDataSetChanged();
            }

        }
    }

    public interface WiFiListDialogListener {

        public abstract void onDialogPositiveClick(WifiListPopupWindow popup);

        public abstract void onDialogNegativeClick(WifiListPopupWindow popup);

        public abstract void onDialogDataRefreshClick();
    }


    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Clears only the visible rows' radio buttons, then checks the tapped one.
            for (int x = 0; x < adapterView.getChildCount(); x++) {//将ListView中的所有Item的RadioButton都置为未选状态
                RadioButton radioButton = (RadioButton) adapterView.getChildAt(x).findViewById(R.id.Select_Button);
                radioButton.setChecked(false);
            }
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.Select_Button);
            radioButton.setChecked(true);//将点击的那一项RadioButton置为选中状态

            // Position i indexes the same list the adapter shows.
            selectedWiFiInfo = wiFiScanResult.get(i);

        }

    }

}
