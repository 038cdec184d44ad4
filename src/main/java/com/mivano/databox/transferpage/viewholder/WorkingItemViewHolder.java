/*
 * Renders one in-progress upload or download row in a transfer list and keeps it updated while the
 * transfer runs. bindData fills the name, sizes, progress and status from a TaskWrapperInfo, wires
 * the pause/resume and cancel buttons, and registers one SingleTaskListener per task with
 * TaskManager. The task and listener are cached as view tags, so a recycled row registers again
 * only when its task id changes. Both bindData and the listener callbacks send state through
 * workingStateChanged, and they share mCurrentFileTextStateValue as the status line. Subclasses
 * decide button visibility, failure and action text, and whether a task counts as a download.
 */
package com.mivano.databox.transferpage.viewholder;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.common.util.StringUtil;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.transferpage.OnRefreshListCallback;
import com.mivano.databox.transferpage.R;
import com.mivano.databox.transferpage.progressview.GradientLinearProgressView;
import com.mivano.pantransfer.DownloadConfigManager;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * 正在处理的ViewHolder
 */
public abstract class WorkingItemViewHolder extends AbsTransferItemViewHolder {
    /**
     * Format that prefixes a status text with the separator, so String.format(SPLITTED_DESC, "x")
     * yields " · x".
     */
    public static final String SPLITTED_DESC = " · %1$s";

    /**
     * The last status line shown. It is null until a speed update or a paused, waiting or failed
     * state sets it, and again once the row is bound to another task. Until then, RUNNING and
     * other states display empty text.
     */
    @Nullable
    public String mCurrentFileTextStateValue = null;
    /**
     * Task id from the last bindData. Clearing the status only when this changes keeps the last
     * speed text when the same task is bound again.
     */
    private String mBoundTaskId;

    public ImageView fileIcon;
    public TextView fileName;
    public ViewGroup layoutSizeInfo;
    public TextView tvCompletedSize;
    public TextView tvTotalSize;
    /**
     * Status line that shows speed, paused, waiting or failure text, all read from
     * mCurrentFileTextStateValue.
     */
    public TextView fileTextState;
    public TextView vipSpeedIncreaseText;
    /**
     * Visible only in the RUNNING branch, when no trial is active and the account reports an
     * exhausted download quota.
     */
    public TextView limitTips;

    /**
     * The layout may lack this wrapper; workingStateChanged checks it for null before changing its
     * visibility.
     */
    @Nullable
    public final ViewGroup mStopButtonWrapper;
    public DtIconFontTextView mStopButton;

    @Nullable
    public DtIconFontTextView mPauseButtonState;
    /**
     * Its visibility follows isPauseButtonVisible on every state change. It is null-checked before
     * use.
     */
    @Nullable
    public ViewGroup mPauseButtonWrapper;
    /**
     * Progress bar that takes a 0–100 percentage plus a TaskStateEnum that selects its look.
     */
    public GradientLinearProgressView mShader;
    /**
     * May be null; cancelTask checks it before asking for a list refresh.
     */
    public final OnRefreshListCallback mOnRefreshListCallback;

    /**
     * Looks up every child view once per holder. The inflated layout must contain these ids, since
     * findViewById returns null for any that are absent.
     */
    public WorkingItemViewHolder(@NonNull View itemView, OnRefreshListCallback onRefreshListCallback) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.upload_item_icon);
        fileName = itemView.findViewById(R.id.upload_item_file_name);
        layoutSizeInfo = itemView.findViewById(R.id.layout_size_info);
        tvCompletedSize = itemView.findViewById(R.id.upload_item_completed_size);
        tvTotalSize = itemView.findViewById(R.id.upload_item_total_size);
        fileTextState = itemView.findViewById(R.id.upload_item_state);
        vipSpeedIncreaseText = itemView.findViewById(R.id.vip_speed_increase);
        limitTips = itemView.findViewById(R.id.capacity_exceed_tips);
        mStopButton = itemView.findViewById(R.id.tv_upload_item_stop_button);
        mStopButtonWrapper = itemView.findViewById(R.id.layoutUploadStopButton);
        mPauseButtonState = itemView.findViewById(R.id.upload_item_pause_button);
        mPauseButtonWrapper = itemView.findViewById(R.id.upload_item_pause_button_wrapper);
        mShader = itemView.findViewById(R.id.upload_item_progress_shader);
        mOnRefreshListCallback = onRefreshListCallback;
    }

    /**
     * position must be a valid index into taskWrapperInfos. When the wrapper has no TaskInfo, the
     * method returns before touching any view, so the row keeps its previous content.
     */
    public void bindData(List<TaskWrapperInfo> taskWrapperInfos, int position) {
        TaskWrapperInfo taskWrapperInfo = taskWrapperInfos.get(position);
        TaskInfo taskInfo = taskWrapperInfo.getTaskInfo();
        if (null == taskInfo) {
            return;
        }
        renderFileIcon(taskInfo, fileIcon, isDownload(taskInfo));
        fileName.setText(taskInfo.getFileName());
        String completedSize = SizeUtil.getFormatSize(taskInfo.getCompletedSize());
        String toatlSize = SizeUtil.getFormatSize(taskInfo.getFileSize());
        // The formatted completed size is joined with "/" so it reads as the first half of
        // "done/total" next to tvTotalSize.
        tvCompletedSize.setText(StringUtil.toString(completedSize, "/"));
        tvTotalSize.setText(toatlSize);
        // A recycled row that now shows a different task drops the old task's status text. A
        // RUNNING state then shows empty text until the first speed update.
        if (!Objects.equals(mBoundTaskId, taskInfo.getTaskId())) {
            mBoundTaskId = taskInfo.getTaskId();
            mCurrentFileTextStateValue = null;
        }
        workingStateChanged(taskInfo.getTaskState(), taskInfo);
        // Percent done, computed in long arithmetic. For example, 250 of 1000 bytes gives 25000 /
        // 1000 = 25. Math.max turns a file size of 0 into a divisor of 1, avoiding division by
        // zero.
        mShader.setProgress((int) ((taskInfo.getCompletedSize() * 100) / Math.max(1, taskInfo.getFileSize())));

        // The button's meaning comes from its current text. workingStateChanged sets it to the
        // Pause string for running, waiting and other states, and to the counter-clockwise icon
        // for paused and failed, which makes a tap resume. The listener is replaced on each bind,
        // so it always acts on the task bound last.
        mPauseButtonState.setOnClickListener(v -> {
            if (mPauseButtonState.getText().toString().equals(ContextUtils.getString(R.string.Pause))) {
                SpmUtil.click("Button-click_pause");
                TaskManager.INSTANCE.pause(taskInfo);
            } else {
                SpmUtil.click("Button-click_continue");
                TaskManager.INSTANCE.resume(taskInfo);
            }
        });

        // Opens a confirmation dialog with wording chosen by direction. Only the positive button
        // cancels the task; the negative button just closes the dialog.
        mStopButton.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog(v.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            if (isDownload(taskInfo)) {
                dialog.title(R.string.download_list_cancel, null);
                dialog.message(R.string.download_list_cancel_describe, null, null);
                dialog.negativeButton(R.string.download_list_continue, null, null);
                dialog.positiveButton(R.string.download_list_cancel, null, dialogResult -> {
                    cancelTask(taskInfo);
                    return Unit.INSTANCE;
                });
            } else {
                dialog.title(R.string.upload_list_cancel, null);
                dialog.message(R.string.upload_list_cancel_describe, null, null);
                dialog.negativeButton(R.string.upload_list_continue, null, null);
                dialog.positiveButton(R.string.upload_list_cancel, null, dialogResult -> {
                    cancelTask(taskInfo);
                    return Unit.INSTANCE;
                });
            }
            dialog.show();
        });


        // Task and listener cached by the previous registration, or null on a row's first bind.
        TaskInfo preTaskInfo = (TaskInfo) itemView.getTag(R.id.tag_task_item);
        SingleTaskListener preDataListener = (SingleTaskListener) itemView.getTag(R.id.tag_task_listener);

        // 首次绑定数据或任务变化时，添加任务监听
        if ((preTaskInfo == null && preDataListener == null) ||
                (preTaskInfo != null && !preTaskInfo.getTaskId().equals(taskInfo.getTaskId()))) {
            // A reused row first drops its previous task's listener, under the key addListener used.
            if (preTaskInfo != null) {
                // Uploads are keyed by task id and downloads by file id.
                if (preTaskInfo.getTaskType().isUpload()) {
                    TaskManager.INSTANCE.removeUploadListener(preTaskInfo.getTaskId(), preDataListener);
                } else {
                    TaskManager.INSTANCE.removeDownloadListener(preTaskInfo.getFileId(), preDataListener);
                }
            }
            // A new listener is created per registration. It writes straight into this holder's
            // views, so it must be removed before the row shows another task.
            SingleTaskListener dataListener = new SingleTaskListener() {
                @Override
                public void onStateChanged(@NonNull TaskInfo info, TaskStateEnum state, String errorCode, String errorMsg) {
                    // Two known error codes show a toast before the row is redrawn; other codes
                    // only update the state.
                    if (Objects.equals(errorCode, "ForbiddenDriveLocked")) {
                        CustomToast.showToast(R.string.drive_lock_download_upload_error);
                    } else if (Objects.equals(errorCode, "ShareLink.Cancelled")) {
                        CustomToast.showToast(R.string.download_fail_share_link_cancelled);
                    }
                    // Uses the state from the callback but the taskInfo captured at registration,
                    // so the subclass visibility checks read that object.
                    workingStateChanged(state, taskInfo);
                }

                @Override
                public void onProgressChanged(@NonNull TaskInfo taskInfo, long completedSize, long totalSize, int progress) {
                    // Takes the percentage straight from the callback instead of recomputing it.
                    // Only the completed size is refreshed; the total text stays as bound.
                    WorkingItemViewHolder.this.mShader.setProgress(progress);
                    WorkingItemViewHolder.this.tvCompletedSize.setText(StringUtil.toString(SizeUtil.getFormatSize(completedSize), "/"));
                }

                @Override
                public void onSpeedChanged(@NonNull TaskInfo taskInfo, long speed) {
                    // Stored as well as shown, so a later RUNNING redraw or rebind of the same
                    // task keeps showing the last speed.
                    mCurrentFileTextStateValue = StringUtils.getAppendString(" · ", SizeUtil.getFormatSize((double) speed), "/s");
                    fileTextState.setText(mCurrentFileTextStateValue);

                    // A zero or negative speed hides the speed-up hint and restores the completed
                    // size in its place.
                    if (speed <= 0) {
                        vipSpeedIncreaseText.setVisibility(View.GONE);
                        tvCompletedSize.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Only downloads show the speed-up hint. For uploads, the visibilities set
                    // elsewhere are left unchanged.
                    if (isDownload(taskInfo)) {
                        AccountModuleApi accountModuleApi = AccountModuleApi.getInstance();
                        //会员且不在试用期时，不显示提速提示
                        if (accountModuleApi.isUserIdentityMember() && !DownloadConfigManager.INSTANCE.getInTrial()) {
                            tvCompletedSize.setVisibility(View.VISIBLE);
                            vipSpeedIncreaseText.setVisibility(View.GONE);
                            return;
                        }
                        // Projected extra speed, for example 1000 B/s × 0.5 = 500 B/s. It is shown
                        // only when positive and when the config reports the threshold as
                        // exceeded; otherwise the completed size returns.
                        double increaseSpeed = speed * DownloadConfigManager.INSTANCE.getSpeedIncreasePercent();
                        if (increaseSpeed > 0 && DownloadConfigManager.INSTANCE.getIncreaseSpeedExceedThreshold()) {
                            vipSpeedIncreaseText.setVisibility(View.VISIBLE);
                            tvCompletedSize.setVisibility(View.GONE);
                            //渐变色文案特殊处理
                            String formatText = AppContext.get().getString(R.string.vip_speed_text,SizeUtil.getFormatSize(increaseSpeed));
                            vipSpeedIncreaseText.setText(formatText);
                            // Applied after setText, because the gradient width depends on the
                            // text length.
                            setTextGradient(vipSpeedIncreaseText);
                        } else {
                            tvCompletedSize.setVisibility(View.VISIBLE);
                            vipSpeedIncreaseText.setVisibility(View.GONE);
                        }
                    }
                }
            };

            // The listener is registered before the tags are cached, so the tags always describe a
            // registered listener.
            TaskManager.INSTANCE.addListener(taskInfo, dataListener);

            // 缓存taskInfo的数据，避免每次都添加对应监听
            itemView.setTag(R.id.tag_task_item, taskInfo);
            itemView.setTag(R.id.tag_task_listener, dataListener);
        }

    }

    /**
     * 设置渐变色
     */
    public final void setTextGradient(TextView view) {
        // Gradient width is estimated as text size × character count. For example, 12 px × 20
        // chars gives 240 px. Past that width, CLAMP repeats the end colour.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, view.getPaint().getTextSize() * view.length(), 0,
                Color.parseColor("#FFEE9AE5"), Color.parseColor("#FF2051FF"),
                Shader.TileMode.CLAMP);
        view.getPaint().setShader(mLinearGradient);
        view.invalidate();
    }

    /**
     * Removes this single task by id. On success it asks the list to refresh progress for the
     * matching direction. A failure is only traced, and the row stays as it is.
     */
    public final void cancelTask(TaskInfo taskInfo) {
        TaskManager.INSTANCE.batchRemoveTasksByTaskId(Collections.singletonList(taskInfo.getTaskId()), true, new TaskCommonListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (mOnRefreshListCallback != null) {
                    mOnRefreshListCallback.refreshProgressInfo(isDownload(taskInfo));
                }
            }

            @Override
            public void onFail(String code, String reason) {
                TraceUtil.trace("[WorkingItemViewHolder] error, code: ", code, ", reason: ", reason, ", taskInfo: ", taskInfo);
            }
        });
    }

    /**
     * Called from bindData and from the listener's onStateChanged. Every call first resets both
     * button wrappers from the subclass checks, then styles the row for the given state.
     */
    public final void workingStateChanged(TaskStateEnum taskState, @NonNull TaskInfo taskInfo) {
        if (null == taskInfo) {
            return;
        }
        if (mPauseButtonWrapper != null) {
            mPauseButtonWrapper.setVisibility(isPauseButtonVisible(taskInfo) ? View.VISIBLE : View.GONE);
        }
        if (mStopButtonWrapper != null) {
            mStopButtonWrapper.setVisibility(isStopButtonVisible(taskInfo) ? View.VISIBLE : View.GONE);
        }
        // RUNNING shows the stored speed text, which may be null and then renders empty. The quota
        // limit tip is shown only outside a trial.
        if (taskState.equals(TaskStateEnum.RUNNING)) {
            boolean showLimit = false;
            if (!DownloadConfigManager.INSTANCE.getInTrial()) {
                if (AccountModuleApi.getInstance().shouldLimitDownloadByQuotaExhausted()) {
                    showLimit = true;
                }
            }
            limitTips.setVisibility(showLimit ? View.VISIBLE : View.GONE);
            layoutSizeInfo.setVisibility(View.VISIBLE);
            fileTextState.setText(mCurrentFileTextStateValue);
            fileTextState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_context_tertiary));
            mPauseButtonState.setText(ContextUtils.getString(R.string.Pause));
            mShader.setCurrentType(TaskStateEnum.RUNNING);

        } else if (taskState.equals(TaskStateEnum.PAUSED)) {
            // Paused, waiting and failed all hide the speed-up hint and restore the completed
            // size, since no live speed applies.
            layoutSizeInfo.setVisibility(View.VISIBLE);
            vipSpeedIncreaseText.setVisibility(View.GONE);
            tvCompletedSize.setVisibility(View.VISIBLE);
            limitTips.setVisibility(View.GONE);
            String actionText = getRealActionText(taskInfo);
            // Formatted in two steps: the action text goes into the paused template, and the
            // result is then prefixed with the separator.
            mCurrentFileTextStateValue = String.format(ContextUtils.getString(R.string.upload_item_paused), actionText);
            mCurrentFileTextStateValue = String.format(SPLITTED_DESC, mCurrentFileTextStateValue);

            fileTextState.setText(mCurrentFileTextStateValue);
            fileTextState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_context_tertiary));
            mPauseButtonState.setText(ContextUtils.getString(R.string.ArrowCounterclockwise));
            mShader.setCurrentType(TaskStateEnum.PAUSED);
        } else if (taskState == TaskStateEnum.WAITING) {

            // Unlike the other branches, waiting sets progress and type together, recomputing the
            // percentage from taskInfo the same way bindData does.
            layoutSizeInfo.setVisibility(View.VISIBLE);
            vipSpeedIncreaseText.setVisibility(View.GONE);
            tvCompletedSize.setVisibility(View.VISIBLE);
            limitTips.setVisibility(View.GONE);
            String actionText = getRealActionText(taskInfo);
            mCurrentFileTextStateValue = String.format(ContextUtils.getString(R.string.upload_item_waiting), actionText);
            mCurrentFileTextStateValue = String.format(SPLITTED_DESC, mCurrentFileTextStateValue);
            fileTextState.setText(mCurrentFileTextStateValue);
            fileTextState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_context_tertiary));
            mShader.setProgressAndType(TaskStateEnum.WAITING, (int) ((taskInfo.getCompletedSize() * 100) / Math.max(1, taskInfo.getFileSize())));
            mPauseButtonState.setText(ContextUtils.getString(R.string.Pause));

        } else if (taskState.equals(TaskStateEnum.FAILED)) {
            // Failed hides the size info and shows the subclass's failure text in red instead of
            // sizes.
            layoutSizeInfo.setVisibility(View.GONE);
            vipSpeedIncreaseText.setVisibility(View.GONE);
            tvCompletedSize.setVisibility(View.VISIBLE);
            limitTips.setVisibility(View.GONE);
            mCurrentFileTextStateValue = resolveFailureText(taskInfo);
            fileTextState.setText(mCurrentFileTextStateValue);
            fileTextState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_red_primary));
            mPauseButtonState.setText(ContextUtils.getString(R.string.ArrowCounterclockwise));
            mShader.setCurrentType(TaskStateEnum.FAILED);

        } else {
            // Any other state is drawn like RUNNING, with the stored status text and a Pause
            // button.
            layoutSizeInfo.setVisibility(View.VISIBLE);
            fileTextState.setText(mCurrentFileTextStateValue);
            fileTextState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ui_context_tertiary));
            mPauseButtonState.setText(ContextUtils.getString(R.string.Pause));
            mShader.setCurrentType(TaskStateEnum.RUNNING);
        }
    }

    /**
     * Decides whether the pause/resume wrapper is visible; it is re-evaluated on each state
     * change.
     */
    public abstract boolean isPauseButtonVisible(@NonNull TaskInfo taskInfo);

    /**
     * Decides whether the cancel wrapper is visible; it is re-evaluated on each state change.
     */
    public abstract boolean isStopButtonVisible(@NonNull TaskInfo taskInfo);

    /**
     * Text shown in red for a failed task. It also becomes the stored status line.
     */
    @NonNull
    public abstract String resolveFailureText(@NonNull TaskInfo taskInfo);

    /**
     * Inserted into the paused and waiting string templates.
     */
    @NonNull
    public abstract String getRealActionText(@NonNull TaskInfo taskInfo);

    /**
     * Chooses the dialog wording, the refresh direction after cancelling, and whether the speed-up
     * hint applies.
     */
    public abstract boolean isDownload(@NonNull TaskInfo taskInfo);
}
