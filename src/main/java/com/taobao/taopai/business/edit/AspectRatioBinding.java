package com.taobao.taopai.business.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a preview view at the project's aspect ratio (width / height): the view takes the width
 * its parent gives it and the height that the ratio makes of it.
 */
public class AspectRatioBinding implements View.OnLayoutChangeListener {
    private final View view;
    private float aspectRatio;

    public AspectRatioBinding(View view) {
        this.view = view;
        view.addOnLayoutChangeListener(this);
    }

    public View getView() {
        return view;
    }

    /**
     * Places the view in its parent, a FrameLayout, by gravity.
     */
    public void setGravity(int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            view.setLayoutParams(params);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        apply(view.getWidth());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        apply(right - left);
    }

    private void apply(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (aspectRatio <= 0 || width <= 0 || params == null) {
            return;
        }
        int height = Math.round(width / aspectRatio);
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
