/*
 * Holds one application-wide Context in a static field and reads strings, assets, colors,
 * dimensions and drawables through it. setContext must run before any getter. Until then each
 * getter returns null or 0 instead of touching resources. The color, color-state-list and drawable
 * getters call fixTheme first. fixTheme compares ThemeHelper.isDarkMode() with what
 * ThemeHelper.checkIsDarkTheme reads from the Context's current uiMode, and asks ThemeHelper to
 * update the app configuration when they disagree, so the lookup that follows sees the matching
 * theme.
 */
package com.alibaba.android.dingtalkui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;

public class ContextUtils {
    /**
     * Shared by every static method here; it stays null until setContext is called.
     */
    public static Context sAppContext;

    public static Context getContext() {
        return sAppContext;
    }

    public static void setContext(Context context) {
        sAppContext= context;
    }

    public static AssetManager getAssets(){
        if (sAppContext!=null){
            return sAppContext.getAssets();
        }
        return null;
    }

    public static String getString(int resId){
        if (sAppContext!=null){ return sAppContext.getString(resId); }
        return null;
    }

    public static int getColor(int id){
        if (sAppContext!=null && sAppContext.getResources()!=null){
            fixTheme();
            return sAppContext.getResources().getColor(id);
        }
        // 0 is the not-ready result, so callers can't tell it apart from a fully transparent
        // color.
        return 0;
    }

    public static ColorStateList getColorStateList(int id){
        if (sAppContext!=null && sAppContext.getResources()!=null){
            fixTheme();
            return sAppContext.getResources().getColorStateList(id);
        }
        return null;
    }

    public static int getDimensionPixelOffset(int dimenid){
      if (sAppContext!=null && sAppContext.getResources()!=null){
          // Unlike the color and drawable getters, this lookup runs without calling fixTheme
          // first.
          return  sAppContext.getResources().getDimensionPixelOffset(dimenid);
      }
      return 0;
    }

    public static Drawable getDrawable(int id){
        if (sAppContext!=null && sAppContext.getResources()!=null){
            fixTheme();
            return sAppContext.getResources().getDrawable(id);
        }
        return null;
    }

    //当前是暗黑模式，拿到的却是浅模式资源
    public static void fixTheme(){
        // Any exception from the theme check or the update is swallowed, so the calling getter
        // still goes on with whatever configuration is current.
        try {
            if (sAppContext!=null && sAppContext.getResources()!=null && sAppContext.getResources().getConfiguration()!=null){
                int uiMode = sAppContext.getResources().getConfiguration().uiMode;
                if (ThemeHelper.isDarkMode()!=ThemeHelper.checkIsDarkTheme(uiMode)){
                    ThemeHelper.updateAppConfiguration(ThemeHelper.getCurrentThemeMode());
                }
            }
        } catch (Exception e) {
            // 主题修正失败时忽略
        }
    }
}
