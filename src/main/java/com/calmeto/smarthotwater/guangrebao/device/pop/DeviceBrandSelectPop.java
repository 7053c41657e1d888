/*
 * Shows the caller's brand list as a full-width dropdown and reports the brand the user taps. The
 * constructor wires a RecyclerView to a BrandSelectAdapter over the same list object the caller
 * holds. The tap handler rewrites the select flags on that list, so the caller sees the new
 * selection in its own objects. showAsDropDown redraws the rows before each showing.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.selector.adapter.BrandSelectAdapter;
import com.calmeto.smarthotwater.guangrebao.device.selector.bean.DeviceBrandList;

import java.util.ArrayList;

/**
 * The brands dropped down under the brand field; a tap marks that brand alone, tells the listener
 * and closes. The list is the caller's, so brands it adds later show the next time.
 */
public class DeviceBrandSelectPop extends PopupWindow {
    private final BrandSelectAdapter adapter;

    public DeviceBrandSelectPop(Activity activity, ArrayList<DeviceBrandList.DeviceBrand> list, BrandSelectListener listener) {
        // The true focusable flag lets the popup take touches and the back key; with outside touch
        // on, a tap outside dismisses it without calling the listener.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_device_brand_select, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        RecyclerView brands = getContentView().findViewById(R.id.rv_brand);
        brands.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BrandSelectAdapter(R.layout.item_brand_select, list, activity);
        // Every flag is cleared first so only one brand stays marked: tapping position 2 of three
        // leaves only list.get(2) selected. The position indexes the caller's list directly.
        adapter.setOnItemClickListener((a, view, position) -> {
            for (DeviceBrandList.DeviceBrand b : list) {
                b.setSelect(false);
            }
            list.get(position).setSelect(true);
            listener.onListener(list.get(position));
            dismiss();
        });
        brands.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Redraws all rows, so edits the caller made to the list since the last showing are drawn,
        // including select flags.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }

    public interface BrandSelectListener {
        void onListener(DeviceBrandList.DeviceBrand brand);
    }
}
