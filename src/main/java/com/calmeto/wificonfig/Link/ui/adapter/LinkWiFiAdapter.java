/*
 * Binds scanned Wi-Fi entries to list rows that show the network name and a signal icon. The
 * icon's drawable level comes from the entry's level string. Rows are recycled through a holder
 * tag, and on each bind every child is made non-clickable and the radio button cleared. A separate
 * helper maps a WifiConfiguration's allowed key management and WEP key to a small security code.
 */
package com.calmeto.wificonfig.Link.ui.adapter;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.bean.WifiListBean;

import java.util.List;

/**
 * Wi-Fi 列表的Adapter实现
 */
public class LinkWiFiAdapter extends BaseAdapter {
	private List<WifiListBean> mTotalWiFiList;
	private LayoutInflater mInflater;

	public LinkWiFiAdapter(Context context, List<WifiListBean> mTotalWiFiList) {
		mInflater = LayoutInflater.from(context);
		this.mTotalWiFiList = mTotalWiFiList;
	}

	@Override
	public int getCount() {
		// return the number of element which will be shown on ListView
		return mTotalWiFiList.size();
	}

	@Override
	public Object getItem(int index) {
		// return the position itself, not the element
		return index;
	}

	@Override
	public long getItemId(int index) {
		// return the id of each element
		return index;
	}

	@Override
	public View getView(int index, View v, ViewGroup paret) {
		WifiListBean item = mTotalWiFiList.get(index);
		ViewHolder holder;
		if (v == null) {

			v = mInflater.inflate(R.layout.link_item_link_wifi_list, null);
			holder = new ViewHolder();
			holder.sSSIDText = (TextView) v.findViewById(R.id.SSID_Text);
			holder.sSecurityText = (TextView) v.findViewById(R.id.Sec_Text);
			holder.sSignalLevelImage = (ImageView) v.findViewById(R.id.Signal_Image);
			holder.sCheckedButton = (RadioButton) v.findViewById(R.id.Select_Button);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Children are made non-clickable so touches reach the list row rather than being consumed
		// by, for instance, the radio button. The button is unchecked on every bind, including
		// recycled rows.
		holder.sSignalLevelImage.setClickable(false);
		holder.sSSIDText.setClickable(false);
		holder.sSecurityText.setClickable(false);
		holder.sCheckedButton.setClickable(false);
		holder.sCheckedButton.setChecked(false);
		holder.sSSIDText.setText(item.wifiName);
		// The resource is set before the level, so setImageLevel picks a level of this drawable.
		holder.sSignalLevelImage.setImageResource(R.drawable.link_wifi_signal);
		try {
			holder.sSignalLevelImage.setImageLevel(getSignalLevel(item.wifiLevel));
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}

		return v;
	}

	/**
	 * 计算出信号强度图片的等级（0-4）
	 */
	private static int getSignalLevel(String results) {

		// An unparsable string leaves result at 0, which gives level 0.
		int result = 0;
		try {
			result = Integer.parseInt(results);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The buckets are 20 wide: up to 20 gives 0, 21–40 gives 1, 41–60 gives 2, 61–80 gives 3,
		// and anything higher gives 4. For example, "55" yields 2 and "95" yields 4, while
		// negative values yield 0.
		if (result <= 20) {
			return 0;
		}

		if (result <= 40) {
			return 1;
		}

		if (result <= 60) {
			return 2;
		}
		if (result <= 80) {
			return 3;
		}
		return 4;
	}

	private class ViewHolder {
		TextView sSSIDText;
		TextView sSecurityText;
		ImageView sSignalLevelImage;
		RadioButton sCheckedButton;
	}

	/**
	 * Returns 2 when WPA_PSK is allowed and 3 when WPA_EAP or IEEE8021X is; otherwise it returns 1
	 * if the first WEP key is set and 0 if it is null. PSK is tested first, so a config allowing
	 * both PSK and EAP gives 2.
	 */
	public int getSecurityId(WifiConfiguration config) {
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
			return 2;
		}

		if (!(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP))) {
			return !(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X))
					? (config.wepKeys[0] == null) ? 0 : 1
					: 3;
		}

		return 3;
	}

}
