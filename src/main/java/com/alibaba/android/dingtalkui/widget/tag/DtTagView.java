/*
 * Shows a text tag whose background, text colors, text size and maximum height come from a
 * DtTagStyle. The constructors read a theme number and a size number from XML, turn them into
 * configs through ThemeFactory and SizeFactory, and apply the resulting style. setTheme and
 * setSize later change one config on the same style object, rebuild it and apply it again. Calls
 * to setEnabled are ignored.
 */
package com.alibaba.android.dingtalkui.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * DtTagView.java
 * 实现TAG的基本功能：文字阅览、主题、尺寸
 */

public class DtTagView extends AbstractTextView implements DtTagFuctionInterface {
    // 水平padding
    public static final int PADDING_HORIZONTAL = ContextUtils.getDimensionPixelOffset(R.dimen.dp2);
    // TAG style配置
    public DtTagStyle mStyle;

    public DtTagView(Context context) {
        super(context);
        initView(null);
    }

    public DtTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DtTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * 初始化view属性
     */
    private void initView(AttributeSet attrs){
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DtTagView);
        // Defaults to blue and small when the attribute is absent or attrs is null.
        int theme = ta.getInt(R.styleable.DtTagView_tagTheme, ThemeFactory.THEME_BLUE);
        int size = ta.getInt(R.styleable.DtTagView_tagSize, SizeFactory.SIZE_SMALL);
        String text = ta.getString(R.styleable.DtTagView_android_text);
        ta.recycle();
        // Only a non-empty XML text replaces the current text.
        if(!TextUtils.isEmpty(text)) {
            setText(text);
        }
        DtTagThemeInterface themeInterface = ThemeFactory.getThemeImpl (theme);
        DtTagSizeInterface sizeInterface = SizeFactory.getSizeImpl(size);
        setStyle(new DtTagStyle(themeInterface, sizeInterface));
    }

    /**
     * 更新样式
     */
    @Override
    public void setStyle(DtTagStyle style){
        mStyle = style;
        setBackgroundDrawable(mStyle.getBackground());
        setTextColor(mStyle.getTextColorStateList());
        // The size is passed in pixels, so it is not scaled again by density or font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getTextSize());
        // Only horizontal padding is set; the vertical extent is capped by the style height
        // through setMaxHeight.
        setPadding(PADDING_HORIZONTAL, 0, PADDING_HORIZONTAL, 0);
        setMaxHeight(mStyle.getHeight());
    }

    /**
     * 由全局样式获知style
     */
    @Override
    public DtTagStyle getStyle(){
        return mStyle;
    }

    /**
     * 更改Tag颜色
     */
    @Override
    public void setTheme(DtTagThemeInterface theme) {
        DtTagStyle style = getStyle();
        // Changes the existing style object in place, so anything else holding it sees the new
        // config. invalidate must run before setStyle for the new theme to appear.
        style.setThemeConfig(theme);
        style.invalidate();
        setStyle(style);
    }

    /**
     * 更改Tag尺寸
     */
    @Override
    public void setSize(DtTagSizeInterface size){
        DtTagStyle style = getStyle();
        // Same in-place pattern as setTheme: swap the config, rebuild, then reapply the height and
        // text size.
        style.setSizeConfig(size);
        style.invalidate();
        setStyle(style);
    }

    /**
     * 禁用Tag, 由于Tag本身不存在disable状态，禁用此方法
     */
    @Override
    public void setEnabled(boolean enabled){

    }
}
