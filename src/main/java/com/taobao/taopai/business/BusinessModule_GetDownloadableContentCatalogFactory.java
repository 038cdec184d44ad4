/*
 * Dagger provider for DownloadableContentCatalog. Each get resolves four dependencies: Context,
 * DataService, the shared DownloadableContentCache and TaopaiParams. It passes them to
 * BusinessModule.getDownloadableContentCatalog, which builds a new catalog for the params' channel
 * code. Resolving the cache provider means get must run on the main thread.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;

import java.util.Objects;

import javax.inject.Provider;

public final class BusinessModule_GetDownloadableContentCatalogFactory implements Provider<DownloadableContentCatalog> {
  private final Provider<Context> contextProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<DownloadableContentCache> contentCacheProvider;

  private final Provider<TaopaiParams> taopaiParamsProvider;

  /**
   * The four providers are stored in the order the module method takes its arguments. get relies
   * on that order when it resolves them.
   */
  public BusinessModule_GetDownloadableContentCatalogFactory(Provider<Context> contextProvider,
      Provider<DataService> dataServiceProvider,
      Provider<DownloadableContentCache> contentCacheProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    this.contextProvider = contextProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.contentCacheProvider = contentCacheProvider;
    this.taopaiParamsProvider = taopaiParamsProvider;
  }

  /**
   * Arguments are resolved left to right. A new DataService comes with each call, and the cache
   * provider throws off the main thread before the catalog is built.
   */
  @Override
  public DownloadableContentCatalog get() {
    return getDownloadableContentCatalog(contextProvider.get(), dataServiceProvider.get(), contentCacheProvider.get(), taopaiParamsProvider.get());
  }

  public static BusinessModule_GetDownloadableContentCatalogFactory create(
      Provider<Context> contextProvider, Provider<DataService> dataServiceProvider,
      Provider<DownloadableContentCache> contentCacheProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    return new BusinessModule_GetDownloadableContentCatalogFactory(contextProvider, dataServiceProvider, contentCacheProvider, taopaiParamsProvider);
  }

  /**
   * Static entry point for the generated component. It forwards all four arguments unchanged and
   * turns a null catalog into a NullPointerException with the message below.
   */
  public static DownloadableContentCatalog getDownloadableContentCatalog(Context context,
      DataService dataService, DownloadableContentCache contentCache, TaopaiParams taopaiParams) {
    DownloadableContentCatalog downloadableContentCatalog = BusinessModule.getDownloadableContentCatalog(context, dataService, contentCache, taopaiParams);
    Objects.requireNonNull(downloadableContentCatalog, "Cannot return null from a non-@Nullable @Provides method");
    return downloadableContentCatalog;
  }
}
