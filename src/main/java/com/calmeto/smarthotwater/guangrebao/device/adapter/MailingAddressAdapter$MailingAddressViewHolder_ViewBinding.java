/*
 * Connects the five view fields of a mailing-address row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor fails at once if an id is missing or
 * has the wrong type. unbind may run only once and throws on a second call.
 */
package com.calmeto.smarthotwater.guangrebao.device.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smarthotwater.R;

public class MailingAddressAdapter$MailingAddressViewHolder_ViewBinding implements Unbinder {
  private MailingAddressAdapter.MailingAddressViewHolder target;

  public MailingAddressAdapter$MailingAddressViewHolder_ViewBinding(
      MailingAddressAdapter.MailingAddressViewHolder target, View source) {
    this.target = target;

    target.llMailingAddressAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_mailing_address_all_layout, "field 'llMailingAddressAllLayout'", LinearLayout.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    // The name field is bound from the et_device_name id but typed as TextView, matching the
    // holder's field type.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'tvDeviceName'", TextView.class);
    target.etContactAddress = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'etContactAddress'", EditText.class);
    target.deviceCancel = Utils.findRequiredViewAsType(source, R.id.tv_device_cancel, "field 'deviceCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MailingAddressAdapter.MailingAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind fails the check above.
    this.target = null;

    target.llMailingAddressAllLayout = null;
    target.tvDeviceTitle = null;
    target.tvDeviceName = null;
    target.etContactAddress = null;
    target.deviceCancel = null;
  }
}
