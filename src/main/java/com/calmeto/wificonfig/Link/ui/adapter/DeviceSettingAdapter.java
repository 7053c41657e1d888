/*
 * Lists CollectorMsg entries as name-and-value rows, each name followed by a colon. A null list
 * counts as empty, so the list view asks for no rows.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.base.protocol.bean.CollectorMsg;
import com.calmeto.smarthotwater.R;

import java.util.List;

/**
 * 设备信息列表，每项显示名称与值
 */
public class DeviceSettingAdapter extends BaseAdapter {
	private Context context;
	private List<CollectorMsg> list;

	public DeviceSettingAdapter(Context context, List<CollectorMsg> list) {
		this.context = context;
		this.list = list;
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
		TextView name;
		TextView val;
		ImageView img;

	}

	/**
	 * A fresh row is inflated on every call and the offered convertView is discarded, so no holder
	 * is kept for reuse.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.link_item_device_set_show_layout, null);
		holder.name = (TextView) convertView.findViewById(R.id.tv_msg_name);
		holder.val = (TextView) convertView.findViewById(R.id.tv_msg_value);
		holder.img = (ImageView) convertView.findViewById(R.id.iv_img);

		CollectorMsg in = list.get(position);
		// The value text is shown and the image hidden on every row, so rows display text only.
		// For example, a name "Mode" with value "Auto" reads "Mode:" beside "Auto".
		holder.val.setVisibility(View.VISIBLE);
		holder.img.setVisibility(View.GONE);
		holder.name.setText(in.getName()+":");
		holder.val.setText(in.getVal());
		return convertView;

	}

}
