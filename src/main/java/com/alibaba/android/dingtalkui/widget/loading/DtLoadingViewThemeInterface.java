package com.alibaba.android.dingtalkui.widget.loading;

/**
 * 定义加载动画的样式：尺寸、颜色
 */
public interface DtLoadingViewThemeInterface {

    /**
     * 加载动画的尺寸[像素]
     */
    int getLoadingViewSize();

    /**
     * 画笔颜色
     */
    int getPaintColor();
}
