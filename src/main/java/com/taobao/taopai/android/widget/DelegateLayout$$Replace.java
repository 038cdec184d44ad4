/*
 * A DelegateLayout whose visibility can be forced to GONE without losing what callers asked for.
 * Requests are always recorded, but only applied while not forced, and lifting the force restores
 * the last request.
 */
package com.taobao.taopai.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DelegateLayout$$Replace extends DelegateLayout {
    /**
     * Last visibility requested by callers, seeded from super in every constructor.
     */
    private int mVisibility;

    private boolean mForceGone;

    public DelegateLayout$$Replace(Context context) {
        super(context);
        mVisibility = super.getVisibility();
    }

    public DelegateLayout$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVisibility = super.getVisibility();
    }

    public DelegateLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVisibility = super.getVisibility();
    }

    public DelegateLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mVisibility = super.getVisibility();
    }

    public void setForceGone(boolean forceGone) {
        mForceGone = forceGone;
        // E.g. setVisibility(VISIBLE) while forced stays GONE; setForceGone(false) then applies
        // VISIBLE.
        super.setVisibility(mForceGone ? View.GONE : mVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        mVisibility = visibility;

        // While forced, the request is only stored.
        if (!mForceGone) {
            super.setVisibility(visibility);
        }
    }
}
