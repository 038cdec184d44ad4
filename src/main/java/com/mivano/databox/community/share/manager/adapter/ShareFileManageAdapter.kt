/*
 * Binds file objects to rows of the compact share list. Each row shows a rounded thumbnail or a
 * placeholder, a name that becomes a frozen or deleted label when needed, and the creation time.
 * Non-folders also show a formatted size after a dot separator. Taps are registered on layoutRoot
 * for the caller to handle, and the per-row more-action button stays hidden. Item ids are derived
 * from fileId, so with stable ids enabled a row keeps its identity across refreshes.
 */
package com.mivano.databox.community.share.manager.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.mivano.databox.share.helper.isShareTrashed
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 功能描述：分享管理列表文件
 */
class ShareFileManageAdapter(
        val context: Context
) : BaseQuickAdapter<FileObject, BaseViewHolder>(
        R.layout.layout_share_compact_list_item
) {

    init {
        // Stable ids rely on getItemId below returning a value taken from each file.
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    var mIsSelectState = false

    /**
     * The setter is exposed to Java as setIsSelectState. It stores the flag in mIsSelectState,
     * then rebinds every row.
     */
    var isSelectState: Boolean
        get() {
            return mIsSelectState
        }
        @JvmName("setIsSelectState")
        set(value) {
            mIsSelectState = value
            tryNotifyDataSetChanged()
        }


    override fun convert(holder: BaseViewHolder, item: FileObject?) {
        // A null item returns before anything is bound, so the recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return
        }
        holder.addOnClickListener(R.id.layoutRoot)
        holder.getView<View>(R.id.fileMoreAction).visibility = View.GONE
        loadThumbnail(holder.getView(R.id.ivLogo), item)
        loadFileName(holder.getView(R.id.tvName), item)
        loadFileInfo(holder.getView(R.id.tvShareTime), holder.getView(R.id.tvShareStatus), holder.getView(R.id.vSplitDot), item)
    }

    private fun loadFileInfo(tvTime: TextView, tvInfo: TextView, vSplitDot: View, item: FileObject) {
        // The time shown is createdAt, formatted with the view's context.
        tvTime.text = DateUtil.formatWithTime(tvInfo.context, item.createdAt)
        // Folders hide the dot and get empty info text, because there is no size to separate from
        // the time. Files show the dot followed by the size string from SizeUtil.
        if (item.isFolder) {
            vSplitDot.visibility = View.GONE
        } else {
            vSplitDot.visibility = View.VISIBLE
        }
        tvInfo.text =
                if (item.isFolder) "" else SizeUtil.getFormatSize(item.size)
    }

    private fun loadFileName(textView: TextView, fileObject: FileObject) {
        // The first matching branch wins, so a file that is both forbidden and share-trashed shows
        // the frozen label, not the deleted one.
        val shareFileName =
                when {
                    fileObject.isForbiddenUseFile -> context.getString(R.string.file_frozen)
                    fileObject.isShareTrashed() -> context.getString(R.string.file_deleted)
                    else -> fileObject.name
                }
        textView.text = shareFileName
    }


    private fun loadThumbnail(imageView: ImageView, item: FileObject) {
        // The helper returns a pair: the thumbnail source and a placeholder resource. The
        // placeholder also serves as Glide's error image.
        val (thumbnail, placeholder) = ShareShowHelper.getFileThumbnail(item)
        if (thumbnail?.isNotEmpty() == true) {
            // If buildGlideRequest returns null, the safe calls skip loading altogether. The 4dp
            // corner radius is converted to pixels for RoundedCorners.
            GlideExt.buildGlideRequest(context)?.load(thumbnail)
                    ?.error(placeholder)
                    ?.transform(
                            RoundedCorners(
                                    dp2px(
                                            context,
                                            4f
                                    )
                            )
                    )
                    ?.into(imageView)
        } else {
            // Clearing cancels any Glide load still pending from the row's previous item, so a
            // late image cannot replace the placeholder.
            GlideExt.buildGlideRequest(context)?.clear(imageView)
            imageView.setImageResource(placeholder)
        }
    }

    override fun getItemId(position: Int): Long {
        val count = data.size
        // Positions outside data, such as the load-more row, fall back to the base id. Inside the
        // list, fileId's Int hash is widened to Long.
        return if (position in 0 until count) {
            data[position].fileId.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }
}
