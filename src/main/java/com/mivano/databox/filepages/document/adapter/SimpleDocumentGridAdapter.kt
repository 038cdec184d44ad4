/*
 * Shows document items in a grid by giving each file type a layout and a shared binder object,
 * then sending every bind and recycle call to the binder for the row's view type. Construction
 * registers the layouts, builds the binders from the inherited view model and installs a load-more
 * footer. convert lets the parent bind first, adds click targets, runs the type's binder, and then
 * applies the more-action and highlight handling. Recycling uses the same view-type lookup as
 * binding, so both paths reach the same binder for a row.
 */
package com.mivano.databox.filepages.document.adapter

import android.content.Context

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListGroupTitleViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleDocumentBaseViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridDingTalkViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridImageViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridKingsoftViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridOfficeViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridPdfViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridSpecialFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridUnknownViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleGridVideoViewHolder
import com.mivano.databox.filepages.document.adapter.loadmore.DocumentLoadMoreView

open class SimpleDocumentGridAdapter(viewModelStoreOwner: ViewModelStoreOwner) : SimpleDocumentAdapter(viewModelStoreOwner) {

    /**
     * One binder instance per file type serves every row of that type, so binders must keep no
     * per-row state between convert calls.
     */
    @JvmField var mFolderViewHolder: SimpleGridFolderViewHolder? = null
    @JvmField var mImageViewHolder: SimpleGridImageViewHolder? = null
    @JvmField var mVideoViewHolder: SimpleGridVideoViewHolder? = null
    @JvmField var mPdfViewHolder: SimpleGridPdfViewHolder? = null
    @JvmField var mOfficeViewHolder: SimpleGridOfficeViewHolder? = null
    @JvmField var mKingsoftViewHolder: SimpleGridKingsoftViewHolder? = null
    @JvmField var mDingTalkViewHolder: SimpleGridDingTalkViewHolder? = null
    @JvmField var mSpecialFolderViewHolder: SimpleGridSpecialFolderViewHolder? = null
    @JvmField var mUnknownViewHolder: SimpleGridUnknownViewHolder? = null
    @JvmField var mGroupTitleViewHolder: SimpleCompactListGroupTitleViewHolder? = null
    /**
     * The superclass constructor has already run here, so mFinderPatternViewModel and
     * disableFileMoreAction are available to initViewHolders.
     */
    init {
        settingLayout()
        initViewHolders()
        setLoadMoreView(DocumentLoadMoreView(this))
    }

    /**
     * Exact matches are tried first for folder, image, video and PDF; the rest go through the
     * inherited group predicates and then the special-folder and group-title values. Any type
     * matched by none of these, for example a value outside every group, falls through to
     * mUnknownViewHolder.
     */
    override fun getViewHolderByItemViewType(helper: BaseViewHolder): SimpleDocumentBaseViewHolder? {
        return when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                mFolderViewHolder
            }

            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder
            }

            FileTypeEnum.VIDEO.value -> {
                mVideoViewHolder
            }

            FileTypeEnum.ADOBE_PDF.value -> {
                mPdfViewHolder
            }

            else -> {
                // The Office check comes before the Kingsoft and DingTalk checks, so a view type
                // accepted by more than one predicate is bound as Office.
                if (isOfficeItemViewType(helper)) {
                    mOfficeViewHolder
                } else if (isKingsoftItemViewType(helper)) {
                    mKingsoftViewHolder
                } else if (isDingTalkItemViewType(helper)) {
                    mDingTalkViewHolder
                } else if (helper.itemViewType == FileTypeEnum.SPECIAL_FOLDER.value) {
                    mSpecialFolderViewHolder
                } else if (helper.itemViewType == FileTypeEnum.GROUP_TITLE.value) {
                    mGroupTitleViewHolder
                } else {
                    mUnknownViewHolder
                }
            }
        }
    }

    override fun setPreloadCountAndImageSize(context: Context?) {
        // With a null context the method returns early and leaves the previous preload count and
        // image size unchanged.
        context ?: return
        mMaxPreloadCount = 15
        // getDimension returns pixels as a Float, and toInt truncates it, so 120.6 becomes 120.
        mImageWidth = context.resources.getDimension(R.dimen.document_grid_width).toInt()
        mImageHeight = context.resources.getDimension(R.dimen.document_grid_height).toInt()
    }

    private fun settingLayout() {
        // Every enum value first gets the generic grid layout, so no view type is left without a
        // layout; the calls below must stay after this loop if their specific layouts are to take
        // the place of the default.
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.layout_document_simple_grid_item)
        }
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_simple_grid_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_simple_grid_item)
        addItemType(FileTypeEnum.VIDEO.value, R.layout.layout_document_simple_grid_item)
        addItemType(FileTypeEnum.ADOBE_PDF.value, R.layout.layout_document_simple_grid_pdf_item)

        // The Office, Kingsoft and other document families share one common layout, while their
        // binders still differ by group in getViewHolderByItemViewType.
        addItemType(FileTypeEnum.DOC.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.XLS.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.PPT.value, R.layout.layout_document_simple_grid_common_item)

        addItemType(FileTypeEnum.KDOC.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.KXLS.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.KPPT.value, R.layout.layout_document_simple_grid_common_item)

        addItemType(FileTypeEnum.AFORM.value, R.layout.layout_document_simple_grid_common_item)

        addItemType(FileTypeEnum.AWBD.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.AMIND.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.AXLS.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.ADOC.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.APPT.value, R.layout.layout_document_simple_grid_common_item)
        addItemType(FileTypeEnum.ABLE.value, R.layout.layout_document_simple_grid_common_item)

        addItemType(FileTypeEnum.SPECIAL_FOLDER.value, R.layout.layout_document_simple_grid_special_folder_item)
        // Group titles reuse the list group-title layout, matching the compact-list binder
        // assigned to them.
        addItemType(FileTypeEnum.GROUP_TITLE.value, R.layout.layout_document_list_group_title_item)
    }

    /**
     * Each binder receives the same mFinderPatternViewModel instance, so they all work against
     * shared state.
     */
    private fun initViewHolders() {
        mFolderViewHolder = SimpleGridFolderViewHolder(mFinderPatternViewModel)
        mImageViewHolder = SimpleGridImageViewHolder(mFinderPatternViewModel)
        mVideoViewHolder = SimpleGridVideoViewHolder(mFinderPatternViewModel)
        mPdfViewHolder = SimpleGridPdfViewHolder(mFinderPatternViewModel)
        mOfficeViewHolder = SimpleGridOfficeViewHolder(mFinderPatternViewModel)
        mKingsoftViewHolder = SimpleGridKingsoftViewHolder(mFinderPatternViewModel)
        mDingTalkViewHolder = SimpleGridDingTalkViewHolder(mFinderPatternViewModel)
        mUnknownViewHolder = SimpleGridUnknownViewHolder(mFinderPatternViewModel)
        mSpecialFolderViewHolder = SimpleGridSpecialFolderViewHolder(mFinderPatternViewModel)
        mGroupTitleViewHolder = SimpleCompactListGroupTitleViewHolder(mFinderPatternViewModel)
        // disableFileMoreAction is read only once, at construction; changing it later does not
        // update binders that already exist.
        if (disableFileMoreAction) {
            mFolderViewHolder?.allowFileMoreAction = false
            mImageViewHolder?.allowFileMoreAction = false
            mVideoViewHolder?.allowFileMoreAction = false
            mPdfViewHolder?.allowFileMoreAction = false
            mOfficeViewHolder?.allowFileMoreAction = false
            mKingsoftViewHolder?.allowFileMoreAction = false
            mDingTalkViewHolder?.allowFileMoreAction = false
            mUnknownViewHolder?.allowFileMoreAction = false
            mSpecialFolderViewHolder?.allowFileMoreAction = false
            mGroupTitleViewHolder?.allowFileMoreAction = false
        }
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        super.convert(helper, documentItem)
        // The parent's convert runs before this null check, so it still receives a null item.
        documentItem ?: return
        // Taps on the whole row and on the selection area are registered as child clicks for the
        // adapter's click listener.
        helper.addOnClickListener(R.id.root, R.id.ll_select)
        getViewHolderByItemViewType(helper)?.convert(helper, documentItem, this)
        // More-action and highlight handling run after the binder, so they apply on top of
        // whatever the binder set on the row.
        handleFileMoreActionView(helper)
        handleHighLight(documentItem, helper)
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        // The binder is chosen with the same lookup that convert used, so each row's cleanup goes
        // to the binder that bound it.
        getViewHolderByItemViewType(helper)?.onViewRecycled(helper)
    }
}
