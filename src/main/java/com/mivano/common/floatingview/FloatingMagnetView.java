/*
 * Lets the user drag this view with a finger, and on release slides it horizontally to whichever
 * side of its parent its centre is nearer. A press released within TOUCH_TIME_THRESHOLD also
 * counts as a click and goes to the MagnetViewListener. onTouchEvent saves the down position and
 * moves the view by the raw finger offset. onRemove only forwards to the listener.
 */
package com.mivano.common.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的浮窗：松手后吸附到最近的左右边缘
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * This is in milliseconds from down to up. Only time counts, so a fast drag is also a click.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    private static final int MOVE_TO_EDGE_DURATION = 200;

    private MagnetViewListener mMagnetViewListener;
    /**
     * These are raw screen coordinates, which stay steady while the view moves, unlike event-local
     * ones.
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    public MagnetViewListener getMagnetViewListener() {
        return mMagnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mLastTouchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view moves by the offset from the down position. For example, with view x 40
                // and the finger at 300 on down, a finger at 350 now gives x = 90.
                setX(mOriginalX + event.getRawX() - mOriginalRawX);
                setY(mOriginalY + event.getRawY() - mOriginalRawY);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    public void moveToEdge() {
        if (!(getParent() instanceof View)) {
            return;
        }
        int parentWidth = ((View) getParent()).getWidth();
        // Parent 1080 wide, view 200 wide at x 500: the centre is 600, which is ≥ 540, so x
        // becomes 880. At x 300 the centre is 400, so x becomes 0.
        float targetX = getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(targetX).setDuration(MOVE_TO_EDGE_DURATION).start();
    }

    public void onRemove() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }
}
