/*
 * Binds one cell of a photo album grid to an album item: the thumbnail, the selection indicator
 * and scale, the video duration badge, and the backup status shown by the cloud icon, the failed
 * overlay and the progress text. The constructor looks up the views once and installs click
 * handlers that read the grid object and callback at click time. updateData stores the current
 * item and callback, applies the view state, and loads the thumbnail with Glide. For local-only
 * items, updateCloudState asks TaskManager for backup info asynchronously and then registers one
 * task listener to follow later changes. Both paths share mCurrentItem and mTaskInfo, and
 * onViewRecycled unregisters the listener before clearing them.
 */
package com.mivano.databox.photos.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.ThumbnailSizeTypeEnum;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;
import com.mivano.databox.uikit.widgets.BackupStateView;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.MultiTaskListener;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AlbumImageItemViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "ImageItemViewHolder";

    public View mItemView;
    public final RelativeLayout mRlContainer;
    public ImageView mIvMedia;//图片
    public final CommonIndicator mCommonIndicator;//选择框
    public final TextView mTvVideoDuration;//视频时长文本
    public final FrameLayout mIconCloudState;
    public final BackupStateView mBackupStateView;
    /**
     * Fixed at construction; when false, the cloud icon is kept hidden by updateCloudState and
     * updateCloudIcon.
     */
    public final boolean mShowUploadStatus;
    public AdapterCallback mAdapterCallback;
    /**
     * Compared by identity in the async TaskManager callbacks so that results for an item
     * previously bound to this holder are dropped. It is cleared on recycle.
     */
    public AlbumItemInterface mCurrentItem;

    public final View mBackupFailed;
    public final FrameLayout mBackupProgressContainer;
    public final TextView mBackupProgressText;
    /**
     * Null means no listener is registered; registerBackupListener creates at most one until
     * unregisterBackupListener nulls it again.
     */
    public MultiTaskListener mMultiTaskListener;
    /**
     * Last known backup task for the bound file, null until the query or a listener event supplies
     * one. While it is null, setProgressText shows the queued text and the failed-message click
     * does nothing.
     */
    public TaskInfo mTaskInfo;
    /**
     * Replaced on each bind by setOnItemClickListener, so the constructor's click lambdas always
     * forward the object that is currently bound.
     */
    public AlbumImageGridObject mAlbumImageGridObject;
    public final LinearLayout mLLVideoBg;
    public OnItemClickListener mCallback;

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.mAdapterCallback = adapterCallback;
    }

    /**
     * When this callback is null, updateSelectState treats the list as being in select mode, and
     * every TRANSFER check counts as false.
     */
    public interface AdapterCallback {
        boolean getIsInSelectMode();        // 获取是否是选中模式
        AlbumViewMode getViewMode();
    }


    public AlbumImageItemViewHolder(@NonNull View itemView, boolean showUploadStatus) {
        super(itemView);
        this.mItemView = itemView;
        mRlContainer = itemView.findViewById(R.id.rl_container);
        mIvMedia = itemView.findViewById(R.id.iv_album_item_media);
        mLLVideoBg = itemView.findViewById(R.id.rl_video_bg);
        mTvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
        mCommonIndicator = itemView.findViewById(R.id.cbx_album_item_media);

        mIconCloudState = itemView.findViewById(R.id.icon_cloud_btn);
        mBackupStateView = itemView.findViewById(R.id.icon_backup_state);
        // Hides the whole cloud button once BackupStateView reports that its state animation is
        // complete.
        mBackupStateView.setStateAnimationListener(new BackupStateView.StateAnimationListener() {
            @Override
            public void onComplete() {
                mIconCloudState.setVisibility(View.GONE);
            }
        });

        mBackupFailed = itemView.findViewById(R.id.backup_failed);
        ImageView backupFailedMsg = itemView.findViewById(R.id.backup_failed_msg);
        mBackupProgressContainer = itemView.findViewById(R.id.backup_progress_container);
        mBackupProgressText = itemView.findViewById(R.id.backup_progress_text);

        // A single wrapper is shared by click and long click, so a callback can toggle the
        // selection look directly without rebinding.
        CSpaceCheckedWrapClass checkedWrapper = new CSpaceCheckedWrapClass(mCommonIndicator, mIvMedia);

        mIconCloudState.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemBackup(mAlbumImageGridObject, mBackupStateView);
            }
        });

        // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) while
        // the holder is being removed.
        mItemView.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onClick(view, getAdapterPosition(), mAlbumImageGridObject, checkedWrapper);
            }
        });

        mItemView.setOnLongClickListener(view -> {
            if (mCallback != null) {
                return mCallback.onLongClick(view, getAdapterPosition(), mAlbumImageGridObject, checkedWrapper);
            }
            return false;
        });
        // Passes mTaskInfo as it is at click time, so the toast matches the latest state received.
        backupFailedMsg.setOnClickListener(v-> {
            clickBackupFailedMsg(mTaskInfo);
        });
        mShowUploadStatus = showUploadStatus;
    }


    /**
     * Binds one grid object. itemWidth is also used as the cell height and as the Glide target
     * size, so cells come out square.
     */
    public void updateData(AbstractAlbumItemObject itemObject, final int itemWidth, AlbumViewMode viewMode, int spanCount, OnItemClickListener callback) {
        // A wrong object type is reported through DebugUtil and ExceptionUtil, and the views keep
        // whatever they showed before.
        if (!(itemObject instanceof AlbumImageGridObject)) {
            final String errMsg = "Album bind view with error type object";
            DebugUtil.throwWhenDebug(errMsg);
            ExceptionUtil.report(errMsg);
            return;
        }

        final AlbumImageGridObject imageGridObject = (AlbumImageGridObject) itemObject;

        final AlbumItemInterface item = imageGridObject.imageItemWrapObject;
        // On a null or invalid item the method returns before mCurrentItem is updated, so the
        // holder keeps the previous item's views and state.
        if (item == null || item.isDataInvalid()) {
            return;
        }

        mCurrentItem = item;
        setOnItemClickListener(imageGridObject, callback);
        // Restores full opacity, because a reused holder may still carry the dimmed alpha from a
        // paused or failed task.
        mIvMedia.setImageAlpha(255);

        final boolean isSelected = item.isSelected();
        // Applied before the mode check; year mode then overrides it with an unselected look.
        updateSelectState(isSelected);

        setImageHeight(itemWidth);

        // mTaskInfo may still be null here after a recycle, which shows the queued text until the
        // async query in updateCloudState answers.
        updateBackupProgress();

        final boolean inYearMode = viewMode == AlbumViewMode.YEAR;

        if (inYearMode) {
            //在年视图下不显示时长信息
            hideVideoDurationBackground();
            updateSelectState(false);
            //年视图icon一直不显示
            updateCloudState(true);
        } else {
            if (item.isVideo()) {
                showVideoDurationBackground(item.getDuration());
            } else {
                hideVideoDurationBackground();
            }
            updateCloudState(false);
        }

        final String thumbnailUrl = item.getThumbnailPath(ThumbnailSizeTypeEnum.SMALL);
        String.format("load with url: %s", thumbnailUrl);

        // If no request builder can be created, the thumbnail is not loaded and the old image
        // stays in place.
        final GlideRequests glideRequests = GlideExt.buildGlideRequest(itemView.getContext());
        if (glideRequests == null) {
            return;
        }
        // Glide's single-argument override uses itemWidth for both width and height, and
        // centerCrop fills that square. The divider colour is shown until the image arrives.
        glideRequests.load(thumbnailUrl)
                .override(itemWidth)
                .centerCrop()
                .placeholder(R.color.ui_divider_tertiary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mIvMedia);
    }

    public final void updateSelectState(boolean isSelected) {
        // A missing adapter callback counts as select mode, so the indicator is shown.
        boolean isInSelectMode = mAdapterCallback == null || mAdapterCallback.getIsInSelectMode();
        if (!isInSelectMode) {
            // 非多选模式下, 清空态样式
            mCommonIndicator.setVisibility(View.GONE);
            mIvMedia.setScaleX(1f);
            mIvMedia.setScaleY(1f);
        } else {
            mCommonIndicator.setVisibility(View.VISIBLE);
            String indicatorType = isSelected ? "tick_border" : "bright_empty_with_shadow";
            mCommonIndicator.updateViewType(indicatorType);

            // A selected image shrinks to 93%, the same scale that CSpaceCheckedWrapClass.check
            // applies.
            float imageRatio = isSelected ? 0.93f : 1f;
            mIvMedia.setScaleX(imageRatio);
            mIvMedia.setScaleY(imageRatio);
        }
    }

    /**
     * The progress container is visible only in TRANSFER mode; in every other mode, or with no
     * adapter callback, it is hidden.
     */
    public final void updateBackupProgress() {
        if (mAdapterCallback != null && mAdapterCallback.getViewMode() == AlbumViewMode.TRANSFER) {
            mBackupProgressContainer.setVisibility(View.VISIBLE);
            setProgressText();
        } else {
            mBackupProgressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps RUNNING, PAUSED and WAITING to their labels and FAILED to empty text. Any other state,
     * such as COMPLETED or ABORT, leaves the previous text in place.
     */
    public final void setProgressText() {
        if (mTaskInfo != null) {
            if (mTaskInfo.getTaskState() == TaskStateEnum.RUNNING) {
                mBackupProgressText.setText("备份中");
            } else if (mTaskInfo.getTaskState() == TaskStateEnum.PAUSED) {
                mBackupProgressText.setText("暂停中");
            } else if (mTaskInfo.getTaskState() == TaskStateEnum.WAITING) {
                mBackupProgressText.setText("排队中");
            } else if (mTaskInfo.getTaskState() == TaskStateEnum.FAILED) {
                mBackupProgressText.setText("");
            }
        } else {
            mBackupProgressText.setText("排队中");
        }
    }

    public final void setOnItemClickListener(AlbumImageGridObject imageGridObject, OnItemClickListener mCallback) {
        this.mAlbumImageGridObject = imageGridObject;
        this.mCallback = mCallback;
    }

    /**
     * Changes the existing layout params object in place without calling setLayoutParams, so the
     * new height takes effect on the next layout pass.
     */
    public final void setImageHeight(int itemHeight) {
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();
        layoutParams.height = itemHeight;
    }

    /**
     * Unregistering must happen before mCurrentItem is cleared, because unregisterBackupListener
     * returns early when mCurrentItem is null.
     */
    public void onViewRecycled() {
        unregisterBackupListener();
        mTaskInfo = null;
        mCurrentItem = null;
    }

    /**
     * Every method has an empty default, so implementers override only the events they handle;
     * onLongClick returns false by default and does not consume the event.
     */
    public interface OnItemClickListener {
        default void onClick(View sectionView, int position, AlbumImageGridObject imageGridObject, ICheckedListener checkedWrapper) {

        }

        default void onItemBackup(AlbumImageGridObject imageGridObject, BackupStateView backupStateView) {

        }

        default boolean onLongClick(View sectionView, int position, AlbumImageGridObject imageGridObject, ICheckedListener checkedWrapper) {
            return false;
        }

        interface ICheckedListener {
            default void check() {}
            default void unCheck() {}
        }
    }

    /**
     * Applies the same indicator type and image scale as updateSelectState, but for one fixed
     * state per call, used from click callbacks.
     */
    public static class CSpaceCheckedWrapClass implements OnItemClickListener.ICheckedListener {
        public final CommonIndicator mIndicator;
        public final View mImage;
        public CSpaceCheckedWrapClass(CommonIndicator indicator, View image) {
            this.mIndicator = indicator;
            this.mImage = image;
        }

        @Override
        public void check() {
            String indicatorType = "tick_border";
            mIndicator.updateViewType(indicatorType);

            float imageRatio = 0.93f;
            mImage.setScaleX(imageRatio);
            mImage.setScaleY(imageRatio);
        }

        @Override
        public void unCheck() {
            String indicatorType = "bright_empty_with_shadow";
            mIndicator.updateViewType(indicatorType);

            float imageRatio = 1f;
            mImage.setScaleX(imageRatio);
            mImage.setScaleY(imageRatio);
        }
    }

    /**
     * DateUtil.formatVideoTime turns the raw duration into the label text.
     */
    public final void showVideoDurationBackground(long duration) {
        mLLVideoBg.setVisibility(View.VISIBLE);
        mTvVideoDuration.setText(DateUtil.formatVideoTime(duration));//转化格式
    }

    public final void hideVideoDurationBackground() {
        mLLVideoBg.setVisibility(View.GONE);
    }

    /**
     * inYearMode true, or an item that is not local-only, simply hides the icon without querying
     * backup state.
     */
    public final void updateCloudState(boolean inYearMode) {
        // The method does not return here; later calls to updateCloudIcon hide the icon again
        // while the flag is false.
        if (!mShowUploadStatus) {
            mIconCloudState.setVisibility(View.GONE);
        }
        //1.不是年视图才显示
        //2.本地only数据才显示
        if (!inYearMode && mCurrentItem != null && mCurrentItem.isLocalOnlyData()) {
            // Captures the item being queried so the callback can tell whether the holder has
            // since been rebound.
            final AlbumItemInterface queried = mCurrentItem;
            TaskManager.INSTANCE.getBackupInfoByFilePath(mCurrentItem.getContentPath(), new TaskManager.TaskInfoListener<TaskInfo>() {
                @Override
                public void onSuccess(TaskInfo taskInfo) {
                    // A result for a different item is ignored, so it cannot overwrite the new
                    // item's views.
                    if (queried != mCurrentItem) {
                        return;
                    }
                    updateImageAlpha(taskInfo);
                    // A COMPLETED task from the query is passed as null, which shows the LOCAL
                    // icon. COMPLETED events arriving through the listener instead go to
                    // updateCloudIcon unchanged.
                    if (taskInfo != null && taskInfo.getTaskState() == TaskStateEnum.COMPLETED) {
                        updateCloudIcon(null);
                    } else {
                        updateCloudIcon(taskInfo);
                    }
                    updateShowBackupFailedShadow(taskInfo);
                    mTaskInfo = taskInfo;
                    setProgressText();
                    // The listener is registered only after the first answer, whether it succeeds
                    // or fails, so later state changes keep the icon current.
                    registerBackupListener();
                }

                @Override
                public void onFail(@NotNull String errorCode, @NotNull String errorMessage) {
                    if (queried != mCurrentItem) {
                        return;
                    }
                    // A failed query shows the plain LOCAL icon.
                    updateCloudIcon(null);
                    registerBackupListener();
                }
            });
        } else {
            mIconCloudState.setVisibility(View.GONE);
        }
    }
    /**
     * Dims to 255 / 2 - 8 = 119 (integer division) for paused or failed tasks in TRANSFER mode. In
     * other cases the alpha is not touched here and relies on the reset to 255 in updateData.
     */
    public final void updateImageAlpha(TaskInfo task) {
        if (task != null && mAdapterCallback != null && mAdapterCallback.getViewMode() == AlbumViewMode.TRANSFER) {
            if (TaskStateEnum.PAUSED == task.getTaskState() || TaskStateEnum.FAILED == task.getTaskState()) {
                mIvMedia.setImageAlpha(255 / 2 - 8);
            } else {
                mIvMedia.setImageAlpha(255);
            }
        }
    }

    /**
     * The failed overlay changes only in TRANSFER mode with a non-null task; otherwise its
     * visibility is left as it was.
     */
    public final void updateShowBackupFailedShadow(TaskInfo task) {
        if (task != null && mAdapterCallback != null && mAdapterCallback.getViewMode() == AlbumViewMode.TRANSFER) {
            if (TaskStateEnum.FAILED == task.getTaskState()) {
                mBackupFailed.setVisibility(View.VISIBLE);
            } else {
                mBackupFailed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a toast only for a FAILED task in TRANSFER mode that has an extra map. Known reason
     * codes get specific messages and any other code, including a missing one, gets the default
     * message.
     */
    public final void clickBackupFailedMsg(TaskInfo task) {
        if (task != null && mAdapterCallback != null && mAdapterCallback.getViewMode() == AlbumViewMode.TRANSFER) {
            if (TaskStateEnum.FAILED == task.getTaskState()) {
                Map<String, String> extra = task.getExtra();
                if (extra != null) {
                    String message = extra.get("lastFailureReasonCode");
                    if ("FileFormatInvalid".equals(message)) {
                        CustomToast.showToast(R.string.backup_failed_msg_format_unsupported);
                    } else if ("FileNotExist".equals(message)) {
                        CustomToast.showToast(R.string.backup_failed_msg_file_not_exist);
                    } else {
                        CustomToast.showToast(R.string.backup_failed_msg_default);
                    }
                }
            }
        }
    }

    /**
     * Null, ABORT or FAILED show the visible LOCAL icon. COMPLETED sets the completed state
     * without changing visibility, and RUNNING, PAUSED and WAITING show the icon with the matching
     * state. Any other state leaves the BackupStateView state unchanged.
     */
    public final void updateCloudIcon(TaskInfo taskInfo) {
        if (!mShowUploadStatus) {
            mIconCloudState.setVisibility(View.GONE);
        } else if(taskInfo != null && taskInfo.getTaskState() != TaskStateEnum.ABORT && taskInfo.getTaskState() != TaskStateEnum.FAILED) {
            if (taskInfo.getTaskState() == TaskStateEnum.COMPLETED) {
                mBackupStateView.setState(BackupStateView.State.COMPLETED);
            } else {
                mIconCloudState.setVisibility(View.VISIBLE);
                if (taskInfo.getTaskState() == TaskStateEnum.RUNNING) {
                    mBackupStateView.setState(BackupStateView.State.UPLOADING);
                } else if (taskInfo.getTaskState() == TaskStateEnum.PAUSED) {
                    mBackupStateView.setState(BackupStateView.State.PAUSING);
                } else if (taskInfo.getTaskState() == TaskStateEnum.WAITING) {
                    mBackupStateView.setState(BackupStateView.State.WAITING);
                }
            }
        } else {
            mIconCloudState.setVisibility(View.VISIBLE);
            mBackupStateView.setState(BackupStateView.State.LOCAL);
        }
    }

    /**
     * The same listener instance is added both as a backup listener and to the "upload" multi-task
     * group; the null check prevents duplicate registration.
     */
    public final void registerBackupListener() {
        if (mMultiTaskListener == null) {
            mMultiTaskListener = new MultiTaskListener() {
                @Override
                public void onTaskStateChanged(TaskInfo task, String groupId, String reasonCode) {
                    // Events are filtered by comparing the task's file path with the current
                    // item's content path, so updates for other files are ignored.
                    if (task!= null && TextUtils.equals(task.getFilePath(), mCurrentItem.getContentPath())) {
                        updateImageAlpha(task);
                        updateCloudIcon(task);
                        updateShowBackupFailedShadow(task);
                        mTaskInfo = task;
                        if (mAdapterCallback != null && mAdapterCallback.getViewMode() == AlbumViewMode.TRANSFER) {
                            setProgressText();
                        }
                    }
                }

                @Override
                public void onNumChanged(int total, int running, int waiting, int paused, int failed) {
                    // When every count is zero no tasks remain, so a local-only item returns to
                    // the LOCAL icon.
                    if (total == 0 && running == 0 && waiting == 0 && paused == 0 && failed == 0) {
                        if (mCurrentItem.isLocalOnlyData()) {
                            updateCloudIcon(null);
                        }
                    }
                }
            };
            TaskManager.INSTANCE.addBackupListener(mMultiTaskListener);
            TaskManager.INSTANCE.addMultiTaskListener("upload", false, mMultiTaskListener);
        }
    }

    /**
     * Removes the listener from both registrations and nulls it so that a later
     * registerBackupListener can create a fresh one.
     */
    public final void unregisterBackupListener() {
        if (mMultiTaskListener == null || mCurrentItem == null) {
            return;
        }
        TaskManager.INSTANCE.removeBackupListener(mMultiTaskListener);
        TaskManager.INSTANCE.removeMultiTaskListener("upload", mMultiTaskListener);
        mMultiTaskListener = null;
    }
}
