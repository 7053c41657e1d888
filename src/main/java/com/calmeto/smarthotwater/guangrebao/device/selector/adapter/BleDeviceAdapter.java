/*
 * Binds Bluetooth device entries into rows that show the device's name, its PN and a status. The
 * status comes from the NetWorkFailInfo records that SharedPreferencesUtils.getBeanData returns
 * for the key "pn_list", matched to the row by PN. The records are read again on every bind, so
 * notifying the adapter shows the latest saved results.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.SharedPreferencesUtils;
import com.calmeto.smarthotwater.guangrebao.device.bean.NetWorkFailInfo;

import java.util.List;

public class BleDeviceAdapter extends BaseQuickAdapter<BtParseInfo, BaseViewHolder> {
    /**
     * Used for the record lookup and for every string, color and drawable the rows show.
     */
    private Context mContext;

    public BleDeviceAdapter(Context context, List<BtParseInfo> data) {
        super(R.layout.item_ble_device, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BtParseInfo item) {
        // Read once per bound row, not once per list.
        List<NetWorkFailInfo> dataList = SharedPreferencesUtils.getBeanData(mContext, "pn_list", NetWorkFailInfo.class);
        // With no records, the status text and state image are hidden and the add icon is shown.
        if (dataList == null || dataList.size() == 0) {
            helper.setGone(R.id.tv_device_state, true);
            helper.setGone(R.id.img_state, true);
            helper.setImageDrawable(R.id.img_device_state, ContextCompat.getDrawable(mContext, R.mipmap.icon_add_device));
        } else {
            // The first entry whose pnCode equals the device's local PN decides the row, and later
            // duplicates are ignored. Without a match, the row is shown as with no saved results.
            boolean matched = false;
            for (int i = 0; i < dataList.size(); i++) {
                if (item.getLocalPN().equals(dataList.get(i).pnCode)) {
                    // State 4 hides both the text and the state image, state 3 hides only the
                    // image, and states 0, 1 and 2 show both.
                    helper.setGone(R.id.tv_device_state, dataList.get(i).state == 4);
                    helper.setGone(R.id.img_state, dataList.get(i).state == 4 || dataList.get(i).state == 3);
                    // Only states 0 and 3 replace the device image, and only state 3 sets a text
                    // color; state 3 shows the success text in color_5B8FF9.
                    if (dataList.get(i).state == 0) {
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.add_device_not_device));
                        helper.setImageDrawable(R.id.img_device_state, ContextCompat.getDrawable(mContext, R.mipmap.remember_pwd));
                    } else if (dataList.get(i).state == 1) {
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.router_not_wifi));
                    } else if (dataList.get(i).state == 2) {
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.router_not_cloud));
                    } else if (dataList.get(i).state == 3) {
                        helper.setText(R.id.tv_device_state, mContext.getString(R.string.add_success));
                        helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.color_5B8FF9));
                        helper.setImageDrawable(R.id.img_device_state, ContextCompat.getDrawable(mContext, R.mipmap.remember_pwd));
                    }
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                helper.setGone(R.id.tv_device_state, true);
                helper.setGone(R.id.img_state, true);
                helper.setImageDrawable(R.id.img_device_state, ContextCompat.getDrawable(mContext, R.mipmap.icon_add_device));
            }
        }

        // Name and PN are set on every path, whatever the status.
        helper.setText(R.id.tv_device_name, item.getLocalName());
        helper.setText(R.id.tv_mac_address_detail, item.getLocalPN());
    }

}
