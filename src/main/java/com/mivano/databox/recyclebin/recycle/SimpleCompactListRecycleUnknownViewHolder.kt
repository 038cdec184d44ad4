/*
 * Compact-list row for other file types in the recycle bin. The parent's second line carries no
 * time, so this holder adds the deletion time and delete label there. It also shows the time
 * remaining until expiry where the size would go.
 */
package com.mivano.databox.recyclebin.recycle

import android.widget.TextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListUnknownViewHolder
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 其它: 二级文案有时间的效果(默认样式没有时间)
 */

class SimpleCompactListRecycleUnknownViewHolder : SimpleCompactListUnknownViewHolder {

  /**
   * Matches the parent's null view model constructor.
   */
  constructor() : super(null)

  constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)
  /**
   * 根据documentItem 设置第二行的文字内容和文字颜色
   * @param tvSecond   第二行的textView
   * @param documentItem
   */

  override fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
    // The second line becomes the formatted trashedAt, a space and the btn_delete string, in the
    // tertiary colour.
    bindSecondContextAndColor(
        tvSecond,
        formatFileCreateTime(documentItem.trashedAt) + " " + ContextUtils.getString(R.string.btn_delete),
        R.color.ui_context_tertiary
    )
  }

  /**
   * The dot and size views are set visible on each bind, so a recycled row never keeps a hidden
   * state. The expiry delta is written unconditionally.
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
