/*
 * Binds a compact-list row that picks one of seven drawables by FileTypeEnum value. Binding goes
 * through the parent convert first, then hands the name to FileUtil.setLines when the adapter is a
 * SimpleDocumentCompactListAdapter. The size and its separator dot are always hidden for these
 * rows.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 钉钉钉盘, 文件夹列表简洁模式
 */
class SimpleCompactListDingTalkViewHolder : SimpleCompactListBaseViewHolder {
    /**
     * Without a view model the finder check in the base holder treats the row as not in finder
     * mode.
     */
    constructor() : super(null)

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {}

    /**
     * Compares fileTypeValue against each enum value in turn and sets the first match on R.id.img;
     * a value outside these seven sets no image in this method.
     */
    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        if (item.fileObject.fileTypeValue == FileTypeEnum.AFORM.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_aform)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AWBD.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_awbd)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AMIND.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_amind)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_axls)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.ADOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_adoc)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.APPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_appt)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.ABLE.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_able)
        }
    }

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        // The parent binding runs before the null checks, so it receives a null item or adapter as
        // given.
        super.convert(holder, documentItem, adapter)
        if (adapter == null || documentItem == null) {
            return
        }
        val mTvName = holder.getView(com.mivano.databox.filepages.R.id.tv_filename) as TextView
        val tv_filename_for_long_text = holder.getView(com.mivano.databox.filepages.R.id.tv_filename_for_long_text) as TextView
        // Name layout needs the width the compact adapter computes for the name view; with any
        // other adapter this step is skipped.
        if (adapter is SimpleDocumentCompactListAdapter) {
            FileUtil.setLines(mTvName, tv_filename_for_long_text, documentItem.getName(), adapter.getDocumentCompactListTextViewWidth(mTvName.context))
        }
    }

    /**
     * Hides the dot and the size text instead of showing a formatted size as the base holder does.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }

}
