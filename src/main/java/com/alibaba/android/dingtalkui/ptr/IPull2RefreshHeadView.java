/*
 * Pull-to-refresh header: adds its view, a reset, a refresh-complete hook and header text to
 * PtrUIHandler's callbacks.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * {@link DtPullToRefreshLayout}的下拉头部
 */
public interface IPull2RefreshHeadView extends PtrUIHandler {

    View getView();

    void reset();

    void onDtUIRefreshComplete();

    void setHeaderTextContent(DtPullToRefreshLayout.HeaderTextContent content);
}
