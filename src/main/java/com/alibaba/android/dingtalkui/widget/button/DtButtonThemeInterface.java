package com.alibaba.android.dingtalkui.widget.button;

import androidx.annotation.ColorInt;

/**
 * 不同的颜色主题
 */
public interface DtButtonThemeInterface {
    /**
     * 背景正常状态颜色
     * @return
     */
    @ColorInt
    int getBackgroundNormalColor();

    /**
     * 设置背景颜色
     * @param color
     */
    void setBackgroundNormalColor(int color);

    /**
     * 背景按下状态颜色
     * @return
     */
    @ColorInt
    int getBackgroundPressColor();

    /**
     * 背景不可用颜色
     * @return
     */
    @ColorInt
    int getBackgroundDisableColor();

    /**
     * 文字正常状态颜色
     * @return
     */
    @ColorInt
    int getTextNormalColor();

    /**
     * 设置文本颜色
     * @param color
     */
    void setTextNormalColor(int color);

    /**
     * 文字按下状态颜色
     * @return
     */
    @ColorInt
    int getTextPressColor();

    /**
     * 文字不可用颜色
     * @return
     */
    @ColorInt
    int getTextDisableColor();

    /**
     * ripple 的前景色
     * @return
     */
    @ColorInt
    int getForegroundPressColor();

    /**
     * ripple 的前景色不可用状态
     * @return
     */
    @ColorInt
    int getForegroundDisableColor();

    /**
     * ripple 的前景色
     * @return
     */
    @ColorInt
    int getForegroundNormalColor();

    /**
     * 边框，描边颜色
     * @return
     */
    @ColorInt
    int getStrokeNormalColor();

    /**
     * 描边按下色
     * @return
     */
    @ColorInt
    int getStrokePressColor();

    /**
     * 描边禁用色
     * @return
     */
    @ColorInt
    int getStrokeDisableColor();

    /**
     * Used as the stroke paint width and, halved, as the inset of the stroke rectangle in
     * AbstractButton. A Paint stroke width of 0 still draws a one-pixel hairline.
     */
    int getStrokeWidth();

    /**
     * 获取圆角
     * @return
     */
    int getCornerRadius();
}
