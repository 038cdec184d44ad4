/*
 * Base RecyclerView multi-type adapter for file rows. It holds a list of FileData, a select-mode
 * flag that subclasses pass on to their binders, and a view model taken from the owner given at
 * construction. Item lookups go by file id through findPosition. refreshItem and removeItem add
 * the header count to that data index before notifying, because adapter positions include header
 * rows.
 */
package com.mivano.databox.biz.document.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.mivano.databox.R;
import com.mivano.databox.biz.document.manager.FinderPatternViewModel;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter;
import com.mivano.common.recycleview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileData;

public class BaseDocumentAdapter extends BaseMultiItemQuickAdapter<FileData, BaseViewHolder> {
    public boolean selectMode = false;
    @NonNull
    public final FinderPatternViewModel viewModel;

    public BaseDocumentAdapter(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        super(Collections.emptyList());
        viewModel = new ViewModelProvider(viewModelStoreOwner).get(FinderPatternViewModel.class);
        // Stable ids let RecyclerView match rows across data changes. getItemId below supplies
        // them.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        int itemCount = getData().size();

        if (position >= 0 && position < itemCount) {
            // The id is the FileObject's int hash. Positions outside the data list, such as header
            // or load-more rows, fall back to the base id.
            int id = getData().get(position).getFileObject().hashCode();
            return id;
        }

        return super.getItemId(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FileData item) {
        if (item == null) {
            return;
        }
        FileObject fileObject = item.getFileObject();
        if (fileObject == null) {
            return;
        }
        // Registers a child click on the more button and tags the row view with its FileObject. A
        // row with a null item or null FileObject gets neither.
        helper.addOnClickListener(R.id.dt_file_more);
        helper.itemView.setTag(fileObject);
    }

    public int findPosition(String fileId) {
        // Scans a copy of the data list and returns the first index whose file id matches, or -1.
        // TextUtils.equals also treats two null ids as a match.
        List<FileData> data = new ArrayList<>(getData());
        for (int i = 0; i < data.size(); i++) {
            FileData item = data.get(i);
            if (TextUtils.equals(item.getFileId(), fileId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    public void refreshItem(String fileId) {
        int pos = findPosition(fileId);
        if (pos == -1) {
            return;
        }
        // Example: with one header and the file at data index 2, the adapter row is 3.
        pos = pos + getHeaderLayoutCount();
        notifyItemChanged(pos);
    }

    public void removeItem(String fileId) {
        int pos = findPosition(fileId);
        if (pos == -1) {
            return;
        }
        getData().remove(pos);
        pos = pos + getHeaderLayoutCount();
        // The item is removed from the data list above, then the view is notified.
        notifyItemRemoved(pos);
    }

    public void setSelectMode(boolean simpleListMode) {
        this.selectMode = simpleListMode;
        // Rebinds every visible row so the binders pick up the new flag.
        notifyDataSetChanged();
    }
}
