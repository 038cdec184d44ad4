/*
 * Dagger provider for DataService. Each get pulls the Context and the TaopaiParams from their
 * providers and calls BusinessModule.getDataService, which builds a fresh service every time.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;

import java.util.Objects;

import javax.inject.Provider;

public final class BusinessModule_GetDataServiceFactory implements Provider<DataService> {
  private final Provider<Context> contextProvider;

  private final Provider<TaopaiParams> taopaiParamsProvider;

  public BusinessModule_GetDataServiceFactory(Provider<Context> contextProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    this.contextProvider = contextProvider;
    this.taopaiParamsProvider = taopaiParamsProvider;
  }

  /**
   * No caching happens here, so every get returns a new DataService with its request builder
   * picked from the params at that moment.
   */
  @Override
  public DataService get() {
    return getDataService(contextProvider.get(), taopaiParamsProvider.get());
  }

  public static BusinessModule_GetDataServiceFactory create(Provider<Context> contextProvider,
      Provider<TaopaiParams> taopaiParamsProvider) {
    return new BusinessModule_GetDataServiceFactory(contextProvider, taopaiParamsProvider);
  }

  /**
   * Static entry point used by the generated component; it rejects a null service with a
   * NullPointerException.
   */
  public static DataService getDataService(Context context, TaopaiParams params) {
    DataService dataService = BusinessModule.getDataService(context, params);
    Objects.requireNonNull(dataService, "Cannot return null from a non-@Nullable @Provides method");
    return dataService;
  }
}
