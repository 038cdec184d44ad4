/*
 * Provides the creator that turns a TopicCallback into a TopicMediaAction. Unlike the other
 * arguments, the parser provider itself is passed through rather than a value from it, so parsers
 * are obtained only when an action asks for one. DataService and the catalog are resolved once per
 * get() and captured by the returned lambda. This class keeps no cached value, so each get()
 * builds a new creator.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.ObjectFactory;

public final class RecorderModule_GetTopicMediaActionCreatorFactory implements Provider {
  private final Provider<RecordTemplateParser> parserProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<DownloadableContentCatalog> catalogProvider;

  public RecorderModule_GetTopicMediaActionCreatorFactory(Provider<RecordTemplateParser> parserProvider,
      Provider<DataService> dataServiceProvider, Provider<DownloadableContentCatalog> catalogProvider) {
    this.parserProvider = parserProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.catalogProvider = catalogProvider;
  }

  public static RecorderModule_GetTopicMediaActionCreatorFactory create(
      Provider<RecordTemplateParser> parserProvider, Provider<DataService> dataServiceProvider,
      Provider<DownloadableContentCatalog> catalogProvider) {
    return new RecorderModule_GetTopicMediaActionCreatorFactory(parserProvider, dataServiceProvider, catalogProvider);
  }

  public static ObjectFactory<TopicMediaAction.TopicCallback, TopicMediaAction> getTopicMediaActionCreator(
      Provider<RecordTemplateParser> parser, DataService dataService,
      DownloadableContentCatalog catalog) {
    ObjectFactory<TopicMediaAction.TopicCallback, TopicMediaAction> topicMediaActionCreator =
        RecorderModule.getTopicMediaActionCreator(parser, dataService, catalog);
    // RecorderModule returns a lambda, which is never null, so along that path this check cannot
    // fail.
    Objects.requireNonNull(topicMediaActionCreator, "Cannot return null from a non-@Nullable @Provides method");
    return topicMediaActionCreator;
  }

  @Override
  public ObjectFactory<TopicMediaAction.TopicCallback, TopicMediaAction> get() {
    // parserProvider is handed over unresolved, while the other two providers are resolved here,
    // at creation of the creator.
    return getTopicMediaActionCreator(parserProvider, dataServiceProvider.get(), catalogProvider.get());
  }
}
