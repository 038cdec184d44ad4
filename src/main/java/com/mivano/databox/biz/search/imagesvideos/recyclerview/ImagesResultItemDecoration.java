/*
 * Adds fixed gaps between the cells of the search-result grid, reading span count, item count and
 * data from the ImagesAdapter it was built with. Each cell's row and column are computed from the
 * item's own index field rather than from its layout position.
 */
package com.mivano.databox.biz.search.imagesvideos.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.SearchResultItem;

/**
 * Adds spacing to the right of each cell that does not end a row and below cells for which
 * isInLastRow is false.
 */
public class ImagesResultItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Holds the pixel value of SPACING_DP. It is computed once from the first context that asks,
     * then shared by every instance and by ImagesAdapter's width calculation.
     */
    private static int cachedSpacing = -1;
    private static final int SPACING_DP = 2;
    @NonNull
    private ImagesAdapter adapter;

    public ImagesResultItemDecoration(Context context, @NonNull ImagesAdapter adapter) {
        this.adapter = adapter;
        this.divider = AppCompatResources.getDrawable(context,
                android.R.color.transparent);
    }

    public static int getSpacing(Context ctx) {
        if (cachedSpacing < 0) {
            cachedSpacing = DensityUtil.dpToPx(ctx, SPACING_DP);
        }
        return cachedSpacing;
    }

    /**
     * True for the last column: with span 3, indexes 2, 5 and 8 end their rows.
     */
    private boolean isRowEnd(int index) {
        return (index + 1) % adapter.getSpanCount() == 0;
    }

    /**
     * Compares the row of the last counted item with the row of this index. With 7 items and span
     * 3, the last item is in row 6/3 = 2, so index 6 is in the last row while index 5 (row 1) is
     * not.
     */
    private boolean isInLastRow(int index) {
        int span = adapter.getSpanCount();
        int itemCount = adapter.getItemCount();
        return (itemCount - 1) / span == index / span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // No offsets are added when the transparent drawable could not be loaded.
        if (divider == null) {
            return;
        }
        if (parent == null || outRect == null) {
            return;
        }
        List<SearchResultItem> data = adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        int adapterPosition = parent.getChildLayoutPosition(view); // this is view holder's index in adapter
        // A layout position at or beyond the data size gets no spacing.
        if (adapterPosition >= data.size()) {
            return;
        }
        // Offsets follow this index value even where it differs from the layout position.
        int itemIndex = data.get(adapterPosition).index;

        Context context = parent.getContext();
        if (!isInLastRow(itemIndex)) {
            outRect.bottom = getSpacing(context);
        }
        if (!isRowEnd(itemIndex)) {
            outRect.right = getSpacing(context);
        }
    }
}
