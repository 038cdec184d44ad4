/*
 * A LinearLayout that turns itself to match a stored degree and shifts itself so it stays inside
 * its parent. setChangDegree stores a new degree and requests layout. onLayout then maps that
 * degree to a view rotation and computes X and Y translations from the measured sizes of the view
 * and its parent. Seven degree values are handled. Each constructor passes its context to
 * ScreenDensity.init.
 */
package com.alibaba.laiwang.photokit.picker.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ScreenDensity;

public class RotableLinearLayout extends LinearLayout{

    /**
     * Expected values are 0, ±90, ±180 and ±270; any other value leaves the rotation untouched and
     * resets the translation to zero.
     */
    public int degree = 0;

    public Context context = null;

    public RotableLinearLayout(Context context) {
        super(context);
        this.context = context;
        ScreenDensity.init(context);
    }

    public RotableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ScreenDensity.init(context);
    }

    public RotableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ScreenDensity.init(context);
    }

    // Applies the rotation for the current degree and offsets the view within its parent
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // For any nonzero degree the parent's measured size is read, so the view must then be
        // attached to a ViewGroup parent.
        ViewGroup parent = (ViewGroup) getParent();
        int width = 0;
        int height = 0;

        if (degree == 0) {
            this.setRotation(0);
        } else if (degree == 90) {
            // The view rotates about its centre, so the offsets move the rotated box to a corner.
            // Example: a 300x100 view at the parent's top-left in a 500-high parent gets x -100
            // and y 300, which puts its left edge at 0 and its bottom at 500.
            this.setRotation(270);
            width = -(getMeasuredWidth() - getMeasuredHeight()) / 2;
            height = (parent.getMeasuredHeight() - 2 * getMeasuredHeight());
        } else if (degree == 180) {
            this.setRotation(180);
            // Shifts the view by the parent's leftover width and height, which moves it into the
            // opposite corner.
            width = (parent.getMeasuredWidth() - getMeasuredWidth());
            height = (parent.getMeasuredHeight() - getMeasuredHeight());
        } else if (degree == 270) {
            this.setRotation(90);
            // For 270 the view is rotated 90 and pushed right by the parent width less twice its
            // height, and down by half its width-height difference.
            width = (parent.getMeasuredWidth() - 2 * getMeasuredHeight());
            height = (getMeasuredWidth() - getMeasuredHeight()) / 2;
        } else if (degree == -90) {
            this.setRotation(270);
            width = (getMeasuredWidth() - getMeasuredHeight()) / 2;
            height = -(parent.getMeasuredHeight() - 2 * getMeasuredHeight());
        } else if (degree == -180) {
            this.setRotation(-180);
            width = -(parent.getMeasuredWidth() - getMeasuredWidth());
            height = -(parent.getMeasuredHeight() - getMeasuredHeight());
        } else if (degree == -270) {
            this.setRotation(90);
            width = -(parent.getMeasuredWidth() - 2 * getMeasuredHeight());
            height = -(getMeasuredWidth() - getMeasuredHeight()) / 2;
        }
        // Translation only changes where the view is drawn, so the super.onLayout call below still
        // places children in unrotated coordinates.
        setTranslationX(width);
        setTranslationY(height);
        super.onLayout(changed, l, t, r, b);
    }

    public void setChangDegree(int degree) {
        // Layout is requested only when the value changes, so repeating the same degree costs no
        // layout pass.
        if (this.degree != degree) {
            this.degree = degree;
            requestLayout();
        }
    }
}
