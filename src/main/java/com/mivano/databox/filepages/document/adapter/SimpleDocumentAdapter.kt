/*
 * Shared helpers for simple document list adapters. They add a blank footer, keep the file to
 * scroll to and whether to highlight it, color row backgrounds, hide the more-action button and
 * group item view types into DingTalk, Kingsoft and Office families. State stored by
 * setTargetScrollFileId is read by handleHighLight while rows bind. Subclasses call these helpers
 * during binding and may override getViewHolderByItemViewType.
 */
package com.mivano.databox.filepages.document.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleDocumentBaseViewHolder
import com.mivano.databox.library.util.dp2px

abstract class SimpleDocumentAdapter @JvmOverloads constructor(
        viewModelStoreOwner: ViewModelStoreOwner,
        val disableFileMoreAction: Boolean = false
) : BaseDocumentAdapter(viewModelStoreOwner) {

    /**
     * Set together with mIsHighLight by setTargetScrollFileId. handleHighLight clears it after the
     * target row binds with highlighting off.
     */
    private var mTargetScrollFileId = ""
    private var mIsHighLight: Boolean = false

    /**
     * Adds an empty full-width footer view 78 dp tall, built from the global context and converted
     * to pixels with dp2px; at density 3 that is 234 px.
     */
    fun setBlankFooterView() {
        with(ContextUtils.getContext()) {
            val view = View(this)
            val bottomOffset = this.dp2px(78.0f)
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomOffset)
            view.layoutParams = lp
            setFooterView(view)
        }
    }

    override fun setTargetScrollFileId(targetScrollFileId: String, isHighLight: Boolean) {
        mTargetScrollFileId = targetScrollFileId
        mIsHighLight = isHighLight
    }

    /**
     * Only hides the button. When the flag is false, visibility is left as the layout or an
     * earlier binding set it.
     */
    fun handleFileMoreActionView(helper: BaseViewHolder) = helper.run {
        if (disableFileMoreAction) {
            setVisible(R.id.file_more, false)
        }
    }

    /**
     * With highlighting on, the matching row gets the quarternary theme color and every other row
     * the primary background. With it off, only the matching row is reset to the primary
     * background and the target id is cleared, so the reset happens once and other rows are left
     * untouched.
     */
    fun handleHighLight(documentItem: DocumentItem, helper: BaseViewHolder) {
        if (mIsHighLight) {
            if (mTargetScrollFileId == documentItem.fileObject.fileId) {
                helper.setBackgroundColor(R.id.item_layout,
                        mContext.resources.getColor(R.color.ui_theme_quarternary)
                )
            } else {
                helper.setBackgroundColor(R.id.item_layout,
                        mContext.resources.getColor(R.color.ui_background_primary)
                )
            }
        } else {
            if (mTargetScrollFileId == documentItem.fileObject.fileId) {
                helper.setBackgroundColor(R.id.item_layout,
                        mContext.resources.getColor(R.color.ui_background_primary)
                )
                mTargetScrollFileId = ""
            }
        }
    }

    /**
     * These seven types are the same ones that share the common row layout in
     * DocumentCompactListAdapter.
     */
    fun isDingTalkItemViewType(helper: BaseViewHolder): Boolean {
        return if (
                helper.itemViewType == FileTypeEnum.AFORM.value ||
                helper.itemViewType == FileTypeEnum.AWBD.value ||
                helper.itemViewType == FileTypeEnum.AMIND.value ||
                helper.itemViewType == FileTypeEnum.AXLS.value ||
                helper.itemViewType == FileTypeEnum.ADOC.value ||
                helper.itemViewType == FileTypeEnum.APPT.value ||
                helper.itemViewType == FileTypeEnum.ABLE.value) {
            true
        } else {
            false
        }
    }

    fun isKingsoftItemViewType(helper: BaseViewHolder): Boolean {
        return if (
                helper.itemViewType == FileTypeEnum.KDOC.value ||
                helper.itemViewType == FileTypeEnum.KXLS.value ||
                helper.itemViewType == FileTypeEnum.KPPT.value) {
            true
        } else {
            false
        }
    }

    fun isOfficeItemViewType(helper: BaseViewHolder): Boolean {
        return if (
                helper.itemViewType == FileTypeEnum.DOC.value ||
                helper.itemViewType == FileTypeEnum.XLS.value ||
                helper.itemViewType == FileTypeEnum.PPT.value) {
            true
        } else {
            false
        }
    }

    /**
     * The default returns null; subclasses that map view types to holders override it.
     */
    open fun getViewHolderByItemViewType(helper: BaseViewHolder): SimpleDocumentBaseViewHolder? {
        return null
    }


}
