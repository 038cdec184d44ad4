/*
 * Feeds image and video search results into a grid RecyclerView. Each SearchImageGridObject is
 * bound to an ImagesViewHolder, and an auto-exposure analytics event is registered for it. setData
 * works out a square cell height from the container width, the span count and the shared divider
 * width, then replaces the list and redraws. onBindViewHolder passes that height, the span count
 * and the click listener to each holder. Display type 0 caps the visible count at one row of
 * span-count items; any other value shows the whole list.
 */
package com.mivano.databox.searchpages.imagesvideos.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.spm.FileSpmHelperKt;
import com.mivano.databox.search.quickaccess.QuickAccessCategory;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.adapter.objects.SearchImageGridObject;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片/视频列表组件中的list Adapter
 *
 * @see ImagesViewHolder
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesViewHolder> {

    public Activity mActivity;
    public int mImageSpanCount;
    /**
     * 0 limits getItemCount to a single row; any other value shows every item in mData.
     */
    public int mAdapterDisplayType;
    @NonNull
    public final List<SearchImageGridObject> mData = new ArrayList<>();
    public ImagesViewHolder.OnItemClickListener mOnItemClickListener;
    /**
     * Square cell side in pixels. setData sets it before the list is swapped, and every later bind
     * hands it to its holder.
     */
    public int mImageHeight;

    public ImagesAdapter(Activity activity, int displayType, int imageSpanCount) {
        mActivity = activity;
        mAdapterDisplayType = displayType;
        mImageSpanCount = imageSpanCount;
    }

    @NonNull
    @Override
    public ImagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_search_image, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesViewHolder holder, int posInAdapter) {
        // A position past the list, or a null entry, binds nothing and leaves the holder with its
        // previous content.
        if (posInAdapter >= mData.size()) {
            return;
        }
        SearchImageGridObject wrapObject = mData.get(posInAdapter);

        if (wrapObject == null) {
            return;
        }

        holder.update(wrapObject, mOnItemClickListener, mImageHeight, mImageSpanCount);
        spmExposure(holder.itemView, wrapObject, posInAdapter);
    }

    public final void spmExposure(View itemView, @NonNull SearchImageGridObject wrapObject, int posInAdapter) {
        AlbumItemInterface itemInterface = wrapObject.getImageItemWrapObject();
        if (itemInterface == null) {
            return;
        }

        // Uses the file object's id when there is one, and falls back to the identifying id
        // otherwise.
        String itemId = itemInterface.getFileObject() != null ? itemInterface.getFileObject().getFileId() : itemInterface.getIdentifyId();

        Map<String, String> args = new HashMap<>();
        args.put("display_position", String.valueOf(posInAdapter));
        args.putAll(FileSpmHelperKt.buildExtraWithLabels(itemInterface.getFileObject()));

        QuickAccessCategory category = null;
        try {
            // The tracker's global property names a quick-access category. A value that matches no
            // enum name makes valueOf throw; the exception is reported and category stays null, so
            // the plain exposure name is used.
            String v = UTAnalytics.getInstance().getDefaultTracker().getGlobalProperty("quickaccess_type");
            category = v != null ? QuickAccessCategory.valueOf(v) : null;
        } catch (IllegalArgumentException e) {
            ExceptionUtil.report(e);
        }

        // The base event name depends only on image versus video; a category, when present, then
        // rewrites it.
        String name = itemInterface.isImage() ? "Exposure-image_search_result" : "Exposure-video_search_result";
        if (category != null) {
            name = category.spmExposureFrom(name);
        }

        SpmUtil.setAutoExposureView(itemView, "Page_search_result", name, itemId, args);
    }

    @Override
    public int getItemCount() {
        // Example: with display type 0, seven items and span 4, the grid gets 4 cells; any other
        // type gets all 7.
        if (mAdapterDisplayType == 0) {
            return Math.min(mData.size(), mImageSpanCount);
        } else {
            return mData.size();
        }
    }

    public void setOnItemClickListener(ImagesViewHolder.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<SearchImageGridObject> wrapObjectList, int recyclerWidth, int displayType) {
        // 图片高度取单列宽度，显示正方形
        mImageHeight = calculateImageHeight(recyclerWidth, mImageSpanCount, 1);

        mAdapterDisplayType = displayType;
        mData.clear();
        if (wrapObjectList != null && !wrapObjectList.isEmpty()) {
            // Strips every null from the caller's own list before copying, so mData never holds
            // null.
            wrapObjectList.removeAll(Collections.<SearchImageGridObject>singleton(null));
            mData.addAll(wrapObjectList);
            // Both branches redraw, so a null or empty input clears what was shown before.
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<SearchImageGridObject> getData() {
        return mData;
    }

    public int getImageSpanCount() {
        return mImageSpanCount;
    }

    /**
     * 照片高度需要考虑分割线
     */
    public int calculateImageHeight(int recyclerWidth, int imageSpanCount, int imageColumnSpanDefault) {
        // Each row has span count minus one gaps, matching the right offsets that
        // ImagesResultItemDecoration adds to every column but the last. Example: width 1000,
        // divider 6, span 4 and column span 1 give (1000 - 18) / 4 = 245 after integer division.
        int itemWidth = (recyclerWidth - ImagesResultItemDecoration.getDividerWidth(mActivity) * (imageSpanCount - imageColumnSpanDefault)) / imageSpanCount;
        return itemWidth * imageColumnSpanDefault;
    }

}
