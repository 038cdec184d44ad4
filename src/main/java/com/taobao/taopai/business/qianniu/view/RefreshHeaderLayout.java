/*
 * ViewGroup that positions only its first child, measuring it with unbounded height and aligning
 * its bottom with this view's bottom. A child taller than the container is therefore pushed upward
 * and its top lies outside the visible area. onMeasure measures the child first, then lets the
 * base class size the container from its own specs, so the child's height does not grow the
 * container. Margin-aware LayoutParams are generated for default and inflated children, because
 * measuring and layout read margins.
 */
package com.taobao.taopai.business.qianniu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RefreshHeaderLayout extends ViewGroup {

    public RefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public RefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void layoutChildren() {
        getMeasuredWidth();
        int height = getMeasuredHeight();

        int l = getPaddingLeft();
        int t = getPaddingTop();
        getPaddingRight();
        getPaddingBottom();
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            l += lp.leftMargin;
            // the child is aligned to the bottom, so its top may be above the visible area
            t += lp.topMargin - (childHeight - height);
            child.layout(l, t, l + childWidth, t + childHeight);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Passed as the parent height spec, so the child measures to its full wanted height
            // without a bound.
            int heightPadding = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightPadding, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // By default a child fills the container in both directions.
        return new RefreshHeaderLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Gives children margins, which the cast in layoutChildren and measureChildWithMargins need.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RefreshHeaderLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new RefreshHeaderLayout.LayoutParams(p);
    }
}
