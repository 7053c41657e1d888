/*
 * Shows the entries of a Protocol's root list as rows with a localized title and the entry's
 * subtitle, and the subtitle column can be hidden. Rows are recycled through a holder stored as
 * the view tag, and each bind reads the root entry again by position.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.base.protocol.bean.ProRoot;
import com.calmeto.base.protocol.bean.ProTitle;
import com.calmeto.base.protocol.bean.Protocol;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.util.Utils;

public class ProAdapter extends BaseAdapter {

    private Context context;
    private Protocol protocol;
    /**
     * Defaults to true, so the two-argument constructor shows the value column; the three-argument
     * one lets the caller remove it.
     */
    private boolean isShowValue = true;

    public ProAdapter(Context context, Protocol protocol) {
        this.context = context;
        this.protocol = protocol;
    }

    public ProAdapter(Context context, Protocol protocol, boolean isShowValue) {
        this.context = context;
        this.protocol = protocol;
        this.isShowValue = isShowValue;
    }


    @Override
    public int getCount() {
        // Count and items both come straight from protocol.getRoot(), so the protocol and its root
        // list must not be null.
        return this.protocol.getRoot().size();
    }

    @Override
    public Object getItem(int i) {
        return this.protocol.getRoot().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false applies the layout's root
            // parameters without adding the row to the parent, which the list view does itself.
            view = LayoutInflater.from(context).inflate(R.layout.link_device_info_list_item, parent, false);

            holder.title = view.findViewById(R.id.device_info_list_item_key);
            holder.value = view.findViewById(R.id.device_info_list_item_value);
            holder.nextIv = view.findViewById(R.id.iv_listview_next);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        ProRoot proRoot = this.protocol.getRoot().get(i);
        ProTitle title = proRoot.getTitle();
        String string = "";
        // Chooses zh_cn when Utils.isZh returns 0 and en_us otherwise, falling back to base when
        // the chosen text is empty. No "--" placeholder is used here, so an empty base leaves the
        // title blank.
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

        holder.title.setText(string);
        holder.value.setText(proRoot.getSubTitle());
        // GONE takes the value view out of the layout rather than only hiding it.
        holder.value.setVisibility(isShowValue ? View.VISIBLE : View.GONE);

        return view;
    }

    class ViewHolder {
        TextView title, value;
        ImageView nextIv;
    }

}
