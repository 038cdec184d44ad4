/*
 * Derives the drawables, text colors and pixel dimensions a button needs from a theme config and a
 * size config. The constructor and invalidate compute and cache these values. After either config
 * is replaced or changed, invalidate must run again and the style must be passed to setStyle
 * before the button shows the change. Stroke colors and width are read from the theme on each call
 * instead of being cached.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

/**
 * 一旦初始化后可以进行修改，如果通过{@link DtButtonSizeInterface}和{@link DtButtonThemeInterface}进行相应变化的操作的话
 * 只需要调用{@link  AbstractButton#setStyle(DtButtonStyle)}方法进行重新绘制
 */
public class DtButtonStyle {

    public DtButtonThemeInterface mThemeConfig;
    public DtButtonSizeInterface mSizeConfig;

    public int mPaddingLR;
    public int mTextSize;
    public int mCornerRadius;
    public Drawable mBackground;
    public ColorStateList mTextColorStateList;
    public Drawable mForeground;

    public int mHeight;
    public int mWidth;

    /**
     * Both configs must be non-null, since invalidate reads them immediately.
     */
    public DtButtonStyle(DtButtonThemeInterface themeConfig, DtButtonSizeInterface sizeConfig) {
        mThemeConfig = themeConfig;
        mSizeConfig = sizeConfig;
        invalidate();
    }

    /**
     * 只需要调用
     * {@link  AbstractButton#setStyle(DtButtonStyle)}
     * 方法重新绘制
     */
    public void invalidate(){

        // Each step reads only the configs, so none depends on another step's result.
        initBackground();
        initTextColorStateList();
        initForeground();
        initDimens();

    }


    public DtButtonThemeInterface getThemeConfig() {
        return mThemeConfig;
    }

    public DtButtonSizeInterface getSizeConfig() {
        return mSizeConfig;
    }

    /**
     * Cached values are not recomputed here; invalidate must be called afterwards.
     */
    public void setThemeConfig(DtButtonThemeInterface themeConfig) {
        mThemeConfig = themeConfig;
    }

    public void setSizeConfig(DtButtonSizeInterface sizeConfig) {
        mSizeConfig = sizeConfig;
    }

    /**
     * 生成按钮背景：禁用态和正常态的圆角背景，外加按下颜色的ripple
     */
    public void initBackground() {
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        // The corner radius comes from the size config, not the theme.
        int cornerRadius = mSizeConfig.getCornerRadius();
        mCornerRadius=cornerRadius;
        GradientDrawable disableDrawable=new GradientDrawable();
        disableDrawable.setCornerRadius(cornerRadius);
        disableDrawable.setColor(mThemeConfig.getBackgroundDisableColor());

        GradientDrawable pressDrawable=new GradientDrawable();
        pressDrawable.setCornerRadius(cornerRadius);
        pressDrawable.setColor(mThemeConfig.getBackgroundPressColor());

        GradientDrawable normalDrawable=new GradientDrawable();
        normalDrawable.setCornerRadius(cornerRadius);
        normalDrawable.setColor(mThemeConfig.getBackgroundNormalColor());

        int[][] stateListDrawableStates = new int[][]{
                new int[0]
        };
        int[]colorStateListColors=new int[]{
                mThemeConfig.getBackgroundPressColor()
        };
        // A single empty state set gives the press color for every state; it serves as the ripple
        // color.
        ColorStateList colorStateList=new ColorStateList(stateListDrawableStates,colorStateListColors);

        // StateListDrawable uses the first entry whose states match, so the disabled entry must
        // come before the empty entry, which matches every state.
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(states[1],disableDrawable);
        stateListDrawable.addState(states[2],normalDrawable);

        // With no mask the ripple is clipped to the content layer, so it keeps the rounded
        // corners.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, stateListDrawable, null);
        mBackground=rippleDrawable;
    }

    public void initTextColorStateList() {
        // The first matching state wins, so pressed comes before disabled, and the empty set is
        // the fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{
                mThemeConfig.getTextPressColor(),
                mThemeConfig.getTextDisableColor(),
                mThemeConfig.getTextNormalColor()
        };
        mTextColorStateList=new ColorStateList(states,colors);
    }

    public void initForeground() {
        int[][] states = new int[][]{
                new int[]{}
        };
        int[] colors = new int[]{mThemeConfig.getForegroundPressColor()};
        ColorStateList colorStateList=new ColorStateList(states,colors);
        int cornerRadius= mSizeConfig.getCornerRadius();
        GradientDrawable mask=new GradientDrawable();
        mask.setCornerRadius(cornerRadius);
        mask.setColor(Color.WHITE);
        // A ripple with no content and a white rounded mask; the mask only shapes the ripple and
        // is not drawn, so the foreground shows only the ripple color.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, mask);
        mForeground=rippleDrawable;
    }

    public void initDimens() {
        //尺寸保留为px值
        mPaddingLR = mSizeConfig.getHorizontalPaddingInPx();
        mTextSize = mSizeConfig.getTextSizeInPx();
        mHeight = mSizeConfig.getHeight();
        // True gives MATCH_PARENT and false gives WRAP_CONTENT; these constants go straight into
        // the layout params.
        if(mSizeConfig.widthMatchOrWrap()){
            mWidth=ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            mWidth=ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    ////////////////////////////////////////////getter//////////////////////////////////////
    public int getHorizontalPaddingInPx(){
        return mPaddingLR;
    }


    public int getTextSizeInPx() {
        return mTextSize;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public ColorStateList getTextColorStateList() {
        return mTextColorStateList;
    }

    public Drawable getForeground() {
        return mForeground;
    }

    public int getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * Read live from the theme, so stroke values reflect theme changes even without invalidate.
     */
    public int getStrokeColor() {
        return mThemeConfig.getStrokeNormalColor();
    }

    public int getStrokeWidth() {
        return mThemeConfig.getStrokeWidth();
    }

    public int getStrokePressColor() {
        return mThemeConfig.getStrokePressColor();
    }

    public int getStrokeDisableColor() {
        return mThemeConfig.getStrokeDisableColor();
    }
}
