/*
 * Keeps the app's light, dark or follow-system theme in static state and applies it to AppCompat
 * and to the application's resource configuration. sCurThemeMode holds the requested mode,
 * including DEFAULT. sCurTheme holds the resolved light or dark result. sSysUiMode holds the
 * system uiMode recorded by saveSysUiMode. applyTheme runs initTheme and then notifies the
 * optional ThemeInterface observer, which may also persist the mode and recreate pages.
 * saveSysUiMode must run before DEFAULT is applied, otherwise the stored 0 resolves to light.
 */
package com.alibaba.android.dingtalkui.dark;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ThemeHelper
 *
 */
public class ThemeHelper {
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LIGHT_MODE, DARK_MODE, DEFAULT_MODE})
    public @interface DarkTheme {
    }

    /**
     * Android API level compared against SDK_INT in isAtLeastQ.
     */
    public static final int Q = 29;

    public static final String LIGHT_MODE = "light";
    public static final String DEFAULT_MODE = "default";
    public static final String DARK_MODE = "dark";

    public static String sCurTheme = LIGHT_MODE;
    public static String sCurThemeMode = LIGHT_MODE;
    public static int sSysUiMode = 0;
    public static ThemeInterface mThemeInterface = null;

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DARK_MODE, LIGHT_MODE, DEFAULT_MODE })
    public @interface ThemeMode {
    }

    /**
     * set theme observer
     * @param themeInterface
     */
    public static void setThemeInterface(@NonNull ThemeInterface themeInterface) {
        ThemeHelper.mThemeInterface = themeInterface;
    }

    public static String getCurrentTheme() {
        return sCurTheme;
    }

    public static String getCurrentThemeMode() {
        // A registered observer's stored mode takes precedence over the mode cached here.
        if (mThemeInterface != null) {
            return mThemeInterface.getCurrentThemeMode();
        }
        return sCurThemeMode;
    }

    public static void saveSysUiMode(Configuration configuration) {
        if (configuration != null) {
            sSysUiMode = configuration.uiMode;
        }
    }

    public static void applyTheme(String darkMode) {
        applyTheme(darkMode, true);
    }

    /**
     * apply the theme mode and notify the theme observer.
     * @param darkMode
     */
    public static void applyTheme(String darkMode, boolean reCreate) {
        // Night mode and configuration are updated before the observer is told of the change, so
        // pages it recreates see the new theme.
        initTheme(darkMode);
        if (mThemeInterface != null) {
            mThemeInterface.onThemeChange(darkMode);
            if (reCreate) {
                mThemeInterface.notifyRecreatePage();
            }
        }
    }

    public static void initTheme(String darkMode) {
        sCurThemeMode = darkMode;
        setNightMode(darkMode);
        updateAppConfiguration(darkMode);
        if (mThemeInterface != null) {
            mThemeInterface.saveCurrentThemeMode(darkMode);
        }
    }

    public static void setNightMode(String darkMode) {
        int nmode = AppCompatDelegate.MODE_NIGHT_YES;
        // Switching on a String throws NullPointerException when darkMode is null. Unrecognised
        // strings give night mode off and leave sCurTheme unchanged.
        switch (darkMode) {
            case LIGHT_MODE:
                sCurTheme = LIGHT_MODE;
                nmode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case DARK_MODE:
                sCurTheme = DARK_MODE;
                break;
            case DEFAULT_MODE:
                // DEFAULT follows the saved system uiMode, e.g. night bits YES resolve to dark and
                // NIGHT_YES, while undefined or NO resolve to light.
                int mode = sSysUiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (mode) {
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    case Configuration.UI_MODE_NIGHT_NO:
                        sCurTheme = LIGHT_MODE;
                        nmode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        sCurTheme = DARK_MODE;
                        break;
                    default:
                        nmode = AppCompatDelegate.MODE_NIGHT_NO;
                }
                break;
            default:
                nmode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
        }
        AppCompatDelegate.setDefaultNightMode(nmode);
    }

    public static void updateAppConfiguration(String mode) {
        Context context = ContextUtils.getContext();
        updateConfiguration(context, mode);
    }

    public static void updateConfiguration(Context context, String mode) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return;
        }
        // Clears only the night bits so the other uiMode bits are kept, and an unrecognised mode
        // leaves the night bits undefined.
        int sysUiMode = configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;

        switch (mode) {
            case DEFAULT_MODE:
                // DEFAULT replaces the whole uiMode, including its non-night bits, with the saved
                // system value.
                sysUiMode = sSysUiMode;
                break;
            case LIGHT_MODE:
                sysUiMode |= Configuration.UI_MODE_NIGHT_NO;
                break;
            case DARK_MODE:
                sysUiMode |= Configuration.UI_MODE_NIGHT_YES;
                break;
        }
        configuration.uiMode = sysUiMode;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isDarkMode() {
        // Reads the resolved theme, so a DEFAULT mode counts as dark only when the system was
        // dark.
        return TextUtils.equals(DARK_MODE, getCurrentTheme());
    }

    public static boolean isSystemDarkMode() {
        return checkIsDarkTheme(sSysUiMode);
    }

    public static int getSystemUiMode() {
        return sSysUiMode;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Q;
    }

    public static boolean checkIsSystemDarkModeChanged(int newMode) {
        // True only when the dark-or-not status differs between newMode and the saved system mode;
        // changes in the other uiMode bits are ignored.
        return (checkIsDarkTheme(newMode) != checkIsDarkTheme(sSysUiMode));
    }

    public static boolean checkIsDarkTheme(int mode) {
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
