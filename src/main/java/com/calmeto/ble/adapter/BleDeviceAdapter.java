package com.calmeto.ble.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.ble.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;

import java.util.List;

/**
 * The heaters found by a scan: name and PN. The list passed in is the adapter's own, so the
 * screen's changes to it show after notifyDataSetChanged.
 */
public class BleDeviceAdapter extends BaseQuickAdapter<BtParseInfo, BaseViewHolder> {

    public BleDeviceAdapter(Context context, List<BtParseInfo> list) {
        super(R.layout.item_ble_choose_device, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtParseInfo item) {
        holder.setText(R.id.tv_name, item.getLocalName());
        holder.setText(R.id.tv_pn, item.getLocalPN());
    }

    /** Shows the linked-device panel while one of the listed devices is connected. */
    public void showLayout(ConstraintLayout linkedPanel, List<BtParseInfo> list) {
        for (BtParseInfo info : list) {
            if (BleManager.getInstance().isConnected(info.getBleDevice())) {
                linkedPanel.setVisibility(View.VISIBLE);
                return;
            }
        }
        linkedPanel.setVisibility(View.GONE);
    }
}
