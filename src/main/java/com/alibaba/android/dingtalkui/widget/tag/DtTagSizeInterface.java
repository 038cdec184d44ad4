package com.alibaba.android.dingtalkui.widget.tag;

/**
 * 定义标签的尺寸属性：高度、文字大小
 */
public interface DtTagSizeInterface {

    /**
     * 获取[像素]高度
     */
    int getHeight();

    /**
     * 获取文字大小[像素]
     */
    int getTextSize();
}
