// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Confirm popups here are plain TextView, Button and LinearLayout views added over the activity,
 * not XPopup's styled dialog layouts, and the builder keeps no settings between calls.
 */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A title, a message, Cancel and OK; OK calls the listener, both close the popup. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return new ConfirmPopupView(context, title, content, context.getText(android.R.string.cancel), context.getText(android.R.string.ok), listener, null, false);
        }

        /**
         * The same confirm popup laid out by the caller's layout, which holds tv_title, tv_content,
         * tv_cancel and tv_confirm; with isHideCancel there is no Cancel.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return new CenterPopupView(context) {
                @Override
                protected int getImplLayoutId() {
                    return bindLayoutId;
                }

                @Override
                protected void onCreate() {
                    Resources res = getResources();
                    String pkg = getContext().getPackageName();
                    ((TextView) findViewById(res.getIdentifier("tv_title", "id", pkg))).setText(title);
                    ((TextView) findViewById(res.getIdentifier("tv_content", "id", pkg))).setText(content);
                    TextView cancel = findViewById(res.getIdentifier("tv_cancel", "id", pkg));
                    TextView confirm = findViewById(res.getIdentifier("tv_confirm", "id", pkg));
                    cancel.setText(cancelText);
                    confirm.setText(confirmText);
                    cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
                    cancel.setOnClickListener(v -> {
                        dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    });
                    confirm.setOnClickListener(v -> {
                        dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    });
                }
            };
        }

        /** The confirm popup with the caller's button texts and a cancel listener. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return new ConfirmPopupView(context, title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
        }

        /** The keyboard, back key and outside-tap choices: this stand-in's popups close by their own buttons only. */
        public Builder autoOpenSoftInput(Boolean open) {
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            return this;
        }

        /**
         * Ignored: a dismissed popup here is only taken off the screen and can be shown again,
         * whereas XPopup with this set frees the popup on dismiss.
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /**
         * Returns the popup as given; XPopup also hands the builder's settings to the popup, which
         * this stub does not.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }

    static class ConfirmPopupView extends CenterPopupView {
        ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                         OnConfirmListener listener, OnCancelListener cancelListener, boolean isHideCancel) {
            super(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(0xFFFFFFFF);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            Button ok = new Button(context);
            ok.setText(confirmText);
            ok.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
            box.addView(titleView);
            box.addView(contentView);
            box.addView(cancel);
            box.addView(ok);
            setBackgroundColor(0x80000000);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }
    }
}
