/*
 * Feeds a ListView with the given account strings, one text row each, and reports taps on a row's
 * delete icon to an optional listener by position. The list is held by reference, so changes to it
 * show once the adapter is notified.
 */
package com.calmeto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.login.R;

import java.util.List;

/**
 * The saved accounts under the login field: each row shows the account and a delete icon.
 */
public class UserListAdapter extends BaseAdapter {
    private final List<String> users;
    private final Context context;
    private OnDeleteClickListener deleteClickListener;

    public UserListAdapter(List<String> users, Context context) {
        this.users = users;
        this.context = context;
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and with a count of zero getItem and getView are not
        // called.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        ((TextView) view.findViewById(R.id.tv_account)).setText(users.get(position));
        // The click handler is set anew on every bind, so a reused row reports its current
        // position rather than the one it first showed.
        view.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            if (deleteClickListener != null) {
                deleteClickListener.onDeleteItemClick(position);
            }
        });
        return view;
    }

    public interface OnDeleteClickListener {
        void onDeleteItemClick(int position);
    }
}
