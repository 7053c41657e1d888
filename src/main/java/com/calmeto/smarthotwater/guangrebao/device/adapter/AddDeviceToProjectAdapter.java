/*
 * Binds each project choice row to a radio-style icon and the project name, drawing the checked or
 * unchecked icon from the item's checked flag.
 */
package com.calmeto.smarthotwater.guangrebao.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.bean.AddDeviceToProjectItemData;

import java.util.List;

public class AddDeviceToProjectAdapter extends BaseQuickAdapter<AddDeviceToProjectItemData, BaseViewHolder> {
    public AddDeviceToProjectAdapter(int layoutResId, List<AddDeviceToProjectItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddDeviceToProjectItemData item) {
        ImageView ivProject = helper.getView(R.id.iv_project);
        TextView tvProject = helper.getView(R.id.tv_project);
        // Both branches set the image, so a recycled row never keeps the previous item's check
        // state.
        if (item.isChecked()) {
            ivProject.setImageResource(R.drawable.radio_button_green_check);
        } else {
            ivProject.setImageResource(R.drawable.radio_button_green_un_check);
        }
        tvProject.setText(item.getParametersName());
    }
}
