/*
 * Joins the language and country of the first configured locale with a hyphen, or gives the
 * language alone when the country is empty, e.g. "en".
 */
package com.briretix.student.lib.util;

import android.content.Context;

import java.util.Locale;

/** The language the app shows. */
public class LanguageUtil {

    /** Language and country of the app's configuration, e.g. "zh-CN". */
    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
