/*
 * Supplies rows of file or folder search results to a RecyclerView, binding each FileObject into a
 * FilesViewHolder and registering an analytics exposure for the row's view. setData replaces the
 * list and uses its first entry to decide whether it holds folders. getItemCount combines that
 * with the display state to cap the rows: in the minimized state at most 3 folders or 6 files
 * show, and in any other state all of them show. Both setData and setDisplayState refresh the
 * whole list.
 */
package com.mivano.databox.search.files.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.search.R;
import com.mivano.databox.search.quickaccess.QuickAccessCategory;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesViewHolder> {
    /**
     * getItemCount treats any value other than MINIMIZED_STATE as expanded.
     */
    public static final int MINIMIZED_STATE = 0;
    public static final int EXPANDED_STATE = 1;

    public static final int DISPLAY_AMOUNT_FOLDERS_ON_MINIMIZED_DISPLAY_TYPE = 3;
    public static final int DISPLAY_AMOUNT_FILES_ON_MINIMIZED_DISPLAY_TYPE = 6;

    @NonNull
    public final List<FileObject> mData = new ArrayList<>();
    public boolean mIsFolders;
    public int mAdapterDisplayType;
    public FilesViewHolder.OnItemClickListener mOnItemClickListener;
    public String mHighlightedText;

    public FilesAdapter(int adapterDisplayType) {
        mAdapterDisplayType = adapterDisplayType;
    }

    @NonNull
    @Override
    public FilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_search_files_folders, parent, false);
        return new FilesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FilesViewHolder holder, int position) {
        // Positions past the end of the list and null entries return without binding the holder.
        if (position >= mData.size()) {
            return;
        }
        final FileObject fileObject = mData.get(position);
        if (fileObject == null) {
            return;
        }

        holder.update(fileObject, mOnItemClickListener, mHighlightedText);
        spmExposure(holder.itemView, fileObject, position);
    }

    public final void spmExposure(View view, @NonNull FileObject fileObject, int position) {

        final HashMap<String, String> params = new HashMap<>();
        // The exposure parameters carry the adapter position and the file id, and the file id is
        // also passed to SpmUtil as a separate argument.
        params.put("display_position", String.valueOf(position));
        params.put("file_id", fileObject.getFileId());

        QuickAccessCategory spmKeyCategory = null;
        try {
            // The category comes from a global property of the default UT tracker. valueOf throws
            // IllegalArgumentException when the name matches no QuickAccessCategory constant; that
            // exception is reported and leaves the category null, so the plain exposure name is
            // used.
            String spmKey = UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty("quickaccess_type");
            if (spmKey != null) {
                spmKeyCategory = QuickAccessCategory.valueOf(spmKey);
            }
        } catch (IllegalArgumentException e) {
            ExceptionUtil.report(e);
        }

        final String spmName = spmKeyCategory != null ? spmKeyCategory.spmExposureFrom("Exposure-file_search_result") : "Exposure-file_search_result";

        SpmUtil.setAutoExposureView(view, "Page_search_result", spmName, fileObject.getFileId(), params);
    }

    @Override
    public int getItemCount() {
        if (mAdapterDisplayType == MINIMIZED_STATE) {
            // Example: minimized with 10 folders gives min(10, 3) = 3 rows, and minimized with 2
            // files gives min(2, 6) = 2 rows.
            return Math.min(mData.size(), getMaxMinimizedDisplayAmount(mIsFolders));
        } else {
            return mData.size();
        }
    }

    public void setOnItemClickListener(FilesViewHolder.OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setData(List<FileObject> fileObjects, String highlightedText) {
        mHighlightedText = highlightedText;
        mData.clear();
        // For null or empty input the list stays cleared and mIsFolders keeps its previous value,
        // which has no effect because the count is then zero.
        if (fileObjects == null || fileObjects.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // Only the first entry decides which cap applies, so a mixed list is capped by the type of
        // its first item.
        mIsFolders = fileObjects.get(0).isFolder();
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until setData is called again.
        mData.addAll(fileObjects);
        notifyDataSetChanged();
    }

    public void setDisplayState(int newState) {
        mAdapterDisplayType = newState;
        notifyDataSetChanged();
    }

    public static int getMaxMinimizedDisplayAmount(boolean isFolders) {
        return isFolders ? DISPLAY_AMOUNT_FOLDERS_ON_MINIMIZED_DISPLAY_TYPE : DISPLAY_AMOUNT_FILES_ON_MINIMIZED_DISPLAY_TYPE;
    }
}
