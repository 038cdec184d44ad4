/*
 * Adjusts a compact-list document row on top of SimpleDocumentBaseViewHolder by overriding the
 * hooks it calls for file size, download state, progress, speed and selection mode. Most overrides
 * let the parent run first and then switch between the file info row and the download row, and set
 * the more button. The optional FinderPatternViewModel, together with allowFileMoreAction, decides
 * whether the more button shows outside selection mode.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.annotation.SuppressLint
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.pantransfer.task.enums.TaskStateEnum

/**
 * 文件夹列表简洁模式 文件列表基类ViewHolder
 */
open class SimpleCompactListBaseViewHolder(finderPatternViewModel: FinderPatternViewModel?) : SimpleDocumentBaseViewHolder(finderPatternViewModel) {
    override fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
        super.refreshFileNormalSecondInfo(tvSecond, documentItem)
    }

    /**
     * Shows the separator dot and the size text for every item, with item.size formatted by
     * SizeUtil; the folder and grouped-type holders below override this to hide both.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setVisible(R.id.v_file_size_split_dot, true)
        helper.setVisible(R.id.tv_file_size, true)
        helper.setText(R.id.tv_file_size, SizeUtil.getFormatSize(item.size))
    }

    override fun showDownloadingView(helper: BaseViewHolder, downloadState: TaskStateEnum) {
        super.showDownloadingView(helper, downloadState)
        // Only running, paused or waiting tasks swap rows here; any other state keeps what the
        // parent's showDownloadingView set.
        if (TaskStateEnum.RUNNING == downloadState || TaskStateEnum.PAUSED == downloadState || TaskStateEnum.WAITING == downloadState) {
            helper.setVisible(R.id.file_downloading_info, true)
            // Passes false to setGone for the info row, the same call showDownloadedView and
            // showNormalView make for the download row, so the two rows are toggled as a pair.
            helper.setGone(R.id.ll_file_info, false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showDownloadingProgressView(helper: BaseViewHolder, downloadedSize: Long, totalSize: Long) {
        super.showDownloadingProgressView(helper, downloadedSize, totalSize)
        // The text reads downloaded size, a slash, then total size. The speed text that follows
        // supplies its own separator dot.
        val text = SizeUtil.getFormatSize(downloadedSize) + "/" + SizeUtil.getFormatSize(totalSize)
        val tgp_file_downloaded_size = helper.getView(com.mivano.databox.filepages.R.id.file_downloaded_size) as TextView
        tgp_file_downloaded_size.text = text
    }

    override fun showDownloadedView(helper: BaseViewHolder) {
        super.showDownloadedView(helper)
        helper.setGone(R.id.file_downloading_info, false)
        helper.setVisible(R.id.ll_file_info, true)
        // The more button shows only when allowFileMoreAction is set and the view model is null or
        // not in finder mode, since a null isFinder() result is not equal to true.
        helper.setVisible(R.id.file_more, if (mFinderPatternViewModel?.isFinder() != true && allowFileMoreAction) true else false)
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        super.showNormalView(helper, documentItem)
        helper.setGone(R.id.file_downloading_info, false)
        helper.setVisible(R.id.ll_file_info, true)
        helper.setVisible(R.id.file_more, if (mFinderPatternViewModel?.isFinder() != true && allowFileMoreAction) true else false)
    }

    /**
     * Selection mode shows the more button and the select icon whatever the finder state or
     * allowFileMoreAction.
     */
    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean) {
        super.refreshSelectedModeView(helper, item, isDownloaded)
        helper.setVisible(R.id.ll_file_info, true)
        helper.setGone(R.id.file_downloading_info, false)
        helper.setVisible(R.id.file_more, true)
        helper.setVisible(R.id.icon_select_all, true)
    }

    override fun showSpeedView(helper: BaseViewHolder, speed: Long) {
        // No parent call is made; this only rewrites the speed text, which follows the
        // downloaded/total text set in showDownloadingProgressView.
        helper.setText(com.mivano.databox.filepages.R.id.file_download_speed, " · " + SizeUtil.getFormatSize(speed) + "/s")
    }
}
