/*
 * Runs a camera screen that either takes a photo or records a set of video clips, then opens the
 * next page with the result. init builds the compositor, camera client, audio device and recorder,
 * and builds an injection component that supplies the recorder model, clip manager and music
 * manager. It then wires these into a RecorderModelCompat, an editor session and a plugin module
 * manager. Taps reach toggleRecorder: photo mode captures a bitmap through the compositor, and
 * video mode starts or stops clips. Completion validates the clips and joins them with a media
 * task before the edit page opens, while onVideoSizeChanged keeps the viewfinder laid out for
 * preview size, aspect mode and cutout padding.
 */
package com.taobao.taopai.business;

import android.annotation.SuppressLint;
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
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.Observable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.taopai.android.widget.DelegateLayout;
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
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.util.KitKatCompat;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.util.TPSupportDisplayCutout;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.camera.DefaultVideoStrategy;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.container.base.interceptor.CIntercepterEngine;
import com.taobao.taopai.container.edit.MediaEditorManager;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.taopai.container.edit.comprovider.DefaultRecordSupply;
import com.taobao.taopai.container.record.CustomModuleManager;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.RecorderModelCompat;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.task.MediaTasks;
import com.taobao.taopai.media.task.SequenceBuilder;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.stage.BitmapOutputExtension;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.SurfaceOutputExtension;
import com.taobao.taopai.stage.SurfaceTextureExtension;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPVideoUtil;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Single;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.MediaRecorderClient;
import unnamed.VisionExtension;

/**
 * Serves as the camera client listener, the recorder model callback and the object locator for its
 * own injection component, so camera, model and plugins all call back into this one activity.
 */
public class SocialRecordVideoActivityRefactor extends BaseActivity implements ObjectLocator<Void>, CameraApi.CameraClientListener,
        RecorderModel.Callback, OnActivityResult {

    private static final int REQUEST_CODE_SEGMENT_PREVIEW = 259;
    private static final int REQUEST_PREVIEW = 0x101;

    /**
     * The three injected fields are filled by component.inject(this) partway through init; code
     * that runs before that line sees them as null.
     */
    @Inject
    public RecorderModel modelRecorder;

    @Inject
    public TPClipManager mClipManager;

    @Inject
    public MusicPlayerManager mMusicManager;

    /**
     * Taken from the compositor in init and may be null; onDestroy closes it and clears the field.
     */
    private VisionExtension visionExtension;

    private CustomModuleManager mCustomModuleManager;

    /**
     * The action and extra keys below are what onError puts on the local broadcast it sends when
     * the camera fails.
     */
    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
    public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";
    public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0;
    public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 1;

    private SurfaceView cameraPreviewView;
    private ContentAreaLayoutBinding bindingCameraArea;
    private Handler handler;
    private MediaRecorderClient mTPMediaRecorder;
    /**
     * Message id the handler uses to retry completion while the recorder model still reports
     * itself busy.
     */
    private static final int TRYRECORDCOMPLETE = 1000;
    private SocialRecordVideoActivityRefactorComponent component;
    private CameraApi mTPCameraInstance;
    private Compositor compositor;
    public static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;
    private RecorderModelCompat modelCompat;
    private boolean mIsLastClipMinTime;
    private MediaEditorManager mediaEditorManager;
    private MediaEditorSession editorSession;
    private RecorderModelCompat.RecorderModelOperation recorderModelOperation;
    private String mVideoDir;
    /**
     * Set true once a join is committed to and cleared when the join succeeds or fails; while it
     * is true a second completion request stops before joining again. It is volatile because the
     * join result arrives through an Rx subscription.
     */
    private volatile boolean mMergeVideoing;
    private Observable.OnPropertyChangedCallback onModelPropertyChanged;
    private TPScreenOrientationListenerImpl screenOrientationListener;
    /**
     * Height of the display cutout as measured by the window insets listener; it stays 0 on
     * screens without a cutout and for one manufacturer.
     */
    private int cutOutHeight;

    /**
     * Creates the callbacks and handler before init runs. mRatioPadding holds three top margins,
     * indexed 0 for the 3:4 dimen, 1 for 1:1 and 2 for 16:9, and stays all zero until the insets
     * listener fills it.
     */
    public SocialRecordVideoActivityRefactor() {
        mRatioPadding = new int[3];

        // A Handler built with only a callback binds to the looper of the constructing thread.
        // Returning false leaves the message to the handler's default handling after the retry
        // call.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRYRECORDCOMPLETE) {
                    tryFreedomRecordComplete();
                }
                return false;
            }
        });

        // A no-op action callback; init still passes it to the component builder.
        recordActionCallback = new RecordActionCallback() {
            @Override
            public void onAction(String action, Object data) {

            }
        };

        // Lets RecorderModelCompat route completion and the record toggle back into this activity.
        recorderModelOperation = new RecorderModelCompat.RecorderModelOperation() {
            @Override
            public void onrecorderComplete() {
                recorderComplete();
            }

            @Override
            public void ontoggleRecorder() {
                toggleRecorder();
            }
        };

        // Only property id 18 causes a relayout; every other property change from the model is
        // ignored here.
        onModelPropertyChanged = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if (propertyId == 18) {
                    onVideoSizeChanged();
                }
            }
        };

    }

    /**
     * In photo mode the bitmap sink is given the output size, the preview display size as input
     * and the output transform before capture, so the captured frame matches the recorded framing.
     * The bitmap itself comes back through the callback that initMediaRecorder installs.
     */
    public void toggleRecorder() {
        if (modelRecorder.isPicMode()) {
            BitmapOutputExtension sink = compositor.getExtension(BitmapOutputExtension.class);
            int captureWidth = modelRecorder.getVideoOutputWidth();
            int captureHeight = modelRecorder.getVideoOutputHeight();
            int displayWidth = modelRecorder.getPreviewDisplayWidth();
            int displayHeight = modelRecorder.getPreviewDisplayHeight();
            sink.setDesiredVideoSize(captureWidth, captureHeight);
            sink.setVideoInputSize(displayWidth, displayHeight);
            sink.setVideoTransform(modelRecorder.getVideoOutputTransform());
            sink.capture("photo_capture");
            SocialRecordTracker.takePic(mTaopaiParams);
        } else {
            toggleRecord();
        }
    }

    /**
     * Runs on every camera open and replaces the capture callback each time. The callback stores
     * the bitmap in the disk cache, records the path as the project background, and moves to one
     * of two edit pages depending on the scene flag.
     */
    @SuppressLint("WrongThreadInterprocedural")
    private void initMediaRecorder() {
        compositor
                .getExtension(BitmapOutputExtension.class)
                .setCaptureCallback(
                        new BitmapOutputExtension.CaptureCallback() {
                            @Override
                            public void captured(Bitmap photo) {
                                // The cache key joins the current time with this object's hash
                                // code, so two captures in a row get different keys.
                                String photoUrl = String.valueOf(System.currentTimeMillis() + hashCode());
                                String path = DiskLruCacheHelper.syncStoreBitmap(getBaseContext(), photo, photoUrl);

                                // The bitmap is recycled only after syncStoreBitmap has written
                                // it, because the stored file is what the next page reads from its
                                // path.
                                if (photo != null) {
                                    photo.recycle();
                                }

                                ProjectCompat.setBackgroundImage(session.getProject(), path);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("from_record_page", true);
                                bundle.putString("IMAGE_PATH", path);
                                bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
                                session.fillSessionData(bundle);

                                String nextUrl;
                                if (!mTaopaiParams.isOnionFittingRoomBizScene()) {
                                    nextUrl = "http://h5.m.taobao.com/taopai/imageedit.html";
                                } else {
                                    nextUrl = "http://h5.m.taobao.com/taopai/pose-photo-edit.html";
                                }
                                TPControllerManager
                                        .getInstance(SocialRecordVideoActivityRefactor.this).nextTo(nextUrl, bundle);
                            }
                        });
    }

    /**
     * loadMusic returns null when there is nothing to fetch, and then no progress dialog appears.
     * The two-argument subscribe gets either a file or an error, so the dialog closes in both
     * cases.
     */
    private void downLoadMp3File() {
        Single<File> musicLoadTask = modelRecorder.loadMusic();
        if (musicLoadTask != null) {
            showProgress(R.string.taopai_recorder_loading_music);
            musicLoadTask.subscribe((file, throwable) -> dismissProgress());
        }
    }

    private final String TAG = "TPRecordVideoActivity";
    private int[] mRatioPadding;

    /**
     * Wraps the base context so that requests for the audio service are answered by the
     * application context while every other service comes from the activity.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * Clearing the saved bundle before the superclass is created means the page never restores
     * earlier state and always starts fresh.
     */
    @Override
    public void beforeSuperCreate(Bundle savedInstanceState) {
        super.beforeSuperCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
    }

    /**
     * The order of steps matters. The session is initialized before its project is reset, and the
     * compositor exists before the camera client targets its surface. Injection must run before
     * modelRecorder or mClipManager are touched, and initView follows the editor session because
     * its inset listener posts commands to that session.
     */
    @Override
    public void init() {
        // The window insets callback computes the cutout height and the three viewfinder paddings;
        // non-cutout screens are switched to fullscreen here.
        KitKatCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            if (!TPSupportDisplayCutout.isCutoutScreen(SocialRecordVideoActivityRefactor.this, insets.getWrapper())) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // cutOutHeight is reset on every inset dispatch so that a value from an earlier
            // dispatch cannot carry over.
            cutOutHeight = 0;
            if (TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(), insets.getWrapper()) && !Build.MANUFACTURER.equals("HUAWEI")) {
                cutOutHeight = TPSupportDisplayCutout.getCutoutHeight(getApplicationContext(), insets.getWrapper());
            }

            // Each padding is a dimen plus the cutout. For example, a 3:4 dimen of 100 px with an
            // 80 px cutout gives mRatioPadding[0] = 180.
            mRatioPadding[0] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_3_4) + cutOutHeight;
            mRatioPadding[1] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_1_1) + cutOutHeight;
            mRatioPadding[2] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_16_9) + cutOutHeight;
            return insets;
        });

        Log.e("Taopai", "SocialRecordVideoActivityRefactor");

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.taopai_social_recorder_video_activity_refector);
        session.initialize();

        ProjectCompat.reset(session.getProject());
        session.setSubMission(SubMission.RECORE);

        // The face detector auth code is read from resources only when the params ask for face
        // detection; otherwise the compositor gets null.
        String faceDetectorAuthCode = null;
        if (mTaopaiParams.hasFaceDetector()) {
            faceDetectorAuthCode = getString(R.string.taopai_alinn_face_auth_code);
        }

        this.compositor = bootstrap.createCameraCompositor(session, faceDetectorAuthCode);
        this.visionExtension = compositor.getExtension(VisionExtension.class);

        SurfaceTextureExtension source = compositor.getExtension(SurfaceTextureExtension.class);
        SurfaceHolder cameraHolder = source.getSurfaceHolder();

        // The degradation flag in the params decides which camera implementation Sessions builds.
        mTPCameraInstance = Sessions.newCameraClient(this, this, mTaopaiParams.isDegradationCamera1());

        // Camera frames go into the compositor's surface texture source, and preview buffers are
        // also fed to the vision extension when there is one.
        mTPCameraInstance.addOutputTarget(cameraHolder);

        if (visionExtension != null) {
            mTPCameraInstance.addCameraPreviewReceiver(visionExtension.getBufferConsumer());
        }
        AudioCaptureDevice audioCaptureDevice = bootstrap.createAudioCaptureDevice(session, new Handler());

        mTPMediaRecorder = bootstrap.createRecorder(session);

        Project project = session.getProject();

        // The component gets the same mRatioPadding array that the insets listener fills later,
        // along with the camera, compositor, recorder and audio device built above.
        component = (SocialRecordVideoActivityRefactorComponent) DaggerSocialRecordVideoActivityRefactorComponent.builder()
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

        modelRecorder.addOnPropertyChangedCallback(onModelPropertyChanged);

        modelRecorder.setHasFrontFacingCamera(mTPCameraInstance.hasFrontFacingCamera());

        initData();
        // For onion or rate scenes the music page channel id is forced to 256 after initData has
        // run.
        if (null != mTaopaiParams && mTaopaiParams.isOnionOrRate()) {
            mTaopaiParams.musicSelectPageChannelId = 256;
        }

        audioCaptureDevice.setOnConfigureFailed(this::onConfigureFailed);
        audioCaptureDevice.setOnConfigured(modelRecorder::onAudioConfigured);

        modelRecorder.setRatioSupported(TaopaiParams.getRatioSupported(mTaopaiParams.aspectRatioBitmask));
        modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
        // The maximum duration is given in seconds and stored in milliseconds, so 15 s becomes
        // 15000 ms; the minimum is fixed at 1000 ms.
        modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS() * 1000);
        modelRecorder.setMinDurationMillis(1000);
        // commit applies the ratio, lens and duration values set above before permissions,
        // callback and aspect mode are configured.
        modelRecorder.commit();
        modelRecorder.initializePermissionStatus(this);
        modelRecorder.setCallback(this);
        modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);
        modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio, true);

        mCustomModuleManager = new CustomModuleManager(getSupportFragmentManager());

        // RecorderModelCompat joins the model, camera, session, clip and music managers and module
        // manager, and calls back through recorderModelOperation for toggles and completion.
        modelCompat = new RecorderModelCompat(mTaopaiParams, modelRecorder, mTPCameraInstance, session, mClipManager, mMusicManager, mCustomModuleManager);
        modelCompat.setRecorderModelOperation(recorderModelOperation);

        // The record supply gives the editor pipeline access to the compositor and project; the
        // session made here is the one plugins post commands to.
        DefaultRecordSupply defaultRecordSupply = new DefaultRecordSupply(modelCompat, compositor, session.getProject());
        CompositorContext compositorContext = new CompositorContext();
        compositorContext.setSupply(defaultRecordSupply);
        mediaEditorManager = new MediaEditorManager(session, session.getProject(), compositorContext);
        editorSession = mediaEditorManager.createSession();

        // The module manager needs the model and editor session before initHub and initPlugin run.
        mCustomModuleManager.setRecordModle(modelRecorder);
        mCustomModuleManager.setMediaEditorSession(editorSession);
        mCustomModuleManager.initHub();
        mCustomModuleManager.initPlugin(this, mediaEditorManager, modelRecorder, mTaopaiParams, session);

        initView();

        // Each orientation reading goes to the model and to the vision extension; a relayout
        // happens only when the model reports that the orientation actually changed. The listener
        // is enabled in onResume and disabled in onPause.
        screenOrientationListener = new TPScreenOrientationListenerImpl(this, new TPScreenOrientationListenerImpl.OrientationCustomListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                if (modelRecorder != null && visionExtension != null) {
                    if (modelRecorder.setDeviceOrientation(orientation)) {
                        onVideoSizeChanged();
                    }
                    visionExtension.setDeviceOrientation(orientation);
                }
            }
        });

        // Music download, page enter and capture mode run last, once every collaborator is wired.
        downLoadMp3File();
        mCustomModuleManager.pageEnter();

        modelCompat.doApplyCaptureMode();

    }

    /**
     * Sets the camera strategy from the desired width, limits the clip manager to 10 clips, and
     * prepares the video directory. It returns at once when the params are null.
     */
    public void initData() {
        if (mTaopaiParams == null) {
            TPLogUtils.d("TP Recorder initData,param null");
            return;
        }

        // 配置相机策略
        mTPCameraInstance.setVideoStrategy(new DefaultVideoStrategy(mTaopaiParams.desiredVideoWidth));

        // 配置clip manager
        mClipManager.setMaxClipCount(10);
        mClipManager.addListener(new TPClipManager.Listener() {
            @Override
            public void onClipCreate(TPClipManager clipManager, TPVideoBean info) {

            }

            // After a clip is deleted, the new clip count goes to the plugins and the model is
            // told the list changed.
            @Override
            public void onClipDelete(TPClipManager clipManager, TPVideoBean info) {
                updateState("record_state_list_change", mClipManager.getClipCount());
                modelRecorder.setRecordListChange();
            }
        });

        // 视频目录
        mVideoDir = TPFileUtils.getDefaultFileDir(this);
        // finish only schedules the close, so clearing temp files and initPissaro still run after
        // the toast.
        if (!TPFileUtils.isDirExist(mVideoDir)) {
            ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_create_videodir_fail));
            finish();
        }
        TPFileUtils.clearTempFiles(mVideoDir);

        initPissaro();

    }

    /**
     * Binds the preview surface, the viewfinder mask and the curtain, and forwards content-area
     * insets to plugins.
     */
    public void initView() {
        cameraPreviewView = findViewById(R.id.camera_view);
        // The preview stays invisible until onConfigure has set its fixed size to the camera
        // preview size.
        cameraPreviewView.setVisibility(View.INVISIBLE);
        compositor
                .getExtension(SurfaceOutputExtension.class)
                .setSurfaceHolder(cameraPreviewView.getHolder());
        // 取景
        DelegateLayout maskLayout = findViewById(R.id.taopai_record_video_mask_view);
        bindingCameraArea = new ContentAreaLayoutBinding(maskLayout);

        // 遮罩层
        View viewFinderCurtain = findViewById(R.id.viewfinder_curtain);
        ViewfinderBinding viewfinderBinding = new ViewfinderBinding(viewFinderCurtain);
        bindingCameraArea.addOnInsetChangeListener(viewfinderBinding);

        // Each inset change is posted to the editor session as a plugin_bindArea command, with the
        // view and its four edges in a map.
        bindingCameraArea.addOnInsetChangeListener(new ContentAreaLayoutBinding.OnInsetChangeListener() {
            @Override
            public void onInsetChange(View v, int left, int top, int right, int bottom) {
                ArrayMap<String, Object> bundle = new ArrayMap<>();
                bundle.put("view", v);
                bundle.put("left", left);
                bundle.put("top", top);
                bundle.put("right", right);
                bundle.put("bottom", bottom);
                editorSession.postCommand("plugin_bindArea", bundle);
            }
        });

        // The lens facing from the model is applied only when the device has a front camera.
        if (mTPCameraInstance.hasFrontFacingCamera()) {
            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        }
    }

    /**
     * Lays out the viewfinder from the preview display size and the viewfinder frame size. It
     * returns early while mRatioPadding[1] is 0, which covers calls made before the insets
     * listener has filled the paddings.
     */
    public void onVideoSizeChanged() {
        if (mRatioPadding[1] == 0) {
            return;
        }

        int videoDisplayWidth = modelRecorder.getPreviewDisplayWidth();
        int videoDisplayHeight = modelRecorder.getPreviewDisplayHeight();
        int frameWidth = modelRecorder.getViewfinderWidth();
        int frameHeight = modelRecorder.getViewfinderHeight();

        int topMargin = 0;

        // Exact float equality with one specific screen width/height ratio selects a separate
        // layout. In that layout modes 1 and 8 fill vertically with no top margin, and modes 2 and
        // 4 use paddings 1 and 2.
        if ((float) ScreenUtils.getScreenWidth(getApplicationContext()) / ScreenUtils.getScreenHeight(getApplicationContext()) == 0.88709676F) {

            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 1:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
                    break;
                case 2:
                    topMargin = mRatioPadding[1];
                    // A frame taller than 1.5 times its width fills the area and anything shorter
                    // is centred. For example, 1080x1920 gives about 1.78 and FILL, while
                    // 1080x1080 gives 1.0 and CENTER.
                    if ((float) frameHeight / (float) frameWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    break;
                case 4:
                    topMargin = mRatioPadding[2];
                    if ((float) frameHeight / (float) frameWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    break;
                case 8:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
                    break;
            }

            bindingCameraArea.setContentArea(
                    frameWidth,
                    frameHeight,
                    videoDisplayWidth,
                    videoDisplayHeight,
                    topMargin);

            return;
        }

        // On a landscape screen the area always fills vertically with a zero top margin, whatever
        // the aspect mode.
        if (ScreenUtils.getScreenWidth(getApplicationContext()) > ScreenUtils.getScreenHeight(getApplicationContext())) {
            bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
            bindingCameraArea.setContentArea(
                    frameWidth,
                    frameHeight,
                    videoDisplayWidth,
                    videoDisplayHeight,
                    0);
        } else {
            // In portrait, modes 2, 4 and 8 take paddings 1, 2 and 0; any other mode keeps a 0 top
            // margin. The content area is set before the gravity in this branch.
            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 2:
                    topMargin = mRatioPadding[1];
                    break;
                case 4:
                    topMargin = mRatioPadding[2];
                    break;
                case 8:
                    topMargin = mRatioPadding[0];
                    break;
            }

            bindingCameraArea.setContentArea(
                    frameWidth,
                    frameHeight,
                    videoDisplayWidth,
                    videoDisplayHeight,
                    topMargin);
            if ((float) frameHeight / (float) frameWidth > 1.5f) {
                bindingCameraArea.setGravity(Gravity.FILL);
            } else {
                bindingCameraArea.setGravity(Gravity.CENTER);
            }
        }

    }

    /**
     * 处理结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // A confirmed delete-clip result removes the last clip.
        if (requestCode == REQUEST_CODE_DELETE_CLIP_BACK) {
            if (RESULT_OK == resultCode) {
                deleteLastClip();
                // 删除视频点击回退操作
                SocialRecordTracker.deleteLastClip(mTaopaiParams);
            }
        } else {
            // For any other request a result that is not OK returns here, so neither the module
            // manager nor the superclass sees it.
            if (resultCode != RESULT_OK) {
                return;
            }

            // Plugins get OK results before the superclass does.
            mCustomModuleManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A configuration change reads the current display rotation, passes it to the camera and lays
     * out again.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Display display = getWindowManager().getDefaultDisplay();
        setDisplayRotation(display.getRotation());
    }

    /**
     * Runs once the camera has settled a preview size. The surface is fixed to that size and
     * shown, and the compositor and model both get the size. onVideoSizeChanged comes after
     * setInputVideo because it reads the preview display size back from the model.
     */
    @Override
    public void onConfigure(CameraApi camera) {
        int previewWidth = camera.getPreviewDisplayWidth();
        int previewHeight = camera.getPreviewDisplayHeight();

        SurfaceHolder sourceHolder = cameraPreviewView.getHolder();
        sourceHolder.setFixedSize(previewWidth, previewHeight);
        cameraPreviewView.setVisibility(View.VISIBLE);

        compositor.setVideoFrame(previewWidth, previewHeight);
        modelRecorder.setInputVideo(previewWidth, previewHeight);

        onVideoSizeChanged();
        modelRecorder.setCameraState("camera_state_configure");
    }

    /**
     * Releases the editor manager, the plugins, the customizer, the vision extension, the model,
     * the recorder and the music player. Each one is null-checked because init may not have
     * reached it.
     */
    @Override
    public void onDestroy() {
        if (mediaEditorManager != null) {
            mediaEditorManager.destroy();
        }
        if (mCustomModuleManager != null) {
            mCustomModuleManager.destroy();
            mCustomModuleManager = null;
        }

        CustomManager.getInstance().destoryCustomizer();

        if (visionExtension != null) {
            visionExtension
                    .close();
            visionExtension = null;
        }
        if (modelRecorder != null) {
            modelRecorder.onDestroy();
        }
        if (mTPMediaRecorder != null) {
            mTPMediaRecorder.close();
        }
        // Removing every message drops a pending completion retry, so it cannot fire after the
        // activity is gone.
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

    /**
     * The error is reported as a permission failure only when its message contains "permission";
     * an empty or null message, or any other text, is reported as unknown.
     */
    @Override
    public void onError(CameraApi camera, int code, Exception error) {
        Intent intent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
        String msg = error.getMessage();
        if (TextUtils.isEmpty(msg) || !msg.contains("permission")) {
            intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, TYPE_OPEN_CAMERA_ERROR_UNKNOWN);
        } else {
            intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Each open installs a fresh capture callback and tells the model whether a flashlight exists
     * before reporting the open state.
     */
    @Override
    public void onOpen(CameraApi camera) {
        initMediaRecorder();
        modelRecorder.setFlashlightEnable(camera.hasFlashlight());
        modelRecorder.setCameraState("camera_state_open");
    }

    /**
     * Orientation tracking stops first. On supported devices an active recording is stopped so its
     * clip is closed before the camera, model and compositor pause.
     */
    @Override
    public void onPause() {
        if (screenOrientationListener != null) {
            screenOrientationListener.disable();
        }

        super.onPause();
        if (!this.supported) {
            return;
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
    public void onPreviewStart(CameraApi camera) {
        modelRecorder.setCameraState("camera_state_previewStart");
    }

    /**
     * The model refreshes its permission state first, then PermissionUtil handles the request,
     * then the camera client is told permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (modelRecorder != null) {
            modelRecorder.onRequestPermissionsResult(this);
        }

        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        if (mTPCameraInstance != null) {
            mTPCameraInstance.setPermissionGranted(true);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On supported devices the compositor resumes before the camera starts, then the model resumes
     * and orientation tracking starts if the sensor can detect it. Any exception in these steps
     * shows the permission-denied toast and closes the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.e(TAG, "onResume");
            if (!this.supported) {
                return;
            }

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

        } catch (Exception ex) {
            ToastUtil.toastShow(this, R.string.taopai_recorder_camera_permission_deny);
            finishPage();
        }
    }

    /**
     * Camera-client stop callback, separate from the lifecycle onStop below; it only updates the
     * model's camera state.
     */
    @Override
    public void onStop(CameraApi camera) {
        modelRecorder.setCameraState("camera_state_stop");
    }

    /**
     * Writes the model into the project and builds the session bundle with paster id, speed level
     * and params. Unless the downgrade switch is on, the router's next is tried, and a true result
     * ends here. When the switch is on or next returns false, the post-recording page URL from the
     * params is opened instead.
     */
    public void openEditActivity() {
        Log.e("TPRecordVideoActivity", "openEditActivity");
        Project project = session.getProject();

        modelRecorder.commitToProject(project);
        Bundle data = new Bundle();
        session.fillSessionData(data);
        data.putString("PASTER_ID", modelCompat.getPasterId());
        data.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());
        data.putSerializable("taopai_enter_param", mTaopaiParams);

        boolean isDegrade = OrangeUtil.getUpdateArchRoundOneDowngrade();
        boolean isNext = false;

        if (!isDegrade) {
            isNext = TPControllerManager.getInstance(this).next(data);
        }

        if (isNext && !isDegrade) {
            return;
        }
        TPControllerManager.getInstance(this)
                .nextTo(mTaopaiParams.getPostRecordingPageUrl(), data);
    }

    /**
     * Completion first logs the record-done event, then shows progress and starts the busy check.
     */
    private void recorderComplete() {
        SocialRecordTracker.recordDone(mTaopaiParams);
        freedomRecordComplete();
    }

    private void freedomRecordComplete() {
        this.showProgress();
        tryFreedomRecordComplete();
    }

    /**
     * Polls every 200 ms with a new message until the model reports the recorder is no longer
     * busy, then runs the join.
     */
    private void tryFreedomRecordComplete() {
        if (!modelRecorder.isRecorderBusy()) {
            onFreedomRecordComplete();
        } else {
            Message msg = new Message();
            msg.what = TRYRECORDCOMPLETE;
            handler.sendMessageDelayed(msg, 200);
        }

    }

    /**
     * Creates a join task writing to a temp_merge file in the video directory and lets plugins add
     * segments to it. When plugins add none, the clip list is checked first; when they add some,
     * those checks are skipped and the join goes ahead.
     */
    private void onFreedomRecordComplete() {
        final String joinedPath = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");
        Project project = session.getProject();
        final SequenceBuilder sb = MediaTasks.newJoinTask(joinedPath);
        mCustomModuleManager.recordComplete(sb);
        if (sb.getSegments().length == 0) {
            // An empty clip list, or a join already in progress, reports a monitor failure with
            // code 4 and only closes the progress dialog.
            if ((mClipManager != null && mClipManager.isEmpty())
                    || mClipManager.getClipList() == null
                    || mClipManager.getClipList().size() == 0
                    || mMergeVideoing) {
                TPAppMonitorUtil.commitVideoImprotFail(
                        "",
                        "4",
                        "recordComplete but video info error");
                dismissProgress();
                return;
            }
            // validata duration
            int totalDuration = mClipManager.getDuration();
            // minDuration is in seconds. For example, a value of 3 requires 3000 ms of clips, so a
            // 2500 ms total is rejected with a toast.
            if (totalDuration < mTaopaiParams.minDuration * 1000) {
                ToastUtil.toastShow(this, R.string.taopai_social_recorder_min_duration,
                        (float) mTaopaiParams.minDuration);
                dismissProgress();
                return;
            }

            //检验文件是否有效
            for(TPVideoBean info : mClipManager.getClipList()) {
                if(!verifyVideoFileValid(info.videoFile)){
                    TPAppMonitorUtil.commitVideoImprotFail(
                            "",
                            "5",
                            "record cliplist has empty file");
                    ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_videofile_fail));
                    dismissProgress();
                    mMergeVideoing = false;
                    return;
                }
            }
            mMergeVideoing = true;
        }else{
            mMergeVideoing = true;
        }

        // The project's video track list is cleared before the join, so the joined segments
        // replace any earlier ones.
        ProjectCompat.clearVideoTrackList(project);

        if (!mMergeVideoing) {
            return;
        }

        // On success the flag clears, the plugins get the joined path and a copy of the clip list,
        // and the project is rebuilt only if the interceptor allows it. Each segment is added in
        // order with duration outPoint minus inPoint, so in 0 and out 4000 adds 4000 at index 0,
        // before the edit page opens.
        sb.toSingle().subscribe(
                path -> {
                    mMergeVideoing = false;
                    this.dismissProgress();
                    ArrayMap<String, Object> arg = new ArrayMap<>();
                    arg.put("path", path);
                    arg.put("clip" ,mClipManager.getCloneClipList());
                    updateState("record_state_video_complate", arg);
                    if (CIntercepterEngine.instance().checkVideoComplate()) {
                        int index = 0;
                        for (MediaSegment i : sb.getSegments()) {
                            long duration = (i.outPoint - i.inPoint);
                            ProjectCompat.addClip(project, index, i.path, duration);
                            index++;
                        }
                        onMediaJoinComplete(path);
                    }
                },  this::onMediaJoinError);
    }

    /**
     * Returns false for an empty path and true for a readable video. For an unreadable file the
     * result of renaming it inside the video directory decides validity.
     */
    private boolean verifyVideoFileValid(String path){
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if(!TPVideoUtil.videoIsReadable(path)) {//检验视频是否可读
            return TPVideoUtil.renameVideoFile(mVideoDir, path);
        }
        return true;
    }

    private void onMediaJoinComplete(String path) {
        openEditActivity();
    }

    /**
     * A join error is logged, the progress dialog closes and the merge flag is cleared so
     * completion can be tried again.
     */
    private void onMediaJoinError(Throwable exception) {
        SocialRecordTracker.TRACKER.onMediaJoinError(exception);
        this.dismissProgress();
        mMergeVideoing = false;
    }

    /**
     * An audio configure failure shows a toast and is logged, and recording setup carries on.
     */
    private void onConfigureFailed(AudioCaptureDevice audio, MediaFormat format, Throwable exception) {
        ToastUtil.toastShow(this, R.string.taopai_recorder_audio_fail);
        SocialRecordTracker.TRACKER.onAudioRecordConfigureFailed(format, exception);
    }

    /**
     * Sends the display rotation to the camera, then lays out again because the viewfinder
     * geometry depends on it.
     */
    private void setDisplayRotation(int displayRotation) {
        mTPCameraInstance.setDisplayRotation(displayRotation);
        onVideoSizeChanged();
    }

    /**
     * Reads photo_max from the launch URI's query. A missing or empty value keeps 1 and an
     * unparseable one falls back to 1, while large values are capped at 9, so "12" becomes 9 and
     * "abc" becomes 1. An active pose forces 1.
     */
    private void initPissaro() {
        Uri uri;
        int maxPhoto = 1;
        if ((uri = getIntent().getData()) != null) {
            String parameter = Uri.decode(uri.getQueryParameter("photo_max"));
            if (parameter != null && !parameter.equals("")) {
                try {
                    maxPhoto = Integer
                            .parseInt(parameter);
                } catch (Throwable t) {
                    t.toString();
                    maxPhoto = 1;
                }
            }
        }
        maxPhoto = Math.min(maxPhoto, 9);
        // a single photo while pose is active
        if (mTaopaiParams.isPoseActive()) {
            maxPhoto = 1;
        }
        ImageConfig.Config(mTaopaiParams, maxPhoto);
    }

    /**
     * When idle it starts recording if a recorder exists. While recording it stops, except when
     * the current clip is still under the minimum; then it shows a once-only toast with that
     * minimum in seconds (3000 ms shows 3.0) and keeps recording.
     */
    private void toggleRecord() {
        if (!modelRecorder.isRecording()) {
            // start
            if (mTPMediaRecorder == null) {
                return;
            }
            startRecord();
        } else {
            // stop
            if (mClipManager != null && mClipManager.isLastClipMinTime()) {
                float minTime = mClipManager.getMinClipRecordTime() / 1000f;
                ToastUtil.toastShowOnce(this, getResources().getString(R.string.taopai_recorder_video_time_limit, minTime));
            } else {
                stopRecord();
            }
        }
    }

    /**
     * The model's beforeStartRecord can veto the start. When the clip manager hits its duration,
     * jump-time or clip-count limit, the matching toasts are shown and the whole take is completed
     * instead of a new clip being started.
     */
    public void startRecord() {
        if (!modelRecorder.beforeStartRecord()) {
            return;
        }

        if (mTPMediaRecorder == null) {
            Log.e("TPRecordVideoActivity", "media recorder not initialized");
        }

        SocialRecordTracker.TRACKER.onRecordStart(mTaopaiParams);
        if (mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime()
                || mClipManager.isMaxClipNumsReached()) {
            if(mClipManager.isReachJumpTime()){
                float minTime = mClipManager.getMinClipRecordTime() / 1000f;
                ToastUtil.toastShow(this, R.string.taopai_recorder_video_remain_time_limit, minTime);
            }
            if(mClipManager.isMaxClipNumsReached()){
                ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
            }
            this.freedomRecordComplete();
            return;
        }

        if (!modelRecorder.startRecording()) {
            Log.e("TPRecordVideoActivity", "failed to start recording");
            return;
        }

        // Music is positioned at the total duration already recorded, so with 4200 ms of clips the
        // next clip's music starts at 4200 ms.
        final int startTimeMs = mClipManager.getDuration();
        mMusicManager.setInPointMillis(startTimeMs);
        mMusicManager.recordStart();
        modelRecorder.setRecordState("record_cap_start");
    }

    /**
     * Does nothing unless recording. The short-clip flag is read before onRecordPaused closes the
     * clip, and a clip under the minimum is dropped unless the maximum duration has been reached.
     * Only kept clips are tracked, and the plugins and model then get the new clip count.
     */
    public void stopRecord() {
        if (!modelRecorder.isRecording()) {
            return;
        }

        mIsLastClipMinTime = mClipManager.isLastClipMinTime();

        mClipManager.onRecordPaused();

        if (mIsLastClipMinTime && !mClipManager.isMaxDurationReached()) {
            deleteLastClip();
        }

        modelRecorder.stopRecording();
        modelRecorder.setRecordState("record_cap_pause");

        if (!mIsLastClipMinTime || mClipManager.isMaxDurationReached()) {
            SocialRecordTracker.TRACKER.onRecordStop(mClipManager, mTaopaiParams);
        }

        if (mMusicManager != null) {
            mMusicManager.recordStop();
        }

        updateState("record_state_list_change", mClipManager.getClipCount());
        modelRecorder.setRecordListChange();
    }

    private void deleteLastClip() {
        mClipManager.removeLastClip();
    }

    /**
     * Requests for SocialRecordVideoActivityV2Component or RecorderComponent both get the same component instance.
     * Every type other than those and TaopaiParams gets null.
     */
    @Override
    public <T> T locate(Void key, Class<T> of) {
        if (SocialRecordVideoActivityV2Component.class == of || RecorderComponent.class == of) {
            return of.cast(component);
        } else if (TaopaiParams.class == of) {
            return of.cast(mTaopaiParams);
        }
        return null;
    }

    /**
     * Sends a state key and value to the module manager, which passes them on to plugins.
     */
    @Deprecated
    private void updateState(String key, Object value) {
        mCustomModuleManager.updateState(key, value);
    }

    /**
     * Assigned in the constructor and handed to the injection component builder in init.
     */
    public RecordActionCallback recordActionCallback;

    /**
     * The model callback for the Q&A change has an empty body here.
     */
    @Override
    public void tochangeQna() {

    }

    /**
     * Lifecycle stop only calls the superclass; the camera is stopped in onPause instead.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
