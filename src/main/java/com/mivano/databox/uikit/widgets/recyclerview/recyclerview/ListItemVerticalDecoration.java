/*
 * Spaces out RecyclerView items by pushing each one down by a fixed gap, leaving the item at
 * adapter position 0 flush with the list top.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class ListItemVerticalDecoration extends RecyclerView.ItemDecoration {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Gap in pixels, as item offsets are.
     */
    public final int space;

    public ListItemVerticalDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook reports support for this key, the call is handed to it and the offset
        // logic below is skipped.
        if (InstrumentAPI.support(surgeon, "547210144")) {
            surgeon.surgeon$dispatch("547210144", new Object[]{this, outRect, view, parent, state});
            return;
        }
        // Top spacing for every item except the first, so items are separated without a leading gap
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no known adapter position yields -1, so it also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
