/*
 * Feeds a grid of image and video search results into a RecyclerView. Each item is bound through
 * ImagesViewHolder, and an exposure event is reported for each bound cell. updateData must run
 * before any items show: it replaces the list, records the display mode and computes the square
 * cell size from the measured width. ImagesViewHolder then uses that size for both the cell height
 * and the image request. The gap subtracted in that size comes from ImagesResultItemDecoration, so
 * both classes share one spacing value.
 */
package com.mivano.databox.biz.search.imagesvideos.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.quickaccess.QuickAccessCategory;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlbumItem;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsUtil;
import unnamed.ErrorLogger;
import unnamed.SearchResultItem;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesViewHolder> {

    /**
     * The adapter owns this list; updateData clears and refills it. getData hands out this same
     * instance, so the decoration reads the current contents directly.
     */
    @NonNull
    private List<SearchResultItem> items = new ArrayList<>();
    public ImagesViewHolder.ItemClickListener itemClickListener;
    public int spanCount;
    public int itemSize;
    public Activity activity;
    /**
     * A value of 0 limits the visible count to one row; any other value shows every item.
     */
    public int displayMode;

    public ImagesAdapter(Activity activity, int displayMode, int spanCount) {
        this.activity = activity;
        this.displayMode = displayMode;
        this.spanCount = spanCount;
    }

    /**
     * Sends the exposure event for a bound cell; items without an album item are skipped. The
     * trace id prefers the file id and falls back to the album item's own id. Page and event names
     * are derived from the quick-access category stored as a global analytics property. A value
     * that is not a QuickAccessCategory constant is logged and treated as no category.
     */
    private void trackExposure(View itemView, @NonNull SearchResultItem item, int position) {
        AlbumItem albumItem = item.getAlbumItem();
        if (albumItem == null) {
            return;
        }
        String traceId;
        if (albumItem.getFile() != null) {
            traceId = albumItem.getFile().getFileId();
        } else {
            traceId = albumItem.getId();
        }
        Map<String, String> props = new HashMap<>();
        props.put("display_position", String.valueOf(position));
        props.putAll(AnalyticsUtil.getFileProperties(albumItem.getFile()));
        QuickAccessCategory category = null;
        try {
            String category_string = UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty("quickaccess_type");
            if (category_string != null){
                category = QuickAccessCategory.valueOf(category_string);
            }
        } catch (IllegalArgumentException e) {
            ErrorLogger.log(e);
        }
        AnalyticsTracker.trackExposure(itemView,
                AnalyticsUtil.getPageName(category, "Page_search_result"),
                AnalyticsUtil.getEventName(category, albumItem.isImage() ? "Exposure-image_search_result" : "Exposure-video_search_result"),
                traceId,
                props);
    }

    @NonNull
    public List<SearchResultItem> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // display mode 0 shows at most one row
        if (displayMode == 0) {
            // For example, 7 items with spanCount 4 report a count of 4.
            return Math.min(items.size(), spanCount);
        } else {
            return items.size();
        }
    }

    /**
     * Gives the width of a cell spanning span of total columns, subtracting the total - span gaps
     * before dividing. With width 1000, 4 columns, span 1 and a 6 px gap: (1000 - 18) / 4 * 1 =
     * 245, because integer division drops the remainder.
     */
    public int calculateItemWidth(int view_width, int total, int span) {
        return (view_width - ((total - span) * ImagesResultItemDecoration.getSpacing(activity)))/total * span;
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesViewHolder holder, int position) {
        // Positions past the end of the list are ignored instead of throwing.
        if (position >= items.size()) {
            return;
        }
        SearchResultItem item = items.get(position);
        if (item == null) {
            return;
        }
        holder.bind(item, itemClickListener, itemSize, spanCount);
        // Exposure is tracked on every bind, so a cell that is scrolled back into view is reported
        // again.
        trackExposure(holder.itemView, item, position);
    }

    @NonNull
    @Override
    public ImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_search_image, parent, false);
        return new ImagesViewHolder(view);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void updateData(List<SearchResultItem> data, int recyclerWidth, int displayMode) {
        // This is the size of a one-column cell. It is recomputed on every update so that a new
        // width takes effect.
        itemSize = calculateItemWidth(recyclerWidth, spanCount, 1);
        this.displayMode = displayMode;
        items.clear();
        if (data == null || data.isEmpty()) {
            // The adapter is notified even when the list is empty, so previously shown cells are
            // removed.
            notifyDataSetChanged();
            return;
        }
        // Nulls are stripped from the caller's list itself, not from a copy.
        data.removeAll(Collections.singleton(null)); // remove null items, extra precaution for assigning to items
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ImagesViewHolder.ItemClickListener listener) {
        itemClickListener = listener;
    }
}
