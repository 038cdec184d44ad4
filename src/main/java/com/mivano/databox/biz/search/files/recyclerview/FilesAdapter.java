/*
 * Feeds search-result files or folders into a RecyclerView, inflating one row layout per item and
 * handing each row to FilesViewHolder.bind with the shared click listener and keyword. setFiles
 * replaces the whole list, drops nulls and picks folder or file mode from the first item. That
 * mode selects the span count that caps the visible rows while displayMode is 0. Every bind also
 * records an exposure event whose page and event names can be adjusted by a quick-access category
 * read from the default tracker's global properties.
 */
package com.mivano.databox.biz.search.files.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.quickaccess.QuickAccessCategory;
import com.mivano.databox.idl.object.file.FileObject;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AnalyticsUtil;
import unnamed.ErrorLogger;

public class FilesAdapter extends RecyclerView.Adapter<FilesViewHolder> {

    private static final int FILE_SPAN_COUNT = 6;
    private static final int FOLDER_SPAN_COUNT = 3;

    @NonNull
    private List<FileObject> files = new ArrayList<>();
    public boolean folderMode;
    public int displayMode; // 0 shows a collapsed list limited by getSpanCount()
    public FilesViewHolder.ItemActionListener clickListener;
    public String searchKeyword;

    public FilesAdapter(int initialDisplayMode) { displayMode = initialDisplayMode; }

    /**
     * Builds the position and file id arguments, then resolves the page and event names; if the
     * global property holds a name that is not a QuickAccessCategory constant, valueOf throws, the
     * error is logged and category stays null.
     */
    private void trackExposure(View itemView, @NonNull FileObject item, int index) {
        String fileId = item.getFileId();

        HashMap<String,String> args = new HashMap<>();
        args.put("display_position", String.valueOf(index));
        args.put("file_id", fileId);

        String page = "Page_search_result";
        String exposureEvent = "Exposure-file_search_result";
        QuickAccessCategory category = null;
        try {
            UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();
            String type = tracker.getGlobalProperty("quickaccess_type");
            if (type != null) {
                category = QuickAccessCategory.valueOf(type);
            }
        } catch (IllegalArgumentException e) {
            ErrorLogger.logException(e);
        }

        page = AnalyticsUtil.getPageName(category, page);
        exposureEvent = AnalyticsUtil.getEventName(category, exposureEvent);

        AnalyticsTracker.recordExposure(itemView, page, exposureEvent, fileId, args);
    }

    @Override
    public int getItemCount() {
        // In collapsed mode, 10 files give min(10, 6) = 6 rows, 10 folders give 3, and 2 items of
        // either kind give 2.
        if (displayMode == 0) {
            return Math.min(files.size(), getSpanCount(folderMode));
        }
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilesViewHolder holder, int position) {
        if (position >= files.size()) { return; }
        FileObject file = files.get(position);
        if (null == file) {
            return;
        }
        holder.bind(file, clickListener, searchKeyword);
        trackExposure(holder.itemView, file, position);
    }

    @NonNull
    @Override
    public FilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_files_folders, parent, false);

        return new FilesViewHolder(itemView);
    }

    public void setFiles(List<FileObject> files, String keyword) {
        this.searchKeyword = keyword;
        this.files.clear();

        // Returns before folderMode is touched, so an empty or null list keeps the previous mode.
        if (null == files || files.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // Removes nulls from the caller's list itself before copying; if only nulls were passed,
        // the list ends empty and folderMode becomes false.
        files.removeAll(Collections.singleton(null)); // in case of nulls
        // Folder mode is decided by the first item
        folderMode = !files.isEmpty() && files.get(0).isFolder();

        this.files.addAll(files);
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }

    public void setClickListener(FilesViewHolder.ItemActionListener listener) {
        clickListener = listener;
    }

    public static int getSpanCount(boolean isFolder) {
        return isFolder ? FOLDER_SPAN_COUNT : FILE_SPAN_COUNT;
    }
}
