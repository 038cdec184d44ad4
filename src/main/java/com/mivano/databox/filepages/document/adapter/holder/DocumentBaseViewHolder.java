/*
 * Binds a DocumentItem to a recycled list row. convert toggles the disabled mask for non-folder
 * rows in folder-finder mode, loads the icon, fills the second text line, and picks select-mode or
 * normal decoration, then optionally wires download state. Download state comes from a one-shot
 * downloaded check and from a SingleTaskListener registered with TaskManager. The itemView tags
 * tag_file_item and tag_task_listener hold the bound item and its listener, so later binds and
 * onViewRecycled can find and unregister them. Listener callbacks read mIsInSelectMode when they
 * fire, so they follow the latest convert call.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.image.glide.GlideExt;
import com.mivano.common.image.glide.GlideRequests;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.rx.Subscriber;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.filecore.ShareType;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.share.launch.NonsupportShareReasonType;
import com.mivano.databox.share.launch.ShareLaunchManager;
import com.mivano.databox.uikit.utils.ViewUtil;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.listener.SingleTaskListener;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * DocumentAdapter的item的设置类
 */
public class DocumentBaseViewHolder {
    /**
     * Overwritten on every convert from adapter.isSelectState(); refreshFileInfo and the task
     * listener callbacks read the current value, not the value at registration.
     */
    public boolean mIsInSelectMode;
    /**
     * When false, convert skips refreshDownloadInfo, so no downloaded check runs and no task
     * listener is attached.
     */
    public boolean isRefreshDownloadInfo = true;
    /**
     * Gates the dt_file_more changes in showDownloadingView and in the grid subclasses' normal and
     * downloaded views.
     */
    public boolean allowFileMoreAction = true;
    /**
     * May be null; then the folder-finder branch in convert never applies and every row stays
     * enabled.
     */
    @Nullable
    public final FinderPatternViewModel mFinderPatternViewModel;

    public DocumentBaseViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        mFinderPatternViewModel = finderPatternViewModel;
    }

    /**
     * Order matters: select mode is recorded first so that refreshFileInfo and any listener see
     * it, and the base decoration is applied before refreshDownloadInfo can overlay download
     * state.
     */
    public void convert(@NonNull BaseViewHolder holder, DocumentItem item, BaseMultiItemAdapter<?> adapter) {
        final boolean isSelectState = adapter.isSelectState();
        mIsInSelectMode = isSelectState;

        // Both branches set the mask and the root's enabled flag, so a recycled row never keeps
        // the disabled state of a previous item.
        if (mFinderPatternViewModel != null && mFinderPatternViewModel.isFolderFinder() && !item.isFolder()) {
            holder.setGone(R.id.maskRepresentingDisabledState, true);
            holder.setEnabled(R.id.root, false);
        } else {
            holder.setGone(R.id.maskRepresentingDisabledState, false);
            holder.setEnabled(R.id.root, true);
        }

        refreshIcon(holder, item, holder.getView(R.id.img));
        holder.setText(R.id.tv_filename, item.getName());
        refreshFileSecondInfo(holder.getView(R.id.tv_file_create_time), item, adapter.isShareStatus());
        refreshFileSize(holder, item);
        if (isSelectState) {
            refreshSelectedModeView(holder, item, null);
        } else {
            showNormalView(holder, item);
        }
        // Skipped entirely when download refresh is turned off, leaving any previously attached
        // listener and tags in place.
        if (isRefreshDownloadInfo) {
            refreshDownloadInfo(holder, item);
        }
    }

    /**
     * 根据{@link DocumentItem}的第二行信息
     */
    public final void refreshFileSecondInfo(TextView textView, DocumentItem item, boolean isSharedFile) {
        // A layout without this TextView gets no second line.
        if (textView == null) {
            return;
        }
        Resources resources = textView.getResources();
        // In share status, a non-null unsupported-share reason replaces the time unless the file
        // is on the backup drive. An illegal public or private share shows the disabled text in
        // red; any other reason shows the not-type text in the theme colour; otherwise the normal
        // time line is used.
        if (isSharedFile) {
            NonsupportShareReasonType nonsupportShareReasonType = ShareLaunchManager.checkNonsupportFileObjectShareReason(item.getFileObject(), null, ShareType.PUBLIC);
            if (nonsupportShareReasonType != null && !AccountModuleApi.getInstance().backupDriveId().equals(item.getFileObject().getDriveId())) {
                if (NonsupportShareReasonType.IsPublicShareIllegal.equals(nonsupportShareReasonType)
                        || NonsupportShareReasonType.IsPrivateShareIllegal.equals(nonsupportShareReasonType)) {
                    bindSecondContextAndColor(textView, resources.getString(R.string.share_file_status_disable_share), R.color.ui_red_primary);
                } else {
                    bindSecondContextAndColor(textView, resources.getString(R.string.share_public_file_status_not_type), R.color.ui_theme_primary);
                }
            } else {
                refreshFileNormalSecondInfo(textView, item);
            }
        } else {
            refreshFileNormalSecondInfo(textView, item);
        }

    }

    /**
     * 刷新文件第2行数据：文件创建时间
     */
    public void refreshFileNormalSecondInfo(TextView textView, DocumentItem item) {
        // Shows the item's updatedAt value, formatted by formatFileCreateTime, in the tertiary
        // text colour.
        bindSecondContextAndColor(textView, formatFileCreateTime(item.getUpdatedAt()), R.color.ui_context_tertiary);
    }

    /**
     * The colour resource is resolved against the TextView's own context.
     */
    public void bindSecondContextAndColor(TextView textView, String text, @ColorRes int colorId) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
    }

    /**
     * 刷新当前item的图片
     */
    public void refreshIcon(@NonNull BaseViewHolder helper, @NonNull DocumentItem item, ImageView imageView) {
        // Compilations take the thumbnail from their file object; all other items use the item's
        // own thumbnail.
        final String imageUrl;
        if (item.getFileObject().isCompilation()) {
            imageUrl = item.getFileObject().getThumbnail();
        } else {
            imageUrl = item.getThumbnail();
        }
        // Resource icon used as the fallback image and, in the Glide path, as both placeholder and
        // error image.
        int defaultId = item.getFileObject().getIconResId();
        // A remote thumbnail is loaded only when the URL is non-empty and the item is a video,
        // PDF, image, audio file or compilation; everything else gets a static resource.
        if (!TextUtils.isEmpty(imageUrl) && (item.getItemType() == FileTypeEnum.VIDEO.getValue()
                || item.getItemType() == FileTypeEnum.ADOBE_PDF.getValue()
                || item.getItemType() == FileTypeEnum.IMAGE.getValue()
                || item.getItemType() == FileTypeEnum.AUDIO.getValue()
                || item.getFileObject().isCompilation())) {

            Context context = helper.itemView.getContext();
            RoundedCorners transformation = new RoundedCorners(DeviceUtilKt.dp2px(context, 4.0F));
            final GlideRequests glideRequests = GlideExt.buildGlideRequest(helper);
            // Without a request builder the method returns without touching the ImageView, so it
            // keeps whatever image it already showed.
            if (glideRequests == null) {
                return;
            }
            glideRequests
                    .load(imageUrl)
                    .placeholder(defaultId)
                    .error(defaultId)
                    .transform(transformation)
                    .into(imageView);
        } else {
            // Ebooks get an icon chosen by file extension, falling back to defaultId when the
            // lookup returns null.
            if (item.getItemType() == FileTypeEnum.EBOOK.getValue()) {
                Integer icon = ViewUtil.getEbookIconInFileList(item.getFileExtension());
                helper.setImageResource(R.id.img, icon != null ? icon : defaultId);
            } else {
                helper.setImageResource(R.id.img, defaultId);
            }
        }
    }

    /**
     * 格式化item的创建时间
     */
    public String formatFileCreateTime(long updateAt) {
        // Uses the application context from ContextUtils and includes the time of day;
        // GridBaseViewHolder overrides this.
        return DateUtil.formatWithTime(ContextUtils.getContext(), updateAt);
    }

    /**
     * Called with null from convert, leaving the downloaded badge untouched; a non-null flag is
     * passed straight to setGone for that badge.
     */
    public void refreshSelectedModeView(BaseViewHolder helper, DocumentItem item, Boolean isDownloaded) {
        helper.setGone(R.id.file_downloading, false);
        if (isDownloaded != null) {
            helper.setGone(R.id.file_item_downloaded, isDownloaded);
        }
        CommonIndicator file_multi_select_btn = helper.getView(R.id.icon_select_all);
        if (file_multi_select_btn != null) {
            // The indicator shows "tick" for selected items and "empty" otherwise, and is updated
            // only when its type differs.
            String viewType = item.isSelected() ? "tick" : "empty";
            if (!viewType.equals(file_multi_select_btn.getViewType())) {
                file_multi_select_btn.updateViewType(viewType);
            }
        }

        View itemLayout = helper.getView(R.id.item_layout);
        // Selected state is copied to item_layout only when it differs.
        if (itemLayout != null && itemLayout.isSelected() != item.isSelected()) {
            itemLayout.setSelected(item.isSelected());
        }
    }

    /**
     * Routes a downloaded result: select mode passes it to refreshSelectedModeView, otherwise TRUE
     * shows the downloaded view and FALSE or null the normal view.
     */
    public final void refreshFileInfo(@NonNull BaseViewHolder helper, DocumentItem item, Boolean isDownloaded) {
        if (mIsInSelectMode) {
            refreshSelectedModeView(helper, item, isDownloaded);
        } else {
            if (Boolean.TRUE.equals(isDownloaded)) {
                showDownloadedView(helper);
            } else {
                showNormalView(helper, item);
            }
        }
    }

    public final void refreshDownloadInfo(@NonNull BaseViewHolder helper, DocumentItem item) {
        // Folders have no download state, so they get neither the check nor a listener.
        if (item.isFolder()) {
            return;
        }
        // observeOn posts the result to the main thread after this method returns, so the tag set
        // below is already present. The result is applied only if the row is still tagged with the
        // same file id, because the row may have been rebound to another file meanwhile.
        ADriveDownloadInspector.INSTANCE.checkIfDownloaded(item.getFileObject(), false).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(success -> {
                    DocumentItem boundItem = (DocumentItem) helper.itemView.getTag(R.id.tag_file_item);
                    if (boundItem != null && item.getFileId().equals(boundItem.getFileId())) {
                        refreshFileInfo(helper, item, success);
                    }
                })
                .subscribe(Subscriber.create());

        DocumentItem oldDocumentItem = (DocumentItem) helper.itemView.getTag(R.id.tag_file_item);
        SingleTaskListener oldTaskListener = (SingleTaskListener) helper.itemView.getTag(R.id.tag_task_listener);
        // Returns early when any tag is present and the tagged item is absent or has the same file
        // id. For example, rebinding file A onto a row tagged with A keeps A's listener, and a row
        // carrying only a listener tag also gets no new one. A new listener is built only for an
        // untagged row or one tagged with a different file.
        if ((oldDocumentItem != null || oldTaskListener != null)
                && (oldDocumentItem == null || oldDocumentItem.getFileId().equals(item.getFileId()))
        ) {
            return;
        }
        // The old listener is removed under the old item's file id before the new one is
        // registered under the new id.
        if (oldDocumentItem != null && oldTaskListener != null) {
            TaskManager.INSTANCE.removeDownloadListener(oldDocumentItem.getFileId(), oldTaskListener);
        }
        SingleTaskListener taskListener = new SingleTaskListener() {
            @Override
            public void onStateChanged(@NonNull TaskInfo taskInfo, TaskStateEnum state, String errorCode, String errorMessage) {
                // In select mode COMPLETED becomes the downloaded flag; every other state passes
                // false.
                if (mIsInSelectMode) {
                    refreshSelectedModeView(helper, item, TaskStateEnum.COMPLETED == state);
                } else {
                    // RUNNING or PAUSED shows progress, COMPLETED shows the downloaded badge, and
                    // any other state, WAITING included, falls back to the normal view.
                    if (TaskStateEnum.RUNNING.equals(state) || TaskStateEnum.PAUSED.equals(state)) {
                        showDownloadingView(helper, state);
                    } else if (TaskStateEnum.COMPLETED.equals(state)) {
                        showDownloadedView(helper);
                    } else {
                        showNormalView(helper, item);
                    }
                }
            }

            @Override
            public void onSpeedChanged(@NonNull TaskInfo taskInfo, long speed) {
                if (mIsInSelectMode) {
                    return;
                }
                // Negative speeds are ignored.
                if (speed >= 0) {
                    showSpeedView(helper, speed);
                }
            }

            @Override
            public void onProgressChanged(@NonNull TaskInfo taskInfo, long currentSize, long totalSize, int progress) {
                if (mIsInSelectMode) {
                    return;
                }
                showDownloadingProgressView(helper, currentSize, totalSize);
            }
        };
        // Tags are set before registration so the pending downloaded check and onViewRecycled can
        // match this row to the item and listener.
        helper.itemView.setTag(R.id.tag_file_item, item);
        helper.itemView.setTag(R.id.tag_task_listener, taskListener);
        //这里需要检查下，先remove再添加，理论上只能添加一次listener
        TaskManager.INSTANCE.addDownloadListener(item.getFileId(), taskListener);
    }

    /**
     * Hides both download indicators and clears item_layout's selected state.
     */
    public void showNormalView(BaseViewHolder helper, DocumentItem item) {
        helper.setGone(R.id.file_downloading, false);
        helper.setGone(R.id.file_item_downloaded, false);
        View itemLayout = helper.getView(R.id.item_layout);
        if (itemLayout != null) {
            itemLayout.setSelected(false);
        }
    }

    public void showDownloadingView(BaseViewHolder helper, TaskStateEnum state) {
        // Only RUNNING, PAUSED or WAITING change the views; any other state leaves the row as it
        // is.
        if (TaskStateEnum.RUNNING.equals(state)
                || TaskStateEnum.PAUSED.equals(state)
                || TaskStateEnum.WAITING.equals(state)
        ) {
            helper.setVisible(R.id.file_downloading_icon, false);
            helper.setVisible(R.id.file_downloading, true);
            if(allowFileMoreAction){
                helper.setGone(R.id.dt_file_more, true);
            }
            helper.setGone(R.id.file_item_downloaded, false);
        }
    }

    public void showDownloadingProgressView(BaseViewHolder helper, long currentSize, long totalSize) {
        UploadingProgressRing downloadProgressRing = helper.getView(R.id.file_downloading_progress);
        if (downloadProgressRing != null) {
            // Clamping the total to at least 1 avoids division by zero. For example, 512 of 2048
            // bytes gives 51200 / 2048 = 25, and a zero total with nothing downloaded gives 0.
            long mayBeTotalSize = Math.max(1, totalSize);
            int progress = (int) ((currentSize * 100L) / mayBeTotalSize);
            downloadProgressRing.setProgress(progress);
        }
    }

    /**
     * Empty hook, so speed updates change nothing unless a subclass overrides it.
     */
    public void showSpeedView(BaseViewHolder helper, long speed) {
    }

    public void showDownloadedView(BaseViewHolder helper) {
        helper.setGone(R.id.file_downloading, false);
        helper.setVisible(R.id.file_item_downloaded, true);
    }

    /**
     * 回收listener,防止错乱更新，list里面设置的view都是相同的
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.img);

        // Unregisters the listener under the tagged file id and clears both tags, but only when an
        // item with a non-null file id and a listener are both tagged; otherwise the tags stay.
        if (holder.itemView.getTag(R.id.tag_file_item) instanceof DocumentItem) {
            DocumentItem oldDocumentItem = (DocumentItem) holder.itemView.getTag(R.id.tag_file_item);
            SingleTaskListener oldTaskListener = (SingleTaskListener) holder.itemView.getTag(R.id.tag_task_listener);
            if (oldDocumentItem != null && oldDocumentItem.getFileId() != null && oldTaskListener != null) {
                TaskManager.INSTANCE.removeDownloadListener(oldDocumentItem.getFileId(), oldTaskListener);
                holder.itemView.setTag(R.id.tag_file_item, null);
                holder.itemView.setTag(R.id.tag_task_listener, null);
            }
        }
    }

    public boolean isRefreshDownloadInfo() {
        return isRefreshDownloadInfo;
    }

    /**
     * Takes effect from the next convert call.
     */
    public void setRefreshDownloadInfo(boolean refreshDownloadInfo) {
        isRefreshDownloadInfo = refreshDownloadInfo;
    }

    /**
     * 允许文件的更多操作
     */
    public void setAllowFileMoreAction(boolean allowFileMoreAction) {
        this.allowFileMoreAction = allowFileMoreAction;
    }


    /**
     * 刷新文件的大小
     */
    public void refreshFileSize(@NonNull BaseViewHolder helper, @NonNull DocumentItem item) {

    }
}
