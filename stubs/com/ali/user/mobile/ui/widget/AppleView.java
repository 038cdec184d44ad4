// Stand-in for the sign-in SDK's slider container view, which Maven Central doesn't serve: a plain
// ImageView.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.widget.ImageView;

public class AppleView extends ImageView {
    public AppleView(Context context) {
        super(context);
    }
}
