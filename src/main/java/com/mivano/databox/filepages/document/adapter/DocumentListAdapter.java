/*
 * Binds document rows for a list-style adapter. Each file type gets a row layout, and every bind
 * or recycle is routed by view type to one shared holder per row category; unmatched types go to
 * ListUnknownViewHolder. After the holder fills the row, convert applies the target-file
 * background, can suppress the file more action, and registers the row for exposure tracking. The
 * constructor sets the order: layouts, then holders, then the load-more view and a blank footer.
 * Each method first asks InstrumentAPI whether $surgeonFlag handles its key; if it does, the call
 * goes to surgeon$dispatch with the receiver and arguments, and the body is skipped.
 */
package com.mivano.databox.filepages.document.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filecore.spm.FileSpmHelperKt;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.adapter.holder.ListDingTalkViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListFolderViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListGroupTitleViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListImageViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListKingsoftViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListOfficeViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListSpecialFolderViewHolder;
import com.mivano.databox.filepages.document.adapter.holder.ListUnknownViewHolder;
import com.mivano.databox.filepages.document.adapter.loadmore.DocumentLoadMoreView;
import com.mivano.databox.library.util.DeviceUtilKt;

public class DocumentListAdapter extends BaseDocumentAdapter {
    /**
     * Shared by every instance. Each method reads it once and checks it with InstrumentAPI.support
     * before choosing between its own body and surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * One holder object per row category, created in initViewHolders and reused for every row of
     * that category. Per-row state travels in the BaseViewHolder passed to convert and
     * onViewRecycled.
     */
    public ListDingTalkViewHolder mDingTalkViewHolder;
    public ListFolderViewHolder mFolderViewHolder;
    public ListGroupTitleViewHolder mGroupTitleViewHolder;
    public ListImageViewHolder mImageViewHolder;
    public ListKingsoftViewHolder mKingsoftViewHolder;
    public ListOfficeViewHolder mOfficeViewHolder;
    public ListSpecialFolderViewHolder mSpecialFolderViewHolder;
    public ListUnknownViewHolder mUnknownViewHolder;
    /**
     * Page name and exposure key for exposure tracking. Both start null, and spmExposureEvent
     * registers nothing until a caller sets both to non-empty strings.
     */
    public String mSpmPageName;
    public String mSpmExposure;
    /**
     * File id of the row to mark, set through setTargetScrollFileId. Convert compares it with each
     * bound row's file id and may reset it to an empty string.
     */
    public String mTargetScrollFileId;
    public boolean mIsHighLight;
    /**
     * Fixed at construction. When true, every holder is told not to allow the more action, and
     * convert also passes false for dt_file_more on each bind.
     */
    public final boolean disableFileMoreAction;

    /**
     * Same as the two-argument constructor, with the more action left enabled.
     */
    public DocumentListAdapter(@NonNull ViewModelStoreOwner owner) {
        this(owner, false);
    }

    public DocumentListAdapter(@NonNull ViewModelStoreOwner owner, boolean disableFileMoreAction) {
        super(owner);
        this.mSpmPageName = null;
        this.mSpmExposure = null;
        this.mTargetScrollFileId = "";
        this.mIsHighLight = false;
        this.disableFileMoreAction = disableFileMoreAction;
        // Layouts are registered and holders built here, before the load-more view and footer are
        // attached. The holders take mFinderPatternViewModel as it stands after super(owner).
        settingLayout();
        initViewHolders();
        setLoadMoreView(new DocumentLoadMoreView<>(this));
        Context context = ContextUtils.getContext();
        View footerView = new View(context);
        // Blank footer, full width and 78dp tall, so the last row can scroll clear of the
        // bottom edge.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtilKt.dp2px(context, 78.0f)));
        setFooterView(footerView);
    }

    public void settingLayout() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "383042637")) {
            // Every enum value first gets the generic item layout, so any type not named below
            // still has a layout. The explicit calls that follow register the folder, common,
            // special-folder and group-title layouts for their types; IMAGE is given the same
            // generic layout again.
            for (FileTypeEnum fileTypeEnum : FileTypeEnum.values()) {
                addItemType(fileTypeEnum.getValue(), R.layout.layout_document_list_item);
            }
            addItemType(FileTypeEnum.FOLDER.getValue(), R.layout.layout_document_list_folder_item);
            addItemType(FileTypeEnum.IMAGE.getValue(), R.layout.layout_document_list_item);
            addItemType(FileTypeEnum.DOC.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.XLS.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.PPT.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.KDOC.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.KXLS.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.KPPT.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.AFORM.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.AWBD.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.AMIND.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.AXLS.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.ADOC.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.APPT.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.ABLE.getValue(), R.layout.layout_document_list_common_item);
            addItemType(FileTypeEnum.SPECIAL_FOLDER.getValue(), R.layout.layout_document_list_special_folder_item);
            addItemType(FileTypeEnum.GROUP_TITLE.getValue(), R.layout.layout_document_list_group_title_item);
            return;
        }
        // Reached only when $surgeonFlag handles this key; the layouts above are not registered on
        // this path.
        iSurgeon.surgeon$dispatch("383042637", new Object[]{this});
    }

    public void initViewHolders() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "1015887797")) {
            // Each holder receives the same mFinderPatternViewModel, so all row categories share
            // one view model.
            this.mFolderViewHolder = new ListFolderViewHolder(this.mFinderPatternViewModel);
            this.mImageViewHolder = new ListImageViewHolder(this.mFinderPatternViewModel);
            this.mUnknownViewHolder = new ListUnknownViewHolder(this.mFinderPatternViewModel);
            this.mOfficeViewHolder = new ListOfficeViewHolder(this.mFinderPatternViewModel);
            this.mKingsoftViewHolder = new ListKingsoftViewHolder(this.mFinderPatternViewModel);
            this.mDingTalkViewHolder = new ListDingTalkViewHolder(this.mFinderPatternViewModel);
            this.mSpecialFolderViewHolder = new ListSpecialFolderViewHolder(this.mFinderPatternViewModel);
            this.mGroupTitleViewHolder = new ListGroupTitleViewHolder(this.mFinderPatternViewModel);
            // When the flag is false, the holders keep whatever allow-more setting they were built
            // with.
            if (this.disableFileMoreAction) {
                this.mFolderViewHolder.setAllowFileMoreAction(false);
                this.mImageViewHolder.setAllowFileMoreAction(false);
                this.mUnknownViewHolder.setAllowFileMoreAction(false);
                this.mOfficeViewHolder.setAllowFileMoreAction(false);
                this.mKingsoftViewHolder.setAllowFileMoreAction(false);
                this.mDingTalkViewHolder.setAllowFileMoreAction(false);
                this.mSpecialFolderViewHolder.setAllowFileMoreAction(false);
                this.mGroupTitleViewHolder.setAllowFileMoreAction(false);
                return;
            }
            return;
        }
        iSurgeon.surgeon$dispatch("1015887797", new Object[]{this});
    }

    @Override
    public void setTargetScrollFileId(String targetScrollFileId, boolean isHighLight) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "36623002")) {
            // Only stores the values; the background change happens when convert next binds the
            // matching row.
            this.mTargetScrollFileId = targetScrollFileId;
            this.mIsHighLight = isHighLight;
            return;
        }
        iSurgeon.surgeon$dispatch("36623002", new Object[]{this, targetScrollFileId, Boolean.valueOf(isHighLight)});
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DocumentItem item) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "526026723")) {
            // The base class binds first, then the category holder fills in the row.
            super.convert(holder, item);
            // Routing by view type: FOLDER, IMAGE, the DOC/XLS/PPT group, the KDOC/KXLS/KPPT
            // group, the seven A-prefixed types, SPECIAL_FOLDER and GROUP_TITLE each go to their
            // own holder. Any other view type falls to mUnknownViewHolder.
            if (holder.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
                this.mFolderViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
                this.mImageViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.DOC.getValue() || holder.getItemViewType() == FileTypeEnum.XLS.getValue() || holder.getItemViewType() == FileTypeEnum.PPT.getValue()) {
                this.mOfficeViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.KDOC.getValue() || holder.getItemViewType() == FileTypeEnum.KXLS.getValue() || holder.getItemViewType() == FileTypeEnum.KPPT.getValue()) {
                this.mKingsoftViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.AFORM.getValue() || holder.getItemViewType() == FileTypeEnum.AWBD.getValue() || holder.getItemViewType() == FileTypeEnum.AMIND.getValue() || holder.getItemViewType() == FileTypeEnum.AXLS.getValue() || holder.getItemViewType() == FileTypeEnum.ADOC.getValue() || holder.getItemViewType() == FileTypeEnum.APPT.getValue() || holder.getItemViewType() == FileTypeEnum.ABLE.getValue()) {
                this.mDingTalkViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.SPECIAL_FOLDER.getValue()) {
                this.mSpecialFolderViewHolder.convert(holder, item, this);
            } else if (holder.getItemViewType() == FileTypeEnum.GROUP_TITLE.getValue()) {
                this.mGroupTitleViewHolder.convert(holder, item, this);
            } else {
                this.mUnknownViewHolder.convert(holder, item, this);
            }
            // In highlight mode every bound row gets a background, not only the target, so a
            // recycled view that showed the highlight is repainted. Example: after
            // setTargetScrollFileId("f1", true), the row for f1 gets ui_theme_quarternary and the
            // row for f2 gets ui_background_primary.
            if (this.mIsHighLight) {
                if (this.mTargetScrollFileId.equals(item.getFileObject().getFileId())) {
                    holder.setBackgroundColor(R.id.item_layout, this.mContext.getResources().getColor(R.color.ui_theme_quarternary));
                } else {
                    holder.setBackgroundColor(R.id.item_layout, this.mContext.getResources().getColor(R.color.ui_background_primary));
                }
            } else if (this.mTargetScrollFileId.equals(item.getFileObject().getFileId())) {
                // Outside highlight mode, the target row is repainted with the primary background
                // once, then the id is cleared so later binds skip this branch. Example: after
                // setTargetScrollFileId("f1", false), the first bind of f1 resets its colour and
                // empties mTargetScrollFileId.
                holder.setBackgroundColor(R.id.item_layout, this.mContext.getResources().getColor(R.color.ui_background_primary));
                this.mTargetScrollFileId = "";
            }
            // Applied on every bind, on top of the setAllowFileMoreAction(false) calls made on the
            // holders in initViewHolders.
            if (this.disableFileMoreAction) {
                holder.setGone(R.id.dt_file_more, false);
            }
            // Runs for every bound row, after the background work.
            spmExposureEvent(holder.itemView, item);
            return;
        }
        iSurgeon.surgeon$dispatch("526026723", new Object[]{this, holder, item});
    }

    public final void spmExposureEvent(View view, DocumentItem item) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "403730149")) {
            // TextUtils.isEmpty treats null as empty, so the null defaults of the two SPM fields
            // block registration. The row's file id and the extras built from its file object go
            // with the view.
            if (view != null && !TextUtils.isEmpty(this.mSpmPageName) && !TextUtils.isEmpty(this.mSpmExposure) && item != null && item.getFileObject() != null) {
                SpmUtil.setAutoExposureView(view, this.mSpmPageName, this.mSpmExposure, item.getFileId(), FileSpmHelperKt.buildExtras(item.getFileObject()));
            }
        } else {
            iSurgeon.surgeon$dispatch("403730149", new Object[]{this, view, item});
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "-44677238")) {
            // Same routing as convert, so each recycled row reaches the holder category that
            // matches its view type.
            if (holder.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
                this.mFolderViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
                this.mImageViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.DOC.getValue() || holder.getItemViewType() == FileTypeEnum.XLS.getValue() || holder.getItemViewType() == FileTypeEnum.PPT.getValue()) {
                this.mOfficeViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.KDOC.getValue() || holder.getItemViewType() == FileTypeEnum.KXLS.getValue() || holder.getItemViewType() == FileTypeEnum.KPPT.getValue()) {
                this.mKingsoftViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.AFORM.getValue() || holder.getItemViewType() == FileTypeEnum.AWBD.getValue() || holder.getItemViewType() == FileTypeEnum.AMIND.getValue() || holder.getItemViewType() == FileTypeEnum.AXLS.getValue() || holder.getItemViewType() == FileTypeEnum.ADOC.getValue() || holder.getItemViewType() == FileTypeEnum.APPT.getValue() || holder.getItemViewType() == FileTypeEnum.ABLE.getValue()) {
                this.mDingTalkViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.SPECIAL_FOLDER.getValue()) {
                this.mSpecialFolderViewHolder.onViewRecycled(holder);
            } else if (holder.getItemViewType() == FileTypeEnum.GROUP_TITLE.getValue()) {
                this.mGroupTitleViewHolder.onViewRecycled(holder);
            } else {
                this.mUnknownViewHolder.onViewRecycled(holder);
            }
        } else {
            iSurgeon.surgeon$dispatch("-44677238", new Object[]{this, holder});
        }
    }

    @Override
    public void setPreloadCountAndImageSize(Context context) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (!InstrumentAPI.support(iSurgeon, "-1357010546")) {
            // A null context leaves the preload count and image size as they were.
            if (context != null) {
                this.mMaxPreloadCount = 12;
                // getDimension returns pixels as a float, and the int cast drops the fraction, so
                // 40.75 becomes 40.
                this.mImageWidth = (int) context.getResources().getDimension(R.dimen.document_list_width);
                this.mImageHeight = (int) context.getResources().getDimension(R.dimen.document_list_height);
                return;
            }
            return;
        }
        iSurgeon.surgeon$dispatch("-1357010546", new Object[]{this, context});
    }
}
