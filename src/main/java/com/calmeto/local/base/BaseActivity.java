/*
 * Activity base that wraps its context in the stored language, then on create installs the
 * subclass's binding and calls the three set-up hooks in a fixed order.
 */
package com.calmeto.local.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.StringUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.AppLanguageUtils;
import com.calmeto.base.util.SharedPrefrenceUtils;

/**
 * Base of the local-monitoring screens: the binding's root is the content, then setUpView,
 * initEvent and setUpData, in the saved language.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;

    protected abstract T setLayout();

    public abstract void setUpView();

    public abstract void initEvent();

    public abstract void setUpData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is set before setUpView, so every hook can use it.
        binding = setLayout();
        setContentView(binding.getRoot());
        setUpView();
        initEvent();
        setUpData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = SharedPrefrenceUtils.getString(newBase, SpConfig.LANGUAGE_MARK);
        // Only the part before the first underscore is passed, e.g. a stored "zh_CN" gives "zh";
        // an empty or missing setting gives "en".
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, (StringUtils.isEmpty(lang) ? "en_US" : lang).split("_")[0]));
    }
}
