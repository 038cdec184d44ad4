/*
 * Provides a View by taking a Fragment from its provider on each get() and passing it to the
 * static FragmentModule.getContentView; results are not cached.
 */
package com.taobao.taopai.business;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentModule_GetContentViewFactory implements Provider<View> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_GetContentViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public View get() {
    return getContentView(fragmentProvider.get());
  }

  public static FragmentModule_GetContentViewFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentModule_GetContentViewFactory(fragmentProvider);
  }

  public static View getContentView(Fragment fragment) {
    // A null view from the module throws NullPointerException here, so callers never receive null.
    return Objects.requireNonNull(FragmentModule.getContentView(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
