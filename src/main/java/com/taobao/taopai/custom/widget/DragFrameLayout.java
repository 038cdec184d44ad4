/*
 * Lets the user drag the children of this FrameLayout with a finger, kept inside its bounds,
 * through a ViewDragHelper. Touch events reach the helper from onInterceptTouchEvent and
 * onTouchEvent. The callback lets any child be captured, clamps each move, and on release turns
 * the child's final position into margins that match its gravity, so the new spot holds through
 * later layout passes.
 */
package com.taobao.taopai.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

public class DragFrameLayout extends FrameLayout {
    private ViewDragHelper mViewDragHelper;

    private boolean isDrag;

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        //定义被拖拽view可以水平移动
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = 0;
            // Clamp example: a parent 1080 pixels wide with a 200-pixel child allows left values
            // from 0 to 880.
            final int rightBound = getWidth() - child.getWidth();
            if (left <= leftBound) {
                return 0;
            } else if (left > rightBound) {
                return rightBound;
            }
            return left;
        }

        //定义被拖拽view可以上下移动
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = 0;
            final int bottomBound = getHeight() - child.getHeight();
            if (top <= topBound) {
                return 0;
            } else if (top > bottomBound) {
                return bottomBound;
            }
            return top;
        }

        //手指松开时，按gravity把当前位置写入布局边距
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            isDrag = false;
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();

            FrameLayout.LayoutParams layoutParams = (LayoutParams) releasedChild.getLayoutParams();
            final int gravity = layoutParams.gravity;

            // Gravity must equal one of these four corner combinations exactly. For any other
            // gravity the margins stay unchanged, so the next layout puts the child back where its
            // old params place it.
            if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                // 修改位置相关布局参数
                layoutParams.leftMargin = left;
                // The bottom margin is the gap below the child: a parent height of 1920, a top of
                // 1500 and a child height of 200 give 1920 − 1700 = 220.
                layoutParams.bottomMargin = getMeasuredHeight() - (top + releasedChild.getMeasuredHeight());
            } else if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
            } else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                layoutParams.rightMargin = getMeasuredWidth() - (left + releasedChild.getMeasuredWidth());
                layoutParams.topMargin = top;
            } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                layoutParams.rightMargin = getMeasuredWidth() - (left + releasedChild.getMeasuredWidth());
                layoutParams.bottomMargin = getMeasuredHeight() - (top + releasedChild.getMeasuredHeight());
            }
            // The helper moves the child only by offsetting it, so it is the relayout with the
            // updated margins that fixes the child in place.
            releasedChild.requestLayout();
        }

        //定义捕获view
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            isDrag = true;
            return true;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            //该方法用于获取拖拽子View的水平方向拖拽范围，
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            //该方法用于获取拖拽子View的垂直方向拖拽范围
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    };

    public DragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //初始化
    private void initView() {
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, callback);
        //拖拽监听边缘的设置，代表拖拽的view从左边拖拽
        mViewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 拦截事件给ViewDragHelper
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper returns true once a move past touch slop lands over a capturable child, which
        // takes the rest of the gesture away from that child.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * 将触摸事件交给ViewDragHelper处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // On an ACTION_DOWN that reaches here, the helper captures the child under the finger, and
        // returning true keeps the moves coming. A press on empty space falls back to FrameLayout,
        // which consumes it only if the layout is clickable.
        return mViewDragHelper.isCapturedViewUnder((int) event.getX(), (int) event.getY()) || super.onTouchEvent(event);
    }
}
