/*
 * Binds SuccessAddNetworkActivity's three text views and routes clicks on iv_finish and
 * check_device to its onViewClick. The activity-only constructor searches the window's decor view,
 * while the two-argument one searches any given root. unbind clears the fields and listeners and
 * may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class SuccessAddNetworkActivity_ViewBinding implements Unbinder {
    private SuccessAddNetworkActivity target;

    private View view7f0904e1;

    private View view7f090016;

    public SuccessAddNetworkActivity_ViewBinding(SuccessAddNetworkActivity target) {
        // Using the decor view makes every view in the activity's window reachable by id.
        this(target, target.getWindow().getDecorView());
    }

    public SuccessAddNetworkActivity_ViewBinding(final SuccessAddNetworkActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'textTips'", TextView.class);
        target.textAddDeviceTips = Utils.findRequiredViewAsType(source, R.id.txt_add_device_tips, "field 'textAddDeviceTips'", TextView.class);
        // findRequiredView throws if the layout lacks this id, so a layout change that drops a
        // bound view fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
        view7f0904e1 = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // which keeps quick repeat taps from posting the event more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_device, "method 'onViewClick'");
        view7f090016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SuccessAddNetworkActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.textTips = null;
        target.textAddDeviceTips = null;

        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
        view7f090016.setOnClickListener(null);
        view7f090016 = null;
    }
}
