/*
 * A floating magnet view whose content is inflated from the given layout directly into itself,
 * built without an attribute set.
 */
package com.mivano.common.floatingview;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 浮窗实体类
 */

public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        View.inflate(context, layoutId, this);
    }
}
