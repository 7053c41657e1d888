/*
 * Shows brand rows with the name, a check image and a divider; the selection comes from each
 * item's isSelect flag, which this adapter never changes.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandList;

import java.util.List;

public class BrandSelectAdapter extends BaseQuickAdapter<DeviceBrandList.DeviceBrand, BaseViewHolder> {
    public Context context;
    public BrandSelectAdapter(int layout_id, List<DeviceBrandList.DeviceBrand> data, Context context) {
        super(layout_id, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBrandList.DeviceBrand item) {
        helper.setVisible(R.id.img_select,item.isSelect());
        // The divider is hidden only on the last position: with 5 items, position 4 equals
        // getItemCount() - 1.
        helper.setVisible(R.id.view_line,helper.getAbsoluteAdapterPosition() != getItemCount()-1);
        TextView tv_device_type_name=(TextView)helper.getView(R.id.tv_brand_name);
        tv_device_type_name.setText(item.getProductBrandName());
        // A selected brand's name is drawn in color_008860 and any other in color_404943.
        tv_device_type_name.setTextColor(item.isSelect() ? ContextCompat.getColor(context,R.color.color_008860) : ContextCompat.getColor(context,R.color.color_404943));

    }

}
