/*
 * Adds gaps between album grid cells: each cell gets bottom spacing unless it sits in the last
 * row, and right spacing unless it sits in the last column, both 2 dp. Rows are computed from the
 * item's own position field; columns use that field too, except in TRANSFER mode, where the
 * adapter position is used. Items without a non-negative position get no offsets.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.biz.album.AlbumViewMode;

import java.util.List;

import unnamed.BackUpTask;
import unnamed.DensityUtil;
import unnamed.GridItem;
import unnamed.ImageItem;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    private static final int PADDING_DP = 2;
    /**
     * Static pixel value computed from the first Context passed in and reused by every instance;
     * -1 means not yet computed.
     */
    private static int cachedSpacing = -1;

    @NonNull
    private AlbumAdapter adapter;

    private Drawable divider;

    public AlbumItemDecoration(Context context, @NonNull AlbumAdapter adapter) {
        this.adapter = adapter;
        // The transparent drawable is never drawn; it serves only as the null check in
        // getItemOffsets.
        this.divider = AppCompatResources.getDrawable(context, android.R.color.transparent);
    }

    public static int getSpacing(Context context) {
        if (cachedSpacing < 0) {
            cachedSpacing = DensityUtil.dpToPx(context, PADDING_DP);
        }
        return cachedSpacing;
    }

    /**
     * 是否在最后一列
     *
     * @param adapterPosition position
     * @return true/false
     */
    private boolean isLastColumn(int adapterPosition) {
        // With span 4, positions 3, 7 and 11 are last in their row.
        return (adapterPosition + 1) % adapter.getSpanCount() == 0;
    }

    private boolean isLastRowItem(int adapterPosition) {
        int spanCount = this.adapter.getSpanCount();
        final int itemCount = this.adapter.getItemCount();
        // With 10 items and span 4, the last row index is 9/4 = 2, so only positions 8 and 9 are
        // true.
        final boolean lineSame = ((itemCount - 1) / spanCount) == (adapterPosition / spanCount);

        return lineSame;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }

        final List<BackUpTask> items = adapter.getItems();
        if (items.isEmpty()) {
            return;
        }

        final int adapterPosition = parent.getChildLayoutPosition(view);
        if (adapterPosition < 0 || adapterPosition >= items.size()) {
            return;
        }

        final BackUpTask item = items.get(adapterPosition);

        // Items that are neither ImageItem nor GridItem keep -1 and get no offsets.
        int viewPosition = -1;
        if (item instanceof ImageItem) {
            viewPosition = ((ImageItem) item).position;
        } else if (item instanceof GridItem) {
            viewPosition = ((GridItem) item).position;
        }

        if (viewPosition < 0) {
            return;
        }

        final Context context = parent.getContext();
        if (!(isLastRowItem(viewPosition))) {
            outRect.bottom = getSpacing(context);
        }

        // The column index comes from the item's position field, or from the adapter position in
        // TRANSFER mode.
        int gridIdx = adapter.getViewMode() != AlbumViewMode.TRANSFER ? viewPosition : adapterPosition;
        if (!isLastColumn(gridIdx)) {
            outRect.right = getSpacing(context);
        }
    }
}
