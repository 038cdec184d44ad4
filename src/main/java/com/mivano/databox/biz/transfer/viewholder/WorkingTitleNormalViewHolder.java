/*
 * Header row over the active upload or download list, showing title, task count, total speed and
 * pause-all, resume-all and cancel-all buttons. bind stores the items, derives a starting queue
 * state from the task states if none is known yet, draws the view, registers queueListener with
 * the matching queue, and starts the speed pipeline once. queueListener stores each new queue
 * state and redraws. It also pushes speed samples into speedProcessor, and the averaged result
 * goes to updateSpeedText. queueState is shared by updateView and updateSpeedText, so speed
 * appears only while the queue runs. The buttons act on the ids of every stored item.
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AnalyticsTracker;
import unnamed.ListUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SizeFormatter;
import unnamed.TaskActionListener;
import unnamed.TaskListItem;
import unnamed.TaskListener;
import unnamed.TaskOperationCallback;
import unnamed.TransferManager;
import unnamed.e54;
import unnamed.h44;
import unnamed.k44;
import unnamed.w34;
import unnamed.x24;

public class WorkingTitleNormalViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView fileCountText;
    public TextView pauseAllButton;
    public TextView resumeAllButton;
    public TextView cancelAllButton;
    public TextView speedText;

    private final TaskActionListener operationListener;
    /**
     * Receives the raw speed samples from queueListener; subscribeSpeed consumes them.
     */
    private final PublishProcessor<Long> speedProcessor = PublishProcessor.Q8();
    /**
     * Starts as UNDETERMINED so that the first bind derives a state from the tasks. Once a state
     * is set, later binds keep it and only queue events change it.
     */
    private final AtomicReference<QueueState> queueState = new AtomicReference<>(QueueState.UNDETERMINED);

    /**
     * Non-null once subscribeSpeed has run; it guards against subscribing a second time.
     */
    private k44 speedSubscription;

    private List<TaskListItem> items;
    public boolean isDownload;

    public WorkingTitleNormalViewHolder(@NonNull View itemView, TaskActionListener operationListener,
                                        boolean isDownload) {
        super(itemView);

        titleText = itemView.findViewById(R.id.work_list_title);
        fileCountText = itemView.findViewById(R.id.working_file_count);
        speedText = itemView.findViewById(R.id.label_total_speed);
        pauseAllButton = itemView.findViewById(R.id.working_all_pause);
        // The pause button starts visible; updateView then sets it for the actual queue state.
        pauseAllButton.setVisibility(View.VISIBLE);
        resumeAllButton = itemView.findViewById(R.id.working_all_resume);
        cancelAllButton = itemView.findViewById(R.id.working_all_cancel);

        this.isDownload = isDownload;
        this.operationListener = operationListener;

        bindClicks();
    }

    // Averages the speed samples collected in one buffer window
    @NonNull
    private e54<List<Long>, w34<Long>> createSpeedTransformer() {
        return listFlowable -> x24.V2(listFlowable).P4(0L, (aLong, aLong2) -> aLong + aLong2)
                .s0(aLong -> {
                    // An empty sample list returns 0 instead of dividing by zero. Otherwise the
                    // sum is divided by the count in integer math, so samples 10 and 15 give 25 /
                    // 2 = 12.
                    if (listFlowable.isEmpty()) {
                        return 0L;
                    } else {
                        return aLong / listFlowable.size();
                    }
                });
    }

    private final TaskListener queueListener = new TaskListener() {
        @Override
        public void onQueueStateChanged(QueueState state) {
            queueState.set(state);
            updateView();
        }

        @Override
        public void onSpeedChanged(long speed) {
            speedProcessor.onNext(speed);
        }
    };

    private void registerQueueListener() {
        // isDownload, fixed at construction, picks which queue the listener joins.
        if (isDownload) {
            TransferManager.getInstance().addDownloadQueueListener(queueListener);
        } else {
            TransferManager.getInstance().addUploadQueueListener(queueListener);
        }
    }

    private void subscribeSpeed() {
        // Only the first call sets up the speed pipeline; later binds reuse it.
        if (speedSubscription != null) {
            return;
        }
        speedSubscription = speedProcessor
                .K(1L, TimeUnit.SECONDS)
                .J2(createSpeedTransformer())
                .j4(h44.b())
                .e6(speed -> {
                    // Receives the averaged speed for the window.
                    updateSpeedText(speed);
                }, e -> {
                    Logger.logException("WorkingTitleViewHolder", "bindSpeedProcessor", e);
                });
    }

    private void updateView() {
        // A stopped queue hides the whole header; title, count and cancel label are set only when
        // it is shown.
        if (queueState.get() == QueueState.STOPPED) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            titleText.setText(isDownload ? R.string.downloading : R.string.uploading);
            // Reads items, so bind must store them before this runs.
            fileCountText.setText(String.valueOf(items.size()));
            cancelAllButton.setText(isDownload ? R.string.download_list_cancel : R.string.upload_list_cancel);
        }

        // Running shows only pause and leaves the speed label to updateSpeedText. Paused shows
        // resume and cancel and clears the speed. Every other state hides all three buttons and
        // the speed.
        switch (queueState.get()) {
            case RUNNING:
                pauseAllButton.setVisibility(View.VISIBLE);
                resumeAllButton.setVisibility(View.GONE);
                cancelAllButton.setVisibility(View.GONE);
                break;
            case PAUSED:
                pauseAllButton.setVisibility(View.GONE);
                resumeAllButton.setVisibility(View.VISIBLE);
                cancelAllButton.setVisibility(View.VISIBLE);
                speedText.setVisibility(View.GONE);
                speedText.setText(null);
                break;
            default:
                pauseAllButton.setVisibility(View.GONE);
                resumeAllButton.setVisibility(View.GONE);
                cancelAllButton.setVisibility(View.GONE);
                speedText.setVisibility(View.GONE);
                speedText.setText(null);
                break;
        }
    }

    private String getTaskType() {
        return isDownload ? "download" : "upload";
    }

    private void bindClicks() {
        pauseAllButton.setOnClickListener(this::onPauseAllClick);
        resumeAllButton.setOnClickListener(this::onResumeAllClick);
        cancelAllButton.setOnClickListener(this::onCancelAllClick);
    }

    private void updateQueueState() {
        // Only derives a state when the listener has not reported one. An empty list means
        // stopped. Tasks that are all paused or failed mean paused, tasks that are all completed
        // or aborted mean stopped, and anything mixed means running, so one paused and one
        // completed task gives RUNNING.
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

    private void updateSpeedText(Long speed) throws Exception {
        if (speedText == null) {
            return;
        }
        // Speed is shown only while the queue is running and the value is above zero; otherwise
        // the label is hidden and cleared.
        if (queueState.get() == QueueState.RUNNING && speed > 0) {
            speedText.setVisibility(View.VISIBLE);
            speedText.setText(String.format(ResourceUtil.getString(R.string.transfer_speed_label),
                    isDownload ? ResourceUtil.getString(R.string.file_action_download) :
                            ResourceUtil.getString(R.string.file_action_upload),
                    SizeFormatter.formatSize(speed.longValue())));
        } else {
            speedText.setVisibility(View.GONE);
            speedText.setText(null);
        }
    }

    private void onPauseAllClick(View view) {
        AnalyticsTracker.track("Button-click_multiple_pause_all");
        // Collects the id of every stored item, so the whole list is paused in one call.
        List<String> ids = new ArrayList<>();
        for (TaskListItem item : items) {
            ids.add(item.getTask().getTaskId());
        }
        TransferManager.getInstance().pauseTasks(ids);
    }

    private void onResumeAllClick(View view) {
        AnalyticsTracker.track("Button-click_multiple_continue_all");
        List<String> ids = new ArrayList<>();
        for (TaskListItem item : items) {
            ids.add(item.getTask().getTaskId());
        }
        TransferManager.getInstance().resumeTasks(ids);
    }

    private void onCancelAllClick(View view) {
        AnalyticsTracker.track("Button-click_multiple_cancel_all");
        // Cancels nothing when bind has not supplied items yet.
        if (items != null) {
            List<String> ids = new ArrayList<>();
            for (TaskListItem item : items) {
                ids.add(item.getTask().getTaskId());
            }
            TransferManager.getInstance().cancelTasks(ids, new TaskOperationCallback<Void>() {
                @Override
                public void onSuccess(Void o) {
                    // On success the action listener receives isDownload; a failure is ignored.
                    operationListener.onTasksCancelled(isDownload);
                }

                @Override
                public void onFail(String errorCode, String reason) {

                }
            });
        }
    }

    public void bind(List<TaskListItem> items) {
        // Items are stored first because updateQueueState and updateView read them.
        this.items = items;
        updateQueueState();
        updateView();
        registerQueueListener();
        subscribeSpeed();
    }
}
