/*
 * Binds a fragment's fields to views found by id in its layout, wires one click handler, and
 * undoes it all on unbind. The constructor fills each field from source and routes taps on
 * tvMiddle1Title to onPresetTemperatureClicked; unbind nulls the same fields and detaches that
 * listener. unbind may run only once after the constructor, since a second call throws.
 */
package com.calmeto.wificonfig.Link.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.custom.ClockView;

public class LinkDeviceMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a repeated unbind.
   */
  private LinkDeviceMsgFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the fragment's fields are
   * gone.
   */
  private View view7f0a03e5;

  /**
   * Every lookup is required: a missing id or wrong view type throws, with the quoted field
   * description in the message.
   */
  public LinkDeviceMsgFragment_ViewBinding(final LinkDeviceMsgFragment target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // This id and the back button's come from other packages' R classes, while the rest use the
    // imported R.
    target.ivHelp = Utils.findRequiredViewAsType(source, com.calmeto.login.R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.clockView = Utils.findRequiredViewAsType(source, R.id.clock_view, "field 'clockView'", ClockView.class);
    // Fetched as a plain View first because both the field cast and the click listener need it;
    // the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_middle_1_title, "field 'tvMiddle1Title' and method 'onPresetTemperatureClicked'");
    target.tvMiddle1Title = Utils.castView(view, R.id.tv_middle_1_title, "field 'tvMiddle1Title'", TextView.class);
    view7f0a03e5 = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures target, so it keeps the fragment reachable until unbind removes
        // it.
        target.onPresetTemperatureClicked(clicked);
      }
    });
    target.tvMiddle1Content = Utils.findRequiredViewAsType(source, R.id.tv_middle_1_content, "field 'tvMiddle1Content'", TextView.class);
    target.tvMiddle2Title = Utils.findRequiredViewAsType(source, R.id.tv_middle_2_title, "field 'tvMiddle2Title'", TextView.class);
    target.tvMiddle2Content = Utils.findRequiredViewAsType(source, R.id.tv_middle_2_content, "field 'tvMiddle2Content'", TextView.class);
    target.tvCard1Title = Utils.findRequiredViewAsType(source, R.id.tv_card_1_title, "field 'tvCard1Title'", TextView.class);
    target.tvCard1Content = Utils.findRequiredViewAsType(source, R.id.tv_card_1_content, "field 'tvCard1Content'", TextView.class);
    target.tvCard2Title = Utils.findRequiredViewAsType(source, R.id.tv_card_2_title, "field 'tvCard2Title'", TextView.class);
    target.tvCard2Content = Utils.findRequiredViewAsType(source, R.id.tv_card_2_content, "field 'tvCard2Content'", TextView.class);
    target.tvCard3Title = Utils.findRequiredViewAsType(source, R.id.tv_card_3_title, "field 'tvCard3Title'", TextView.class);
    target.tvCard3Content = Utils.findRequiredViewAsType(source, R.id.tv_card_3_content, "field 'tvCard3Content'", TextView.class);
    target.tvCard4Title = Utils.findRequiredViewAsType(source, R.id.tv_card_4_title, "field 'tvCard4Title'", TextView.class);
    target.tvCard4Content = Utils.findRequiredViewAsType(source, R.id.tv_card_4_content, "field 'tvCard4Content'", TextView.class);
    target.tvCard5Title = Utils.findRequiredViewAsType(source, R.id.tv_card_5_title, "field 'tvCard5Title'", TextView.class);
    target.tvCard5Content = Utils.findRequiredViewAsType(source, R.id.tv_card_5_content, "field 'tvCard5Content'", TextView.class);
    target.tvCard6Title = Utils.findRequiredViewAsType(source, R.id.tv_card_6_title, "field 'tvCard6Title'", TextView.class);
    target.tvCard6Content = Utils.findRequiredViewAsType(source, R.id.tv_card_6_content, "field 'tvCard6Content'", TextView.class);
    // The two tab indicators are bound without a cast, as plain View fields.
    target.view1 = Utils.findRequiredView(source, R.id.view_device_tab_indicator, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_collector_tab_indicator, "field 'view2'");
    // The device and collector page containers have different types, a ScrollView and a
    // RelativeLayout.
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.scv_device_page_container, "field 'layoutLeft'", ScrollView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.rl_collector_page_container, "field 'layoutRight'", RelativeLayout.class);
    target.deviceMsgListView = Utils.findRequiredViewAsType(source, R.id.collector_msg_listview, "field 'deviceMsgListView'", ListView.class);
    target.coll1 = Utils.findRequiredViewAsType(source, R.id.tv_device_info_tab, "field 'coll1'", TextView.class);
    target.coll2 = Utils.findRequiredViewAsType(source, R.id.tv_collector_info_tab, "field 'coll2'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.calmeto.ble.R.id.iv_back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkDeviceMsgFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment itself lives on.
    target.tvMainTitle = null;
    target.ivHelp = null;
    target.tvAction = null;
    target.clockView = null;
    target.tvMiddle1Title = null;
    target.tvMiddle1Content = null;
    target.tvMiddle2Title = null;
    target.tvMiddle2Content = null;
    target.tvCard1Title = null;
    target.tvCard1Content = null;
    target.tvCard2Title = null;
    target.tvCard2Content = null;
    target.tvCard3Title = null;
    target.tvCard3Content = null;
    target.tvCard4Title = null;
    target.tvCard4Content = null;
    target.tvCard5Title = null;
    target.tvCard5Content = null;
    target.tvCard6Title = null;
    target.tvCard6Content = null;
    target.view1 = null;
    target.view2 = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.deviceMsgListView = null;
    target.coll1 = null;
    target.coll2 = null;
    target.back = null;

    // Removing the listener drops the view's hold on the fragment; the field is then cleared too.
    view7f0a03e5.setOnClickListener(null);
    view7f0a03e5 = null;
  }
}
