/*
 * Uses reflection to set the status-bar icon shade through vendor fields on
 * WindowManager.LayoutParams.
 */
package com.alibaba.android.dingtalkui.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 魅族状态栏图标颜色
 */
public class StatusbarColorUtils {

    /**
     * 通过魅族的窗口标志设置状态栏图标为深色或浅色，其他系统上没有这个标志时不做任何事
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // On a system without these fields, getDeclaredField throws, the catch swallows it,
            // and the window is left as it was.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag is a static constant, so it is read with a null target; the flags word is
            // read from this window's params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Setting or clearing only this bit keeps the other flags in the word unchanged.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed params reach the window only through setAttributes.
            window.setAttributes(lp);
        } catch (Exception e) {
            // not a Meizu system
        }
    }
}
