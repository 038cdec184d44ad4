/*
 * Injection provider for DrawingEditorModel that asks each of its three providers for a value once
 * per get() and passes them to the model's constructor.
 */
package com.taobao.taopai.business.drawing;

import android.content.Context;

import javax.inject.Provider;

import unnamed.DrawingComposition;

public final class DrawingEditorModel_Factory implements Provider<DrawingEditorModel> {
  private final Provider<Context> contextProvider;
  private final Provider<String> nameProvider;
  private final Provider<DrawingComposition> compositionProvider;

  public DrawingEditorModel_Factory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<DrawingComposition> compositionProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.compositionProvider = compositionProvider;
  }

  @Override
  public DrawingEditorModel get() {
    // Every call builds a new model; nothing is cached.
    return newInstance(contextProvider.get(), nameProvider.get(), compositionProvider.get());
  }

  public static DrawingEditorModel_Factory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<DrawingComposition> compositionProvider) {
    return new DrawingEditorModel_Factory(contextProvider, nameProvider, compositionProvider);
  }

  /**
   * Lets callers build a model from plain values without providers.
   */
  public static DrawingEditorModel newInstance(Context context, String name, DrawingComposition composition) {
    return new DrawingEditorModel(context, name, composition);
  }
}
