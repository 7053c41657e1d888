/*
 * Wires ReplacePhoneNumActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners. Every listener
 * forwards to the single onViewClicked method, which switches on the view id. The clicked views
 * are also kept here so unbind can detach their listeners, and unbind clears the activity's view
 * fields and may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class ReplacePhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ReplacePhoneNumActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View codeBtnClick;
  private View ivPhoneClick;
  private View ivCodeClick;
  private View confirmBtnClick;
  private View titleFinishClick;

  public ReplacePhoneNumActivity_ViewBinding(ReplacePhoneNumActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReplacePhoneNumActivity_ViewBinding(final ReplacePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the layout or the view has
    // another type, and the quoted description goes into the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", EditText.class);
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", EditText.class);
    // Views that are both fields and click targets are found once, cast for the field and given a
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnClick = view;
    // Debounced listener: rapid repeat taps are dropped, so one tap leads to one onViewClicked
    // call with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", TextView.class);
    confirmBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_finish has a click handler but no field, so it is only stored for unbind.
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplacePhoneNumActivity target = this.target;
    // A second unbind fails fast instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.phoneView = null;
    target.checkCode = null;
    target.codeBtn = null;
    target.ivPhone = null;
    target.ivCode = null;
    target.confirmBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    codeBtnClick.setOnClickListener(null);
    codeBtnClick = null;
    ivPhoneClick.setOnClickListener(null);
    ivPhoneClick = null;
    ivCodeClick.setOnClickListener(null);
    ivCodeClick = null;
    confirmBtnClick.setOnClickListener(null);
    confirmBtnClick = null;
    titleFinishClick.setOnClickListener(null);
    titleFinishClick = null;
  }
}
