/*
 * Binds each product-library entry to an item_product_lib row: brand and product name as text, and
 * the cover picture loaded by Glide. The picture address is ConstantsUrl.IMG_URL followed by
 * productCoverImg.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The products of one device type: picture, brand and name. */
public class ProductLibItemAdapter extends BaseQuickAdapter<ProtocolIndustryList.IndustryInfo, BaseViewHolder> {
    /**
     * Used only as the context for Glide loads.
     */
    private final Context context;

    public ProductLibItemAdapter(Context context, List<ProtocolIndustryList.IndustryInfo> list) {
        super(R.layout.item_product_lib, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProtocolIndustryList.IndustryInfo item) {
        holder.setText(R.id.tv_product_firm, item.brandName);
        holder.setText(R.id.tv_product_name, item.productName);
        ImageView picture = holder.getView(R.id.img_product_icon);
        // The app logo shows while loading; a null productCoverImg yields the base URL followed by
        // the text null, as Java string concatenation writes it.
        Glide.with(context).load(ConstantsUrl.IMG_URL + item.productCoverImg).placeholder(R.drawable.ic_app_logo).into(picture);
    }
}
