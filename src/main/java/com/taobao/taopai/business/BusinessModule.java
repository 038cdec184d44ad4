/*
 * Dagger module for the shared business services. It makes a DataService whose request builder is
 * chosen by TaopaiParams. It returns one process-wide downloadable-content cache, built lazily and
 * only on the main thread. It builds a DownloadableContentCatalog from those two plus the params'
 * channel code. It also offers a helper that fills a font registry from resource arrays.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DDMtopRequestBuilder;
import com.taobao.taopai.business.request.DDRequestBuilder;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DefaultCacheStorage;
import com.taobao.taopai.dlc.DefaultDownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.workspace.DirectoryLayout;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import unnamed.FontRegistry;
import unnamed.MapFontRegistry;

@Module
public class BusinessModule {

    /**
     * Built anew on every call. A null params falls through to the DDRequestBuilder branch, and
     * the DDMtopRequestBuilder is used only when params report the new template request as
     * enabled.
     */
    @Provides
    public static DataService getDataService(Context context, TaopaiParams params) {
        DataService dataService = new DataService();
        if (params != null && params.isNewTemplateRequestEnable()) {
            dataService.setCustomRequestBuilder(
                    (bean, callback) -> new DDMtopRequestBuilder<>(bean, callback));
        } else {
            dataService.setCustomRequestBuilder(
                    (bean, callback) -> new DDRequestBuilder<>(bean, callback));
        }
        return dataService;
    }

    /**
     * A single cache shared by every injection in the process. It is created on first use and
     * never reset.
     */
    private static DownloadableContentCache sDownloadableContentCache;

    @Provides
    public static DownloadableContentCache getDownloadableContentCache(Context context) {
        // The main-thread check is what keeps the unsynchronized lazy creation below from racing.
        // Calling from any other thread throws CalledFromWrongThreadException, even after the
        // cache exists.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new CalledFromWrongThreadException();
        }
        if (null == sDownloadableContentCache) {
            // The cache is backed by the directories DirectoryLayout returns for the type "dlc".
            final File[] dirs = DirectoryLayout.getCacheDirsByType(context, "dlc");
            final DefaultCacheStorage store = new DefaultCacheStorage(dirs);
            sDownloadableContentCache = new DefaultDownloadableContentCache(store);
        }
        return sDownloadableContentCache;
    }

    @Provides
    public static DownloadableContentCatalog getDownloadableContentCatalog(
            Context context,
            DataService dataService,
            DownloadableContentCache contentCache,
            TaopaiParams taopaiParams) {

        // Unlike getDataService, this dereferences taopaiParams directly, so it needs non-null
        // params.
        final int channelCode = taopaiParams.getContentChannelCode();
        return new DownloadableContentCatalog(context, dataService, contentCache, channelCode);
    }

    /**
     * The two resource arrays are paired by index: family i maps to path i. fontPaths must be at
     * least as long as fontFamilies, or the loop throws ArrayIndexOutOfBoundsException. The
     * registry must be a MapFontRegistry, or the cast throws ClassCastException.
     */
    public static void loadBuiltinFonts(Context context,
            FontRegistry fontRegistry) {
        final Resources res = context.getResources();
        final String[] fontFamilies = res.getStringArray(R.array.taopai_font_family_array);
        final String[] fontPaths = res.getStringArray(R.array.taopai_font_array);
        if (null != fontFamilies) {
            for (int i = 0; i < fontFamilies.length; ++i) {
                final String fontFamily = fontFamilies[i];
                final String fontPath = fontPaths[i];
                final MapFontRegistry mapRegistry = (MapFontRegistry) fontRegistry;
                // Each put locks the registry's own map, so readers that synchronize on
                // fontPathMap see a consistent entry. A repeated family name overwrites the
                // earlier path.
                synchronized (mapRegistry.fontPathMap) {
                    mapRegistry.fontPathMap.put(fontFamily, fontPath);
                }
            }
        }
    }

}
