// Stand-in for the UI kit's interface HasEditable, which Maven Central doesn't serve: a view whose text the user edits.
package com.alibaba.android.dingtalkui.interfaces;

public interface HasEditable {
    String getText();
}
