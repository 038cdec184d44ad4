/*
 * Supplies the FilterManager to the injection graph, building it from a context, a data service
 * and a content cache plus three values read from TaopaiParams.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCache;

import dagger.Provides;

@dagger.Module
public class EditorModule {

    /**
     * Builds a new FilterManager on each call; taopaiParams must not be null because three of its
     * values are read.
     */
    @Provides
    public static FilterManager newFilterManager(Context context, DataService data, DownloadableContentCache cache, TaopaiParams taopaiParams) {
        FilterManager instance = new FilterManager(
                context,
                data,
                cache,
                taopaiParams.getContentChannelCode(),
                taopaiParams.getProductTemplateId(),
                taopaiParams.bizLine
        );
        return instance;
    }
}
