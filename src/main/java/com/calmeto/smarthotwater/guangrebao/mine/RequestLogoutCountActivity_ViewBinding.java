/*
 * Binds RequestLogoutCountActivity's title text view and routes debounced clicks on the back and
 * logout views to its onViewClicked. Unbind, allowed only once, clears the title field and removes
 * both listeners.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class RequestLogoutCountActivity_ViewBinding implements Unbinder {
  private RequestLogoutCountActivity target;

  /**
   * Click-only views with no field in the activity, kept so unbind can detach their listeners.
   */
  private View titleFinishClick;
  private View logoutBtnClick;

  public RequestLogoutCountActivity_ViewBinding(RequestLogoutCountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestLogoutCountActivity_ViewBinding(final RequestLogoutCountActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestLogoutCountActivity target = this.target;
    // Throws on a second call, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    titleFinishClick.setOnClickListener(null);
    titleFinishClick = null;
    logoutBtnClick.setOnClickListener(null);
    logoutBtnClick = null;
  }
}
