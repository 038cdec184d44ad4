/*
 * Header row over the list of linked-file uploads, showing a title, the task count and a
 * cancel-all button. bind stores the items, derives a starting queue state from the task states if
 * none is known, draws the view and registers queueListener with the upload queue. Queue state
 * events store the new state in queueState and redraw, and speed events are pushed into
 * speedProcessor. Cancel-all cancels the ids of every stored item and notifies the action listener
 * on success.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.queue.QueueState;

import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AnalyticsTracker;
import unnamed.ListUtil;
import unnamed.TaskActionListener;
import unnamed.TaskListItem;
import unnamed.TaskListener;
import unnamed.TaskOperationCallback;
import unnamed.TransferManager;

public class WorkingTitleUploadLinkViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView fileCountText;
    public TextView cancelAllButton;

    private final TaskActionListener operationListener;
    private final PublishProcessor<Long> speedProcessor = PublishProcessor.Q8();
    /**
     * Starts as UNDETERMINED so the first bind derives the state from the tasks; later, only queue
     * events change it.
     */
    final private AtomicReference<QueueState> queueState = new AtomicReference<>(QueueState.UNDETERMINED);

    private List<TaskListItem> items;

    public WorkingTitleUploadLinkViewHolder(@NonNull View itemView, TaskActionListener operationListener) {
        super(itemView);

        titleText = itemView.findViewById(R.id.work_list_title);
        fileCountText = itemView.findViewById(R.id.working_file_count);
        cancelAllButton = itemView.findViewById(R.id.working_all_cancel);

        this.operationListener = operationListener;

        bindClicks();
    }

    private final TaskListener queueListener = new TaskListener() {
        @Override
        public void onQueueStateChanged(QueueState queueState) {
            // The parameter hides the field of the same name, so the outer instance is named
            // explicitly.
            WorkingTitleUploadLinkViewHolder.this.queueState.set(queueState);
            updateView();
        }

        @Override
        public void onSpeedChanged(long uploadSpeed) {
            speedProcessor.onNext(uploadSpeed);
        }
    };

    private void registerQueueListener() {
        // Always joins the upload queue, since this header only shows linked-file uploads.
        TransferManager.getInstance().addUploadQueueListener(queueListener);
    }

    private void updateView() {
        // A stopped queue hides the whole header; title and count are set only when it is shown.
        if (queueState.get() == QueueState.STOPPED) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            titleText.setText(R.string.upload_linked_files_title);
            fileCountText.setText(String.valueOf(items.size()));
        }

        // The cancel button is made visible whatever the queue state.
        cancelAllButton.setVisibility(View.VISIBLE);
    }

    private void bindClicks() {
        cancelAllButton.setOnClickListener(this::onCancelAllClick);
    }

    private void updateQueueState() {
        // Derives a state only while none is known. An empty list means stopped, all paused or
        // failed means paused, all completed or aborted means stopped, and any mix means running.
        if (queueState.get() == QueueState.UNDETERMINED) {
            if (items.isEmpty()) {
                queueState.set(QueueState.STOPPED);
            } else if (ListUtil.allMatch(items, listItem -> listItem.getTask().getState() ==
                    TaskStateEnum.PAUSED || listItem.getTask().getState() == TaskStateEnum.FAILED)) {
                queueState.set(QueueState.PAUSED);
            } else if (ListUtil.allMatch(items, listItem -> listItem.getTask().getState() == TaskStateEnum.COMPLETED ||
                    listItem.getTask().getState() == TaskStateEnum.ABORT)) {
                queueState.set(QueueState.STOPPED);
            } else {
                queueState.set(QueueState.RUNNING);
            }
        }
    }

    private void onCancelAllClick(View view) {
        AnalyticsTracker.track("Button-click_multiple_cancel_all");
        // Does nothing when bind has not stored items yet.
        if (items != null) {
            List<String> ids = new ArrayList<>();
            for (TaskListItem item : items) {
                ids.add(item.getTask().getTaskId());
            }
            TransferManager.getInstance().cancelTasks(ids, new TaskOperationCallback<Void>() {
                @Override
                public void onSuccess(Void o) {
                    // The action listener always receives false here; a failed cancel is ignored.
                    operationListener.onTasksCancelled(false);
                }

                @Override
                public void onFail(String errorCode, String reason) {

                }
            });
        }
    }

    public void bind(List<TaskListItem> items) {
        // Items must be stored before updateQueueState and updateView, which both read them.
        this.items = items;
        updateQueueState();
        updateView();
        registerQueueListener();
    }
}
