/*
 * List variant of the document adapter. It gives every file type value a list layout, sends
 * binding and recycling by view type to four binders that share the base view model, and after
 * each bind reports an item exposure to the analytics tracker. PDFs have no dedicated binder here,
 * so they fall to the default one along with other types. Exposure reporting stays off until the
 * caller sets both trackPageName and trackPageId.
 */
package com.mivano.databox.biz.document.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.recycleview.adapter.loadmore.TrickLoadMoreView;

import unnamed.AnalyticsTracker;
import unnamed.AnalyticsUtil;
import unnamed.FileData;
import unnamed.FolderListBinder;
import unnamed.ImageListBinder;
import unnamed.OfficeListBinder;
import unnamed.OtherListBinder;

public class DocumentListAdapter extends BaseDocumentAdapter {
    /**
     * Page name and id attached to exposure events. Both must be non-empty for any event to be
     * sent.
     */
    public String trackPageName = null;
    public String trackPageId = null;

    public DocumentListAdapter(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        super(viewModelStoreOwner);
        // Registers the generic list layout for all types. The folder and office calls that follow
        // give those types their own layouts.
        for (FileTypeEnum fileTypeEnum : FileTypeEnum.values()) {
            addItemType(fileTypeEnum.getValue(), R.layout.layout_document_list_item);
        }
        addItemType(FileTypeEnum.FOLDER.getValue(), R.layout.layout_document_list_folder_item);
        addItemType(FileTypeEnum.IMAGE.getValue(), R.layout.layout_document_list_item);
        addItemType(FileTypeEnum.DOC.getValue(), R.layout.layout_document_list_office_item);
        addItemType(FileTypeEnum.XLS.getValue(), R.layout.layout_document_list_office_item);
        addItemType(FileTypeEnum.PPT.getValue(), R.layout.layout_document_list_office_item);

        // Needs the viewModel that the super constructor has already set.
        initDelegates();
        setLoadMoreView(new TrickLoadMoreView<>(this));
    }

    private FolderListBinder folderDelegate;
    private ImageListBinder imageDelegate;
    private OfficeListBinder officeDelegate;
    private OtherListBinder defaultDelegate;

    private void initDelegates() {
        folderDelegate = new FolderListBinder(viewModel);
        imageDelegate = new ImageListBinder(viewModel);
        defaultDelegate = new OtherListBinder(viewModel);
        officeDelegate = new OfficeListBinder(viewModel);
    }

    private void trackItemView(View convertView, FileData item) {
        if (convertView == null) {
            return;
        }
        // Returns quietly when the tracking fields are unset, so an adapter without tracking info
        // still binds normally.
        if (TextUtils.isEmpty(this.trackPageName)  || TextUtils.isEmpty(this.trackPageId)) {
            return;
        }
        if (item == null || item.getFileObject() == null) {
            return;
        }
        // The event carries the row view, the page name and id, the file id, and arguments built
        // from the FileObject.
        AnalyticsTracker.trackItemExposure(convertView, this.trackPageName, this.trackPageId ,item.getFileId(), AnalyticsUtil.buildArgs(item.getFileObject()));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileData item) {
        // The base convert first adds the more-button click and tags the row with its FileObject.
        super.convert(helper, item);

        if (helper.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
            folderDelegate.bind(helper, item, selectMode);
        } else if (helper.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
            imageDelegate.bind(helper, item, selectMode);
        } else if (helper.getItemViewType() == FileTypeEnum.DOC.getValue() || helper.getItemViewType() == FileTypeEnum.XLS.getValue()
                       || helper.getItemViewType() == FileTypeEnum.PPT.getValue()) {
            officeDelegate.bind(helper, item, selectMode);
        } else {
            defaultDelegate.bind(helper, item, selectMode);
        }
        // Runs after the binder, so the exposure is tied to the row as just bound. A null item or
        // null FileObject sends nothing.
        this.trackItemView(helper.itemView, item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Uses the same type chain as convert, so each holder is released by the binder that
        // filled it. PDF rows go to the default binder in both methods.
        if (holder.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
            folderDelegate.unbind(holder);
        } else if (holder.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
            imageDelegate.unbind(holder);
        } else if (holder.getItemViewType() == FileTypeEnum.DOC.getValue() || holder.getItemViewType() == FileTypeEnum.XLS.getValue()
                       || holder.getItemViewType() == FileTypeEnum.PPT.getValue()) {
            officeDelegate.unbind(holder);
        } else {
            defaultDelegate.unbind(holder);
        }
    }
}
