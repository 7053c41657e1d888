/*
 * Binds each protocol record to an item_protocol row that shows only its proname; devcode, codehex
 * and baudrate are not displayed.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.adapter;

import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.ProtocolInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The protocols of a brand, by name. */
public class ProtocolAdapter extends BaseQuickAdapter<ProtocolInfo.RecordsBean, BaseViewHolder> {

    /**
     * The row layout is fixed to item_protocol; the list given becomes the adapter's data.
     */
    public ProtocolAdapter(List<ProtocolInfo.RecordsBean> list) {
        super(R.layout.item_protocol, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProtocolInfo.RecordsBean item) {
        holder.setText(R.id.protocol_name, item.proname);
    }
}
