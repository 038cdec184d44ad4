/*
 * Exposes dark-mode state and the dark-mode settings entry through the provider interface. It
 * forwards to the UI-mode helpers and builds a status label from a stored follow-system flag.
 */
package com.youku.middlewareservice_impl.provider.darkmode;

import android.util.Log;

import app.core.middleware.service.darkmode.DarkModeProvider;
import app.core.middleware.service.info.SystemThemeUtil;
import app.core.middleware.service.token.TokenStore;

import com.youku.resource.utils.ColorConfigureManager;
import com.youku.resource.utils.UIMode;
import com.youku.resource.utils.UIModeHelper;

public class DarkModeProviderImpl implements DarkModeProvider {
    public boolean showdDarkmodeSwitch(){
        boolean res = UIModeHelper.showdDarkmodeSwitch();
        // Logs at error level on every call, so the result shows up in logs whatever the log
        // filter.
        Log.e("UIMODE","展示暗黑模式设置入口："+res);
        return res;
    }

    public boolean isDarkMode(){
        return UIMode.getInstance().isDarkMode();
    }
    public void onConfigureChanged(){
        ColorConfigureManager.getInstance().onConfigureChanged();
    }
    public String getDarkModeStatus() {
        // When no value is stored, the default is the opposite of the current system theme. For
        // example, a dark system theme gives false, so the label then comes from isDarkMode.
        boolean map = TokenStore.getBoolean("darkmode_follow_system", "follow", !SystemThemeUtil.isDarkTheme());
        if (map) {
            return "跟随系统";
        } else {
            return isDarkMode() ? "已开启" : "已关闭";
        }
    }
}
