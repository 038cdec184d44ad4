/*
 * Draws its single child rotated in quarter turns. onMeasure sizes the child and this view, then
 * sets the child's rotation and translation. onLayout gives the child its unrotated bounds. The
 * transform is set only in onMeasure, so a new angle shows only after the next measure pass.
 */
package com.taobao.taopai.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows its one child turned back by the angle (0, 90, 180 or 270 degrees) so that it stays
 * upright when the device is turned by that angle; at 90 and 270 the child's width and height
 * trade places.
 */
public class RotateLayout extends ViewGroup {

    private int mAngle;

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAngle() {
        return mAngle;
    }

    /**
     * An unchanged angle skips the relayout. A new angle requests layout so that onMeasure
     * recomputes both the size and the transform.
     */
    public void setAngle(int angle) {
        if (mAngle == angle) {
            return;
        }
        mAngle = angle;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        int width;
        int height;
        // At quarter turns the specs are passed swapped, so this view's height limits the child's
        // width; the measured sizes are then swapped back for this view.
        if (mAngle == 90 || mAngle == 270) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            width = child.getMeasuredHeight();
            height = child.getMeasuredWidth();
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);

        // The child turns about its top-left corner, then moves back into this layout's bounds.
        child.setPivotX(0);
        child.setPivotY(0);
        // For example, at 90 with a 300 by 100 child, this view is 100 by 300. Turning by -90
        // moves the child's corner (300,0) to (0,-300), so translating by height 300 brings it
        // back in.
        switch (mAngle) {
            case 90:
                child.setTranslationX(0);
                child.setTranslationY(height);
                break;
            case 180:
                child.setTranslationX(width);
                child.setTranslationY(height);
                break;
            case 270:
                child.setTranslationX(width);
                child.setTranslationY(0);
                break;
            default:
                child.setTranslationX(0);
                child.setTranslationY(0);
                break;
        }
        child.setRotation(-mAngle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        // The child keeps its own unrotated size, which is this view's size swapped at quarter
        // turns.
        if (mAngle == 90 || mAngle == 270) {
            getChildAt(0).layout(0, 0, height, width);
        } else {
            getChildAt(0).layout(0, 0, width, height);
        }
    }
}
