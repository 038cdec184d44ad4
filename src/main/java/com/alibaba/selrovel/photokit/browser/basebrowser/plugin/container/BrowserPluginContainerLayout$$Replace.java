/*
 * Lets a forced-gone flag hide the layout without losing the visibility callers ask for.
 * setVisibility always records the request but applies it only while not forced, and
 * setForceGone(false) reapplies the recorded value.
 */
package com.alibaba.selrovel.photokit.browser.basebrowser.plugin.container;

import android.content.Context;
import android.util.AttributeSet;

public class BrowserPluginContainerLayout$$Replace extends BrowserPluginContainerLayout{
    public int visibility;
    public boolean forceGone;

    public BrowserPluginContainerLayout$$Replace(Context context) {
        super(context);
        visibility = this.getVisibility();
    }

    public BrowserPluginContainerLayout$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        visibility = this.getVisibility();
    }

    public BrowserPluginContainerLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visibility = this.getVisibility();
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        // For example, setVisibility(VISIBLE) while forced keeps the layout hidden, and a later
        // setForceGone(false) shows it.
        super.setVisibility(forceGone ? GONE : visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if(!forceGone) {
            super.setVisibility(visibility);
        }
    }

}
