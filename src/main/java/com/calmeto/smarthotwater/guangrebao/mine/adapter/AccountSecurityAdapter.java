/*
 * Fills each row of the account-and-security list from one AccountSecurityItemData: an optional
 * icon, the name, the hint text and the trailing more arrow. Rows are recycled, so each view that
 * may change is set on every bind.
 */
package com.calmeto.smarthotwater.guangrebao.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.bean.AccountSecurityItemData;

import java.util.List;

/**
 * <pre>
 *     name    :  AccountSecurityAdapter
 *     describe:  账户与安全RecyclerView适配器
 * </pre>
 */

public class AccountSecurityAdapter extends BaseQuickAdapter<AccountSecurityItemData, BaseViewHolder> {

    public AccountSecurityAdapter(int layoutResId, List<AccountSecurityItemData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSecurityItemData item) {
        int icon = item.getSrc();
        // A src of 0, the default when the item was built without an icon, skips the call and
        // leaves whatever image the row view already shows.
        if (icon != 0) helper.setImageResource(R.id.img_account_security_icon, icon);
        String name = item.getAccountSecurityName();
        helper.setText(R.id.tv_account_security_name, name);
        String hint = item.getAccountSecurityHint();
        // An empty or null hint clears the previous text.
        helper.setText(R.id.tv_account_security_hint, TextUtils.isEmpty(hint) ? "" : hint);
        // For example, more=false gives shouldInvisible=true, so img_more is set gone and takes no
        // space in the row.
        boolean shouldInvisible = !item.isMore();
        helper.setGone(R.id.img_more, shouldInvisible);
    }
}
