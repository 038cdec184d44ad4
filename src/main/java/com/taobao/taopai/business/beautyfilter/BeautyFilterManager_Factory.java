/*
 * Dagger factory that builds BeautyFilterManager from four providers, either on each get() call or
 * directly through newInstance. It keeps none of the managers it builds.
 */
package com.taobao.taopai.business.beautyfilter;

import android.view.View;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;

import javax.inject.Provider;

/**
 * Builds a new BeautyFilterManager on every get(), taking its four dependencies from the injected
 * providers at that moment.
 */
public final class BeautyFilterManager_Factory implements Provider<BeautyFilterManager> {
  private final Provider<View> filterPanelProvider;

  private final Provider<TaopaiParams> paramsProvider;

  private final Provider<RecorderModel> modelProvider;

  private final Provider<FilterManager> filterManagerProvider;

  public BeautyFilterManager_Factory(Provider<View> filterPanelProvider,
      Provider<TaopaiParams> paramsProvider, Provider<RecorderModel> modelProvider,
      Provider<FilterManager> filterManagerProvider) {
    this.filterPanelProvider = filterPanelProvider;
    this.paramsProvider = paramsProvider;
    this.modelProvider = modelProvider;
    this.filterManagerProvider = filterManagerProvider;
  }

  /**
   * Each call asks every provider again and builds a new manager, and each new manager registers
   * itself with the FilterManager it receives. Whether that is the same FilterManager as before
   * depends on how its provider is scoped.
   */
  @Override
  public BeautyFilterManager get() {
    return newInstance(filterPanelProvider.get(), paramsProvider.get(), modelProvider.get(),
        filterManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static BeautyFilterManager_Factory create(Provider<View> filterPanelProvider,
      Provider<TaopaiParams> paramsProvider, Provider<RecorderModel> modelProvider,
      Provider<FilterManager> filterManagerProvider) {
    return new BeautyFilterManager_Factory(filterPanelProvider, paramsProvider, modelProvider,
        filterManagerProvider);
  }

  /**
   * Builds from the given values directly, with no providers involved.
   */
  public static BeautyFilterManager newInstance(View filterPanel, TaopaiParams params,
      RecorderModel model, FilterManager filterManager) {
    return new BeautyFilterManager(filterPanel, params, model, filterManager);
  }
}
