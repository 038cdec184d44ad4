// Stand-in for the DingTalk UI kit's icon-font text view, which Maven Central doesn't serve: a
// plain TextView that layouts can inflate and bindings can hold; it draws its text as given.
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DtIconFontTextView extends AppCompatTextView {

    public DtIconFontTextView(Context context) {
        super(context);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
