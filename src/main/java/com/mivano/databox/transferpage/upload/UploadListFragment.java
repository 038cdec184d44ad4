/*
 * Shows the upload side of the transfer list on top of the shared progress-list fragment. It
 * registers one listener on the "upload" task channel, and each change in the failed, waiting,
 * uploading or completed counts re-reads the progress summary with the non-download flag. Per-part
 * progress and single-task state changes are ignored. addListeners and removeListeners must be
 * given the same listener instance, which is why it is held in a final field.
 */
package com.mivano.databox.transferpage.upload;

import android.view.View;

import com.mivano.databox.transferpage.BaseProgressListFragment;
import com.mivano.databox.transferpage.BaseWorkListAdapter;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.task.TaskInfo;

import org.jetbrains.annotations.Nullable;

public class UploadListFragment extends BaseProgressListFragment {

    /**
     * Held as a final field so that the very same object can be unregistered later; a fresh
     * instance would not match the one that was registered.
     */
    public final MultiTaskListener taskListener = new MultiTaskListener() {

        @Override
        public void onProgressChanged(long fileId, long filePartId, int progress) {
        }

        @Override
        public void onNumChanged(int numFailed, int numWaiting, int numUploading, int numCompleted, int totalCount) {
            // Count changes are the only event that refreshes the page, so the summary moves when
            // a task changes bucket and not on each progress tick.
            refreshProgressInfo();
        }

        @Override
        public void onTaskStateChanged(TaskInfo taskInfo, String oldState, String newState) {
            // do nothing
        }
    };

    @Override
    public void addListeners() {
        TaskManager.INSTANCE.addMultiTaskListener("upload", false, taskListener);
    }

    @Override
    public void removeListeners() {
        TaskManager.INSTANCE.removeMultiTaskListener("upload", taskListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter takes this fragment and a false flag, the same flag passed as false when
        // refreshing progress below.
        mWorkingAdapter = new BaseWorkListAdapter(this, false);
        mWorkingList.setAdapter(mWorkingAdapter);
    }

    @Override
    public void refreshProgressInfo() {
        // Pins the shared refresh to its upload variant; false marks the page as not the download
        // page.
        super.refreshProgressInfo(false);
    }

    @Nullable
    @Override
    public String getPageSpmCnt() {
        // No page tracking values are supplied for this page, so both getters return null.
        return null;
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setupCheckLocalFile() {
        // Uploads have no local-file check, so the control is hidden; the null check covers
        // layouts that lack it.
        if (mCheckLocalFile != null) {
            mCheckLocalFile.setVisibility(View.GONE);
        }
    }
}
