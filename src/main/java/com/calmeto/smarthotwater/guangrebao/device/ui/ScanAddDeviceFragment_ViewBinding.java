/*
 * Binds the scan fragment's views and click handlers under a given root view. The constructor
 * stores the scan frame and flash-light text as fields, and attaches debounced click listeners to
 * the flash-light, PN-code and open-picture views. All three listeners forward to the fragment's
 * OnClick, and each clicked view is kept in a field. unbind undoes both steps and may run only
 * once.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class ScanAddDeviceFragment_ViewBinding implements Unbinder {
    private ScanAddDeviceFragment target;

    private View view7f090426;

    private View view7f0904e2;

    private View view7f0904dd;

    public ScanAddDeviceFragment_ViewBinding(final ScanAddDeviceFragment target, View source) {
        this.target = target;

        View view;
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_scan, "field 'frameLayout'", FrameLayout.class);
        // tv_flash_light is both a field and a click target, so it is fetched once as a plain
        // View, cast for the field, and kept for listener removal. findRequiredView throws if the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_flash_light, "field 'tvLight' and method 'OnClick'");
        target.tvLight = Utils.castView(view, R.id.tv_flash_light, "field 'tvLight'", TextView.class);
        view7f090426 = view;
        // DebouncingOnClickListener ignores clicks on any debounced view that arrive before the
        // main thread re-enables it, so quick repeat taps reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pn_code, "method 'OnClick'");
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_picture, "method 'OnClick'");
        view7f0904dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanAddDeviceFragment target = this.target;
        // A second unbind fails here instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.tvLight = null;

        view7f090426.setOnClickListener(null);
        view7f090426 = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f0904dd.setOnClickListener(null);
        view7f0904dd = null;
    }
}
