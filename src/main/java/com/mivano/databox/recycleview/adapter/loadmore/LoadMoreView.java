/*
 * Footer row for a list that loads more items on demand. It keeps a load-more status, and convert
 * shows or hides the loading, fail and end child views of a view holder to match that status.
 * Subclasses supply the layout and child view ids. They can also override the item count and the
 * folder/file count, which decide whether the end view shows and what its label reads. Set the
 * status before calling convert.
 */
package com.mivano.databox.recycleview.adapter.loadmore;

import android.util.Pair;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.mivano.databox.R;
import com.mivano.databox.recycleview.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    // the load end view is only shown when the adapter holds at least this many items
    private static final int TRICK_VIEW_SHOW_MIN_ITEM_COUNT = 20;

    /**
     * Listeners are keyed by child view id. Only the doc_trick_layout entry is read here, and only
     * while the end view is being shown.
     */
    private final Map<Integer, View.OnClickListener> mChildClickListener = new HashMap<>();

    /**
     * Starting at STATUS_DEFAULT means convert hides all three child views until a status is set.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    @LayoutRes
    abstract public int getLayoutId();

    @IdRes
    abstract public int getLoadingViewId();

    @IdRes
    abstract public int getLoadFailViewId();

    @IdRes
    abstract public int getLoadEndViewId();

    /**
     * The default of 0 never reaches the threshold, so under STATUS_END the end view stays hidden
     * unless a subclass reports a larger count.
     */
    public int getAdapterCount() {
        return 0;
    }

    public Pair<Integer, Integer> getFoldersAndFilesCount() {
        return new Pair<>(0, 0);
    }

    private void visibleLoadEnd(BaseViewHolder holder, final boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // An id of 0 means the layout has no end view, so nothing is touched, not even the count
        // label.
        if (0 == loadEndViewId) {
            return;
        }
        Pair<Integer, Integer> foldersAndFilesCount = getFoldersAndFilesCount();
        // The label is refreshed on every call, whether the end view is being shown or hidden.
        holder.setText(R.id.folders_and_files_count, String.format(
                ContextUtils.getString(R.string.total_folders_and_files_count), foldersAndFilesCount.first, foldersAndFilesCount.second));

        holder.setGone(loadEndViewId, visible);

        if (visible) {
            View loadEndView = holder.getView(loadEndViewId);
            View docTrickLayout = loadEndView.findViewById(R.id.doc_trick_layout);
            // Without a doc_trick_layout child or a registered listener for it, no click listener
            // is set.
            if (null == docTrickLayout || !mChildClickListener.containsKey(R.id.doc_trick_layout)) {
                return;
            }
            View.OnClickListener listener = mChildClickListener.get(R.id.doc_trick_layout);
            docTrickLayout.setOnClickListener(listener);
        }
    }

    private void visibleLoadFail(BaseViewHolder holder, final boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoading(BaseViewHolder holder, final boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    @Deprecated
    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        // With no end view id, this reports gone whatever the flag holds.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    /**
     * convert footview show status
     */
    public void convert(BaseViewHolder baseViewHolder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                visibleLoading(baseViewHolder, true);
                visibleLoadFail(baseViewHolder, false);
                visibleLoadEnd(baseViewHolder, false);
                break;
            case STATUS_FAIL:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, true);
                visibleLoadEnd(baseViewHolder, false);
                break;
            case STATUS_END:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                // For example, 19 adapter items keep the end view hidden, while 20 show it.
                visibleLoadEnd(baseViewHolder, getAdapterCount() >= TRICK_VIEW_SHOW_MIN_ITEM_COUNT);
                break;
            case STATUS_DEFAULT:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                visibleLoadEnd(baseViewHolder, false);
                break;
            // An unknown status leaves the child views as they were.
            default:
                break;
        }
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void setOnChildClickListener(@IdRes int childViewId, View.OnClickListener listener) {
        // A second call with the same id replaces the earlier listener.
        mChildClickListener.put(childViewId, listener);
    }
}
