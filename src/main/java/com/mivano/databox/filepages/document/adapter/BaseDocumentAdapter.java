/*
 * Base adapter for document rows that binds click targets, finds rows by file id, and removes or
 * refreshes them while allowing for header views. Each method first reads the static surgeon flag.
 * When InstrumentAPI.support accepts that method's id, the method passes this and its arguments to
 * surgeon$dispatch instead of running its own body. Id lookups go through findPositionByFileId,
 * whose data index is shifted by the header count before item-level notifications. Preload count
 * and image size stay zero here until a subclass fills them in setPreloadCountAndImageSize.
 */
package com.mivano.databox.filepages.document.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

import java.util.ArrayList;
import java.util.List;

public class BaseDocumentAdapter extends BaseMultiItemAdapter<DocumentItem> {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Gap in dp left below the last row; the grid subclass turns it into pixels for its footer
     * view.
     */
    public static final int DEFAULT_ITEM_BOTTOM_SPACE = 78;

    /**
     * These three fields are read back through the preload getters below and stay 0 unless an
     * override of setPreloadCountAndImageSize sets them.
     */
    public int mMaxPreloadCount = 0;
    public int mImageWidth = 0;
    public int mImageHeight = 0;
    @NonNull
    public final FinderPatternViewModel mFinderPatternViewModel;

    public BaseDocumentAdapter(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        // Taken from the owner's ViewModelProvider, so adapters built with the same owner get the
        // same FinderPatternViewModel instance, which subclasses hand to their row delegates.
        mFinderPatternViewModel = new ViewModelProvider(viewModelStoreOwner).get(FinderPatternViewModel.class);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DocumentItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-706334896")){

            // A null item binds nothing, so its listeners and tag stay as they were.
            if (item == null) {
                return;
            }

            FileObject fileObject = item.getFileObject();
            // 设置更多点击事件
            helper.addOnClickListener(R.id.root, R.id.dt_file_more);
            // The FileObject tag lets code holding only the item view find out which file the row
            // shows.
            helper.itemView.setTag(fileObject);
        } else {
            surgeon.surgeon$dispatch("-706334896", new Object[]{this, helper, item});
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1339301502")){
            // fix index out of bounds error
            int position = positions;
            // Positions outside 0 to getItemCount()-1 return without binding, so the superclass
            // never receives them.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            super.onBindViewHolder(holder, position);
        } else {
            surgeon.surgeon$dispatch("1339301502", new Object[]{this, holder, positions});
        }
    }

    public void removedByFileIds(List<String> fileIds) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-363403326")){
            // Each id is looked up again after earlier removals, so indices stay valid as the list
            // shrinks. Ids not found are skipped, and an id that matches several rows removes only
            // the first of them.
            for (String fileId : fileIds) {
                int position = findPositionByFileId(fileId);
                if (position == -1) {
                    continue;
                }
                getData().remove(position);
            }
            // One full refresh runs after the loop, even when nothing was removed or fileIds is
            // empty.
            tryNotifyDataSetChanged();
        } else {
            surgeon.surgeon$dispatch("-363403326", new Object[]{this, fileIds});
        }
    }

    public void notifyItemRemovedByFileId(String fileId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1104978060")) {
            int position = findPositionByFileId(fileId);
            if (position == -1) {
                return;
            }
            getData().remove(position);
            // The data index is shifted past the header views to get the adapter position; for
            // example, index 3 with 1 header notifies position 4.
            tryNotifyItemRemoved(position + getHeaderLayoutCount());
        } else {
            surgeon.surgeon$dispatch("1104978060", new Object[]{this, fileId});
        }
    }

    public void notifyItemChangedByFileId(String fileId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1351214776")) {
            int position = findPositionByFileId(fileId);
            if (position == -1) {
                return;
            }
            // Only a row that is found is refreshed, at its header-adjusted position, and the data
            // itself is left unchanged.
            tryNotifyItemChanged(position + getHeaderLayoutCount());
        } else {
            surgeon.surgeon$dispatch("1351214776", new Object[]{this, fileId});
        }
    }

    public int findPositionByFileId(String fileId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-2031359901")) {
            // Scans a copy of the data in order and returns the first matching data index, not an
            // adapter position. TextUtils.equals also matches two null ids, and -1 means no match,
            // which the callers above check.
            List<DocumentItem> list = new ArrayList<>(getData());
            for (int i = 0; i < list.size(); i++) {
                DocumentItem documentItem = list.get(i);
                if (TextUtils.equals(documentItem.getFileId(), fileId)) {
                    return i;
                }
            }
            return -1;
        }else{
            return (Integer) surgeon.surgeon$dispatch("-2031359901", new Object[]{this, fileId});
        }
    }

    public int getMaxPreloadCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-662764779")) {
            return mMaxPreloadCount;
        }
        return (Integer) surgeon.surgeon$dispatch("-662764779", new Object[]{this});
    }

    public int getPreloadImageWidth() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1364920053")) {
            return mImageWidth;
        }
        return (Integer) surgeon.surgeon$dispatch("-1364920053", new Object[]{this});
    }

    public int getPreloadImageHeight() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-924475176")) {
            return mImageHeight;
        }
        return (Integer) surgeon.surgeon$dispatch("-924475176", new Object[]{this});
    }

    @Override
    public long getItemId(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "593195431")) {
            int itemCount = getData().size();
            if (position >= 0 && position < itemCount) {
                DocumentItem item = getData().get(position);
                // Rows in range use their FileObject's hashCode as the id; any other position
                // falls back to the superclass.
                return item.getFileObject().hashCode();
            } else {
                return super.getItemId(position);
            }
        } else {
            return (Long) surgeon.surgeon$dispatch("593195431", new Object[]{this, position});
        }
    }

    // 由子类设置预加载数量与图片尺寸
    public void setPreloadCountAndImageSize(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        // Without a surgeon handler this does nothing; subclasses override it to set the three
        // preload fields.
        if (InstrumentAPI.support(surgeon, "-1218479039")) {
            surgeon.surgeon$dispatch("-1218479039", new Object[]{this, context});
        }
    }

    public void setTargetScrollFileId(String targetScrollFileId, boolean isHighLight) {
        ISurgeon surgeon = $surgeonFlag;
        // Like the method above, it does nothing locally unless a subclass overrides it to store
        // the target row.
        if (InstrumentAPI.support(surgeon, "405330381")) {
            surgeon.surgeon$dispatch("405330381", new Object[]{this, targetScrollFileId, isHighLight});
        }
    }
}
