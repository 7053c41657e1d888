/*
 * Holds the views of layout activity_ble_config, each looked up once by id so a screen can use
 * them as fields. Both inflate overloads end in bind, which finds the nine child views in a fixed
 * order and then either builds the binding or throws an error naming the first id it could not
 * find. The layout's root must be a LinearLayout.
 */
package com.calmeto.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calmeto.ble.R;

/** View binding for R.layout.activity_ble_config. */
public final class ActivityBleConfigBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; every other field is a view below it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id btn_save, so the layout must declare that view as a CheckBox or a subclass of
   * it.
   */
  @NonNull
  public final CheckBox btnSave;

  @NonNull
  public final ImageView cbPwdVisi;

  @NonNull
  public final EditText etPwdInput;

  @NonNull
  public final EditText etRouterInput;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final LinearLayout llNetworkHint;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNetworkDiagnosis;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; as a result, no
   * field is ever null.
   */
  private ActivityBleConfigBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnSave, @NonNull ImageView cbPwdVisi, @NonNull EditText etPwdInput, @NonNull EditText etRouterInput, @NonNull ImageView ivFinish, @NonNull ImageView ivWifiList, @NonNull LinearLayout llNetworkHint, @NonNull TextView tvConfirm, @NonNull TextView tvNetworkDiagnosis) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbPwdVisi = cbPwdVisi;
    this.etPwdInput = etPwdInput;
    this.etRouterInput = etRouterInput;
    this.ivFinish = ivFinish;
    this.ivWifiList = ivWifiList;
    this.llNetworkHint = llNetworkHint;
    this.tvConfirm = tvConfirm;
    this.tvNetworkDiagnosis = tvNetworkDiagnosis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the call returns the layout's own root and not the parent;
    // the parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ble_config, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind working on the layout root; parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The checks run in field order, so if both btn_save and cb_pwd_visi are missing, only
    // btn_save is named.
    missingId: {
      id = R.id.btn_save;
      CheckBox btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_pwd_visi;
      ImageView cbPwdVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdVisi == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      EditText etPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.et_router_input;
      EditText etRouterInput = ViewBindings.findChildViewById(rootView, id);
      if (etRouterInput == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_wifi_list;
      ImageView ivWifiList = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiList == null) {
        break missingId;
      }

      id = R.id.ll_network_hint;
      LinearLayout llNetworkHint = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkHint == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_network_diagnosis;
      TextView tvNetworkDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDiagnosis == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityBleConfigBinding((LinearLayout) rootView, btnSave, cbPwdVisi, etPwdInput, etRouterInput, ivFinish, ivWifiList, llNetworkHint, tvConfirm, tvNetworkDiagnosis);
    }
    // Turns the int id into its full resource name, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
