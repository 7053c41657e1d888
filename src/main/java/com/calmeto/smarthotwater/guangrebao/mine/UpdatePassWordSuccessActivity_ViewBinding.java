/*
 * Connects UpdatePassWordSuccessActivity to its layout by storing the title TextView into the
 * activity. It also sends debounced clicks on the close and confirm views to the activity's
 * onViewClicked. Those two views are kept so unbind can remove their listeners, and a second
 * unbind call throws IllegalStateException.
 */
package com.calmeto.smarthotwater.guangrebao.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class UpdatePassWordSuccessActivity_ViewBinding implements Unbinder {
  private UpdatePassWordSuccessActivity target;

  private View titleFinishView;

  private View yesView;

  public UpdatePassWordSuccessActivity_ViewBinding(UpdatePassWordSuccessActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePassWordSuccessActivity_ViewBinding(final UpdatePassWordSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_finish, "method 'onViewClicked'");
    titleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'onViewClicked'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordSuccessActivity target = this.target;
    // this.target serves as the bound flag; null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    // Detaching the listeners drops the reference each one holds to the activity through its
    // captured target.
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
