package com.alibaba.android.dingtalkui.bar.notice;

/**
 * @Description: ui 通知栏样式接口
 */
public abstract class AbstractDtNoticeStyle implements DtNoticeBarStyleInterface{}
