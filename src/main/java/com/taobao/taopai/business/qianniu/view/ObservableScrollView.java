/*
 * A ScrollView that forwards each scroll offset change to an optional ScrollCallback after the
 * base handling.
 */
package com.taobao.taopai.business.qianniu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private static final String TAG = "TPPlayer";
    /**
     * Can be set directly or through setCallback, and null turns off forwarding.
     */
    public ScrollCallback callback;


    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base update runs first, so the view's scroll state is current when the callback
        // reads it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface ScrollCallback {

        /**
         * Receives the new and old horizontal and vertical scroll offsets.
         */
        public void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
