/*
 * Shows product rows with the product's name, device type, brand and an image loaded with Glide.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.base.constants.ConstantsUrl;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceStorageList;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<DeviceStorageList.DeviceStorage, BaseViewHolder> {
    public Context context;
    public ProductAdapter(List<DeviceStorageList.DeviceStorage> data, Context context) {
        super(R.layout.item_product, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceStorageList.DeviceStorage item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_product_model, item.getDeviceTypeName());
        helper.setText(R.id.tv_product_firm, item.getProductBrand());
        // The image path is appended to ConstantsUrl.IMG_URL, so "a/b.png" loads from IMG_URL +
        // "a/b.png".
        String url = ConstantsUrl.IMG_URL + item.getProductImg();
        // If loading fails, the generic device icon is shown; AUTOMATIC lets Glide choose what to
        // cache on disk.
        Glide.with(context).load(url).error(R.mipmap.icon_currency_device).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.img_product_icon));
    }

}
