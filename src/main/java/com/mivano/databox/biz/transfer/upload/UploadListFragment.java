/*
 * Upload tab of the transfer list. initData registers a TaskListener with TransferManager that
 * reloads the list on every task-list change, while its progress and error callbacks do nothing.
 * addHeader inflates a header with a backup-settings button and subscribes to the combined state
 * of two backup sources, so the header shows only while one of them is backing up. onDestroy
 * removes the listener and disposes the subscription. The adapter is a BaseWorkListAdapter created
 * with false as its second argument.
 */
package com.mivano.databox.biz.transfer.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.biz.filebackup.BackupSettingSessionActivity;
import com.mivano.databox.biz.filebackup.model.BackupSource;
import com.mivano.databox.biz.filebackup.model.OpenedStateEnum;
import com.mivano.databox.biz.filebackup.worker.FileBackupManager;
import com.mivano.databox.biz.transfer.BaseProgressListFragment;
import com.mivano.databox.biz.transfer.BaseWorkListAdapter;

import unnamed.AnalyticsTracker;
import unnamed.BackupSubscription;
import unnamed.BackupTaskInfo;
import unnamed.ObservableCombiner;
import unnamed.TaskListener;
import unnamed.TransferManager;
import unnamed.TransferTask;

public class UploadListFragment extends BaseProgressListFragment {
    private View headerView;
    @Nullable
    private TaskListener taskListener;
    @Nullable
    private BackupSubscription backupStateSubscription;

    /**
     * Works only while the fragment is attached to an activity. It logs an analytics event and
     * then opens the backup settings screen.
     */
    private void onSettingButtonClick(View view) {
        if (getActivity() != null) {
            AnalyticsTracker.trackEvent("smartdrive.b33415421", "Page_transfer_list", "Button-click_file_backup_set");
            BackupSettingSessionActivity.start(getActivity());
        }
    }

    @Override
    public void initData() {
        TransferManager.getInstance().addListener(taskListener = new TaskListener() {
            @Override
            public void onTaskListChanged(int typeId, int createSize, int pauseSize, int resumeSize, int removeSize) {
                // Any change to the counts of created, paused, resumed or removed tasks triggers a
                // full reload through bindListeners.
                bindListeners();
            }

            @Override
            public void onProgressUpdate(long taskInfo, long completedSize, int progress) {

            }

            @Override
            public void onTaskError(TransferTask taskInfo, String code, String reason) {

            }
        });
    }

    @Override
    public void addHeader(ViewGroup rootView) {
        headerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_transfer_header_upload, rootView, false);

        headerView.findViewById(R.id.button).setOnClickListener(v -> onSettingButtonClick(v));

        // The header is added visible. The subscription set up right after this line then drives
        // its visibility. A source counts as backing up only if its value is a BackupTaskInfo in
        // the BackingUp state, and any other value counts as not running.
        rootView.addView(headerView);

        // Show the header while either the WeChat or the QQ backup is running
        backupStateSubscription = ObservableCombiner.combine(FileBackupManager.observeBackupUnit(BackupSource.WeChat),
                FileBackupManager.observeBackupUnit(BackupSource.QQ), (wechat, qq)
                        -> (wechat.getValue() instanceof BackupTaskInfo && ((BackupTaskInfo)wechat.getValue()).getOpenedState() == OpenedStateEnum.BackingUp)
                        || (qq.getValue() instanceof BackupTaskInfo && ((BackupTaskInfo)qq.getValue()).getOpenedState() == OpenedStateEnum.BackingUp))
                .doOnNext(this::updateHeaderVisibility).subscribe();
    }

    /**
     * true shows the header; false sets it to GONE, so it also takes no space in the layout.
     */
    private void updateHeaderVisibility(Boolean isBackuping) throws Exception {
        if (headerView != null) {
            headerView.setVisibility(isBackuping ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new BaseWorkListAdapter(this, false);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        // Shared entry point for the initial load and for reloads from the task-list listener.
        super.loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal happens at most once, and the field is cleared so a repeated onDestroy does
        // nothing here.
        if (taskListener != null) {
            TransferManager.getInstance().removeListener(taskListener);
            taskListener = null;
        }
        // Disposes only a subscription that is still live.
        if (backupStateSubscription != null && !backupStateSubscription.isDisposed()) {
            backupStateSubscription.dispose();
        }
    }

    @Nullable
    @Override
    public String getSpmId() {
        return null;
    }

    @Nullable
    @Override
    public String getPageName() {
        return null;
    }
}
