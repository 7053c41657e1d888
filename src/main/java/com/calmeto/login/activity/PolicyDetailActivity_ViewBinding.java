/*
 * Binds PolicyDetailActivity's title views and WebView from its layout and forwards clicks on the
 * finish icon to onViewClicked. unbind clears the fields and the listener and may be called only
 * once.
 */
package com.calmeto.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.login.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  private PolicyDetailActivity target;

  /**
   * Kept so unbind can detach the finish icon's click listener.
   */
  private View viewc2f;

  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // The decor view is the lookup root, so binding before the layout is set fails on the required
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The finish icon is both a field and a click source, so it is looked up once, cast, and then
    // given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.iv_finish, "field 'titleFinish'", ImageView.class);
    viewc2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PolicyDetailActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.titleText = null;
    target.webView = null;

    viewc2f.setOnClickListener(null);
    viewc2f = null;
  }
}
