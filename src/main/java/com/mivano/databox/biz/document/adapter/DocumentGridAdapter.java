/*
 * Grid variant of the document adapter. It gives every file type value a layout, then sends each
 * bind and recycle call, by view type, to one of five binders built on the shared view model.
 * Folders, images, PDFs and the three office types each have their own binder, and all other types
 * go to the default binder. A load-more footer is set once the binders exist.
 */
package com.mivano.databox.biz.document.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.recycleview.adapter.loadmore.TrickLoadMoreView;

import unnamed.FileData;
import unnamed.FolderGridBinder;
import unnamed.ImageGridBinder;
import unnamed.OfficeGridBinder;
import unnamed.OtherGridBinder;
import unnamed.PdfGridBinder;

public class DocumentGridAdapter extends BaseDocumentAdapter {

    public DocumentGridAdapter(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        super(viewModelStoreOwner);

        // First registers the generic grid layout for every type, so types without a dedicated
        // entry still have a layout. The calls after it register their own layouts for folder, PDF
        // and office types, and the IMAGE call registers the generic one again.
        for (FileTypeEnum fileTypeEnum : FileTypeEnum.values()) {
            addItemType(fileTypeEnum.getValue(), R.layout.layout_document_grid_item);
        }

        addItemType(FileTypeEnum.FOLDER.getValue(), R.layout.layout_document_grid_folder_item);
        addItemType(FileTypeEnum.IMAGE.getValue(), R.layout.layout_document_grid_item);
        addItemType(FileTypeEnum.ADOBE_PDF.getValue(), R.layout.layout_document_grid_pdf_item);
        addItemType(FileTypeEnum.DOC.getValue(), R.layout.layout_document_grid_office_item);
        addItemType(FileTypeEnum.XLS.getValue(), R.layout.layout_document_grid_office_item);
        addItemType(FileTypeEnum.PPT.getValue(), R.layout.layout_document_grid_office_item);

        // The binders take the view model that the super constructor has already set, so this call
        // must come after super.
        initDelegates();
        setLoadMoreView(new TrickLoadMoreView<>(this));
    }

    private FolderGridBinder folderDelegate;
    private ImageGridBinder imageDelegate;
    private PdfGridBinder pdfDelegate;
    private OfficeGridBinder officeDelegate;
    private OtherGridBinder defaultDelegate;
    private void initDelegates() {
        folderDelegate = new FolderGridBinder(viewModel);
        imageDelegate = new ImageGridBinder(viewModel);
        pdfDelegate = new PdfGridBinder(viewModel);
        officeDelegate = new OfficeGridBinder(viewModel);
        defaultDelegate = new OtherGridBinder(viewModel);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileData item) {
        // The base call adds the more-button click and the view tag before a binder fills the row.
        super.convert(helper, item);
        // This chain must match the one in onViewRecycled, so that a holder is unbound by the same
        // binder that bound it. Example: a DOC, XLS or PPT row goes to officeDelegate in both
        // methods, and any type not listed goes to defaultDelegate.
        if (helper.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
            folderDelegate.bind(helper, item, selectMode);
        } else if (helper.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
            imageDelegate.bind(helper, item, selectMode);
        } else if (helper.getItemViewType() == FileTypeEnum.ADOBE_PDF.getValue()) {
            pdfDelegate.bind(helper, item, selectMode);
        } else if (helper.getItemViewType() == FileTypeEnum.DOC.getValue() || helper.getItemViewType() == FileTypeEnum.XLS.getValue()
                        || helper.getItemViewType() == FileTypeEnum.PPT.getValue()) {
            officeDelegate.bind(helper, item, selectMode);
        } else {
            defaultDelegate.bind(helper, item, selectMode);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Lets the binder that filled this row release what it attached. The choice uses the
        // holder's view type, as in convert.
        if (holder.getItemViewType() == FileTypeEnum.FOLDER.getValue()) {
            folderDelegate.unbind(holder);
        } else if (holder.getItemViewType() == FileTypeEnum.IMAGE.getValue()) {
            imageDelegate.unbind(holder);
        } else if (holder.getItemViewType() == FileTypeEnum.ADOBE_PDF.getValue()) {
            pdfDelegate.unbind(holder);
        } else if (holder.getItemViewType() == FileTypeEnum.DOC.getValue() || holder.getItemViewType() == FileTypeEnum.XLS.getValue()
                || holder.getItemViewType() == FileTypeEnum.PPT.getValue()) {
            officeDelegate.unbind(holder);
        } else {
            defaultDelegate.unbind(holder);
        }
    }

    @Override
    public long getItemId(int position) {
        // Replaces the base class's hash-based id with the adapter position.
        return position;
    }
}
