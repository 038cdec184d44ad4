/*
 * Wires the objects a SocialRecordVideoFragment needs. The Builder collects eight required
 * instances and hands them to the constructor, which passes them to initialize. initialize chains
 * provider objects so that each dependency is built from providers assigned before it. Most
 * module-built objects are wrapped in DoubleCheck, so each is created once per component on its
 * first get(). This means the fragment's injected fields and the component's getters return the
 * same clip manager, music manager and recorder model. Nothing is built while the component is set
 * up; each factory first runs when its provider's get() is called.
 */
package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager_Factory;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.media.MusicPlayerManager_Factory;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.RecordTemplateParser_Factory;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.RecorderModel_Factory;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoFragment;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoFragment_MembersInjector;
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

public final class DaggerSocialRecordVideoFragmentComponent implements SocialRecordVideoFragmentComponent {
    /**
     * Every provider field is assigned once in initialize and never reassigned; DoubleCheck- and
     * SingleCheck-wrapped ones keep their first result, the others call their factory again on
     * every get().
     */
    private Provider<SocialRecordVideoFragment> setActivityProvider;
    private Provider<TPClipManager> tPClipManagerProvider;
    private Provider<Project> setProjectProvider;
    private Provider<DataService> getDataServiceProvider;
    private Provider<File> getProjectDirProvider;
    private Provider<Context> toContextProvider;
    private Provider<DownloadableContentCatalog> getDownloadableContentCatalogProvider;
    private Provider<MusicPlayerManager> musicPlayerManagerProvider;
    private Provider<FaceTemplateManager> faceTemplateManagerProvider;
    private Provider<FilterManager> newFilterManagerProvider;
    private Provider<Composition0> getCompositionProvider;
    private Provider<VideoOutputExtension> getVideoSourceProvider;
    private Provider<RecorderModel> recorderModelProvider;
    private Provider<TaopaiParams> getParamsProvider;
    private Provider<Compositor> setCompositorProvider;
    private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;
    private Provider<AudioCaptureDevice> setAudioCaptureDeviceProvider;
    /**
     * InstanceFactory hands back the bound object itself, so every get() yields the same int[]
     * rather than a copy.
     */
    private Provider<int[]> setViewfinderMarginTopProvider;
    private Provider<MediaRecorderClient> setMediaRecorderProvider;
    private Provider<RecordTemplateParser> recordTemplateParserProvider;
    private Provider<CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction>> getTopicMediaActionCreatorProvider;
    /**
     * Camera client and project are also kept as plain fields, so getCameraClient and getProject
     * return them without going through a provider; the camera client gets no provider in
     * initialize.
     */
    private final CameraApi setCameraClient;
    private final Project setProject;

    /**
     * Private, so components come only from Builder.get, which has already checked that every
     * required instance is set.
     */
    private DaggerSocialRecordVideoFragmentComponent(FragmentModule fragmentModuleParam,
            SocialRecordVideoFragment setActivityParam,
            RecordActionCallback setRecordActionCallbackParam, CameraApi setCameraClientParam,
            AudioCaptureDevice setAudioCaptureDeviceParam, Project setProjectParam,
            int[] setViewfinderMarginTopParam, Compositor setCompositorParam,
            MediaRecorderClient setMediaRecorderParam) {
        this.setCameraClient = setCameraClientParam;
        this.setProject = setProjectParam;
        initialize(fragmentModuleParam, setActivityParam, setRecordActionCallbackParam,
                setCameraClientParam, setAudioCaptureDeviceParam, setProjectParam,
                setViewfinderMarginTopParam, setCompositorParam, setMediaRecorderParam);
    }

    /**
     * Each component built from a fresh Builder has its own set of cached objects; nothing is
     * shared between two components.
     */
    public static SocialRecordVideoFragmentComponent.Builder builder() {
        return new DaggerSocialRecordVideoFragmentComponent.Builder();
    }

    /**
     * Assignment order matters: each factory's create() captures the provider fields as they are
     * at that moment. For example, moving getParamsProvider below getDataServiceProvider would
     * hand a null provider to BusinessModule_GetDataServiceFactory.create. Each bound instance is
     * checked first and throws NullPointerException with "instance cannot be null" if it is
     * missing.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentModule fragmentModuleParam,
            final SocialRecordVideoFragment setActivityParam,
            final RecordActionCallback setRecordActionCallbackParam, final CameraApi setCameraClientParam,
            final AudioCaptureDevice setAudioCaptureDeviceParam, final Project setProjectParam,
            final int[] setViewfinderMarginTopParam, final Compositor setCompositorParam,
            final MediaRecorderClient setMediaRecorderParam) {
        Objects.requireNonNull(setActivityParam, "instance cannot be null");
        this.setActivityProvider = InstanceFactory.create(setActivityParam);
        // Params are derived from the fragment and cached, so every consumer below shares one
        // TaopaiParams object.
        this.getParamsProvider = DoubleCheck
                .provider(BaseFragmentModule_GetParamsFactory.create(setActivityProvider));
        // Not cached, so every get() asks the module again; the raw Provider cast lets the
        // fragment provider pass where FragmentModule_ToContextFactory.create expects a
        // Provider<Fragment>.
        this.toContextProvider = FragmentModule_ToContextFactory.create(fragmentModuleParam,
                (Provider) setActivityProvider);
        Objects.requireNonNull(setProjectParam, "instance cannot be null");
        this.setProjectProvider = InstanceFactory.create(setProjectParam);
        // Needs both context and project, which is why setProjectProvider is assigned just above.
        this.getProjectDirProvider = DoubleCheck
                .provider(RecorderModule_GetProjectDirFactory.create(toContextProvider,
                        setProjectProvider));
        this.tPClipManagerProvider = DoubleCheck
                .provider(TPClipManager_Factory.create(setProjectProvider));
        // Not wrapped in DoubleCheck.provider, unlike its neighbours, so each get() goes straight back
        // to this factory.
        this.getDownloadableContentCacheProvider = BusinessModule_GetDownloadableContentCacheFactory
                .create(toContextProvider);
        this.getDataServiceProvider = DoubleCheck
                .provider(BusinessModule_GetDataServiceFactory.create(toContextProvider,
                        getParamsProvider));
        // Cached after its first build; it reads params, content cache and data service, so all
        // three providers must already be assigned here.
        this.newFilterManagerProvider = DoubleCheck
                .provider(RecorderModule_NewFilterManagerFactory.create(toContextProvider,
                        getParamsProvider,
                        getDownloadableContentCacheProvider,
                        getDataServiceProvider));
        Objects.requireNonNull(setAudioCaptureDeviceParam, "instance cannot be null");
        this.setAudioCaptureDeviceProvider = InstanceFactory.create(setAudioCaptureDeviceParam);
        Objects.requireNonNull(setViewfinderMarginTopParam, "instance cannot be null");
        this.setViewfinderMarginTopProvider = InstanceFactory.create(setViewfinderMarginTopParam);
        // Cached catalog built from context, data service, content cache and params, all assigned
        // above.
        this.getDownloadableContentCatalogProvider = DoubleCheck
                .provider(BusinessModule_GetDownloadableContentCatalogFactory
                        .create(toContextProvider,
                                getDataServiceProvider,
                                getDownloadableContentCacheProvider,
                                getParamsProvider));
        Objects.requireNonNull(setMediaRecorderParam, "instance cannot be null");
        this.setMediaRecorderProvider = InstanceFactory.create(setMediaRecorderParam);
        this.musicPlayerManagerProvider = DoubleCheck
                .provider(MusicPlayerManager_Factory.create(setProjectProvider));
        this.faceTemplateManagerProvider = DoubleCheck
                .provider(FaceTemplateManager_Factory.create(toContextProvider));
        Objects.requireNonNull(setCompositorParam, "instance cannot be null");
        this.setCompositorProvider = InstanceFactory.create(setCompositorParam);
        // Composition and video source both come from the bound compositor, so
        // setCompositorProvider must be assigned first. Neither of the two is wrapped in
        // DoubleCheck.provider.
        this.getCompositionProvider = RecorderModule_GetCompositionFactory
                .create(setCompositorProvider);
        this.getVideoSourceProvider = RecorderModule_GetVideoSourceFactory
                .create(setCompositorProvider);
        // Twelve inputs; being cached, one RecorderModel is shared by inject and getModel, so the
        // component's getters and the fragment's field see the same model.
        this.recorderModelProvider = DoubleCheck
                .provider(RecorderModel_Factory.create(getParamsProvider,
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
        // Not cached; its only consumer here is the topic creator below.
        this.recordTemplateParserProvider = RecordTemplateParser_Factory
                .create(toContextProvider,
                        getDownloadableContentCatalogProvider);
        // SingleCheck keeps the first creator like DoubleCheck but without locking, so concurrent
        // first calls on several threads could each build one; calls on one thread always get the
        // same creator.
        this.getTopicMediaActionCreatorProvider = SingleCheck
                .provider(RecorderModule_GetTopicMediaActionCreatorFactory
                        .create(recordTemplateParserProvider,
                                getDataServiceProvider,
                                getDownloadableContentCatalogProvider));
    }

    /**
     * The three fields come from cached providers, so they hold the same objects that
     * getClipManager, getMusicManager and getModel return.
     */
    private SocialRecordVideoFragment injectSocialRecordVideoFragment(
            SocialRecordVideoFragment instance) {
        SocialRecordVideoFragment_MembersInjector
                .injectMClipManager(instance, tPClipManagerProvider.get());
        SocialRecordVideoFragment_MembersInjector
                .injectMMusicManager(instance, musicPlayerManagerProvider.get());
        SocialRecordVideoFragment_MembersInjector
                .injectModelRecorder(instance, recorderModelProvider.get());
        return instance;
    }

    @Override
    public void inject(SocialRecordVideoFragment socialRecordVideoFragment) {
        // The fragment is filled in place; the returned reference is not needed.
        injectSocialRecordVideoFragment(socialRecordVideoFragment);
    }

    @Override
    public CameraApi getCameraClient() {
        return setCameraClient;
    }

    @Override
    public TPClipManager getClipManager() {
        // Same instance that inject stored in the fragment's clip manager field.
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
        // Returns the bound Project, the same object that setProjectProvider yields.
        return setProject;
    }

    @Override
    public File getProjectDir() {
        // The first call builds the directory from context and project; later calls return the
        // cached File.
        return getProjectDirProvider.get();
    }

    @Override
    public CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction> getTopicMediaActionFactory() {
        // Built lazily on the first call and then reused.
        return getTopicMediaActionCreatorProvider.get();
    }

    /**
     * Setters may be called in any order and repeated, and the last value wins; get() fails unless
     * all eight have been set.
     */
    public static final class Builder implements SocialRecordVideoFragmentComponent.Builder {
        private SocialRecordVideoFragment setActivity;
        private RecordActionCallback setRecordActionCallback;
        private CameraApi setCameraClient;
        private AudioCaptureDevice setAudioCaptureDevice;
        private Project setProject;
        private int[] setViewfinderMarginTop;
        private Compositor setCompositor;
        private MediaRecorderClient setMediaRecorder;

        private Builder() {
        }

        @Override
        public Builder setActivity(SocialRecordVideoFragment setActivityParam) {
            // A null argument throws NullPointerException immediately rather than at get().
            this.setActivity = Objects.requireNonNull(setActivityParam);
            return this;
        }

        @Override
        public Builder setRecordActionCallback(
                RecordActionCallback setRecordActionCallbackParam) {
            this.setRecordActionCallback = Objects.requireNonNull(setRecordActionCallbackParam);
            return this;
        }

        @Override
        public Builder setCameraClient(CameraApi setCameraClientParam) {
            this.setCameraClient = Objects.requireNonNull(setCameraClientParam);
            return this;
        }

        @Override
        public Builder setAudioCaptureDevice(AudioCaptureDevice setAudioCaptureDeviceParam) {
            this.setAudioCaptureDevice = Objects.requireNonNull(setAudioCaptureDeviceParam);
            return this;
        }

        @Override
        public Builder setProject(Project setProjectParam) {
            this.setProject = Objects.requireNonNull(setProjectParam);
            return this;
        }

        @Override
        public Builder setViewfinderMarginTop(int[] setViewfinderMarginTopParam) {
            this.setViewfinderMarginTop = Objects.requireNonNull(setViewfinderMarginTopParam);
            return this;
        }

        @Override
        public Builder setCompositor(Compositor setCompositorParam) {
            this.setCompositor = Objects.requireNonNull(setCompositorParam);
            return this;
        }

        @Override
        public Builder setMediaRecorder(MediaRecorderClient setMediaRecorderParam) {
            this.setMediaRecorder = Objects.requireNonNull(setMediaRecorderParam);
            return this;
        }

        @Override
        public SocialRecordVideoFragmentComponent get() {
            Preconditions.checkBuilderRequirement(setActivity, SocialRecordVideoFragment.class);
            Preconditions.checkBuilderRequirement(setRecordActionCallback, RecordActionCallback.class);
            Preconditions.checkBuilderRequirement(setCameraClient, CameraApi.class);
            Preconditions.checkBuilderRequirement(setAudioCaptureDevice, AudioCaptureDevice.class);
            Preconditions.checkBuilderRequirement(setProject, Project.class);
            Preconditions.checkBuilderRequirement(setViewfinderMarginTop, int[].class);
            Preconditions.checkBuilderRequirement(setCompositor, Compositor.class);
            Preconditions.checkBuilderRequirement(setMediaRecorder, MediaRecorderClient.class);
            return new DaggerSocialRecordVideoFragmentComponent(new FragmentModule(), setActivity, setRecordActionCallback, setCameraClient,
                    setAudioCaptureDevice, setProject, setViewfinderMarginTop, setCompositor, setMediaRecorder);
        }
    }
}
