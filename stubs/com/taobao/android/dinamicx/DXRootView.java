// Stands in for the DinamicX SDK (com.taobao.android.dinamicx, not served): the view a template is
// rendered into.
package com.taobao.android.dinamicx;

import android.content.Context;
import android.widget.FrameLayout;

public class DXRootView extends FrameLayout {
    public DXRootView(Context context) {
        super(context);
    }
}
