/*
 * Adds spacing around the grid cells of the personal album list. getItemOffsets maps each child's
 * layout position to the adapter's LineData. It gives offsets only to REMOTE_ALBUM lines whose
 * data carries a non-negative positionInGroup. In NORMAL view mode a cell gets 12dp below and 8dp
 * to its right; in other modes it gets 4dp on both sides. In either mode the right gap is left off
 * for the last column of a row. The pixel sizes are converted from dp on first use and cached in
 * static fields shared by every instance.
 */
package com.mivano.databox.photos.design.albumtab;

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
import com.mivano.databox.photos.recyclerview.model.AlbumNormalObject;
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject;

import java.util.List;

public class PersonalAlbumItemDecoration extends RecyclerView.ItemDecoration {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Only checked for null in getItemOffsets; nothing is drawn with it here.
     */
    public final Drawable mDivider;

    public static final int DIVIDER_WIDTH_DP = 8;
    public static final int DIVIDER_COMMON_DP = 4;
    public static final int DIVIDER_HEIGHT_DP = 12;
    /**
     * -1 marks a size not yet converted. The first getter call, with whatever context it gets,
     * stores the pixel value, and later calls reuse it.
     */
    public static int dividerWidth = -1;
    public static int commonDivider = -1;
    public static int dividerHeight = -1;

    @NonNull
    public final PersonalAlbumAdapter mAlbumAdapter;

    public PersonalAlbumItemDecoration(Context context, @NonNull PersonalAlbumAdapter albumAdapter) {
        this.mAlbumAdapter = albumAdapter;
        mDivider = AppCompatResources.getDrawable(context, android.R.color.transparent);
    }

    /**
     * All three getters cache the same way. Without a dispatch, the result is dp2px of the
     * matching dp constant.
     */
    public static int getDividerWidth(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1717659892")) {
            return (Integer) surgeon.surgeon$dispatch("1717659892", new Object[]{context});
        }

        if (dividerWidth < 0) {
            dividerWidth = DeviceUtilKt.dp2px(context, DIVIDER_WIDTH_DP);
        }
        return dividerWidth;
    }

    public static int getCommonDividerWidth(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "767746879")) {
            return (Integer) surgeon.surgeon$dispatch("767746879", new Object[]{context});
        }

        if (commonDivider < 0) {
            commonDivider = DeviceUtilKt.dp2px(context, DIVIDER_COMMON_DP);
        }
        return commonDivider;
    }

    public static int getDividerHeight(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "14927173")) {
            return (Integer) surgeon.surgeon$dispatch("14927173", new Object[]{context});
        }

        if (dividerHeight < 0) {
            dividerHeight = DeviceUtilKt.dp2px(context, DIVIDER_HEIGHT_DP);
        }
        return dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2082683221")) {
            surgeon.surgeon$dispatch("2082683221", new Object[]{this, outRect, view, parent, state});
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
        if (mDivider == null) {
            return;
        }

        List<LineData> allData = mAlbumAdapter.getAllData();
        if (allData.isEmpty()) {
            return;
        }

        // The layout position indexes straight into getAllData, so positions past the end of that
        // list get no offset.
        int adapterPosition = parent.getChildLayoutPosition(view);
        if (adapterPosition >= allData.size()) {
            return;
        }

        LineData lineData = allData.get(adapterPosition);
        // Stays -1 for other line types and other data classes. That ends the method with outRect
        // left as the superclass set it.
        int positionInGroup = -1;
        if (lineData.getType() == LineType.REMOTE_ALBUM) {
            Object data = lineData.getData();
            if (data instanceof RemoteImageGridObject) {
                positionInGroup = ((RemoteImageGridObject) data).positionInGroup;
            } else if (data instanceof AlbumNormalObject) {
                positionInGroup = ((AlbumNormalObject) data).positionInGroup;
            }
        }
        if (positionInGroup < 0) {
            return;
        }

        Context context = parent.getContext();
        if (mAlbumAdapter.getViewMode() == AlbumViewMode.NORMAL) {
            outRect.bottom = getDividerHeight(context);
            if (!isLastColumn(positionInGroup)) {
                outRect.right = getDividerWidth(context);
            }
        } else {
            outRect.bottom = getCommonDividerWidth(context);
            if (!isLastColumn(positionInGroup)) {
                outRect.right = getCommonDividerWidth(context);
            }
        }
    }

    private boolean isLastColumn(int positionInGroup) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "790153085")) {
            return (Boolean) surgeon.surgeon$dispatch("790153085", new Object[]{this, positionInGroup});
        }

        // With a span count of 4, positions 3 and 7 give (3+1)%4 and (7+1)%4 equal to 0, so they
        // count as last. Position 0 gives 1 and keeps its right gap. The span count must be
        // non-zero or the modulo throws.
        return (positionInGroup + 1) % mAlbumAdapter.getImageSpanCount() == 0;
    }
}
