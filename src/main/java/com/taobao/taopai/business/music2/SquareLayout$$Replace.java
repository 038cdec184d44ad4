/*
 * Adds a force-gone switch to the square layout. setVisibility records every requested visibility
 * in mVisibility and applies it only while not forced gone, and setForceGone either hides the view
 * or reapplies the recorded value.
 */
package com.taobao.taopai.business.music2;

import android.content.Context;
import android.util.AttributeSet;

public class SquareLayout$$Replace extends SquareLayout
{
    
    public SquareLayout$$Replace(Context context)
    {
        super(context);
        // Seeds the remembered value from the state after construction, so clearing force-gone
        // before any setVisibility call restores that state.
        mVisibility = getVisibility();
    }
    
    public SquareLayout$$Replace(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mVisibility = getVisibility();
    }
    
    public SquareLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mVisibility = getVisibility();
    }
    
    private boolean mForceGone;
    private int mVisibility;

    // While forced gone, the requested visibility is remembered and restored afterwards.
    public void setForceGone(boolean forceGone)
    {
        mForceGone = forceGone;
        super.setVisibility(forceGone ? GONE : mVisibility);
    }
    

    @Override
    public void setVisibility(int visibility)
    {
        mVisibility = visibility;
        if (!mForceGone)
        {
            super.setVisibility(visibility);
        }
    }
}
