package com.alibaba.android.dingtalk.crash_bandage.window;

import android.view.View;
import android.view.ViewRootImpl;

/**
 * Told when the window manager adds or removes a window.
 */
public interface IWindowChangeListener {

    void onAddWindow(ViewRootImpl viewRootImpl, View rootView);

    void onRemoveWindow(ViewRootImpl viewRootImpl, View rootView);
}
