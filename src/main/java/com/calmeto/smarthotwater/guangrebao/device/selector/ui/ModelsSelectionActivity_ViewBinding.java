/*
 * Binds the four annotated view fields of ModelsSelectionActivity to views found by id, and clears
 * them again in unbind. A missing or wrongly typed view makes ButterKnife throw while binding.
 */
package com.calmeto.smarthotwater.guangrebao.device.selector.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

/**
 * 协议选择
 */
public class ModelsSelectionActivity_ViewBinding implements Unbinder {
    private ModelsSelectionActivity target;

    public ModelsSelectionActivity_ViewBinding(ModelsSelectionActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ModelsSelectionActivity_ViewBinding(ModelsSelectionActivity target, View source) {
        this.target = target;
        target.ivBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivBack'", ImageView.class);
        target.tvTitleText = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleText'", TextView.class);
        target.rvProtocol = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_protocol, "field 'rvProtocol'", RecyclerView.class);
        target.llNoData = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ModelsSelectionActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.ivBack = null;
        target.tvTitleText = null;
        target.rvProtocol = null;
        target.llNoData = null;
    }
}
