/*
 * Provides a Context by calling toContext on a held FragmentModule instance, with a Fragment taken
 * fresh from its provider on every get(); nothing is cached.
 */
package com.taobao.taopai.business;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentModule_ToContextFactory implements Provider<Context> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_ToContextFactory(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Context get() {
    return toContext(module, fragmentProvider.get());
  }

  public static FragmentModule_ToContextFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ToContextFactory(module, fragmentProvider);
  }

  public static Context toContext(FragmentModule instance, Fragment fragment) {
    // This is an instance method on the module, unlike getContentView, which is why the module
    // object is stored; a null Context throws NullPointerException.
    return Objects.requireNonNull(instance.toContext(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
