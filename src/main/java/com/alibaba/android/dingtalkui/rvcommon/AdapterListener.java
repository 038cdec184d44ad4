/*
 * Click and long-click hooks, each given the ViewHolder and that row's data.
 */
package com.alibaba.android.dingtalkui.rvcommon;

/**
 * 列表项的点击和长按监听
 */
public interface AdapterListener<T> {

    void onItemClick(CommonAdapter.ViewHolder holder, T data);

    void onItemLongClick(CommonAdapter.ViewHolder holder, T data);
}
