// Stand-in for the UI kit's interface HasLabel, which Maven Central doesn't serve: a view with a label text.
package com.alibaba.android.dingtalkui.interfaces;

public interface HasLabel {
    void setLabelText(String label);
}
