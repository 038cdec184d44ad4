/*
 * Runs a camera screen that takes either a photo or a series of video clips, then routes the
 * result to a follow-up page. init builds the camera compositor, camera client, audio capture
 * device and recorder, hands them to a generated Dagger component, and then injects the bindings,
 * clip manager, recorder model and music manager back into this activity. Photo mode saves the
 * compositor's captured bitmap and opens an image page. Video mode records clips through the clip
 * manager, and on completion joins them into one file before opening the next page. Sub-containers
 * kept in recordFragmentList and the custom module manager receive every state change from
 * updateState, and can add segments to the join and extras to the next page. Commands from the
 * views, sub-containers and customizer all go through recordActionCallback, which is the single
 * dispatch point for record actions.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.alihadeviceevaluator.AliHAHardware;
import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.adapter.TPConfigAdapter;
import com.taobao.taopai.api.assets.AssetDescriptor;
import com.taobao.taopai.business.beautysticker.JsonParse;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.ImageConfig;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.unipublish.goodselect.OnionSelectGood;
import com.taobao.taopai.business.unipublish.guide.OnionGuideHelper;
import com.taobao.taopai.business.unipublish.guide.RecordGuideItem;
import com.taobao.taopai.business.unipublish.util.OnionAbTest;
import com.taobao.taopai.business.unipublish.util.OnionOrange;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.business.util.KitKatCompat;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.util.TPSupportDisplayCutout;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.util.UgcExtraUtils;
import com.taobao.taopai.camera.DefaultVideoStrategy;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.container.backup.CustomModuleManager;
import com.taobao.taopai.container.backup.MediaCaptureToolCustomizer;
import com.taobao.taopai.container.base.interceptor.CIntercepterEngine;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.TPBusinessExtend;
import com.taobao.taopai.container.record.TPFragmentInfo;
import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.task.MediaTasks;
import com.taobao.taopai.media.task.SequenceBuilder;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.social.bean.TemplateSegment;
import com.taobao.taopai.social.viewbinding.RecordBinding;
import com.taobao.taopai.social.viewbinding.RecordProcessBinding;
import com.taobao.taopai.social.viewbinding.RecordSettingsBinding;
import com.taobao.taopai.stage.BitmapOutputExtension;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.SurfaceOutputExtension;
import com.taobao.taopai.stage.SurfaceTextureExtension;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.NormalUtil;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.CompositorCreator;
import unnamed.MediaRecorderClient;
import io.reactivex.Single;
import unnamed.VisionExtension;

/**
 * Acts as the camera client's listener, the recorder model's callback and an object locator that
 * returns the Dagger component or the entry parameters to other code.
 */
public class SocialRecordVideoActivityV2 extends BaseActivity implements ObjectLocator<Void>, CameraApi.CameraClientListener, RecorderModel.Callback, OnActivityResult {
	/**
	 * Action of the local broadcast sent from onError; the extra under TYPE_OPEN_CAMERA_ERROR_TYPE
	 * says which kind of failure it was.
	 */
	public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
	public static final String MODLE_VIDEO = "record_mode_video";
	public static final String MODLE_PIC = "record_mode_pic";
	/**
	 * Value used when the camera exception's message does not contain "permission".
	 */
	public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0x0;
	/**
	 * Value used when the camera exception's message contains "permission".
	 */
	public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 0x1;
	public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";

	private final String TAG = "TPRecordVideoActivity";

	/**
	 * Request code passed to the clip-preview page opened by startPreviewActivity.
	 */
	private static final int REQUEST_PREVIEW = 257;
	/**
	 * Message "what" that the handler reacts to by retrying tryFreedomRecordComplete.
	 */
	private static final int TRYRECORDCOMPLETE = 1000;
	/**
	 * Request code of the template segment preview; its OK result is forwarded to the custom
	 * module manager.
	 */
	private static final int REQUEST_CODE_SEGMENT_PREVIEW = 259;

	private SurfaceView cameraPreviewView;
	/** The confirmation dialog to exit recording. */
	private static final int REQUEST_QUIT = 258;

	/**
	 * Injected fields stay null until component.inject runs in init, so nothing may use them
	 * before that point.
	 */
	@Inject
	public RecordBinding mRecordBinding;

	@Inject
	public TPClipManager mClipManager;

	@Inject
	public RecorderModel modelRecorder;

	@Inject
	public MusicPlayerManager mMusicManager;

	private RecordSettingsBinding mRecordSettingsBinding;

	private RecordProcessBinding mRecordProcessBinding;

	/**
	 * Built in init and handed out by locate for both the component class and RecorderComponent.
	 */
	private SocialRecordVideoActivityV2Component component;

	private Compositor compositor;
	/**
	 * Taken from the compositor and may be null; when present it receives preview buffers and
	 * device orientation, and it is closed in onDestroy.
	 */
	private VisionExtension visionExtension;
	private CameraApi mTPCameraInstance;

	/**
	 * Template id of the last sticker chosen in onPasterItemUpdate, passed to the next page as
	 * PASTER_ID.
	 */
	private String mPasterId;
	private TPScreenOrientationListenerImpl screenOrientationListener;
	private String mVideoDir;
	private long mStartTime;

	/**
	 * Result of the clip manager's min-time check, recorded as the current clip stops; when true
	 * and the maximum duration has not been reached, stopRecord drops that clip and skips the stop
	 * tracking.
	 */
	private boolean mIsLastClipMinTime;
	private MediaRecorderClient mTPMediaRecorder;
	/**
	 * Extra business data given to sub-containers and updated with the selected goods; its page
	 * URL is read from configuration in initData.
	 */
	public TPBusinessExtend tpBusinessExtend;
	public List<OnionSelectGood> mSelectGoodsItem;

	/**
	 * Every sub-container added by addSubContainer, in insertion order; the same order is used for
	 * state fan-out, bundle merging and join setup.
	 */
	private List<TPFragmentInfo> recordFragmentList = new ArrayList<>();

	private OnionGuideHelper mOnionGuideHelper;
	/**
	 * True from the start of a join until its success or error callback; onFreedomRecordComplete
	 * refuses to start a second join while it is set.
	 */
	private volatile boolean mMergeVideoing;
	private CustomModuleManager mCustomModuleManager;
	private MediaCaptureToolCustomizer mMediaCaptureToolCustomizer;

	/**
	 * Photo, video or template mode; it decides what toggleRecorder does and which usage hint
	 * doApplyCaptureMode sets.
	 */
	private String mCurrentMode = MODLE_PIC;

	/**
	 * Mode most recently passed to checkPermissions, reused when the camera opens to pick the
	 * storage threshold.
	 */
	private String checkMode = MODLE_PIC;

	public static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;
	/**
	 * Top margins for the three viewfinder ratios in the order 3:4, 1:1, 16:9; the insets listener
	 * writes them and the same array is given to the component and to onVideoSizeChanged.
	 */
	private int[] mRatioPadding = new int[3];

        /**
         * Height of the display cutout, set by the insets listener; it stays 0 on screens without
         * a cutout and for one manufacturer excluded by name.
         */
        private int cutOutHeight;

	/**
	 * Drives the polling retry of record completion; onDestroy clears its messages and nulls it.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Returning false lets the handler fall back to its own handleMessage, which does
			// nothing more here.
			switch (msg.what) {
				case TRYRECORDCOMPLETE:
					tryFreedomRecordComplete();
					break;
			}
			return false;
		}
	});

	// 录制参数变化时刷新界面
	private final Observable.OnPropertyChangedCallback onPropertyChanged = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			// Property ids are matched as plain integers; each case refreshes only the part of the
			// screen or camera that the case body names.
			switch (propertyId) {
				case 16:
					mRecordBinding.onRecordTimeChanged();
					break;
				case 18:
					// Tracks the ratio switch before telling the binding to re-apply the margins
					// in mRatioPadding.
					SocialRecordTracker.switchRatio(modelRecorder.getVideoAspectRatioMode(), mTaopaiParams);
					mRecordBinding.onVideoSizeChanged(mRatioPadding);
					break;
				case 23:
					// The camera may be absent at this point, so the flashlight state is only
					// pushed when a client exists.
					if (mTPCameraInstance != null) {
						mTPCameraInstance.setFlashlight(modelRecorder.isFlashLightEnable());
					}
					break;
				case 24:
					FilterTrack activeFilter = modelRecorder.getActiveFilter();
					mRecordBinding.setFilterShow(activeFilter);
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(new ContextWrapper(newBase) {
			@SuppressWarnings({"ConstantConditions", "WrongConstant"})
			@Override
			public Object getSystemService(String name) {
				if (Context.AUDIO_SERVICE.equals(name)) {
					return getApplicationContext().getSystemService(name);
				}
				return super.getSystemService(name);
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void init() {
		// Runs whenever window insets arrive and rebuilds mRatioPadding from the cutout height.
		// Example: a 3:4 offset of 100 px with an 80 px cutout stores 180 px.
		KitKatCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (decor,insets)->{
			// Fullscreen is requested only when the screen has no cutout.
			if(!TPSupportDisplayCutout.isCutoutScreen(this,insets.getWrapper())){
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);       //非刘海屏时全屏
			}
			cutOutHeight = 0;
			// The cutout height is counted only on cutout screens from manufacturers other than
			// the one named in the check; otherwise it stays 0.
			if (TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(),insets.getWrapper()) && !Build.MANUFACTURER.equals("HUAWEI")) {
				cutOutHeight  = TPSupportDisplayCutout.getCutoutHeight(getApplicationContext(),insets.getWrapper());
			}
			mRatioPadding[0] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_3_4) + cutOutHeight;
			mRatioPadding[1] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_1_1) + cutOutHeight;
			mRatioPadding[2] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_16_9) + cutOutHeight;
			return insets;
		});

                Log.e("Taopai","SocialRecordVideoActivityV2");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.taopai_social_recorder_video_activity_v2);

		// An optional serialized creator from the intent builds a config adapter, whose "taopai"
		// section becomes custom configuration; any exception here is discarded and init
		// continues.
		try{
			CompositorCreator cp = (CompositorCreator) getIntent().getSerializableExtra("tp_config_adapter");
			if(cp != null){
				TPConfigAdapter adapter = (TPConfigAdapter)cp.apply(this);
				if(adapter != null){
					OrangeUtil.setCustomConfiguration(adapter.getConfig("taopai"));
				}
			}
		}catch(Exception e){

		}

		//获取自定义或者默认的录制模块
		CustomManager.getInstance().setTaopaiParameters(mTaopaiParams);
		// The customizer registered under 1 is used only when it is a MediaCaptureToolCustomizer;
		// the actions it raises go to recordActionCallback, and false is returned to it.
		TaopaiCustomizer taopaiCustomizer = CustomManager.getInstance().getCustomizer(1);
		if(taopaiCustomizer instanceof MediaCaptureToolCustomizer){
			mMediaCaptureToolCustomizer = (MediaCaptureToolCustomizer)taopaiCustomizer;
			mMediaCaptureToolCustomizer.setActionControl((eventName, data)->{
				recordActionCallback.onAction(eventName,data);
				return false;
			});
		}
		// The module manager is created even when no customizer matched, in which case it receives
		// null.
		mCustomModuleManager = new CustomModuleManager(mMediaCaptureToolCustomizer,getSupportFragmentManager());

		// The session is initialized, its project reset and the sub-mission set before the
		// compositor is created from the session.
		session.initialize();
		ProjectCompat.reset(session.getProject());
		session.setSubMission(SubMission.RECORE);

		// The face-detection key is passed only when the entry parameters ask for a face detector;
		// otherwise the compositor gets null.
		String apiKey = mTaopaiParams.hasFaceDetector() ? getString(R.string.taopai_alinn_face_auth_code) : null;
		compositor = bootstrap.createCameraCompositor(session, apiKey);
		visionExtension = compositor.getExtension(VisionExtension.class);
		SurfaceHolder surfaceHolder = compositor.getExtension(SurfaceTextureExtension.class).getSurfaceHolder();

		// Camera frames go to the compositor's surface holder; preview buffers also reach the
		// vision extension when it exists.
		mTPCameraInstance = Sessions.newCameraClient(this, this, mTaopaiParams.isDegradationCamera1());
		mTPCameraInstance.addOutputTarget(surfaceHolder);

		if (visionExtension != null){
			mTPCameraInstance.addCameraPreviewReceiver(visionExtension.getBufferConsumer());
		}

		AudioCaptureDevice audioCaptureDevice = bootstrap.createAudioCaptureDevice(session,
				new Handler());

		mTPMediaRecorder = bootstrap.createRecorder(session);

		Project project = session.getProject();
		// The builder receives the callback, devices, project, margin array and compositor; inject
		// then fills the @Inject fields of this activity.
		component = (SocialRecordVideoActivityV2Component) DaggerSocialRecordVideoActivityV2Component.builder()
				.setRecordActionCallback(recordActionCallback)
				.setActivity(this)
				.setAudioCaptureDevice(audioCaptureDevice)
				.setCameraClient(mTPCameraInstance)
				.setProject(project)
				.setViewfinderMarginTop(mRatioPadding)
				.setCompositor(compositor)
				.setMediaRecorder(mTPMediaRecorder)
				.get();
		component.inject(this);

		// The property callback is attached before the model is configured, so later changes of
		// watched properties reach the view.
		modelRecorder.addOnPropertyChangedCallback(onPropertyChanged);
		initData();
		if (mTaopaiParams != null){
			if(mTaopaiParams.isOnionOrRate()){
				// Entries for which isOnionOrRate is true get music-selection channel 256.
				mTaopaiParams.musicSelectPageChannelId = 256;
			}
		}
		// Audio configuration failure shows a toast and is tracked; success is reported to the
		// recorder model.
		audioCaptureDevice.setOnConfigureFailed(this::onConfigureFailed);
		audioCaptureDevice.setOnConfigured(modelRecorder::onAudioConfigured);
		modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
		// The maximum is given in seconds and converted here, so 60 s becomes 60000 ms; the
		// minimum is fixed at 1000 ms.
		modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS() * 1000);
		modelRecorder.setMinDurationMillis(1000);
		modelRecorder.commit();
		modelRecorder.initializePermissionStatus(this);

		modelRecorder.setCallback(this);
		modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);

		// The second argument is passed as true together with the default aspect ratio taken from
		// the entry parameters.
		modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio,true);
		initView();
		// Orientation updates are ignored until the model, binding and vision extension all exist;
		// the margins are re-applied only when the model reports a change.
		screenOrientationListener = new TPScreenOrientationListenerImpl(this, new TPScreenOrientationListenerImpl.OrientationCustomListener() {
			@Override
			public void onOrientationChanged(int deviceOrientation) {
				if (modelRecorder == null || mRecordBinding == null || visionExtension == null) {
					return;
				}
				boolean orientationChanged = modelRecorder.setDeviceOrientation(deviceOrientation);
				if (orientationChanged) {
					mRecordBinding.onVideoSizeChanged(mRatioPadding);
				}
				if (orientationChanged) {
					mRecordBinding.onVideoSizeChanged(mRatioPadding);
				}
				visionExtension.setDeviceOrientation(deviceOrientation);
			}
		});
		// Music loading, the guide helper and the mode and permission setup run after the views
		// are bound, because updateModel reads the guide helper and shows or hides views.
		downLoadMp3File();
		mOnionGuideHelper = new OnionGuideHelper(this);
		updateModel();
		mCustomModuleManager.pageEnter();
		// Sends the current display rotation once so that listeners start with a known
		// orientation.
		updateState("record_state_orientation_changed", getWindowManager().getDefaultDisplay().getRotation());

		doApplyCaptureMode();
	}

	/**
	 * Does nothing when the entry parameters are missing; otherwise it configures the camera, the
	 * clip limits, the output folder and the photo limits.
	 */
	public void initData(){
		if(mTaopaiParams == null){
			TPLogUtils.d("TP Recorder initData,param null");
			return;
		}
		mTPCameraInstance.setVideoStrategy(new DefaultVideoStrategy(mTaopaiParams.desiredVideoWidth));
		// At most 10 clips. Deleting a clip broadcasts the new count, and creating one is ignored
		// here.
		mClipManager.setMaxClipCount(10);
		mClipManager.addListener(new TPClipManager.Listener() {
			@Override
			public void onClipDelete(TPClipManager manager, TPVideoBean clip){
				updateState("record_state_list_change",mClipManager.getClipCount());
			}

			@Override
			public void onClipCreate(TPClipManager manager, TPVideoBean clip){

			}
		});

		mVideoDir = TPFileUtils.getDefaultFileDir(this);
		// If the output folder cannot be found, a toast is shown and finish is requested.
		if(!TPFileUtils.isDirExist(mVideoDir)) {
			ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_create_videodir_fail));
			finish();
		}

		// Leftover temporary files in the folder are cleared before new clips are written there.
		TPFileUtils.clearTempFiles(mVideoDir);
		initPissaro();
		tpBusinessExtend = new TPBusinessExtend();
		tpBusinessExtend.wxUrl = OrangeUtil.getGoodsChoiceWeexUrl(OrangeConfig.getInstance());
		tpBusinessExtend.wxPageName = "onion_publish";
	}

	@SuppressWarnings("unused")
	public void initView(){
		// The top bar is read after layout via post; on a cutout screen it moves down by half the
		// cutout, so an 80 px cutout adds 40 px to its top margin.
		LinearLayout mTopFunctionLayout = findViewById(R.id.taopai_recorder_video_topfunction_layout);

		mTopFunctionLayout.post(new Runnable() {
			@Override
			public void run() {
				if (cutOutHeight != 0) {
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTopFunctionLayout.getLayoutParams();
					int marginParam = params.topMargin;
					params.topMargin = marginParam + cutOutHeight / 2;
					mTopFunctionLayout.setLayoutParams(params);
				}
			}
		});
		cameraPreviewView = findViewById(R.id.camera_view);
		// The preview stays invisible until onConfigure sets its size, and the compositor renders
		// into this view's holder.
		cameraPreviewView.setVisibility(View.INVISIBLE);
		compositor.getExtension(SurfaceOutputExtension.class).setSurfaceHolder(cameraPreviewView.getHolder());

		mRecordBinding.initProcessBinding();
		mRecordBinding.initAreaLayoutBinding();
		mRecordBinding.initCameraOverlayBinding(mTPCameraInstance,session.getProject());
		mRecordBinding.setBindingCallback(new RecordBinding.BindingCallback() {
			@Override
			public void onInsetChange(View container, int l, int t, int r, int b) {
				ArrayMap<String, Object> message = new ArrayMap<>();
				message.put("view",container);
				message.put("left",l);
				message.put("top",t);
				message.put("right",r);
				message.put("bottom",b);
				updateState("record_state_ratio_change",message);
			}

			@Override
			public void onRecordLimitReached() {
				stopRecord();
			}
		});
		mRecordSettingsBinding = mRecordBinding.getRecordSettingsBinding();
		mRecordProcessBinding = mRecordBinding.getRecordProcessBinding();
		mRecordBinding.onRecordTimeChanged();
		// The model's lens facing is applied only on devices with a front camera.
		if (mTPCameraInstance.hasFrontFacingCamera()){
			mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
		}
	}

	/**
	 * Maps the entry media type to a mode. Null, exactly "video", or unknown values give video
	 * with the switcher hidden; exactly "photo" gives photo with it hidden; other values starting
	 * with "photo" or "video" keep the switcher visible.
	 */
	private void updateModel() {
		String mode = mTaopaiParams.mediaType;
		if (mode == null){
			updateMode(MODLE_VIDEO, true);
			checkPermissions(MODLE_VIDEO);
		}else if ("photo".equals(mode)){
			updateMode(MODLE_PIC, true);
			checkPermissions(MODLE_PIC);
		}else if ("video".equals(mode)){
			updateMode(MODLE_VIDEO, true);
			checkPermissions(MODLE_VIDEO);
		}else if (mode.startsWith("photo")){
			updateMode(MODLE_PIC, false);
			checkPermissions(MODLE_PIC);
		}else if (mode.startsWith("video")){
			updateMode(MODLE_VIDEO, false);
			checkPermissions(MODLE_VIDEO);
		}else{
			updateMode(MODLE_VIDEO, true);
			checkPermissions(MODLE_VIDEO);
		}

		// The goods entry appears only for onion business entries that do not hide it; a guide
		// item, when found, opens its guide container in place of the goods lookup.
		if (mTaopaiParams.isOnionBizType()) {
			if (mTaopaiParams.hideItemEntry) {
				mRecordBinding.hide("record_view_goods");
			} else {
				mRecordBinding.show("record_view_goods");

				RecordGuideItem guideItem = mOnionGuideHelper.getGuideInfo(mTaopaiParams.bizScene,mTaopaiParams.onionFittingScene);
				if (guideItem != null) {
					Bundle bundle = new Bundle();
					bundle.putString("wxUrl",guideItem.url);
					addSubContainer("onion_guide_weex",bundle);
				} else {
					updateGoods();
				}
			}
		} else {
			mRecordBinding.hide("record_view_goods");
		}
	}

	/**
	 * Records the mode, tracks it as 1 for photo and 0 otherwise, refreshes the binding and module
	 * manager, and re-applies the camera and session hints.
	 */
	private void updateMode(String mode, boolean hideModel) {
		mCurrentMode = mode;
		SocialRecordTracker.setState(mode.equals(MODLE_PIC) ? 1 : 0);
		mRecordBinding.update(false);
		mCustomModuleManager.updateMode(mode);
		if (hideModel) {
			mRecordBinding.updateHideModel(mode);
		} else {
			mRecordBinding.updateNoHideModel(mode);
		}
		doApplyCaptureMode();
	}

	private void checkPermissions(String mode) {
		checkMode = mode;
		// Video mode checks the video permission set, every other mode checks the picture set; on
		// failure both audio capture and the camera are marked as not granted.
		boolean checkMicAndStorage = mode.equals(MODLE_VIDEO)?PermissionUtil.checkTaoPaiVideoPermissions(this):PermissionUtil.checkTaoPaiPicPermissions(this);

		if(!checkMicAndStorage){
			modelRecorder.getAudioCapture().setPermissionGranted(false);
			mTPCameraInstance.setPermissionGranted(false);
		}
	}

	/**
	 * Compares free megabytes against the configured threshold for the mode; for example, 50 MB
	 * free against a 100 MB video threshold shows the dialog. It is only shown when free space is
	 * at or below the threshold.
	 */
	private void checkStorageAvailable(String mode) {
		OrangeConfig config = OrangeConfig.getInstance();
		float fileBlock = FileUtil.megabytesAvailable();

		float block = MODLE_VIDEO.equals(mode) ? OrangeUtil.getVideoAvailableSize(config) : OrangeUtil.getImageAvailableSize(config);

		if (fileBlock <= block) {
			new AlertDialogFragment.Builder()
					.setTitleRes(R.string.taopai_storage_aviable_title)
					.setMessage(R.string.taopai_storage_aviable_detail)
					.setPositiveButton(R.string.taopai_storage_aviable_cancel)
					.setNegativeButton(R.string.taopai_storage_aviable_confim)
					.setCanceledOnTouchOutside(false)
					.requestWindowFeature(Window.FEATURE_NO_TITLE)
					.get(this, REQUEST_QUIT)
					.showAllowingStateLoss(getSupportFragmentManager(), null);
		}
	}


	@SuppressWarnings("SameParameterValue")
	private void addSubContainer(String desc) {
		Intent bundle = new Intent();
		bundle.putExtra("record_fragment_param",mTaopaiParams);
		bundle.putExtra("record_fragment_extend",tpBusinessExtend);
		addSubContainer(desc, bundle.getExtras());
	}

	/**
	 * Builds the fragment info for the description, gives it the bundle and the action callback,
	 * and mounts it according to its type.
	 */
	private void addSubContainer(String desc, Bundle bundle){
		TPFragmentInfo info = new TPFragmentInfo(desc);
		info.setNecessaryInfo(bundle,recordActionCallback);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		switch (info.getCurrentType()) {
			// Dialog types show themselves and do not use the transaction.
			case TYPE_DIALOG:
				FragmentManager manager1 = getSupportFragmentManager();
				info.getRecordBaseDialogFragment().showDialog(manager1,"dialog");
				break;
			case TYPE_GROUP:
				// Group types slide in from the bottom; the inner fragment goes into the
				// before-hub container and the outer one into the content root.
				transaction.setCustomAnimations(com.taobao.taopai.business.R.anim.taopai_fragment_in_bottom, 0);
				Fragment dialogIn = info.getRecordBaseFragmentGroup().getInSideFragment();
				Fragment dialogOut = info.getRecordBaseFragmentGroup().getOutSideFragment();

				transaction.add(R.id.taopai_before_hub_container, dialogIn);
				transaction.add(android.R.id.content, dialogOut);
				transaction.commit();
				break;
			case TYPE_FRAGMET:
				transaction.setCustomAnimations(com.taobao.taopai.business.R.anim.taopai_fragment_in_bottom, 0);
				Fragment fragment = info.getRecordBaseFragment();
				// A plain fragment at position 101 goes into the before-hub container, and any
				// other position goes into the content root.
				if (info.getPos() == 101) {
					transaction.add(R.id.taopai_before_hub_container, fragment);
				} else {
					transaction.add(android.R.id.content, fragment);
				}
				transaction.commit();
				break;
			default:
				break;
		}
		// The info is kept even for unmatched types, so it still takes part in state fan-out and
		// join setup.
		recordFragmentList.add(info);
	}

	private void removeContainer(String desc) {
		// Removes and finishes every entry whose description matches, not only the first one.
		Iterator<TPFragmentInfo> itFragmentInfo = recordFragmentList.iterator();
		while (itFragmentInfo.hasNext()) {
			TPFragmentInfo info = itFragmentInfo.next();
			if (NormalUtil.safeEqualsTo(desc, info.getDesc())) {
				info.finish();
				itFragmentInfo.remove();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-sends the display rotation after each configuration change.
		updateState("record_state_orientation_changed", getWindowManager().getDefaultDisplay().getRotation());
	}

	@Override
	public void onDestroy() {
		// Teardown order: customizer, bindings, vision extension, recorder model, media recorder,
		// pending handler messages, UI poster, then music; each step is guarded against null.
		if (mMediaCaptureToolCustomizer != null ) {
			mMediaCaptureToolCustomizer.destroy();
			mMediaCaptureToolCustomizer = null;
		}
		if (mRecordBinding != null) {
			mRecordBinding.onDestroy();
		}
		if (visionExtension!=null){
			visionExtension.close();
			visionExtension = null;
		}

		if (modelRecorder != null){
			modelRecorder.onDestroy();
		}
		if(mTPMediaRecorder != null){
			mTPMediaRecorder.close();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		UIPoster.destory();
		if (mMusicManager != null) {
			mMusicManager.release();
		}
		super.onDestroy();
	}

	private void downLoadMp3File() {
		// The loading dialog is shown only when the model returns a music task, and it is
		// dismissed whether that task succeeds or fails.
		Single task = modelRecorder.loadMusic();

		if (task != null) {
			showProgress(R.string.taopai_recorder_loading_music);
			task.subscribe((result,exception)->{
				dismissProgress();
			});
		}
	}

	@Override
	public void onPause() {
		// The orientation listener is disabled before the base pause. When supported is false
		// nothing else is paused; otherwise the current clip is stopped before the camera, model
		// and compositor pause.
		if (screenOrientationListener != null) {
			screenOrientationListener.disable();
		}
		super.onPause();
		if (!supported) return;
		if (mRecordSettingsBinding != null) {
			mRecordSettingsBinding.onPause();
		}
		stopRecord();
		if (mTPCameraInstance != null) {
			mTPCameraInstance.stop();
		}
		modelRecorder.onPause();
		if (compositor != null) {
			compositor.onPause();
		}
		SocialRecordTracker.TRACKER.onActivityPause(this);
	}

	@Override
	public void onResume(){
		// Resumes the compositor, camera and model, then enables orientation detection if the
		// device supports it; any exception shows the permission toast and closes the page.
		super.onResume();
		try {
			Log.e(TAG,"onResume");
			if (!supported) return;
			if (compositor != null) {
				compositor.onResume();
			}
			if (mTPCameraInstance != null) {
				mTPCameraInstance.start();
			}
			modelRecorder.onResume();
			SocialRecordTracker.TRACKER.onActivityResume(this, mTaopaiParams);
			if (screenOrientationListener != null && screenOrientationListener.canDetectOrientation()) {
				screenOrientationListener.enable();
			}
		} catch (Exception e) {
			ToastUtil.toastShow(this, R.string.taopai_recorder_camera_permission_deny);
			finishPage();
		}
	}

	@Override
	public void onConfigure(CameraApi client){
		int width = client.getPreviewDisplayWidth();
		int height = client.getPreviewDisplayHeight();
		cameraPreviewView.getHolder().setFixedSize(width, height);
		cameraPreviewView.setVisibility(View.VISIBLE);

		mRecordSettingsBinding.setFlashlightEnabled();
		compositor.setVideoFrame(width, height);
		modelRecorder.setInputVideo(width, height);

		mRecordBinding.onVideoSizeChanged(mRatioPadding);
		mRecordProcessBinding.onCameraConfigure();
	}

	public void openEditActivity() {
		// Commits the model to the project and collects session data plus each group or fragment
		// container's extra bundle, in list order, so a later container overwrites earlier keys.
		Log.e(TAG,"openEditActivity");
		Project project = session.getProject();
		modelRecorder.commitToProject(project);
		Bundle bundle = new Bundle();
		session.fillSessionData(bundle);
		Bundle extraBundle = null;
		for (TPFragmentInfo info : recordFragmentList) {
			extraBundle = null;
			switch (info.getCurrentType()) {
				case TYPE_GROUP:
					extraBundle = info.getRecordBaseFragmentGroup().getExtraBundle();
					break;
				case TYPE_FRAGMET:
					extraBundle = info.getRecordBaseFragment().getExtraBundle();
					break;
			}

			if (extraBundle != null) {
				bundle.putAll(extraBundle);
			}
		}
		// These keys are written after the container extras, so they win over any container value
		// with the same name.
		bundle.putString("PASTER_ID", mPasterId);
		bundle.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());
		bundle.putSerializable("taopai_enter_param", mTaopaiParams);

		// Unless the downgrade switch is on, the controller picks the next page; if it declines or
		// the switch is on, the entry's post-recording URL is opened.
		boolean isDowngrade = OrangeUtil.getUpdateArchRoundOneDowngrade();
		//运营降级
		boolean isNext = false;
		if(!isDowngrade){
			isNext = TPControllerManager.getInstance(this).next(bundle);
		}

		//降级或者没有跳转时打开录制后的页面
		if (!isNext) {
			TPControllerManager.getInstance(this).nextTo(mTaopaiParams.getPostRecordingPageUrl(),bundle);
		}
	}


	@Override
	public void onOpen(CameraApi client) {
		// The capture callback is installed and the storage check runs once the camera reports it
		// is open.
		initMediaRecorder();
		checkStorageAvailable(checkMode);
	}


	private void initPissaro() {
		// Photo limit from the "photo_max" query parameter, clamped to 9 and forced to 1 for pose
		// mode. Example: "12" gives 9; a missing or non-numeric value keeps 1.
		Uri uri = getIntent().getData();
		int copyPhotoNum = 1;
		if (uri != null) {
			String maxPhoto = Uri.decode(uri.getQueryParameter("photo_max"));
			if (maxPhoto != null && !maxPhoto.equals("")) {
				try {
					copyPhotoNum = Integer.parseInt(maxPhoto);
				}catch (Throwable e){
					e.toString();
				}
			}
		}
		copyPhotoNum = Math.min(copyPhotoNum, 9);

		if(mTaopaiParams.isPoseActive()){
			copyPhotoNum = 1;
		}

		ImageConfig.Config(mTaopaiParams,copyPhotoNum);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Back is swallowed and turned into the quit dialog only when supported is true;
				// otherwise the base handling applies.
				if (supported) {
					processBack();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void processBack() {
		// Onion entries get their own quit message; other entries pick the photo or video wording
		// from the current mode.
		new AlertDialogFragment.Builder()
				.setMessage(mTaopaiParams.isOnionBizType() ? R.string.taopai_social_record_quit_message:
						(MODLE_PIC.equals(mCurrentMode)?R.string.taopai_recorder_dlg_record_quit_image_message:R.string.taopai_recorder_dlg_record_quit_message))
				.setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
				.setNegativeButton(R.string.taopai_cancel)
				.setCanceledOnTouchOutside(false)
				.requestWindowFeature(Window.FEATURE_NO_TITLE)
				.get(this, REQUEST_QUIT)
				.showAllowingStateLoss(getSupportFragmentManager(), null);
	}

	public void startRecord() {
		// Starts a clip unless the model refuses. If a duration, jump-time or clip-count limit has
		// already been reached, limit toasts are shown and completion runs in place of recording.
		if(!modelRecorder.beforeStartRecord())return;

		if(mTPMediaRecorder == null){
			Log.e(TAG,"media recorder not initialized");
		}
		SocialRecordTracker.TRACKER.onRecordStart(mTaopaiParams);

		if(mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime() || mClipManager.isMaxClipNumsReached()){
			if(mClipManager.isReachJumpTime()){
				// The minimum clip time is in milliseconds and shown in seconds, so 3000 appears
				// as 3.0.
				float min = mClipManager.getMinClipRecordTime() / 1000f;
				ToastUtil.toastShow(this,R.string.taopai_recorder_video_remain_time_limit,min);
			}
			if(mClipManager.isMaxClipNumsReached()){
				ToastUtil.toastShow(this,getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
			}
			freedomRecordComplete();
			return;
		}

		if(!modelRecorder.startRecording()){
			Log.e(TAG,"failed to start recording");
			return;
		}

		// Music resumes at the length already recorded; after 4500 ms of clips it starts from 4500
		// ms.
		int recordDuration = mClipManager.getDuration();
		mMusicManager.setInPointMillis(recordDuration);
		mMusicManager.recordStart();

		updateState("record_state_cap_start",null);
	}

	public void stopRecord(){
		// No-op when not recording. The min-time result is captured before the clip manager
		// pauses, and it is used both for dropping the clip and for skipping the stop tracking.
		if(!modelRecorder.isRecording()){
			return;
		}

		mIsLastClipMinTime = mClipManager.isLastClipMinTime();
		mClipManager.onRecordPaused();
		// A too-short last clip is dropped unless the total maximum has been reached, in which
		// case it is kept.
		if(mIsLastClipMinTime && !mClipManager.isMaxDurationReached()){
			deleteLastClip();
		}

		modelRecorder.stopRecording();
		updateState("record_state_cap_pause",null);

		if(!mIsLastClipMinTime || mClipManager.isMaxDurationReached()){
			SocialRecordTracker.TRACKER.onRecordStop(mClipManager, mTaopaiParams);
		}

		if (mMusicManager != null) {
			mMusicManager.recordStop();
		}

		// The clip count is broadcast last, after any deletion, so listeners see the final count.
		updateState("record_state_list_change",mClipManager.getClipCount());
	}

	public void toggleRecorder(){
		// Photo mode sizes the bitmap extension from the model's output and preview sizes and
		// transform before requesting a capture; the result arrives in the callback set by
		// initMediaRecorder.
		if(mCurrentMode == MODLE_PIC){
			BitmapOutputExtension captureExtension = compositor.getExtension(BitmapOutputExtension.class);
			int width = modelRecorder.getVideoOutputWidth();
			int height = modelRecorder.getVideoOutputHeight();
			int previewDisplayWidth = modelRecorder.getPreviewDisplayWidth();
			int previewDisplayHeight = modelRecorder.getPreviewDisplayHeight();
			captureExtension.setDesiredVideoSize(width, height);
			captureExtension.setVideoInputSize(previewDisplayWidth, previewDisplayHeight);
			captureExtension.setVideoTransform(modelRecorder.getVideoOutputTransform());
			captureExtension.capture("photo_capture");

			SocialRecordTracker.takePic(mTaopaiParams);
		}else{
			toggleRecord();
			// Video mode toggles the clip and hides the mode switcher.
			mRecordBinding.hide("record_view_model");
		}
	}

	private void deleteLastClip(){
		// Removes the newest clip and refreshes the time display to match.
		mClipManager.removeLastClip();
		mRecordBinding.onRecordTimeChanged();
	}

	private void toggleRecord() {
		// Starting requires a media recorder. Stopping is refused with a one-time toast while the
		// current clip is still below the minimum clip time.
		if(!modelRecorder.isRecording()){
			if(mTPMediaRecorder == null) return;
			startRecord();
		} else {
			if(mClipManager != null && mClipManager.isLastClipMinTime()){
				float min = mClipManager.getMinClipRecordTime() / 1000f;
				ToastUtil.toastShowOnce(this,getResources().getString(R.string.taopai_recorder_video_time_limit,min));
				return;
			}

			stopRecord();
		}
	}

	private void freedomRecordComplete() {
		// Shows progress first; the progress dialog is dismissed on each exit path of the
		// completion code.
		showProgress();
		tryFreedomRecordComplete();
	}

	private void recorderComplete() {
		SocialRecordTracker.recordDone(mTaopaiParams);
		freedomRecordComplete();
	}

	/**
	 * Shows a toast and tracks the failed format together with the exception.
	 */
	private void onConfigureFailed(AudioCaptureDevice sender, MediaFormat configuration, Throwable exception){
		ToastUtil.toastShow(this, R.string.taopai_recorder_audio_fail);
		SocialRecordTracker.TRACKER.onAudioRecordConfigureFailed(configuration,exception);
	}

	private void tryFreedomRecordComplete(){
		// Polls every 200 ms through the handler while the recorder is busy, and runs completion
		// as soon as it is idle.
		if (!modelRecorder.isRecorderBusy()){
			onFreedomRecordComplete();
		}else {
			Message msg = new Message();
			msg.what = TRYRECORDCOMPLETE;
			handler.sendMessageDelayed(msg,200);
		}
	}

	private void onFreedomRecordComplete() {
		// Sub-containers and custom modules may first add segments to the join builder; only when
		// none were added are the recorded clips used.
		String outputVidePath = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");

		Project project = session.getProject();
		SequenceBuilder builder = MediaTasks.newJoinTask(outputVidePath);
		for (TPFragmentInfo info : recordFragmentList) {
			switch (info.getCurrentType()) {
				case TYPE_GROUP:
					info.getRecordBaseFragmentGroup().setJoiner(builder);
					break;
				case TYPE_FRAGMET:
					info.getRecordBaseFragment().setJoiner(builder);
					break;
				default:
					break;
			}
		}
		mCustomModuleManager.recordComplete(builder);

		if (builder.getSegments().length == 0) {
			// Aborts with a monitor report when there are no clips or a join is already running.
			if ((mClipManager != null && mClipManager.isEmpty()) || mClipManager.getClipList() == null || mClipManager.getClipList().size() == 0 || mMergeVideoing) {
				TPAppMonitorUtil.commitVideoImprotFail("", "4", "recordComplete but video info error");
				dismissProgress();
				return;
			}
			int duration = mClipManager.getDuration();
			int minLimitTime = mTaopaiParams.minDuration;
			// Minimum duration is in seconds and the clip total is in ms, so with a 3 s minimum a
			// 2500 ms total shows the toast and stops.
			if(duration < minLimitTime * 1000){
				ToastUtil.toastShow(this,R.string.taopai_social_recorder_min_duration,(float)minLimitTime);
				dismissProgress();
				return;
			}

			// Every clip file must be readable, or renamable into place, before it is appended;
			// the first bad file aborts the whole join.
			for (TPVideoBean clip : mClipManager.getClipList()) {
				if (verifyVideoFileValid(clip.videoFile)) {
					builder.append(clip.videoFile, clip.getDurationMicros());
				} else {
					TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist has empty file");
					ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_videofile_fail));
					dismissProgress();
					mMergeVideoing = false;
					return;
				}
			}
			mMergeVideoing = true;
		} else {
			mMergeVideoing = true;
		}

		// The project's video tracks are cleared before the join, and the joined clips are added
		// back only on success.
		ProjectCompat.clearVideoTrackList(project);
		if (!mMergeVideoing) {
			return;
		}

		// On success the progress is dismissed, and the path plus a cloned clip list are
		// broadcast; the interceptor engine then decides whether the project is filled and the
		// next page opened.
		builder.toSingle().subscribe((file)->{
			mMergeVideoing = false;
			dismissProgress();
			String path = file;
			ArrayMap<String,Object> args = new ArrayMap<>();
			args.put("path",path);
			args.put("clip",mClipManager.getCloneClipList());
			updateState("record_state_video_complate",args);
			if(CIntercepterEngine.instance().checkVideoComplate()){
				//遍历刚才的segment，把Clip加入到project中
				long clipTime = 0;
				int index = 0;
				for(MediaSegment segment:builder.getSegments()){
					// Each segment is added at its join index with a length of out point minus in
					// point.
					clipTime = segment.outPoint - segment.inPoint;
					ProjectCompat.addClip(project,index,segment.path,clipTime);
					index++;
				}
				onMediaJoinComplete(path);
			}
		}, this::onMediaJoinError);
	}

	private boolean verifyVideoFileValid(String path) {
		// An empty path is invalid; otherwise the file must be readable, or the rename helper must
		// succeed.
		return !TextUtils.isEmpty(path) && (TPVideoUtil.videoIsReadable(path) || TPVideoUtil.renameVideoFile(mVideoDir, path));
	}

	private void onMediaJoinComplete(String path) {
		openEditActivity();
	}

	private void onMediaJoinError(Throwable ex){
		SocialRecordTracker.TRACKER.onMediaJoinError(ex);
		dismissProgress();
		mMergeVideoing = false;
	}

	private void initMediaRecorder() {
		// Installs the photo capture callback, which stores the bitmap to the disk cache, sets it
		// as the project background and opens an image page.
		BitmapOutputExtension captureExtension = compositor.getExtension(BitmapOutputExtension.class);

		captureExtension.setCaptureCallback(new BitmapOutputExtension.CaptureCallback() {
			@Override
			public void captured(Bitmap bitmap) {
				// The file name is the current time in ms plus this callback's hash code.
				long timeStamp = System.currentTimeMillis() + this.hashCode();
				String nameFile = String.valueOf(timeStamp);
				String path = DiskLruCacheHelper.syncStoreBitmap(getBaseContext(),bitmap, nameFile);
				if (bitmap != null)bitmap.recycle();
				ProjectCompat.setBackgroundImage(session.getProject(),path);
				Bundle bundle = new Bundle();
				bundle.putBoolean("from_record_page",true);
				bundle.putString("IMAGE_PATH",path);
				bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
				session.fillSessionData(bundle);
				String url = "http://h5.m.shop.example/taopai/imageedit.html";
				// Non fitting-room scenes pass the selected goods as JSON to the default edit
				// page; fitting-room scenes open a separate pose edit page without them.
				if(!mTaopaiParams.isOnionFittingRoomBizScene()){
					bundle.putString("taopai_select_goods", JSON.toJSONString(mSelectGoodsItem));
				}else{
					url = "http://h5.m.shop.example/taopai/pose-photo-edit.html";
				}
				TPControllerManager.getInstance(SocialRecordVideoActivityV2.this).nextTo(url,bundle);
			}
		});
	}


	private void openSegmentPreviewActivity(TemplateSegment ts, int clipVideoPosition, long musicSeekTo){
		// Marks the project as not needing audio and sets its clips to the template's segments
		// before opening the preview for result.
		Project project = session.getProject();
		ProjectCompat.setNeedAudio(project,false);
		ProjectCompat.setClipList(project,ts.segments);
		Bundle bundle = new Bundle();
		bundle.putLong("MUSIC_SEEK_TO",musicSeekTo);
		bundle.putString("VIDEO_PATH",ts.videoMergePath);
		bundle.putInt("VIDEO_POSITION",clipVideoPosition);
		bundle.putSerializable("taopai_enter_param", mTaopaiParams);
		session.fillSessionData(bundle);
		TPControllerManager.getInstance(SocialRecordVideoActivityV2.this).nextTo("http://h5.m.shop.example/taopai/social_live_preview.html", bundle, REQUEST_CODE_SEGMENT_PREVIEW);
	}

	private void startPreviewActivity(){
		// Commits the model and copies the current clip list into the project, so the preview page
		// sees the latest clips.
		Project project = session.getProject();
		modelRecorder.commitToProject(project);
		ProjectCompat.setClipList(project,mClipManager.getClipList());
		Bundle bundle = new Bundle();
		session.fillSessionData(bundle);
		bundle.putBoolean("HIDE_DELETE_BUTTON", true);
		bundle.putSerializable("taopai_enter_param", mTaopaiParams);
		TPControllerManager.getInstance(this).nextTo("http://h5.m.shop.example/taopai/live_preview.html", bundle, REQUEST_PREVIEW);
	}

	private void startLocalUploadActivity() {
		// Photo mode opens the image gallery and other modes open the video picker, both with the
		// same slide-in transition.
		SocialRecordTracker.exportLocalVideo(mTaopaiParams);
		if (mCurrentMode == MODLE_PIC) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
			TPControllerManager.getInstance(this).nextTo("http://h5.m.shop.example/taopai/image_gallery.html", bundle);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_record_page", true);
			bundle.putSerializable("taopai_enter_param", mTaopaiParams);
			TPControllerManager.getInstance(this).nextTo("http://h5.m.shop.example/taopai/select.html", bundle);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
		}
	}

	private void updateFilterInternal(FilterRes1 res){
		// Stores the filter in the project and notifies the composition so the preview redraws;
		// null is ignored and exceptions are only printed.
		if(res == null) return;
		try {
			Project project = session.getProject();
			ProjectCompat.setRecorderFilter(project, res);
			compositor.getComposition().notifyContentChanged(project, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateState(String state,Object message) {

		mRecordBinding.updateState(state,message);

		boolean hilight = false;
		for(TPFragmentInfo info:recordFragmentList){
			if(info.isHighlight()){
				info.updateState(state,message);
				hilight = true;
				break;
			}
		}
		if(!hilight)
		for(TPFragmentInfo info:recordFragmentList){
			info.updateState(state,message);
		}
		mCustomModuleManager.updateState(state,message);
	}

	@Override
	public void tochangeQna() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_DELETE_CLIP_BACK){
			if (RESULT_OK == resultCode) {
				deleteLastClip();
				SocialRecordTracker.deleteLastClip(mTaopaiParams);
			}
			return;
		}else if (requestCode == REQUEST_QUIT ) {
			if (RESULT_OK == resultCode) {
				confirmExit();
			}
			return;
		}
		// An OK result for request 2001 with data returns that data, plus the selected goods if
		// there are any, as this activity's result and closes it.
		if (resultCode == RESULT_OK && requestCode == 2001) {
			if (data != null) {
				if (mSelectGoodsItem!= null && mSelectGoodsItem.size()>0) {
					data.putExtra("taopai_select_goods",JSON.toJSONString(mSelectGoodsItem));
				}
				setResult(RESULT_OK,data);
				finish();
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every remaining result reaches the binding; only OK segment-preview results reach the
		// module manager.
		mRecordBinding.onBussinessActivityResult(requestCode,resultCode,data);
		if (RESULT_OK != resultCode) return;

		switch (requestCode) {
			case REQUEST_CODE_SEGMENT_PREVIEW: {
				mCustomModuleManager.onActivityResult(requestCode,resultCode,data);
			}
			default:
				break;
		}
	}

	private void confirmExit() {
		// Stops any running clip and deletes temporary files before closing.
		stopRecord();
		TPFileUtils.clearTempFiles(mVideoDir);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The model re-reads permission status, the shared helper processes the results, and the
		// camera client is told permissions are granted.
		if (modelRecorder != null) {
			modelRecorder.onRequestPermissionsResult(this);
		}
		PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if (mTPCameraInstance != null) {
			mTPCameraInstance.setPermissionGranted(true);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onError(CameraApi client, int reason, Exception reasonDetail) {
		// A message containing "permission" is reported as a permission error, and anything else
		// as unknown.
		Intent intent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
		String message = reasonDetail.getMessage();
		intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, !TextUtils.isEmpty(message) && message.contains("permission") ? TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE : TYPE_OPEN_CAMERA_ERROR_UNKNOWN);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onStop(CameraApi client) {

	}

	@Override
	public void onPreviewStart(CameraApi client) {
		// Focuses at the centre each time the preview starts.
		mRecordBinding.focusInCenter();
	}

	public void onPasterItemUpdate(AssetDescriptor descriptor) {
		// Null clears the sticker and the stored sticker ids. Otherwise the zip is parsed
		// asynchronously and applied only if a file results, while the id is recorded at once.
		if (descriptor == null){
			if (modelRecorder != null) {
				modelRecorder.setStickerRes(null,null,null);
			}
			UgcExtraUtils.clearStickerIds(mTaopaiParams);
		}else {
			JsonParse.parseStickerAsync(descriptor.zipPath, checkIfUseHDSticker()).subscribe((file,ex)->{
				if (file != null) {
					if (modelRecorder != null) {
						modelRecorder.setStickerRes(file,descriptor.tid,descriptor.name);
					}
				}
			});
			mPasterId = descriptor.tid;
			if (!TextUtils.isEmpty(mPasterId)) {
				UgcExtraUtils.addStickerId(mTaopaiParams, mPasterId);
			}
		}
	}

	private boolean checkIfUseHDSticker() {
		// HD stickers need the switch set to "true" and a memory level; the device level must be
		// nonzero and not above it. Example: level "2" with device level 1 gives true, and device
		// level 0 gives false.
		try {
			String enableHDSticker = OrangeUtil.getEnableHDStickerStr();
			String hdStickerMemLevel = OrangeUtil.getHDStickerMemLevelStr();
			if(!TextUtils.isEmpty(enableHDSticker) && Boolean.parseBoolean(enableHDSticker)) {
				if(!TextUtils.isEmpty(hdStickerMemLevel)) {
					AliHAHardware aliHAHardware = AliHAHardware.getInstance();
					AliHAHardware.MemoryInfo memoryInfo = aliHAHardware.getMemoryInfo();
					int level = Integer.parseInt(hdStickerMemLevel);
					if(memoryInfo.deviceLevel <= level && memoryInfo.deviceLevel != 0) {
						return true;
					}
				}
			}
		} catch (Throwable e) {

		}
		return false;
	}


	/**
	 * Central dispatcher for action names raised by the bindings, sub-containers and customizer;
	 * unknown names are ignored.
	 */
	public RecordActionCallback recordActionCallback = new RecordActionCallback() {
		@Override
		public void onAction(String state, Object message) {
			switch (state) {
				case "record_action_cap_pause":
					toggleRecorder();
					break;
				case "record_action_cap_start":
					// Records or captures at once unless a self-timer is set, no clip is
					// recording, the limit is not reached and the mode is not photo; in that case
					// the timer starts.
					if (modelRecorder.isRecording() || !modelRecorder.isSelfTimeOpen() || mClipManager.isMaxDurationReached() || mCurrentMode == MODLE_PIC) {
						toggleRecorder();
					}else {
						mRecordSettingsBinding.startSelfTimer();
					}
					break;
				case "record_action_cap_complate":
					recorderComplete();
					break;
				case "record_action_cap_confim_start":
					toggleRecorder();
					break;
				case "record_action_changefilter":
					if (message == null) {
						// A null message selects a no-filter resource with id 0 and status 1.
						FilterRes1 res = new FilterRes1();
						res.id = 0;
						res.status = 1;
						res.name = "无滤镜";
						updateFilterInternal(res);
					} else {
						updateFilterInternal((FilterRes1) message);
					}
					break;
				case "record_action_changeflash":
				case "record_action_changetimer":
				case "record_action_changecamera":
				case "record_action_changespeed":
				case "record_action_changeratio":
				case "record_action_changeratiosupport":
					mRecordBinding.updateSetting(state,message);
					break;
				case "record_action_hideview":
					String desc = (String)message;
					// The "all" scene description is ignored, so it is never hidden or shown as
					// one view.
					if(desc.equals("record_sence_all"))break;
					mRecordBinding.hide(desc);
					break;
				case "record_action_showview":
					desc = (String)message;
					if(desc.equals("record_sence_all"))break;
					mRecordBinding.show(desc);
					break;
				case "record_action_recordcomplate":
					mRecordProcessBinding.onRecordLimitReached();
					break;
				case "record_action_recordcontinue":
					mRecordProcessBinding.onClipListChanged();
					break;
				case "record_action_finishvccurrent":
					finish();
					break;
				case "record_action_finishvcalert":
					processBack();
					break;
				case "record_action_changepaster":
					if (message == null) {
						onPasterItemUpdate(null);
					} else {
						onPasterItemUpdate((AssetDescriptor) message);
					}
					break;
				case "record_action_addcontainer":
					// A description that is already in the list is not added a second time.
					for (TPFragmentInfo info:recordFragmentList) {
						if (NormalUtil.safeEqualsTo(info.getDesc(), (String) message)) {
							return;
						}
					}
					addSubContainer((String) message);
					break;
				case "record_action_removecontainer":
					removeContainer((String)message);
					break;
				case "record_action_resetting":
					mRecordBinding.reset();
					break;
				case "record_action_select_goods":
					updateGoods();
					break;
				case "record_action_changemaxtime":
					// The value is in ms and is committed at once, then the time display is
					// refreshed.
					modelRecorder.setMaxDurationMillis((Integer)message);
					modelRecorder.commit();
					mRecordBinding.onRecordTimeChanged();
					break;
				case "record_action_music_seekto":
					int seekToTime = (Integer) message;
					// A zero offset is ignored; otherwise music restarts at the recorded length
					// plus the offset.
					if (seekToTime != 0) {
						mMusicManager.setInPointMillis(mClipManager.getDuration() + seekToTime);
						mMusicManager.recordStart();
					}
					break;
				case "record_action_changemode":
					String modle = (String)message;
					switch (modle) {
						case MODLE_PIC:
							mCurrentMode = MODLE_PIC;
							SocialRecordTracker.setState(1);
							mRecordBinding.updateNoHideModel(MODLE_PIC);
							mRecordBinding.update(false);
							updateState("record_action_changemode",mCurrentMode);
							doApplyCaptureMode();
							break;
						case MODLE_VIDEO:
							// Switching to video is ignored until the recorder is ready, and the
							// mode stays unchanged.
							if(!modelRecorder.isRecorderReady()) return;
							mCurrentMode = MODLE_VIDEO;
							SocialRecordTracker.setState(0);
							mRecordBinding.updateNoHideModel(MODLE_VIDEO);
							mRecordBinding.update(false);
							updateState("record_action_changemode",mCurrentMode);
							doApplyCaptureMode();
							break;
						case "record_mode_template":
							mCurrentMode = "record_mode_template";
							SocialRecordTracker.setState(0);
							mRecordBinding.update(true);
							updateState("record_action_changemode",mCurrentMode);
							doApplyCaptureMode();
							break;
						default:
							break;
					}
					break;
				case "record_action_deleteallclip":
					mClipManager.clear();
					updateState("record_state_list_change",mClipManager.getClipCount());
					break;
				case "record_action_deletelastclip":
					if(mClipManager.getClipCount() > 0){
						deleteLastClip();
					}
					break;
				case "record_action_highlight":
					String desc1 = (String)message;
					// Every container whose description matches is flagged, but updateState only
					// feeds the first flagged one.
					for(TPFragmentInfo info:recordFragmentList){
						if(NormalUtil.safeEqualsTo(info.getDesc(),desc1)){
							info.setHighlight(true);
						}
					}
					break;
				case "record_action_bindview":
					mRecordBinding.bind(message);
					break;
				case "record_action_update_state":
					Map map = (Map) message;
					updateState((String) map.get("state"),map.get("data"));
					break;
				case "record_action_changemusic":
					// Null removes the project's audio track; otherwise the track's audio type is
					// set to 0 and it is stored. Either way the model replays.
					Project project = session.getProject();
					if (message == null) {
						ProjectCompat.clearAudioTrack(project);
					} else {
						AudioTrack audioTrack = (AudioTrack) message;
						ProjectCompat.setAudioType(audioTrack,0);
						ProjectCompat.setAudioTrack(project, audioTrack);
					}
					modelRecorder.replay();
					break;
				case "record_action_callactivity":
					// The "class" entry selects upload, clip preview, or template preview; the
					// template case reads the segment, position and music offset from the same
					// map.
					Map msg = (Map)message;
					if (msg.get("class").equals("activity_upload")) {
						startLocalUploadActivity();
					}else if (msg.get("class").equals("activity_preview")) {
						startPreviewActivity();
					}else if (msg.get("class").equals("activity_template_preview")) {
						openSegmentPreviewActivity((TemplateSegment)msg.get("Segment"),(int)msg.get("position"),(long)msg.get("musicseekto"));
					}
					break;
				case "record_action_update_goodsinfo":
					mSelectGoodsItem = (List<OnionSelectGood>) message;
					updateGoodsStatus();
					break;
				case "record_aciton_showCustomModule":
					mCustomModuleManager.showModule((String)message);
					break;
				case "record_aciton_closeCustomModule":
					mCustomModuleManager.closeModule((String)message);
					break;
				case "record_action_music_preview":
					if (message != null) {
						modelRecorder.setMusicPlayingInPreview((Boolean)message);
					}
					break;
				default:
					break;
			}

		}
	};

	private void doApplyCaptureMode() {
		// Any mode other than photo hints recording to the camera, and only photo mode sets the
		// session to image capture.
		if (mTPCameraInstance != null) {
			boolean recordingMode = !MODLE_PIC.equals(mCurrentMode);
			mTPCameraInstance.setRecordingHint(recordingMode);
		}
		if (session != null) {
			boolean isImageCapture = MODLE_PIC.equals(mCurrentMode);
			session.setUsageHint(isImageCapture ? SessionUsage.IMAGE_CAPTURE : SessionUsage.VIDEO_CAPTURE);
		}
	}

	private void updateGoods() {
		// Goods come from the "taopai_select_goods" query JSON, else from the entry item id with
		// an "item_pic_url" query value, else from the goods picker container, shown when the A/B
		// switch is off or the test is hit.
		if (mTaopaiParams.hideItemEntry) {
			return;
		}
		Uri uri = getIntent().getData();
		if(uri != null){
			String selectGoods = Uri.decode(uri.getQueryParameter("taopai_select_goods"));
			if (!TextUtils.isEmpty(selectGoods)) {
				mSelectGoodsItem = JSON.parseArray(selectGoods,OnionSelectGood.class);
				updateGoodsStatus();
			} else {
				String itemId = mTaopaiParams.itemId;
				if (!TextUtils.isEmpty(itemId)) {
					String itemIds = mTaopaiParams.itemIds;
					// An item id that is absent from a non-empty id list is tracked, but
					// processing continues.
					if (!TextUtils.isEmpty(itemIds) && !itemIds.contains(itemId)) {
						SocialRecordTracker.onItemIdsError(mTaopaiParams);
					}
					String pic_url = uri.getQueryParameter("item_pic_url");
					pic_url = Uri.decode(pic_url);
					if (!TextUtils.isEmpty(pic_url)) {
						OnionSelectGood goods = new OnionSelectGood();
						goods.setItemId(itemId);
						goods.setPicUrl(pic_url);
						mSelectGoodsItem = Collections.singletonList(goods);
						updateGoodsStatus();
						return;
					}
				}
				if (!OnionOrange.isAbTestDisable()) {
					if (OnionAbTest.isHitGoodsSelectAbTest("a","a")) {
						addSubContainer("goods_weex");
					}
				} else {
					addSubContainer("goods_weex");
				}
			}
		}
	}

	private void updateGoodsStatus() {
		// Only a non-empty list whose first item has a picture URL is shown; that picture and the
		// list size go to the binding.
		if (mSelectGoodsItem != null && mSelectGoodsItem.size() > 0
				&& mSelectGoodsItem.get(0).getPicUrl() != null
				&& !TextUtils.isEmpty(mSelectGoodsItem.get(0).getPicUrl())) {
			tpBusinessExtend.selectGoodsItem = mSelectGoodsItem;
			mRecordBinding.updateGoods(mSelectGoodsItem.get(0).getPicUrl(),mSelectGoodsItem.size());
		}
	}

	@Override
	public <T> T locate(Void key, Class<T> type) {
		// Both component interfaces resolve to the same component instance, the parameters type
		// resolves to the entry parameters, and any other type gives null.
		if (SocialRecordVideoActivityV2Component.class == type
				|| RecorderComponent.class == type) {
			return type.cast(component);
		}
		else if (TaopaiParams.class == type) {
			return type.cast(mTaopaiParams);
		}
		else {
			return null;
		}
	}
}
