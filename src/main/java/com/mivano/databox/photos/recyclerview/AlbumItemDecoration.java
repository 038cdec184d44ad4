/*
 * Adds blank spacing between the image cells of an album grid. For each child view, getItemOffsets
 * finds the matching item in the adapter's data list. Only an AlbumImageGridObject with a
 * non-negative positionInGroup gets offsets: a bottom gap unless isLastRow says it sits on the
 * last row, and a right gap unless isLastColumn says it ends a row. Both checks divide by the
 * adapter's getImageSpanCount. The gap is 4 dp converted to pixels once, then cached in a static
 * field shared by every instance.
 */
package com.mivano.databox.photos.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.photos.common.AlbumViewMode;
import com.mivano.databox.photos.design.localalbum.LocalAlbumAdapter;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;

import java.util.List;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When this static flag supports a method's key, that method hands the whole call to
     * surgeon$dispatch and skips its own body; the same pattern opens every method in these files.
     */
    private static transient ISurgeon $surgeonFlag;

    public static final int DIVIDER_WIDTH_DP = 4;
    /**
     * A value of -1 means the pixel width has not been computed yet. After the first
     * getDividerWidth call it holds the converted value, using whichever context asked first.
     */
    public static int sDividerWidth = -1;

    /**
     * This drawable is never drawn here; it only acts as a guard, because getItemOffsets adds no
     * spacing when the lookup returned null.
     */
    public final Drawable mDivider;
    @NonNull
    public final LocalAlbumAdapter mLocalAlbumAdapter;

    public AlbumItemDecoration(Context context, @NonNull LocalAlbumAdapter adapter) {
        mLocalAlbumAdapter = adapter;
        mDivider = AppCompatResources.getDrawable(context, android.R.color.transparent);
    }

    public static int getDividerWidth(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1855195206")) {
            return (Integer) surgeon.surgeon$dispatch("-1855195206", new Object[]{context});
        }
        // The dp-to-px conversion runs only on the first call; later calls reuse the cached value.
        if (sDividerWidth < 0) {
            sDividerWidth = DeviceUtilKt.dp2px(context, DIVIDER_WIDTH_DP);
        }
        return sDividerWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1209403163")) {
            surgeon.surgeon$dispatch("1209403163", new Object[]{this, outRect, view, parent, state});
            return;
        }
        // The base call leaves outRect at zero, so every early return below means no spacing for
        // that cell.
        super.getItemOffsets(outRect, view, parent, state);

        if (null == mDivider) {
            return;
        }

        List<AbstractAlbumItemObject> dataList = mLocalAlbumAdapter.getDataList();
        if (dataList.isEmpty()) {
            return;
        }

        final int position = parent.getChildLayoutPosition(view);
        // getChildLayoutPosition returns -1 for a view without a position, and the data list may
        // be shorter than the laid-out children, so both ends are checked before get().
        if (position < 0 || position >= dataList.size()) {
            return;
        }

        int positionInGroup = -1;
        AbstractAlbumItemObject itemObject = dataList.get(position);
        if (itemObject instanceof AlbumImageGridObject) {
            positionInGroup = ((AlbumImageGridObject) itemObject).positionInGroup;
        }
        if (positionInGroup < 0) {
            return;
        }

        Context context = parent.getContext();
        // The row test uses the index within the group, compared against the adapter's total item
        // count; see the worked example in isLastRow.
        if (!isLastRow(positionInGroup)) {
            outRect.bottom = getDividerWidth(context);
        }

        // Outside TRANSFER mode the column comes from positionInGroup, so columns restart after
        // each header. In TRANSFER mode the raw layout position is used. With span 4,
        // positionInGroup 3 gives (3+1) % 4 == 0, so that cell gets no right gap.
        if (!isLastColumn(mLocalAlbumAdapter.getViewMode() != AlbumViewMode.TRANSFER ? positionInGroup : position)) {
            outRect.right = getDividerWidth(context);
        }
    }

    public final boolean isLastRow(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1896969085")) {
            return (Boolean) surgeon.surgeon$dispatch("1896969085", new Object[]{this, position});
        }
        int spanCount = mLocalAlbumAdapter.getImageSpanCount();
        int itemCount = mLocalAlbumAdapter.getItemCount();
        // This is true when position is on the same row as the last item. For example, with span 4
        // and count 10, positions 8 and 9 give true. The span count must not be 0, or the division
        // throws.
        return (itemCount - 1) / spanCount == position / spanCount;
    }

    private boolean isLastColumn(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1094249591")) {
            return (Boolean) surgeon.surgeon$dispatch("1094249591", new Object[]{this, position});
        }
        // With span 3, positions 2, 5 and 8 are last in their row; position 4 gives 5 % 3 = 2, so
        // it is not. A span count of 0 throws here.
        return (position + 1) % mLocalAlbumAdapter.getImageSpanCount() == 0;
    }
}
