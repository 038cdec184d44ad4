/*
 * Wires the recorder screen's objects together in the style of a Dagger component. A Builder
 * collects seven caller-supplied inputs and rejects any that are missing. The constructor keeps
 * the camera client and project, then initialize builds a graph of providers in dependency order.
 * The activity and other raw inputs feed module factories, which feed RecorderModel and the
 * managers around it. The accessor methods and inject pull from that graph. Providers wrapped in
 * DoubleCheck build their object once per component instance and return it on every later get();
 * the others call their factory on each get().
 */
package com.taobao.taopai.business;

import android.view.View;

import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.BeautyFilterManager_Factory;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager_Factory;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.media.MusicPlayerManager_Factory;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.RecordTemplateParser_Factory;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.RecorderModel_Factory;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPClipManager_Factory;
import com.taobao.taopai.dlc.DownloadableContentCache;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.VideoOutputExtension;

import java.io.File;
import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.CompositorCreator;
import unnamed.MediaRecorderClient;

/**
 * Each component instance owns its own provider graph, so memoized objects are shared only within
 * one instance; two components built from two Builder.get() calls never share a RecorderModel or
 * clip manager.
 */
public final class DaggerRecorderComponent implements RecorderComponent {
  /**
   * Holds the activity passed to the builder; most module factories take it through a raw
   * (Provider) cast so it can stand in for their own parameter type.
   */
  private Provider<BaseActivity> setActivityProvider;

  private Provider<TaopaiParams> getParamsProvider;

  private Provider<Project> setProjectProvider;

  private Provider<File> getProjectDirProvider;

  private Provider<TPClipManager> tPClipManagerProvider;

  private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;

  private Provider<DataService> getDataServiceProvider;

  private Provider<FilterManager> newFilterManagerProvider;

  private Provider<AudioCaptureDevice> setAudioCaptureDeviceProvider;

  private Provider<int[]> setViewfinderMarginTopProvider;

  private Provider<DownloadableContentCatalog> getDownloadableContentCatalogProvider;

  private Provider<MediaRecorderClient> setMediaRecorderProvider;

  private Provider<MusicPlayerManager> musicPlayerManagerProvider;

  private Provider<FaceTemplateManager> faceTemplateManagerProvider;

  private Provider<Compositor> setCompositorProvider;

  private Provider<Composition0> getCompositionProvider;

  private Provider<VideoOutputExtension> getVideoSourceProvider;

  private Provider<RecorderModel> recorderModelProvider;

  private Provider<View> getContentViewProvider;

  private Provider<View> getFilterPanelProvider;

  private Provider<BeautyFilterManager> beautyFilterManagerProvider;

  private Provider<RecordTemplateParser> recordTemplateParserProvider;

  private Provider<CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction>>
      getTopicMediaActionCreatorProvider;

  /**
   * Kept as a plain field and returned as-is by getCameraClient rather than being placed in a
   * provider.
   */
  private final CameraApi setCameraClient;

  /**
   * The same Project object that setProjectProvider wraps, so getProject() and every project-based
   * factory see one instance.
   */
  private final Project setProject;

  public static RecorderComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new RecorderBinding on every call, but its four arguments come from memoized
   * providers, so repeated calls would share the same content view, clip manager, model and
   * params.
   */
  private RecorderBinding getRecorderBinding() {
    return new RecorderBinding(
        getContentViewProvider.get(),
        tPClipManagerProvider.get(),
        recorderModelProvider.get(),
        getParamsProvider.get());
  }

  /**
   * Assignment order matters: each factory receives the provider field's value at the moment
   * create is called, so a provider must be assigned before any factory that takes it; moving
   * recorderModelProvider below beautyFilterManagerProvider would hand a null provider to the
   * beauty filter factory.
   */
  private void initialize(
      final BaseActivity setActivityParam,
      final CameraApi setCameraClientParam,
      final AudioCaptureDevice setAudioCaptureDeviceParam,
      final Project setProjectParam,
      final int[] setViewfinderMarginTopParam,
      final Compositor setCompositorParam,
      final MediaRecorderClient setMediaRecorderParam) {

    // The Builder already rejects nulls; this second check makes the constructor path fail with
    // the message "instance cannot be null" before InstanceFactory receives the value.
    Objects.requireNonNull(setActivityParam, "instance cannot be null");
    this.setActivityProvider = InstanceFactory.create(setActivityParam);
    // Params are derived from the activity and memoized, so every consumer below sees the same
    // TaopaiParams object.
    this.getParamsProvider =
        DoubleCheck.provider(BaseActivityModule_GetParamsFactory.create(setActivityProvider));
    Objects.requireNonNull(setProjectParam, "instance cannot be null");
    this.setProjectProvider = InstanceFactory.create(setProjectParam);
    // Needs both the activity and the project, which is why setProjectProvider is created just
    // above it.
    this.getProjectDirProvider =
        DoubleCheck.provider(
            RecorderModule_GetProjectDirFactory.create(
                (Provider) setActivityProvider, setProjectProvider));
    this.tPClipManagerProvider =
        DoubleCheck.provider(TPClipManager_Factory.create(setProjectProvider));
    // Not wrapped in DoubleCheck.provider, unlike most of its neighbours. Each get() goes straight to
    // the factory.
    this.getDownloadableContentCacheProvider =
        BusinessModule_GetDownloadableContentCacheFactory.create((Provider) setActivityProvider);
    // Depends on the memoized params, so the data service is built from the same params the filter
    // manager and catalog receive.
    this.getDataServiceProvider =
        DoubleCheck.provider(
            BusinessModule_GetDataServiceFactory.create(
                (Provider) setActivityProvider, getParamsProvider));
    // Combines the activity, params, cache and data service; being memoized, the same
    // FilterManager is returned by getFilterManager, the activity injection and the beauty filter
    // manager.
    this.newFilterManagerProvider =
        DoubleCheck.provider(
            RecorderModule_NewFilterManagerFactory.create(
                (Provider) setActivityProvider,
                getParamsProvider,
                getDownloadableContentCacheProvider,
                getDataServiceProvider));
    Objects.requireNonNull(setAudioCaptureDeviceParam, "instance cannot be null");
    this.setAudioCaptureDeviceProvider = InstanceFactory.create(setAudioCaptureDeviceParam);
    // The provider returns the caller's array object itself, not a copy, so the model receives the
    // same int[] the builder was given.
    Objects.requireNonNull(setViewfinderMarginTopParam, "instance cannot be null");
    this.setViewfinderMarginTopProvider = InstanceFactory.create(setViewfinderMarginTopParam);
    // Built after the cache and data service providers exist because its factory takes both.
    this.getDownloadableContentCatalogProvider =
        DoubleCheck.provider(
            BusinessModule_GetDownloadableContentCatalogFactory.create(
                (Provider) setActivityProvider,
                getDataServiceProvider,
                getDownloadableContentCacheProvider,
                getParamsProvider));
    Objects.requireNonNull(setMediaRecorderParam, "instance cannot be null");
    this.setMediaRecorderProvider = InstanceFactory.create(setMediaRecorderParam);
    // Music player and clip manager are both derived from the project provider alone.
    this.musicPlayerManagerProvider =
        DoubleCheck.provider(MusicPlayerManager_Factory.create(setProjectProvider));
    this.faceTemplateManagerProvider =
        DoubleCheck.provider(FaceTemplateManager_Factory.create((Provider) setActivityProvider));
    // The compositor itself is not exposed by an accessor; it only feeds the composition and video
    // source factories below.
    Objects.requireNonNull(setCompositorParam, "instance cannot be null");
    this.setCompositorProvider = InstanceFactory.create(setCompositorParam);
    // Both the composition and the video source come from the caller's compositor and are not
    // wrapped in DoubleCheck.provider.
    this.getCompositionProvider =
        RecorderModule_GetCompositionFactory.create(setCompositorProvider);
    this.getVideoSourceProvider =
        RecorderModule_GetVideoSourceFactory.create(setCompositorProvider);
    // Takes twelve providers, all assigned above this point. Because it is memoized, getModel, the
    // injected activity field, the binding and the beauty filter manager all share one
    // RecorderModel.
    this.recorderModelProvider =
        DoubleCheck.provider(
            RecorderModel_Factory.create(
                getParamsProvider,
                setAudioCaptureDeviceProvider,
                tPClipManagerProvider,
                setProjectProvider,
                setViewfinderMarginTopProvider,
                getDownloadableContentCatalogProvider,
                setMediaRecorderProvider,
                musicPlayerManagerProvider,
                faceTemplateManagerProvider,
                newFilterManagerProvider,
                getCompositionProvider,
                getVideoSourceProvider));
    this.getContentViewProvider =
        DoubleCheck.provider(
            ActivityModule_GetContentViewFactory.create((Provider) setActivityProvider));
    // Derived from the memoized content view, so the panel comes from the same view that the
    // RecorderBinding receives.
    this.getFilterPanelProvider =
        DoubleCheck.provider(RecorderModule_GetFilterPanelFactory.create(getContentViewProvider));
    // Its factory takes recorderModelProvider, so creating the beauty filter manager also builds
    // the RecorderModel if it does not exist yet.
    this.beautyFilterManagerProvider =
        DoubleCheck.provider(
            BeautyFilterManager_Factory.create(
                getFilterPanelProvider,
                getParamsProvider,
                recorderModelProvider,
                newFilterManagerProvider));
    // Not wrapped in any caching provider, so each get() calls the factory directly.
    this.recordTemplateParserProvider =
        RecordTemplateParser_Factory.create(
            (Provider) setActivityProvider, getDownloadableContentCatalogProvider);
    // The only provider wrapped with SingleCheck.provider. Its inputs are the template parser, the
    // data service and the content catalog.
    this.getTopicMediaActionCreatorProvider =
        SingleCheck.provider(
            RecorderModule_GetTopicMediaActionCreatorFactory.create(
                recordTemplateParserProvider,
                getDataServiceProvider,
                getDownloadableContentCatalogProvider));
  }

  /**
   * Fills eight members of the activity and returns the same instance. The binding is built after
   * the model is injected, and since both read the memoized recorderModelProvider they refer to
   * the same model.
   */
  private TPRecordVideoActivity injectTPRecordVideoActivity(TPRecordVideoActivity instance) {
    TPRecordVideoActivity_MembersInjector.injectMClipManager(
        instance, tPClipManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectPasterMusicManager(
        instance, musicPlayerManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectModelRecorder(instance, recorderModelProvider.get());
    TPRecordVideoActivity_MembersInjector.injectBindingRecorder(
        instance, getRecorderBinding());
    TPRecordVideoActivity_MembersInjector.injectFaceTemplateManager(
        instance, faceTemplateManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectBeautyFilterManager(
        instance, beautyFilterManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectFilterManger(
        instance, newFilterManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectDataService(
        instance, getDataServiceProvider.get());
    return instance;
  }

  /**
   * Returns the camera client stored by the constructor.
   */
  @Override
  public CameraApi getCameraClient() {
    return setCameraClient;
  }

  @Override
  public TPClipManager getClipManager() {
    return tPClipManagerProvider.get();
  }

  @Override
  public FilterManager getFilterManager() {
    return newFilterManagerProvider.get();
  }

  @Override
  public RecorderModel getModel() {
    return recorderModelProvider.get();
  }

  @Override
  public MusicPlayerManager getMusicManager() {
    return musicPlayerManagerProvider.get();
  }

  @Override
  public TaopaiParams getParams() {
    return getParamsProvider.get();
  }

  @Override
  public Project getProject() {
    return setProject;
  }

  /**
   * Memoized, so the directory is computed from the activity and project once per component.
   */
  @Override
  public File getProjectDir() {
    return getProjectDirProvider.get();
  }

  /**
   * SingleCheck caches the first creator it builds, but unlike DoubleCheck it does not lock, so
   * concurrent first calls may each build one before the cache is set.
   */
  @Override
  public CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction>
      getTopicMediaActionFactory() {
    return getTopicMediaActionCreatorProvider.get();
  }

  /**
   * Delegates to injectTPRecordVideoActivity and discards its return value, which is the target
   * itself.
   */
  @Override
  public void inject(TPRecordVideoActivity target) {
    injectTPRecordVideoActivity(target);
  }

  /**
   * Private, so a component can only be made through Builder.get(), which has already checked all
   * seven inputs.
   */
  private DaggerRecorderComponent(
      BaseActivity setActivityParam,
      CameraApi setCameraClientParam,
      AudioCaptureDevice setAudioCaptureDeviceParam,
      Project setProjectParam,
      int[] setViewfinderMarginTopParam,
      Compositor setCompositorParam,
      MediaRecorderClient setMediaRecorderParam) {
    // These two fields are set before initialize runs, so they are the only members filled in
    // directly rather than through a provider.
    this.setCameraClient = setCameraClientParam;
    this.setProject = setProjectParam;
    initialize(
        setActivityParam,
        setCameraClientParam,
        setAudioCaptureDeviceParam,
        setProjectParam,
        setViewfinderMarginTopParam,
        setCompositorParam,
        setMediaRecorderParam);
  }

  /**
   * Each setter throws NullPointerException at once on a null argument and returns the builder for
   * chaining. Calling a setter twice keeps the later value.
   */
  public static final class Builder implements RecorderComponent.Builder {
    private BaseActivity setActivity;

    private CameraApi setCameraClient;

    private AudioCaptureDevice setAudioCaptureDevice;

    private Project setProject;

    private int[] setViewfinderMarginTop;

    private Compositor setCompositor;

    private MediaRecorderClient setMediaRecorder;

    /**
     * Reachable only through DaggerRecorderComponent.builder().
     */
    private Builder() {}

    @Override
    public DaggerRecorderComponent.Builder setActivity(BaseActivity activity) {
      Objects.requireNonNull(activity);
      this.setActivity = activity;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setAudioCaptureDevice(
        AudioCaptureDevice audioCaptureDevice) {
      Objects.requireNonNull(audioCaptureDevice);
      this.setAudioCaptureDevice = audioCaptureDevice;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setCameraClient(CameraApi cameraClient) {
      Objects.requireNonNull(cameraClient);
      this.setCameraClient = cameraClient;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setCompositor(Compositor compositor) {
      Objects.requireNonNull(compositor);
      this.setCompositor = compositor;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setMediaRecorder(MediaRecorderClient mediaRecorder) {
      Objects.requireNonNull(mediaRecorder);
      this.setMediaRecorder = mediaRecorder;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setProject(Project project) {
      Objects.requireNonNull(project);
      this.setProject = project;
      return this;
    }

    @Override
    public DaggerRecorderComponent.Builder setViewfinderMarginTop(int[] marginTop) {
      Objects.requireNonNull(marginTop);
      this.setViewfinderMarginTop = marginTop;
      return this;
    }

    /**
     * Each of the seven inputs is checked with Preconditions before construction, so a missing
     * setter call fails here rather than inside initialize.
     */
    @Override
    public RecorderComponent get() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class; since
      // setters already refuse null, a null here means that setter was never called.
      Preconditions.checkBuilderRequirement(setActivity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(setCameraClient, CameraApi.class);
      Preconditions.checkBuilderRequirement(setAudioCaptureDevice, AudioCaptureDevice.class);
      Preconditions.checkBuilderRequirement(setProject, Project.class);
      Preconditions.checkBuilderRequirement(setViewfinderMarginTop, int[].class);
      Preconditions.checkBuilderRequirement(setCompositor, Compositor.class);
      Preconditions.checkBuilderRequirement(setMediaRecorder, MediaRecorderClient.class);
      // Every call to get() makes a fresh component with its own set of memoized objects, even
      // when the same builder is reused.
      return new DaggerRecorderComponent(
          setActivity,
          setCameraClient,
          setAudioCaptureDevice,
          setProject,
          setViewfinderMarginTop,
          setCompositor,
          setMediaRecorder);
    }
  }
}
