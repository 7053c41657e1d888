/*
 * Shows a privacy consent dialog whose message contains a tappable policy link, and reports the
 * user's choice through FirstPrivacyOnClickListener. onCreate builds the message from a string
 * resource and marks the link range by Chinese brackets or by the word "Privacy", depending on
 * LanguageUtil. It then wires agree and disagree to the listener before dismissing. Outside
 * touches and the back key do not close it.
 */
package com.calmeto.login.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.R;

public class PrivacyFirstDialog extends Dialog implements View.OnClickListener {
    private Context mContext;


    /**
     * May be null; each callback checks before calling it.
     */
    private FirstPrivacyOnClickListener firstPrivacyOnClickListener;

    public PrivacyFirstDialog(Context context, FirstPrivacyOnClickListener firstPrivacyOnClickListener) {
        super(context);
        this.mContext = context;
        this.firstPrivacyOnClickListener = firstPrivacyOnClickListener;

    }


    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_privacy_dialog_layout);
        TextView agree = findViewById(R.id.tv_agree);
        TextView disagree = findViewById(R.id.tv_disagree);
        TextView tv_line1 = findViewById(R.id.tv_line1);
        String line1 = mContext.getString(R.string.privacy_first_line1);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(line1);
        if (LanguageUtil.checkLanguageZh()) {
            // In Chinese the link runs from the first '《' through the first '》', e.g. "read 《X》
            // now" links "《X》"; the +1 makes the exclusive end include the closing bracket. A
            // missing bracket gives -1, which setSpan rejects.
            int spanFirstLength = line1.indexOf("《");
            int spanSecondLength = line1.indexOf("》") + 1;
            // The clickable span takes the taps, while the UnderlineSpan subclass over the same
            // range sets the link color and turns the underline off.
            builder.setSpan(new PrivacyReadClickableSpan(), spanFirstLength, spanSecondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#008860"));                    //设置文字颜色
                    ds.setUnderlineText(false);                  //去除下划线
                }
            }, spanFirstLength, spanSecondLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Other languages link the first "Privacy" and the 14 characters from it, which is
            // exactly the length of "Privacy Policy"; the text must contain "Privacy" with at
            // least 14 characters from there.
            int privacyFirstLength = line1.indexOf("Privacy");
            int privacySecondLength = privacyFirstLength + 14;
            builder.setSpan(new PrivacyReadClickableSpan(), privacyFirstLength, privacySecondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#008860"));                    //设置文字颜色
                    ds.setUnderlineText(false);                  //去除下划线
                }
            }, privacyFirstLength, privacySecondLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //把点击事件设置到textView上

        tv_line1.setText(builder);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        tv_line1.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons notify the listener first and then dismiss.
        agree.setOnClickListener(view -> {
            if (firstPrivacyOnClickListener != null) {
                firstPrivacyOnClickListener.positiveClickedListener();
            }
            dismiss();
        });
        disagree.setOnClickListener(view -> {
            if (firstPrivacyOnClickListener != null) {
                firstPrivacyOnClickListener.negativeClickListener();
            }
            dismiss();
        });

        DisplayUtil.setAttribute(mContext, this);
        setCanceledOnTouchOutside(false);//点击外面无响应
        setCancelable(false);//不可以用"返回键"取消

    }

    /**
     * Agree, disagree, and a tap on the policy link; only the first two also close the dialog.
     */
    public interface FirstPrivacyOnClickListener {
        void positiveClickedListener();

        void negativeClickListener();

        void privacyClickListener();
    }

    /**
     * Forwards a tap on the linked text to privacyClickListener, leaving the dialog open.
     */
    private class PrivacyReadClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (firstPrivacyOnClickListener != null) {
                firstPrivacyOnClickListener.privacyClickListener();
            }
        }
    }

}
