/*
 * Shared list-row behaviour for documents. A recycle-bin flag switches the secondary line and the
 * size slot to deletion time and expiry. The download, normal and selection states swap between
 * the file info row and the download progress row. The more-menu button shows only outside finder
 * mode and when allowFileMoreAction permits, and the select-all icon shows only in selection mode.
 * The flag is read on every refresh, so it must be set before the row is bound.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.SizeUtil;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

public class ListBaseViewHolder extends DocumentBaseViewHolder {

    /**
     * The field is public and mutable, so both setRecycleBin and direct assignment work, and the
     * value persists across rebinds of the same holder.
     */
    public boolean isRecycleBin = false;

    public ListBaseViewHolder() {
        this(null);
    }

    public ListBaseViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

    public void setRecycleBin(boolean isRecycleBin) {
        this.isRecycleBin = isRecycleBin;
    }

    @Override
    public void refreshFileNormalSecondInfo(TextView textView, DocumentItem fileInfo) {
        if (isRecycleBin) {
            // Recycle-bin rows show when the item was trashed, followed by the localised delete
            // label, in the tertiary colour.
            bindSecondContextAndColor(textView,
                    formatFileCreateTime(fileInfo.getTrashedAt()) + " " + ContextUtils.getString(R.string.btn_delete) ,
                    R.color.ui_context_tertiary);
        } else {
            super.refreshFileNormalSecondInfo(textView, fileInfo);
        }
    }


    @Override
    public void refreshFileSize(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo) {
        holder.setVisible(R.id.v_file_size_split_dot, true);
        holder.setVisible(R.id.tv_file_size, true);
        if (isRecycleBin) {
            // In the recycle bin, the size slot shows the time remaining until the item expires
            // instead of its size.
            holder.setText(R.id.tv_file_size, DateUtil.formatGeneralTimeDeltaToDay(fileInfo.getFileObject().getGmtExpired()));
        } else {
            holder.setText(R.id.tv_file_size, SizeUtil.getFormatSize(fileInfo.getSize()));
        }
    }

    @Override
    public void showDownloadingView(BaseViewHolder mHolder, TaskStateEnum taskStateEnum) {
        super.showDownloadingView(mHolder, taskStateEnum);
        // Only these active transfer states swap the info row for the progress row; any other
        // state keeps what the superclass set.
        if (TaskStateEnum.RUNNING.equals(taskStateEnum)
                || TaskStateEnum.PAUSED.equals(taskStateEnum)
                || TaskStateEnum.WAITING.equals(taskStateEnum)) {
            mHolder.setVisible(R.id.file_downloading_info, true);
            mHolder.setGone(R.id.ll_file_info, false);
        }
    }

    @Override
    public void showDownloadingProgressView(BaseViewHolder mHolder, long downloadSize, long fileSize) {
        super.showDownloadingProgressView(mHolder, downloadSize, fileSize);
        // Downloaded and total sizes are separated by a slash. The speed view supplies its own
        // leading separator.
        String downloadInfo = SizeUtil.getFormatSize(downloadSize) + "/" + SizeUtil.getFormatSize(fileSize);
        TextView textView = (TextView) mHolder.getView(R.id.file_downloaded_size);
        textView.setText(downloadInfo);
    }

    @Override
    public void showDownloadedView(BaseViewHolder mHolder) {
        super.showDownloadedView(mHolder);
        mHolder.setGone(R.id.file_downloading_info, false);
        mHolder.setVisible(R.id.ll_file_info, true);
        // 设置最右侧菜单按钮的可见性
        boolean isInFinderPatternAndIsSelectedMode = mFinderPatternViewModel != null && mFinderPatternViewModel.isFinder();
        mHolder.setVisible(R.id.dt_file_more, !isInFinderPatternAndIsSelectedMode && allowFileMoreAction);
        // The select-all icon belongs only to selection mode, so it is removed once a row leaves
        // the downloading state.
        mHolder.setGone(R.id.icon_select_all, false);
    }

    @Override
    public void showNormalView(BaseViewHolder viewHolder, DocumentItem fileInfo) {
        super.showNormalView(viewHolder, fileInfo);
        viewHolder.setGone(R.id.file_downloading_info, false);
        viewHolder.setVisible(R.id.ll_file_info, true);
        // 设置最右侧菜单按钮的可见性
        boolean isInFinderPatternAndIsSelectedMode = mFinderPatternViewModel != null && mFinderPatternViewModel.isFinder();
        viewHolder.setVisible(R.id.dt_file_more, !isInFinderPatternAndIsSelectedMode && allowFileMoreAction);
        viewHolder.setGone(R.id.icon_select_all, false);
    }

    @Override
    public void refreshSelectedModeView(BaseViewHolder mHolder, DocumentItem fileInfo, Boolean isOffline) {
        super.refreshSelectedModeView(mHolder, fileInfo, isOffline);
        // Selection mode always shows file info rather than download progress, and it replaces the
        // more-menu button with the select-all icon.
        mHolder.setVisible(R.id.ll_file_info, true);
        mHolder.setGone(R.id.file_downloading_info, false);
        mHolder.setVisible(R.id.dt_file_more, false);
        mHolder.setVisible(R.id.icon_select_all, true);
    }

    @Override
    public void showSpeedView(BaseViewHolder mHolder, long speed) {
        // Does not call the superclass, so each speed update changes only this label.
        mHolder.setText(R.id.file_download_speed, " · " + SizeUtil.getFormatSize(speed) + "/s");
    }
}
