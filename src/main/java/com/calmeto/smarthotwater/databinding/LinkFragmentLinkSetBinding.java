/*
 * Gives typed access to the views of the link_fragment_link_set layout, so callers can reach them
 * without repeated id lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up every required child by id in a fixed order and only then calls the private
 * constructor. Any absent id stops bind before construction with a NullPointerException naming
 * that id, so a binding that exists never holds a null view. The instance keeps no state beyond
 * these final references and the root it was built from.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

/**
 * Final, with a private constructor, so bind is the only way to get an instance; the ViewBinding
 * contract is met by getRoot returning the LinearLayout root.
 */
public final class LinkFragmentLinkSetBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the return type to LinearLayout
   * because bind casts the root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every later one is filled from the matching lookup in bind; none can be null,
   * because bind throws instead of constructing when any lookup fails.
   */
  @NonNull
  public final ImageView ivPresetWaterTemperatureNext;

  @NonNull
  public final ImageView ivTimeSyncNext;

  @NonNull
  public final ImageView ivTiming1Next;

  @NonNull
  public final ImageView ivTiming2Next;

  @NonNull
  public final RelativeLayout rlAddWaterManuallyContainer;

  /**
   * Declared as LinearLayout, unlike the RelativeLayout containers around it. The view under
   * rl_collector_page_container must therefore be a LinearLayout, or the typed lookup in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlCollectorPageContainer;

  @NonNull
  public final RelativeLayout rlCollectorResetItem;

  @NonNull
  public final RelativeLayout rlCollectorRestartItem;

  @NonNull
  public final RelativeLayout rlDevicePageContainer;

  @NonNull
  public final RelativeLayout rlHeatAutoContainer;

  @NonNull
  public final RelativeLayout rlHeatManuallyContainer;

  @NonNull
  public final RelativeLayout rlHeatPreservationContainer;

  @NonNull
  public final RelativeLayout rlHeatTimingContainer;

  @NonNull
  public final RelativeLayout rlPresetWaterTemperatureContainer;

  @NonNull
  public final RelativeLayout rlTimeSyncContainer;

  @NonNull
  public final RelativeLayout rlTiming1Container;

  @NonNull
  public final RelativeLayout rlTiming2Container;

  /**
   * The Switch fields are exposed directly and this class attaches no listeners to them, so
   * reading or reacting to their checked state is left to the caller.
   */
  @NonNull
  public final Switch swAddWaterManually;

  @NonNull
  public final Switch swHeatAuto;

  @NonNull
  public final Switch swHeatManually;

  @NonNull
  public final Switch swHeatPreservation;

  @NonNull
  public final Switch swHeatTiming;

  @NonNull
  public final TextView tvAddWaterManuallyTitle;

  @NonNull
  public final TextView tvCollectorSettingTab;

  @NonNull
  public final TextView tvDeviceSettingTab;

  @NonNull
  public final TextView tvHeatAutoTitle;

  @NonNull
  public final TextView tvHeatManuallyTitle;

  @NonNull
  public final TextView tvHeatPreservationTitle;

  @NonNull
  public final TextView tvHeatTimingTitle;

  @NonNull
  public final TextView tvPresetWaterTemperatureContent;

  @NonNull
  public final TextView tvTimeSync;

  @NonNull
  public final TextView tvTimeSyncTitle;

  @NonNull
  public final TextView tvTiming1;

  @NonNull
  public final TextView tvTiming1Title;

  @NonNull
  public final TextView tvTiming2;

  @NonNull
  public final TextView tvTiming2Title;

  @NonNull
  public final TextView tvTitlePresetWaterTemperature;

  /**
   * view1 and view2 are typed as plain View, so any view class placed under those ids is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after checking every argument for null. Many parameters share a type, so
   * adding a view means adding a parameter here, a lookup in bind, and an argument in the same
   * position in bind's constructor call. Swapping two TextView arguments would still compile but
   * would mix up the fields.
   */
  private LinkFragmentLinkSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPresetWaterTemperatureNext, @NonNull ImageView ivTimeSyncNext,
      @NonNull ImageView ivTiming1Next, @NonNull ImageView ivTiming2Next,
      @NonNull RelativeLayout rlAddWaterManuallyContainer,
      @NonNull LinearLayout rlCollectorPageContainer, @NonNull RelativeLayout rlCollectorResetItem,
      @NonNull RelativeLayout rlCollectorRestartItem, @NonNull RelativeLayout rlDevicePageContainer,
      @NonNull RelativeLayout rlHeatAutoContainer, @NonNull RelativeLayout rlHeatManuallyContainer,
      @NonNull RelativeLayout rlHeatPreservationContainer,
      @NonNull RelativeLayout rlHeatTimingContainer,
      @NonNull RelativeLayout rlPresetWaterTemperatureContainer,
      @NonNull RelativeLayout rlTimeSyncContainer, @NonNull RelativeLayout rlTiming1Container,
      @NonNull RelativeLayout rlTiming2Container, @NonNull Switch swAddWaterManually,
      @NonNull Switch swHeatAuto, @NonNull Switch swHeatManually,
      @NonNull Switch swHeatPreservation, @NonNull Switch swHeatTiming,
      @NonNull TextView tvAddWaterManuallyTitle, @NonNull TextView tvCollectorSettingTab,
      @NonNull TextView tvDeviceSettingTab, @NonNull TextView tvHeatAutoTitle,
      @NonNull TextView tvHeatManuallyTitle, @NonNull TextView tvHeatPreservationTitle,
      @NonNull TextView tvHeatTimingTitle, @NonNull TextView tvPresetWaterTemperatureContent,
      @NonNull TextView tvTimeSync, @NonNull TextView tvTimeSyncTitle, @NonNull TextView tvTiming1,
      @NonNull TextView tvTiming1Title, @NonNull TextView tvTiming2,
      @NonNull TextView tvTiming2Title, @NonNull TextView tvTitlePresetWaterTemperature,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.ivPresetWaterTemperatureNext = ivPresetWaterTemperatureNext;
    this.ivTimeSyncNext = ivTimeSyncNext;
    this.ivTiming1Next = ivTiming1Next;
    this.ivTiming2Next = ivTiming2Next;
    this.rlAddWaterManuallyContainer = rlAddWaterManuallyContainer;
    this.rlCollectorPageContainer = rlCollectorPageContainer;
    this.rlCollectorResetItem = rlCollectorResetItem;
    this.rlCollectorRestartItem = rlCollectorRestartItem;
    this.rlDevicePageContainer = rlDevicePageContainer;
    this.rlHeatAutoContainer = rlHeatAutoContainer;
    this.rlHeatManuallyContainer = rlHeatManuallyContainer;
    this.rlHeatPreservationContainer = rlHeatPreservationContainer;
    this.rlHeatTimingContainer = rlHeatTimingContainer;
    this.rlPresetWaterTemperatureContainer = rlPresetWaterTemperatureContainer;
    this.rlTimeSyncContainer = rlTimeSyncContainer;
    this.rlTiming1Container = rlTiming1Container;
    this.rlTiming2Container = rlTiming2Container;
    this.swAddWaterManually = swAddWaterManually;
    this.swHeatAuto = swHeatAuto;
    this.swHeatManually = swHeatManually;
    this.swHeatPreservation = swHeatPreservation;
    this.swHeatTiming = swHeatTiming;
    this.tvAddWaterManuallyTitle = tvAddWaterManuallyTitle;
    this.tvCollectorSettingTab = tvCollectorSettingTab;
    this.tvDeviceSettingTab = tvDeviceSettingTab;
    this.tvHeatAutoTitle = tvHeatAutoTitle;
    this.tvHeatManuallyTitle = tvHeatManuallyTitle;
    this.tvHeatPreservationTitle = tvHeatPreservationTitle;
    this.tvHeatTimingTitle = tvHeatTimingTitle;
    this.tvPresetWaterTemperatureContent = tvPresetWaterTemperatureContent;
    this.tvTimeSync = tvTimeSync;
    this.tvTimeSyncTitle = tvTimeSyncTitle;
    this.tvTiming1 = tvTiming1;
    this.tvTiming1Title = tvTiming1Title;
    this.tvTiming2 = tvTiming2;
    this.tvTiming2Title = tvTiming2Title;
    this.tvTitlePresetWaterTemperature = tvTitlePresetWaterTemperature;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied and the
   * view is attached nowhere; the caller must add it to a container itself.
   */
  @NonNull
  public static LinkFragmentLinkSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false, so the parent only supplies
   * layout parameters. The inflater then returns the layout's own root rather than the parent,
   * which is what bind needs.
   */
  @NonNull
  public static LinkFragmentLinkSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_fragment_link_set, parent, false);
    // attachToParent true requires a non-null parent; the one-argument overload pairs null with
    // false, so this branch is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view exception leaves the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * rootView need not come from inflate: any tree that holds every id below and has a LinearLayout
   * root binds successfully.
   */
  @NonNull
  public static LinkFragmentLinkSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block is used rather than a loop. A failed lookup breaks out to the lines after
    // the block with id still set to that resource, while full success returns from inside it.
    // Reaching the code after the block therefore always means a view was missing.
    missingId: {
      // Example: if the tree has iv_preset_water_temperature_next but lacks iv_time_sync_next, the
      // second check breaks out with id equal to R.id.iv_time_sync_next, and the exception names
      // that id. Only the first absent id is ever reported, even when later ones are missing too.
      id = R.id.iv_preset_water_temperature_next;
      ImageView ivPresetWaterTemperatureNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetWaterTemperatureNext == null) {
        break missingId;
      }

      id = R.id.iv_time_sync_next;
      ImageView ivTimeSyncNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSyncNext == null) {
        break missingId;
      }

      id = R.id.iv_timing1_next;
      ImageView ivTiming1Next = ViewBindings.findChildViewById(rootView, id);
      if (ivTiming1Next == null) {
        break missingId;
      }

      id = R.id.iv_timing2_next;
      ImageView ivTiming2Next = ViewBindings.findChildViewById(rootView, id);
      if (ivTiming2Next == null) {
        break missingId;
      }

      // Containers and the views inside them are each found by their own id anywhere under
      // rootView, not by searching inside a particular container.
      id = R.id.rl_add_water_manually_container;
      RelativeLayout rlAddWaterManuallyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAddWaterManuallyContainer == null) {
        break missingId;
      }

      id = R.id.rl_collector_page_container;
      LinearLayout rlCollectorPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectorPageContainer == null) {
        break missingId;
      }

      id = R.id.rl_collector_reset_item;
      RelativeLayout rlCollectorResetItem = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectorResetItem == null) {
        break missingId;
      }

      id = R.id.rl_collector_restart_item;
      RelativeLayout rlCollectorRestartItem = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectorRestartItem == null) {
        break missingId;
      }

      id = R.id.rl_device_page_container;
      RelativeLayout rlDevicePageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicePageContainer == null) {
        break missingId;
      }

      id = R.id.rl_heat_auto_container;
      RelativeLayout rlHeatAutoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeatAutoContainer == null) {
        break missingId;
      }

      id = R.id.rl_heat_manually_container;
      RelativeLayout rlHeatManuallyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeatManuallyContainer == null) {
        break missingId;
      }

      id = R.id.rl_heat_preservation_container;
      RelativeLayout rlHeatPreservationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeatPreservationContainer == null) {
        break missingId;
      }

      id = R.id.rl_heat_timing_container;
      RelativeLayout rlHeatTimingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeatTimingContainer == null) {
        break missingId;
      }

      id = R.id.rl_preset_water_temperature_container;
      RelativeLayout rlPresetWaterTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetWaterTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.rl_time_sync_container;
      RelativeLayout rlTimeSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSyncContainer == null) {
        break missingId;
      }

      id = R.id.rl_timing1_container;
      RelativeLayout rlTiming1Container = ViewBindings.findChildViewById(rootView, id);
      if (rlTiming1Container == null) {
        break missingId;
      }

      id = R.id.rl_timing2_container;
      RelativeLayout rlTiming2Container = ViewBindings.findChildViewById(rootView, id);
      if (rlTiming2Container == null) {
        break missingId;
      }

      // Switches are looked up independently of their rl_*_container rows, so a switch moved to
      // another spot in the tree still binds as long as its id remains.
      id = R.id.sw_add_water_manually;
      Switch swAddWaterManually = ViewBindings.findChildViewById(rootView, id);
      if (swAddWaterManually == null) {
        break missingId;
      }

      id = R.id.sw_heat_auto;
      Switch swHeatAuto = ViewBindings.findChildViewById(rootView, id);
      if (swHeatAuto == null) {
        break missingId;
      }

      id = R.id.sw_heat_manually;
      Switch swHeatManually = ViewBindings.findChildViewById(rootView, id);
      if (swHeatManually == null) {
        break missingId;
      }

      id = R.id.sw_heat_preservation;
      Switch swHeatPreservation = ViewBindings.findChildViewById(rootView, id);
      if (swHeatPreservation == null) {
        break missingId;
      }

      id = R.id.sw_heat_timing;
      Switch swHeatTiming = ViewBindings.findChildViewById(rootView, id);
      if (swHeatTiming == null) {
        break missingId;
      }

      id = R.id.tv_add_water_manually_title;
      TextView tvAddWaterManuallyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWaterManuallyTitle == null) {
        break missingId;
      }

      id = R.id.tv_collector_setting_tab;
      TextView tvCollectorSettingTab = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorSettingTab == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_tab;
      TextView tvDeviceSettingTab = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingTab == null) {
        break missingId;
      }

      id = R.id.tv_heat_auto_title;
      TextView tvHeatAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatAutoTitle == null) {
        break missingId;
      }

      id = R.id.tv_heat_manually_title;
      TextView tvHeatManuallyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatManuallyTitle == null) {
        break missingId;
      }

      id = R.id.tv_heat_preservation_title;
      TextView tvHeatPreservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatPreservationTitle == null) {
        break missingId;
      }

      id = R.id.tv_heat_timing_title;
      TextView tvHeatTimingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatTimingTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_water_temperature_content;
      TextView tvPresetWaterTemperatureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetWaterTemperatureContent == null) {
        break missingId;
      }

      id = R.id.tv_time_sync;
      TextView tvTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSync == null) {
        break missingId;
      }

      id = R.id.tv_time_sync_title;
      TextView tvTimeSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSyncTitle == null) {
        break missingId;
      }

      id = R.id.tv_timing1;
      TextView tvTiming1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming1 == null) {
        break missingId;
      }

      id = R.id.tv_timing1_title;
      TextView tvTiming1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming1Title == null) {
        break missingId;
      }

      id = R.id.tv_timing2;
      TextView tvTiming2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming2 == null) {
        break missingId;
      }

      id = R.id.tv_timing2_title;
      TextView tvTiming2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming2Title == null) {
        break missingId;
      }

      id = R.id.tv_title_preset_water_temperature;
      TextView tvTitlePresetWaterTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePresetWaterTemperature == null) {
        break missingId;
      }

      // view1 and view2 are looked up last, so a layout missing only these runs every earlier
      // lookup before failing.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed. The arguments are positional
      // and must follow the constructor's parameter order exactly.
      return new LinkFragmentLinkSetBinding((LinearLayout) rootView, ivPresetWaterTemperatureNext,
          ivTimeSyncNext, ivTiming1Next, ivTiming2Next, rlAddWaterManuallyContainer,
          rlCollectorPageContainer, rlCollectorResetItem, rlCollectorRestartItem,
          rlDevicePageContainer, rlHeatAutoContainer, rlHeatManuallyContainer,
          rlHeatPreservationContainer, rlHeatTimingContainer, rlPresetWaterTemperatureContainer,
          rlTimeSyncContainer, rlTiming1Container, rlTiming2Container, swAddWaterManually,
          swHeatAuto, swHeatManually, swHeatPreservation, swHeatTiming, tvAddWaterManuallyTitle,
          tvCollectorSettingTab, tvDeviceSettingTab, tvHeatAutoTitle, tvHeatManuallyTitle,
          tvHeatPreservationTitle, tvHeatTimingTitle, tvPresetWaterTemperatureContent, tvTimeSync,
          tvTimeSyncTitle, tvTiming1, tvTiming1Title, tvTiming2, tvTiming2Title,
          tvTitlePresetWaterTemperature, view1, view2);
    }
    // getResourceName yields the full package:type/entry form of id, so the message points at the
    // exact entry in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
