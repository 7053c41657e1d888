/*
 * Binds ReplaceEmailNumActivity's title, email field, code field, code-request button, two clear
 * icons and confirm button to its fields. Clicks from the code button, both clear icons, the
 * confirm button and the title-finish view go to onViewClicked(View). The five private View fields
 * keep the clicked views so unbind can detach their listeners after nulling the activity's fields.
 * A second call to unbind throws.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class ReplaceEmailNumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ReplaceEmailNumActivity target;

  private View codeBtnView;

  private View ivEmailView;

  private View ivCodeView;

  private View confirmBtnView;

  private View titleFinishView;

  /**
   * Looks up views from the window's decor view, so the content layout must already be set.
   */
  @UiThread
  public ReplaceEmailNumActivity_ViewBinding(ReplaceEmailNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceEmailNumActivity_ViewBinding(final ReplaceEmailNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the requested class, and the message quotes
    // the description string.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.EmailView = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'EmailView'", EditText.class);
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // Debounced so that rapid repeat taps are collapsed before reaching onViewClicked; the same
    // applies to every clickable view bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "field 'ivEmail' and method 'onViewClicked'");
    target.ivEmail = Utils.castView(view, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    ivEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound for title-finish; no activity field refers to this view.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishView = view;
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
    ReplaceEmailNumActivity target = this.target;
    // target is cleared right after this check, before any other step, so a repeated call is
    // rejected even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.EmailView = null;
    target.checkCode = null;
    target.codeBtn = null;
    target.ivEmail = null;
    target.ivCode = null;
    target.confirmBtn = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the activity.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    ivEmailView.setOnClickListener(null);
    ivEmailView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
  }
}
