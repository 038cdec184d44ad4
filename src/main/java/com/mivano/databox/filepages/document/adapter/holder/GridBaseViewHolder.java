/*
 * Grid-layout variant of the row binder. It shows the more button (when allowed) and hides the
 * select indicator in normal and downloaded states, and does the reverse in select mode. The
 * second line is formatted with DateUtil.format instead of the base class's date-and-time
 * formatting.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.util.DateUtil;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

/**
 * 这个类主要负责的是格子布局文件item的展示
 */
public class GridBaseViewHolder extends DocumentBaseViewHolder {

    /**
     * Passing null means rows are never disabled by the folder-finder check.
     */
    public GridBaseViewHolder() {
        this(null);
    }

    public GridBaseViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

    @Override
    public String formatFileCreateTime(long updateAt) {
        return DateUtil.format(ContextUtils.getContext(), updateAt);
    }

    @Override
    public void showNormalView(BaseViewHolder helper, DocumentItem item) {
        super.showNormalView(helper, item);
        if (allowFileMoreAction) {
            helper.setVisible(R.id.dt_file_more, true);
        }
        helper.setGone(R.id.icon_select_all, false);
    }

    @Override
    public void showDownloadedView(BaseViewHolder helper) {
        super.showDownloadedView(helper);
        if (allowFileMoreAction) {
            helper.setVisible(R.id.dt_file_more, true);
        }
        helper.setGone(R.id.icon_select_all, false);
    }

    @Override
    public void refreshSelectedModeView(BaseViewHolder helper, DocumentItem item, Boolean isDownloaded) {
        super.refreshSelectedModeView(helper, item, isDownloaded);
        // In select mode the more button is hidden whatever allowFileMoreAction says.
        helper.setGone(R.id.dt_file_more, false);
        helper.setVisible(R.id.icon_select_all, true);
    }


}
