/*
 * ButterKnife binding for BleConfigView. The constructor looks up the form's views in source and
 * writes them into the target's fields. It routes clicks on seven views to target.onClick through
 * debouncing listeners. unbind reverses both steps and may run only once.
 */
package com.calmeto.smarthotwater.guangrebao.device.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class BleConfigView_ViewBinding implements Unbinder {
  private BleConfigView target;

  private View pwdVisiView;
  private View saveView;
  private View ivWifiListView;
  private View tvTemporaryUnmatchedNetView;
  private View tvConfirmView;
  private View finishView;
  private View tvNetworkDiagnosisView;

  /**
   * BleConfigView inflates its layout into itself, so the view is both the target and the source
   * to search.
   */
  public BleConfigView_ViewBinding(BleConfigView target) {
    this(target, target);
  }

  public BleConfigView_ViewBinding(final BleConfigView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type.
    // The description string is used in that error message.
    target.routerInput = Utils.findRequiredViewAsType(source, R.id.et_router_input, "field 'routerInput'", EditText.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'pwdInput'", EditText.class);
    // cb_pwd_visi is both stored in a field and wired for clicks, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.cb_pwd_visi, "field 'pwdVisi' and method 'onClick'");
    target.pwdVisi = Utils.castView(view, R.id.cb_pwd_visi, "field 'pwdVisi'", CheckBox.class);
    pwdVisiView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap on confirm cannot call intoWindow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.btn_save, "field 'save'", CheckBox.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_network_hint = Utils.findRequiredViewAsType(source, R.id.ll_network_hint, "field 'll_network_hint'", LinearLayout.class);
    // Views that are only clicked, like this one, are kept in binding fields and not in the
    // target, so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_wifi_list, "method 'onClick'");
    ivWifiListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temporary_unmatched_net, "method 'onClick'");
    tvTemporaryUnmatchedNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_diagnosis, "method 'onClick'");
    tvNetworkDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BleConfigView target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routerInput = null;
    target.pwdInput = null;
    target.pwdVisi = null;
    target.save = null;
    target.ll_network_hint = null;

    // Removing the listeners drops the references from the views back to target, so the views no
    // longer keep the form alive.
    pwdVisiView.setOnClickListener(null);
    pwdVisiView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    ivWifiListView.setOnClickListener(null);
    ivWifiListView = null;
    tvTemporaryUnmatchedNetView.setOnClickListener(null);
    tvTemporaryUnmatchedNetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    tvNetworkDiagnosisView.setOnClickListener(null);
    tvNetworkDiagnosisView = null;
  }
}
