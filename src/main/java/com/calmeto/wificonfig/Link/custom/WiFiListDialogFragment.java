/*
 * Wi-Fi picker dialog fragment. The host supplies scan results through setWiFiScanResult, the user
 * taps a row to select a network, and Confirm notifies the listener and dismisses. Refresh only
 * asks the listener for new data, which the host answers by calling setWiFiScanResult to refill
 * the list and notify the adapter. getSSID reports the tapped network's name, or null if none was
 * picked. The listener comes from the host activity on attach or is set directly.
 */
package com.calmeto.wificonfig.Link.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.calmeto.ble.R;
import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.Link.ui.adapter.LinkWiFiAdapter;
import com.calmeto.wificonfig.Link.util.WiFiAdmin;

import java.util.ArrayList;
import java.util.List;

public class WiFiListDialogFragment extends DialogFragment {

    private WiFiListDialogListener mListener;

    private WiFiAdmin wifiAdmin;
    private BaseAdapter wifiAdapter;
    private WifiListBean selectedWiFiInfo;
    /**
     * One list instance handed to the adapter and refilled in place, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<WifiListBean> wiFiScanResult = new ArrayList<>();

    public static WiFiListDialogFragment newInstance() {
        Bundle args = new Bundle();
        WiFiListDialogFragment fragment = new WiFiListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WiFiListDialogListener) {
            // Replaces a listener given earlier through the setter whenever the activity
            // implements the interface.
            mListener = (WiFiListDialogListener) activity;
        }
    }


    public void setWiFiListDialogListener(WiFiListDialogListener listener) {
        mListener = listener;
    }

    /**
     * Still valid while onDialogPositiveClick runs, since dismiss comes after the callback.
     */
    public String getSSID() {
        if (selectedWiFiInfo != null) {
            return selectedWiFiInfo.wifiName;
        } else {
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(requireActivity(), R.style.MessageDialog);

        View view = getActivity().getLayoutInflater().inflate(com.calmeto.smarthotwater.R.layout.link_fragment_dialog_wifi_list, null);

        ListView wifiListView = view.findViewById(com.calmeto.smarthotwater.R.id.lv_wifi);
        wifiAdmin = new WiFiAdmin(getActivity(), "ROUTER");
        // The adapter receives wiFiScanResult itself, so later changes to that list show after
        // notifyDataSetChanged.
        wifiAdapter = new LinkWiFiAdapter(getActivity(), wiFiScanResult);
        wifiListView.setAdapter(wifiAdapter);
        wifiListView.setOnItemClickListener(new ListItemClickListener());

        Button buttonConfirm = view.findViewById(com.calmeto.smarthotwater.R.id.btn_confirm);
        Button buttonRefresh = view.findViewById(com.calmeto.smarthotwater.R.id.btn_refresh);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onDialogPositiveClick(WiFiListDialogFragment.this);
                }
                WiFiListDialogFragment.this.dismiss();
            }
        });

        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Does not touch the list; new rows appear only when the host calls
                    // setWiFiScanResult.
                    mListener.onDialogDataRefreshClick();
                }
            }
        });

        dialog.setContentView(view);

        return dialog;
    }


    public void setWiFiScanResult(List<WifiListBean> scanResult) {
        // Null or empty results are ignored, leaving the previous list on screen. Before
        // onCreateDialog, wifiAdapter is null, but the data is still stored and shows once the
        // adapter is made.
        if (scanResult != null && scanResult.size() > 0) {
            wiFiScanResult.clear();
            wiFiScanResult.addAll(scanResult);

            if (wifiAdapter != null) {
                wifiAdapter.notifyDataSetChanged();
            }

        }
    }

    public interface WiFiListDialogListener {

        public abstract void onDialogPositiveClick(WiFiListDialogFragment dialog);

        public abstract void onDialogNegativeClick(WiFiListDialogFragment dialog);

        public abstract void onDialogDataRefreshClick();
    }


    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Only rows currently on screen are children, so only their buttons are cleared before
            // the tapped one is checked.
            for (int x = 0; x < adapterView.getChildCount(); x++) {//将ListView中的所有Item的RadioButton都置为未选状态
                RadioButton radioButton = (RadioButton) adapterView.getChildAt(x).findViewById(com.calmeto.smarthotwater.R.id.Select_Button);
                radioButton.setChecked(false);
            }
            RadioButton radioButton = (RadioButton) view.findViewById(com.calmeto.smarthotwater.R.id.Select_Button);
            radioButton.setChecked(true);//将点击的那一项RadioButton置为选中状态

            // The selection is taken by position from the backing list; a later setWiFiScanResult
            // does not clear it.
            selectedWiFiInfo = wiFiScanResult.get(i);

        }

    }

}
