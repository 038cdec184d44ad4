/*
 * Dagger provider for the nullable ExtensionModule in activity scope. Each get pulls the Activity
 * and the TaopaiParams from their providers and delegates to
 * BusinessActivityModule.getExtensionModule.
 */
package com.taobao.taopai.business;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.taobao.taopai.api.extension.ExtensionModule;
import com.taobao.taopai.business.common.model.TaopaiParams;

import javax.inject.Provider;

public final class BusinessActivityModule_GetExtensionModuleFactory implements Provider<ExtensionModule> {
  private final Provider<Activity> activityProvider;

  private final Provider<TaopaiParams> paramsProvider;

  public BusinessActivityModule_GetExtensionModuleFactory(Provider<Activity> activityProvider,
      Provider<TaopaiParams> paramsProvider) {
    this.activityProvider = activityProvider;
    this.paramsProvider = paramsProvider;
  }

  /**
   * There is no requireNonNull here, unlike the other factories, because the binding is nullable.
   * A null result means no extension was created and is passed to the injection site as it is.
   */
  @Override
  @Nullable
  public ExtensionModule get() {
    return getExtensionModule(activityProvider.get(), paramsProvider.get());
  }

  public static BusinessActivityModule_GetExtensionModuleFactory create(
      Provider<Activity> activityProvider, Provider<TaopaiParams> paramsProvider) {
    return new BusinessActivityModule_GetExtensionModuleFactory(activityProvider, paramsProvider);
  }

  @Nullable
  public static ExtensionModule getExtensionModule(Activity activity, TaopaiParams params) {
    return BusinessActivityModule.getExtensionModule(activity, params);
  }
}
