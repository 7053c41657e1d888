/*
 * Binds the activity_local_main layout to typed view references. inflate creates the view tree and
 * passes its root to bind. bind finds the tab layout, the plain view and the EGViewPager by id,
 * then hands them and the root, cast to ConstraintLayout, to the private constructor. A missing id
 * makes bind throw instead of returning a partial binding.
 */
package com.calmeto.local.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.base.view.EGViewPager;
import com.calmeto.local.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLocalMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View view;

    @NonNull
    public final EGViewPager viewPager;

    private ActivityLocalMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout, @NonNull View view, @NonNull EGViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's XML layout params are resolved against it;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_local_main, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPager;
            EGViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, for example a root
            // inflated from another layout.
            return new ActivityLocalMainBinding((ConstraintLayout) rootView, tabLayout, view,
                    viewPager);
        }
        // Example: if R.id.viewPager is absent, id still holds it after the break, so the message
        // ends with that resource's name in package:id/viewPager form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
