/*
 * Shows the titles of SystemVC entries, one per row, in the language chosen through Utils.isZh,
 * with the value column kept invisible. Each row is built fresh, and its title comes from the
 * entry's ProTitle, falling back to its base text and then to a dash placeholder.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.base.protocol.bean.ProTitle;
import com.calmeto.base.protocol.bean.SystemVC;
import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.util.Utils;

import java.util.List;

/**
 * 参数名称列表，按当前语言显示标题
 */
public class DevicemsgAdapter extends BaseAdapter {
	private Context context;
	private List<SystemVC> list;

	public DevicemsgAdapter(Context context, List<SystemVC> list) {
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
		TextView paramName;
		TextView paramValue;
		LinearLayout layout;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates a new row and builds a new holder.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.link_param_list_item, null);
		holder.paramName = (TextView) convertView.findViewById(R.id.param_list_item_textview_paramname);
		holder.paramValue = (TextView) convertView.findViewById(R.id.param_list_item_textview_paramvalue);
		holder.layout = (LinearLayout) convertView.findViewById(R.id.param_list_item_linearlayout);
		convertView.setTag(holder);
		SystemVC in = list.get(position);
		ProTitle title = in.getTitle();
		String name = null;
		// When isZh returns 0 the zh_cn text is preferred, otherwise en_us, and an empty preferred
		// text falls back to base. For example, an empty zh_cn with base "Temp" gives "Temp".
		if (Utils.isZh(context) == 0) {
			if (TextUtils.isEmpty(title.getZh_cn()))
				name = title.getBase();
			else
				name = title.getZh_cn();
		} else {
			if (TextUtils.isEmpty(title.getEn_us()))
				name = title.getBase();
			else
				name = title.getEn_us();
		}
		// If base is empty too, the row shows "--" instead of a blank name.
		if (!TextUtils.isEmpty(name))
			holder.paramName.setText(name);
		else
			holder.paramName.setText("--");
		// INVISIBLE hides the value text but still reserves its space in the layout.
		holder.paramValue.setVisibility(View.INVISIBLE);
		return convertView;

	}

}
