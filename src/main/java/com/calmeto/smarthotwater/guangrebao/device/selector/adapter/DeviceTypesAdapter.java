/*
 * Shows device-type rows whose mark, text color and background follow each record's isSelected
 * flag. upData makes one record the only selected one, copies its name into a given TextView and
 * redraws every row. convert picks the Chinese name when the system language code equals
 * Locale.CHINA's "zh" and the English name otherwise.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.network.utils.EmptyUtil;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.RecordsBean;

import java.util.List;
import java.util.Locale;

/**
 * @ClassName DeviceTypesAdapter
 * @Description 设备类型适配器
 */
public class DeviceTypesAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    private Context mContext;
    public DeviceTypesAdapter(Context mContext, List<RecordsBean> data) {
        super(R.layout.item_device_type, data);
        this.mContext = mContext;
    }

    /**
     * dataBeans should be this adapter's own list for the redraw to show the change, and position
     * must be a valid index in it.
     */
    public void upData(List<RecordsBean> dataBeans,TextView textView, int position) {
        // Clears every flag before setting one, so exactly one record ends up selected.
        for (RecordsBean recordsBean : dataBeans) {
            recordsBean.isSelected = false;
        }
        if (!EmptyUtil.isEmpty(dataBeans)) {
            dataBeans.get(position).isSelected = true;
        }
        // Here the name depends on LanguageUtil.checkLanguageZh(), not on the system language
        // check that convert uses.
        textView.setText(LanguageUtil.checkLanguageZh() ? dataBeans.get(position).typename : dataBeans.get(position).etypename);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        helper.setVisible(R.id.view_select, item.isSelected);
        helper.setText(R.id.tv_device_type_name, LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.CHINA.getLanguage()) ? item.typename : item.etypename);
        helper.setTextColor(R.id.tv_device_type_name, item.isSelected ? ContextCompat.getColor(mContext, R.color.color_008860) : ContextCompat.getColor(mContext, R.color.color_707973));
        helper.setBackgroundColor(R.id.cl_type, item.isSelected ? ContextCompat.getColor(mContext, R.color.color_33008860) : ContextCompat.getColor(mContext, R.color.color_transparency));
    }


}
