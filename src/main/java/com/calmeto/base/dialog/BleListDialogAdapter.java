/*
 * Binds each BtParseInfo in the list to a row showing its local PN text and a connection icon, and
 * forwards row taps to a single ItemOnClickListener. The icon shows only while the shared
 * BleManager reports the entry's device as connected. That check runs each time a row is bound, so
 * the icon changes only when rows are rebound. The list is held by reference, and getItemCount
 * reads its current size.
 */
package com.calmeto.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.calmeto.base.R;
import com.calmeto.base.databean.BtParseInfo;

import java.util.ArrayList;

public class BleListDialogAdapter extends RecyclerView.Adapter<BleListDialogAdapter.ListHolder> {

    class ListHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private ImageView iv;

        public ListHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    interface ItemOnClickListener {
        void onClick(BtParseInfo btParseInfo, int position);
    }

    private ItemOnClickListener listener;
    private int selectIndex = -1;
    private Context mContext;
    private ArrayList<BtParseInfo> data;
    private boolean ishowIv;

    public BleListDialogAdapter(Context context, ArrayList<BtParseInfo> listData, boolean iv) {
        this.data = listData;
        this.ishowIv = iv;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_dialog_layout, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        BtParseInfo bean = data.get(position);
        holder.mName.setText(bean.getLocalPN());

        // The icon needs a non-null bean, an available Bluetooth manager and a live connection; if
        // any check fails it is set to GONE, which also resets recycled rows.
        if (bean != null && BleManager.getInstance().getBluetoothManager() != null && BleManager.getInstance().isConnected(bean.getBleDevice())) {//是否连接
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound, so taps report the index as of the last
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }
}
