/*
 * Wraps the wifi_device_setting_fragment layout in a binding whose root is a LinearLayoutCompat
 * and whose 38 public fields are ImageView, CardView and TextView children of it. inflate builds
 * the tree and passes it to bind. bind resolves each child by id in a fixed order, throws at the
 * first one absent, and only then calls the private constructor. A binding therefore either holds
 * all 38 views or is never created. Callers read the fields directly and reach the whole tree
 * through getRoot.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Instances hold view references and no other state. Creating a second binding for the same tree
 * yields a separate object pointing at the same views.
 */
public final class WifiDeviceSettingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very object bind received, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Fields iv1 to iv8 come from ids iv_1 to iv_8, with an underscore, whereas tv1 to tv8 come from
   * ids tv1 to tv8, without one. Renaming an id in the layout means changing the matching lookup
   * in bind as well.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView ivCloseSd;

  @NonNull
  public final ImageView ivDs;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSd;

  /**
   * The ll-prefixed fields are declared as CardView here, so the matching layout elements must be
   * CardView or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView llCloseSdJr;

  @NonNull
  public final CardView llDsJr;

  @NonNull
  public final CardView llPvTemp;

  @NonNull
  public final CardView llRestart;

  @NonNull
  public final CardView llSdJr;

  @NonNull
  public final CardView llSdTemp;

  @NonNull
  public final CardView llTbTime;

  @NonNull
  public final CardView llTimerOne;

  @NonNull
  public final CardView llTimerTwo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvGfTemp;

  @NonNull
  public final TextView tvSc;

  @NonNull
  public final TextView tvSdTemp;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTdData;

  @NonNull
  public final TextView tvTdTime;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Takes 39 parameters in declaration order: the root, then the ImageViews, the CardViews and the
   * TextViews. bind is its only caller, so every argument has already been checked for null.
   */
  private WifiDeviceSettingFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView ivCloseSd, @NonNull ImageView ivDs, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSd, @NonNull CardView llCloseSdJr, @NonNull CardView llDsJr,
      @NonNull CardView llPvTemp, @NonNull CardView llRestart, @NonNull CardView llSdJr,
      @NonNull CardView llSdTemp, @NonNull CardView llTbTime, @NonNull CardView llTimerOne,
      @NonNull CardView llTimerTwo, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvGfTemp,
      @NonNull TextView tvSc, @NonNull TextView tvSdTemp, @NonNull TextView tvSetting,
      @NonNull TextView tvTdData, @NonNull TextView tvTdTime, @NonNull TextView tvTimeOne,
      @NonNull TextView tvTimeTwo, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.ivCloseSd = ivCloseSd;
    this.ivDs = ivDs;
    this.ivEdit = ivEdit;
    this.ivSd = ivSd;
    this.llCloseSdJr = llCloseSdJr;
    this.llDsJr = llDsJr;
    this.llPvTemp = llPvTemp;
    this.llRestart = llRestart;
    this.llSdJr = llSdJr;
    this.llSdTemp = llSdTemp;
    this.llTbTime = llTbTime;
    this.llTimerOne = llTimerOne;
    this.llTimerTwo = llTimerTwo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvGfTemp = tvGfTemp;
    this.tvSc = tvSc;
    this.tvSdTemp = tvSdTemp;
    this.tvSetting = tvSetting;
    this.tvTdData = tvTdData;
    this.tvTdTime = tvTdTime;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
    this.tvWifiName = tvWifiName;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat; the value never changes after
   * construction.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent and
   * is left unattached.
   */
  @NonNull
  public static WifiDeviceSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When it
   * is false, parent may be null and only supplies layout params.
   */
  @NonNull
  public static WifiDeviceSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.wifi_device_setting_fragment, parent, false);
    // The root is added as parent's last child, after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayoutCompat containing all 38 ids, including one
   * inflated by the caller. The root cast happens only after every lookup has succeeded, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static WifiDeviceSettingFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still names the
    // lookup that just failed. For example, if only ll_restart is absent, the 15 lookups before it
    // succeed and id holds the ll_restart id.
    missingId: {
      id = R.id.iv_1;
      // The search runs through rootView's descendants. If an id occurs more than once, whichever
      // match the search reaches first is returned.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv_close_sd;
      ImageView ivCloseSd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSd == null) {
        break missingId;
      }

      id = R.id.iv_ds;
      ImageView ivDs = ViewBindings.findChildViewById(rootView, id);
      if (ivDs == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_sd;
      ImageView ivSd = ViewBindings.findChildViewById(rootView, id);
      if (ivSd == null) {
        break missingId;
      }

      id = R.id.ll_close_sd_jr;
      // From here the lookups yield CardView. A view under this id that is not a CardView throws
      // ClassCastException at this assignment rather than breaking out of the block.
      CardView llCloseSdJr = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSdJr == null) {
        break missingId;
      }

      id = R.id.ll_ds_jr;
      CardView llDsJr = ViewBindings.findChildViewById(rootView, id);
      if (llDsJr == null) {
        break missingId;
      }

      id = R.id.ll_pv_temp;
      CardView llPvTemp = ViewBindings.findChildViewById(rootView, id);
      if (llPvTemp == null) {
        break missingId;
      }

      id = R.id.ll_restart;
      CardView llRestart = ViewBindings.findChildViewById(rootView, id);
      if (llRestart == null) {
        break missingId;
      }

      id = R.id.ll_sd_jr;
      CardView llSdJr = ViewBindings.findChildViewById(rootView, id);
      if (llSdJr == null) {
        break missingId;
      }

      id = R.id.ll_sd_temp;
      CardView llSdTemp = ViewBindings.findChildViewById(rootView, id);
      if (llSdTemp == null) {
        break missingId;
      }

      id = R.id.ll_tb_time;
      CardView llTbTime = ViewBindings.findChildViewById(rootView, id);
      if (llTbTime == null) {
        break missingId;
      }

      id = R.id.ll_timer_one;
      CardView llTimerOne = ViewBindings.findChildViewById(rootView, id);
      if (llTimerOne == null) {
        break missingId;
      }

      id = R.id.ll_timer_two;
      CardView llTimerTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTimerTwo == null) {
        break missingId;
      }

      // tv1 to tv8 are resolved in numeric order. If several of them are absent and every earlier
      // lookup succeeded, the message names the lowest-numbered one.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_gf_temp;
      TextView tvGfTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvGfTemp == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = ViewBindings.findChildViewById(rootView, id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tv_sd_temp;
      TextView tvSdTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvSdTemp == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_td_data;
      TextView tvTdData = ViewBindings.findChildViewById(rootView, id);
      if (tvTdData == null) {
        break missingId;
      }

      id = R.id.tv_td_time;
      TextView tvTdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTdTime == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // The last lookup; when it succeeds, control falls straight through to the constructor call
      // below.
      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type, so
      // swapping two of them still compiles and binds the wrong view to a field.
      return new WifiDeviceSettingFragmentBinding((LinearLayoutCompat) rootView, iv1, iv2, iv3, iv4,
          iv5, iv6, iv7, iv8, ivCloseSd, ivDs, ivEdit, ivSd, llCloseSdJr, llDsJr, llPvTemp,
          llRestart, llSdJr, llSdTemp, llTbTime, llTimerOne, llTimerTwo, tv1, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tvGfTemp, tvSc, tvSdTemp, tvSetting, tvTdData, tvTdTime, tvTimeOne,
          tvTimeTwo, tvWifiName);
    }
    // getResourceName yields the full name of the failed id, of the form package:id/entry; for
    // example, a failed tv_sc lookup gives a name ending in id/tv_sc.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; lookups after it are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
