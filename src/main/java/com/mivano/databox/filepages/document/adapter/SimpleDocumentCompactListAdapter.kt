/*
 * Drives the compact list view of documents: every file type value is mapped to a row layout, and
 * each row is bound by a shared delegate picked from its view type. Inherited superclass setup
 * runs before the init block here. The init block then registers layouts first, creates the
 * delegates next (they need mFinderPatternViewModel), and installs the load-more footer last. Bind
 * and recycle calls both go through getViewHolderByItemViewType, so any change to its type routing
 * affects both paths. Preload count, thumbnail size and a cached title width come from dimension
 * resources.
 */
package com.mivano.databox.filepages.document.adapter

import android.content.Context

import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListDingTalkViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListGroupTitleViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListImageViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListKingsoftViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListOfficeViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListSpecialFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListUnknownViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleDocumentBaseViewHolder
import com.mivano.databox.filepages.document.adapter.loadmore.DocumentLoadMoreView
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mcxiaoke.koi.ext.dpToPx
import com.mcxiaoke.koi.ext.getResourceValue

/**
 * 紧凑列表视图
 */
open class SimpleDocumentCompactListAdapter(viewModelStoreOwner: ViewModelStoreOwner, disableFileMoreAction: Boolean = false) :
        SimpleDocumentAdapter(viewModelStoreOwner, disableFileMoreAction) {
    /**
     * Each delegate is one instance shared by every row of its category; the row's BaseViewHolder
     * is passed in on each call.
     */
    var mFolderViewHolder: SimpleCompactListFolderViewHolder? = null
    var mImageViewHolder: SimpleCompactListImageViewHolder? = null
    var mUnknownViewHolder: SimpleCompactListUnknownViewHolder? = null
    var mOfficeViewHolder: SimpleCompactListOfficeViewHolder? = null
    var mKingsoftViewHolder: SimpleCompactListKingsoftViewHolder? = null
    var mDingTalkViewHolder: SimpleCompactListDingTalkViewHolder? = null
    var mSpecialFolderViewHolder: SimpleCompactListSpecialFolderViewHolder? = null
    var mGroupTitleViewHolder: SimpleCompactListGroupTitleViewHolder? = null

    /**
     * Holds the width from the first getDocumentCompactListTextViewWidth call; nothing in this
     * class clears it, so later calls return that first value.
     */
    private var textViewWidth: Int? = null

    /**
     * The superclass constructor has already run here, so mFinderPatternViewModel and the
     * more-action flag are readable by initViewHolders.
     */
    init {
        //设置布局
        settingLayout()
        initViewHolders()

        setLoadMoreView(DocumentLoadMoreView(this))
    }

    private fun settingLayout() {
        //文件type与layout的对应关系
        //注意 新增FileType时必须同时增加对应的layout
        // 非文档文件与文档文件布局不一致
        for (type in FileTypeEnum.values()) {
            addItemType(type.value, R.layout.layout_document_simple_compact_list_item)
        }
        // Folders, special folders and group titles get their own layouts; IMAGE is registered
        // again with the generic layout.
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_simple_compact_list_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_simple_compact_list_item)
        // Office-style, Kingsoft-style and the A-prefixed types share the common item layout.
        addItemType(FileTypeEnum.DOC.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.XLS.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.PPT.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.KDOC.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.KXLS.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.KPPT.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.AFORM.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.AWBD.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.AMIND.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.AXLS.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.ADOC.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.APPT.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.ABLE.value, R.layout.layout_document_simple_compact_list_common_item)
        addItemType(FileTypeEnum.SPECIAL_FOLDER.value, R.layout.layout_document_simple_compact_list_special_folder_item)
        addItemType(FileTypeEnum.GROUP_TITLE.value, R.layout.layout_document_list_group_title_item)
    }

    private fun initViewHolders() {
        mFolderViewHolder = SimpleCompactListFolderViewHolder(mFinderPatternViewModel)
        mImageViewHolder = SimpleCompactListImageViewHolder(mFinderPatternViewModel)
        mUnknownViewHolder = SimpleCompactListUnknownViewHolder(mFinderPatternViewModel)
        mOfficeViewHolder = SimpleCompactListOfficeViewHolder(mFinderPatternViewModel)
        mKingsoftViewHolder = SimpleCompactListKingsoftViewHolder(mFinderPatternViewModel)
        mDingTalkViewHolder = SimpleCompactListDingTalkViewHolder(mFinderPatternViewModel)
        mSpecialFolderViewHolder = SimpleCompactListSpecialFolderViewHolder(mFinderPatternViewModel)
        mGroupTitleViewHolder = SimpleCompactListGroupTitleViewHolder(mFinderPatternViewModel)
        // When the flag is set, all eight delegates have the more-action entry turned off.
        // Delegates created later would not be covered by this block.
        if (disableFileMoreAction) {
            mFolderViewHolder?.allowFileMoreAction = false
            mImageViewHolder?.allowFileMoreAction = false
            mUnknownViewHolder?.allowFileMoreAction = false
            mOfficeViewHolder?.allowFileMoreAction = false
            mKingsoftViewHolder?.allowFileMoreAction = false
            mDingTalkViewHolder?.allowFileMoreAction = false
            mSpecialFolderViewHolder?.allowFileMoreAction = false
            mGroupTitleViewHolder?.allowFileMoreAction = false
        }
    }

    /**
     * Superclass binding runs even for a null item; the rest is skipped on null. The order is:
     * click targets for the row root and the selection area, then delegate binding, then the
     * more-action view, and finally highlighting.
     */
    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        super.convert(helper, documentItem)
        if (documentItem == null) {
            return
        }
        helper.addOnClickListener(R.id.root, R.id.ll_select)
        getViewHolderByItemViewType(helper)?.convert(helper, documentItem, this)
        handleFileMoreActionView(helper)
        handleHighLight(documentItem, helper)
    }

    /**
     * Only forwards to the same delegate the row was bound with; the superclass method is not
     * called.
     */
    public override fun onViewRecycled(helper: BaseViewHolder) {
        getViewHolderByItemViewType(helper)?.onViewRecycled(helper)
    }

    /**
     * Branches are tried top to bottom and the first match wins, so folder and image checks come
     * before the office, Kingsoft and DingTalk predicates. Any view type matched by none of them,
     * including a new enum value, falls to mUnknownViewHolder.
     */
    override fun getViewHolderByItemViewType(helper: BaseViewHolder): SimpleDocumentBaseViewHolder? {
        return when {
            helper.itemViewType == FileTypeEnum.FOLDER.value -> mFolderViewHolder
            helper.itemViewType == FileTypeEnum.IMAGE.value -> mImageViewHolder
            isOfficeItemViewType(helper) -> mOfficeViewHolder
            isKingsoftItemViewType(helper) -> mKingsoftViewHolder
            isDingTalkItemViewType(helper) -> mDingTalkViewHolder
            helper.itemViewType == FileTypeEnum.SPECIAL_FOLDER.value -> mSpecialFolderViewHolder
            helper.itemViewType == FileTypeEnum.GROUP_TITLE.value -> mGroupTitleViewHolder
            else -> mUnknownViewHolder
        }
    }

    /**
     * A null context leaves the preload count and image size unchanged; otherwise preloading is
     * capped at 12 items and the thumbnail size comes from the compact-list width and height
     * dimensions.
     */
    override fun setPreloadCountAndImageSize(context: Context?) {
        context?.let {
            mMaxPreloadCount = 12
            mImageWidth = it.resources.getDimension(R.dimen.document_compact_list_width).toInt()
            mImageHeight = it.resources.getDimension(R.dimen.document_compact_list_height).toInt()
        }
    }

    /**
     * Title width is the screen width in pixels minus four dimension values, each passed through
     * dpToPx. For example, on a 1080 px screen, with those values coming to 30, 120, 24 and 96 px,
     * the result is 1080 − 270 = 810. The first result is cached, so later calls ignore their
     * context.
     */
    fun getDocumentCompactListTextViewWidth(context: Context): Int {
        if (textViewWidth != null) {
            return textViewWidth!!
        }
        textViewWidth = context.getDefaultDisplayMetric().widthPixels -
                context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_width).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx() -
                context.getResourceValue(R.dimen.document_compact_list_file_more).dpToPx()
        return textViewWidth!!
    }
}
