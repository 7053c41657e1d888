/*
 * Shows one editable row per device to be added, with a numbered title, a name field, an address
 * field and an underlined delete link. Typing writes straight into selectDataList, which holds the
 * same device objects as dataList, and getDataList hands that list to the caller. The confirm
 * button passed in is turned on only after an address edit leaves every device with a nonzero
 * address, and off whenever an address field is emptied. Deleting a row rebuilds selectDataList
 * from dataList, so the watchers' indexes match again.
 */
package com.calmeto.smarthotwater.guangrebao.device.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.device.bean.AccessDeviceOneInfo;

import java.util.ArrayList;
import java.util.List;

public class MailingAddressAdapter extends RecyclerView.Adapter {
    public OnModificationLayoutClickListener mOnModificationLayoutClickListener;
    private List<AccessDeviceOneInfo.AccessDeviceBean> dataList;
    private Context mContext;
    /**
     * Button outside the list; its selected and enabled state tracks whether all addresses are
     * filled.
     */
    private TextView confirm;
    /**
     * The watchers index this list by adapter position, so it must keep the same length and order
     * as dataList.
     */
    private List<AccessDeviceOneInfo.AccessDeviceBean> selectDataList = new ArrayList<>();

    public MailingAddressAdapter(Context context, TextView confirm, List<AccessDeviceOneInfo.AccessDeviceBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.confirm = confirm;
        if (selectDataList.size() != 0) {
            selectDataList.clear();
        }
        // addAll copies references, so alias and address edits also show in the caller's list.
        selectDataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_add_device, parent, false);
        return new MailingAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setDeviceHolder(((MailingAddressViewHolder) holder), position);
    }

    private void setDeviceHolder(MailingAddressViewHolder holder, int position) {
        // A recycled holder still has the watchers of its previous position; without removing
        // them, edits would also be written to that old index.
        if (holder.nameWatcher != null) {
            holder.tvDeviceName.removeTextChangedListener(holder.nameWatcher);
        }
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("afterTextChanged", "=== afterTextChanged == " + position);
                Log.e("afterTextChanged", "=== afterTextChanged == ");
                // Stores the trimmed text, so spaces typed at either end are dropped from the
                // alias.
                selectDataList.get(position).alias = editable.toString().trim();
            }
        };
        // Attached before setText below, so binding fires this watcher once and writes the row's
        // own alias back.
        holder.tvDeviceName.addTextChangedListener(holder.nameWatcher);

        if (holder.addressWatcher != null) {
            holder.etContactAddress.removeTextChangedListener(holder.addressWatcher);
        }
        holder.addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("afterTextChanged", "=== afterTextChanged == " + position);
                Log.e("afterTextChanged", "=== afterTextChanged == ");
                // Reset on every edit and recomputed from all rows, because the flag is shared by
                // every row.
                addressEmpty = false;
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    selectDataList.get(position).devaddr = Integer.parseInt(editable.toString().trim());
                    // E.g. with addresses 3 and 0, the loop finds the 0 and the button keeps its
                    // state; once the second becomes 5, no zero is left and confirm is enabled.
                    for (int j = 0; j < selectDataList.size(); j++) {
                        if (selectDataList.get(j).devaddr == 0) {
                            addressEmpty = true;
                        }
                    }
                    if (!addressEmpty) {
                        confirm.setSelected(true);
                        confirm.setEnabled(true);
                    }
                } else {
                    // An empty field is stored as 0, the same value the loop above treats as
                    // missing.
                    selectDataList.get(position).devaddr = 0;
                    confirm.setSelected(false);
                    confirm.setEnabled(false);
                    addressEmpty = true;
                }
            }
        };
        holder.etContactAddress.addTextChangedListener(holder.addressWatcher);
        // Titles count from 1: position 0 fills item_device_title with 1.
        holder.tvDeviceTitle.setText(String.format(mContext.getString(R.string.item_device_title), position + 1));
        holder.tvDeviceName.setText(selectDataList.get(position).alias);
        // An address of 0 shows as an empty field. Because the watcher is already attached, this
        // also sets the address back to 0 and disables confirm.
        holder.etContactAddress.setText(selectDataList.get(position).devaddr == 0 ? "" : String.valueOf(selectDataList.get(position).devaddr));

        // The address field is hidden, yet its watcher and text are still set, so addresses come
        // only from the data passed in.
        holder.etContactAddress.setVisibility(View.GONE);
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.delete));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        holder.deviceCancel.setText(spannableString);
        // A lone row gets no delete link, so the list cannot be emptied from here.
        holder.deviceCancel.setVisibility(dataList.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.deviceCancel.setOnClickListener(view -> {
            // the bound position goes stale once earlier items are removed
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            dataList.remove(current);
            // Rebuilt from dataList after the removal so the indexes the watchers use match the
            // rows again.
            selectDataList.clear();
            selectDataList.addAll(dataList);

            notifyItemRemoved(current);
            // Rebinds every row left: those after the removed one shift their titles and
            // positions, and a last row left hides its delete button.
            notifyItemRangeChanged(0, dataList.size());
        });
    }

    /**
     * True when any device's address was 0 after the last address edit.
     */
    private boolean addressEmpty;

    public void setModificationLayoutClickListener(OnModificationLayoutClickListener onItemClickListener) {
        mOnModificationLayoutClickListener = onItemClickListener;
    }

    /**
     * Returns the live list, not a copy; later edits in the rows keep changing it.
     */
    public List<AccessDeviceOneInfo.AccessDeviceBean> getDataList() {
        return selectDataList;
    }

    @Override
    public int getItemCount() {
        // The row count follows dataList, which delete shrinks.
        return dataList.size();
    }


    public interface OnModificationLayoutClickListener {
        void onItemClick(LinearLayout deviceRl, EditText edit, int position);
    }

    class MailingAddressViewHolder extends RecyclerView.ViewHolder {

        /**
         * The current watchers are kept on the holder so the next bind can detach them.
         */
        TextWatcher nameWatcher;
        TextWatcher addressWatcher;
        @BindView(R.id.ll_mailing_address_all_layout)
        LinearLayout llMailingAddressAllLayout;
        @BindView(R.id.tv_device_title)
        TextView tvDeviceTitle;
        @BindView(R.id.et_device_name)
        TextView tvDeviceName;
        @BindView(R.id.et_contact_address)
        EditText etContactAddress;
        @BindView(R.id.tv_device_cancel)
        TextView deviceCancel;

        MailingAddressViewHolder(View mailingAddressLayout) {
            super(mailingAddressLayout);
            ButterKnife.bind(this, mailingAddressLayout);
        }
    }
}
