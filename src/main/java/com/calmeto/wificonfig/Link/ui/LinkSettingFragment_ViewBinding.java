/*
 * Binds the view fields and click handlers of a LinkSettingFragment to views in an already
 * inflated layout, and later releases them. The constructor finds each required view by id under
 * the given source view and checks it against the expected widget type. It stores the result in
 * the fragment's field, and for clickable views it also keeps a private reference and installs a
 * debouncing listener that forwards to a no-argument fragment method. unbind() reverses this by
 * clearing every fragment field, removing every listener it installed and dropping its own
 * references. The constructor must complete before unbind() is called, and unbind() succeeds only
 * once per instance.
 */
package com.calmeto.wificonfig.Link.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.ble.R;

/**
 * Implements Unbinder, so whoever creates this binding can release it through unbind() without
 * knowing the fragment's fields.
 */
public class LinkSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its marker that bindings
   * were already cleared.
   */
  private LinkSettingFragment target;

  /**
   * Each click* field holds the exact view that received a listener, so unbind() can detach it
   * even after the matching fragment field has been set to null. Only views with a click handler
   * get such a field.
   */
  private View clickIvBack;

  private View clickTvSettingPlus;

  private View clickTvDeviceSettingTab;

  private View clickTvCollectorSettingTab;

  private View clickRlCollectorRestartItem;

  private View clickRlCollectorResetItem;

  private View clickRlPresetWaterTemperatureContainer;

  private View clickSwAddWaterManually;

  private View clickSwHeatManually;

  private View clickSwHeatPreservation;

  private View clickSwHeatAuto;

  private View clickRlTimeSyncContainer;

  private View clickSwHeatTiming;

  private View clickRlTiming1Container;

  private View clickRlTiming2Container;

  /**
   * source is the root of the fragment's layout. Every lookup is required, so a missing id or
   * wrong widget type throws partway through, leaving earlier fields set and earlier listeners
   * attached. target must expose all assigned fields and handler methods as non-private members
   * for this class to compile.
   */
  public LinkSettingFragment_ViewBinding(LinkSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    // castView confirms that the view found is an ImageView before assigning it, so a layout
    // change to another widget type fails here rather than later in the fragment.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept before the listener is attached so unbind() can later remove this exact listener.
    clickIvBack = view;
    // The debouncing listener drops further clicks until a reset it posts to the main thread runs,
    // so a rapid double tap invokes onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's target parameter, not the field, so the call does not depend on
        // this.target; unbind() removes the listener before the field could be read as null.
        target.onBackClicked();
      }
    });
    // The ids come from several R classes: com.calmeto.ble, com.calmeto.smarthotwater and
    // com.calmeto.login. Each id must still resolve to a view inside this same source hierarchy.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // ivHelp is only stored, with no handler, and its id comes from the login module's R class.
    target.ivHelp = Utils.findRequiredViewAsType(source, com.calmeto.login.R.id.iv_help, "field 'ivHelp'", ImageView.class);
    // The view with id tv_action is what the fragment knows as tvSettingPlus; renaming either side
    // must keep this pairing.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.tv_action, "field 'tvSettingPlus' and method 'onBtnSettingPlusClicked'");
    target.tvSettingPlus = Utils.castView(view, com.calmeto.smarthotwater.R.id.tv_action, "field 'tvSettingPlus'", TextView.class);
    clickTvSettingPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSettingPlusClicked();
      }
    });
    // The device and collector tab views bound next both get click handlers and are stored as
    // TextViews.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.tv_device_setting_tab, "field 'tvDeviceSettingTab' and method 'onTvDeviceSettingTabClicked'");
    target.tvDeviceSettingTab = Utils.castView(view, com.calmeto.smarthotwater.R.id.tv_device_setting_tab, "field 'tvDeviceSettingTab'", TextView.class);
    clickTvDeviceSettingTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDeviceSettingTabClicked();
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.tv_collector_setting_tab, "field 'tvCollectorSettingTab' and method 'onTvCollectorSettingTabClicked'");
    target.tvCollectorSettingTab = Utils.castView(view, com.calmeto.smarthotwater.R.id.tv_collector_setting_tab, "field 'tvCollectorSettingTab'", TextView.class);
    clickTvCollectorSettingTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCollectorSettingTabClicked();
      }
    });
    // view1 and view2 are bound as plain View, so no type check is made and any widget with these
    // ids is accepted.
    target.view1 = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.view2, "field 'view2'");
    // The collector restart and reset rows must be RelativeLayouts; the whole row forwards its
    // click to the fragment.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_collector_restart_item, "field 'rlCollectorRestartItem' and method 'onCollectorRestartItemClicked'");
    target.rlCollectorRestartItem = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_collector_restart_item, "field 'rlCollectorRestartItem'", RelativeLayout.class);
    clickRlCollectorRestartItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectorRestartItemClicked();
      }
    });
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_collector_reset_item, "field 'rlCollectorResetItem' and method 'onCollectorResetItemClicked'");
    target.rlCollectorResetItem = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_collector_reset_item, "field 'rlCollectorResetItem'", RelativeLayout.class);
    clickRlCollectorResetItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectorResetItemClicked();
      }
    });
    // The title, arrow and content views inside the preset temperature row are stored for display
    // only; clicks on the row are handled through its container bound below.
    target.tvTitlePresetWaterTemperature = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_title_preset_water_temperature, "field 'tvTitlePresetWaterTemperature'", TextView.class);
    target.ivPresetWaterTemperatureNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_preset_water_temperature_next, "field 'ivPresetWaterTemperatureNext'", ImageView.class);
    target.tvPresetWaterTemperatureContent = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_preset_water_temperature_content, "field 'tvPresetWaterTemperatureContent'", TextView.class);
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_preset_water_temperature_container, "field 'rlPresetWaterTemperatureContainer' and method 'onRlPresetWaterTemperatureContainerClicked'");
    target.rlPresetWaterTemperatureContainer = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_preset_water_temperature_container, "field 'rlPresetWaterTemperatureContainer'", RelativeLayout.class);
    clickRlPresetWaterTemperatureContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlPresetWaterTemperatureContainerClicked();
      }
    });
    target.tvAddWaterManuallyTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_add_water_manually_title, "field 'tvAddWaterManuallyTitle'", TextView.class);
    // For a Switch, the platform toggles the checked state before calling the click listener, so
    // onSwAddWaterManuallyClicked reads the new state; for example, tapping an off switch calls
    // the handler with isChecked() already true.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.sw_add_water_manually, "field 'swAddWaterManually' and method 'onSwAddWaterManuallyClicked'");
    target.swAddWaterManually = Utils.castView(view, com.calmeto.smarthotwater.R.id.sw_add_water_manually, "field 'swAddWaterManually'", Switch.class);
    clickSwAddWaterManually = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwAddWaterManuallyClicked();
      }
    });
    // Each switch row's container is bound without a handler; only the switch itself is clickable
    // through this binding.
    target.rlAddWaterManuallyContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_add_water_manually_container, "field 'rlAddWaterManuallyContainer'", RelativeLayout.class);
    target.tvHeatManuallyTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_heat_manually_title, "field 'tvHeatManuallyTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.sw_heat_manually, "field 'swHeatManually' and method 'onSwHeatManuallyClicked'");
    target.swHeatManually = Utils.castView(view, com.calmeto.smarthotwater.R.id.sw_heat_manually, "field 'swHeatManually'", Switch.class);
    clickSwHeatManually = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwHeatManuallyClicked();
      }
    });
    target.rlHeatManuallyContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_heat_manually_container, "field 'rlHeatManuallyContainer'", RelativeLayout.class);
    target.tvHeatPreservationTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_heat_preservation_title, "field 'tvHeatPreservationTitle'", TextView.class);
    // The handler name here is onSwHeatPreservation, without the Clicked suffix the other switch
    // handlers use; the fragment must declare exactly this name.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.sw_heat_preservation, "field 'swHeatPreservation' and method 'onSwHeatPreservation'");
    target.swHeatPreservation = Utils.castView(view, com.calmeto.smarthotwater.R.id.sw_heat_preservation, "field 'swHeatPreservation'", Switch.class);
    clickSwHeatPreservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwHeatPreservation();
      }
    });
    target.rlHeatPreservationContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_heat_preservation_container, "field 'rlHeatPreservationContainer'", RelativeLayout.class);
    target.tvHeatAutoTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_heat_auto_title, "field 'tvHeatAutoTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.sw_heat_auto, "field 'swHeatAuto' and method 'onSwHeatAutoClicked'");
    target.swHeatAuto = Utils.castView(view, com.calmeto.smarthotwater.R.id.sw_heat_auto, "field 'swHeatAuto'", Switch.class);
    clickSwHeatAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwHeatAutoClicked();
      }
    });
    target.rlHeatAutoContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_heat_auto_container, "field 'rlHeatAutoContainer'", RelativeLayout.class);
    // The time sync row follows the same pattern as the preset temperature row: display children
    // first, then the clickable container.
    target.tvTimeSyncTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_time_sync_title, "field 'tvTimeSyncTitle'", TextView.class);
    target.ivTimeSyncNext = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.iv_time_sync_next, "field 'ivTimeSyncNext'", ImageView.class);
    target.tvTimeSync = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_time_sync, "field 'tvTimeSync'", TextView.class);
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_time_sync_container, "field 'rlTimeSyncContainer' and method 'onRlTimeSyncContainerClicked'");
    target.rlTimeSyncContainer = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_time_sync_container, "field 'rlTimeSyncContainer'", RelativeLayout.class);
    clickRlTimeSyncContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlTimeSyncContainerClicked();
      }
    });
    target.tvHeatTimingTitle = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_heat_timing_title, "field 'tvHeatTimingTitle'", TextView.class);
    // The handler is onSwHeatingTimingClicked while the field is swHeatTiming; both names must
    // match the fragment exactly.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.sw_heat_timing, "field 'swHeatTiming' and method 'onSwHeatingTimingClicked'");
    target.swHeatTiming = Utils.castView(view, com.calmeto.smarthotwater.R.id.sw_heat_timing, "field 'swHeatTiming'", Switch.class);
    clickSwHeatTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwHeatingTimingClicked();
      }
    });
    target.rlHeatTimingContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_heat_timing_container, "field 'rlHeatTimingContainer'", RelativeLayout.class);
    // The device and collector page containers are stored without handlers.
    target.rlDevicePageContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_device_page_container, "field 'rlDevicePageContainer'", RelativeLayout.class);
    // Despite its prefix, rlCollectorPageContainer is checked as a LinearLayout, so the layout
    // must hold a LinearLayout at this id and the fragment field must accept that type.
    target.rlCollectorPageContainer = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.rl_collector_page_container, "field 'rlCollectorPageContainer'", LinearLayout.class);
    target.tvTiming1 = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_timing1, "field 'tvTiming1'", TextView.class);
    // Each timing slot has a clickable container; its text view, bound just before, is stored for
    // display only.
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_timing1_container, "field 'rlTiming1Container' and method 'onRlTiming1ContainerClicked'");
    target.rlTiming1Container = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_timing1_container, "field 'rlTiming1Container'", RelativeLayout.class);
    clickRlTiming1Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlTiming1ContainerClicked();
      }
    });
    target.tvTiming2 = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_timing2, "field 'tvTiming2'", TextView.class);
    view = Utils.findRequiredView(source, com.calmeto.smarthotwater.R.id.rl_timing2_container, "field 'rlTiming2Container' and method 'onRlTiming2ContainerClicked'");
    target.rlTiming2Container = Utils.castView(view, com.calmeto.smarthotwater.R.id.rl_timing2_container, "field 'rlTiming2Container'", RelativeLayout.class);
    clickRlTiming2Container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlTiming2ContainerClicked();
      }
    });
    // The timing titles are bound last, so if either id is missing, the exception comes after all
    // click listeners have already been attached.
    target.tvTiming1Title = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_timing1_title, "field 'tvTiming1Title'", TextView.class);
    target.tvTiming2Title = Utils.findRequiredViewAsType(source, com.calmeto.smarthotwater.R.id.tv_timing2_title, "field 'tvTiming2Title'", TextView.class);
  }

  /**
   * Must be called at most once, after the constructor has completed.
   */
  @Override
  public void unbind() {
    LinkSettingFragment target = this.target;
    // A second call fails here instead of dereferencing the null click* fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields so that this binding no longer holds the fragment, and so
    // a later call hits the check above.
    this.target = null;

    // Clearing the fragment's fields stops it from holding the old view hierarchy, letting those
    // views be released while the fragment itself lives on.
    target.ivBack = null;
    target.tvMainTitle = null;
    target.ivHelp = null;
    target.tvSettingPlus = null;
    target.tvDeviceSettingTab = null;
    target.tvCollectorSettingTab = null;
    target.view1 = null;
    target.view2 = null;
    target.rlCollectorRestartItem = null;
    target.rlCollectorResetItem = null;
    target.tvTitlePresetWaterTemperature = null;
    target.ivPresetWaterTemperatureNext = null;
    target.tvPresetWaterTemperatureContent = null;
    target.rlPresetWaterTemperatureContainer = null;
    target.tvAddWaterManuallyTitle = null;
    target.swAddWaterManually = null;
    target.rlAddWaterManuallyContainer = null;
    target.tvHeatManuallyTitle = null;
    target.swHeatManually = null;
    target.rlHeatManuallyContainer = null;
    target.tvHeatPreservationTitle = null;
    target.swHeatPreservation = null;
    target.rlHeatPreservationContainer = null;
    target.tvHeatAutoTitle = null;
    target.swHeatAuto = null;
    target.rlHeatAutoContainer = null;
    target.tvTimeSyncTitle = null;
    target.ivTimeSyncNext = null;
    target.tvTimeSync = null;
    target.rlTimeSyncContainer = null;
    target.tvHeatTimingTitle = null;
    target.swHeatTiming = null;
    target.rlHeatTimingContainer = null;
    target.rlDevicePageContainer = null;
    target.rlCollectorPageContainer = null;
    target.tvTiming1 = null;
    target.rlTiming1Container = null;
    target.tvTiming2 = null;
    target.rlTiming2Container = null;
    target.tvTiming1Title = null;
    target.tvTiming2Title = null;

    // The listeners are detached through the click* references because the fragment fields were
    // just cleared; setting null ends forwarding to the fragment for each view.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickTvSettingPlus.setOnClickListener(null);
    clickTvSettingPlus = null;
    clickTvDeviceSettingTab.setOnClickListener(null);
    clickTvDeviceSettingTab = null;
    clickTvCollectorSettingTab.setOnClickListener(null);
    clickTvCollectorSettingTab = null;
    clickRlCollectorRestartItem.setOnClickListener(null);
    clickRlCollectorRestartItem = null;
    clickRlCollectorResetItem.setOnClickListener(null);
    clickRlCollectorResetItem = null;
    clickRlPresetWaterTemperatureContainer.setOnClickListener(null);
    clickRlPresetWaterTemperatureContainer = null;
    // Removing the listener from a switch does not stop it from toggling on tap; only the call
    // into the fragment stops.
    clickSwAddWaterManually.setOnClickListener(null);
    clickSwAddWaterManually = null;
    clickSwHeatManually.setOnClickListener(null);
    clickSwHeatManually = null;
    clickSwHeatPreservation.setOnClickListener(null);
    clickSwHeatPreservation = null;
    clickSwHeatAuto.setOnClickListener(null);
    clickSwHeatAuto = null;
    clickRlTimeSyncContainer.setOnClickListener(null);
    clickRlTimeSyncContainer = null;
    clickSwHeatTiming.setOnClickListener(null);
    clickSwHeatTiming = null;
    clickRlTiming1Container.setOnClickListener(null);
    clickRlTiming1Container = null;
    // After this last pair, every field of this binding is null, and the object holds no view or
    // fragment.
    clickRlTiming2Container.setOnClickListener(null);
    clickRlTiming2Container = null;
  }
}
