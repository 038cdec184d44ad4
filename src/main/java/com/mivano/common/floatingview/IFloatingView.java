/*
 * Chainable operations for managing the floating view: each call returns the FloatingView so setup
 * reads as one chain, and add and attach take a context for inflating.
 */
package com.mivano.common.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * 浮窗动作接口
 */

public interface IFloatingView {

    FloatingView add(Context context);

    FloatingView remove();

    FloatingView attach(Activity activity, Context context);

    FloatingView detach(Activity activity);

    FloatingView attach(FrameLayout container, Context context);

    FloatingView detach(FrameLayout container);

    FloatingMagnetView getView();

    /**
     * Takes either a ready view or a layout id to inflate later.
     */
    FloatingView customView(FloatingMagnetView view);

    FloatingView customView(@LayoutRes int resId);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener magnetViewListener);

}
