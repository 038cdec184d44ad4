/*
 * Wraps RecorderModule.getComposition as a javax.inject Provider: each get() pulls a Compositor
 * from the supplied provider, asks it for its composition, and fails fast with a
 * NullPointerException carrying the @Provides message if the result is null.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.stage.Compositor;

import java.util.Objects;

import javax.inject.Provider;

public final class RecorderModule_GetCompositionFactory implements Provider {
  private final Provider<Compositor> compositorProvider;

  public RecorderModule_GetCompositionFactory(Provider<Compositor> compositorProvider) {
    this.compositorProvider = compositorProvider;
  }

  public static RecorderModule_GetCompositionFactory create(
      Provider<Compositor> compositorProvider) {
    return new RecorderModule_GetCompositionFactory(compositorProvider);
  }

  /**
   * Static form lets a caller that already holds a Compositor reach the same null-checked lookup
   * without a Provider.
   */
  public static Composition0 getComposition(Compositor compositor) {
    Composition0 composition = RecorderModule.getComposition(compositor);
    Objects.requireNonNull(composition, "Cannot return null from a non-@Nullable @Provides method");
    return composition;
  }

  @Override
  public Composition0 get() {
    return getComposition(compositorProvider.get());
  }
}
