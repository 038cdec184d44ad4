/*
 * Static setters that store a DataService and a DownloadableContentCatalog into the public fields
 * of a TPSelectOtherMusicActivity, one field per call.
 */
package com.taobao.taopai.business.music2;

import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

/**
 * Dagger members injector of TPSelectOtherMusicActivity: assigns its injected fields.
 */
public final class TPSelectOtherMusicActivity_MembersInjector {

    public static void injectMDataService(TPSelectOtherMusicActivity instance, DataService mDataService) {
        instance.mDataService = mDataService;
    }

    public static void injectCatalog(TPSelectOtherMusicActivity instance, DownloadableContentCatalog catalog) {
        instance.catalog = catalog;
    }
}
