package com.taobao.taopai.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are clipped to its outline.
 */
public class TPRoundClipView extends FrameLayout {
    public TPRoundClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
