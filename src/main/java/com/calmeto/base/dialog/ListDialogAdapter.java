/*
 * Binds CommonListDialogBean rows into a RecyclerView. Each row shows the bean's name, plus a
 * check icon when the adapter was built with showCheckIcon and the bean is checked. A tap hands
 * the bean and its current adapter position to an optional listener; the adapter itself changes no
 * check state.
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

import com.calmeto.base.R;
import com.calmeto.base.databean.CommonListDialogBean;

import java.util.ArrayList;

/**
 * Rows of a CommonListDialog; with showCheckIcon the chosen row shows a check mark.
 */
public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.Holder> {
    private final Context context;
    private final ArrayList<CommonListDialogBean> list;
    private final boolean showCheckIcon;
    private ItemOnClickListener itemOnClickListener;

    public ListDialogAdapter(Context context, ArrayList<CommonListDialogBean> list, boolean showCheckIcon) {
        this.context = context;
        this.list = list;
        this.showCheckIcon = showCheckIcon;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_list_dialog_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommonListDialogBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Both branches set visibility because holders are reused. INVISIBLE keeps the icon's
        // space, so names stay aligned whether or not a row is checked.
        holder.check.setVisibility(showCheckIcon && bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (itemOnClickListener != null) {
                // The bean is the one bound here, but the position is read at click time; it is
                // RecyclerView.NO_POSITION (-1) if the row was removed before the tap.
                itemOnClickListener.onClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            check = itemView.findViewById(R.id.iv);
        }
    }

    interface ItemOnClickListener {
        void onClick(CommonListDialogBean bean, int position);
    }
}
