// Stands in for the PHA SDK (com.taobao.pha, not served): the host the app gives an app
// controller.
package com.taobao.pha.core.controller;

import android.net.Uri;

import androidx.fragment.app.Fragment;

public interface IFragmentHost {
    boolean isFragment();

    int getStatusBarHeight();

    int getNavigationBarHeight();

    int getNotchHeight();

    boolean isTrustedUrl(String url);

    long getNavStartTime();

    boolean attachToHost(Fragment appFragment);

    boolean isImmersiveStatus();

    boolean isNavigationBarHidden();

    boolean back();

    boolean downgrade(Uri originUri, boolean pop, DowngradeType downgradeType);
}
