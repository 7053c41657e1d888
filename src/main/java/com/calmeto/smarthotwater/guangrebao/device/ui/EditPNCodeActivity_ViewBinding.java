/*
 * Binds the activity's views and routes its three clicks to OnClick, which branches on the view
 * id. The constructor looks up required views in the given root, stores the title, code field,
 * confirm button and help icon on the activity, and keeps the three clicked views so unbind can
 * detach their listeners. unbind may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class EditPNCodeActivity_ViewBinding implements Unbinder {
    private EditPNCodeActivity target;

    private View btnConfirmView;
    private View helpView;
    private View finishView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must be set before
     * binding.
     */
    public EditPNCodeActivity_ViewBinding(EditPNCodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with the quoted description when an id is missing from the layout, so
     * a renamed id breaks binding at once.
     */
    public EditPNCodeActivity_ViewBinding(EditPNCodeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
        target.etPNCode = Utils.findRequiredViewAsType(source, R.id.et_pn_code, "field 'etPNCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm sends
        // only one lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pn_code_help, "field 'help' and method 'OnClick'");
        target.help = Utils.castView(view, R.id.img_pn_code_help, "field 'help'", ImageView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The close icon gets only a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'OnClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPNCodeActivity target = this.target;
        // Clearing target first makes a second call fail at once instead of writing nulls into the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPNCode = null;
        target.btnConfirm = null;
        target.help = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
