/*
 * Holds seven providers, one for each RecordBinding constructor parameter, and get() passes their
 * current values to the constructor in that order; create() does the same as the constructor.
 * Nothing is cached, so each get() builds a distinct binding, with its own settings and timeline
 * bindings, around whatever view and models the providers hand back at that moment.
 */
package com.taobao.taopai.social.viewbinding;

import android.view.View;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.container.record.RecordActionCallback;

import javax.inject.Provider;

import unnamed.CameraApi;

/**
 * Provider that builds a new RecordBinding on every get(), reading each dependency from its
 * provider at that moment.
 */
public final class RecordBinding_Factory implements Provider<RecordBinding> {
  /**
   * The container view: RecordBinding takes its context from it and looks all its views up in it.
   */
  private final Provider<View> contentViewProvider;

  private final Provider<TaopaiParams> paramsProvider;

  private final Provider<RecorderModel> recorderModelProvider;

  private final Provider<TPClipManager> clipManagerProvider;

  /**
   * RecordBinding only hands this camera client to its settings binding.
   */
  private final Provider<CameraApi> cameraClientProvider;

  private final Provider<RecordActionCallback> recordActionCallbackProvider;

  private final Provider<RecordBusinessBinding> recordBusinessBindingProvider;

  /**
   * The providers are only stored here; none is asked for a value before get().
   */
  public RecordBinding_Factory(Provider<View> contentViewProvider, Provider<TaopaiParams> paramsProvider,
      Provider<RecorderModel> recorderModelProvider, Provider<TPClipManager> clipManagerProvider,
      Provider<CameraApi> cameraClientProvider, Provider<RecordActionCallback> recordActionCallbackProvider,
      Provider<RecordBusinessBinding> recordBusinessBindingProvider) {
    this.contentViewProvider = contentViewProvider;
    this.paramsProvider = paramsProvider;
    this.recorderModelProvider = recorderModelProvider;
    this.clipManagerProvider = clipManagerProvider;
    this.cameraClientProvider = cameraClientProvider;
    this.recordActionCallbackProvider = recordActionCallbackProvider;
    this.recordBusinessBindingProvider = recordBusinessBindingProvider;
  }

  @Override
  public RecordBinding get() {
    // Each get() asks every provider once; whether that yields a shared or a new dependency is up
    // to the provider.
    return new RecordBinding(contentViewProvider.get(), paramsProvider.get(), recorderModelProvider.get(),
        clipManagerProvider.get(), cameraClientProvider.get(), recordActionCallbackProvider.get(),
        recordBusinessBindingProvider.get());
  }

  public static RecordBinding_Factory create(Provider<View> contentViewProvider,
      Provider<TaopaiParams> paramsProvider, Provider<RecorderModel> recorderModelProvider,
      Provider<TPClipManager> clipManagerProvider, Provider<CameraApi> cameraClientProvider,
      Provider<RecordActionCallback> recordActionCallbackProvider,
      Provider<RecordBusinessBinding> recordBusinessBindingProvider) {
    // A new factory on each call, sharing the given providers.
    return new RecordBinding_Factory(contentViewProvider, paramsProvider, recorderModelProvider,
        clipManagerProvider, cameraClientProvider, recordActionCallbackProvider, recordBusinessBindingProvider);
  }
}
