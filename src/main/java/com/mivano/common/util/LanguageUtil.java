/*
 * Builds a language-country tag from the default Locale. When either part is empty it falls back,
 * on API 24 and above, to the first locale of the app's resource configuration.
 */
package com.mivano.common.util;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

import java.util.Locale;

/**
 * 返回语言信息
 *
 */
public class LanguageUtil {

    /**
     * The result is always language + "-" + country. Example: default language en with no country
     * and a configured first locale en_US gives "en-US". If both sources lack a part, that part
     * stays empty, as in "en-".
     */
    public static String getCurrentLanguage() {
        Locale current = Locale.getDefault();
        String language = current.getLanguage();
        String country = current.getCountry();
        // 默认Locale信息不完整时，从系统配置中读取
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // Any failure while reading the configuration, including a missing context, is
                    // swallowed and the default Locale values are kept.
                    LocaleList localeList = ContextUtils.getContext().getResources().getConfiguration().getLocales();
                    if (!localeList.isEmpty()) {
                        Locale locale = localeList.get(0);
                        // A part from the default Locale is overwritten whenever the configured
                        // locale has a non-empty value, even if the default part was already set.
                        if (!TextUtils.isEmpty(locale.getLanguage())) {
                            language = locale.getLanguage();
                        }
                        if (!TextUtils.isEmpty(locale.getCountry())) {
                            country = locale.getCountry();
                        }
                    }
                } catch (Throwable e) {

                }

            }
        }

        return language + "-" + country;
    }
}
