/*
 * Dagger provider for the nullable ExtensionModule in fragment scope. Each get pulls the Fragment
 * and the TaopaiParams from their providers and delegates to
 * BusinessFragmentModule.getExtensionModule without a null check.
 */
package com.taobao.taopai.business;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taobao.taopai.api.extension.ExtensionModule;
import com.taobao.taopai.business.common.model.TaopaiParams;

import javax.inject.Provider;

public final class BusinessFragmentModule_GetExtensionModuleFactory implements Provider<ExtensionModule> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<TaopaiParams> paramsProvider;

  public BusinessFragmentModule_GetExtensionModuleFactory(Provider<Fragment> fragmentProvider,
      Provider<TaopaiParams> paramsProvider) {
    this.fragmentProvider = fragmentProvider;
    this.paramsProvider = paramsProvider;
  }

  /**
   * The result may be null, because the binding is nullable; this factory therefore skips the
   * requireNonNull guard that non-nullable factories add.
   */
  @Override
  @Nullable
  public ExtensionModule get() {
    return getExtensionModule(fragmentProvider.get(), paramsProvider.get());
  }

  public static BusinessFragmentModule_GetExtensionModuleFactory create(
      Provider<Fragment> fragmentProvider, Provider<TaopaiParams> paramsProvider) {
    return new BusinessFragmentModule_GetExtensionModuleFactory(fragmentProvider, paramsProvider);
  }

  @Nullable
  public static ExtensionModule getExtensionModule(Fragment fragment, TaopaiParams params) {
    return BusinessFragmentModule.getExtensionModule(fragment, params);
  }
}
