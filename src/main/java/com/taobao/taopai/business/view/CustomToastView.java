package com.taobao.taopai.business.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tip shown over the page for a while, then hidden again; a new tip restarts the time.
 */
public class CustomToastView extends AppCompatTextView {

    private final Runnable mHideRunnable = () -> setVisibility(GONE);

    public CustomToastView(Context context) {
        super(context);
    }

    public CustomToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the tip for the given time in milliseconds.
     */
    public void show(long durationMs) {
        removeCallbacks(mHideRunnable);
        setVisibility(VISIBLE);
        postDelayed(mHideRunnable, durationMs);
    }
}
