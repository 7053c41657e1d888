/*
 * Lists error codes for a protocol id and tag, each row showing a localized name with the entry's
 * subtitle as its value. The list is filled once in the constructor from
 * ProtocolUtils.getErrorCode and only read afterwards. Every row is inflated anew.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.base.protocol.ProtocolUtils;
import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.ProTitle;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProErrorCodeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created at declaration so the constructor can append to it; its elements are read back as
     * ProRoot.
     */
    private List<Object> list = new ArrayList<Object>();

    public ProErrorCodeAdapter(Context context, String proID, String errorCodeTag) {
        this.context = context;
        // The elements are copied in once, so later changes to the list getErrorCode returned do
        // not reach this adapter.
        this.list.addAll(ProtocolUtils.getErrorCode(context, proID, errorCodeTag));
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null)
            return null;
        else
            return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView paramName;
        TextView paramValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.link_param_list_item, null);
        holder.paramName = convertView.findViewById(R.id.param_list_item_textview_paramname);
        holder.paramValue = convertView.findViewById(R.id.param_list_item_textview_paramvalue);
        // Made visible on every row because the value column carries the entry's subtitle.
        holder.paramValue.setVisibility(View.VISIBLE);
        convertView.setTag(holder);

        // Each element must be a ProRoot; any other type throws ClassCastException here.
        ProRoot proRoot = (ProRoot) this.list.get(position);
        ProTitle title = proRoot.getTitle();
        String string = null;
        // Picks zh_cn when Utils.isZh returns 0 and en_us otherwise, dropping to base when that
        // text is empty and to "--" when base is empty too. For example, an en_us of "Low water"
        // wins over base whenever isZh is not 0.
        if (Utils.isZh(context) == 0) {
            if (TextUtils.isEmpty(title.getZh_cn()))
                string = title.getBase();
            else
                string = title.getZh_cn();
        } else {
            if (TextUtils.isEmpty(title.getEn_us()))
                string = title.getBase();
            else
                string = title.getEn_us();
        }

        if (!TextUtils.isEmpty(string))
            holder.paramName.setText(string);
        else
            holder.paramName.setText("--");


        holder.paramValue.setText(proRoot.getSubTitle());
        return convertView;

    }

}
