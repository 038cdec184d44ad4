/*
 * Provider that builds TopicMediaAction instances from four injected providers. get() resolves the
 * callback, DataService and catalog at each call. It passes the RecordTemplateParser provider
 * through unresolved, so each action obtains a parser lazily, one per template download. create
 * wraps the providers in a factory, while the static newInstance calls the constructor directly
 * with already resolved values.
 */
package com.taobao.taopai.business.module.topic;

import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import javax.inject.Provider;

public final class TopicMediaAction_Factory implements Provider<TopicMediaAction> {

    private final Provider<TopicMediaAction.TopicCallback> callbackProvider;
    private final Provider<RecordTemplateParser> parserProvider;
    private final Provider<DataService> dataServiceProvider;
    private final Provider<DownloadableContentCatalog> catalogProvider;

    public TopicMediaAction_Factory(
        Provider<TopicMediaAction.TopicCallback> callbackProvider,
        Provider<RecordTemplateParser> parserProvider,
            Provider<DataService> dataServiceProvider,
            Provider<DownloadableContentCatalog> catalogProvider) {
        this.callbackProvider = callbackProvider;
        this.parserProvider = parserProvider;
        this.dataServiceProvider = dataServiceProvider;
        this.catalogProvider = catalogProvider;
    }

    @Override
    public TopicMediaAction get() {
        // Each call yields a new TopicMediaAction built from whatever the providers return at that
        // moment.
        return new TopicMediaAction(callbackProvider.get(), parserProvider, dataServiceProvider.get(), catalogProvider.get());
    }

    public static TopicMediaAction_Factory create(
        Provider<TopicMediaAction.TopicCallback> callbackProvider,
        Provider<RecordTemplateParser> parserProvider, Provider<DataService> dataServiceProvider,
            Provider<DownloadableContentCatalog> catalogProvider) {
        return new TopicMediaAction_Factory(callbackProvider, parserProvider, dataServiceProvider, catalogProvider);
    }

    public static TopicMediaAction newInstance(
        TopicMediaAction.TopicCallback callback,
            Provider<RecordTemplateParser> parserProvider, DataService dataService, DownloadableContentCatalog catalog) {
        return new TopicMediaAction(callback, parserProvider, dataService, catalog);
    }
}
