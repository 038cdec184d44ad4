/*
 * Static setters that store a DownloadableContentCatalog and a DataService into a
 * TPSelectMusicFragment's fields. Each call assigns one field and stores the value as given,
 * including null.
 */
package com.taobao.taopai.business.music2;

import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

/**
 * Dagger members injector of TPSelectMusicFragment: assigns its injected fields.
 */
public final class TPSelectMusicFragment_MembersInjector {

    public static void injectCatalog(TPSelectMusicFragment instance, DownloadableContentCatalog catalog) {
        instance.catalog = catalog;
    }

    public static void injectMDataService(TPSelectMusicFragment instance, DataService mDataService) {
        instance.mDataService = mDataService;
    }
}
