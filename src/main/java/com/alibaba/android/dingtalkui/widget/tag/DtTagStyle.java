/*
 * Builds and caches the look of a tag from a theme config and a size config: a rounded background
 * with a ripple in the press color, a text color list for the pressed and normal states, and the
 * height and text size. invalidate recomputes all of these from the current configs. The setters
 * only swap a config, so callers must call invalidate before reading the cached values again, as
 * DtTagView does.
 */
package com.alibaba.android.dingtalkui.widget.tag;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * DtTagStyle.java
 * TAG Style管理类，用来管理TAG的different style
 */

public class DtTagStyle {
    // 主题
    public DtTagThemeInterface mThemeConfig;
    // 尺寸
    public DtTagSizeInterface mSizeConfig;
    // 背景
    public Drawable mBackground;
    // 字体颜色
    public ColorStateList mTextColorStateList;
    // 高度
    public int mHeight;
    // 字号
    public int mTextSize;

    public DtTagStyle(DtTagThemeInterface themeConfig, DtTagSizeInterface sizeConfig){
        mThemeConfig = themeConfig;
        mSizeConfig = sizeConfig;
        // Both configs must be non-null here, because invalidate reads them right away.
        invalidate();
    }

    /**
     * 刷新style, 供外部调用
     */
    public void invalidate(){
        // The order of these three builders does not matter; each one reads only the configs and
        // writes its own fields.
        initBackground();
        initTextColorStateList();
        initDimens();
    }

    /**
     * 初始化高度及字号
     */
    public final void initDimens(){
        mHeight = mSizeConfig.getHeight();
        mTextSize = mSizeConfig.getTextSize();
    }

    /**
     * 设置背景选择器，用于处理常态和点击涟漪效果
     */
    public void initBackground(){
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };
        // 点击状态背景
        GradientDrawable clickShape = new GradientDrawable();
        clickShape.setCornerRadius(mThemeConfig.getCornerRadius());
        clickShape.setColor(mThemeConfig.getBackgroundPress());

        // 常态背景
        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setCornerRadius(mThemeConfig.getCornerRadius());
        normalShape.setColor(mThemeConfig.getBackgroundNormal());

        // 创建背景选中器
        int[][] enableStates = { new int[] {} };
        // Press feedback comes from the ripple in getBackgroundPress. The state list holds only
        // the normal shape, under the empty state set, which matches every state.
        int[] enableColors = new int[] { mThemeConfig.getBackgroundPress() };
        ColorStateList colorList = new ColorStateList(enableStates, enableColors);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(states[1], normalShape);

        mBackground = new RippleDrawable(colorList, stateDrawable, null);
    }

    /**
     * 初始化颜色selector
     */
    public void initTextColorStateList(){
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };
        // The first matching row wins: pressed shows getTextColorPress, and every other state
        // shows getTextColorNormal.
        int[] textColor = new int[]{mThemeConfig.getTextColorPress(),mThemeConfig.getTextColorNormal()};
        mTextColorStateList = new ColorStateList(states, textColor);
    }

    public void setThemeConfig(DtTagThemeInterface themeConfig){
        // Does not rebuild the cached background, colors or sizes; invalidate must be called for
        // the new config to take effect.
        mThemeConfig = themeConfig;
    }

    public void setSizeConfig(DtTagSizeInterface sizeConfig){
        mSizeConfig = sizeConfig;
    }

    public DtTagThemeInterface getThemeConfig(){
        return mThemeConfig;
    }

    public DtTagSizeInterface getSizeConfig(){
        return mSizeConfig;
    }

    public Drawable getBackground(){
        return mBackground;
    }

    public ColorStateList getTextColorStateList(){
        return mTextColorStateList;
    }

    public int getHeight(){
        return mHeight;
    }

    public int getTextSize(){
        return mTextSize;
    }
}
