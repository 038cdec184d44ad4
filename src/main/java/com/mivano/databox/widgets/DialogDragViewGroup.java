/*
 * Records whether the current touch gesture has reached the top strip of this layout, and can cap
 * the layout's measured height. Every touch event is still passed on unchanged; dispatchTouchEvent
 * only updates the dragDown flag, which other code reads through isDragDown.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.DensityUtil;

public class DialogDragViewGroup extends RelativeLayout {

    /**
     * Once set, stays true for the rest of a gesture; only ACTION_UP or ACTION_CANCEL clears it.
     */
    private boolean dragDown;

    private int dragThreshold;

    /**
     * 最大高度
     */
    private int maxHeight = -1;

    private void initThreshold(Context context) {
        dragThreshold = DensityUtil.dpToPx(context, DRAG_THRESHOLD_DP);
    }

    public boolean isDragDown() {
        return dragDown;
    }

    public DialogDragViewGroup(Context context) {
        super(context);
        initThreshold(context);
    }

    public DialogDragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThreshold(context);
    }

    public DialogDragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThreshold(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Y is relative to this view. Where the 60 dp threshold converts to 180 px, any
                // down or move within the top 180 px sets the flag.
                if (event.getY() <= dragThreshold) {
                    dragDown = true;
                }
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
                dragDown = false;
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_CANCEL: {
                dragDown = false;
                return super.dispatchTouchEvent(event);
            }
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec with an at-most cap, so content wanting 1200 px
            // under a 900 px cap measures at 900 px. Zero or a negative value disables the cap.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setDragDown(boolean dragDown) {
        this.dragDown = dragDown;
    }

    /**
     * The new cap takes effect at the next measure pass; no layout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * density pixel
     * w/o raw pixel
     */
    public void setMaxHeightDensity(float maxHeight) {
        // Multiplies by the display density and truncates, so 300 at density 2.75 gives 825 px.
        this.maxHeight = (int) (maxHeight * getContext().getResources().getDisplayMetrics().density);
    }

    private static final float DRAG_THRESHOLD_DP = 60f;
}
