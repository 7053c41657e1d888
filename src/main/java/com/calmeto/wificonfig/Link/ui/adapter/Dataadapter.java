/*
 * Feeds a list view one row per DataBean, putting each bean's title and message into two text
 * views. A reused row carries its holder as a tag, so views are looked up by id only when a row is
 * first inflated.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.base.protocol.bean.DataBean;
import com.calmeto.smarthotwater.R;

import java.util.List;

public class Dataadapter extends BaseAdapter {

    private Context context;
    /**
     * getCount and getView read this list directly, with no null check.
     */
    private List<DataBean> data;

    public Dataadapter(List<DataBean> data,Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // No recycled row is offered, so inflate one and keep its two text views in a new holder
        // stored as the view's tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.link_data_item, null);
            holder.titlle = convertView.findViewById(R.id.title);
            holder.message= convertView.findViewById(R.id.message);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call, for new and recycled rows alike, so a reused row never keeps
        // an earlier item's values.
        holder.titlle.setText(data.get(position).getTitle());
        holder.message.setText(data.get(position).getMessage());
        return convertView;
    }

    class ViewHolder{
        TextView titlle,message;
    }

}
