// Stand-in for the sign-in SDK's slider token view, which Maven Central doesn't serve: an
// ImageView that keeps the position of its first layout.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.widget.ImageView;

public class CartView extends ImageView {
    private boolean placed;
    private int initLeft;
    private int initTop;

    public CartView(Context context) {
        super(context);
    }

    public int getInitLeft() {
        return initLeft;
    }

    public int getInitTop() {
        return initTop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed) {
            placed = true;
            initLeft = left;
            initTop = top;
        }
    }
}
