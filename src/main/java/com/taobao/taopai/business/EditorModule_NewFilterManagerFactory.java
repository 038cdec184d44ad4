/*
 * Adapts EditorModule.newFilterManager to a Provider. It holds four input providers, and every
 * get() pulls a value from each and builds a new FilterManager, caching nothing itself. The static
 * create and newFilterManager methods let callers build the factory or the object directly.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCache;

import java.util.Objects;

import javax.inject.Provider;

public final class EditorModule_NewFilterManagerFactory implements Provider<FilterManager> {
  private final Provider<Context> contextProvider;
  private final Provider<DataService> dataProvider;
  private final Provider<DownloadableContentCache> cacheProvider;
  private final Provider<TaopaiParams> taopaiParamsProvider;

  public EditorModule_NewFilterManagerFactory(
      Provider<Context> contextProvider,
      Provider<DataService> dataProvider,
      Provider<DownloadableContentCache> cacheProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.taopaiParamsProvider = taopaiParamsProvider;
  }

  /**
   * Inputs are fetched in parameter order on every call, so input providers that are not cached
   * produce fresh objects each time.
   */
  @Override
  public FilterManager get() {
    return newFilterManager(contextProvider.get(), dataProvider.get(), cacheProvider.get(), taopaiParamsProvider.get());
  }

  public static EditorModule_NewFilterManagerFactory create(
      Provider<Context> contextProvider,
      Provider<DataService> dataProvider,
      Provider<DownloadableContentCache> cacheProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    return new EditorModule_NewFilterManagerFactory(contextProvider, dataProvider, cacheProvider, taopaiParamsProvider);
  }

  public static FilterManager newFilterManager(Context context, DataService data,
      DownloadableContentCache cache, TaopaiParams taopaiParams) {
    // A null result from the module method becomes a NullPointerException with this message
    // instead of reaching the caller.
    return Objects.requireNonNull(EditorModule.newFilterManager(context, data, cache, taopaiParams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
