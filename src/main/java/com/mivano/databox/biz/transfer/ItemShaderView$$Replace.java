/*
 * Wraps ItemShaderView so a forced-gone flag can hide it no matter what ordinary setVisibility
 * calls ask for. The visibility field holds the last value that was requested. setForceGone(true)
 * shows GONE, and setForceGone(false) restores the remembered value. For example,
 * setVisibility(VISIBLE) while the view is forced gone keeps it GONE but records VISIBLE, and the
 * view appears once the force is lifted.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ForceGoneControl;

public class ItemShaderView$$Replace extends ItemShaderView implements ForceGoneControl
{
    public boolean forceGone;

    public int visibility;

    public ItemShaderView$$Replace(Context context)
    {
        super(context);
        this.visibility = getVisibility();
    }

    public ItemShaderView$$Replace(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.visibility = getVisibility();
    }

    public ItemShaderView$$Replace(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.visibility = getVisibility();
    }

    public void setForceGone(boolean forceGone)
    {
        this.forceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : visibility);
    }

    @Override
    public void setVisibility(int visibility)
    {
        this.visibility = visibility;
        if (!forceGone)
        {
            super.setVisibility(visibility);
        }
    }

}
