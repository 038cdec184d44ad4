/*
 * Builds and holds the object graph for a video recording screen. The nested Builder collects
 * eight caller-supplied objects and refuses to build until every one is set. The constructor keeps
 * the camera client and project in fields and calls initialize, which creates every provider in
 * dependency order. Most providers are wrapped so that each produces one instance for the life of
 * the component. The two inject methods copy those shared instances into activity fields, and the
 * getters hand out the same instances.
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
import com.taobao.taopai.social.viewbinding.RecordBinding;
import com.taobao.taopai.social.viewbinding.RecordBinding_Factory;
import com.taobao.taopai.social.viewbinding.RecordBusinessBinding;
import com.taobao.taopai.social.viewbinding.RecordBusinessBinding_Factory;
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
 * Implements SocialRecordVideoActivityV2Component by wiring providers from eight instances the caller supplies. The
 * constructor is private, so an instance can only come from builder().get(), which checks that all
 * eight were set.
 */
public final class DaggerSocialRecordVideoActivityV2Component implements SocialRecordVideoActivityV2Component {
	/**
	 * Derived from the activity by a module factory and cached, so every consumer in initialize,
	 * the getters and the bindings sees one TaopaiParams.
	 */
	private Provider<TaopaiParams> getParamsProvider;

	private Provider<File> getProjectDirProvider;

	private Provider<RecordActionCallback> setRecordActionCallbackProvider;

	private Provider<BaseActivity> setActivityProvider;

	private Provider<DownloadableContentCache> getDownloadableContentCacheProvider;

	private Provider<DataService> getDataServiceProvider;

	private Provider<MediaRecorderClient> setMediaRecorderProvider;

	private Provider<AudioCaptureDevice> setAudioCaptureDeviceProvider;

	private Provider<VideoOutputExtension> getVideoSourceProvider;

	private Provider<Compositor> setCompositorProvider;

	private Provider<View> getContentViewProvider;

	private Provider<MusicPlayerManager> musicPlayerManagerProvider;

	private Provider<CameraApi> setCameraClientProvider;

	private Provider<FaceTemplateManager> faceTemplateManagerProvider;

	/**
	 * Wraps the caller's array as given. Consumers receive that same array object, so changes to
	 * its elements by either side are visible to the other.
	 */
	private Provider<int[]> setViewfinderMarginTopProvider;

	private Provider<Composition0> getCompositionProvider;

	private Provider<View> getFilterPanelProvider;

	private Provider<TPClipManager> tPClipManagerProvider;

	private Provider<DownloadableContentCatalog> getDownloadableContentCatalogProvider;

	private Provider<FilterManager> newFilterManagerProvider;

	private Provider<RecorderModel> recorderModelProvider;

	private Provider<BeautyFilterManager> beautyFilterManagerProvider;

	private Provider<RecordBusinessBinding> recordBusinessBindingProvider;

	private Provider<Project> setProjectProvider;

	private Provider<RecordTemplateParser> recordTemplateParserProvider;

	/**
	 * Read only by getTopicMediaActionFactory. It is created lazily on the first call to that
	 * getter.
	 */
	private Provider<CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction>> getTopicMediaActionCreatorProvider;

	private Provider<RecordBinding> recordBindingProvider;

	/**
	 * Private, so the only entry is Builder.get(), after every argument has passed the builder's
	 * null and presence checks. The camera client and project are also kept in final fields so
	 * their getters can return them without going through a provider.
	 */
	private DaggerSocialRecordVideoActivityV2Component(BaseActivity setActivityParam, CameraApi setCameraClientParam,
			AudioCaptureDevice setAudioCaptureDeviceParam, Project setProjectParam,
			int[] setViewfinderMarginTopParam, Compositor setCompositorParam, MediaRecorderClient setMediaRecorderParam,
			RecordActionCallback setRecordActionCallbackParam) {
		setCameraClient = setCameraClientParam;
		setProject = setProjectParam;
		initialize(setActivityParam, setCameraClientParam, setAudioCaptureDeviceParam, setProjectParam,
				setViewfinderMarginTopParam, setCompositorParam, setMediaRecorderParam, setRecordActionCallbackParam);
	}

	/**
	 * Each call returns a new, empty Builder. Components built from separate builders share no
	 * cached instances.
	 */
	public static SocialRecordVideoActivityV2Component.Builder builder() {
		return new Builder();
	}

	/**
	 * Not cached: every call builds a new RecorderBinding, while its four inputs come from cached
	 * providers. Only injectTPRecordVideoActivity calls it, so injecting twice gives two bindings
	 * that wrap the same view, clip manager, model and params.
	 */
	private RecorderBinding getRecorderBinding() {
		return new RecorderBinding(getContentViewProvider.get(), tPClipManagerProvider.get(),
				recorderModelProvider.get(), getParamsProvider.get());
	}

	/**
	 * Order matters here. Each factory's create call receives provider fields as they stand at
	 * that moment, so a provider must be assigned before any later line passes it on. A field
	 * still null at that point would leave the factory holding null. The raw Provider casts are
	 * why the rawtypes and unchecked warnings are suppressed.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void initialize(final BaseActivity setActivityParam, final CameraApi setCameraClientParam,
			final AudioCaptureDevice setAudioCaptureDeviceParam, final Project setProjectParam,
			final int[] setViewfinderMarginTopParam, final Compositor setCompositorParam,
			final MediaRecorderClient setMediaRecorderParam, final RecordActionCallback setRecordActionCallbackParam) {

		// The builder's setters and get() already rejected null, so these checks only repeat that
		// rule. They fail with "instance cannot be null" just before each instance is wrapped.
		Objects.requireNonNull(setActivityParam, "instance cannot be null");
		this.getParamsProvider = DoubleCheck.provider(BaseActivityModule_GetParamsFactory
				.create(	this.setActivityProvider = InstanceFactory.create(setActivityParam)));

		Objects.requireNonNull(setProjectParam, "instance cannot be null");
		// setProjectProvider is assigned inline the same way. The next line needs it for the clip
		// manager.
		this.getProjectDirProvider = DoubleCheck.provider(RecorderModule_GetProjectDirFactory
				.create((Provider) this.setActivityProvider, this.setProjectProvider = InstanceFactory.create(
						setProjectParam)));

		// One clip manager is shared by the model, both bindings, getClipManager and both inject
		// methods, because DoubleCheck creates it once on the first get().
		this.tPClipManagerProvider = DoubleCheck.provider(TPClipManager_Factory.create(setProjectProvider));

		// Unlike its neighbours, this binding is not wrapped in DoubleCheck.provider.
		this.getDownloadableContentCacheProvider = BusinessModule_GetDownloadableContentCacheFactory
				.create((Provider) this.setActivityProvider);

		this.getDataServiceProvider = DoubleCheck.provider(BusinessModule_GetDataServiceFactory
				.create((Provider) setActivityProvider, getParamsProvider));

		// Cached once, but it is built from the uncached content cache provider. Each get() on
		// that input runs the module factory again, so the filter manager and the catalog are not
		// guaranteed one shared cache object.
		this.newFilterManagerProvider = DoubleCheck.provider(RecorderModule_NewFilterManagerFactory.create(
				(Provider) this.setActivityProvider, getParamsProvider, this.getDownloadableContentCacheProvider,
				getDataServiceProvider));

		Objects.requireNonNull(setAudioCaptureDeviceParam, "instance cannot be null");
		this.setAudioCaptureDeviceProvider = InstanceFactory.create(setAudioCaptureDeviceParam);

		Objects.requireNonNull(setViewfinderMarginTopParam, "instance cannot be null");
		this.setViewfinderMarginTopProvider = InstanceFactory.create(setViewfinderMarginTopParam);

		// Combines the activity, data service, cache and params providers, so it must follow all
		// four assignments above.
		this.getDownloadableContentCatalogProvider = DoubleCheck.provider(BusinessModule_GetDownloadableContentCatalogFactory
				.create((Provider) this.setActivityProvider, getDataServiceProvider, getDownloadableContentCacheProvider,
						getParamsProvider));

		Objects.requireNonNull(setMediaRecorderParam, "instance cannot be null");
		this.setMediaRecorderProvider = InstanceFactory.create(setMediaRecorderParam);

		// One music manager per component, built from the project. The model, getMusicManager and
		// both inject methods share it.
		this.musicPlayerManagerProvider = DoubleCheck.provider(MusicPlayerManager_Factory.create(setProjectProvider));

		// The face template manager needs only the activity. It is shared by the model, the
		// business binding and injectTPRecordVideoActivity.
		this.faceTemplateManagerProvider = DoubleCheck
				.provider(FaceTemplateManager_Factory.create((Provider) this.setActivityProvider));

		Objects.requireNonNull(setCompositorParam, "instance cannot be null");
		this.setCompositorProvider = InstanceFactory.create(setCompositorParam);

		// Both the composition and video source bindings read the compositor provider. They are
		// not wrapped in DoubleCheck.provider.
		this.getCompositionProvider = RecorderModule_GetCompositionFactory.create((Provider) setCompositorProvider);

		this.getVideoSourceProvider = RecorderModule_GetVideoSourceFactory.create((Provider) setCompositorProvider);

		// Takes twelve providers, all of which must already be assigned. That is why it comes
		// after the composition and video source lines. The model is created on the first get(),
		// for example the first getModel() or inject call, and later calls return that same
		// object.
		this.recorderModelProvider = DoubleCheck.provider(RecorderModel_Factory.create(getParamsProvider,
				setAudioCaptureDeviceProvider, tPClipManagerProvider, setProjectProvider, setViewfinderMarginTopProvider,
				getDownloadableContentCatalogProvider, setMediaRecorderProvider, musicPlayerManagerProvider,
				faceTemplateManagerProvider, newFilterManagerProvider, getCompositionProvider, getVideoSourceProvider));

		// The content view comes from the activity and is cached. The filter panel, the
		// RecorderBinding and both view bindings read this one View.
		this.getContentViewProvider = DoubleCheck.provider(ActivityModule_GetContentViewFactory
				.create((Provider) setActivityProvider));

		this.getFilterPanelProvider = DoubleCheck.provider(RecorderModule_GetFilterPanelFactory
				.create(getContentViewProvider));

		this.beautyFilterManagerProvider = DoubleCheck.provider(BeautyFilterManager_Factory.create(
				getFilterPanelProvider, getParamsProvider, recorderModelProvider, newFilterManagerProvider));

		// Unscoped, but its only reader is the single-check topic creator below. In practice it is
		// resolved when that creator is first built.
		this.recordTemplateParserProvider = RecordTemplateParser_Factory.create((Provider) this.setActivityProvider,
				getDownloadableContentCatalogProvider);

		// Wrapped in SingleCheck.provider rather than DoubleCheck.provider. It is only read through
		// getTopicMediaActionFactory().
		this.getTopicMediaActionCreatorProvider = SingleCheck
				.provider(RecorderModule_GetTopicMediaActionCreatorFactory.create(recordTemplateParserProvider,
						getDataServiceProvider, getDownloadableContentCatalogProvider));

		// The camera client was already stored in a field by the constructor before initialize
		// ran. This provider is created only now because its first readers are the two bindings
		// below.
		Objects.requireNonNull(setCameraClientParam, "instance cannot be null");
		this.setCameraClientProvider = InstanceFactory.create(setCameraClientParam);

		Objects.requireNonNull(setRecordActionCallbackParam, "instance cannot be null");
		this.setRecordActionCallbackProvider = InstanceFactory.create(setRecordActionCallbackParam);

		// Needs the content view, the model, the camera, the callback, the filter managers and the
		// beauty filter manager, so it must come after all of them.
		this.recordBusinessBindingProvider = DoubleCheck.provider(RecordBusinessBinding_Factory.create(
				getContentViewProvider, getParamsProvider, setProjectProvider, recorderModelProvider,
				setCameraClientProvider, setRecordActionCallbackProvider, newFilterManagerProvider,
				faceTemplateManagerProvider, beautyFilterManagerProvider));

		this.recordBindingProvider = DoubleCheck.provider(RecordBinding_Factory.create(getContentViewProvider,
				getParamsProvider, recorderModelProvider, tPClipManagerProvider, setCameraClientProvider,
				setRecordActionCallbackProvider, recordBusinessBindingProvider));
	}

	/**
	 * Each field receives a cached instance. Injecting the same or another
	 * SocialRecordVideoActivityV2 again gives the same clip manager, music manager, model and
	 * record binding. The first recordBindingProvider.get() builds the business binding, the
	 * beauty filter manager, the filter panel and the content view if they do not exist yet.
	 */
	private SocialRecordVideoActivityV2 injectSocialRecordVideoActivityV2(
			SocialRecordVideoActivityV2 socialRecordVideoActivityV2) {
		SocialRecordVideoActivityV2_MembersInjector.injectMClipManager(socialRecordVideoActivityV2,
				tPClipManagerProvider.get());
		SocialRecordVideoActivityV2_MembersInjector.injectMMusicManager(socialRecordVideoActivityV2,
				musicPlayerManagerProvider.get());
		SocialRecordVideoActivityV2_MembersInjector.injectModelRecorder(socialRecordVideoActivityV2,
				recorderModelProvider.get());
		SocialRecordVideoActivityV2_MembersInjector.injectMRecordBinding(socialRecordVideoActivityV2,
				recordBindingProvider.get());
		return socialRecordVideoActivityV2;
	}

	/**
	 * Fills eight fields. All of them come from cached providers except the recorder binding,
	 * which getRecorderBinding creates anew on every call.
	 */
	private TPRecordVideoActivity injectTPRecordVideoActivity(TPRecordVideoActivity tPRecordVideoActivity) {
		TPRecordVideoActivity_MembersInjector.injectMClipManager(tPRecordVideoActivity, tPClipManagerProvider.get());
		TPRecordVideoActivity_MembersInjector.injectPasterMusicManager(tPRecordVideoActivity,
				musicPlayerManagerProvider.get());
		TPRecordVideoActivity_MembersInjector.injectModelRecorder(tPRecordVideoActivity, recorderModelProvider.get());
		TPRecordVideoActivity_MembersInjector.injectBindingRecorder(tPRecordVideoActivity, getRecorderBinding());
		TPRecordVideoActivity_MembersInjector.injectFaceTemplateManager(tPRecordVideoActivity,
				faceTemplateManagerProvider.get());
		TPRecordVideoActivity_MembersInjector.injectBeautyFilterManager(tPRecordVideoActivity,
				beautyFilterManagerProvider.get());
		TPRecordVideoActivity_MembersInjector.injectFilterManger(tPRecordVideoActivity, newFilterManagerProvider.get());
		TPRecordVideoActivity_MembersInjector.injectDataService(tPRecordVideoActivity, getDataServiceProvider.get());
		return tPRecordVideoActivity;
	}

	/**
	 * Overload chosen by the argument's static type. A TPRecordVideoActivity reference goes to the
	 * other overload, which fills a different set of fields.
	 */
	@Override
	public void inject(SocialRecordVideoActivityV2 socialRecordVideoActivityV2) {
		injectSocialRecordVideoActivityV2(socialRecordVideoActivityV2);
	}

	@Override
	public void inject(TPRecordVideoActivity tPRecordVideoActivity) {
		injectTPRecordVideoActivity(tPRecordVideoActivity);
	}

	/**
	 * Returns the same params object that the bindings and model were built with.
	 */
	@Override
	public TaopaiParams getParams() {
		return this.getParamsProvider.get();
	}

	/**
	 * Cached, so the directory is resolved from the activity and project only once.
	 */
	@Override
	public File getProjectDir() {
		return this.getProjectDirProvider.get();
	}

	@Override
	public MusicPlayerManager getMusicManager() {
		return this.musicPlayerManagerProvider.get();
	}

	@Override
	public TPClipManager getClipManager() {
		return this.tPClipManagerProvider.get();
	}

	/**
	 * Same instance as the one injected into either activity. For example, two calls return one
	 * RecorderModel.
	 */
	@Override
	public RecorderModel getModel() {
		return this.recorderModelProvider.get();
	}

	/**
	 * Set in the constructor from the builder value and never reassigned.
	 */
	private final CameraApi setCameraClient;

	@Override
	public CameraApi getCameraClient() {
		return setCameraClient;
	}

	/**
	 * Holds the same Project object that setProjectProvider wraps, so getProject and the providers
	 * agree.
	 */
	private final Project setProject;

	@Override
	public Project getProject() {
		return setProject;
	}

	/**
	 * Single-check caching keeps the first value created without locking. Concurrent first calls
	 * may each build a creator, and later calls return the cached one.
	 */
	@Override
	public CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction> getTopicMediaActionFactory() {
		return getTopicMediaActionCreatorProvider.get();
	}

	/**
	 * Same filter manager that the model, the beauty filter manager and
	 * injectTPRecordVideoActivity use.
	 */
	@Override
	public FilterManager getFilterManager() {
		return newFilterManagerProvider.get();
	}

	/**
	 * Each setter rejects null at once with a NullPointerException and returns the builder for
	 * chaining. Calling a setter again replaces the earlier value.
	 */
	public static final class Builder implements SocialRecordVideoActivityV2Component.Builder {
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
			this.setActivity = Objects.requireNonNull(setActivity);
			return this;
		}

		@Override
		public Builder setAudioCaptureDevice(AudioCaptureDevice setAudioCaptureDevice) {
			this.setAudioCaptureDevice = Objects.requireNonNull(setAudioCaptureDevice);
			return this;
		}

		@Override
		public Builder setCameraClient(CameraApi setCameraClient) {
			this.setCameraClient = Objects.requireNonNull(setCameraClient);
			return this;
		}

		@Override
		public Builder setCompositor(Compositor setCompositor) {
			this.setCompositor = Objects.requireNonNull(setCompositor);
			return this;
		}

		@Override
		public Builder setMediaRecorder(MediaRecorderClient setMediaRecorder) {
			this.setMediaRecorder = Objects.requireNonNull(setMediaRecorder);
			return this;
		}

		@Override
		public Builder setProject(Project setProject) {
			this.setProject = Objects.requireNonNull(setProject);
			return this;
		}

		@Override
		public Builder setRecordActionCallback(RecordActionCallback setRecordActionCallback) {
			this.setRecordActionCallback = Objects.requireNonNull(setRecordActionCallback);
			return this;
		}

		@Override
		public Builder setViewfinderMarginTop(int[] setViewfinderMarginTop) {
			this.setViewfinderMarginTop = Objects.requireNonNull(setViewfinderMarginTop);
			return this;
		}

		/**
		 * Throws IllegalStateException naming the type of the first value still unset. Every call
		 * that passes builds a new component with its own cached instances, so two get() calls
		 * give two separate graphs.
		 */
		@Override
		public SocialRecordVideoActivityV2Component get() {
			Preconditions.checkBuilderRequirement(setActivity, BaseActivity.class);
			Preconditions.checkBuilderRequirement(setCameraClient, CameraApi.class);
			Preconditions.checkBuilderRequirement(setAudioCaptureDevice, AudioCaptureDevice.class);
			Preconditions.checkBuilderRequirement(setProject, Project.class);
			Preconditions.checkBuilderRequirement(setViewfinderMarginTop, int[].class);
			Preconditions.checkBuilderRequirement(setCompositor, Compositor.class);
			Preconditions.checkBuilderRequirement(setMediaRecorder, MediaRecorderClient.class);
			Preconditions.checkBuilderRequirement(setRecordActionCallback, RecordActionCallback.class);

			return new DaggerSocialRecordVideoActivityV2Component(setActivity, setCameraClient, setAudioCaptureDevice, setProject,
					setViewfinderMarginTop, setCompositor, setMediaRecorder, setRecordActionCallback);
		}
	}
}
