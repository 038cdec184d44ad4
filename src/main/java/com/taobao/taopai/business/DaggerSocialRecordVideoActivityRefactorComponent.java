/*
 * Wires the video recording screen's objects together with Dagger. A Builder collects eight
 * instances supplied from outside. The private constructor passes them to initialize, which chains
 * factories into providers. The finished component then hands those objects out through getters
 * and two inject methods. Most providers are wrapped in DoubleCheck, so their object is created
 * lazily on first request and reused for the component's lifetime; a few are left uncached or
 * wrapped in SingleCheck. Every builder value must be set before get(), and each component keeps
 * its own caches.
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
import com.taobao.taopai.container.record.RecordActionCallback;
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

import unnamed.CompositorCreator;
import unnamed.CameraApi;
import unnamed.MediaRecorderClient;
import unnamed.AudioCaptureDevice;

/**
 * Holds one provider per binding. Providers that depend on others receive them as factory
 * arguments, so the fields form a graph rooted in the activity, project, compositor and other
 * supplied instances.
 */
public final class DaggerSocialRecordVideoActivityRefactorComponent
    implements SocialRecordVideoActivityRefactorComponent {
  /**
   * Each provider field is assigned once, in initialize, and is not reassigned afterward.
   */
  private Provider<BaseActivity> setActivityProvider;

  private Provider<MediaRecorderClient> setMediaRecorderProvider;

  private Provider<Compositor> setCompositorProvider;

  private Provider<TaopaiParams> getParamsProvider;

  private Provider<File> getProjectDirProvider;

  private Provider<TPClipManager> tPClipManagerProvider;

  private Provider<Project> setProjectProvider;

  private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;

  private Provider<DataService> getDataServiceProvider;

  private Provider<FilterManager> newFilterManagerProvider;

  private Provider<AudioCaptureDevice> setAudioCaptureDeviceProvider;

  private Provider<int[]> setViewfinderMarginTopProvider;

  private Provider<DownloadableContentCatalog> getDownloadableContentCatalogProvider;

  private Provider<MusicPlayerManager> musicPlayerManagerProvider;

  private Provider<FaceTemplateManager> faceTemplateManagerProvider;

  private Provider<Composition0> getCompositionProvider;

  private Provider<VideoOutputExtension> getVideoSourceProvider;

  private Provider<RecorderModel> recorderModelProvider;

  private Provider<View> getContentViewProvider;

  private Provider<View> getFilterPanelProvider;

  private Provider<BeautyFilterManager> beautyFilterManagerProvider;

  private Provider<RecordTemplateParser> recordTemplateParserProvider;

  private Provider<CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction>> getTopicMediaActionCreatorProvider;

  /**
   * Kept as a plain field because getCameraClient returns it directly, without a provider.
   */
  private final CameraApi setCameraClient;

  /**
   * The same instance that initialize wraps in setProjectProvider; getProject returns this field
   * without going through the provider.
   */
  private final Project setProject;

  private DaggerSocialRecordVideoActivityRefactorComponent(BaseActivity setActivityParam,
      CameraApi setCameraClientParam,
      AudioCaptureDevice setAudioCaptureDeviceParam,
      Project setProjectParam, int[] setViewfinderMarginTopParam,
      Compositor setCompositorParam,
      MediaRecorderClient setMediaRecorderParam,
      RecordActionCallback setRecordActionCallbackParam) {
    this.setCameraClient = setCameraClientParam;
    this.setProject = setProjectParam;
    // Must run in the constructor, because every getter and inject method reads provider fields
    // that stay null until initialize has assigned them.
    initialize(setActivityParam, setCameraClientParam, setAudioCaptureDeviceParam, setProjectParam, setViewfinderMarginTopParam, setCompositorParam, setMediaRecorderParam, setRecordActionCallbackParam);
  }

  /**
   * Callers chain the eight setters on the returned Builder and then call get() to obtain a
   * component.
   */
  public static SocialRecordVideoActivityRefactorComponent.Builder builder() {
    return new DaggerSocialRecordVideoActivityRefactorComponent.Builder();
  }

  /**
   * Builds a new RecorderBinding on every call instead of caching one. Its four inputs all come
   * from DoubleCheck providers, so every binding from one component shares the same content view,
   * clip manager, recorder model and params.
   */
  private RecorderBinding getRecorderBinding() {
    return new RecorderBinding(this.getContentViewProvider.get(), this.tPClipManagerProvider.get(), this.recorderModelProvider.get(), this.getParamsProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(BaseActivity setActivityParam,
      final CameraApi setCameraClientParam,
      final AudioCaptureDevice setAudioCaptureDeviceParam,
      final Project setProjectParam, final int[] setViewfinderMarginTopParam,
      final Compositor setCompositorParam,
      final MediaRecorderClient setMediaRecorderParam,
      final RecordActionCallback setRecordActionCallbackParam) {
    // Every instance argument is null-checked again here before it is wrapped in an
    // InstanceFactory.
    Objects.requireNonNull(setActivityParam, "instance cannot be null");
    // InstanceFactory returns this exact activity on every get(), so every factory given the
    // activity provider sees the same object.
    this.setActivityProvider = InstanceFactory.create(setActivityParam);
    // Each provider must be assigned before any line that passes it to another factory. create
    // captures the field's value at that moment, so moving a dependent line above its input would
    // hand that factory a null provider.
    this.getParamsProvider = DoubleCheck.provider(BaseActivityModule_GetParamsFactory.create(setActivityProvider));
    Objects.requireNonNull(setProjectParam, "instance cannot be null");
    this.setProjectProvider = InstanceFactory.create(setProjectParam);
    // The raw (Provider) cast lets the one activity provider fill factory parameters declared with
    // a type other than BaseActivity; the same cast recurs below.
    this.getProjectDirProvider = DoubleCheck.provider(RecorderModule_GetProjectDirFactory.create((Provider) setActivityProvider, setProjectProvider));
    this.tPClipManagerProvider = DoubleCheck.provider(TPClipManager_Factory.create(setProjectProvider));
    // Unlike most providers here, this one is not wrapped in DoubleCheck.provider.
    this.getDownloadableContentCacheProvider = BusinessModule_GetDownloadableContentCacheFactory.create((Provider) setActivityProvider);
    // Relies on getParamsProvider having been assigned above; the cached data service is later
    // shared by the filter manager, the catalog, the topic creator and TPRecordVideoActivity.
    this.getDataServiceProvider = DoubleCheck.provider(BusinessModule_GetDataServiceFactory.create((Provider) setActivityProvider, getParamsProvider));
    // The filter manager takes four providers, including the uncached content cache, so the cache
    // value it uses is fetched through the factory when the filter manager is first created.
    this.newFilterManagerProvider = DoubleCheck.provider(RecorderModule_NewFilterManagerFactory.create((Provider) setActivityProvider, getParamsProvider, getDownloadableContentCacheProvider, getDataServiceProvider));
    Objects.requireNonNull(setAudioCaptureDeviceParam, "instance cannot be null");
    this.setAudioCaptureDeviceProvider = InstanceFactory.create(setAudioCaptureDeviceParam);
    Objects.requireNonNull(setViewfinderMarginTopParam, "instance cannot be null");
    this.setViewfinderMarginTopProvider = InstanceFactory.create(setViewfinderMarginTopParam);
    // The catalog depends on the data service, the content cache and params, so all three must
    // already be assigned; the recorder model and the topic creator both read it later.
    this.getDownloadableContentCatalogProvider = DoubleCheck.provider(BusinessModule_GetDownloadableContentCatalogFactory.create((Provider) setActivityProvider, getDataServiceProvider, getDownloadableContentCacheProvider, getParamsProvider));
    Objects.requireNonNull(setMediaRecorderParam, "instance cannot be null");
    this.setMediaRecorderProvider = InstanceFactory.create(setMediaRecorderParam);
    this.musicPlayerManagerProvider = DoubleCheck.provider(MusicPlayerManager_Factory.create(setProjectProvider));
    this.faceTemplateManagerProvider = DoubleCheck.provider(FaceTemplateManager_Factory.create((Provider) setActivityProvider));
    Objects.requireNonNull(setCompositorParam, "instance cannot be null");
    this.setCompositorProvider = InstanceFactory.create(setCompositorParam);
    // The composition and video source providers both read from the same compositor instance and
    // are not wrapped in DoubleCheck.provider.
    this.getCompositionProvider = RecorderModule_GetCompositionFactory.create(setCompositorProvider);
    this.getVideoSourceProvider = RecorderModule_GetVideoSourceFactory.create(setCompositorProvider);
    // Takes the widest set of inputs, twelve providers. The first getModel() call, or the first
    // injection, makes DoubleCheck run RecorderModel_Factory once and keep the result, so later
    // getModel calls and both inject methods get that same model.
    this.recorderModelProvider = DoubleCheck.provider(RecorderModel_Factory.create(getParamsProvider, setAudioCaptureDeviceProvider, tPClipManagerProvider, setProjectProvider, setViewfinderMarginTopProvider, getDownloadableContentCatalogProvider, setMediaRecorderProvider, musicPlayerManagerProvider, faceTemplateManagerProvider, newFilterManagerProvider, getCompositionProvider, getVideoSourceProvider));
    // The content view is derived from the activity and cached. The filter panel and the recorder
    // binding both read it.
    this.getContentViewProvider = DoubleCheck.provider(ActivityModule_GetContentViewFactory.create((Provider) setActivityProvider));
    this.getFilterPanelProvider = DoubleCheck.provider(RecorderModule_GetFilterPanelFactory.create(getContentViewProvider));
    // Depends on the recorder model, so the first request for the beauty filter manager also
    // creates the model if no one has asked for it yet.
    this.beautyFilterManagerProvider = DoubleCheck.provider(BeautyFilterManager_Factory.create(getFilterPanelProvider, getParamsProvider, recorderModelProvider, newFilterManagerProvider));
    // Left uncached; in this component its only consumer is the topic action creator provider on
    // the next line.
    this.recordTemplateParserProvider = RecordTemplateParser_Factory.create((Provider) setActivityProvider, getDownloadableContentCatalogProvider);
    // SingleCheck stores the creator after its first get(). Unlike DoubleCheck it takes no lock,
    // so calls that race on first use may each run the factory; once a value is stored, later
    // calls return it.
    this.getTopicMediaActionCreatorProvider = SingleCheck.provider(RecorderModule_GetTopicMediaActionCreatorFactory.create(recordTemplateParserProvider, getDataServiceProvider, getDownloadableContentCatalogProvider));
  }

  /**
   * Sets three members of the social activity from cached providers. It receives the same clip
   * manager, music manager and recorder model instances that the getters return.
   */
  private SocialRecordVideoActivityRefactor injectSocialRecordVideoActivityRefactor(SocialRecordVideoActivityRefactor instance) {
    SocialRecordVideoActivityRefactor_MembersInjector.injectMClipManager(instance, tPClipManagerProvider.get());
    SocialRecordVideoActivityRefactor_MembersInjector.injectMMusicManager(instance, musicPlayerManagerProvider.get());
    SocialRecordVideoActivityRefactor_MembersInjector.injectModelRecorder(instance, recorderModelProvider.get());
    return instance;
  }

  /**
   * Fills eight members. The recorder binding is the only one built fresh on each injection; the
   * other seven come from DoubleCheck providers shared with the getters and with the other inject
   * method.
   */
  private TPRecordVideoActivity injectTPRecordVideoActivity(TPRecordVideoActivity instance) {
    TPRecordVideoActivity_MembersInjector.injectMClipManager(instance, tPClipManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectPasterMusicManager(instance, musicPlayerManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectModelRecorder(instance, recorderModelProvider.get());
    TPRecordVideoActivity_MembersInjector.injectBindingRecorder(instance, getRecorderBinding());
    TPRecordVideoActivity_MembersInjector.injectFaceTemplateManager(instance, faceTemplateManagerProvider.get());
    // Resolving the beauty filter manager also resolves the filter panel, and through it the
    // activity's content view.
    TPRecordVideoActivity_MembersInjector.injectBeautyFilterManager(instance, beautyFilterManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectFilterManger(instance, newFilterManagerProvider.get());
    TPRecordVideoActivity_MembersInjector.injectDataService(instance, getDataServiceProvider.get());
    return instance;
  }

  @Override
  public CameraApi getCameraClient() {
    // Returns the very object passed to the builder, not a provider-made copy.
    return setCameraClient;
  }

  @Override
  public TPClipManager getClipManager() {
    // Getters share their caches with the inject methods, so a caller and an injected activity see
    // the same instance.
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

  @Override
  public File getProjectDir() {
    // Built from both the activity and the project on first request, then cached for this
    // component.
    return getProjectDirProvider.get();
  }

  @Override
  public CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction> getTopicMediaActionFactory() {
    // Repeated calls return the instance SingleCheck stored, once one has been stored.
    return getTopicMediaActionCreatorProvider.get();
  }

  @Override
  public void inject(TPRecordVideoActivity activity) {
    // Injecting the same activity twice reassigns the same cached instances, except the recorder
    // binding, which is replaced by a new one.
    injectTPRecordVideoActivity(activity);
  }

  @Override
  public void inject(SocialRecordVideoActivityRefactor activity) {
    injectSocialRecordVideoActivityRefactor(activity);
  }

  /**
   * Collects the eight required instances; they are checked as a full set only in get().
   */
  public static final class Builder
      implements SocialRecordVideoActivityRefactorComponent.Builder {
    private BaseActivity setActivity;

    private CameraApi setCameraClient;

    private AudioCaptureDevice setAudioCaptureDevice;

    private Project setProject;

    private int[] setViewfinderMarginTop;

    private Compositor setCompositor;

    private MediaRecorderClient setMediaRecorder;

    private RecordActionCallback setRecordActionCallback;

    private Builder() {
    }

    @Override
    public Builder setActivity(BaseActivity setActivity) {
      // Each setter throws NullPointerException on null at once, so a value can still be null at
      // get() only if its setter was never called.
      Objects.requireNonNull(setActivity);
      this.setActivity = setActivity;
      return this;
    }

    @Override
    public Builder setAudioCaptureDevice(AudioCaptureDevice setAudioCaptureDevice)
     {
      Objects.requireNonNull(setAudioCaptureDevice);
      this.setAudioCaptureDevice = setAudioCaptureDevice;
      return this;
    }

    @Override
    public Builder setCameraClient(CameraApi setCameraClient) {
      Objects.requireNonNull(setCameraClient);
      this.setCameraClient = setCameraClient;
      return this;
    }

    @Override
    public Builder setCompositor(Compositor setCompositor) {
      Objects.requireNonNull(setCompositor);
      this.setCompositor = setCompositor;
      return this;
    }

    @Override
    public Builder setMediaRecorder(MediaRecorderClient setMediaRecorder)
     {
      Objects.requireNonNull(setMediaRecorder);
      this.setMediaRecorder = setMediaRecorder;
      return this;
    }

    @Override
    public Builder setProject(Project setProject) {
      Objects.requireNonNull(setProject);
      this.setProject = setProject;
      return this;
    }

    @Override
    public Builder setRecordActionCallback(RecordActionCallback setRecordActionCallback)
     {
      Objects.requireNonNull(setRecordActionCallback);
      this.setRecordActionCallback = setRecordActionCallback;
      return this;
    }

    @Override
    public Builder setViewfinderMarginTop(int[] setViewfinderMarginTop) {
      Objects.requireNonNull(setViewfinderMarginTop);
      this.setViewfinderMarginTop = setViewfinderMarginTop;
      return this;
    }

    @Override
    public SocialRecordVideoActivityRefactorComponent get() {
      // Each check throws if its value was never set and names the missing type. For example,
      // skipping setCompositor makes get() fail on Compositor.class before any component is built.
      Preconditions.checkBuilderRequirement(setActivity, BaseActivity.class);
      Preconditions.checkBuilderRequirement(setCameraClient, CameraApi.class);
      Preconditions.checkBuilderRequirement(setAudioCaptureDevice, AudioCaptureDevice.class);
      Preconditions.checkBuilderRequirement(setProject, Project.class);
      Preconditions.checkBuilderRequirement(setViewfinderMarginTop, int[].class);
      Preconditions.checkBuilderRequirement(setCompositor, Compositor.class);
      Preconditions.checkBuilderRequirement(setMediaRecorder, MediaRecorderClient.class);
      Preconditions.checkBuilderRequirement(setRecordActionCallback, RecordActionCallback.class);
      // Each call builds a separate component with its own provider caches, though components
      // built from one builder share the instances supplied to it.
      return new DaggerSocialRecordVideoActivityRefactorComponent(setActivity, setCameraClient, setAudioCaptureDevice, setProject, setViewfinderMarginTop, setCompositor, setMediaRecorder, setRecordActionCallback);
    }
  }
}
