/*
 * Renders each DocumentItem of a move or select list as one row. convert hands the row's views to
 * four helpers in turn: title and meta text, thumbnail, selection indicator, and dimming. Special
 * folders, plain folders and files each take their own branch in every helper. Files are also
 * checked by BaseMoveHelper.checkFileSelectable, using the constructor's white list, black list
 * and checkShared flag. The ticked state lives in selectFileIdList; updateSelectFileSet replaces
 * it and redraws the matching row, or the whole list when no row matches, and recycled rows have
 * their Glide load cleared.
 */
package com.mivano.databox.filepages.document.move

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.filepages.R
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * selectMode decides whether files can be ticked at all; the two type lists and checkShared go
 * unchanged to BaseMoveHelper for every file row in both convertItemMoreIcon and
 * convertItemDisAble.
 */
class BaseDocumentMoveAdapter(
    val selectMode: BaseSelectModeEnum,
    val typeWhiteList: List<String>?,
    val typeBlackList: List<String>?,
    val checkShared: Boolean
) : BaseQuickAdapter<DocumentItem, BaseViewHolder>(R.layout.layout_document_base_move_list_item) {

    /**
     * Ids of the ticked files, compared against item.fileId on every bind. The list is replaced,
     * never changed in place, and a new list shows only after a notify call such as the one in
     * updateSelectFileSet.
     */
    var selectFileIdList: List<String> = emptyList()

    companion object {
        // Values for ImageView.imageAlpha on the 0 to 255 scale: 127 draws a row's icon at about
        // half opacity when it cannot be chosen, 255 fully opaque.
        const val IMAGE_ALPHA_DISABLE = 127
        const val IMAGE_ALPHA_ENABLE = 255
    }

    /**
     * A null item leaves the row as it was. The root and the indicator are registered for click
     * callbacks. convertItemDisAble runs last, so its title colour wins over the one
     * convertItemThumbnail sets for folders.
     */
    override fun convert(helper: BaseViewHolder, item: DocumentItem?) {
        item ?: return
        helper.addOnClickListener(R.id.root, R.id.indicator)
        val fileObject = item.fileObject
        val ivThumbnail: ImageView = helper.getView(R.id.ivThumbnail)
        val tvFileName: TextView = helper.getView(R.id.tvFileName)
        val tvFileTag: TextView = helper.getView(R.id.tvFileTag)
        val tvCreateTime: TextView = helper.getView(R.id.tvCreateTime)
        val vSplitDot: View = helper.getView(R.id.vSplitDot)
        val tvFileSize: TextView = helper.getView(R.id.tvFileSize)
        val indicator: DocumentCommonIndicator = helper.getView(R.id.indicator)
        val layoutRoot: View = helper.getView(R.id.root)
        val context: Context = helper.itemView.context
        convertItemTitle(tvFileName, item, tvCreateTime, vSplitDot, tvFileSize, tvFileTag)
        convertItemThumbnail(fileObject, item, ivThumbnail, context, tvFileName)
        convertItemMoreIcon(item, indicator, layoutRoot)
        convertItemDisAble(item, ivThumbnail, tvFileName, context, fileObject)
    }

    fun convertItemTitle(
        tvFileName: TextView,
        item: DocumentItem,
        tvCreateTime: TextView,
        vSplitDot: View,
        tvFileSize: TextView,
        tvFileTag: TextView
    ) {
        tvFileName.text = item.name
        // A special folder shows only an optional tag; a null or empty tag hides the tag view, and
        // the date, dot and size views are hidden whether or not a tag exists.
        if (item.fileObject is SpecialFolderFileObject) {
            tvCreateTime.visibility = View.GONE
            vSplitDot.visibility = View.GONE
            tvFileSize.visibility = View.GONE
            val tag = (item.fileObject as? SpecialFolderFileObject)?.tag
            if (tag.isNullOrEmpty()) {
                tvFileTag.visibility = View.GONE
            } else {
                tvFileTag.visibility = View.VISIBLE
                tvFileTag.text = tag
            }
        } else if (item.isFolder) {
            // Folders show the update time but no size, so the separating dot is hidden as well.
            tvCreateTime.visibility = View.VISIBLE
            tvFileTag.visibility = View.GONE
            vSplitDot.visibility = View.GONE
            tvFileSize.visibility = View.GONE
            tvCreateTime.text = DateUtil.formatWithTime(ContextUtils.getContext(), item.updatedAt)
        } else {
            // Files show all three meta views, laid out as formatted time, dot, then the size text
            // from SizeUtil.
            tvCreateTime.visibility = View.VISIBLE
            tvFileTag.visibility = View.GONE
            vSplitDot.visibility = View.VISIBLE
            tvFileSize.visibility = View.VISIBLE
            tvCreateTime.text = DateUtil.formatWithTime(ContextUtils.getContext(), item.updatedAt)
            tvFileSize.text = SizeUtil.getFormatSize(item.size)
        }
    }

    fun convertItemThumbnail(
        fileObject: FileObject,
        item: DocumentItem,
        ivThumbnail: ImageView,
        context: Context,
        tvFileName: TextView
    ) {
        // In every branch the object's own icon is shown when there is no thumbnail URL, and Glide
        // falls back to it when a load fails.
        val defaultIconResId = fileObject.iconResId
        if (item.fileObject is SpecialFolderFileObject) {
            // A special folder loads its raw thumbnail field with 4 dp rounded corners, converted
            // to pixels for the screen density. If buildGlideRequest returns null, the whole chain
            // is skipped.
            val thumbnail = fileObject.thumbnail
            if (TextUtils.isEmpty(thumbnail)) {
                ivThumbnail.setImageResource(defaultIconResId)
            } else {
                GlideExt.buildGlideRequest(context)
                    ?.load(thumbnail)
                    ?.error(defaultIconResId)
                    ?.transform(
                        RoundedCorners(
                            dp2px(
                                context,
                                4f
                            )
                        )
                    )
                    ?.into(ivThumbnail)
            }
        } else if (item.isFolder) {
            ivThumbnail.setImageResource(defaultIconResId)
            // Only folders set the title colour here, and convertItemDisAble then sets the same
            // primary colour for them.
            tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        } else {
            // Files get their URL from getThumbnailUrlByType. Unlike special folders, they also
            // show the icon as a placeholder while the image loads.
            val thumbnailUrl = fileObject.getThumbnailUrlByType()
            if (TextUtils.isEmpty(thumbnailUrl)) {
                ivThumbnail.setImageResource(defaultIconResId)
            } else {
                GlideExt.buildGlideRequest(context)
                    ?.load(thumbnailUrl)
                    ?.error(defaultIconResId)
                    ?.placeholder(defaultIconResId)
                    ?.transform(
                        RoundedCorners(
                            dp2px(
                                context,
                                4f
                            )
                        )
                    )
                    ?.into(ivThumbnail)
            }
        }
    }

    fun convertItemMoreIcon(
        item: DocumentItem,
        indicator: DocumentCommonIndicator,
        layoutRoot: View
    ) {
        // 目录选择模式不支持多选
        if (selectMode.isFolderSelectMode()) {
            indicator.visibility = View.GONE
            layoutRoot.isSelected = false
        } else if (item.fileObject is SpecialFolderFileObject || item.isFolder) {
            // Folders of either kind never show the indicator and are never marked selected.
            indicator.visibility = View.GONE
            layoutRoot.isSelected = false
        } else {
            // A file that fails the type or sharing check still shows the indicator, but always
            // empty and unselected; only selectable files read selectFileIdList.
            val isSelectable = BaseMoveHelper.checkFileSelectable(
                typeBlackList,
                typeWhiteList,
                item.fileObject,
                checkShared
            )
            if (isSelectable) {
                indicator.visibility = View.VISIBLE
                val isSelected = selectFileIdList.contains(item.fileId)
                // The indicator switches between the "tick" and "empty" types, and the root's
                // selected state mirrors the tick.
                indicator.updateViewType(
                    if (isSelected) "tick" else "empty"
                )
                layoutRoot.isSelected = isSelected
            } else {
                indicator.visibility = View.VISIBLE
                indicator.updateViewType("empty")
                layoutRoot.isSelected = false
            }
        }
    }

    /**
     * Enabled rows get alpha 255 and the primary text colour; disabled rows get alpha 127 and the
     * quarternary colour. The branches are checked in order, so folders are judged before
     * selectMode.
     */
    fun convertItemDisAble(
        item: DocumentItem,
        ivThumbnail: ImageView,
        tvFileName: TextView,
        context: Context,
        fileObject: FileObject
    ) {
        if (item.fileObject is SpecialFolderFileObject) {
            // A special folder is dimmed when checkTopFolderDisable says so, whatever the
            // selectMode.
            val isSpecialFolderDisable = BaseMoveHelper.checkTopFolderDisable(
                item.fileObject
            )
            if (isSpecialFolderDisable) {
                ivThumbnail.imageAlpha = IMAGE_ALPHA_DISABLE
                tvFileName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_context_quarternary
                    )
                )
            } else {
                ivThumbnail.imageAlpha = IMAGE_ALPHA_ENABLE
                tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
            }
        } else if (item.isFolder) {
            // Plain folders are always shown as enabled.
            ivThumbnail.imageAlpha = IMAGE_ALPHA_ENABLE
            tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        } else if (selectMode.isFolderSelectMode()) {
            // 目录选择模式，只能选择目录
            ivThumbnail.imageAlpha = IMAGE_ALPHA_DISABLE
            tvFileName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ui_context_quarternary
                )
            )
        } else {
            // Files use the same selectability check as convertItemMoreIcon, so a dimmed file also
            // shows an empty indicator.
            val isSelectable = BaseMoveHelper.checkFileSelectable(
                typeBlackList,
                typeWhiteList,
                fileObject,
                checkShared
            )
            if (isSelectable) {
                ivThumbnail.imageAlpha = IMAGE_ALPHA_ENABLE
                tvFileName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
            } else {
                ivThumbnail.imageAlpha = IMAGE_ALPHA_DISABLE
                tvFileName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_context_quarternary
                    )
                )
            }
        }
    }

    /**
     * Takes the caller's list as the new selection and redraws one row. For example, ticking a
     * file at data index 3 with one header refreshes adapter position 4. A null, empty or unknown
     * id refreshes every row instead.
     */
    fun updateSelectFileSet(selectFileIdList: List<String>, updateFileId: String?) {
        this.selectFileIdList = selectFileIdList
        notifyItemChangedByFileId(updateFileId)
    }

    private fun notifyItemChangedByFileId(fileId: String?) {
        val position = findPositionByFileId(fileId)
        if (position == -1) {
            tryNotifyDataSetChanged()
            return
        }
        // Data indices leave out headers, so headerLayoutCount is added to turn the index into an
        // adapter position.
        tryNotifyItemChanged(position + headerLayoutCount)
    }

    private fun findPositionByFileId(fileId: String?): Int {
        if (fileId.isNullOrEmpty()) {
            return -1
        }
        // Searches a snapshot of data; if ids repeat, the first match is used.
        val dataCopy = data.toList()
        for ((index, item) in dataCopy.withIndex()) {
            if (TextUtils.equals(item?.fileId, fileId)) {
                return index
            }
        }
        return -1
    }

    /**
     * Only resets the list; no row is redrawn until the caller notifies the adapter.
     */
    fun clearSelectFileSet() {
        this.selectFileIdList = emptyList()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions outside 0 until itemCount are dropped instead of being passed to the base
        // bind.
        if (position < 0 || position >= itemCount) {
            return
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val context = holder.itemView.context
        val ivThumbnail: ImageView? = holder.getView(R.id.ivThumbnail)
        // Cancels any Glide load bound to the thumbnail so a reused row does not receive an old
        // image. The step is skipped when the view is missing or the request builder is null.
        GlideExt.buildGlideRequest(context)?.clear(ivThumbnail ?: return)
    }

    /**
     * Uses the fileObject's hashCode, widened to Long, as the item id. Positions out of range,
     * null items and null fileObjects fall back to the base id.
     */
    override fun getItemId(position: Int): Long {
        val itemCount = data.size
        if (position in 0 until itemCount) {
            return data[position]?.fileObject?.hashCode()?.toLong()
                ?: super.getItemId(position)
        }
        return super.getItemId(position)
    }
}
