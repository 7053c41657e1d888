/*
 * Gives each screen a fixed onCreate order: register with AppManager, set the layout from
 * getLayoutId, bind ButterKnife views, then call initView, initData and initListener. This order
 * means bound views exist before any subclass hook runs. attachBaseContext wraps the context in
 * the saved language before the screen is created, and onDestroy unregisters the screen.
 */
package com.calmeto.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.AppLanguageUtils;
import com.calmeto.base.util.AppManager;
import com.calmeto.base.util.SharedPrefrenceUtils;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: layout, ButterKnife, then initView, initData and initListener, all in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;

    protected abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(languageContext(newBase));
    }

    /** The context in the saved language (pref languageMark, en_US when none), as the BLE screens do it. */
    static Context languageContext(Context newBase) {
        // An empty or missing pref falls back to en_US. Only the part before the first underscore
        // is used, so "zh_CN" gives "zh" and the default gives "en".
        String lang = SharedPrefrenceUtils.getString(newBase, SpConfig.LANGUAGE_MARK);
        if (StringUtils.isEmpty(lang)) {
            lang = "en_US";
        }
        return AppLanguageUtils.attachBaseContext(newBase, lang.split("_")[0]);
    }

    @Override
    protected void onDestroy() {
        // The screen is unregistered before super.onDestroy, mirroring the registration at the
        // start of onCreate.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle is allowed and simply adds no extras; the same holds in
        // startActivityforResult.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityforResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
