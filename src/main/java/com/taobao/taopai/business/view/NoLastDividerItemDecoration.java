/*
 * Reserves a gap after every item but the last and paints the drawable into it. getItemOffsets and
 * onDraw both ask isLast, so the space and the painting always agree. Until setDrawable is called
 * there is no gap and nothing is painted. The orientation decides whether the gap goes below each
 * item (vertical) or to its right.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the items of a list, but none after the last item.
 */
public class NoLastDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;

    /**
     * The context is not used; any orientation other than RecyclerView.VERTICAL is treated as
     * horizontal.
     */
    public NoLastDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With no adapter every child counts as last, so no item gets a divider; with 5 items only
        // position 4 is last.
        return null == adapter || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (null == divider || isLast(view, parent)) {
            // Zero offsets keep the last item flush with the end of the list.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            // The gap is as tall as the drawable, e.g. 2 px for a 2 px high line.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null == divider) {
            return;
        }
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // Paints from the child's bottom edge into the gap that getItemOffsets reserved,
                // across the list's width inside its padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
