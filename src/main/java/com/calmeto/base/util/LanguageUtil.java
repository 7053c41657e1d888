package com.calmeto.base.util;

import com.calmeto.base.constants.SpConfig;

public class LanguageUtil {

    /** True when the app's chosen language is Chinese (language index 0, mark zh_CN). */
    public static boolean checkLanguageZh() {
        String mark = SharedPrefrenceUtils.getString(NetWorkApplication.getInstance().getApplicationContext(), SpConfig.LANGUAGE_MARK);
        return mark != null && mark.startsWith("zh");
    }
}
