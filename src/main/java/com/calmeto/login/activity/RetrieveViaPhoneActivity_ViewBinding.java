/*
 * Connects RetrieveViaPhoneActivity to its layout: it finds each annotated view by id, stores it
 * in the activity's field, and routes clicks on the resend text and the close view to
 * onViewClicked. Both click views are kept so unbind can remove their listeners and clear every
 * field.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class RetrieveViaPhoneActivity_ViewBinding implements Unbinder {
    private RetrieveViaPhoneActivity target;
    private View view2132;
    private View view1887;

    public RetrieveViaPhoneActivity_ViewBinding(RetrieveViaPhoneActivity target) {
        // With no explicit root, every lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RetrieveViaPhoneActivity_ViewBinding(RetrieveViaPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or wrong view type fails here, naming the quoted
        // field in the error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.currentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'currentPhone'", TextView.class);
        target.sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'sms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'sendAgain' and method 'onViewClicked'");
        target.sendAgain = Utils.castView(view, R.id.tv_send_again, "field 'sendAgain'", TextView.class);
        view2132 = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession after one is
        // handled, so a fast double tap resends only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timerView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerView'", TextView.class);
        target.afterTime = Utils.findRequiredViewAsType(source, R.id.tv_after_time, "field 'afterTime'", TextView.class);
        target.noSms = Utils.findRequiredViewAsType(source, R.id.tv_no_sms, "field 'noSms'", TextView.class);
        // The close view has no field in the activity; it is kept here only so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        view1887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RetrieveViaPhoneActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.currentPhone = null;
        target.sms = null;
        target.sendAgain = null;
        target.timerView = null;
        target.afterTime = null;
        target.noSms = null;

        // Removing the listeners drops their references to the activity.
        view2132.setOnClickListener(null);
        view2132 = null;
        view1887.setOnClickListener(null);
        view1887 = null;
    }
}
