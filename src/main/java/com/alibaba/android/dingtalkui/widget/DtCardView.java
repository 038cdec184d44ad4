/*
 * CardView with compat padding and corner-overlap prevention switched off in every constructor, so
 * children are laid out without the extra insets CardView can add for shadows or rounded corners.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class DtCardView extends CardView {

    public DtCardView(Context context) {
        super(context);
        init();
    }

    public DtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DtCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);
    }
}
