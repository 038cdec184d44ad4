/*
 * Shows shared-received files as a compact list whose view types are FileTypeEnum values. Init
 * registers the row layouts. Convert hands each document item to one of three holder helpers owned
 * by the adapter, chosen by view type, and onViewRecycled routes recycled rows the same way. The
 * width left for a row's text is computed once and then cached.
 */
package com.mivano.databox.community.share.receive.adapter

import android.content.Context
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveCompactListFolderViewHolder
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveCompactListImageViewHolder
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveCompactListUnknownViewHolder
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemDocumentObject
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemObject
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.receive.R
import com.mcxiaoke.koi.ext.dpToPx
import com.mcxiaoke.koi.ext.getResourceValue

class ShareFileCompactListAdapter(val shareId: String?) : ShareFileAdapter() {

    /**
     * One helper per kind, each built once with shareId and reused for every row of that kind.
     */
    private val mFolderViewHolder = ShareReceiveCompactListFolderViewHolder(shareId)
    private val mImageViewHolder = ShareReceiveCompactListImageViewHolder(shareId)
    private val mUnknownViewHolder = ShareReceiveCompactListUnknownViewHolder(shareId)

    init{
        // Gives every file type, FOLDER included, the generic compact row layout.
        for (fte in FileTypeEnum.values()) {
            addItemType(fte.value, R.layout.layout_document_share_receive_compact_list_item)
        }
        // FOLDER is registered again after the loop, this time with its own folder layout.
        addItemType(FileTypeEnum.FOLDER.value,
            R.layout.layout_document_share_receive_compact_list_folder_item)

        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: ShareReceiveItemObject?) {
        // click:
        helper.addOnClickListener(R.id.root, R.id.icon_select_all)

        // Click listeners are attached to every item, but only document items are bound to a
        // holder.
        if (item is ShareReceiveItemDocumentObject) {
            val fileItem = item.documentItem
            // IMAGE and VIDEO share the image holder; any other type, including values outside
            // FileTypeEnum, falls to the unknown holder.
            when (helper.itemViewType) {
                FileTypeEnum.FOLDER.value -> {
                    mFolderViewHolder.convert(helper, fileItem, this)
                }
                FileTypeEnum.IMAGE.value -> {
                    mImageViewHolder.convert(helper, fileItem, this)
                }
                FileTypeEnum.VIDEO.value -> {
                    mImageViewHolder.convert(helper, fileItem, this)
                }
                else -> {
                    mUnknownViewHolder.convert(helper, fileItem, this)
                }
            }
        }
    }

    /**
     * Cached result of getDocumentCompactListTextViewWidth; null until the first call.
     */
    var textViewWidth: Int? = null
    @Throws(Throwable::class)
    fun getDocumentCompactListTextViewWidth(context: Context): Int {
        // Later calls return the first result and ignore the context passed.
        textViewWidth?.let{
            return it
        }
        // Screen width in pixels minus four dimens converted from dp, e.g. 1080 - (48 + 144 + 36 +
        // 120) = 732 px left for text.
        val result = DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric()) -
                context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_width).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_file_more).dpToPx()

        textViewWidth = result
        return result
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                mFolderViewHolder.onViewRecycled(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.onViewRecycled(helper)
            }
            else -> {
                // Only view types that match a FileTypeEnum value reach the unknown holder; any
                // other type is left untouched.
                if (FileTypeEnum.values().find { it.value == helper.itemViewType} != null) {
                    mUnknownViewHolder.onViewRecycled(helper)
                }
            }
        }
    }
}
