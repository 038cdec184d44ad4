/*
 * A LinearLayout subclass with no behavior of its own. Each constructor only forwards to the
 * matching LinearLayout constructor, so it lays out children like any LinearLayout and can be
 * built from attributes or a style.
 */
package com.alibaba.selrovel.photokit.browser.basebrowser.plugin.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BrowserPluginContainerLayout extends LinearLayout {

    public BrowserPluginContainerLayout(Context context) {
        super(context);
    }

    public BrowserPluginContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserPluginContainerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
