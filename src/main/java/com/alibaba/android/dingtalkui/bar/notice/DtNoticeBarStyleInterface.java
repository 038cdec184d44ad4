/*
 * Notice bar style: four resource ids, plus whether the close icon is shown.
 */
package com.alibaba.android.dingtalkui.bar.notice;

/**
 * 通知栏样式：各项均为资源id
 */
public interface DtNoticeBarStyleInterface {

    int getBackgroundColorRes();

    int getLeftIconRes();

    int getLeftIconColorRes();

    int getContentTextColorRes();

    boolean getCloseIconEnable();
}
