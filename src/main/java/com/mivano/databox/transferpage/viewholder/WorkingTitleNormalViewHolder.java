/*
 * Drives the header row above an in-progress transfer list, serving the download or the upload
 * side as chosen at construction. The adapter calls bindData with the current tasks. That seeds
 * mQueueState from the tasks' states, draws the row through coordinateUi and registers
 * mMultiTaskListener, so later queue-state changes redraw the row. The pause, resume and
 * cancel-all buttons gather the task ids of the bound list and hand them to TaskManager in one
 * batch. onViewRecycled and onViewDetached unregister the listener and reset the state to
 * UNDETERMINED so the next bind reseeds it.
 */
package com.mivano.databox.transferpage.viewholder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.transferpage.OnRefreshListCallback;
import com.mivano.databox.transferpage.R;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.queue.QueueState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Header row above the in-progress transfer list. Its visibility and buttons follow mQueueState,
 * which is seeded from the bound tasks after each recycle or detach and afterwards set by the
 * queue listener.
 */
public class WorkingTitleNormalViewHolder extends RecyclerView.ViewHolder {

    /** 是否是下载页面 */
    public boolean isDownloadFragment;

    public TextView workListTitle;
    public TextView workingFileCount;
    public TextView workingAllPause;
    public TextView workingAllResume;
    public TextView workingAllCancel;
    /**
     * The list last passed to bindData; the click handlers read it at click time, so they act on
     * whatever was bound most recently.
     */
    public List<TaskWrapperInfo> mWorkingTasks;

    /**
     * Created on the first pause or resume click and reused until dismissActionDialog clears the
     * reference.
     */
    public ProgressDialog mProgressDialog;

    /**
     * UNDETERMINED means not yet seeded. initQueueState derives a state only while it is still
     * UNDETERMINED, so later binds never override a state the listener has set while attached.
     */
    public final AtomicReference<QueueState> mQueueState = new AtomicReference<>(QueueState.UNDETERMINED);
    /**
     * Asked to refresh progress info after a cancel-all succeeds, with isDownloadFragment telling
     * it which side.
     */
    public final OnRefreshListCallback mOnRefreshListCallback;

    public WorkingTitleNormalViewHolder(@NonNull View itemView, OnRefreshListCallback onRefreshListCallback, boolean isDownloadFragment) {
        super(itemView);

        workListTitle = itemView.findViewById(R.id.work_list_title);
        workingFileCount = itemView.findViewById(R.id.working_file_count);
        workingAllPause = itemView.findViewById(R.id.working_all_pause);
        // Shown until the first coordinateUi call sets every button's visibility from the queue
        // state.
        workingAllPause.setVisibility(View.VISIBLE);
        workingAllResume = itemView.findViewById(R.id.working_all_resume);
        workingAllCancel = itemView.findViewById(R.id.working_all_cancel);

        this.isDownloadFragment = isDownloadFragment;
        mOnRefreshListCallback = onRefreshListCallback;

        initListeners();
    }

    public final void initListeners() {
        workingAllPause.setOnClickListener((v) -> {
            SpmUtil.click("Button-click_multiple_pause_all");
            List<String> taskIds = new ArrayList<>();
            // Collects one id per bound task so the whole list is paused in a single TaskManager
            // call.
            for (TaskWrapperInfo taskWrapperInfo : mWorkingTasks) {
                taskIds.add(taskWrapperInfo.getTaskInfo().getTaskId());
            }
            TaskManager.INSTANCE.batchPauseTasksByTaskIds(taskIds);

            //显示progressDialog
            showActionProgressDialog(ContextUtils.getString(R.string.wait_action_complete));
        });
        workingAllResume.setOnClickListener((v) -> {

            SpmUtil.click("Button-click_multiple_continue_all");

            List<String> taskIds = new ArrayList<>();
            for (TaskWrapperInfo taskWrapperInfo : mWorkingTasks) {
                taskIds.add(taskWrapperInfo.getTaskInfo().getTaskId());
            }
            TaskManager.INSTANCE.batchResumeTasksByTaskIds(taskIds);

            //显示progressDialog
            showActionProgressDialog(ContextUtils.getString(R.string.wait_action_complete));
        });
        workingAllCancel.setOnClickListener((v) -> {
            SpmUtil.click("Button-click_multiple_cancel_all");

            // Nothing is removed on this click; removal happens only when the user presses the
            // positive button, which calls cancelAllTask, while the negative button just closes
            // the dialog.
            if (mWorkingTasks != null) {
                MaterialDialog dialog = new MaterialDialog(v.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
                // Only the string resources differ between the two sides; both positive buttons
                // run the same cancelAllTask.
                if (isDownloadFragment) {
                    dialog.title(R.string.download_list_cancel_all, null);
                    dialog.message(R.string.download_list_cancel_all_describe, null, null);
                    dialog.negativeButton(R.string.download_list_continue, null, null);
                    dialog.positiveButton(R.string.download_list_cancel, null, (positiveDialog) -> {
                        cancelAllTask();
                        // The dialog library takes a Kotlin function here, so the Java lambda has
                        // to return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
                } else {
                    dialog.title(R.string.upload_list_cancel_all, null);
                    dialog.message(R.string.upload_list_cancel_all_describe, null, null);
                    dialog.negativeButton(R.string.upload_list_continue, null, null);
                    dialog.positiveButton(R.string.upload_list_cancel, null, (positiveDialog) -> {
                        cancelAllTask();
                        return Unit.INSTANCE;
                    });
                }
                dialog.show();
            }
        });
    }

    /**
     * 显示 执行操作的 progressDialog
     */
    public final void showActionProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(itemView.getContext());
        }
        mProgressDialog.setMessage(message);
        // Outside taps do not close the dialog, so it stays up until dismissActionDialog runs.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public void onViewRecycled() {
        dismissActionDialog();
        removeMultiTaskListener();
        // Reset so the next bindData reseeds from the tasks, rather than keeping a state that no
        // listener updated while the row was away.
        mQueueState.set(QueueState.UNDETERMINED);
    }

    public void onViewDetached() {
        dismissActionDialog();
        removeMultiTaskListener();
        mQueueState.set(QueueState.UNDETERMINED);
    }

    public void dismissActionDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The dialog wraps itemView's context; unwrapping it exposes the hosting Activity,
            // when that is what it is.
            Context baseContext = ((ContextWrapper) mProgressDialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                // Dismiss is skipped when the Activity is finishing or destroyed, since its window
                // is already being torn down.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    mProgressDialog.dismiss();
                }
            } else {
                mProgressDialog.dismiss();
            }
            // Cleared whether or not dismiss ran, so the next showActionProgressDialog builds a
            // new dialog from the current context.
            mProgressDialog = null;
        }
    }

    public final void cancelAllTask() {
        if (mWorkingTasks != null) {
            List<String> taskIds = new ArrayList<>();
            for (TaskWrapperInfo taskWrapperInfo : mWorkingTasks) {
                taskIds.add(taskWrapperInfo.getTaskInfo().getTaskId());
            }
            // On success the owning screen is asked to refresh its progress info; onFail leaves
            // the list as it is.
            TaskManager.INSTANCE.batchRemoveTasksByTaskId(taskIds, true, new TaskCommonListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mOnRefreshListCallback.refreshProgressInfo(isDownloadFragment);
                }

                @Override
                public void onFail(String error_code, String error_message) {
                }
            });
        }
    }

    public void bindData(List<TaskWrapperInfo> newWorking) {
        mWorkingTasks = newWorking;

        // Order matters: coordinateUi reads the state that initQueueState derives, and the
        // listener is added last so its callbacks redraw a row that already shows the new list.
        initQueueState();
        coordinateUi();
        bindMultiTaskListener();
    }

    public final void initQueueState() {
        if (mQueueState.get() == QueueState.UNDETERMINED) {
            // Example: [PAUSED, FAILED] gives PAUSED; [PAUSED, COMPLETED] passes neither all-check
            // and gives RUNNING; [COMPLETED, ABORT] gives STOPPED; an empty list also gives
            // STOPPED, which hides the row.
            if (mWorkingTasks.isEmpty()) {
                mQueueState.set(QueueState.STOPPED);
            } else if (CollectionUtil.all(
                    mWorkingTasks, taskWrapperInfo -> (
                            taskWrapperInfo.getTaskInfo().getTaskState() == TaskStateEnum.PAUSED
                                    || taskWrapperInfo.getTaskInfo().getTaskState() == TaskStateEnum.FAILED)
            )) {
                mQueueState.set(QueueState.PAUSED);
            } else if (CollectionUtil.all(
                    mWorkingTasks, taskWrapperInfo -> (
                            taskWrapperInfo.getTaskInfo().getTaskState() == TaskStateEnum.COMPLETED
                                    || taskWrapperInfo.getTaskInfo().getTaskState() == TaskStateEnum.ABORT)
            )) {
                mQueueState.set(QueueState.STOPPED);
            } else {
                mQueueState.set(QueueState.RUNNING);
            }
        }
    }

    public final void coordinateUi() {
        // A STOPPED queue hides the whole header; other states show it with the side's title and
        // the bound task count.
        if (mQueueState.get() == QueueState.STOPPED) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            workListTitle.setText(isDownloadFragment ? R.string.downloading : R.string.uploading);
            workingFileCount.setText(String.valueOf(mWorkingTasks.size()));
            workingAllCancel.setText(isDownloadFragment ? R.string.download_list_cancel : R.string.upload_list_cancel);
        }
        // The default branch comes first in the source but still catches only states without a
        // case, such as STOPPED and UNDETERMINED, and hides all three buttons.
        switch (mQueueState.get()) {
            default: {
                workingAllPause.setVisibility(View.GONE);
                workingAllResume.setVisibility(View.GONE);
                workingAllCancel.setVisibility(View.GONE);
                break;
            }
            case RUNNING: {
                workingAllPause.setVisibility(View.VISIBLE);
                workingAllResume.setVisibility(View.GONE);
                workingAllCancel.setVisibility(View.GONE);
                // Reaching RUNNING or PAUSED ends the wait that a pause or resume click started,
                // so its progress dialog is closed here.
                dismissActionDialog();
                break;
            }
            case PAUSED: {
                workingAllPause.setVisibility(View.GONE);
                workingAllResume.setVisibility(View.VISIBLE);
                // A paused queue offers resume and cancel-all; cancel-all is not shown while the
                // queue is running.
                workingAllCancel.setVisibility(View.VISIBLE);
                dismissActionDialog();
                break;
            }
        }
    }

    public final void bindMultiTaskListener() {
        if (isDownloadFragment) {
            // Registers on the queue key for this side; removeMultiTaskListener uses the same key
            // and instance to unregister.
            TaskManager.INSTANCE.addMultiTaskListener("download",false, mMultiTaskListener);
        } else {
            TaskManager.INSTANCE.addMultiTaskListener("upload", false, mMultiTaskListener);
        }
    }
    

    public final MultiTaskListener mMultiTaskListener = new MultiTaskListener() {
        @Override
        public void onQueueStateChanged(QueueState state) {
            // The pushed state is written before the redraw, since coordinateUi reads only
            // mQueueState and never the tasks' own states.
            mQueueState.set(state);
            coordinateUi();
        }

    };

    public final void removeMultiTaskListener() {
        if (isDownloadFragment) {
            TaskManager.INSTANCE.removeMultiTaskListener("download", mMultiTaskListener);
        } else {
            TaskManager.INSTANCE.removeMultiTaskListener("upload", mMultiTaskListener);
        }
    }

}
