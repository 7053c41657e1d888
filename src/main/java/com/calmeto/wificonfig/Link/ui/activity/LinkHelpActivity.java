/*
 * Shows the link help page. One sentence in it is built from three string resources, and its
 * middle part, parsed from HTML, becomes a clickable link that opens the system Wi-Fi settings.
 * The back view finishes the page through back().
 */
package com.calmeto.wificonfig.Link.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smarthotwater.R;

public class LinkHelpActivity extends AnimateBaseActivity {

    private TextView mTip3Tv;
    private View mBackView;
    private TextView mTitleTv;
    private ImageView mIv_help;
    @Override
    protected int getLayoutId() {
        return R.layout.link_activity_link_help;
    }
    
    @Override
    public void initView( Bundle savedInstanceState) {
        mTip3Tv = (TextView) findViewById(R.id.tv_tip_3);
        mBackView =  findViewById(R.id.iv_left_back);
        mTitleTv = (TextView) findViewById(com.calmeto.ble.R.id.tv_title);
        mIv_help = (ImageView) findViewById(com.calmeto.login.R.id.iv_help);

    }

    @Override
    public void initData() {
        mTitleTv.setText(getString(com.calmeto.ble.R.string.link_help_page_title));
        mTitleTv.setGravity(Gravity.CENTER);
        mIv_help.setVisibility(View.GONE);
        // The link draws in a fixed blue, underlined. A click opens the system Wi-Fi settings
        // screen, and this page stays on the back stack.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState( TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#448ACA"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick( View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(com.calmeto.ble.R.string.link_help_page_tip_3_1));
        // The span covers only the HTML part. If the first part is 10 characters long and the
        // parsed middle is 4, the span runs from 10 to 14.
        int start = builder.length();
        // fromHtml strips any markup, so the end offset is taken from the parsed length, not from
        // the raw resource string.
        Spanned spannedText = Html.fromHtml(getString(com.calmeto.ble.R.string.link_help_page_tip_3_2));
        int end = start + spannedText.length();
        builder.append(spannedText);
        builder.append(getString(com.calmeto.ble.R.string.link_help_page_tip_3_3));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTip3Tv.setText(builder);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, so the
        // link would not respond.
        mTip3Tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}
