/*
 * Each get() asks all twelve providers for a value, in the order of the constructor's parameters,
 * and hands the values to newInstance. newInstance passes them to the RecorderModel constructor
 * unchanged and in that same order. The factory keeps no model and no provided value between
 * calls, so each get() builds a separate model. Whether two models share a part (the same project,
 * clip manager or catalog) depends only on what the providers return. create and the constructor
 * do the same thing, and newInstance can be called on its own with values already in hand, which
 * skips the providers.
 */
package com.taobao.taopai.business.record;

import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.taopai.stage.VideoOutputExtension;

import javax.inject.Provider;

import unnamed.AudioCaptureDevice;
import unnamed.MediaRecorderClient;

/**
 * Builds a new RecorderModel on every get(), taking its twelve parts from the injected providers at
 * that moment.
 */
public final class RecorderModel_Factory implements Provider<RecorderModel> {
  /**
   * One provider per RecorderModel constructor argument, in that argument order; none is checked
   * for null here, so a null provider only fails, with a NullPointerException, when get() reaches
   * it.
   */
  private final Provider<TaopaiParams> paramsProvider;
  private final Provider<AudioCaptureDevice> audioCaptureDeviceProvider;
  private final Provider<TPClipManager> clipManagerProvider;
  private final Provider<Project> projectProvider;
  /**
   * Gives an int array that the factory passes on as the same reference, without copying, so
   * whoever else holds that array shares it with the model.
   */
  private final Provider<int[]> viewfinderMarginTopProvider;
  private final Provider<DownloadableContentCatalog> catalogProvider;
  private final Provider<MediaRecorderClient> mediaRecorderProvider;
  private final Provider<MusicPlayerManager> musicManagerProvider;
  private final Provider<FaceTemplateManager> faceTemplateManagerProvider;
  private final Provider<FilterManager> filterManagerProvider;
  private final Provider<Composition0> compositionProvider;
  private final Provider<VideoOutputExtension> videoSourceProvider;

  /**
   * Stores the providers and asks none of them for anything; nothing is built until get() is
   * called.
   */
  public RecorderModel_Factory(Provider<TaopaiParams> paramsProvider,
      Provider<AudioCaptureDevice> audioCaptureDeviceProvider,
      Provider<TPClipManager> clipManagerProvider, Provider<Project> projectProvider,
      Provider<int[]> viewfinderMarginTopProvider,
      Provider<DownloadableContentCatalog> catalogProvider,
      Provider<MediaRecorderClient> mediaRecorderProvider,
      Provider<MusicPlayerManager> musicManagerProvider,
      Provider<FaceTemplateManager> faceTemplateManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<Composition0> compositionProvider,
      Provider<VideoOutputExtension> videoSourceProvider) {
    this.paramsProvider = paramsProvider;
    this.audioCaptureDeviceProvider = audioCaptureDeviceProvider;
    this.clipManagerProvider = clipManagerProvider;
    this.projectProvider = projectProvider;
    this.viewfinderMarginTopProvider = viewfinderMarginTopProvider;
    this.catalogProvider = catalogProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.musicManagerProvider = musicManagerProvider;
    this.faceTemplateManagerProvider = faceTemplateManagerProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.compositionProvider = compositionProvider;
    this.videoSourceProvider = videoSourceProvider;
  }

  @Override
  public RecorderModel get() {
    // Java evaluates arguments left to right, so paramsProvider is asked first and
    // videoSourceProvider last; if one provider throws, the providers after it are not asked and
    // no model is built.
    return newInstance(paramsProvider.get(), audioCaptureDeviceProvider.get(),
        clipManagerProvider.get(), projectProvider.get(), viewfinderMarginTopProvider.get(),
        catalogProvider.get(), mediaRecorderProvider.get(), musicManagerProvider.get(),
        faceTemplateManagerProvider.get(), filterManagerProvider.get(), compositionProvider.get(),
        videoSourceProvider.get());
  }

  /**
   * Same as the constructor. All twelve provider types differ, so passing two of them in swapped
   * positions does not compile.
   */
  public static RecorderModel_Factory create(Provider<TaopaiParams> paramsProvider,
      Provider<AudioCaptureDevice> audioCaptureDeviceProvider,
      Provider<TPClipManager> clipManagerProvider, Provider<Project> projectProvider,
      Provider<int[]> viewfinderMarginTopProvider,
      Provider<DownloadableContentCatalog> catalogProvider,
      Provider<MediaRecorderClient> mediaRecorderProvider,
      Provider<MusicPlayerManager> musicManagerProvider,
      Provider<FaceTemplateManager> faceTemplateManagerProvider,
      Provider<FilterManager> filterManagerProvider, Provider<Composition0> compositionProvider,
      Provider<VideoOutputExtension> videoSourceProvider) {
    return new RecorderModel_Factory(paramsProvider, audioCaptureDeviceProvider,
        clipManagerProvider, projectProvider, viewfinderMarginTopProvider, catalogProvider,
        mediaRecorderProvider, musicManagerProvider, faceTemplateManagerProvider,
        filterManagerProvider, compositionProvider, videoSourceProvider);
  }

  /**
   * Builds a model straight from ready values, for callers that don't go through providers; the
   * order must match the RecorderModel constructor.
   */
  public static RecorderModel newInstance(TaopaiParams params,
      AudioCaptureDevice audioCaptureDevice, TPClipManager clipManager, Project project,
      int[] viewfinderMarginTop, DownloadableContentCatalog catalog,
      MediaRecorderClient mediaRecorder, MusicPlayerManager musicManager,
      FaceTemplateManager faceTemplateManager, FilterManager filterManager,
      Composition0 composition, VideoOutputExtension videoSource) {
    return new RecorderModel(params, audioCaptureDevice, clipManager, project,
        viewfinderMarginTop, catalog, mediaRecorder, musicManager, faceTemplateManager,
        filterManager, composition, videoSource);
  }
}
