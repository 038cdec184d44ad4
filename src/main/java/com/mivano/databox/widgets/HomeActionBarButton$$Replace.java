/*
 * Lets the button be held at GONE without losing the visibility callers ask for: setVisibility
 * stores each request and passes it on only while not forced, and setForceGone applies either GONE
 * or the stored request.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.VisibilityOverride;

public class HomeActionBarButton$$Replace extends HomeActionBarButton implements VisibilityOverride {

    public boolean forceGone;
    /**
     * Field initializers run after the base constructor returns, so this starts as the view's
     * visibility once it is built.
     */
    public int visibility = getVisibility();


    public HomeActionBarButton$$Replace(Context context) {
        super(context);
    }

    public HomeActionBarButton$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActionBarButton$$Replace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setForceGone(boolean force) {
        forceGone = force;
        super.setVisibility(forceGone ? View.GONE : visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (!forceGone) {
            super.setVisibility(visibility);
        }
    }
}
