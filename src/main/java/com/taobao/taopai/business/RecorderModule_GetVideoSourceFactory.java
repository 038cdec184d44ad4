/*
 * Each get() asks a Compositor from the supplied provider for its VideoOutputExtension and rejects
 * null, so a compositor without that extension makes injection throw NullPointerException instead
 * of handing out null.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.VideoOutputExtension;

import java.util.Objects;

import javax.inject.Provider;

public final class RecorderModule_GetVideoSourceFactory implements Provider {
  private final Provider<Compositor> compositorProvider;

  public RecorderModule_GetVideoSourceFactory(Provider<Compositor> compositorProvider) {
    this.compositorProvider = compositorProvider;
  }

  public static RecorderModule_GetVideoSourceFactory create(
      Provider<Compositor> compositorProvider) {
    return new RecorderModule_GetVideoSourceFactory(compositorProvider);
  }

  /**
   * Static form lets a caller that already holds a Compositor reach the same null-checked lookup
   * without a Provider.
   */
  public static VideoOutputExtension getVideoSource(Compositor compositor) {
    VideoOutputExtension videoSource = RecorderModule.getVideoSource(compositor);
    Objects.requireNonNull(videoSource, "Cannot return null from a non-@Nullable @Provides method");
    return videoSource;
  }

  @Override
  public VideoOutputExtension get() {
    return getVideoSource(compositorProvider.get());
  }
}
