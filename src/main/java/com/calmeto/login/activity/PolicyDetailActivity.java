/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by a boolean extra
 * and the device language, with a back icon that closes the screen. initView(Bundle) delegates to
 * the private initView, which sets the title and loads one of four text documents.
 */
package com.calmeto.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.ui.BaseActivity;
import com.calmeto.base.util.LanguageUtil;
import com.calmeto.login.R;
import com.calmeto.login.R2;

public class PolicyDetailActivity extends BaseActivity {
    @BindView(R2.id.iv_finish)
    ImageView titleFinish;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.webView)
    WebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_detail_layout;
    }

    private void initView() {
        Intent intent = getIntent();

        titleFinish.setVisibility(View.VISIBLE);
        // Defaults to the privacy policy both when there is no intent and when the extra is
        // absent.
        boolean isPolicy = true;
        if (intent != null) {
            isPolicy = intent.getBooleanExtra("eb_policy_extra", true);
        }

        titleText.setText(isPolicy ? R.string.privacy_policy : R.string.user_agreement);

        // Chinese locales get the zh_CN document and every other language the en_US one; for
        // example, isPolicy false on an English device loads the English user agreement.
        if (LanguageUtil.checkLanguageZh()) {
            webView.loadUrl(isPolicy
                    ? "http://app.example/bin/policy/privacy_policy_zh_CN.txt"
                    : "http://app.example/bin/policy/user_agreement_zh_CN.txt");
        } else {
            webView.loadUrl(isPolicy
                    ? "http://app.example/bin/policy/privacy_policy_en_US.txt"
                    : "http://app.example/bin/policy/user_agreement_en_US.txt");
        }
    }

    @OnClick({R2.id.iv_finish})
    public void onViewClicked(View view) {
        // Only the finish icon is routed here, so this check always matches.
        if (view.getId() == R.id.iv_finish) finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
