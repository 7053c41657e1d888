/*
 * Binds PhoneBindActivity's title, icon, phone-number text, bind button and replace-number text to
 * its fields. Clicks on the bind button and the title-finish view go to onViewClicked(View).
 * unbind clears those fields, detaches both listeners and may only be called once.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private PhoneBindActivity target;

  private View bindPhoneView;

  private View titleFinishView;

  /**
   * Searches from the decor view, so the activity's content layout must already be set.
   */
  @UiThread
  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.phoneBindIcon = Utils.findRequiredViewAsType(source, R.id.phone_bindIcon, "field 'phoneBindIcon'", ImageView.class);
    target.youPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'youPhoneNum'", TextView.class);
    // A missing id throws during construction, and the message names the field and method. The
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bind_phone, "field 'bindPhone' and method 'onViewClicked'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone, "field 'bindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replacePhoneNum = Utils.findRequiredViewAsType(source, R.id.replace_phone_num, "field 'replacePhoneNum'", TextView.class);
    // Only a listener is bound here; the activity has no field for the title-finish view.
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
    PhoneBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.phoneBindIcon = null;
    target.youPhoneNum = null;
    target.bindPhone = null;
    target.replacePhoneNum = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
  }
}
