package com.taobao.taopai.business.view;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.taobao.taopai.android.widget.DelegateLayout;

import java.util.ArrayList;

/**
 * Lays out the recorder's viewfinder: the content area (the part of the camera picture that is
 * kept) is scaled into the layout, topMargin pixels from its top, by the gravity: CENTER fits it
 * in, FILL covers the layout with it, FILL_VERTICAL fits its height; it is centred across. Each
 * child gets the whole camera picture at the same scale, centred on the content area. The
 * listeners hear the content area as insets from the layout's edges whenever they change.
 */
public class ContentAreaLayoutBinding extends DelegateLayout.LayoutManager {

    public interface OnInsetChangeListener {
        void onInsetChange(View view, int left, int top, int right, int bottom);
    }

    private final DelegateLayout view;

    private final ArrayList<OnInsetChangeListener> listeners = new ArrayList<>();

    private final Rect area = new Rect();

    /** The insets last reported; none yet. */
    private final Rect insets = new Rect(-1, -1, -1, -1);

    private int gravity = Gravity.CENTER;

    private int contentWidth;

    private int contentHeight;

    private int displayWidth;

    private int displayHeight;

    private int topMargin;

    private float scale;

    public ContentAreaLayoutBinding(DelegateLayout view) {
        this.view = view;
        view.setLayoutManager(this);
    }

    public void addOnInsetChangeListener(OnInsetChangeListener listener) {
        listeners.add(listener);
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            view.requestLayout();
        }
    }

    /**
     * The content area's size, the size of the whole camera picture around it, and the top
     * margin, in pixels.
     */
    public void setContentArea(int contentWidth, int contentHeight, int displayWidth, int displayHeight, int topMargin) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.topMargin = topMargin;
        view.requestLayout();
    }

    @Override
    public void onMeasure(DelegateLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(layout, widthMeasureSpec, heightMeasureSpec);
        if (!computeArea(layout.getMeasuredWidth(), layout.getMeasuredHeight())) {
            return;
        }
        int childWidth = Math.round(displayWidth * scale);
        int childHeight = Math.round(displayHeight * scale);
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).measure(
                    View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onLayout(DelegateLayout layout, boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (!computeArea(width, height)) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int childLeft = area.centerX() - child.getMeasuredWidth() / 2;
            int childTop = area.centerY() - child.getMeasuredHeight() / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }

        int left = area.left;
        int top = area.top;
        int right = width - area.right;
        int bottom = height - area.bottom;
        if (insets.left != left || insets.top != top || insets.right != right || insets.bottom != bottom) {
            insets.set(left, top, right, bottom);
            for (OnInsetChangeListener listener : listeners) {
                listener.onInsetChange(layout, left, top, right, bottom);
            }
        }
    }

    /**
     * Sets area and scale for a layout of the size; false while no content area is set.
     */
    private boolean computeArea(int width, int height) {
        int availableHeight = height - topMargin;
        if (contentWidth <= 0 || contentHeight <= 0 || width <= 0 || availableHeight <= 0) {
            return false;
        }
        float scaleX = (float) width / contentWidth;
        float scaleY = (float) availableHeight / contentHeight;
        switch (gravity) {
            case Gravity.FILL:
                scale = Math.max(scaleX, scaleY);
                break;
            case Gravity.FILL_VERTICAL:
                scale = scaleY;
                break;
            default:
                scale = Math.min(scaleX, scaleY);
                break;
        }
        int areaWidth = Math.round(contentWidth * scale);
        int areaHeight = Math.round(contentHeight * scale);
        int left = (width - areaWidth) / 2;
        int top = gravity == Gravity.CENTER ? topMargin : topMargin + (availableHeight - areaHeight) / 2;
        area.set(left, top, left + areaWidth, top + areaHeight);
        return true;
    }
}
