/*
 * Holds a context and a list of scanned Wi-Fi entries. For each requested row it inflates a Wi-Fi
 * list dialog layout and keeps its confirm and refresh buttons in a holder stored as the view's
 * tag.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.bean.WifiListBean;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private class ViewHolder {
        Button btnRefresh;
        Button btnConfirm;
        ListView wifiListView;
    }

    /**
     * The constructor replaces this empty list with its argument.
     */
    private List<WifiListBean> wiFiScanResult = new ArrayList<>();

    private Context context;

    public WifiListAdapter(Context context, List<WifiListBean> wiFiScanResult) {
        this.context = context;
        this.wiFiScanResult = wiFiScanResult;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no view to reuse, inflate the layout and store the two button references in a new
        // holder set as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.link_fragment_dialog_wifi_list, null, false);
            holder.btnConfirm = convertView.findViewById(R.id.btn_confirm);
            holder.btnRefresh = convertView.findViewById(R.id.btn_refresh);
            convertView.setTag(holder);
        } else {
            // A reused view already carries its holder, so the buttons are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        WifiListBean wifiListBean;
        // An out-of-range position or a null list is caught and printed instead of thrown, and the
        // view is still returned.
        try {
            wifiListBean = wiFiScanResult.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
