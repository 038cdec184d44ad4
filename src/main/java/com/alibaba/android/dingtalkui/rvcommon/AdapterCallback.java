/*
 * Lets a ViewHolder hand new data for its own row back to the adapter.
 */
package com.alibaba.android.dingtalkui.rvcommon;

/**
 * ViewHolder通过它让Adapter更新自己那一项的数据
 */
public interface AdapterCallback<T> {

    void update(T data, CommonAdapter.ViewHolder<T> holder);
}
