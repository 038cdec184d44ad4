// Stand-in for the UI kit's interface HasArrow, which Maven Central doesn't serve: a view with an arrow indicator.
package com.alibaba.android.dingtalkui.interfaces;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

public interface HasArrow {
    AbstractImageView getIndicatorInParent();
}
