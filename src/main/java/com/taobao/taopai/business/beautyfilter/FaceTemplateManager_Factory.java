package com.taobao.taopai.business.beautyfilter;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a new FaceTemplateManager on every get(), taking the Context from the injected provider
 * at that moment.
 */
public final class FaceTemplateManager_Factory implements Provider<FaceTemplateManager> {
  private final Provider<Context> contextProvider;

  public FaceTemplateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FaceTemplateManager get() {
    return newInstance(contextProvider.get());
  }

  public static FaceTemplateManager_Factory create(Provider<Context> contextProvider) {
    return new FaceTemplateManager_Factory(contextProvider);
  }

  public static FaceTemplateManager newInstance(Context context) {
    return new FaceTemplateManager(context);
  }
}
