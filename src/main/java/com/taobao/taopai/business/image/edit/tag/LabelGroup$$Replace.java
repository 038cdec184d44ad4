/*
 * Wraps LabelGroup so a force-gone flag can hide it without losing the visibility callers ask for:
 * setVisibility always records the request, and setForceGone applies either GONE or that recorded
 * value.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.content.Context;
import android.util.AttributeSet;

public class LabelGroup$$Replace extends LabelGroup{

    private boolean mForceGone;
    private int mVisibility;

    public LabelGroup$$Replace(Context context){
        super(context);
        
        mVisibility = getVisibility();
    }

    public LabelGroup$$Replace(Context context, AttributeSet attributeset){
        super(context, attributeset);
        
        mVisibility = getVisibility();
    }

    public void setForceGone(boolean forceGone){
        mForceGone = forceGone;
        super.setVisibility(forceGone ? GONE : mVisibility);
    }

    @Override
    public void setVisibility(int i){
        mVisibility = i;

        // While forced gone, the request is only stored, to be applied when setForceGone(false) is
        // called.
        if(!mForceGone){
            super.setVisibility(i);   
        }
    }
}
