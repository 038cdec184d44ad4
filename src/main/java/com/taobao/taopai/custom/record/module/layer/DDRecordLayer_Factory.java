/*
 * Builds DDRecordLayer objects through the javax.inject Provider interface, holding one Provider
 * for each constructor argument. Each get() call pulls a value from every provider and passes them
 * to newInstance, which calls the DDRecordLayer constructor directly. create is a static shorthand
 * for the constructor. Nothing is cached here, so repeated get() calls build distinct layers.
 */
package com.taobao.taopai.custom.record.module.layer;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;

import javax.inject.Provider;

public final class DDRecordLayer_Factory implements Provider<DDRecordLayer> {
  private final Provider<View> contentViewProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<TaopaiParams> paramsProvider;

  private final Provider<RecorderModel> recorderModelProvider;

  private final Provider<MediaEditorSession> editorSessionProvider;

  public DDRecordLayer_Factory(Provider<View> contentViewProvider,
      Provider<Fragment> fragmentProvider, Provider<TaopaiParams> paramsProvider,
      Provider<RecorderModel> recorderModelProvider,
      Provider<MediaEditorSession> editorSessionProvider) {
    this.contentViewProvider = contentViewProvider;
    this.fragmentProvider = fragmentProvider;
    this.paramsProvider = paramsProvider;
    this.recorderModelProvider = recorderModelProvider;
    this.editorSessionProvider = editorSessionProvider;
  }

  @Override
  public DDRecordLayer get() {
    // Every provider is asked again on each call, so whether two layers share a view, fragment or
    // session depends only on how those providers behave.
    return newInstance(contentViewProvider.get(), fragmentProvider.get(), paramsProvider.get(), recorderModelProvider.get(), editorSessionProvider.get());
  }

  public static DDRecordLayer_Factory create(Provider<View> contentViewProvider,
      Provider<Fragment> fragmentProvider, Provider<TaopaiParams> paramsProvider,
      Provider<RecorderModel> recorderModelProvider,
      Provider<MediaEditorSession> editorSessionProvider) {
    return new DDRecordLayer_Factory(contentViewProvider, fragmentProvider, paramsProvider, recorderModelProvider, editorSessionProvider);
  }

  /**
   * Lets a caller that already holds the five values build a layer without wrapping them in
   * providers; mediaSession fills the editor-session slot.
   */
  public static DDRecordLayer newInstance(View contentView, Fragment fragment,
      TaopaiParams params, RecorderModel recorderModel, MediaEditorSession mediaSession) {
    return new DDRecordLayer(contentView, fragment, params, recorderModel, mediaSession);
  }
}
