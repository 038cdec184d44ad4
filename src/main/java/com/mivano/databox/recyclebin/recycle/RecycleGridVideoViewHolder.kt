/*
 * Recycle-bin grid cell for video items. In normal mode it hides the selection marks and shows the
 * video background. In selection mode it toggles the check icon and frame together from
 * item.isSelected. The file-size slot shows the time left until expiry instead of a size.
 */
package com.mivano.databox.recyclebin.recycle

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder
import com.mivano.databox.recyclebin.R

/**
 * 视频格式
 * 差异点：底部文件信息行+背景颜色
 */
class RecycleGridVideoViewHolder: GridBaseViewHolder() {
  /**
   * In normal (non-selection) mode, the frame and check icon get false, and the video background
   * gets true.
   */
  override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
    helper.setGone(R.id.view_frame, false)
    helper.setGone(R.id.icon_select_all, false)
    helper.setGone(R.id.rl_video_bg, true)
  }

  override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
    // The base refresh runs first, so the flags set below decide the final state of the frame and
    // icon.
    super.refreshSelectedModeView(helper, item, isDownloaded)
    // 处理选中状态的显示
    if (item.isSelected) {
      // 选中
      helper.setGone(R.id.icon_select_all, true)
      helper.setGone(R.id.view_frame, true)
    } else {
      // 没选中
      helper.setGone(R.id.icon_select_all, false)
      helper.setGone(R.id.view_frame, false)
    }
  }

  /**
   * Shows the expiry delta in place of the size. A negative gmtExpired (for example, -1) clears
   * the text instead of being formatted.
   */
  override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
    // 文件信息时间
    if (item.fileObject.gmtExpired < 0) {
      helper.setText(R.id.tvGmtExpired, "")
    } else {
      helper.setText(
        R.id.tvGmtExpired,
        DateUtil.formatGeneralTimeDeltaToDay(item.fileObject.gmtExpired)
      )
    }
  }
}
