/*
 * Builds RecordTemplateParser instances as a javax.inject Provider. It takes a context provider
 * and a catalog provider, and each get asks both providers for fresh values before constructing a
 * new parser.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;

import com.taobao.taopai.dlc.DownloadableContentCatalog;

import javax.inject.Provider;

public final class RecordTemplateParser_Factory implements Provider<RecordTemplateParser> {
    private final Provider<Context> contextProvider;

    private final Provider<DownloadableContentCatalog> catalogProvider;

    public RecordTemplateParser_Factory(Provider<Context> contextProvider,
          Provider<DownloadableContentCatalog> catalogProvider) {
        this.contextProvider = contextProvider;
        this.catalogProvider = catalogProvider;
    }

    /**
     * No caching: each call constructs a new parser from the providers' current values.
     */
    @Override
    public RecordTemplateParser get() {
        return new RecordTemplateParser(
            contextProvider.get(), catalogProvider.get());
    }

    /**
     * Static factory that only wraps the two providers.
     */
    public static RecordTemplateParser_Factory create(Provider<Context> contextProvider,
          Provider<DownloadableContentCatalog> catalogProvider) {
        return new RecordTemplateParser_Factory(contextProvider, catalogProvider);
    }

    /**
     * Builds a parser directly from a context and a catalog, without going through providers.
     */
    public static RecordTemplateParser newInstance(Context context, DownloadableContentCatalog catalog) {
        return new RecordTemplateParser(context, catalog);
    }
}
