/*
 * A ViewGroup that hands layout-param creation and checking, measuring and layout to a swappable
 * LayoutManager. The default manager accepts any non-null params, returns one shared WRAP_CONTENT
 * instance, takes its size straight from the measure specs and positions no children. Setting a
 * manager rechecks each existing child's params against it.
 */
package com.taobao.taopai.android.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@Keep
public class DelegateLayout extends ViewGroup {

    /**
     * One shared object is handed to every child by the default manager, so mutating it affects
     * them all.
     */
    public static final LayoutParams NULL_LAYOUT_PARAMS = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * Base manager with the default behavior; subclasses override what they need.
     */
    public static class LayoutManager {
        @NonNull
        public LayoutParams generateLayoutParams(@NonNull final Context context, @Nullable final AttributeSet attrs) {
            return NULL_LAYOUT_PARAMS;
        }

        @NonNull
        public LayoutParams generateLayoutParams(final LayoutParams p) {
            return NULL_LAYOUT_PARAMS;
        }

        @NonNull
        public LayoutParams generateDefaultLayoutParams() {
            return NULL_LAYOUT_PARAMS;
        }

        public boolean checkLayoutParams(final LayoutParams p) {
            return p != null;
        }

        /**
         * Default does nothing, so children are never positioned.
         */
        public void onLayout(final DelegateLayout layout, final boolean changed, final int l, final int t, final int r, final int b) {
        }

        public void onMeasure(final DelegateLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the spec sizes whatever the mode, so an UNSPECIFIED spec can yield a size of 0.
            setMeasuredDimension(layout, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        /**
         * Static bridge that lets managers set the layout's measured size, since
         * setMeasuredDimension is protected in View.
         */
        public static void setMeasuredDimension(final DelegateLayout layout, final int width, final int height) {
            layout.setMeasuredDimension(width, height);
        }
    }

    private static final LayoutManager NULL_LAYOUT_MANAGER = new LayoutManager();

    @NonNull
    private LayoutManager layoutManager = NULL_LAYOUT_MANAGER;

    public DelegateLayout(final Context context) {
        this(context, null);
    }

    public DelegateLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelegateLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public DelegateLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return this.layoutManager.generateDefaultLayoutParams();
    }

    @Override
    public boolean checkLayoutParams(final LayoutParams p) {
        return this.layoutManager.checkLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return this.layoutManager.generateLayoutParams(this.getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(final LayoutParams p) {
        return this.layoutManager.generateLayoutParams(p);
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        this.layoutManager.onLayout(this, changed, l, t, r, b);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        this.layoutManager.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutManager(@Nullable final LayoutManager layoutManager) {
        // Assigned before the loop so the check and regeneration below use the new manager.
        this.layoutManager = layoutManager != null ? layoutManager : NULL_LAYOUT_MANAGER;

        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            LayoutParams layoutParams = child.getLayoutParams();
            // Only children failing the new manager's check get params rebuilt from their old
            // ones; others keep theirs.
            if (!this.layoutManager.checkLayoutParams(layoutParams)) {
                child.setLayoutParams(this.layoutManager.generateLayoutParams(layoutParams));
            }
        }
    }
}
