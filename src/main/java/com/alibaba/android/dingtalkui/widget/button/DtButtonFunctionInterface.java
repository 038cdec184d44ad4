package com.alibaba.android.dingtalkui.widget.button;

/**
 * 按钮的功能性类，包括样式设置，文字设置等
 */
public interface DtButtonFunctionInterface {

    /**
     * 设置按钮的样式
     *
     * @param style
     */
    void setStyle(DtButtonStyle style);

    /**
     * 获取按钮的样式
     *
     * @return
     */
    DtButtonStyle getStyle();

    /**
     * 设置按钮的颜色
     *
     * @param theme 样式config，可以取颜色值，尺寸等
     */
    void setTheme(DtButtonThemeInterface theme);


    /**
     * 设置按钮的尺寸
     *
     * @param size 尺寸config，可以取一些尺寸值，如高度宽度等
     */
    void setSize(DtButtonSizeInterface size);

    /**
     * 设置按钮文字
     *
     * @param text
     */
    void setText(String text);


}
