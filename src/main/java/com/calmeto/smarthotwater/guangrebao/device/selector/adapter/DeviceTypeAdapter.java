/*
 * Shows device-type rows whose text, color and background follow each item's isSelected flag,
 * which is set elsewhere.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceTypeList;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceTypeList.DeviceType, BaseViewHolder> {
    public Context context;
    public DeviceTypeAdapter(List<DeviceTypeList.DeviceType> data, Context context) {
        super(R.layout.item_device_type, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeList.DeviceType item) {
        helper.setVisible(R.id.view_select, item.isSelected());
        TextView tv_device_type_name=(TextView)helper.getView(R.id.tv_device_type_name);
        ConstraintLayout cl_type=(ConstraintLayout)helper.getView(R.id.cl_type);
        // Uses the Chinese name when LanguageUtil.checkLanguageZh() is true and the Ename field
        // otherwise.
        tv_device_type_name.setText(LanguageUtil.checkLanguageZh() ? item.getDeviceTypeName() : item.getDeviceTypeEname());
        // Selected rows get color_008860 text, the others color_707973.
        tv_device_type_name.setTextColor(item.isSelected() ? ContextCompat.getColor(context,R.color.color_008860) : ContextCompat.getColor(context,R.color.color_707973));
        // Selected rows get a color_33008860 background, the others color_transparency, so a
        // recycled row loses its old highlight.
        cl_type.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(context,R.color.color_33008860) : ContextCompat.getColor(context,R.color.color_transparency));
    }

}
