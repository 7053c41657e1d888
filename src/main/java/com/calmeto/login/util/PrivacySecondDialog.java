/*
 * Shows a follow-up privacy consent dialog with a caller-supplied title and a message containing a
 * tappable policy link. Choices are reported through SecondPrivacyOnClickListener. onCreate sets
 * the title, builds the message from its own string resource, and marks the link by Chinese
 * brackets or by the word "Privacy", depending on LanguageUtil. Agree and disagree each notify the
 * listener and then dismiss. Outside touches and the back key do not close it.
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

public class PrivacySecondDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    /**
     * Written into tv_title in onCreate.
     */
    private String title;
    /**
     * May be null; each callback checks before calling it.
     */
    private SecondPrivacyOnClickListener secondPrivacyOnClickListener;

    public PrivacySecondDialog(Context context, String title, SecondPrivacyOnClickListener secondPrivacyOnClickListener) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.secondPrivacyOnClickListener = secondPrivacyOnClickListener;

    }


    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_chance_dialog_layout);
        TextView agree = findViewById(R.id.tv_agree);
        TextView disagree = findViewById(R.id.tv_disagree);
        TextView tvLine = findViewById(R.id.tv_line);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        String line = mContext.getString(R.string.second_chance_line);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(line);
        if (LanguageUtil.checkLanguageZh()) {
            // In Chinese the link spans the first '《' through the first '》', e.g. "see 《X》" links
            // "《X》"; the +1 makes the exclusive end include the closing bracket, and a missing
            // bracket gives -1, which setSpan rejects.
            int spanFirstLength = line.indexOf("《");
            int spanSecondLength = line.indexOf("》") + 1;
            builder.setSpan(new PrivacySecondDialog.PrivacyReadClickableSpan(), spanFirstLength, spanSecondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sets the link color and turns the underline off over the same range the clickable
            // span covers.
            builder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#008860"));                    //设置文字颜色
                    ds.setUnderlineText(false);                  //去除下划线
                }
            }, spanFirstLength, spanSecondLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Other languages link the first "Privacy" plus 14 characters, the length of "Privacy
            // Policy", so second_chance_line must contain that many characters from there.
            int privacyFirstLength = line.indexOf("Privacy");
            int privacySecondLength = privacyFirstLength + 14;
            builder.setSpan(new PrivacySecondDialog.PrivacyReadClickableSpan(), privacyFirstLength, privacySecondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#008860"));                    //设置文字颜色
                    ds.setUnderlineText(false);                  //去除下划线
                }
            }, privacyFirstLength, privacySecondLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvLine.setText(builder);
        // Needed for taps on the ClickableSpan to be delivered.
        tvLine.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is told before dismiss, so it can act while the dialog is still showing.
        agree.setOnClickListener(view -> {
            if (secondPrivacyOnClickListener != null) {
                secondPrivacyOnClickListener.positiveClickedListener();
            }
            dismiss();
        });
        disagree.setOnClickListener(view -> {
            if (secondPrivacyOnClickListener != null) {
                secondPrivacyOnClickListener.negativeClickListener();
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
    public interface SecondPrivacyOnClickListener {
        void positiveClickedListener();

        void negativeClickListener();

        void privacyClickListener();

    }

    /**
     * Forwards a tap on the linked text to privacyClickListener without dismissing.
     */
    private class PrivacyReadClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (secondPrivacyOnClickListener != null) {
                secondPrivacyOnClickListener.privacyClickListener();
            }
        }
    }


}
