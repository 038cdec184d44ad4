// Stand-in for the UI kit's image-view type, which Maven Central doesn't serve: the views a form's
// photo group holds.
package com.alibaba.android.dingtalkui.interfaces;

public interface DtImageViewInterface {
}
