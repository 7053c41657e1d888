/*
 * Shows a fixed list of three languages and marks the one whose mark is saved in preferences. On a
 * tap it saves the choice, applies the matching Locale to the app resources and restarts into a
 * fresh task. The list is shared with the adapter, so selection changes are made on the
 * LanguageInfo objects and then redrawn with notifyDataSetChanged. The type extra, read in
 * initView, decides later which screen the restart opens.
 */
package com.calmeto.smarthotwater.guangrebao;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.calmeto.base.constants.SpConfig;
import com.calmeto.base.util.SharedPrefrenceUtils;
import com.calmeto.ble.activity.BaseActivity;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.databinding.ActivityMoreLanguageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreLanguageActivity extends BaseActivity<ActivityMoreLanguageBinding> {

    private List<LanguageInfo> more = new ArrayList<>();
    private MoreLanguageAdapter moreLanguageAdapter;
    private int type;

    @Override
    protected ActivityMoreLanguageBinding getLayout() {
        return ActivityMoreLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.titleText.setText(R.string.more_language);
        // Defaults to 0 when the extra is absent, which sends the restart to the main screen. Any
        // other value opens the login screen.
        type = getIntent().getIntExtra("type",0);
        Locale locale = Locale.getDefault();
        String languageMark = SharedPrefrenceUtils.getString(this, SpConfig.LANGUAGE_MARK);
        more.add(new LanguageInfo("中文(简体)","zh_CN",false));
        more.add(new LanguageInfo("English","en_US",false));
        more.add(new LanguageInfo("Polski","pl_PL",false));

        // With no saved mark, the first entry (simplified Chinese) shows as selected.
        if(StringUtils.isEmpty(languageMark)){
            more.get(0).select = true;
        }else{
            // Entry 0 starts unselected, so each entry whose mark equals the saved one gets
            // selected. Once entry 0 is selected, the remaining entries are left alone, and a
            // saved mark that matches no entry leaves nothing selected.
            for (int i = 0; i < more.size(); i++) {
                if(more.get(0).select){
                    more.get(0).select = true;
                }else if(more.get(i).languageMark.equals(languageMark) && !more.get(0).select){
                    more.get(i).select = true;
                }
            }
        }
        moreLanguageAdapter = new MoreLanguageAdapter(R.layout.item_more_language,more);
        moreLanguageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every flag is cleared before the tapped one is set, so exactly one row shows the
            // check icon.
            if(position<more.size()){
                for (int i = 0; i < more.size(); i++) {
                    more.get(i).select = false;
                }
                more.get(position).select = true;
                moreLanguageAdapter.notifyDataSetChanged();
                // The index, label and mark are saved before changeLanguage, which starts a new
                // task and clears the current one.
                SharedPrefrenceUtils.saveInteger(this, SpConfig.LANGUAGE_INDEX,position);
                SharedPrefrenceUtils.saveString(this,SpConfig.LANGUAGE,more.get(position).language);
                SharedPrefrenceUtils.saveString(this,SpConfig.LANGUAGE_MARK,more.get(position).languageMark);
                String localLanguage = more.get(position).languageMark;
                // Each mark holds one underscore, so "pl_PL" splits into language "pl" and country
                // "PL".
                String[] langauge = localLanguage.split("_");
                changeLanguage(langauge[0],langauge[1]);
            }

        });
        binding.rlLanguage.setAdapter(moreLanguageAdapter);
        binding.titleFinish.setOnClickListener(this::onViewClicked);
    }
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_finish) {
            finish();
        }
    }

    public void changeLanguage(String language, String country) {
        Resources resources = getResources(); // 获得res资源对象
        DisplayMetrics metrics = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration(); // 获得设置对象
        // From API 24 the locale is set with setLocale and a configuration context is created.
        // Older versions assign config.locale and apply it with updateConfiguration. A country of
        // rTW selects Locale.TAIWAN in both branches.
        if (Build.VERSION.SDK_INT >= 24) {
            if ("rTW".equals(country)) {
                config.setLocale(Locale.TAIWAN);
            }else{
                config.setLocale(new Locale(language, country));
            }
            createConfigurationContext(config);
        } else {
            if ("rTW".equals(country)) {
                config.locale = Locale.TAIWAN;
            }else{
                config.locale = new Locale(language, country);
            }
            resources.updateConfiguration(config, metrics);
        }
        try {
            Class clazz;
            // The target class is looked up by name. If it cannot be loaded, the stack trace is
            // printed and no restart happens, although the locale has already been applied.
            if(type==0){
                clazz = Class.forName("com.calmeto.remotecontrol.ui.MainActivity");
            }else{
                clazz = Class.forName("com.calmeto.login.activity.V2LoginActivity");
            }

            Intent intent = new Intent(this, clazz); // 创建一个Intent对象
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清除任务栈中所有的Activity，并在新任务中启动目标Activity
            startActivity(intent); // 启动Activity
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
