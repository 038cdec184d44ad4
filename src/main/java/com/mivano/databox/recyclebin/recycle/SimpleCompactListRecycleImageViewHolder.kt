/*
 * Compact-list row for images in the recycle bin. It keeps the parent image row but replaces the
 * second line with the deletion time and delete label. It also replaces the size with the
 * remaining time before expiry.
 */
package com.mivano.databox.recyclebin.recycle

import android.widget.TextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListImageViewHolder
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 回收站图片格式的样式
 * 差异点：删除时间node
 */
class SimpleCompactListRecycleImageViewHolder : SimpleCompactListImageViewHolder {
  /**
   * The no-argument form gives the parent a null view model.
   */
  constructor() : super(null)
  constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

  /**
   * Builds formatFileCreateTime(trashedAt) + " " + the btn_delete string and draws it in the
   * tertiary colour.
   */
  override fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
    bindSecondContextAndColor(
        tvSecond,
        formatFileCreateTime(documentItem.trashedAt) + " " + ContextUtils.getString(R.string.btn_delete),
        R.color.ui_context_tertiary
    )
  }

  /**
   * Both the separator dot and the size view are made visible, because the slot now always carries
   * text. gmtExpired is formatted without a sign check.
   */
  override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
    // 显示剩余过期时间
    helper.setVisible(R.id.v_file_size_split_dot, true)
    helper.setVisible(R.id.tv_file_size, true)
    helper.setText(R.id.tv_file_size,
        DateUtil.formatGeneralTimeDeltaToDay(item.fileObject.gmtExpired)
    )
  }

}
