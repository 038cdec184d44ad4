/*
 * Tracks whether the current gesture has touched a band at the top of this layout, and can cap the
 * layout's measured height. On ACTION_DOWN or ACTION_MOVE, a touch Y within mToDragY pixels of the
 * view's top sets mDragDown. ACTION_UP or ACTION_CANCEL clears it, and isDragDown exposes the flag
 * to callers. Touch events always pass on to the normal RelativeLayout dispatch. A positive
 * maxHeight replaces the height measure spec with an AT_MOST limit.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mivano.databox.library.util.DeviceUtilKt;

/**
 * 触摸点位于顶部一定区域（{@link #TO_DRAG_Y_DP}）内时标记为可下拉，抬起或取消时清除标记。
 * 可通过 {@link #setMaxHeight(int)} 限制最大高度。
 */
public class DialogDragViewGroup extends RelativeLayout {

    public int mToDragY;
    public boolean mDragDown;
    public static final float TO_DRAG_Y_DP = 60f;

    public DialogDragViewGroup(Context context) {
        super(context);
        init(context);
    }

    public DialogDragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogDragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){
        // The band height is converted from dp to pixels once, at construction.
        mToDragY = DeviceUtilKt.dp2px(context, TO_DRAG_Y_DP);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 触摸点位于顶部区域内时允许下拉
                if (ev.getY() <= mToDragY) {
                    // Once set, the flag stays true for the rest of the gesture even if the finger
                    // moves below the band; only UP or CANCEL clear it.
                    mDragDown = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mDragDown = false;
                break;
        }
        // The flag never consumes the event, so children still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isDragDown() {
        return mDragDown;
    }

    public void setDragDown(boolean mDragDown) {
        this.mDragDown = mDragDown;
    }

    /**
     * Pixels; -1, or any value of 0 or less, means no cap in onMeasure.
     */
    public int maxHeight = -1;

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Sets max height.
     *
     * @param maxDpHeight dp value
     */
    public void setMaxHeightDensity(float maxDpHeight) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // The value is truncated to whole pixels, e.g. 300dp at density 2.75 gives 825 px.
        maxHeight = (int) (maxDpHeight * density);
    }

    /**
     * An int argument selects this overload, which stores the value as pixels with no dp
     * conversion.
     */
    public void setMaxHeightDensity(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The parent's height spec is replaced rather than combined, so content wraps at up to
            // maxHeight pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
