package com.alibaba.android.dingtalkui.widget.button;

/**
 * 定义设计的尺寸属性：高度、文字大小、
 */
public interface DtButtonSizeInterface {

    /**
     * 获取[像素]高度
     *
     * @return 高度
     */
    int getHeight();

    /**
     * 获取文字大小[像素]
     *
     * @return textsize
     */
    int getTextSizeInPx();

    /**
     * 左右边距[像素]
     *
     * @return
     */
    int getHorizontalPaddingInPx();

    /**
     * 宽度是否取最大值
     *
     * @return 这里只提供match或wrap
     */
    boolean widthMatchOrWrap();

    /**
     * 圆角大小
     *
     * @return
     */
    int getCornerRadius();
}
