// Stand-in for the sign-in SDK's count-down button, which Maven Central doesn't serve: a plain
// Button.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
