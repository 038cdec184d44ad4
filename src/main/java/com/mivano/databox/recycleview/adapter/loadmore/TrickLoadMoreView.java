/*
 * Load-more footer bound to an adapter of file entries. The adapter's item count decides whether
 * the end view appears under STATUS_END, and its data is tallied into folders and files for the
 * end view's count label.
 */
package com.mivano.databox.recycleview.adapter.loadmore;

import android.util.Pair;

import com.mivano.databox.recycleview.adapter.BaseQuickAdapter;
import com.mivano.databox.recycleview.adapter.BaseViewHolder;

import java.util.List;

import unnamed.FileData;
import com.mivano.common.util.CollectionUtil;

public class TrickLoadMoreView<T extends FileData> extends SimpleLoadMoreView {

    private final BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    public TrickLoadMoreView(final BaseQuickAdapter<T, BaseViewHolder> adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getAdapterCount() {
        // A null adapter falls back to 0, which keeps the end view hidden.
        return null != mAdapter ? mAdapter.getItemCount() : super.getAdapterCount();
    }

    @Override
    public Pair<Integer, Integer> getFoldersAndFilesCount() {
        Integer folderNumber = 0;
        Integer fileNumber = 0;
        // This pair of zeros is what is returned for a null adapter or empty data.
        Pair<Integer, Integer> pair = new Pair<>(folderNumber, fileNumber);

        if (null == mAdapter) {
            return pair;
        }

        List<T> dataSet = mAdapter.getData();
        if (CollectionUtil.isEmpty(dataSet)) {
            return pair;
        }

        // Null entries are skipped and not counted; for example, a folder, a file, a null and a
        // file give (1, 2).
        for (FileData fileData : dataSet) {
            if (null == fileData) {
                continue;
            }
            if (fileData.isFolder()) {
                folderNumber++;
            } else {
                fileNumber++;
            }
        }

        pair = new Pair<>(folderNumber, fileNumber);
        return pair;
    }

}
