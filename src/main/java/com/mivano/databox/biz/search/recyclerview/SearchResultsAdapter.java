/*
 * Feeds a RecyclerView from a flat list of SearchItem entries, where each entry's own viewType
 * picks one of three holders: a header row, a nested image grid or a nested file list. Callers
 * fill the list through replaceItems or its two shorter forms, which also store the display mode
 * and keyword. onBindViewHolder then hands the matching item, listener and those shared values to
 * the holder. Listeners and span count are plain fields read at bind or create time, so a change
 * reaches only holders bound or created afterwards.
 */
package com.mivano.databox.biz.search.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.files.recyclerview.FilesViewHolder;
import com.mivano.databox.biz.search.files.recyclerview.WrappedFilesViewHolder;
import com.mivano.databox.biz.search.imagesvideos.recyclerview.ImagesViewHolder;
import com.mivano.databox.biz.search.imagesvideos.recyclerview.WrappedImagesViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.RecorderLog;
import unnamed.SearchError;
import unnamed.SearchFileGroup;
import unnamed.SearchItem;
import unnamed.SearchResultGroup;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    public final List<SearchItem> items = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder for image groups, so setSpanCount has no effect on image
     * holders that already exist.
     */
    private int spanCount = 4;
    public ImagesViewHolder.ItemClickListener imagesListener;
    public SearchResultsHeaderViewHolder.HeaderActionListener headerListener;
    public Activity activity;
    /**
     * Shared by every holder at bind time; replaced by replaceItems and setDisplayMode.
     */
    public int displayMode;
    /**
     * Set only by replaceItems and passed only to file groups; setItems and setItemsWithMode reset
     * it to null.
     */
    public String keyword;

    public FilesViewHolder.ItemActionListener filesListener;

    public SearchResultsAdapter(Activity activity, int mode) {
        this.activity = activity;
        displayMode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the list fall back to the base adapter, which returns
        // RecyclerView.NO_ID.
        if (position < 0 || position >= items.size()) {
            return super.getItemId(position);
        }

        SearchItem item = items.get(position);
        return item == null ? super.getItemId(position) : item.getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 past the end of the list or for a null entry; no branch in onCreateViewHolder
        // handles -1.
        if (position >= items.size()) {
            return -1;
        }

        SearchItem item = items.get(position);
        return item == null ? -1 : item.viewType;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (i >= items.size())
            return;

        SearchItem item = items.get(i);
        if (item == null) {
            return;
        }

        // The holder class chooses the cast, so an item's viewType must match its class: 0 needs a
        // SearchError, 2 a SearchResultGroup, 3 a SearchFileGroup. A mismatch in the last two
        // branches throws ClassCastException, while the header branch only logs.
        if (viewHolder instanceof SearchResultsHeaderViewHolder) {
            if (item instanceof SearchError) {
                ((SearchResultsHeaderViewHolder) viewHolder).bind((SearchError) item, headerListener);
            } else {
                String msg = "Search result header bind view with error type object";
                // The same message goes to both the recorder log and the error logger.
                RecorderLog.log(msg);
                ErrorLogger.record(msg);
            }
        } else if (viewHolder instanceof WrappedImagesViewHolder) {
            ((WrappedImagesViewHolder) viewHolder).bind((SearchResultGroup) item, imagesListener, displayMode);
        } else if (viewHolder instanceof WrappedFilesViewHolder) {
            ((WrappedFilesViewHolder) viewHolder).bind((SearchFileGroup) item, filesListener, displayMode, keyword);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // view types: 0 = header, 2 = nested images, 3 = nested files
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_results_header, viewGroup, false);
            return new SearchResultsHeaderViewHolder(headerView);
        } else if (viewType == 2) {
            View imagesHolderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_nested_images_recycler, viewGroup, false);
            return new WrappedImagesViewHolder(imagesHolderView, activity, displayMode, spanCount);
        } else if(viewType == 3){
            // File groups reuse the nested images layout; only the holder class differs.
            View filesHolderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_nested_images_recycler, viewGroup, false);
            return new WrappedFilesViewHolder(filesHolderView, activity, displayMode);
        }

        // Any other view type, including the -1 used for missing entries, yields no holder.
        return null;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int mSpanCount) {
        this.spanCount = mSpanCount;
    }


    public void setHeaderListener(SearchResultsHeaderViewHolder.HeaderActionListener listener) {
        headerListener = listener;
    }

    public void setImagesListener(ImagesViewHolder.ItemClickListener listener) {
        imagesListener = listener;
    }

    public void setFilesListener(FilesViewHolder.ItemActionListener listener) {
        filesListener = listener;
    }

    /**
     * Keeps the current display mode and clears the keyword.
     */
    public void setItems(List<SearchItem> list) {
        setItemsWithMode(list, displayMode);
    }

    public void setItemsWithMode(List<SearchItem> list, int mode) {
        replaceItems(list, mode, null);
    }

    public void replaceItems(List<SearchItem> list, int mode, String mKeyword) {
        displayMode = mode;
        keyword = mKeyword;

        // The old items are dropped before the empty check, so a null or empty list leaves the
        // adapter empty.
        items.clear();

        if (list == null || list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        // Removes nulls from the caller's own list, so the list must allow removal; for example
        // [a, null, b] becomes [a, b] both here and for the caller.
        list.removeAll(Collections.singleton(null));
        items.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * A full refresh makes every visible holder bind again with the new mode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
        notifyDataSetChanged();
    }
}
