/*
 * Lets the user drag content downward to dismiss it. Touch moves scroll the parent ViewGroup, not
 * this view. On release the parent either animates down by the view's height and the finish
 * listener fires, or it springs back to its origin. onLayout must run before any touch or scroll
 * call, because it captures the parent and the height that the other methods use. Child touches
 * are intercepted only after setIsWantInterceptEvent(true), and then only for a downward move
 * beyond the touch slop; computeScroll drives the Scroller animation frame by frame.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class DragToBottomFinishLayout extends RelativeLayout {
    public ViewGroup mParentView;
    public int mViewHeight;
    public Scroller mScroller;
    public int mDownY;
    public int mTempY;
    public long mMinScrollDistance;
    public boolean mIsFinish;
    public OnFinishListener mOnFinishListener;

    public boolean mIsWantInterceptEvent = false;

    public DragToBottomFinishLayout(Context context) {
        this(context, null);
    }

    public DragToBottomFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragToBottomFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        // Touch slop in pixels: the downward travel needed before interception takes the gesture
        // away from children.
        mMinScrollDistance = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setIsWantInterceptEvent(boolean isWantInterceptEvent) {
        this.mIsWantInterceptEvent = isWantInterceptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mTempY tracks the previous position for per-move deltas, while mDownY stays
                // fixed at the gesture start.
                mTempY = mDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (mIsWantInterceptEvent) {
                    if (moveY - mDownY > mMinScrollDistance) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                // dy is positive when the finger moved up. A downward move gives a negative dy,
                // and scrollBy with it lowers scrollY, shifting the parent's content down.
                int dy = mTempY - moveY;
                mTempY = moveY;
                // Deltas are skipped while the finger is above its down point, so the content
                // can't be pushed above its starting offset by this gesture.
                if (moveY - mDownY >= 0) {
                    mParentView.scrollBy(0, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The threshold is one twelfth of the height, using integer division. For a 1200
                // px view, scrollY of -100 or lower finishes; anything less springs back.
                if (mParentView.getScrollY() <= -mViewHeight / 12) {
                    mIsFinish = true;
                    scrollBottom();
                } else {
                    scrollOrigin();
                    mIsFinish = false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            mParentView = (ViewGroup) getParent();
            mViewHeight = getHeight();
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public final void scrollBottom() {
        // Distance still left before the parent has moved down by the full height. With height
        // 1200 and scrollY -100, dy is 1100, and the animation ends at scrollY -1199 after 1100
        // ms.
        int dy = mViewHeight + mParentView.getScrollY();
        mScroller.startScroll(0, mParentView.getScrollY(), 0,
                -dy + 1, Math.abs(dy));
        postInvalidate();
    }

    public final void scrollOrigin() {
        int dy = mParentView.getScrollY();
        // Animates scrollY back to 0, taking one millisecond per pixel of distance.
        mScroller.startScroll(0, mParentView.getScrollY(), 0, -dy, Math.abs(dy));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // True while the Scroller animation runs; each frame applies its position to the parent
        // and posts another invalidate to get the next frame.
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // While mIsFinish is set, onFinish runs once, on the first animation frame, and clears the flag.
            // Without a listener the view returns to the origin and clears the flag.
            if (mIsFinish) {
                if (null != mOnFinishListener) {
                    mIsFinish = false;
                    mOnFinishListener.onFinish();
                } else {
                    scrollOrigin();
                    mIsFinish = false;
                }
            }
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
