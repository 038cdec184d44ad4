/*
 * Routes navigation through Nav for either a string or a Uri target, with optional extras.
 */
package com.youku.middlewareservice_impl.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import middleware.core.api.provider.NavProvider;

import com.taobao.android.nav.Nav;

public class NavProviderImpl implements NavProvider {
    @Override
    public void toUri(Context context, String url) {
        // The two-argument forms pass a null Bundle, so they reach the Bundle overloads with no
        // extras.
        toUri(context,url,null);
    }

    @Override
    public void toUri(Context context, Uri url) {
        toUri(context,url,null);
    }

    @Override
    public void toUri(Context context, String url,Bundle bundle) {
        // A fresh Nav is built from the caller's context on each call, extras are attached, and
        // then it navigates to the target.
        Nav.from(context)
                .withExtras(bundle)
                .toUri(url);
    }

    @Override
    public void toUri(Context context, Uri url,Bundle bundle) {
        Nav.from(context)
                .withExtras(bundle)
                .toUri(url);
    }
}
