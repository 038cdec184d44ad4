/*
 * Lists download tasks in a progress list. initViews sets the empty-list text and attaches a
 * BaseWorkListAdapter. bindListeners reloads the list through loadList(true). initData registers a
 * download count listener that calls bindListeners again, so the list reloads on every change in
 * task counts.
 */
package com.mivano.databox.biz.transfer.download;

import android.widget.TextView;

import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.BaseProgressListFragment;
import com.mivano.databox.biz.transfer.BaseWorkListAdapter;

import org.jetbrains.annotations.Nullable;

import unnamed.TaskListener;
import unnamed.TransferManager;
import unnamed.TransferTask;

/**
 * 下载任务列表
 */
public class DownloadListFragment extends BaseProgressListFragment {
    @Override
    public void initViews() {
        super.initViews();
        TextView emptyTextView = rootView.findViewById(R.id.work_list_empty_title);
        emptyTextView.setText(R.string.download_list_no_record);
        adapter = new BaseWorkListAdapter(this, true);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        // Also called from the count listener, so each count change triggers a full reload.
        super.loadList(true);
    }

    @Override
    public void initData() {
        // Each initData call adds another listener, and each one reloads the list.
        TransferManager.getInstance().addDownloadListener(new TaskListener() {
            @Override
            public void onCountChanged(int runningCount, int waitingCount, int pauseCount, int successCount, int errorCount) {
                // 任务数量变化时刷新当前列表
                bindListeners();
            }

            @Override
            public void onProgressChanged(long totalBytes, long speed, int taskCount) {

            }

            @Override
            public void onTaskStateChanged(TransferTask transferTask, String oldState, String newState) {

            }
        });
    }

    @Nullable
    @Override
    public String getPageName() {
        // No page name or spm id is reported for this page.
        return null;
    }

    @Nullable
    @Override
    public String getSpmId() {
        return null;
    }

}
