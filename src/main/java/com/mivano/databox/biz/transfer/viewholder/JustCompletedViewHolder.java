/*
 * Row for a task that has just finished, shown before it moves to the completed list. bind fills
 * in the icon, name and sizes, forces the completed look, and sets the bar from completed and
 * total size. It then notifies ItemActionListener 300 ms later. The bound task and its progress
 * listener are stored as item-view tags, so a listener is registered once per task for this view.
 * When the view is rebound to another task, the old listener is removed and a new one is added.
 * That listener keeps updating progress, sizes and speed, and any state change reapplies the
 * completed look.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.transfer.progressview.GradientLinearProgressView;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.List;

import unnamed.FileObjectCache;
import unnamed.FileObjectUtils;
import unnamed.FileTypeUtils;
import unnamed.ItemActionListener;
import unnamed.ResourceUtil;
import unnamed.SizeFormatter;
import unnamed.StringBuilderUtils;
import unnamed.TaskListItem;
import unnamed.TaskProgressListener;
import unnamed.ThumbnailLoader;
import unnamed.TransferManager;
import unnamed.TransferTask;

public class JustCompletedViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView fileNameView;
    public TextView completedSizeView;
    public TextView totalSizeView;
    public TextView stateView;
    public DtIconFontTextView stopButton;
    public DtIconFontTextView pauseButton;
    public View pauseButtonWrapper;
    public View stopButtonWrapper;
    public GradientLinearProgressView progressView;
    private final ItemActionListener listener;

    public JustCompletedViewHolder(@NonNull View itemView, ItemActionListener listener) {
        super(itemView);
        iconView = itemView.findViewById(R.id.upload_item_icon);
        fileNameView = itemView.findViewById(R.id.upload_item_file_name);
        completedSizeView = itemView.findViewById(R.id.upload_item_completed_size);
        totalSizeView = itemView.findViewById(R.id.upload_item_total_size);
        stateView = itemView.findViewById(R.id.upload_item_state);
        stopButton = itemView.findViewById(R.id.tv_upload_item_stop_button);
        pauseButton = itemView.findViewById(R.id.upload_item_pause_button);
        // TextView.setTextSize(float) uses scaled-pixel units, so this is 24sp.
        pauseButton.setTextSize(24.0f);
        pauseButtonWrapper = itemView.findViewById(R.id.upload_item_pause_button_wrapper);
        stopButtonWrapper = itemView.findViewById(R.id.layoutUploadStopButton);
        progressView = itemView.findViewById(R.id.upload_item_progress_shader);
        this.listener = listener;
    }

    private void notifyListener(boolean isDownload) {
        if (listener != null) {
            listener.onActionCompleted(isDownload);
        }
    }

    /**
     * Used both at bind time and from the progress listener, so every state change ends with the
     * same completed text, checkmark glyph and completed bar colour.
     */
    private void showCompletedState(boolean isDownload) {
        stateView.setText(isDownload ? " · " + ResourceUtil.getString(R.string.download_completed) : " · " + ResourceUtil.getString(R.string.upload_completed));
        stateView.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
        pauseButton.setText(ResourceUtil.getString(R.string.CheckmarkCircleFill));
        pauseButton.setTextColor(ResourceUtil.getColor(R.color.ui_cyan_primary));
        progressView.setCurrentType(TaskStateEnum.COMPLETED);
    }

    public void bind(List<TaskListItem> taskList, int position, boolean isDownload) {
        TransferTask completedTaskInfo = taskList.get(position).getTask();
        if (completedTaskInfo == null) {
            return;
        }
        String path = completedTaskInfo.getFilePath();
        String extension = FileTypeUtils.getExtension(path);
        if (FileTypeUtils.isImage(extension)) {
            // Only downloads prefer the cached file's local path; uploads keep the task's own
            // path.
            if (isDownload) {
                FileObject fileObject = FileObjectCache.getInstance().getFileObject(completedTaskInfo.getFileId());
                if (fileObject != null) {
                    path = FileObjectUtils.getLocalPath(fileObject);
                }
            }
            // The thumbnail is reloaded only when the displayed name differs from this task's
            // name. The name is set further down, so rebinding the same task skips the reload.
            if (!TextUtils.equals(completedTaskInfo.getFileName(), fileNameView.getText().toString())) {
                ThumbnailLoader.load(iconView, path);
            }
        } else {
            // 获取文件mime类型,显示图标
            if (TextUtils.isEmpty(extension)) {
                iconView.setImageResource(R.drawable.file_icon_system_default);
            } else {
                String mimeType = FileTypeUtils.getMimeType(extension);
                iconView.setImageDrawable(ResourceUtil.getDrawable(mimeType));
            }
        }
        fileNameView.setText(completedTaskInfo.getFileName());
        String finishSize = SizeFormatter.formatSize(completedTaskInfo.getCompletedSize());
        String totalSize = SizeFormatter.formatSize(completedTaskInfo.getTotalSize());
        completedSizeView.setText(finishSize);
        totalSizeView.setText(StringBuilderUtils.join(" / ", totalSize));
        showCompletedState(isDownload);
        // For example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25. Math.max keeps a total size
        // of 0 from dividing by zero. The multiplication is done in long before the cast, and
        // setProgress ignores values below the current progress.
        progressView.setProgress((int) (completedTaskInfo.getCompletedSize() * 100 / Math.max(1, completedTaskInfo.getTotalSize())));
        // Each bind posts another delayed notification, so binding the same row twice notifies
        // twice.
        progressView.postDelayed(() -> notifyListener(isDownload), 300);
        TransferTask bindingInfo = (TransferTask)itemView.getTag(R.id.tag_task_item);
        // This local shadows the listener field, so from here on listener means the progress
        // listener stored on the view, not the ItemActionListener.
        TaskProgressListener listener = (TaskProgressListener)itemView.getTag(R.id.tag_task_listener);
        // True when nothing has been bound yet or when the stored task has the same id as the new
        // one.
        boolean sameId = bindingInfo == null || bindingInfo.getTaskId().equals(completedTaskInfo.getTaskId());

        // Register a listener only once per task bound to this item view
        if ((bindingInfo == null && listener == null) || !sameId) {
            // The listener of the task this view showed before is removed, as BaseWorkListAdapter.onViewRecycled does.
            if (bindingInfo != null) {
                // The old listener is removed by the previous task's download or upload id, and
                // which one is used depends on the current isDownload flag.
                if (isDownload) {
                    TransferManager.getInstance().removeDownloadListener(bindingInfo.getDownloadTaskId(), listener);
                } else {
                    TransferManager.getInstance().removeUploadListener(bindingInfo.getUploadTaskId(), listener);
                }
            }
            TaskProgressListener taskListener = new TaskProgressListener() {
                @Override
                public void onProgress(@NonNull TransferTask taskInfo, long completedSize, long totalSize, int progress) {
                    // Goes through setProgress, so reports lower than the bar's current progress
                    // are dropped.
                    progressView.setProgress(progress);
                    completedSizeView.setText(SizeFormatter.formatSize(completedSize));
                    totalSizeView.setText(StringBuilderUtils.join(" / ", SizeFormatter.formatSize(totalSize)));
                }

                @Override
                public void onSpeed(@NonNull TransferTask taskInfo, long speed) {
                    stateView.setText(
                        StringBuilderUtils.join(" · ", SizeFormatter.formatSize(speed), "/s"));
                }

                @Override
                public void onStateChanged(@NonNull TransferTask taskInfo, TaskStateEnum taskStateEnum, String errorCode, String errorMsg) {
                    // The new state is not inspected; whatever state is reported, the row shows
                    // the completed look.
                    showCompletedState(isDownload);
                }
            };

            if (isDownload) {
                // Downloads are observed by file id and uploads by task id.
                TransferManager.getInstance().addFileListener(completedTaskInfo.getFileId(), taskListener);
            } else {
                TransferManager.getInstance().addTaskListener(completedTaskInfo.getTaskId(), taskListener);
            }

            // These tags let the next bind of the same task skip registration, and let a bind for
            // a different task find and remove this listener.
            itemView.setTag(R.id.tag_task_item, completedTaskInfo);
            itemView.setTag(R.id.tag_task_listener, taskListener);
        }
        // A finished task has nothing to stop, so the stop button area is always hidden.
        stopButtonWrapper.setVisibility(View.GONE);
    }
}
