/*
 * Spaces the cells of the image grid with fixed divider-width offsets in pixels. A cell gets a
 * bottom offset unless it sits in the last row, and a right offset unless it sits in the last
 * column. Row and column come from each item's positionInGroup and the adapter's span and item
 * counts. This keeps the gaps in step with the cell height that ImagesAdapter derives from the
 * same divider width.
 */
package com.mivano.databox.searchpages.imagesvideos.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.searchpages.adapter.objects.SearchImageGridObject;

import java.util.List;

public class ImagesResultItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    public final ImagesAdapter mImagesAdapter;

    //分割线的drawable
    public final Drawable mDivider;

    public ImagesResultItemDecoration(Context context, @NonNull ImagesAdapter imageAdapter) {
        mImagesAdapter = imageAdapter;
        // The transparent drawable is never drawn here; a null result only makes getItemOffsets
        // add nothing.
        mDivider = AppCompatResources.getDrawable(context, android.R.color.transparent);
    }

    public static final int DIVIDER_WIDTH_DP = 2;
    /**
     * -1 means not yet measured. The first caller's context fixes the pixel value for every later
     * call in the process.
     */
    public static int sDividerWidth = -1;

    public static int getDividerWidth(Context context) {
        if (sDividerWidth < 0) {
            sDividerWidth = DeviceUtilKt.dp2px(context, (float) DIVIDER_WIDTH_DP);
        }
        return sDividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (mDivider == null || parent == null || outRect == null) {
            return;
        }

        List<SearchImageGridObject> data = mImagesAdapter.getData();

        if (data.isEmpty()) {
            return;
        }

        // The layout position indexes the adapter's list, and positions beyond it get no offsets.
        // Row and column math then uses positionInGroup instead.
        int adapterItemPosition = parent.getChildLayoutPosition(view);
        if (adapterItemPosition >= data.size()) {
            return;
        }

        SearchImageGridObject imageGridObject = data.get(adapterItemPosition);
        int itemPosition = imageGridObject.positionInGroup;

        Context context = parent.getContext();

        if (!isLastRow(itemPosition)) {
            outRect.bottom = getDividerWidth(context);
        }

        if (!isLastColumn(itemPosition)) {
            outRect.right = getDividerWidth(context);
        }
    }

    /**
     * 总数是 {@mItemCount} , 一行{@mImageSpanCount}个的情况为准
     *
     * 到最后一行：
     *  1. 都在一行
     *  2. 以最后一项 (mItemCount - 1) 所在的行为准
     */
    private boolean isLastRow(int itemPosition) {
        final int mImageSpanCount = mImagesAdapter.getImageSpanCount();
        final int mItemCount = mImagesAdapter.getItemCount();
        // Example: seven items and span 3 put the last item in row 6 / 3 = 2. Position 6 is then
        // in the last row, while position 5 (row 1) is not.
        return (mItemCount - 1) / mImageSpanCount == itemPosition / mImageSpanCount;
    }

    private boolean isLastColumn(int itemPosition) {
        // Example: with span 3, positions 2, 5 and 8 end a row and get no right offset.
        return (itemPosition + 1) % mImagesAdapter.getImageSpanCount() == 0;
    }

}
