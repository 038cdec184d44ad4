// Stand-in for the UI kit's interface HasMustFillIndicator, which Maven Central doesn't serve: a view that can mark itself as must-fill.
package com.alibaba.android.dingtalkui.interfaces;

public interface HasMustFillIndicator {
    void setMustFillIn(boolean mustFillIn);
}
