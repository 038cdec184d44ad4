/*
 * Maps a theme name string to an Android style resource id. Each constant pairs a name with a
 * style, and getTheme returns the style of the matching name or the build-configured default.
 */
package com.taobao.taopai.business.common;

import android.text.TextUtils;

import com.taobao.taopai.business.BuildConfig;
import com.taobao.taopai.business.R;

public enum ThemeType {
    APP_DEFAULT("default", R.style.Theme_Taopai_Default),
    APP_BLUE_IM("im_blue", R.style.Theme_Taopai_IM),
    APP_GOHI("goHi", R.style.Theme_Taopai_GoHi),
    APP_QIANNIU("qianniu", R.style.Theme_Taopai_Taobao),
    APP_DINGDING("dingding", R.style.Theme_Taopai_Dingding);

    public final String desc;
    public final int id;

    ThemeType(String desc, int id) {
        this.desc = desc;
        this.id = id;
    }

    public static int getTheme(String type) {
        for (ThemeType value : ThemeType.values()) {
            if (TextUtils.equals(type, value.desc)) {
                return value.id;
            }
        }
        // Reached for null or any name without a case-sensitive match in desc; TextUtils.equals
        // treats only two nulls as equal.
        return BuildConfig.DEFAULT_THEME;
    }
}
