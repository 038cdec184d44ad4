/*
 * A javax.inject Provider that builds a new RecordBusinessBinding on every get() by taking one
 * value from each of nine providers, in the order of the binding's @Inject constructor parameters.
 * create wraps the providers into a factory. newInstance skips the providers and calls the
 * constructor with values the caller already has. The argument order here must stay in step with
 * the constructor, because several parameters could be confused if reordered.
 */
package com.taobao.taopai.social.viewbinding;

import android.view.View;

import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.record.RecordActionCallback;

import javax.inject.Provider;

import unnamed.CameraApi;

public final class RecordBusinessBinding_Factory implements Provider<RecordBusinessBinding> {
  private final Provider<View> contentViewProvider;

  private final Provider<TaopaiParams> paramsProvider;

  private final Provider<Project> projectProvider;

  private final Provider<RecorderModel> recorderModelProvider;

  private final Provider<CameraApi> cameraClientProvider;

  private final Provider<RecordActionCallback> recordActionCallbackProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<FaceTemplateManager> faceTemplateManagerProvider;

  private final Provider<BeautyFilterManager> beautyFilterManagerProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() is called.
   */
  public RecordBusinessBinding_Factory(Provider<View> contentViewProvider,
      Provider<TaopaiParams> paramsProvider, Provider<Project> projectProvider,
      Provider<RecorderModel> recorderModelProvider, Provider<CameraApi> cameraClientProvider,
      Provider<RecordActionCallback> recordActionCallbackProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<FaceTemplateManager> faceTemplateManagerProvider,
      Provider<BeautyFilterManager> beautyFilterManagerProvider) {
    this.contentViewProvider = contentViewProvider;
    this.paramsProvider = paramsProvider;
    this.projectProvider = projectProvider;
    this.recorderModelProvider = recorderModelProvider;
    this.cameraClientProvider = cameraClientProvider;
    this.recordActionCallbackProvider = recordActionCallbackProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.faceTemplateManagerProvider = faceTemplateManagerProvider;
    this.beautyFilterManagerProvider = beautyFilterManagerProvider;
  }

  @Override
  public RecordBusinessBinding get() {
    return new RecordBusinessBinding(contentViewProvider.get(), paramsProvider.get(), projectProvider.get(), recorderModelProvider.get(), cameraClientProvider.get(), recordActionCallbackProvider.get(), filterManagerProvider.get(), faceTemplateManagerProvider.get(), beautyFilterManagerProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, in the same parameter order.
   */
  public static RecordBusinessBinding_Factory create(Provider<View> contentViewProvider,
      Provider<TaopaiParams> paramsProvider, Provider<Project> projectProvider,
      Provider<RecorderModel> recorderModelProvider, Provider<CameraApi> cameraClientProvider,
      Provider<RecordActionCallback> recordActionCallbackProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<FaceTemplateManager> faceTemplateManagerProvider,
      Provider<BeautyFilterManager> beautyFilterManagerProvider) {
    return new RecordBusinessBinding_Factory(contentViewProvider, paramsProvider, projectProvider, recorderModelProvider, cameraClientProvider, recordActionCallbackProvider, filterManagerProvider, faceTemplateManagerProvider, beautyFilterManagerProvider);
  }

  /**
   * Builds a binding from ready values without going through any provider.
   */
  public static RecordBusinessBinding newInstance(View container, TaopaiParams params,
      Project project, RecorderModel recorderModel, CameraApi cameraClient,
      RecordActionCallback recordActionCallback, FilterManager filterManager,
      FaceTemplateManager faceTemplateManager, BeautyFilterManager beautyFilterManager) {
    return new RecordBusinessBinding(container, params, project, recorderModel, cameraClient, recordActionCallback, filterManager, faceTemplateManager, beautyFilterManager);
  }
}
