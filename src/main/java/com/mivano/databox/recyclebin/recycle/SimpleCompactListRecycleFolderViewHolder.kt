/*
 * Compact-list row for folders in the recycle bin, built on the shared folder row. The second line
 * shows the deletion time followed by the delete label in the tertiary colour. The size slot shows
 * the time remaining until expiry.
 */
package com.mivano.databox.recyclebin.recycle

import android.widget.TextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListFolderViewHolder
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 回收站文件夹的样式
 * 差异点：删除时间node
 */
class SimpleCompactListRecycleFolderViewHolder: SimpleCompactListFolderViewHolder {


  /**
   * The no-argument form passes a null view model to the parent.
   */
  constructor() : super(null)

  constructor(finderPatternViewModel: FinderPatternViewModel?): super(finderPatternViewModel)
  /**
   * 根据documentItem 设置第二行的文字内容和文字颜色
   * @param tvSecond   第二行的textView
   * @param documentItem
   */

  override fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
    // The text is trashedAt run through formatFileCreateTime, then a space, then the btn_delete
    // string.
    bindSecondContextAndColor(
      tvSecond,
      formatFileCreateTime(documentItem.trashedAt) + " " + ContextUtils.getString(R.string.btn_delete),
      R.color.ui_context_tertiary
    )
  }

  /**
   * Unlike the grid video cell, this has no negative check: gmtExpired always goes to
   * formatGeneralTimeDeltaToDay. The dot and size views are forced visible on every bind.
   */
  override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
    // 显示剩余过期时间
    helper.setVisible(R.id.v_file_size_split_dot, true)
    helper.setVisible(R.id.tv_file_size, true)
    helper.setText(R.id.tv_file_size, DateUtil.formatGeneralTimeDeltaToDay(item.fileObject.gmtExpired))
  }



}
