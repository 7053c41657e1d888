/*
 * Binds EmailBindActivity's title, icon and email text views, and sends clicks on bind_email and
 * title_finish to its onViewClicked. The one-argument constructor looks views up under the
 * activity's decor view. unbind nulls the five view fields, detaches both click listeners, and
 * throws if the bindings were already cleared.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class EmailBindActivity_ViewBinding implements Unbinder {
    private EmailBindActivity target;

    private View view7f09013a;

    private View view7f0904f3;

    public EmailBindActivity_ViewBinding(EmailBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmailBindActivity_ViewBinding(final EmailBindActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.emailBindIcon = Utils.findRequiredViewAsType(source, R.id.email_bindIcon, "field 'emailBindIcon'", ImageView.class);
        target.youEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_emailNum, "field 'youEmailNum'", TextView.class);
        target.replaceEmailNum = Utils.findRequiredViewAsType(source, R.id.replace_email_num, "field 'replaceEmailNum'", TextView.class);
        // bind_email is both a field and a click target, so it is found once as a View, cast to
        // TextView for the field, and kept in view7f09013a for unbind.
        view = Utils.findRequiredView(source, R.id.bind_email, "field 'bindEmail' and method 'onViewClicked'");
        target.bindEmail = Utils.castView(view, R.id.bind_email, "field 'bindEmail'", TextView.class);
        view7f09013a = view;
        // Clicks that arrive before the main thread re-enables DebouncingOnClickListener are
        // ignored, so quick repeat taps launch ReplaceEmailNumActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title_finish has no field in the activity, so only its listener is kept, in
        // view7f0904f3.
        view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
        view7f0904f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EmailBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws instead of touching fields that are
        // already nulled.
        this.target = null;

        target.titleText = null;
        target.emailBindIcon = null;
        target.youEmailNum = null;
        target.replaceEmailNum = null;
        target.bindEmail = null;

        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f0904f3.setOnClickListener(null);
        view7f0904f3 = null;
    }
}
