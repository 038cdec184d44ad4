/*
 * Declares what a preview page reports to its host screen: data setup with the file source and an
 * optional page, single-item updates, page switches with sliding and alpha values, and item clicks
 * with the adapter position.
 */
package com.mivano.databox.preview;

import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.filecore.FileSource;
import com.mivano.databox.filecore.preview.PreviewItemObject;
import com.mivano.databox.filecore.spm.FileSourcePage;

/**
 * 主界面预览回调
 */
public interface PreviewFragmentCallback {

    /**
     * The empty default body lets implementers ignore page state changes.
     */
    default void onPageStateChange(int state){};
    //主界面预览数据初始化
    void onDataInit(FileSource fileSource, @Nullable FileSourcePage fileSourcePage);

    //主界面预览数据更新
    void onDataUpdate(PreviewItemObject previewItemObject);

    //主界面预览跳转
    void onPageChange(PreviewItemObject previewItemObject, int sliding, int alpha);

    //主界面预览item点击事件
    void onItemClick(BaseQuickAdapter adapter, View view, int position, PreviewItemObject previewItemObject);
}
