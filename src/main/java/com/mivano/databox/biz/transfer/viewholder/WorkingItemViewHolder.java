/*
 * Binds one active upload or download task to a list row: icon, name, transferred and total size,
 * a state line, a progress bar, and pause/resume and stop buttons. bind fills the row from the
 * task at the given position. bindState then picks the texts, colors and button label for the task
 * state, and subclasses decide button visibility, failure text and progress text. A progress
 * listener is registered with the transfer manager while the row shows that task, and it keeps
 * sizes, speed and state current. The view's tags remember the task and listener so the old
 * listener can be removed when the row is reused for another task.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.progressview.GradientLinearProgressView;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AnalyticsTracker;
import unnamed.FileTypeUtils;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SizeFormatter;
import unnamed.StringBuilderUtils;
import unnamed.TaskActionListener;
import unnamed.TaskListItem;
import unnamed.TaskOperationCallback;
import unnamed.TaskProgressListener;
import unnamed.ThumbnailLoader;
import unnamed.ToastUtil;
import unnamed.TransferManager;
import unnamed.TransferTask;

public abstract class WorkingItemViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup sizeInfoLayout;
    public TextView completedSize;
    public TextView totalSize;
    public DtIconFontTextView stopButton;
    /**
     * Shown or hidden as a whole by shouldShowStop in bindState, so the stop icon and its touch
     * area change together.
     */
    private final ViewGroup stopButtonLayout;
    public DtIconFontTextView pauseButton;
    public ViewGroup pauseButtonWrapper;
    public GradientLinearProgressView progressView;
    public TextView stateText;
    public ImageView icon;
    public TextView fileName;
    private final TaskActionListener operationListener;

    /**
     * Last state line shown under the name; bindState writes it for paused, waiting and failed,
     * onSpeed overwrites it with the speed, and the running and fallback branches just redisplay
     * whatever it holds.
     */
    private @Nullable
    String statusText = null;
    /**
     * Prefixes a space and a middle dot to its argument, so an argument "Paused" gives " ·
     * Paused".
     */
    public static final String STATE_TEXT_FORMAT = " \u00B7 %1$s";

    public WorkingItemViewHolder(@NonNull View itemView, TaskActionListener operationListener) {
        super(itemView);

        icon = itemView.findViewById(R.id.upload_item_icon);
        fileName = itemView.findViewById(R.id.upload_item_file_name);
        sizeInfoLayout = itemView.findViewById(R.id.layout_size_info);
        completedSize = itemView.findViewById(R.id.upload_item_completed_size);
        totalSize = itemView.findViewById(R.id.upload_item_total_size);
        stateText = itemView.findViewById(R.id.upload_item_state);
        stopButton = itemView.findViewById(R.id.tv_upload_item_stop_button);
        stopButtonLayout = itemView.findViewById(R.id.layoutUploadStopButton);
        pauseButton = itemView.findViewById(R.id.upload_item_pause_button);
        pauseButtonWrapper = itemView.findViewById(R.id.upload_item_pause_button_wrapper);
        progressView = itemView.findViewById(R.id.upload_item_progress_shader);

        this.operationListener = operationListener;
    }

    private void onPauseResumeClick(TransferTask taskInfo, View v) {
        // The action is chosen from the button's current label: bindState sets the Pause string
        // for running, waiting and other states and the ArrowCounterclockwise string for paused
        // and failed, so any label other than Pause resumes.
        if (pauseButton.getText().toString().equals(ResourceUtil.getString(R.string.Pause))) {
            AnalyticsTracker.track("Button-click_pause");
            TransferManager.getInstance().pauseTask(taskInfo);
        } else {
            AnalyticsTracker.track("Button-click_continue");
            TransferManager.getInstance().resumeTask(taskInfo);
        }
    }

    private void onStopClick(TransferTask taskInfo, View view) {
        // Cancels just this task by wrapping its id in a one-element list; the action listener
        // hears about it only on success, with the subclass's canCancel result, while a failure is
        // only logged.
        TransferManager.getInstance().cancelTasks(Collections.singletonList(taskInfo.getTaskId()), new TaskOperationCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (operationListener != null) {
                    operationListener.onTasksCancelled(canCancel(taskInfo));
                }
            }

            @Override
            public void onFail(String code, String reason) {
                Logger.logError("[WorkingItemViewHolder] error, code: ", code, ", reason: ", reason, ", taskInfo: ", taskInfo);
            }
        });
    }

    /**
     * Its result is handed to the action listener after a single-task cancel succeeds.
     */
    public abstract boolean canCancel(@NonNull TransferTask taskInfo);

    /**
     * 是否需要显示暂停的地方
     */
    public abstract boolean shouldShowPause(@NonNull TransferTask taskInfo);

    /**
     * Decides whether stopButtonLayout is visible for this task.
     */
    public abstract boolean shouldShowStop(@NonNull TransferTask taskInfo);

    /**
     * Text shown in red on the state line when the task has failed; it is also stored in
     * statusText.
     */
    public abstract @NonNull
    String getFailedText(@NonNull TransferTask taskInfo);

    /**
     * 更新呈现的状态
     *
     * @param currentState
     * @param taskInfo
     */
    private void bindState(TaskStateEnum currentState, @NonNull TransferTask taskInfo) {
        // Returns before any view is touched, leaving the row as it was.
        if (taskInfo == null) {
            return;
        }

        // 根据上传/下载的情况决定是否需要显示的视区
        if (pauseButtonWrapper != null) {
            pauseButtonWrapper.setVisibility(shouldShowPause(taskInfo) ? View.VISIBLE : View.GONE);
        }

        if (stopButtonLayout != null) {
            stopButtonLayout.setVisibility(shouldShowStop(taskInfo) ? View.VISIBLE : View.GONE);
        }

        // Running keeps statusText as it stands, normally the speed line from onSpeed, so no new
        // text is built here.
        if (currentState.equals(TaskStateEnum.RUNNING)) {
            // 传输中
            sizeInfoLayout.setVisibility(View.VISIBLE);

            stateText.setText(statusText);
            stateText.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
            pauseButton.setText(ResourceUtil.getString(R.string.Pause));
            progressView.setCurrentType(TaskStateEnum.RUNNING);

        } else if (currentState.equals(TaskStateEnum.PAUSED)) {
            // 暂停
            sizeInfoLayout.setVisibility(View.VISIBLE);

            String sizeText = getProgressText(taskInfo);

            // The progress text fills the paused string first, and that result is then prefixed by
            // STATE_TEXT_FORMAT.
            statusText = String.format(STATE_TEXT_FORMAT,
                    String.format(ResourceUtil.getString(R.string.upload_item_paused), sizeText));

            stateText.setText(statusText);
            stateText.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
            pauseButton.setText(ResourceUtil.getString(R.string.ArrowCounterclockwise));
            progressView.setCurrentType(TaskStateEnum.PAUSED);

        } else if (currentState == TaskStateEnum.WAITING) {
            // 等待中
            sizeInfoLayout.setVisibility(View.VISIBLE);

            String sizeText = getProgressText(taskInfo);
            statusText = String.format(STATE_TEXT_FORMAT, String.format(ResourceUtil.getString(R.string.upload_item_waiting), sizeText));

            stateText.setText(statusText);
            stateText.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
            // Waiting sets type and percentage together: 30 of 120 bytes gives 3000 / 120 = 25,
            // and a total of 0 divides by 1 instead of zero.
            progressView.setStateAndProgress(TaskStateEnum.WAITING,
                    (int) (taskInfo.getCompletedSize() * 100L / Math.max(1L, taskInfo.getTotalSize())));
            pauseButton.setText(ResourceUtil.getString(R.string.Pause));

        } else if (currentState.equals(TaskStateEnum.FAILED)) {
            // 中断的
            sizeInfoLayout.setVisibility(View.GONE);

            statusText = getFailedText(taskInfo);
            stateText.setText(statusText);
            stateText.setTextColor(ResourceUtil.getColor(R.color.ui_red_primary));
            pauseButton.setText(ResourceUtil.getString(R.string.ArrowCounterclockwise));
            progressView.setCurrentType(TaskStateEnum.FAILED);

        } else {
            // Any other state is drawn like running, with the stored statusText and the Pause
            // label.
            sizeInfoLayout.setVisibility(View.VISIBLE);
            stateText.setText(statusText);
            stateText.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
            pauseButton.setText(ResourceUtil.getString(R.string.Pause));
            progressView.setCurrentType(TaskStateEnum.RUNNING);
        }
    }

    /**
     * Inserted into the paused and waiting strings in bindState.
     */
    @NonNull
    public abstract String getProgressText(@NonNull TransferTask taskInfo);

    /**
     * 获取上传或下载的数据并显示
     *
     * @param listItems
     * @param position
     */
    public void bind(List<TaskListItem> listItems, int position) {
        // A position whose item has no task leaves the row untouched, including its old listener
        // and click handlers.
        final TransferTask taskInfo = listItems.get(position).getTask();
        if (taskInfo == null) {
            return;
        }

        // bindIcon must run before fileName is updated, because it compares the task's name with
        // the name still on screen to skip reloading the same thumbnail.
        bindIcon(taskInfo);
        fileName.setText(taskInfo.getFileName());

        String transferredText = SizeFormatter.formatSize(taskInfo.getCompletedSize());
        String currentText = SizeFormatter.formatSize(taskInfo.getTotalSize());
        completedSize.setText(transferredText);
        totalSize.setText(StringBuilderUtils.concat(" / ", currentText));

        bindState(taskInfo.getState(), taskInfo);
        // Set after bindState so this percentage is the one shown; the long multiply keeps large
        // byte counts from overflowing before the divide.
        progressView.setProgress((int) (taskInfo.getCompletedSize() * 100L / Math.max(1L, taskInfo.getTotalSize())));
        // The click handlers are replaced on every bind so they always act on the task now shown.
        pauseButton.setOnClickListener(v -> onPauseResumeClick(taskInfo, v));
        stopButton.setOnClickListener(v -> onStopClick(taskInfo, v));

        // Task and listener from an earlier bind of this view, or null if none was stored.
        final TransferTask lastTaskInfo = (TransferTask) itemView.getTag(R.id.tag_task_item);
        final TaskProgressListener lastProgressListener = (TaskProgressListener) itemView.getTag(R.id.tag_task_listener);
        // A new listener is registered only if the view never had one or last showed a task with a
        // different id. Rebinding the same task keeps the existing listener.
        if ((lastTaskInfo == null && lastProgressListener == null) ||
                (lastTaskInfo != null && !lastTaskInfo.getTaskId().equals(taskInfo.getTaskId()))) {
            // The listener of the task this view showed before is removed, as BaseWorkListAdapter.onViewRecycled does.
            if (lastTaskInfo != null) {
                // The old task's type selects which id and which remove method match where its
                // listener was registered.
                if (lastTaskInfo.getType() == TaskTypeEnum.DOWNLOAD) {
                    TransferManager.getInstance().removeDownloadListener(lastTaskInfo.getDownloadTaskId(), lastProgressListener);
                } else {
                    TransferManager.getInstance().removeUploadListener(lastTaskInfo.getUploadTaskId(), lastProgressListener);
                }
            }
            TaskProgressListener mProgressListener = new TaskProgressListener() {
                @Override
                public void onProgress(@NonNull TransferTask task, long transferredBytes, long currentSize, int progress) {
                    // Progress callbacks update bar and sizes directly, without going through
                    // bindState.
                    progressView.setProgress(progress);
                    completedSize.setText(SizeFormatter.formatSize(transferredBytes));
                    totalSize.setText(StringUtils.getAppendString(" / ", SizeFormatter.formatSize(currentSize)));
                }

                @Override
                public void onSpeed(@NonNull TransferTask task, long speed) {
                    // Each speed report replaces statusText with the formatted speed followed by
                    // "/s", and the running branch of bindState keeps showing it.
                    statusText = StringUtils.getAppendString(" \u00B7 ", SizeFormatter.formatSize(speed), "/s");
                    stateText.setText(statusText);
                }

                @Override
                public void onStateChanged(@NonNull TransferTask task, TaskStateEnum state, String code, String message) {
                    // These two error codes show a specific toast before the row is redrawn for
                    // the new state.
                    if (Objects.equals(code, "ForbiddenDriveLocked")) {
                        ToastUtil.show(R.string.drive_lock_download_upload_error);
                    } else if (Objects.equals(code, "ShareLink.Cancelled")) {
                        ToastUtil.show(R.string.download_fail_share_link_cancelled);
                    }
                    // Redraws with the reported state but the task captured at bind time.
                    bindState(state, taskInfo);
                }
            };
            TransferManager.getInstance().addProgressListener(taskInfo, mProgressListener);
            // Stored so the next bind of this view can detect a task change and remove this
            // listener.
            itemView.setTag(R.id.tag_task_item, taskInfo);
            itemView.setTag(R.id.tag_task_listener, mProgressListener);
        }
    }

    /**
     * Image and video files get a thumbnail, loaded only when the name on screen differs from the
     * task's name, so rebinding the same task does not reload it.
     */
    public void bindIcon(TransferTask taskInfo) {
        String filePathInfo = taskInfo.getFilePath();
        if (FileTypeUtils.isImage(FileTypeUtils.getExtension(filePathInfo)) ||
                FileTypeUtils.isVideo(FileTypeUtils.getExtension(filePathInfo))) {
            // 媒体
            if (!taskInfo.getFileName().equals(fileName.getText().toString())) {
                ThumbnailLoader.load(icon, filePathInfo);
            }
        } else {
            // 非媒体
            String fileExtension = FileTypeUtils.getExtension(filePathInfo);
            // With no extension the default file icon is used; otherwise the icon is looked up
            // from the extension.
            if (TextUtils.isEmpty(fileExtension)) {
                icon.setImageResource(R.drawable.file_icon_system_default);
            } else {
                icon.setImageDrawable(ResourceUtil.getDrawable(FileTypeUtils.getIconRes(fileExtension)));
            }
        }
    }
}
