package com.alibaba.android.dingtalkui.bar.notice;

import android.view.View;

/**
 * @Description: ui 通知栏功能接口
 */
public interface DtNoticeBarFunctionInterface{

    /**
     * 设置样式
     * 展示前调用
     */
    void setStyle(DtNoticeBarStyleInterface style);

    /**
     * 设置显示文字
     * @param content
     */
    void setText(String content);

    /**
     * 设置bar的点击事件
     * @param listener
     */
    void setBarOnClickListener(View.OnClickListener listener);

    /**
     * 设置关闭按钮点击事件
     * @param listener
     */
    void setCloseButtonOnClickListener(View.OnClickListener listener);

}
