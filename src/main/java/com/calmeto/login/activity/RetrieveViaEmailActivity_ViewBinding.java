/*
 * Binds RetrieveViaEmailActivity's views and clicks to its layout. The constructor looks up seven
 * views by ID, checks each one's type and assigns it into the activity's package-visible fields.
 * It hooks tv_send_again and iv_finish to onViewClicked through debouncing listeners. unbind nulls
 * the fields and listeners so the layout is no longer referenced, and it may be called only once.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class RetrieveViaEmailActivity_ViewBinding implements Unbinder {
  private RetrieveViaEmailActivity target;

  private View sendAgainView;

  private View finishView;

  public RetrieveViaEmailActivity_ViewBinding(RetrieveViaEmailActivity target) {
    // The decor view is searched, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RetrieveViaEmailActivity_ViewBinding(final RetrieveViaEmailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.currentEmail = Utils.findRequiredViewAsType(source, R.id.tv_current_email, "field 'currentEmail'", TextView.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'sendAgain' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView, so a view that is both a field
    // and a click target is looked up only once.
    target.sendAgain = Utils.castView(view, R.id.tv_send_again, "field 'sendAgain'", TextView.class);
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.timerView = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerView'", TextView.class);
    target.afterTime = Utils.findRequiredViewAsType(source, R.id.tv_after_time, "field 'afterTime'", TextView.class);
    target.noSms = Utils.findRequiredViewAsType(source, R.id.tv_no_sms, "field 'noSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local so it can be cleared first; a second call finds null and
    // throws.
    RetrieveViaEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.currentEmail = null;
    target.sms = null;
    target.sendAgain = null;
    target.timerView = null;
    target.afterTime = null;
    target.noSms = null;

    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
