/*
 * Fills MainActivity's mViewPager and mTableLayout from an inflated view tree and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set.
 */
package com.calmeto.remotecontrol.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.base.view.EGViewPager;
import com.calmeto.ble.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", EGViewPager.class);
        target.mTableLayout = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tablayout, "field 'mTableLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already null.
        this.target = null;

        target.mViewPager = null;
        target.mTableLayout = null;
    }
}
