/*
 * Binds the views of the R.layout.link_fragment_link_device_msg layout to typed fields, including
 * one ClockView from a separate package. The two inflate methods inflate the layout without
 * attaching it, add it to the parent only when asked, and hand the root to bind. bind looks up 26
 * required children in a fixed order and builds the binding only if each lookup finds a view. The
 * first failed lookup ends the search and throws a NullPointerException naming the missing id.
 * Apart from the views it was built with, a binding keeps no state, and nothing in it changes
 * after construction.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;
import com.calmeto.wificonfig.Link.custom.ClockView;

public final class LinkFragmentLinkDeviceMsgBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is stored only after bind has cast the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once from a lookup that bind has already checked for
   * null, so each field holds a real view for the life of the binding.
   */
  @NonNull
  public final ClockView clockView;

  @NonNull
  public final ListView collectorMsgListview;

  /**
   * Typed as LinearLayout, so the view found for R.id.ll_connecting must be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final RelativeLayout rlCollectorPageContainer;

  @NonNull
  public final ScrollView scvDevicePageContainer;

  @NonNull
  public final TextView tvCard1Content;

  @NonNull
  public final TextView tvCard1Title;

  @NonNull
  public final TextView tvCard2Content;

  @NonNull
  public final TextView tvCard2Title;

  @NonNull
  public final TextView tvCard3Content;

  @NonNull
  public final TextView tvCard3Title;

  @NonNull
  public final TextView tvCard4Content;

  @NonNull
  public final TextView tvCard4Title;

  @NonNull
  public final TextView tvCard5Content;

  @NonNull
  public final TextView tvCard5Title;

  @NonNull
  public final TextView tvCard6Content;

  @NonNull
  public final TextView tvCard6Title;

  @NonNull
  public final TextView tvCollectorInfoTab;

  @NonNull
  public final TextView tvDeviceInfoTab;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMiddle1Content;

  @NonNull
  public final TextView tvMiddle1Title;

  @NonNull
  public final TextView tvMiddle2Content;

  @NonNull
  public final TextView tvMiddle2Title;

  /**
   * Typed as plain View, so the two indicator lookups accept a view of any class under their ids.
   */
  @NonNull
  public final View viewCollectorTabIndicator;

  @NonNull
  public final View viewDeviceTabIndicator;

  /**
   * Private, so bind is the only caller; because bind has checked every argument, this constructor
   * stores them without checks.
   */
  private LinkFragmentLinkDeviceMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ClockView clockView, @NonNull ListView collectorMsgListview,
      @NonNull LinearLayout llConnecting, @NonNull RelativeLayout rlCollectorPageContainer,
      @NonNull ScrollView scvDevicePageContainer, @NonNull TextView tvCard1Content,
      @NonNull TextView tvCard1Title, @NonNull TextView tvCard2Content,
      @NonNull TextView tvCard2Title, @NonNull TextView tvCard3Content,
      @NonNull TextView tvCard3Title, @NonNull TextView tvCard4Content,
      @NonNull TextView tvCard4Title, @NonNull TextView tvCard5Content,
      @NonNull TextView tvCard5Title, @NonNull TextView tvCard6Content,
      @NonNull TextView tvCard6Title, @NonNull TextView tvCollectorInfoTab,
      @NonNull TextView tvDeviceInfoTab, @NonNull TextView tvLoading,
      @NonNull TextView tvMiddle1Content, @NonNull TextView tvMiddle1Title,
      @NonNull TextView tvMiddle2Content, @NonNull TextView tvMiddle2Title,
      @NonNull View viewCollectorTabIndicator, @NonNull View viewDeviceTabIndicator) {
    this.rootView = rootView;
    this.clockView = clockView;
    this.collectorMsgListview = collectorMsgListview;
    this.llConnecting = llConnecting;
    this.rlCollectorPageContainer = rlCollectorPageContainer;
    this.scvDevicePageContainer = scvDevicePageContainer;
    this.tvCard1Content = tvCard1Content;
    this.tvCard1Title = tvCard1Title;
    this.tvCard2Content = tvCard2Content;
    this.tvCard2Title = tvCard2Title;
    this.tvCard3Content = tvCard3Content;
    this.tvCard3Title = tvCard3Title;
    this.tvCard4Content = tvCard4Content;
    this.tvCard4Title = tvCard4Title;
    this.tvCard5Content = tvCard5Content;
    this.tvCard5Title = tvCard5Title;
    this.tvCard6Content = tvCard6Content;
    this.tvCard6Title = tvCard6Title;
    this.tvCollectorInfoTab = tvCollectorInfoTab;
    this.tvDeviceInfoTab = tvDeviceInfoTab;
    this.tvLoading = tvLoading;
    this.tvMiddle1Content = tvMiddle1Content;
    this.tvMiddle1Title = tvMiddle1Title;
    this.tvMiddle2Content = tvMiddle2Content;
    this.tvMiddle2Title = tvMiddle2Title;
    this.viewCollectorTabIndicator = viewCollectorTabIndicator;
    this.viewDeviceTabIndicator = viewDeviceTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view passed to bind, so it is the same object callers may already hold and
    // not a new one.
    return rootView;
  }

  @NonNull
  public static LinkFragmentLinkDeviceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no layout parameters from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFragmentLinkDeviceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // parameters and the add happens in the next step.
    View root = inflater.inflate(R.layout.link_fragment_link_device_msg, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; if parent is null in that case, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already built from this layout, or one with the same ids, and returns a binding
   * whose fields point at the views found under it.
   */
  @NonNull
  public static LinkFragmentLinkDeviceMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives all 26 lookups one shared exit: any null result breaks out to the
    // code after the block, which throws.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found; since lookups stop at the first failure, later missing views go unreported.
      id = R.id.clock_view;
      // The result is cast to ClockView, so a view of another class under R.id.clock_view throws
      // ClassCastException here, not the NullPointerException below.
      ClockView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.collector_msg_listview;
      ListView collectorMsgListview = ViewBindings.findChildViewById(rootView, id);
      if (collectorMsgListview == null) {
        break missingId;
      }

      id = R.id.ll_connecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.rl_collector_page_container;
      RelativeLayout rlCollectorPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectorPageContainer == null) {
        break missingId;
      }

      id = R.id.scv_device_page_container;
      ScrollView scvDevicePageContainer = ViewBindings.findChildViewById(rootView, id);
      if (scvDevicePageContainer == null) {
        break missingId;
      }

      // The 12 card views are looked up in a fixed order, content before title for each card from
      // 1 to 6; if both views of card 3 were missing, only R.id.tv_card_3_content would be named.
      id = R.id.tv_card_1_content;
      TextView tvCard1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard1Content == null) {
        break missingId;
      }

      id = R.id.tv_card_1_title;
      TextView tvCard1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard1Title == null) {
        break missingId;
      }

      id = R.id.tv_card_2_content;
      TextView tvCard2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2Content == null) {
        break missingId;
      }

      id = R.id.tv_card_2_title;
      TextView tvCard2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard2Title == null) {
        break missingId;
      }

      id = R.id.tv_card_3_content;
      TextView tvCard3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard3Content == null) {
        break missingId;
      }

      id = R.id.tv_card_3_title;
      TextView tvCard3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard3Title == null) {
        break missingId;
      }

      id = R.id.tv_card_4_content;
      TextView tvCard4Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard4Content == null) {
        break missingId;
      }

      id = R.id.tv_card_4_title;
      TextView tvCard4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard4Title == null) {
        break missingId;
      }

      id = R.id.tv_card_5_content;
      TextView tvCard5Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard5Content == null) {
        break missingId;
      }

      id = R.id.tv_card_5_title;
      TextView tvCard5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard5Title == null) {
        break missingId;
      }

      id = R.id.tv_card_6_content;
      TextView tvCard6Content = ViewBindings.findChildViewById(rootView, id);
      if (tvCard6Content == null) {
        break missingId;
      }

      id = R.id.tv_card_6_title;
      TextView tvCard6Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCard6Title == null) {
        break missingId;
      }

      id = R.id.tv_collector_info_tab;
      TextView tvCollectorInfoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorInfoTab == null) {
        break missingId;
      }

      id = R.id.tv_device_info_tab;
      TextView tvDeviceInfoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoTab == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The middle views follow the same order as the cards, content before title; if
      // R.id.tv_middle_2_title is missing, every lookup before it has already succeeded.
      id = R.id.tv_middle_1_content;
      TextView tvMiddle1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle1Content == null) {
        break missingId;
      }

      id = R.id.tv_middle_1_title;
      TextView tvMiddle1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle1Title == null) {
        break missingId;
      }

      id = R.id.tv_middle_2_content;
      TextView tvMiddle2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle2Content == null) {
        break missingId;
      }

      id = R.id.tv_middle_2_title;
      TextView tvMiddle2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle2Title == null) {
        break missingId;
      }

      id = R.id.view_collector_tab_indicator;
      View viewCollectorTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectorTabIndicator == null) {
        break missingId;
      }

      id = R.id.view_device_tab_indicator;
      View viewDeviceTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceTabIndicator == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException at this cast instead.
      return new LinkFragmentLinkDeviceMsgBinding((LinearLayout) rootView, clockView,
          collectorMsgListview, llConnecting, rlCollectorPageContainer, scvDevicePageContainer,
          tvCard1Content, tvCard1Title, tvCard2Content, tvCard2Title, tvCard3Content, tvCard3Title,
          tvCard4Content, tvCard4Title, tvCard5Content, tvCard5Title, tvCard6Content, tvCard6Title,
          tvCollectorInfoTab, tvDeviceInfoTab, tvLoading, tvMiddle1Content, tvMiddle1Title,
          tvMiddle2Content, tvMiddle2Title, viewCollectorTabIndicator, viewDeviceTabIndicator);
    }
    // Turns the failing id into its full resource name; for example, if R.id.tv_loading was the
    // first id not found, the message reads "Missing required view with ID: " followed by that
    // name in package:id/tv_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
