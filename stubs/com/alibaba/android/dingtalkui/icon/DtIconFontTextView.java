// Stand-in for the UI kit's icon-font text view, which Maven Central doesn't serve: a skinnable
// text view whose text is an icon glyph. The icon font itself isn't shipped here, so the glyph
// shows in the default typeface.
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.DtSkinTextView;

public class DtIconFontTextView extends DtSkinTextView {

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
