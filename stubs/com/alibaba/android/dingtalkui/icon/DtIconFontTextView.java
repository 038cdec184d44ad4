// Stand-in for the DingTalk UI library's icon-font text view, which Maven Central doesn't serve:
// a plain TextView that shows its text.
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DtIconFontTextView extends TextView {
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
