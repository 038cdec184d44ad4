/*
 * Binds one transfer-list row for a task that has just finished, showing its name, sizes, a
 * progress bar and a completed status. bindData fills the row from the task at the given position,
 * applies the completed look and asks the refresh callback to reload the list 300 ms later. The
 * row keeps its task and its SingleTaskListener as view tags, so a recycled row swaps listeners
 * only when the bound task changes. Download listeners are keyed by file id and upload listeners
 * by task id. The listener updates progress, sizes and speed text as TaskManager reports them, and
 * any state change reapplies the completed look.
 */
package com.mivano.databox.transferpage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.util.SizeUtil;
import com.mivano.common.util.StringUtil;
import com.mivano.databox.transferpage.OnRefreshListCallback;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.progressview.GradientLinearProgressView;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.List;

public class JustCompletedViewHolder extends AbsTransferItemViewHolder {
    public ImageView fileIcon;
    public TextView fileName;
    public TextView completedSize;
    public TextView totalSize;
    public TextView fileTextState;
    public DtIconFontTextView mTvStopButton;
    public DtIconFontTextView mUploadingState;
    public View layoutUploadingStateWrapper;
    public View layoutUploadStopButton;

    public GradientLinearProgressView mShader;
    public final OnRefreshListCallback mOnRefreshListCallback;
    public JustCompletedViewHolder(@NonNull View itemView, OnRefreshListCallback onRefreshListCallback) {
        super(itemView);
        this.fileIcon = itemView.findViewById(R.id.upload_item_icon);
        this.fileName = itemView.findViewById(R.id.upload_item_file_name);
        this.completedSize = itemView.findViewById(R.id.upload_item_completed_size);
        this.totalSize = itemView.findViewById(R.id.upload_item_total_size);
        this.fileTextState = itemView.findViewById(R.id.upload_item_state);
        this.mTvStopButton = itemView.findViewById(R.id.tv_upload_item_stop_button);
        this.mUploadingState = itemView.findViewById(R.id.upload_item_pause_button);
        this.mUploadingState.setTextSize(24);
        this.layoutUploadingStateWrapper = itemView.findViewById(R.id.upload_item_pause_button_wrapper);
        this.layoutUploadStopButton = itemView.findViewById(R.id.layoutUploadStopButton);
        this.mShader = (GradientLinearProgressView) itemView.findViewById(R.id.upload_item_progress_shader);
        this.mOnRefreshListCallback = onRefreshListCallback;
    }

    public void bindData(List<TaskWrapperInfo> completedTasks, int position, boolean isDownloadFragment) {
        TaskInfo info = completedTasks.get(position).getTaskInfo();
        // A missing task info returns before anything is set, leaving the row showing whatever it
        // displayed before.
        if (info == null) return;

        //渲染文件图标
        renderFileIcon(info,fileIcon,isDownloadFragment);

        this.fileName.setText(info.getFileName());
        String completedSizeStr = SizeUtil.getFormatSize(info.getCompletedSize());
        String totalSizeStr = SizeUtil.getFormatSize(info.getFileSize());
        this.completedSize.setText(completedSizeStr);
        this.totalSize.setText(StringUtil.toString(" / ", totalSizeStr));

        workingStateChanged(isDownloadFragment);

        // Percent is computed in long arithmetic before the int cast, e.g. 512 of 2048 bytes gives
        // 51200 / 2048 = 25; a file size of 0 divides by 1 instead of throwing.
        this.mShader.setProgress((int) (info.getCompletedSize() * 100 / Math.max(1, info.getFileSize())));
        // Every bind posts another delayed refresh on the progress view, and the null check lets
        // the holder be built without a callback.
        this.mShader.postDelayed(() -> {
            if (mOnRefreshListCallback != null) {
                mOnRefreshListCallback.refreshProgressInfo(isDownloadFragment);
            }
        }, 300);

        TaskInfo tag = (TaskInfo) this.itemView.getTag(R.id.tag_task_item);
        SingleTaskListener tagTaskListener = (SingleTaskListener) this.itemView.getTag(R.id.tag_task_listener);
        // A listener is registered when the row has neither tag yet, or when its tagged task id
        // differs from this task's. Rebinding the same task keeps the existing listener, so
        // repeated binds do not stack duplicates.
        if ((tag == null && tagTaskListener == null) || (tag != null && !tag.getTaskId().equals(info.getTaskId()))) {
            // A reused row first drops the listener it registered for its previous task.
            if (tag != null) {
                if (isDownloadFragment) {
                    // Removal uses the same key kind that registration used, the file id for
                    // downloads and the task id for uploads, so the old listener is actually
                    // found.
                    TaskManager.INSTANCE.removeDownloadListener(tag.getFileId(), tagTaskListener);
                } else {
                    TaskManager.INSTANCE.removeUploadListener(tag.getTaskId(), tagTaskListener);
                }
            }
            // The listener captures this bind's isDownloadFragment and updates the holder's
            // current views, whichever task they show later.
            SingleTaskListener listener = new SingleTaskListener() {
                @Override
                public void onStateChanged(
                        @NonNull TaskInfo taskInfo, TaskStateEnum taskStateEnum, String errorCode, String message
                ) {
                    // The reported state is ignored; every state change redraws the completed
                    // look.
                    workingStateChanged(isDownloadFragment);
                }
                @Override
                public void onProgressChanged(
                        @NonNull TaskInfo taskInfo, long completedSize, long fileSize, int progress
                ) {
                    // The progress value from TaskManager is used directly, unlike bindData, which
                    // derives it from sizes.
                    mShader.setProgress(progress);
                    JustCompletedViewHolder.this.completedSize.setText(SizeUtil.getFormatSize(completedSize));
                    JustCompletedViewHolder.this.totalSize.setText(StringUtil.toString(" / ", SizeUtil.getFormatSize(fileSize)));
                }
                @Override
                public void onSpeedChanged(@NonNull TaskInfo taskInfo, long speed) {
                    // Speed text replaces the status text until the next state change or bind sets
                    // it back.
                    JustCompletedViewHolder.this.fileTextState.setText(StringUtil.toString(" · ", SizeUtil.getFormatSize(speed), "/s"));
                }
            };
            if (isDownloadFragment) {
                TaskManager.INSTANCE.addDownloadListener(info.getFileId(), listener);
            } else {
                TaskManager.INSTANCE.addUploadListener(info.getTaskId(), listener);
            }
            // Both tags are written only after registration, so the next bind can compare task ids
            // and remove this exact listener.
            this.itemView.setTag(R.id.tag_task_item, info);
            this.itemView.setTag(R.id.tag_task_listener, listener);
        }
        // 正在完成不展示停止按钮
        layoutUploadStopButton.setVisibility(View.GONE);
    }

    // 完成状态展示
    public final void workingStateChanged(boolean isDownloadFragment) {
        //文本与颜色
        this.fileTextState.setText(isDownloadFragment ?
                " · " + ContextUtils.getString(R.string.download_completed)
                :
                " · " + ContextUtils.getString(R.string.upload_completed));
        // Text and colours are set the same way regardless of the task's real state, so the row
        // always reads as finished.
        this.fileTextState.setTextColor(ContextUtils.getColor(R.color.ui_context_tertiary));

        // UI 资源替换: 默认显示完成
        this.mUploadingState.setText(ContextUtils.getString(R.string.CheckmarkCircleFill));
        // The status icon is drawn from an icon-font glyph string and colored to mark completion.
        this.mUploadingState.setTextColor(ContextUtils.getColor(R.color.ui_sea_green_primary));

        // Switches the progress bar to its completed appearance, independent of the progress value
        // set during binding.
        this.mShader.setCurrentType(TaskStateEnum.COMPLETED);
    }
}
