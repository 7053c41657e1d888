/*
 * Binds each LanguageInfo to a list row: the label goes into the text view, and the icon view
 * shows a check image only for the selected entry.
 */
package com.calmeto.smarthotwater.guangrebao;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;

import java.util.List;

public class MoreLanguageAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {


    public MoreLanguageAdapter(int layoutResId, List<LanguageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        ImageView language = helper.getView(R.id.iv_language);
        // The drawable is cleared explicitly because recycled rows would otherwise keep an earlier
        // row's check image.
        if(item.select){
            language.setImageResource(R.mipmap.icon_language_select);
        }else{
            language.setImageDrawable(null);
        }
        helper.setText(R.id.tv_language,item.language);
    }
}
