/*
 * Builds a FilterManager from four providers: context, launch parameters, downloadable content
 * cache and data service. Every get() resolves all four and calls RecorderModule.newFilterManager,
 * which constructs a new manager each time, so two injections receive two separate managers. The
 * params are read at that moment, so the channel code, template id and biz line come from
 * whichever TaopaiParams instance is supplied then.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCache;

import java.util.Objects;

import javax.inject.Provider;

public final class RecorderModule_NewFilterManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<TaopaiParams> paramsProvider;

  private final Provider<DownloadableContentCache> cacheProvider;

  private final Provider<DataService> dataServiceProvider;

  public RecorderModule_NewFilterManagerFactory(Provider<Context> contextProvider,
      Provider<TaopaiParams> paramsProvider, Provider<DownloadableContentCache> cacheProvider,
      Provider<DataService> dataServiceProvider) {
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
    this.cacheProvider = cacheProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static RecorderModule_NewFilterManagerFactory create(Provider<Context> contextProvider,
      Provider<TaopaiParams> paramsProvider, Provider<DownloadableContentCache> cacheProvider,
      Provider<DataService> dataServiceProvider) {
    return new RecorderModule_NewFilterManagerFactory(contextProvider, paramsProvider, cacheProvider, dataServiceProvider);
  }

  public static FilterManager newFilterManager(Context context, TaopaiParams params,
      DownloadableContentCache downloadableContentCache, DataService dataService) {
    FilterManager manager = RecorderModule.newFilterManager(context, params, downloadableContentCache, dataService);
    // The value comes straight from a constructor call, which cannot yield null, so this check
    // cannot fail along that path.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public FilterManager get() {
    // Argument order matches newFilterManager's signature (context, params, cache, data service);
    // RecorderModule reorders them for FilterManager's constructor, where the data service comes
    // second.
    return newFilterManager(contextProvider.get(), paramsProvider.get(), cacheProvider.get(), dataServiceProvider.get());
  }
}
