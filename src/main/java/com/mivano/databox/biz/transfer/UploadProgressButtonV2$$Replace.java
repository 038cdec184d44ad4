/*
 * Wraps UploadProgressButtonV2 so setForceGone can hide the view whatever setVisibility asks for.
 * The visibility field keeps the last requested value, and clearing the force restores it. The
 * superclass's one- and two-argument constructors chain internally to its three-argument one. Each
 * constructor here therefore records visibility only after all of that setup has finished.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ForceGoneControl;

public class UploadProgressButtonV2$$Replace extends UploadProgressButtonV2 implements ForceGoneControl
{
    public boolean forceGone;

    public int visibility;

    public UploadProgressButtonV2$$Replace(Context context)
    {
        super(context);
        this.visibility = getVisibility();
    }

    public UploadProgressButtonV2$$Replace(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.visibility = getVisibility();
    }

    public UploadProgressButtonV2$$Replace(Context context, AttributeSet attrs, int defStyleAttr)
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
