/*
 * Returns the given context when the first system locale's language is zh or en. Otherwise it
 * returns a context set to defaultLang, so a French device with default "en" gets English texts.
 */
package com.briretix.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** App language: the system's when the app has texts in it, else the default language. */
public class LanguageUtil {

    private static final String[] SUPPORTED = {"zh", "en"};

    public static Context initAppLanguage(Context context, String defaultLang) {
        // A copy, so the context's own configuration stays unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        Locale current = config.getLocales().get(0);
        for (String lang : SUPPORTED) {
            if (lang.equals(current.getLanguage())) return context;
        }
        config.setLocale(new Locale(defaultLang));
        return context.createConfigurationContext(config);
    }
}
