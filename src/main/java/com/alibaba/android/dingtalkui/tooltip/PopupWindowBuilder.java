/*
 * Keeps one process-wide PopupWindowBuilderProxy in a static field, so that other code can supply
 * how PopupWindow objects are built.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowBuilder {

    /**
     * This is null until setBuilderProxy is called, and getBuilder returns it as it is, so callers
     * must handle null.
     */
    public static PopupWindowBuilderProxy sBuilder = null;

    public static PopupWindowBuilderProxy getBuilder(){
        return sBuilder;
    }

    public static void setBuilderProxy(PopupWindowBuilderProxy builder){
        sBuilder = builder;
    }

    /**
     * Each build overload takes the same arguments as one of PopupWindow's public constructors.
     */
    public static interface PopupWindowBuilderProxy {
        PopupWindow build();

        PopupWindow build(int width, int height);

        PopupWindow build(Context context);

        PopupWindow build(Context context, AttributeSet attrs);

        PopupWindow build(Context context, AttributeSet attrs, int defStyleAttr);

        PopupWindow build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes);

        PopupWindow build(View contentView);

        PopupWindow build(View contentView, int width, int height);

        PopupWindow build(View contentView, int width, int height, boolean focusable);
    }

}
