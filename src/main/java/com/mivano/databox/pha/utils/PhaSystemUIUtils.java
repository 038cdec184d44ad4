/*
 * Adjusts status-bar look and layout flags on an Android Window. setLightStatusBar tries the MIUI
 * reflection path and then, on API 23 and up, the standard light-status-bar flag, so both may
 * apply. The default-color variant also sets the bar color. Flag edits read, modify and write the
 * decor view's visibility bits.
 */
package com.mivano.databox.pha.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 系统UI工具类
 *
 */
public final class PhaSystemUIUtils {

    /**
     * 设置是否为浅色状态栏风格（深色字体）
     *
     * @param window Activity window
     * @param light  是否使用深色状态栏字体
     */
    public static void setLightStatusBar(@NonNull Window window, boolean light) {
        // Its boolean result is dropped, so non-MIUI devices simply continue to the standard flag
        // below.
        setMIUIStatusBarDarkFont(window, light);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上通用
            if (light) {
                addSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                removeSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void setLightStatusBarWithDefaultColor(@NonNull Window window, boolean light) {
        setLightStatusBar(window, light);

        // 6.0以下设置需要染色(状态栏透明)
        if (light && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setStatusBarColor(window, 0x44000000);
        } else {
            setStatusBarColor(window, Color.TRANSPARENT);
        }
    }

    public static void setStatusBarColor(@NonNull Window window, int color) {
        window.setStatusBarColor(color);
    }

    /**
     * 开启全屏布局，页面内容将延伸至状态栏区域
     *
     * @param window Activity window
     */
    public static void enableFullscreen(@NonNull Window window) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
        // reported insets fixed as bars show or hide.
        addSystemUiFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void addSystemUiFlag(Window window, int systemUiFlag) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | systemUiFlag);
    }

    public static void removeSystemUiFlag(Window window, int systemUiFlag) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        int uiVisibility = decorView.getSystemUiVisibility();
        // For a single-bit flag the XOR only clears the bit, because this check confirms it is
        // set; an unchecked XOR would switch an absent flag on.
        if ((uiVisibility & systemUiFlag) > 0) {
            decorView.setSystemUiVisibility(uiVisibility ^ systemUiFlag);
        }
    }

    /**
     * 修改MIUI(小米操作系统)状态栏字体颜色
     *
     * @param window        Activity window
     * @param isDarkenColor 是否是深色字体
     * @return true 设置成功
     */
    public static boolean setMIUIStatusBarDarkFont(Window window, boolean isDarkenColor) {
        boolean result = false;
        Class<? extends Window> clazz = window.getClass();
        try {
            // Any missing class, field or method, or a failing invoke, lands in the catch and
            // returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object handed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // 参数为 (状态栏字体颜色，状态栏字体颜色掩码)
            if (isDarkenColor) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            result = true;
        } catch (Exception ignore) {
        }
        return result;
    }

    private PhaSystemUIUtils() {}
}
