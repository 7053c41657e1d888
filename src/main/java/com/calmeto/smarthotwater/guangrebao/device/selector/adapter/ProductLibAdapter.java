/*
 * Shows a two-level list: each row holds a device type name and a nested RecyclerView of that
 * group's products. A tap in any nested list reaches the one listener set here, with the product's
 * brand name, id, protocol and position.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.bean.ProtocolIndustryList;

import java.util.List;

public class ProductLibAdapter extends BaseQuickAdapter<ProtocolIndustryList.ProtocolIndustryInfo, BaseViewHolder> {
    public Context context;

    public ProductLibAdapter(Context context, List<ProtocolIndustryList.ProtocolIndustryInfo> data) {
        super(R.layout.item_product_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolIndustryList.ProtocolIndustryInfo item) {
        helper.setText(R.id.tv_device_type, item.deviceTypeName);
        RecyclerView recyclerView = helper.findView(R.id.rv_item_product);
        // A new nested adapter is built on each bind, and its click lambda captures this row's
        // item.
        ProductLibItemAdapter adapter = new ProductLibItemAdapter(context, item.productInfo);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (listener != null) {
                // The position is the index within the nested list, so the third product of any
                // group reports 2.
                listener.setItemClickListener(item.productInfo.get(position).brandName, item.productInfo.get(position).id,
                        item.productInfo.get(position).protocol, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Read when a product is tapped, so it may be set after rows are already bound.
     */
    private ProductItemClickListener listener;

    public void setOnItemClickListener(ProductItemClickListener listener) {
        this.listener = listener;
    }

    public interface ProductItemClickListener {
        void setItemClickListener(String brandName, int id, int protocol,int position);
    }
}
