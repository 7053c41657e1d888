/*
 * Shows a message dialog with an optional title, a confirm button and a cancel button that can be
 * hidden, and reports the choice to an OnCloseListener as true or false. Constructors and the
 * chained setters only store values. onCreate inflates the layout and initView applies those
 * values, so they must be set before the first show(). Cancel dismisses after notifying the
 * listener, while confirm only notifies and leaves dismissal to the listener.
 */
package com.calmeto.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calmeto.base.R;

public class CommonDialog extends Dialog {

    private String title;
    private String positiveName;
    private String negativeName;
    private String content;
    /**
     * Applied only to the content text; defaults to centred.
     */
    private int txtGravity = Gravity.CENTER;
    private boolean isHiddenCalcel; //是否隐藏取消按钮

    private OnCloseListener listener;
    private Context mContext;
    private Dialog dialog;

    public CommonDialog(Context context) {
        super(context);
        dialog = this;
        this.mContext = context;
    }

    /**
     * Hands cancelability and an OnCancelListener to Dialog; OnCloseListener and content stay
     * unset here.
     */
    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        dialog = this;
        this.mContext = context;
    }

    public CommonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        dialog = this;
        this.mContext = context;
        this.content = content;
    }

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        dialog = this;
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonDialog(Context context, int themeResId, String content, boolean isHiddenCalcel, OnCloseListener listener) {
        super(context, themeResId);
        dialog = this;
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.isHiddenCalcel = isHiddenCalcel;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContentGravity(int gra) {
        this.txtGravity = gra;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_dialog_commom);
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        TextView tvContent = findViewById(R.id.content);
        TextView tvTitle = findViewById(R.id.title);
        TextView submit = findViewById(R.id.submit);
        TextView cancel = findViewById(R.id.cancel);
        // Visibility is set in both branches, so the layout's default does not matter.
        if (isHiddenCalcel){
            cancel.setVisibility(View.GONE);
        }else {
            cancel.setVisibility(View.VISIBLE);
        }
        // Confirm never dismisses on its own; the listener receives the dialog to close it. With
        // no listener the button does nothing.
        submit.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(dialog, true);
        });
        cancel.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(dialog, false);
            dialog.dismiss();
        });
        // Content is set even when null or empty, unlike the title and button texts, which keep
        // the layout defaults when empty.
        tvContent.setText(content);
        tvContent.setGravity(txtGravity);

        if (!TextUtils.isEmpty(positiveName)) {
            submit.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
