// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its themes. No theme package is installed here, so every theme list is empty.
package com.alibaba.security.biometrics.build;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class ThemeManager {
    public static final int TYPE_LOADING = 0;
    private static final ThemeManager INSTANCE = new ThemeManager();
    private Context context;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<String> getThemeList(String theme) {
        return Collections.emptyList();
    }

    public void setTheme(int type, int index) {
    }
}
