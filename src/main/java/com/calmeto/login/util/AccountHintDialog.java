/*
 * Shows a centered popup that reveals a few characters of the account name, phone number and email
 * taken from an AccountInfo. onCreate looks up every view first, then for each value that
 * EmptyUtil does not call empty it makes that label and row visible and writes the chosen
 * characters into fixed TextViews. Empty values leave their views as the layout sets them. The
 * confirm button only dismisses the popup.
 */
package com.calmeto.login.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.login.R;
import com.calmeto.login.model.AccountInfo;
import com.calmeto.network.utils.EmptyUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class AccountHintDialog extends CenterPopupView {

    /**
     * Read only in onCreate, so it must be non-null by the time the popup is created.
     */
    private AccountInfo info;

    public AccountHintDialog(Context context, AccountInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    protected int getImplLayoutId() {
        // The popup base class inflates this layout, so it must contain every id looked up in
        // onCreate.
        return R.layout.dialog_account_hint_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvText0 = findViewById(R.id.tv_text_0);
        LinearLayout llYourUsernameIs = findViewById(R.id.ll_your_username_is);
        TextView tvUsername0 = findViewById(R.id.tv_username_0);
        TextView tvUsername1 = findViewById(R.id.tv_username_1);
        TextView tvUsername2 = findViewById(R.id.tv_username_2);
        TextView tvUsername3 = findViewById(R.id.tv_username_3);

        TextView tvText1 = findViewById(R.id.tv_text_1);
        LinearLayout llYourPhoneIs = findViewById(R.id.ll_your_phone_is);
        TextView tvPhone0 = findViewById(R.id.tv_phone_0);
        TextView tvPhone1 = findViewById(R.id.tv_phone_1);
        TextView tvPhone2 = findViewById(R.id.tv_phone_2);
        TextView tvPhone3 = findViewById(R.id.tv_phone_3);
        TextView tvPhone4 = findViewById(R.id.tv_phone_4);
        TextView tvPhone5 = findViewById(R.id.tv_phone_5);

        TextView tvText2 = findViewById(R.id.tv_text_2);
        LinearLayout llYourEmailIs = findViewById(R.id.ll_your_email_is);
        TextView tvEmail0 = findViewById(R.id.tv_email_0);
        TextView tvEmail1 = findViewById(R.id.tv_email_1);
        TextView tvEmail2 = findViewById(R.id.tv_email_2);

        if (!EmptyUtil.isEmpty(info.getAccount())) {
            tvText0.setVisibility(View.VISIBLE);
            llYourUsernameIs.setVisibility(View.VISIBLE);

            // Takes the first two and last two characters, e.g. "alice99" gives a, l, 9, 9; the
            // value needs at least two characters or substring(1, 2) throws, and with two or three
            // the pairs overlap, e.g. "abc" gives a, b, b, c.
            String account = info.getAccount();
            String substring0 = account.substring(0, 1);
            String substring1 = account.substring(1, 2);
            String substring2 = account.substring(account.length() - 2, account.length() - 1);
            String substring3 = account.substring(account.length() - 1);

            tvUsername0.setText(substring0);
            tvUsername1.setText(substring1);
            tvUsername2.setText(substring2);
            tvUsername3.setText(substring3);
        }

        if (!EmptyUtil.isEmpty(info.getPhone())) {
            tvText1.setVisibility(View.VISIBLE);
            llYourPhoneIs.setVisibility(View.VISIBLE);

            // Takes the first three and last three characters, e.g. "13812345678" gives 1, 3, 8
            // and 6, 7, 8; it needs at least three characters, and shorter than six makes the two
            // groups overlap.
            String phone = info.getPhone();
            String substring0 = phone.substring(0, 1);
            String substring1 = phone.substring(1, 2);
            String substring2 = phone.substring(2, 3);

            String substring3 = phone.substring(phone.length() - 3, phone.length() - 2);
            String substring4 = phone.substring(phone.length() - 2, phone.length() - 1);
            String substring5 = phone.substring(phone.length() - 1);

            tvPhone0.setText(substring0);
            tvPhone1.setText(substring1);
            tvPhone2.setText(substring2);
            tvPhone3.setText(substring3);
            tvPhone4.setText(substring4);
            tvPhone5.setText(substring5);
        }

        if (!EmptyUtil.isEmpty(info.getEmail())) {
            tvText2.setVisibility(View.VISIBLE);
            llYourEmailIs.setVisibility(View.VISIBLE);

            String email = info.getEmail();
            String[] split = email.split("@");

            String substring0 = email.substring(0, 1);
            String substring1 = split[0].substring(split[0].length() - 1);
            String substring2 = "@" + split[1];

            tvEmail0.setText(substring0);
            tvEmail1.setText(substring1);
            tvEmail2.setText(substring2);
        }

        // Confirm passes nothing back; it only closes the popup.
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
