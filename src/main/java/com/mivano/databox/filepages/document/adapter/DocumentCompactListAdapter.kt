/*
 * Adapts the document list to a compact row style. It maps every file type to a compact row layout
 * and builds the compact holder variants on one shared view model. It also sets the preload count
 * and thumbnail size, and works out the width left for the name text. DocumentListAdapter decides
 * when settingLayout, initViewHolders and setPreloadCountAndImageSize run. The text width is
 * computed on first request and then kept in textViewWidth.
 */
package com.mivano.databox.filepages.document.adapter

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.CompactListDingTalkViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListImageViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListKingsoftViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListOfficeViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListSpecialFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.CompactListUnknownViewHolder
import com.mivano.databox.filepages.document.adapter.holder.ListGroupTitleViewHolder
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mcxiaoke.koi.ext.dpToPx
import com.mcxiaoke.koi.ext.getResourceValue

/**
 * The more-action flag goes up to DocumentListAdapter, and initViewHolders reads it back to turn
 * off more actions on the holders.
 */
open class DocumentCompactListAdapter(
        viewModelStoreOwner: ViewModelStoreOwner,
        disableFileMoreAction: Boolean = false
) : DocumentListAdapter(viewModelStoreOwner, disableFileMoreAction) {

    /**
     * Null until getDocumentCompactListTextViewWidth first runs. After that it holds the pixel
     * width, so the display is measured at most once per adapter instance.
     */
    private var textViewWidth: Int? = null

    override fun settingLayout() {
        // The loop gives every FileTypeEnum value the generic compact layout, so a type not listed
        // below still has a layout. The calls that follow register specific layouts for folders,
        // images, the Office, Kingsoft and DingTalk document types, special folders and group
        // titles.
        FileTypeEnum.values().map { it.value }.forEach {
            addItemType(it, R.layout.layout_document_compact_list_item)
        }
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_compact_list_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_compact_list_item)
        addItemType(FileTypeEnum.DOC.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.XLS.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.PPT.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.KDOC.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.KXLS.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.KPPT.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.AFORM.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.AWBD.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.AMIND.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.AXLS.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.ADOC.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.APPT.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.ABLE.value, R.layout.layout_document_compact_list_common_item)
        addItemType(FileTypeEnum.SPECIAL_FOLDER.value, R.layout.layout_document_compact_list_special_folder_item)
        addItemType(FileTypeEnum.GROUP_TITLE.value, R.layout.layout_document_list_group_title_item)
    }

    override fun initViewHolders() {
        // All eight holders are built on the same mFinderPatternViewModel instance.
        this.mFolderViewHolder = CompactListFolderViewHolder(mFinderPatternViewModel)
        this.mImageViewHolder = CompactListImageViewHolder(mFinderPatternViewModel)
        this.mUnknownViewHolder = CompactListUnknownViewHolder(mFinderPatternViewModel)
        this.mOfficeViewHolder = CompactListOfficeViewHolder(mFinderPatternViewModel)
        this.mKingsoftViewHolder = CompactListKingsoftViewHolder(mFinderPatternViewModel)
        this.mDingTalkViewHolder = CompactListDingTalkViewHolder(mFinderPatternViewModel)
        this.mSpecialFolderViewHolder = CompactListSpecialFolderViewHolder(mFinderPatternViewModel)
        this.mGroupTitleViewHolder = ListGroupTitleViewHolder(mFinderPatternViewModel)
        // Runs after the holders are created, because it configures those fresh instances. When
        // more actions are disabled, all eight holders are told not to offer them, the group title
        // holder included.
        if (disableFileMoreAction) {
            this.mFolderViewHolder.setAllowFileMoreAction(false)
            this.mImageViewHolder.setAllowFileMoreAction(false)
            this.mUnknownViewHolder.setAllowFileMoreAction(false)
            this.mOfficeViewHolder.setAllowFileMoreAction(false)
            this.mKingsoftViewHolder.setAllowFileMoreAction(false)
            this.mDingTalkViewHolder.setAllowFileMoreAction(false)
            this.mSpecialFolderViewHolder.setAllowFileMoreAction(false)
            this.mGroupTitleViewHolder.setAllowFileMoreAction(false)
        }
    }

    override fun setPreloadCountAndImageSize(context: Context?) {
        // A null context assigns nothing, so the inherited preload count and image size stay as
        // they were. getDimension returns pixels as a float and toInt truncates it, so 40.5
        // becomes 40.
        context?.let {
            this.mMaxPreloadCount = 12
            this.mImageWidth = it.resources.getDimension(R.dimen.document_compact_list_width).toInt()
            this.mImageHeight = it.resources.getDimension(R.dimen.document_compact_list_height).toInt()
        }
    }


    /**
     * Returns the pixel width left for the file name: screen width minus start padding, thumbnail
     * width, text margin and more-action width, each dimension converted with dpToPx. For example,
     * a 1080 px screen with conversions of 48, 120, 36 and 120 px gives 1080 - 48 - 120 - 36 - 120
     * = 756. Later calls return the cached value without reading the display again, even with
     * another context.
     */
    fun getDocumentCompactListTextViewWidth(context: Context): Int {
        return if (textViewWidth != null) {
            textViewWidth!!
        } else {
            val width = DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric())
            val padding = context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx()
                    .toInt()
            val image = context.getResourceValue(R.dimen.document_compact_list_width).dpToPx().toInt()
            val margin = context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx().toInt()
            val moreAction = context.getResourceValue(R.dimen.document_compact_list_file_more).dpToPx().toInt()
            textViewWidth = width - padding - image - margin - moreAction
            textViewWidth!!
        }
    }

}
