/*
 * Shows a fixed-width confirm/cancel dialog. The nested Builder collects its texts and click
 * handlers before display: it creates the dialog instance up front, its setters write straight
 * into that instance's private fields, and create() hands the same instance back. On show(), the
 * framework's onCreate inflates the layout, finds the five text views and sizes the window. Only
 * then does show(BasisDialog) copy the stored texts and listeners onto those views. Confirm always
 * dismisses the dialog, and cancel does too unless a custom cancel listener replaces the default.
 */
package com.calmeto.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeto.base.R;

public class BasisDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_main_content;
    private TextView tv_second_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private OnConfirmClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;
    private String titleText;
    private String mainContentText;
    private String secondContentText;
    private String confirmText;
    private String cancelText;
    private Context context;

    public interface OnConfirmClickListener {
        void onClick(View v);
    }

    /**
     * Private, so instances come only from Builder; the context must be an Activity because
     * setAttribute casts it to read the display size.
     */
    private BasisDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
    }

    /**
     * Runs on the first super.show(). Back press and outside touches are both disabled, so the
     * dialog closes only through its buttons or an explicit dismiss().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        //点击外部不能取消
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.link_dialog_basis);
        initView();
        setAttribute();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_main_content = findViewById(R.id.tv_main_content);
        tv_second_content = findViewById(R.id.tv_second_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    /**
     * Width becomes 90% of the display width, truncated to int: a 1080-pixel-wide display gives
     * 972. Height keeps whatever value the window attributes already hold.
     */
    private void setAttribute() {
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();

        //适配设备的尺寸
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(d);
        layoutParams.width = (int) (d.widthPixels * 0.9);//宽

        mWindow.setAttributes(layoutParams);
        //背景变暗
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // super.show() creates the dialog first if it is not created yet, so initView has filled
        // the view fields before show(this) binds them.
        super.show();
        show(this);
    }

    /**
     * Empty or null strings leave the layout's default texts in place, except the title, which is
     * hidden instead; returns the same dialog it was given.
     */
    public BasisDialog show(BasisDialog dialog) {

        //标题
        if (!TextUtils.isEmpty(dialog.titleText)) {
            dialog.tv_title.setText(dialog.titleText);
        } else {
            dialog.tv_title.setVisibility(View.GONE);
        }
        //主内容
        if (!TextUtils.isEmpty(dialog.mainContentText)) {
            dialog.tv_main_content.setText(dialog.mainContentText);
        }
        //次要内容
        if (!TextUtils.isEmpty(dialog.secondContentText)) {
            // The second content line is switched to visible only when it has text.
            dialog.tv_second_content.setVisibility(View.VISIBLE);
            dialog.tv_second_content.setText(dialog.secondContentText);
        }
        //取消按钮文字
        if (!TextUtils.isEmpty(dialog.cancelText)) {
            dialog.tv_cancel.setText(dialog.cancelText);
        }
        //确定按钮文字
        if (!TextUtils.isEmpty(dialog.confirmText)) {
            dialog.tv_confirm.setText(dialog.confirmText);
        }
        //取消按钮监听点击事件
        if (dialog.cancelClickListener != null) {
            // A custom cancel listener replaces the default dismiss, so it must close the dialog
            // itself if that is wanted.
            dialog.tv_cancel.setOnClickListener(dialog.cancelClickListener);
        } else {
            //默认关闭弹框
            dialog.tv_cancel.setOnClickListener(v -> dismissSelf(dialog));
        }
        //确认按钮的监听点击事件
        if (dialog.tv_confirm != null) {
            // Confirm calls the optional listener and then always dismisses, so the listener
            // cannot keep the dialog open.
            dialog.tv_confirm.setOnClickListener(v -> {
                if (dialog.confirmClickListener != null) {
                    dialog.confirmClickListener.onClick(v);
                }
                dismissSelf(dialog);
            });
        }

        return dialog;
    }

    /**
     * 关闭弹窗
     */
    private void dismissSelf(BasisDialog dialog) {
        // Does nothing when the dialog is not showing; an exception thrown by dismiss() is
        // printed, not rethrown.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each Builder wraps exactly one dialog made in its constructor, so calling create() twice
     * returns the same instance. Setters called after create() still change that dialog until
     * show() binds the fields.
     */
    public static class Builder {

        private BasisDialog dialog;

        public Builder(Context context) {
            // The default theme is R.style.CommonDialog.
            this(context, R.style.CommonDialog);
        }

        public Builder(Context context, int themeId) {
            dialog = new BasisDialog(context, themeId);
        }

        public Builder setTitle(String text) {
            dialog.titleText = text;
            return this;
        }

        public Builder setMainContent(String text) {
            dialog.mainContentText = text;
            return this;
        }

        public Builder setSecondContentText(String text) {
            dialog.secondContentText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setConfirmText(String text) {
            dialog.confirmText = text;
            return this;
        }

        public Builder setCancelClickListener(View.OnClickListener listener) {
            dialog.cancelClickListener = listener;
            return this;
        }

        public Builder setConfirmClickListener(OnConfirmClickListener listener) {
            dialog.confirmClickListener = listener;
            return this;
        }

        public BasisDialog create() {
            return dialog;
        }

    }

}
