/*
 * Produces a context whose resources use the given language, and sets the process-wide default
 * locale to match.
 */
package com.calmeto.base.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class AppLanguageUtils {

    /** A context whose resources use the given language ("en", "zh", "pl"). */
    public static Context attachBaseContext(Context base, String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM default locale, so later Locale-less formatting follows this
        // language too.
        Locale.setDefault(locale);
        // The configuration is copied, so only its locale differs and base's resources are left
        // unchanged.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
