/*
 * Dagger provider for the downloadable-content cache. get fetches the Context and delegates to
 * BusinessModule.getDownloadableContentCache, which returns one shared instance.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.dlc.DownloadableContentCache;

import java.util.Objects;

import javax.inject.Provider;

public final class BusinessModule_GetDownloadableContentCacheFactory implements Provider<DownloadableContentCache> {
  private final Provider<Context> contextProvider;

  public BusinessModule_GetDownloadableContentCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadableContentCache get() {
    return getDownloadableContentCache(contextProvider.get());
  }

  public static BusinessModule_GetDownloadableContentCacheFactory create(
      Provider<Context> contextProvider) {
    return new BusinessModule_GetDownloadableContentCacheFactory(contextProvider);
  }

  /**
   * This inherits the main-thread rule of the module method, so calling get off the main thread
   * throws CalledFromWrongThreadException before the null check is reached.
   */
  public static DownloadableContentCache getDownloadableContentCache(Context context) {
    DownloadableContentCache downloadableContentCache = BusinessModule.getDownloadableContentCache(context);
    Objects.requireNonNull(downloadableContentCache, "Cannot return null from a non-@Nullable @Provides method");
    return downloadableContentCache;
  }
}
