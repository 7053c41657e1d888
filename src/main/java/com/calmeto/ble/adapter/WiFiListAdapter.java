/*
 * Lists SSIDs with a tick on the one chosen. Each tick view's tag holds its row's SSID, so
 * danSelect can read the choice from the view.
 */
package com.calmeto.ble.adapter;

import android.view.View;

import com.calmeto.ble.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The WiFi networks the heater sees; the chosen one is ticked.
 */
public class WiFiListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The tick view now showing, kept so the next choice can hide it.
     */
    private View ticked;
    /**
     * The chosen SSID, taken from the tick's tag; null until a row is picked.
     */
    private Object chosen;

    public WiFiListAdapter(List<String> list) {
        super(R.layout.item_ble_wifi, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String ssid) {
        holder.setText(R.id.tv_wifi_name, ssid);
        View tick = holder.getView(R.id.iv_green_nike);
        tick.setTag(ssid);
        // Rows are recycled, so the tick is set on every bind and never left as the last row
        // showed it.
        boolean on = chosen != null && chosen.equals(ssid);
        tick.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        if (on) {
            ticked = tick;
        } else if (tick == ticked) {
            ticked = null;
        }
    }

    /** Ticks the chosen row and unticks the one ticked before. */
    public void danSelect(View tick) {
        if (ticked != null) {
            ticked.setVisibility(View.INVISIBLE);
        }
        tick.setVisibility(View.VISIBLE);
        ticked = tick;
        chosen = tick.getTag();
    }
}
