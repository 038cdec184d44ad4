/*
 * Contract for items in a grouped list. Each item gives its leading and trailing divider views and
 * its visibility, and reports header and content alignment through an IGetAlignMargin callback
 * instead of a return value.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.view.View;

/**
 * {@link DtGroupListView}中的列表项：提供分割线和分割线的对齐位置
 */
public interface IDtGroupListItem {

    /**
     * 分割线的对齐位置回调
     */
    interface IGetAlignMargin {
        void getAlign(float align);
    }

    View getBeginDivider();

    View getEndDivider();

    int getItemVisibility();

    void getHeaderAlign(IGetAlignMargin getAlignMargin);

    void getContentAlign(IGetAlignMargin getAlignMargin);
}
