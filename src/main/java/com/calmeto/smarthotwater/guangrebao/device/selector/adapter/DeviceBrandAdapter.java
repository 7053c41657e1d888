/*
 * Shows one row per device brand, with the brand name as both texts.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandInfo;

import java.util.List;

public class DeviceBrandAdapter extends BaseQuickAdapter<DeviceBrandInfo.DeviceBrand, BaseViewHolder> {
    public DeviceBrandAdapter(List<DeviceBrandInfo.DeviceBrand> list) {
        super(R.layout.device_brand_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBrandInfo.DeviceBrand item) {
        // Both views get the same brandName value.
        helper.setText(R.id.green_icon, item.brandName);
        helper.setText(R.id.device_brnd, item.brandName);
    }
}
