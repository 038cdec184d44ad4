/*
 * Supplies a tag's background and text colors for the normal and pressed states, plus its corner
 * radius.
 */
package com.alibaba.android.dingtalkui.widget.tag;

/**
 * 定义标签的颜色属性：背景色、文字颜色、圆角
 */
public interface DtTagThemeInterface {

    int getBackgroundNormal();

    int getBackgroundPress();

    int getTextColorNormal();

    int getTextColorPress();

    /**
     * 圆角[像素]
     */
    int getCornerRadius();
}
