/*
 * Drives the header row of the linked-files upload list, which offers only a cancel-all button.
 * bindData stores the tasks, seeds mQueueState from their states while it is UNDETERMINED, draws
 * the row and registers mMultiTaskListener on the upload queue. Queue-state callbacks then
 * overwrite the state and redraw, and speed callbacks are forwarded into mSpeedProcessor. Recycle
 * or detach unregisters the listener and resets the state for the next bind.
 */
package com.mivano.databox.transferpage.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class WorkingTitleUploadLinkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Relays upload speed values to subscribers outside this class; a PublishProcessor delivers
     * each value only to subscribers present at that moment and keeps nothing for later ones.
     */
    public final PublishProcessor<Long> mSpeedProcessor = PublishProcessor.create();
    /**
     * UNDETERMINED means not yet seeded from the bound tasks; once the listener sets a state,
     * later binds keep it until recycle or detach resets it.
     */
    public final AtomicReference<QueueState> mQueueState = new AtomicReference<>(QueueState.UNDETERMINED);
    public final OnRefreshListCallback mOnRefreshListCallback;

    public TextView workListTitle;
    public TextView workingFileCount;
    public TextView workingAllCancel;

    // 工作任务列表
    public List<TaskWrapperInfo> mWorkingTasks;

    public WorkingTitleUploadLinkViewHolder(@NonNull View itemView, OnRefreshListCallback onRefreshListCallback) {
        super(itemView);

        workListTitle = itemView.findViewById(R.id.work_list_title);
        workingFileCount = itemView.findViewById(R.id.working_file_count);
        workingAllCancel = itemView.findViewById(R.id.working_all_cancel);

        mOnRefreshListCallback = onRefreshListCallback;
        initListeners();
    }

    private void initListeners() {
        // Unlike the normal header, this removes the bound tasks straight away, with no
        // confirmation dialog.
        workingAllCancel.setOnClickListener((v) -> {
            SpmUtil.click("Button-click_multiple_cancel_all");

            if (mWorkingTasks != null) {
                List<String> taskIds = new ArrayList<>();
                for (TaskWrapperInfo taskWrapperInfo : mWorkingTasks) {
                    taskIds.add(taskWrapperInfo.getTaskInfo().getTaskId());
                }
                TaskManager.INSTANCE.batchRemoveTasksByTaskId(taskIds, true, new TaskCommonListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // false marks the upload side, since this header only serves uploads.
                        mOnRefreshListCallback.refreshProgressInfo(false);
                    }

                    @Override
                    public void onFail(String error_code, String error_message) {
                    }
                });
            }
        });
    }

    public void bindData(List<TaskWrapperInfo> newWorking) {
        mWorkingTasks = newWorking;

        initQueueState();
        // initQueueState must run before coordinateUi, which reads the derived state; the listener
        // is registered only after the first draw.
        coordinateUi();
        bindMultiTaskListener();
    }

    /**
     * Same rules as the normal header: an empty list gives STOPPED, all PAUSED or FAILED gives
     * PAUSED, all COMPLETED or ABORT gives STOPPED, anything else gives RUNNING. Seeding happens
     * only while UNDETERMINED, as after a recycle or detach.
     */
    private void initQueueState() {
        if (mQueueState.get() == QueueState.UNDETERMINED) {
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

    private void coordinateUi() {
        if (mQueueState.get() == QueueState.STOPPED) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            workListTitle.setText(R.string.upload_linked_files_title);
            workingFileCount.setText(String.valueOf(mWorkingTasks.size()));
        }
        // Cancel is set visible in every state; when the state is STOPPED the whole row is gone,
        // so it can only be clicked while the row shows.
        workingAllCancel.setVisibility(View.VISIBLE);
    }

    private void bindMultiTaskListener() {
        TaskManager.INSTANCE.addMultiTaskListener("upload", false, mMultiTaskListener);
    }

    public final MultiTaskListener mMultiTaskListener = new MultiTaskListener() {
        @Override
        public void onSpeedChanged(long aLong) {
            mSpeedProcessor.onNext(aLong);
        }

        @Override
        public void onQueueStateChanged(QueueState state) {
            // The pushed state replaces the seeded one, and the row is redrawn from it.
            mQueueState.set(state);
            coordinateUi();
        }

    };

    private void removeMultiTaskListener() {
        // Uses the same upload key and listener instance as bindMultiTaskListener, so the
        // registration made at bind is the one removed.
        TaskManager.INSTANCE.removeMultiTaskListener("upload", mMultiTaskListener);
    }

    public void onViewRecycled() {
        removeMultiTaskListener();
        // Reset so the next bindData reseeds from the new tasks, rather than keeping a state that
        // no listener updated while the row was off screen.
        mQueueState.set(QueueState.UNDETERMINED);
    }

    public void onViewDetached() {
        removeMultiTaskListener();
        mQueueState.set(QueueState.UNDETERMINED);
    }


}
