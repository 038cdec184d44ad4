/*
 * Grid adapter for document items that picks a layout and a bind delegate from each row's
 * FileTypeEnum view type. The constructor registers layouts and builds one delegate per group of
 * types, each holding the shared FinderPatternViewModel. It then adds the load-more view and an
 * empty footer for bottom spacing. convert and onViewRecycled route by the same type groups, and
 * any unmatched type goes to the unknown delegate. setTargetScrollFileId stores a file id and a
 * highlight flag that convert reads to color the matching row, and, as in the base class, each
 * method defers to surgeon$dispatch when InstrumentAPI accepts its id.
 */
package com.mivano.databox.filepages.document.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.adapter.holder.GridDingTalkViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridFolderViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridImageViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridKingsoftViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridOfficeViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridPdfViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridSpecialFolderViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridUnknownViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.GridVideoViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListGroupTitleViewHolder;
import com.mivano.databox.filepages.document.adapter.loadmore.DocumentLoadMoreView;
import com.mivano.databox.library.util.DeviceUtilKt;

public class DocumentGridAdapter extends BaseDocumentAdapter {
    private static transient ISurgeon $surgeonFlag;

    /**
     * One delegate instance serves every row of its group, so per-row state has to live in the
     * BaseViewHolder, not in these objects.
     */
    public GridFolderViewHolder mFolderViewHolder;
    public GridImageViewHolder mImageViewHolder;
    public GridVideoViewHolder mVideoViewHolder;
    public GridUnknownViewHolder mUnknownViewHolder;
    public GridPdfViewHolder mPdfViewHolder;
    public GridOfficeViewHolder mOfficeViewHolder;
    public GridKingsoftViewHolder mKingsoftViewHolder;
    public GridDingTalkViewHolder mDingTalkViewHolder;
    public GridSpecialFolderViewHolder mSpecialFolderViewHolder;
    public ListGroupTitleViewHolder mGroupTitleViewHolder;

    /**
     * Starts as an empty string, not null, because convert calls equals on it for every bound row.
     */
    public String mTargetScrollFileId = "";
    /**
     * Selects which of the two background rules in convert applies to the target row and the
     * others.
     */
    public boolean mIsHighLight = false;

    public DocumentGridAdapter(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        super(viewModelStoreOwner);

        // Pairs every FileTypeEnum value with the generic grid item layout, so each type has a
        // layout before the type-specific calls below.
        for (FileTypeEnum fileTypeEnum : FileTypeEnum.values()) {
            addItemType(fileTypeEnum.getValue(), R.layout.layout_document_grid_item);
        }
        // Folders, PDFs, special folders and group titles get their own layouts, images and videos
        // keep the generic grid item, and the document types share the common item layout.
        addItemType(FileTypeEnum.FOLDER.getValue(), R.layout.layout_document_grid_folder_item);
        addItemType(FileTypeEnum.IMAGE.getValue(), R.layout.layout_document_grid_item);
        addItemType(FileTypeEnum.VIDEO.getValue(), R.layout.layout_document_grid_item);
        addItemType(FileTypeEnum.ADOBE_PDF.getValue(), R.layout.layout_document_grid_pdf_item);
        addItemType(FileTypeEnum.DOC.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.XLS.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.PPT.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.KDOC.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.KXLS.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.KPPT.getValue(), R.layout.layout_document_grid_common_item);
        // 钉钉文档
        addItemType(FileTypeEnum.AFORM.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.AWBD.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.AMIND.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.AXLS.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.ADOC.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.APPT.getValue(), R.layout.layout_document_grid_common_item);
        addItemType(FileTypeEnum.ABLE.getValue(), R.layout.layout_document_grid_common_item);

        // 特殊目录
        addItemType(FileTypeEnum.SPECIAL_FOLDER.getValue(), R.layout.layout_document_grid_special_folder_item);
        // Group titles reuse the list page's title item inside the grid.
        addItemType(FileTypeEnum.GROUP_TITLE.getValue(), R.layout.layout_document_list_group_title_item);

        // Delegates must exist before any binding, because convert and onViewRecycled call them
        // without null checks.
        initViewHolders();
        setLoadMoreView(new DocumentLoadMoreView<>(this));
        View footerView = new View(ContextUtils.getContext());
        // The height is 78 dp in px, e.g. 234 px at density 3, and leaves
        // space after the last row.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtilKt.dp2px(ContextUtils.getContext(), DEFAULT_ITEM_BOTTOM_SPACE)));
        // The footer is set after the load-more view, and its height comes from
        // DEFAULT_ITEM_BOTTOM_SPACE in the base class.
        setFooterView(footerView);
    }

    private void initViewHolders() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "803468301")) {
            surgeon.surgeon$dispatch("803468301", new Object[]{this});
            return;
        }
        // Every delegate receives the same view model from the base class, so all of them share
        // its state.
        mFolderViewHolder = new GridFolderViewHolder(mFinderPatternViewModel);
        mImageViewHolder = new GridImageViewHolder(mFinderPatternViewModel);
        mVideoViewHolder = new GridVideoViewHolder(mFinderPatternViewModel);
        mPdfViewHolder = new GridPdfViewHolder(mFinderPatternViewModel);
        mOfficeViewHolder = new GridOfficeViewHolder(mFinderPatternViewModel);
        mKingsoftViewHolder = new GridKingsoftViewHolder(mFinderPatternViewModel);
        mDingTalkViewHolder = new GridDingTalkViewHolder(mFinderPatternViewModel);
        mUnknownViewHolder = new GridUnknownViewHolder(mFinderPatternViewModel);
        mSpecialFolderViewHolder = new GridSpecialFolderViewHolder(mFinderPatternViewModel);
        mGroupTitleViewHolder = new ListGroupTitleViewHolder(mFinderPatternViewModel);
    }

    @Override
    public void setTargetScrollFileId(String fileId, boolean isHighLight) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1755829950")) {
            // The values are only stored, so rows already on screen keep their background until
            // convert runs for them again.
            mTargetScrollFileId = fileId;
            mIsHighLight = isHighLight;
        } else {
            surgeon.surgeon$dispatch("-1755829950", new Object[]{this, fileId, isHighLight});
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DocumentItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1182305221")) {
            // The base binding first attaches the click listeners and file tag, and then the
            // type's delegate fills the row.
            super.convert(helper, item);

            // This branch order matches onViewRecycled, so a type added to one chain needs the
            // same branch in the other.
            if (helper.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
                mFolderViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
                mImageViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.VIDEO.getValue()) {
                mVideoViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.ADOBE_PDF.getValue()) {
                mPdfViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.DOC.getValue()
                    || helper.getItemViewType() == FileTypeEnum.XLS.getValue()
                    || helper.getItemViewType() == FileTypeEnum.PPT.getValue()) {
                // DOC, XLS and PPT share one delegate, matching the common layout they were
                // registered with.
                mOfficeViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.KDOC.getValue()
                    || helper.getItemViewType() == FileTypeEnum.KXLS.getValue()
                    || helper.getItemViewType() == FileTypeEnum.KPPT.getValue()) {
                // The three K-prefixed document types share a separate delegate, although their
                // layout is the same common item.
                mKingsoftViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.AFORM.getValue()
                    || helper.getItemViewType() == FileTypeEnum.AWBD.getValue()
                    || helper.getItemViewType() == FileTypeEnum.AMIND.getValue()
                    || helper.getItemViewType() == FileTypeEnum.AXLS.getValue()
                    || helper.getItemViewType() == FileTypeEnum.ADOC.getValue()
                    || helper.getItemViewType() == FileTypeEnum.APPT.getValue()
                    || helper.getItemViewType() == FileTypeEnum.ABLE.getValue()) {
                // The seven A-prefixed types all go to one delegate.
                mDingTalkViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.SPECIAL_FOLDER.getValue()) {
                mSpecialFolderViewHolder.convert(helper, item, this);
            }
            else if (helper.getItemViewType() == FileTypeEnum.GROUP_TITLE.getValue()) {
                mGroupTitleViewHolder.convert(helper, item, this);
            }
            else {
                // Any view type not listed here, including those registered only by the
                // constructor's loop, is bound by the unknown delegate.
                mUnknownViewHolder.convert(helper, item, this);
            }

            // With highlighting on, the target row gets the quaternary theme color and every other
            // bound row is reset to the primary background, which clears a tint left on a recycled
            // view.
            if (mIsHighLight) {
                if (mTargetScrollFileId.equals(item.getFileObject().getFileId())) {
                    helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.ui_theme_quarternary));
                }
                else {
                    helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.ui_background_primary));
                }
            }
            else {
                // With highlighting off, only the target row is set to the primary background, and
                // other rows keep whatever background they already had.
                if (mTargetScrollFileId.equals(item.getFileObject().getFileId())) {
                    helper.setBackgroundColor(R.id.item_layout, mContext.getResources().getColor(R.color.ui_background_primary));
                }
            }
        } else {
            surgeon.surgeon$dispatch("-1182305221", new Object[]{this, helper, item});
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-792164302")) {
            // Uses the same type groups as convert, so the delegate that bound a row also handles
            // its recycling.
            if (holder.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
                mFolderViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
                mImageViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.VIDEO.getValue()) {
                mVideoViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.ADOBE_PDF.getValue()) {
                mPdfViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.DOC.getValue()
                    || holder.getItemViewType() == FileTypeEnum.XLS.getValue()
                    || holder.getItemViewType() == FileTypeEnum.PPT.getValue()) {
                mOfficeViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.KDOC.getValue()
                    || holder.getItemViewType() == FileTypeEnum.KXLS.getValue()
                    || holder.getItemViewType() == FileTypeEnum.KPPT.getValue()) {
                mKingsoftViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.AFORM.getValue()
                    || holder.getItemViewType() == FileTypeEnum.AWBD.getValue()
                    || holder.getItemViewType() == FileTypeEnum.AMIND.getValue()
                    || holder.getItemViewType() == FileTypeEnum.AXLS.getValue()
                    || holder.getItemViewType() == FileTypeEnum.ADOC.getValue()
                    || holder.getItemViewType() == FileTypeEnum.APPT.getValue()
                    || holder.getItemViewType() == FileTypeEnum.ABLE.getValue()) {
                mDingTalkViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.SPECIAL_FOLDER.getValue()) {
                mSpecialFolderViewHolder.onViewRecycled(holder);
            }
            else if (holder.getItemViewType() == FileTypeEnum.GROUP_TITLE.getValue()) {
                mGroupTitleViewHolder.onViewRecycled(holder);
            }
            else {
                // Types with no branch of their own are recycled by the unknown delegate, as they
                // are bound by it in convert.
                mUnknownViewHolder.onViewRecycled(holder);
            }
        } else {
            surgeon.surgeon$dispatch("-792164302", new Object[]{this, holder});
        }
    }

    /**
     * Number of rows to preload ahead, applied through mMaxPreloadCount.
     */
    private static final int MAX_PRELOAD_COUNT = 15;

    @Override
    public void setPreloadCountAndImageSize(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1492272182")) {
            // A null context leaves the count and sizes at their current values, 0 by default, and
            // the getters then return those.
            if (context != null) {
                mMaxPreloadCount = MAX_PRELOAD_COUNT;
                // getDimension returns pixels as a float, and the int cast drops the fraction, so
                // 112.5 becomes 112.
                mImageWidth = (int) context.getResources().getDimension(R.dimen.document_grid_width);
                mImageHeight = (int) context.getResources().getDimension(R.dimen.document_grid_height);
            }
        } else {
            surgeon.surgeon$dispatch("1492272182", new Object[]{this, context});
        }
    }

    @Override
    public long getItemId(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-902640676")) {
            // Uses the position itself as the id instead of the base class's FileObject hash, so
            // an item's id changes when it moves to another position.
            return position;
        } else {
            return (Long) surgeon.surgeon$dispatch("-902640676", new Object[]{this, position});
        }

    }
}
