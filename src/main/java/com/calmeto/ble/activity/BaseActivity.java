/*
 * Base activity that inflates a view binding, applies status-bar styling, prepares a loading
 * dialog and then runs the subclass hooks, while wrapping the base context in a saved language.
 * Subclasses supply getLayout and initView; overriding initData is optional.
 */
package com.calmeto.ble.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.StringUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.AppLanguageUtils;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * @Description: 基类
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public LoadingDialog loading;
    public T binding;

    protected abstract void initView();

    protected abstract T getLayout();

    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before initView runs, since subclasses reach their views through
        // it.
        binding = getLayout();
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .applySystemFits(true)
                .keyboardEnable(false)
                .init();
        // Created after setContentView so subclasses can show it from initView or initData.
        loading = new LoadingDialog(this);
        loading.setInterceptBack(true);
        loading.setShowTime(1000);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // A saved value like "zh_CN" yields language "zh"; with nothing saved, the "en_US" default
        // gives "en".
        String lang = SharedPrefrenceUtils.getString(newBase, SpConfig.LANGUAGE_MARK);
        if (StringUtils.isEmpty(lang)) {
            lang = "en_US";
        }
        Context context = newBase;
        if (!StringUtils.isEmpty(lang)) {
            context = AppLanguageUtils.attachBaseContext(newBase, lang.split("_")[0]);
        }
        super.attachBaseContext(context);
    }
}
