// Stands in for the Youku web-view launcher, not served: with no UC or WindVane web view here, the URL opens through the Nav router (the app's own viewer first).
package com.youku.interaction.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.android.nav.Nav;

/**
 * The UC, WindVane and interaction launchers all go through Nav with the bundle as extras. The
 * for-result launcher instead starts an ACTION_VIEW intent itself and returns silently on a null
 * activity or URL, or when no activity handles it, so no result may ever come back.
 */
public class WebViewUtils {
    public static void launchUCWebView(Context context, String url) {
        launchUCWebView(context, url, null);
    }

    public static void launchUCWebView(Context context, String url, Bundle bundle) {
        Nav.from(context).withExtras(bundle).toUri(url);
    }

    public static void launchWindVaneWebView(Context context, String url) {
        launchWindVaneWebView(context, url, null);
    }

    public static void launchWindVaneWebView(Context context, String url, Bundle bundle) {
        Nav.from(context).withExtras(bundle).toUri(url);
    }

    public static void launchInteractionWebView(Context context, String url, Bundle bundle) {
        Nav.from(context).withExtras(bundle).toUri(url);
    }

    public static void launchInteractionWebViewForResult(Activity activity, String url, Bundle bundle, int requestCode) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
