/*
 * Finds SelectProjectPop's title, search box and list views and routes clicks on its confirm,
 * close and other buttons to onViewClicked, in ButterKnife's binding form. The constructor fills
 * the target's fields and wraps each click in DebouncingOnClickListener, so rapid repeat taps do
 * not call the handler twice. unbind clears the same fields and listeners and may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class SelectProjectPop_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind detectable.
     */
    private SelectProjectPop target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View tvConfirmView;
    private View ivCloseView;
    private View tvOtherView;

    @UiThread
    public SelectProjectPop_ViewBinding(SelectProjectPop target) {
        // Uses the target itself as the view root to search.
        this(target, target);
    }

    @UiThread
    public SelectProjectPop_ViewBinding(final SelectProjectPop target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditText.class);
        target.rvProjectParameters = Utils.findRequiredViewAsType(source, R.id.rv_project_parameters, "field 'rvProjectParameters'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
        tvOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectProjectPop target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearchName = null;
        target.rvProjectParameters = null;

        // Removing the listeners stops the buttons from holding a reference to the cleared target.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvOtherView.setOnClickListener(null);
        tvOtherView = null;
    }
}
