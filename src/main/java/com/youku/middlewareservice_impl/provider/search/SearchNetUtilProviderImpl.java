/*
 * Forwards a request to play a result from another site to the search SDK's NewUtils helper,
 * passing every argument through unchanged and returning nothing.
 */
package com.youku.middlewareservice_impl.provider.search;

import android.content.Context;

import com.youku.middlewareservice.provider.search.SearchNetUtilProvider;

import com.soku.searchsdk.util.NewUtils;

public class SearchNetUtilProviderImpl implements SearchNetUtilProvider {
    public void otherSiteGoToPlay(Context context, String url, String showId, String videoId, String source, int index, String extra) {
        NewUtils.otherSiteGoToPlay(context, url, showId, videoId, source, index, extra);
    }
}
