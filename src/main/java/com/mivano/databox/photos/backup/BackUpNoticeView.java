/*
 * Shows the album backup notice bar with its status message, pending count, speed label and pause,
 * resume, cancel, retry and clear-failed buttons. The constructor only inflates the layout. init
 * must then run to find the child views, wire the clicks, subscribe the speed pipeline and
 * register a backup listener with TaskManager, which onDetachedFromWindow removes. The listener
 * feeds speeds through a PublishProcessor to the main thread and records the queue state that
 * decides whether speed is shown. On a FAILED state it checks the recorded task list and may
 * switch the bar into a clear-failed mode, which the pause and resume helpers then leave
 * untouched.
 */
package com.mivano.databox.photos.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.photos.R;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.queue.QueueState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class BackUpNoticeView extends RelativeLayout {
    /**
     * Set by init and called by the cancel button just before the bar hides itself.
     */
    public AlbumBackUpCallback mOnAlbumBackUpCallback;

    public TextView mMessageTextView;

    public TextView mCountTextView;

    public TextView mPauseButton;

    public TextView mResumeButton;

    public TextView mCancelButton;

    public TextView mClearBackupTextView;

    public TextView mRetry;

    public TextView mSpeedTextView;

    /**
     * 发射单个速度
     */
    public PublishProcessor<Long> mSpeedProcessor = PublishProcessor.create();
    /**
     * Holds the subscription made by bindSpeedProcessor; its null check keeps repeated binds from
     * subscribing twice, and onDetachedFromWindow disposes it.
     */
    public Disposable mSpeedProcessorDisposable = null;
    public Disposable queueSpeedDisposable = null;
    //队列状态
    public QueueState mState = null;

    public Disposable queueTaskStateDisposable = null;

    public Disposable queueStateDisposable = null;
    
    /**
     * Last task list received through onTaskQueueChanged, which updateClearBackupFailedView copies
     * and scans; it starts empty, so the check run from initViews finds nothing to act on.
     */
    public List<TaskInfo> mStatisticalList = new ArrayList<>();

    /**
     * Upper bound for the displayed speed: 100 * 1024 * 1024 = 104857600, computed in long
     * arithmetic because of the cast on the first operand.
     */
    public long SPEED_LIMIT = (long) 100 * 1024 * 1024;

    public BackUpNoticeView(Context context) {
        this(context, null);
    }

    public BackUpNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackUpNoticeView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only inflates; the child view fields stay null until init calls initViews.
        LayoutInflater.from(context).inflate(R.layout.back_up_notice_layout, this);
    }

    /**
     * Order matters: views must be found before listeners are attached to them, and the speed
     * subscriber should exist before the backup listener starts emitting, since a PublishProcessor
     * drops values sent while nobody is subscribed.
     */
    public void init(AlbumBackUpCallback callback) {
        mOnAlbumBackUpCallback = callback;
        initViews();
        initListeners();
        bindSpeedProcessor();
        TaskManager.INSTANCE.addBackupListener(mQueueStateListener);
    }

    public final void initViews() {
        // Makes the bar visible on every init, which also reverses an earlier cancel click that
        // hid it.
        setVisibility(View.VISIBLE);
        mMessageTextView = findViewById(R.id.tv_message);
        mCountTextView = findViewById(R.id.tv_count);
        mPauseButton = findViewById(R.id.tv_pause);
        mResumeButton = findViewById(R.id.tv_resume);
        mCancelButton = findViewById(R.id.tv_cancel);
        mSpeedTextView = findViewById(R.id.label_total_speed);
        mClearBackupTextView = findViewById(R.id.clear_backup_failed);
        mRetry = findViewById(R.id.retry);
        // Usually returns without effect here, because mStatisticalList is still the initial empty
        // list.
        updateClearBackupFailedView();
    }



    public final void initListeners() {
        mPauseButton.setOnClickListener(view -> {
            SpmUtil.click("Button-click_backup_pause");
            // Only pauses the producer; unlike resume and retry, this handler does not swap the
            // buttons itself.
            AlbumBackupTaskProducer.INSTANCE.pause();
        });

        mResumeButton.setOnClickListener(view -> {
            AlbumBackupTaskProducer.INSTANCE.resume();
            // Swaps to the pause button at once instead of waiting for a state callback; this does
            // nothing while the clear-failed text is shown.
            showToPauseView();
        });

        mCancelButton.setOnClickListener(view -> {
            // The callback runs before the bar hides itself.
            mOnAlbumBackUpCallback.onCancel();
            setVisibility(View.GONE);
        });

        mClearBackupTextView.setOnClickListener(view -> {
            showDeleteBackupFailedDialog();
        });

        mRetry.setOnClickListener(view -> {
            AlbumBackupTaskProducer.INSTANCE.resume();
            showToPauseView();
        });
    }
    /**
     * 删除备份失败文件弹窗
     */
    public final void showDeleteBackupFailedDialog() {
        // Confirming saves the tasks of the backup_image queue as skip entries and stops the
        // producer. The lambdas return null to satisfy the Kotlin Unit-returning function types.
        new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(null, ContextUtils.getString(R.string.delete_backup_failed_item_title))
                .message(null, ContextUtils.getString(R.string.delete_backup_failed_item_content), dialogMessageSettings -> {
                    dialogMessageSettings.lineSpacing(1.2f);
                    return null;
                })
                .positiveButton(R.string.delete_backup_failed_item_positive_button, null, dialog -> {
                    saveTaskQueue("backup_image");
                    dialog.dismiss();
                    return null;
                })
                .negativeButton(R.string.cancel, null, null)
                .show();
    }
    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so the
     * query runs to completion on its own.
     */
    @SuppressLint("CheckResult")
    public final void saveTaskQueue(String queueId) {
        // On success a non-null list is saved as backup skip entries before the producer is
        // stopped. Errors go to the empty handler, so a failed query leaves the queue running and
        // shows nothing.
        TaskManager.INSTANCE.queryTasksByQueueId(queueId).doOnSuccess(list -> {
                    if (list == null) {
                        return;
                    }
                    TaskManager.INSTANCE.saveBackupSkipEntities(list);
                    AlbumBackupTaskProducer.INSTANCE.stop();
                }).doOnError(throwable -> {})
                .subscribe();
    }

    /**
     * 绑定速度变化处理管道
     */
    public final void bindSpeedProcessor() {
        if (mSpeedProcessorDisposable == null) {
            // observeOn moves each value to the main thread, so the TextView is touched only
            // there, whatever thread calls onSpeedChanged.
            mSpeedProcessorDisposable = mSpeedProcessor
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(speed -> {
                        // Example: while RUNNING, a speed of 200 * 1024 * 1024 is clamped to
                        // SPEED_LIMIT and shown as the formatted 100 * 1024 * 1024 value. A PAUSED
                        // or null state, or a speed of -1, hides the label.
                        if (mState != QueueState.RUNNING || speed < 0) {
                            mSpeedTextView.setVisibility(View.GONE);
                        } else {
                            speed = speed > SPEED_LIMIT ? SPEED_LIMIT : speed;
                            mSpeedTextView.setVisibility(View.VISIBLE);
                            mSpeedTextView.setText(AppContext.get().getString(R.string.backup_speed_label, SizeUtil.getFormatSize(speed)));
                        }
                    }, throwable -> {
                        // Errors are only logged; an error ends the subscription, and later speeds
                        // are no longer shown.
                        TraceUtil.error("BackUpNoticeView", "bindSpeedProcessor", throwable);
                    });
        }
    }

    /**
     * 备份监听器
     */
    public final MultiTaskListener mQueueStateListener = new MultiTaskListener() {
        //记录任务列表，供清空备份失败检测使用
        @Override
        public void onTaskQueueChanged(List<TaskInfo> successList, List<TaskInfo> failedList) {
            // A null list keeps the previous snapshot rather than clearing it.
            if (successList == null) {
                return;
            }
            // Stores the first list as given; the clear-failed check scans this list, not
            // failedList.
            mStatisticalList = successList;
        }

        @Override
        public void onSpeedChanged(long speedPerSecond) {
            // Forwarded unfiltered; clamping and hiding happen in the main-thread subscriber.
            mSpeedProcessor.onNext(speedPerSecond);
        }

        @Override
        public void onQueueStateChanged(QueueState state) {
            // Stored for the speed subscriber. Only FAILED triggers the clear-failed check, and no
            // state restores the normal buttons here.
            mState = state;
            boolean needClearBackup = QueueState.FAILED == state;
            if (needClearBackup) {
                updateClearBackupFailedView();
            }
        }
    };

    /**
     * 状态更新
     * @param pause 是否暂停
     */
    public void updateNoticeState(boolean pause) {
        // true shows resume plus cancel, false shows only pause; both are ignored once the
        // clear-failed UI is up.
        if (pause) {
            showToResumeView();
        } else {
            showToPauseView();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes whichever subscriptions exist and unregisters the listener so this view stops
        // receiving backup callbacks.
        if (queueTaskStateDisposable != null) {
            queueTaskStateDisposable.dispose();
        }
        if (queueSpeedDisposable != null) {
            queueSpeedDisposable.dispose();
        }
        if (mSpeedProcessorDisposable != null) {
            mSpeedProcessorDisposable.dispose();
        }
        if (queueStateDisposable != null) {
            queueStateDisposable.dispose();
        }
        TaskManager.INSTANCE.removeBackupListener(mQueueStateListener);
    }

    /**
     * 更新待备份数
     */
    public void updateCount(int count) {
        mCountTextView.setText(String.valueOf(count));
    }

    /**
     * 设置未备份可见性
     */
    public void setCountVisible(boolean visible) {
        mCountTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 更新信息
     */
    public void updateMessage(String message) {
        // Ordinary messages are dropped while the clear-failed UI is visible, so its
        // backup-finished text is not overwritten.
        if (mClearBackupTextView.getVisibility() == VISIBLE) {
            return;
        }
        updateMessage(message, ContextCompat.getColor(getContext(), R.color.ui_context_primary));
    }

    /**
     * 更新信息
     */
    public final void updateMessage(String message, @ColorInt int color) {
        // Bypasses the clear-failed guard, so it can replace the message in any mode.
        mMessageTextView.setTextColor(color);
        mMessageTextView.setText(message);
    }

    /**
     * 清空备份失败进行详细检测
     */
    public final void updateClearBackupFailedView() {
        // Scans a copy, so the loop works on a fixed list even if the listener assigns a new one
        // meanwhile.
        List<TaskInfo> clearBackupList = new ArrayList<>();
        if (mStatisticalList != null) {
            clearBackupList.addAll(mStatisticalList);
        }
        if (clearBackupList.isEmpty()) {
            return;
        }
        // Every task must qualify. Any task that is not FAILED, has no extras, or has another
        // failure code leaves the UI unchanged. Example: two FAILED tasks coded FileNotExist and
        // FileFormatInvalid switch the bar, but adding one non-failed task stops the switch.
        for(TaskInfo taskInfo : clearBackupList) {
            if (TaskStateEnum.FAILED != taskInfo.getTaskState()) {
                return;
            }
            Map<String, String> extra = taskInfo.getExtra();
            if (extra == null) {
                return;
            }
            String errorCode = extra.get("lastFailureReasonCode");
            boolean isClearFile = "FileFormatInvalid".equals(errorCode) || "FileNotExist".equals(errorCode);
            if (!isClearFile) {
                return;
            }
        }
        // Must run before the clear text becomes visible, because the one-argument updateMessage
        // returns early once it is.
        updateMessage(ContextUtils.getString(R.string.backup_finished));
        // 展示 UI
        mClearBackupTextView.setVisibility(VISIBLE);
        mRetry.setVisibility(VISIBLE);
        // Nothing in this class hides the clear and retry views again, so this mode stays once
        // entered.
        mCancelButton.setVisibility(GONE);
        mPauseButton.setVisibility(GONE);
        mResumeButton.setVisibility(GONE);
    }

    /**
     * 展示暂停
     */
    public final void showToPauseView() {
        // Uses the same guard as showToResumeView: in clear-failed mode the buttons stay as
        // updateClearBackupFailedView set them.
        if (mClearBackupTextView.getVisibility() == VISIBLE) {
            return;
        }
        mResumeButton.setVisibility(GONE);
        mCancelButton.setVisibility(GONE);
        mPauseButton.setVisibility(VISIBLE);
    }

    /**
     * 展示继续
     */
    public final void showToResumeView() {
        if (mClearBackupTextView.getVisibility() == VISIBLE) {
            // 如果 UI 为 “清除备份失败”，则 UI 不变
            return;
        }
        mResumeButton.setVisibility(VISIBLE);
        mCancelButton.setVisibility(VISIBLE);
        mPauseButton.setVisibility(GONE);
    }
}
