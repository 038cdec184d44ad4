/*
 * Runs a camera screen that takes pictures and records video clips. init() gets a SessionBootstrap
 * and SessionClient from an ObjectLocator and builds the compositor, camera client, audio device
 * and recorder. A component then injects the recorder model, clip manager and music manager, and
 * init() wires the editor session, plugins and view bindings. A captured picture is either stored
 * raw with an EXIF orientation tag or re-rendered by an ImageExporter (optionally cropped), then
 * cached to disk and passed to an image edit page by goNext. Recorded clips collect in the clip
 * manager; on completion they are checked, or joined by a media task, before openEditActivity. The
 * fragment's Handler runs disk caching and polls completion while the recorder is busy.
 */
package com.taobao.taopai.business.record.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.Image;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.taopai.adapter.TPConfigAdapter;
import com.taobao.taopai.android.widget.DelegateLayout;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.BusinessModule;
import com.taobao.taopai.business.DaggerSocialRecordVideoFragmentComponent;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.SocialRecordVideoFragmentComponent;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.ImageConfig;
import com.taobao.taopai.business.image.task.ExporterFactory;
import com.taobao.taopai.business.image.task.IImageTrackFetcher;
import com.taobao.taopai.business.image.task.ImageExporter;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.util.SizeUtils;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.container.base.interceptor.CIntercepterEngine;
import com.taobao.taopai.container.edit.IObserver;
import com.taobao.taopai.container.edit.MediaEditorManager;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.comprovider.CompositorContext;
import com.taobao.taopai.container.edit.comprovider.DefaultRecordSupply;
import com.taobao.taopai.container.edit.mediaeditor.DecorationEditor;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.util.CloneUtils;
import com.taobao.taopai.container.plugin.imp.CurtainPlugin;
import com.taobao.taopai.container.record.CustomModuleManager;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.RecorderModelCompat;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.TimedImage;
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
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.DrawingTrack;
import com.taobao.tixel.dom.v1.TixelDocument;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.CompositorCreator;
import unnamed.MediaRecorderClient;
import io.reactivex.Single;
import unnamed.PictureCaptureObserver;
import unnamed.VisionExtension;

/**
 * The fragment serves its own component and params through locate(), takes camera state callbacks
 * as CameraClientListener, and registers itself with the recorder model through setCallback in
 * init.
 */
public class SocialRecordVideoFragment extends Fragment implements ObjectLocator<Void>, CameraApi.CameraClientListener, RecorderModel.Callback {

    private final String TAG = "SocialRecordVideoFragment";

    /**
     * Action and extra key of the local broadcast sent by onError; the extra carries one of the
     * two error-type values below.
     */
    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
    public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";
    public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0;
    public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 1;

    /**
     * Message code handled by the Handler below; tryFreedomRecordComplete reposts it every 200 ms
     * until the recorder is no longer busy.
     */
    private static final int TRYRECORDCOMPLETE = 1000;
    /**
     * Labels reported as the capture counter type in goNext. The image-track path sets the DD
     * label, and hasPostProcess sets the watermark label when a watermark decoration is present.
     */
    private static final String TYPE_NORMAL = "normal";
    private static final String TYPE_TAO_PAI_WATERMARK = "taoPaiWatermark";
    private static final String TYPE_DD_WATERMARK = "DDWatermark";

    private LoadingView mLoadingView;
    private VisionExtension visionExtension;

    // 对应顶部比例的padding
    private int mRatioPadding[] = new int[3];

    /**
     * Located in init and shared with the exporter, editor manager and navigation code; null until
     * init has found a locator.
     */
    public SessionClient session;

    /**
     * Stays null unless the params ask for a face detector; it is passed both to the camera
     * compositor and to the picture exporter.
     */
    public String authCode = null;
    private MediaRecorderClient mTPMediaRecorder;
    public TaopaiParams mTaopaiParams;
    private int cutOutHeight;

    private CameraApi mTPCameraInstance;

    private ContentAreaLayoutBinding bindingCameraArea;
    /**
     * Starts as TYPE_NORMAL and is only reported when goNext runs in the isDingdingBizScene scene.
     */
    private String mCaptureType = TYPE_NORMAL;

    private MediaEditorSession editorSession;
    /**
     * Set from elapsedRealtime just before takePicture; goNext subtracts it to report how long a
     * capture took, in milliseconds.
     */
    private long mCaptureStartStamp;

    /**
     * Copy of the clip manager's last-clip-min-time check, taken in stopRecord before the clip
     * manager is paused.
     */
    private boolean mIsLastClipMinTime;
    public SessionBootstrap bootstrap;
    private Compositor compositor;
    /**
     * True while a join task is running. A second completion attempt sees it and gives up instead
     * of starting another merge; it is cleared on success, error or invalid clip.
     */
    private volatile boolean mMergeVideoing;
    private CustomModuleManager mCustomModuleManager;

    private SocialRecordVideoFragmentComponent component;
    private RecorderModelCompat modelCompat;
    /**
     * Parsed from the "stop_camera_on_stop" extra at the end of init. When true, the camera starts
     * and stops in onStart/onStop; otherwise it does so in onResume/onPause.
     */
    public boolean mStopCameraOnStop;
    /**
     * Apart from TRYRECORDCOMPLETE messages, this Handler also runs the posted caching and toast
     * runnables. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TRYRECORDCOMPLETE) {
                tryFreedomRecordComplete();
            }
            return false;
        }
    });
    private SurfaceView cameraPreviewView;
    private String mVideoDir;
    private MediaEditorManager mediaEditorManager;
    public CurtainPlugin curtainPlugin;
    /**
     * These three are filled by component.inject in init and stay null until then, so any code
     * that runs before init must not touch them.
     */
    @Inject
    public RecorderModel modelRecorder;
    @Inject
    public TPClipManager mClipManager;
    @Inject
    public MusicPlayerManager mMusicManager;
    private TPScreenOrientationListenerImpl screenOrientationListener;
    /**
     * Must be set with setRecordCallBack before init runs, because sessionInit is delivered only
     * once, inside init.
     */
    public IRecordCallBack recordCallBack;
    /**
     * Handles pictures from takePicture. The fast path stores the raw encoded bytes. Every other
     * case decodes them, re-renders them through an ImageExporter on the UI thread, optionally
     * crops, and posts caching to the Handler.
     */
    private final PictureCaptureObserver pictureCaptureObserver = new PictureCaptureObserver() {
        @Override
        public void onImageCaptured(TimedImage<?> image, Object arg) {
            if (image == null) {
                return;
            }

            // When the recorder provides an image track, the exporter has to draw it. The track
            // path is asked for at the picture's display size, so width and height are swapped for
            // EXIF orientations 5 to 8, which rotate by 90 or 270 degrees.
            final IImageTrackFetcher imageTrackFetcher = modelRecorder.getImageTrackFetcher();
            boolean haveImageTrack = false;
            if (imageTrackFetcher != null && image != null) {
                haveImageTrack = imageTrackFetcher.hasImageTrack();
                if (haveImageTrack) {
                    mCaptureType = TYPE_DD_WATERMARK;
                    if (image.getOrientation() == 5 || image.getOrientation() == 6 || image.getOrientation() == 7 || image.getOrientation() == 8) {
                        imageTrackFetcher.getImageTrackPath(image.getHeight(), image.getWidth());
                    } else {
                        imageTrackFetcher.getImageTrackPath(image.getWidth(), image.getHeight());
                    }
                }
            }

            // Worked out before the fast-path test, because the crop decision is also needed later
            // in the exporter callback.
            final boolean needCrop = isCropNeeded(image);

            // The fast path is taken only without crop, without an image track, with camera facing
            // value 1, and without post-processing. Because && short-circuits, hasPostProcess,
            // which may also set the watermark capture type, runs only after the first three
            // conditions pass.
            if ((!needCrop) && (!haveImageTrack) && (mTPCameraInstance.getFacing() == 1) && (!hasPostProcess())) {
                handler.post(() -> {
                    cacheByteBufferAndGoNext(image);
                });
                return;
            }

            // Gets the encoded bytes. For a ByteBuffer, array() returns its whole backing array.
            // For an Image, plane 0 is copied out and the Image is closed right away, since
            // nothing reads it after this.
            byte[] bytes = null;
            if (image.get() instanceof ByteBuffer) {
                bytes = ((ByteBuffer) image.get()).array();
            } else if (image.get() instanceof Image) {
                Image img = (Image) image.get();
                ByteBuffer buffer = img.getPlanes()[0].getBuffer();
                bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                img.close();
            }

            if (bytes == null) {
                return;
            }

            // decodeByteArray returns null when the bytes cannot be decoded, and then the capture
            // simply ends without navigation.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The exporter gets the upright size, so a decoded 4000x3000 bitmap with
                    // orientation 6 gives w=3000 and h=4000.
                    int w, h;
                    if ((image.getOrientation() == 5 || image.getOrientation() == 6 || image.getOrientation() == 7 || image.getOrientation() == 8)) {
                        w = bitmap.getHeight();
                        h = bitmap.getWidth();
                    } else {
                        w = bitmap.getWidth();
                        h = bitmap.getHeight();
                    }

                    // post process with gles.
                    {
                        // Input and output sizes are equal, so the exporter only applies
                        // orientation, effects and tracks without scaling. The shard mask has
                        // every bit set.
                        final ImageExporter.Builder builder = ExporterFactory.createTakePicExporter(editorSession).bindOrientatio(image.getOrientation()).bindAuthCode(authCode)
                            .bindInputSize(w, h)
                            .bindOutputSize(w, h)
                            .bindBitmap(bitmap)
                            .bindShardMask(0xFFFFFFFF);
                        final ImageExporter imageExporter = builder.build(bootstrap, session);
                        final int width = w, height = h;
                        // Called when export finishes. The decoded input bitmap is recycled here,
                        // and ownership of the output passes to the caching runnable posted below.
                        imageExporter.setCallback(new ImageExporter.Callback() {
                            @Override
                            public void call(Bitmap output) {
                                if (imageTrackFetcher != null) {
                                    imageTrackFetcher.completeExporter();
                                }

                                bitmap.recycle();

                                // A null output ends the capture: the exporter is released and
                                // goNext is never reached.
                                if (output == null) {
                                    imageExporter.release();
                                    return;
                                }

                                // Keeps the full width and picks the height from the aspect mode.
                                // For width 1080: mode 2 gives 1080, mode 4 gives
                                // (int)(1080*9/16)=607, mode 8 gives 1440, and mode 1 keeps the
                                // full height. The result is then clamped to the output bitmap's
                                // height.
                                if (needCrop) {
                                    Rect cropRect = new Rect();
                                    cropRect.left = 0;
                                    cropRect.top = 0;
                                    cropRect.right = width;
                                    switch (modelRecorder.getVideoAspectRatioMode()) {
                                        case 1:
                                            cropRect.bottom = height;
                                            break;
                                        case 2:
                                            cropRect.bottom = width;
                                            break;
                                        case 4:
                                            cropRect.bottom = (int) (width * 9.0f / 16.0f);
                                            break;
                                        case 8:
                                            cropRect.bottom = (int) (width * 4.0f / 3.0f);
                                            break;
                                    }

                                    int maxBottom = output.getHeight();
                                    if (cropRect.bottom > maxBottom) {
                                        cropRect.bottom = maxBottom;
                                    }

                                    // Takes the top-left region of the rendered output with no
                                    // matrix and no filtering, then recycles the full output.
                                    final Bitmap scaled = Bitmap.createBitmap(output, 0, 0, cropRect.right, cropRect.bottom, null, false);
                                    output.recycle();
                                    if (scaled == null) {
                                        return;
                                    }

                                    handler.post(() -> {
                                        cahceBitmapAndGoNext(scaled);
                                    });
                                } else {
                                    handler.post(() -> {
                                        cahceBitmapAndGoNext(output);
                                    });
                                }
                                // Released only after the caching runnable is posted; the runnable
                                // owns the bitmap, not the exporter.
                                imageExporter.release();
                            }
                        });
                        imageExporter.start();
                    }
                }
            });
        }

        @Override
        public void onImageConfigured(ImageDescription arg0, Object arg1) {
        }

    };

    /**
     * Decides whether the upright picture differs from the shape of the current aspect mode. Mode
     * 1 is 9/16, 2 is 1, 4 is 16/9 and 8 is 0.75; these match the crop heights the exporter
     * callback uses for modes 4 and 8. With the device at 90 or 270 degrees the ratio is inverted,
     * so mode 1 becomes 16/9. Unknown modes keep ratio 0 and skip the inversion.
     */
    private boolean isCropNeeded(TimedImage<?> image) {
        int w, h;
        if ((image.getOrientation() == 5 || image.getOrientation() == 6 || image.getOrientation() == 7 || image.getOrientation() == 8)) {
            w = image.getHeight();
            h = image.getWidth();
        } else {
            w = image.getWidth();
            h = image.getHeight();
        }

        float ratio = 0.0f;
        switch (modelRecorder.getVideoAspectRatioMode()) {
            case 1:
                ratio = 9 / 16f;
                break;
            case 2:
                ratio = 1.0f;
                break;
            case 4:
                ratio = 16 / 9f;
                break;
            case 8:
                ratio = 0.75f;
                break;
            default:
                ratio = 0;
                break;
        }
        if (ratio > 0
            && (modelRecorder.getDeviceOrientation() == 90 || modelRecorder.getDeviceOrientation() == 270)) {
            ratio = 1.0f / ratio;
        }
        return !SizeUtils.isSameRatio(new int[] {w, h}, ratio);
    }

    /**
     * Reads only the first effect of each type. It reports post-processing for a filter with a
     * non-null dir, for enabled beauty with skinBeauty, skinType or whitenTeeth above 0, for
     * enabled shape data, or for a watermark decoration whose cloned node is non-null. Every check
     * runs, so the watermark capture type is set even when an earlier check already returned true.
     */
    private boolean hasPostProcess() {
        EffectEditor effectEditor = editorSession.getEffectEditor();
        DecorationEditor decorationEditor = editorSession.getDecorationEditor();
        List<EffectEditor.Effect> usedEffect = effectEditor.getEffects("type_filter");

        boolean hasPostPorcess = false;

        if (usedEffect != null && usedEffect.size() > 0) {
            FilterRes1 filterData = (FilterRes1) usedEffect.get(0).data;
            if (filterData != null) {
                if (filterData.dir != null) {
                    hasPostPorcess = true;
                }
            }
        }

        usedEffect = effectEditor.getEffects("type_beauty");
        if (usedEffect != null && usedEffect.size() > 0) {
            BeautyData beautyData = (BeautyData) usedEffect.get(0).data;
            if (beautyData != null) {
                if (beautyData.isEnabled) {
                    if (beautyData.skinBeauty > 0 || beautyData.skinType > 0 || beautyData.whitenTeeth > 0) {
                        hasPostPorcess = true;
                    }
                }
            }
        }

        usedEffect = effectEditor.getEffects("type_beautyshape");
        if (usedEffect != null && usedEffect.size() > 0) {
            ShapeData shapeData = (ShapeData) usedEffect.get(0).data;
            if (shapeData != null) {
                if (shapeData.isEnabled) {
                    hasPostPorcess = true;
                }
            }
        }

        List<DecorationEditor.Decoration> decoration = decorationEditor.getDecorations("type_watermask");
        if (decoration != null && decoration.size() > 0) {
            if ((DrawingTrack) decoration.get(0).data.cloneNode(true) != null) {
                hasPostPorcess = true;
                mCaptureType = TYPE_TAO_PAI_WATERMARK;
            }
        }

        return hasPostPorcess;
    }

    /**
     * Stores the camera's encoded bytes unchanged, then writes the picture orientation into the
     * file's EXIF tag so that readers rotate it. A failure while writing EXIF is only logged, and
     * goNext still runs with the stored path.
     */
    private void cacheByteBufferAndGoNext(TimedImage<?> image) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        ByteBuffer byteBuffer = null;
        if (image.get() instanceof ByteBuffer) {
            byteBuffer = (ByteBuffer) image.get();
        } else if (image.get() instanceof Image) {
            Image img = (Image) image.get();
            byteBuffer = img.getPlanes()[0].getBuffer();
        }

        // The key is the sum of the current millis and hashCode, turned into text: with time 5000
        // and hash 20 it is "5020". Two captures in the same millisecond therefore produce the
        // same key.
        String fileKey = String.valueOf(System.currentTimeMillis() + hashCode());
        final String file = DiskLruCacheHelper.syncStoreByteBuffer(context, byteBuffer, fileKey);
        // The Image is closed only after the store, because the ByteBuffer belongs to the Image's
        // plane.
        if (image.get() instanceof Image) {
            ((Image) image.get()).close();
        }
        try {
            ExifInterface exifInterface = new ExifInterface(file);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(image.getOrientation()));
            exifInterface.saveAttributes();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        goNext(file);
    }

    /**
     * Shared by the exporter path and the BitmapOutputExtension callback. It stores the bitmap
     * synchronously on the Handler's thread, recycles it, then navigates with the stored path.
     */
    @SuppressLint("WrongThreadInterprocedural")
    private void cahceBitmapAndGoNext(Bitmap bitmap) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        String fileKey = String.valueOf(System.currentTimeMillis() + hashCode());
        final String file = DiskLruCacheHelper.syncStoreBitmap(context, bitmap, fileKey);
        if (null != bitmap) {
            bitmap.recycle();
        }
        goNext(file);
    }

    /**
     * Last step of every picture capture. In the isDingdingBizScene scene it commits a counter
     * with the capture type and the elapsed milliseconds since takePicture, then sets the project
     * background and opens the edit page chosen by scene.
     */
    private void goNext(String path) {
        long captureEndStamp = SystemClock.elapsedRealtime();
        if (mTaopaiParams.isDingdingBizScene()) {
            // use multistage counter to bind 'type'
            AppMonitor.Counter.commit("TaoPai", "capture",
                mCaptureType, captureEndStamp - mCaptureStartStamp);
        }
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The background image is set on the project before fillSessionData, so the session data
        // handed to the next page already refers to it.
        ProjectCompat.setBackgroundImage(session.getProject(), path);
        Bundle bundle = new Bundle();
        {
            bundle.putBoolean("from_record_page", true);
            bundle.putString("IMAGE_PATH", path);
            bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
            session.fillSessionData(bundle);
        }

        // 编辑页
        String targetUrl = "http://h5.m.taobao.com/taopai/imageedit.html";
        // The isDingdingBizScene check comes later and wins, so a scene that matches both ends on
        // that scene's page.
        if (mTaopaiParams.isOnionFittingRoomBizScene()) {
            targetUrl = "http://h5.m.taobao.com/taopai/pose-photo-edit.html";
        }
        if (mTaopaiParams.isDingdingBizScene()) {
            targetUrl = "http://h5.m.taobao.com/taopai/ddphoto.html";
        }
        TPControllerManager.getInstance(activity).nextTo(targetUrl, bundle);
        if (mTaopaiParams.isDingdingBizScene()) {
            // The custom transition is applied only after nextTo, and only for that one scene.
            activity.overridePendingTransition(R.anim.taopai_in_from_left, R.anim.taopai_out_to_right);
        }
    }

    /**
     * Passed into the component builder; its onAction ignores every action.
     */
    public RecordActionCallback recordActionCallback = new RecordActionCallback() {
        @Override
        public void onAction(String action, Object param) {

        }
    };

    //mainpulate recorderModel interface.
    private RecorderModelCompat.RecorderModelOperation recorderModelOperation =
        new RecorderModelCompat.RecorderModelOperation() {
            // Installed on modelCompat in init. A completion request leads to tracking and the
            // join flow, and a toggle request goes to toggleRecorder, which picks between picture
            // and video.
            @Override
            public void onrecorderComplete() {
                recorderComplete();
            }

            @Override
            public void ontoggleRecorder() {
                toggleRecorder();
            }
        };

    /**
     * Hook for a host to receive the editor session and recorder model. It is called once in init,
     * after plugins are set up and before the views are bound.
     */
    public interface IRecordCallBack {

        /**
         * 基础配置回调
         */
        void sessionInit(MediaEditorSession editorSession, RecorderModel modelRecorder);
    }

    /**
     * An override can supply a locator. With null, init falls back to the hosting context when it
     * implements ObjectLocator, and gives up otherwise.
     */
    public ObjectLocator<?> getObjectLocator() {
        return null;
    }

    /**
     * Called from onActivityCreated, so getView() and the arguments are already present. The order
     * matters: session setup comes before the compositor, the compositor before the camera,
     * injection before any model use, and the editor session before the plugins and initView.
     * Without any locator it returns at once and leaves all fields null.
     */
    public void init() {
        Context context = getContext();
        ObjectLocator<?> objectLocator = getObjectLocator();
        if (null == objectLocator) {
            if (context instanceof ObjectLocator) {
                objectLocator = (ObjectLocator<?>)context;
            }
        }
        if (null == objectLocator) {
            return;
        }
        {
            bootstrap = objectLocator.locate(null, SessionBootstrap.class);

            session = objectLocator.locate(null, SessionClient.class);

            // Fonts are registered with the session's registrar before session.initialize runs
            // below.
            BusinessModule.loadBuiltinFonts(context, session.getFontRegistrar());
        }

        mTaopaiParams = (TaopaiParams)getArguments().getSerializable("pissaro_taopai_param");
        Log.e("Taopai", "SocialRecordVideoActivity_Module");

        // 防止息屏
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Optional config supplied by the caller through the intent. rotateUI becomes false only
        // when the config value is exactly "false", so a missing value gives true. Any exception
        // here is swallowed and the defaults stay.
        try {
            CompositorCreator creator = (CompositorCreator)getActivity().getIntent().getSerializableExtra("tp_config_adapter");
            if (creator != null) {
                TPConfigAdapter configAdapter = (TPConfigAdapter)creator.apply(getContext());
                if (configAdapter != null) {
                    OrangeUtil.setCustomConfiguration(configAdapter.getConfig("taopai"));
                    String isRotate = OrangeUtil.getConfigWithLocalFallback(getContext(), "enableRotateUI");
                    mTaopaiParams.rotateUI = !"false".equals(isRotate);
                }
            }
        } catch (Exception ignored) {
        }

        // The project is reset and the sub-mission set before the camera compositor is created
        // from this session.
        session.initialize();
        ProjectCompat.reset(session.getProject());
        session.setSubMission(SubMission.RECORE);

        if (mTaopaiParams.hasFaceDetector()) {
            authCode = getString(R.string.taopai_alinn_face_auth_code);
        }
        this.compositor = bootstrap.createCameraCompositor(session, authCode);
        // The vision extension may be absent; every later use checks it for null.
        this.visionExtension = compositor.getExtension(VisionExtension.class);

        SurfaceTextureExtension surfaceTextureExtension = compositor.getExtension(SurfaceTextureExtension.class);
        // The camera draws into the compositor's surface texture, and initView later points the
        // compositor's output at the on-screen SurfaceView.
        SurfaceHolder holder = surfaceTextureExtension.getSurfaceHolder();

        mTPCameraInstance = bootstrap.newCameraClient(getContext(), this, mTaopaiParams.isDegradationCamera1());
        mTPCameraInstance.addOutputTarget(holder);
        mTPCameraInstance.setPictureCaptureObserver(this.pictureCaptureObserver);
        if (null != visionExtension) {
            mTPCameraInstance.addCameraPreviewReceiver(visionExtension.getBufferConsumer());
        }

        // The audio Handler is tied to the looper of the thread running init.
        final AudioCaptureDevice audioDevice = bootstrap.createAudioCaptureDevice(session, new Handler());
        mTPMediaRecorder = bootstrap.createRecorder(session);

        Project project = session.getProject();
        component = DaggerSocialRecordVideoFragmentComponent.builder()
            .setRecordActionCallback(recordActionCallback)
            .setActivity(this)
            .setAudioCaptureDevice(audioDevice)
            .setCameraClient(mTPCameraInstance)
            .setProject(project)
            .setViewfinderMarginTop(mRatioPadding)
            .setCompositor(compositor)
            .setMediaRecorder(mTPMediaRecorder)
            .get();
        // Fills modelRecorder, mClipManager and mMusicManager. The property callback is added
        // right after, so later model changes can trigger onVideoSizeChanged.
        component.inject(this);
        modelRecorder.addOnPropertyChangedCallback(this.onModelPropertyChanged);
        modelRecorder.setHasFrontFacingCamera(mTPCameraInstance.hasFrontFacingCamera());

        // 初始化拍照录制信息
        initData();

        if (mTaopaiParams != null && mTaopaiParams.isOnionOrRate()) {
            mTaopaiParams.musicSelectPageChannelId = 256;
        }

        /* audio start */
        audioDevice.setOnConfigureFailed(this::onConfigureFailed);
        // Audio configuration results go to the model; failures are reported through
        // onConfigureFailed on the Handler.
        audioDevice.setOnConfigured(modelRecorder::onAudioConfigured);
        /* audio end */

        modelRecorder.setRatioSupported(TaopaiParams.getRatioSupported(mTaopaiParams.aspectRatioBitmask));
        modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
        // The limits are set before commit(): a maximum of 15 s becomes 15000 ms, and the minimum
        // is fixed at 1000 ms. The callback, auto-rotate and aspect mode are set after commit.
        modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS() * 1000);
        modelRecorder.setMinDurationMillis(1000);
        modelRecorder.commit();
        modelRecorder.initializePermissionStatus(getContext());
        modelRecorder.setCallback(this);
        modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);
        modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio, true);

        //init custom activity using model and injection object inside.
        mCustomModuleManager = new CustomModuleManager(this.getChildFragmentManager());
        modelCompat = new RecorderModelCompat(mTaopaiParams, modelRecorder, mTPCameraInstance,session,mClipManager,mMusicManager,mCustomModuleManager);

        modelCompat.setRecorderModelOperation(recorderModelOperation);

        // The record supply exposes the model, compositor and project to the editor manager. The
        // editor session made here must exist before the custom module manager's setters and
        // initPlugin.
        DefaultRecordSupply supply = new DefaultRecordSupply(modelCompat, compositor, session.getProject());
        CompositorContext compositorContext = new CompositorContext();
        compositorContext.setSupply(supply);
        mediaEditorManager = new MediaEditorManager(session, session.getProject(), compositorContext);
        editorSession = mediaEditorManager.createSession();

        mCustomModuleManager.setRecordModle(modelRecorder);
        mCustomModuleManager.setMediaEditorSession(editorSession);
        mCustomModuleManager.initHub();
        mCustomModuleManager.initPlugin(getContext(), mediaEditorManager, modelRecorder, mTaopaiParams, session);
        // The curtain plugin supplies the custom ratio paddings read in mObserver and the custom
        // gravity read in onVideoSizeChanged.
        this.curtainPlugin = new CurtainPlugin();
        mediaEditorManager.registerPlugin(this.curtainPlugin);

        editorSession.addObserver(mObserver);

        // Delivered before initView, so the host sees the session before the views are bound.
        if (recordCallBack != null) {
            recordCallBack.sessionInit(editorSession, modelRecorder);
        }

        initView();

        // setDeviceOrientation reports whether the value changed; only then is the viewfinder laid
        // out again. The vision extension gets every reading.
        screenOrientationListener = new TPScreenOrientationListenerImpl(getActivity(),
            new TPScreenOrientationListenerImpl.OrientationCustomListener() {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (modelRecorder == null) {
                        return;
                    }

                    if (modelRecorder.setDeviceOrientation(orientation)) {
                        onVideoSizeChanged();
                    }

                    // 转发深度学习模块设备旋转
                    if (null != visionExtension) {
                        visionExtension.setDeviceOrientation(orientation);
                    }
                }
            });

        downLoadMp3File();

        mCustomModuleManager.pageEnter();

        modelCompat.doApplyCaptureMode();

        Map<String, String> extraParams = mTaopaiParams.extraParams;
        if (extraParams != null && extraParams.containsKey("stop_camera_on_stop")) {
            // Boolean.valueOf gives true only for "true", ignoring case, so any other text keeps
            // the onResume/onPause behaviour.
            mStopCameraOnStop = Boolean.valueOf(mTaopaiParams.extraParams.get("stop_camera_on_stop"));
        }
    }

    /**
     * loadMusic returns null when no music has to be fetched, and then no progress is shown.
     * Otherwise the dialog is dismissed when the Single either succeeds or fails.
     */
    private void downLoadMp3File() {
        Single musicLoadTask = modelRecorder.loadMusic();

        if (musicLoadTask != null) {
            showProgress(R.string.taopai_recorder_loading_music);

            musicLoadTask.subscribe((file, throwable) -> {
                dismissProgress();
            });
        }
    }

    /**
     * Used by both onStart and onResume. Any exception while starting the preview is shown as a
     * camera permission toast. The orientation listener is enabled only where it can detect
     * orientation.
     */
    private void callStartPreview() {
        try {
            Log.e(TAG, "onResume");
            if (isEnablePreview()) {
                startPreview();
            }
            if (null != screenOrientationListener) {
                if (screenOrientationListener.canDetectOrientation()) {
                    screenOrientationListener.enable();
                }
            }
        } catch (Exception e) {
            ToastUtil.toastShow(getActivity(), R.string.taopai_recorder_camera_permission_deny);
        }
    }

    /**
     * Always true here; an override can return false so the camera is not started.
     */
    public boolean isEnablePreview() {
        return true;
    }

    /**
     * Takes the display rotation constant from the WindowManager, passes it to the camera and lays
     * out the viewfinder again.
     */
    private void setDisplayRotation(int mRotation) {
        this.mTPCameraInstance.setDisplayRotation(mRotation);
        onVideoSizeChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        this.setDisplayRotation(mRotation);
    }

    /**
     * May be called off the main path, so the toast and tracking are posted to the Handler. They
     * are skipped when the fragment no longer has a context.
     */
    private void onConfigureFailed(AudioCaptureDevice device, MediaFormat format, Throwable error) {
        handler.post(() -> {
            Context ctx = getContext();
            if (null == ctx) {
                return;
            }
            ToastUtil.toastShow(ctx, R.string.taopai_recorder_audio_fail);
            SocialRecordTracker.TRACKER.onAudioRecordConfigureFailed(format, error);
        });
    }

    /**
     * Reads photo_max from the launch Uri, with 1 as the default. Text that fails to parse is
     * ignored and leaves the earlier value. The value is capped at 9, and pose mode forces 1: "12"
     * gives 9, "3" gives 3, "abc" gives 1.
     */
    private void initPissaro() {
        Uri param = getActivity().getIntent().getData();
        int maxCount = 1;
        if (param != null) {
            String photoMax = Uri.decode(param.getQueryParameter("photo_max"));
            if (photoMax != null) {
                try {
                    if (!photoMax.equals("")) {
                        maxCount = Integer.parseInt(photoMax);
                    }
                } catch (Throwable ex) {
                    ex.toString();
                }
            }
        }

        maxCount = Math.min(maxCount, 9);

        if (mTaopaiParams.isPoseActive()) {
            maxCount = 1;
        }
        ImageConfig.Config(mTaopaiParams, maxCount);
    }

    /**
     * Runs on every onOpen and installs a new capture callback. Bitmaps captured by the compositor
     * skip the exporter and go straight to caching and goNext on the Handler.
     */
    private void initMediaRecorder() {
        BitmapOutputExtension bitmapOutputExtension = compositor.getExtension(BitmapOutputExtension.class);
        bitmapOutputExtension.setCaptureCallback(new BitmapOutputExtension.CaptureCallback() {
            @Override
            public void captured(@NonNull Bitmap bitmap) {
                handler.post(() -> {
                    cahceBitmapAndGoNext(bitmap);
                });
            }
        });
    }

    private void deleteLastClip() {
        mClipManager.removeLastClip();
    }

    /**
     * Sets capture parameter 0 to 95 on the controller's adapter and copies the model's flashlight
     * flag into the camera editor once the preview is running.
     */
    @Override
    public void onPreviewStart(CameraApi controller) {
        modelRecorder.setCameraState("camera_state_previewStart");
        controller.getCaptureParameterSetAdapter().setInteger(0, 95);

        editorSession.getCameraEditor().setFlashOn(modelRecorder.isFlashlightOn());
    }

    /**
     * Does nothing until mRatioPadding[1] is non-zero, which happens only after the curtain plugin
     * answers in mObserver. After that it places the content area in one of three ways: for one
     * exact screen ratio, for landscape, or for portrait.
     */
    public void onVideoSizeChanged() {
        if (mRatioPadding[1] == 0) {
            return;
        }

        int cameraWidth = modelRecorder.getPreviewDisplayWidth();
        int cameraHeight = modelRecorder.getPreviewDisplayHeight();
        int visibleWidth = modelRecorder.getViewfinderWidth();
        int visibleHeight = modelRecorder.getViewfinderHeight();

        // 全面屏适配
        if ((float) ScreenUtils.getScreenWidth(getActivity().getApplicationContext()) / ScreenUtils.getScreenHeight(
            getActivity().getApplicationContext()) == 0.88709676f) {
            int topValue = 0;
            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 1:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
                    break;
                case 2:
                    if (1.0f * visibleHeight / visibleWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    topValue = mRatioPadding[1];
                    break;
                case 4:
                    if (1.0f * visibleHeight / visibleWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    topValue = mRatioPadding[2];
                    break;
                case 8:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
                    break;
            }
            bindingCameraArea.setContentArea(visibleWidth, visibleHeight, cameraWidth, cameraHeight, topValue);
            return;
        }

        // In landscape no top padding is applied and the area fills vertically.
        if (ScreenUtils.getScreenWidth(getActivity().getApplicationContext()) > ScreenUtils.getScreenHeight(
            getActivity().getApplicationContext())) {
            bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
            bindingCameraArea.setContentArea(visibleWidth, visibleHeight, cameraWidth, cameraHeight, 0);
        } else {
            // In portrait the top padding comes from the slot for the mode: 2 uses [1], 4 uses
            // [2], 8 uses [0], and mode 1 uses 0. The curtain plugin's gravity wins unless it is
            // -1, and the same 1.5 height-to-width rule applies otherwise.
            int topValue = 0;
            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 2:
                    topValue = mRatioPadding[1];
                    break;
                case 4:
                    topValue = mRatioPadding[2];
                    break;
                case 8:
                    topValue = mRatioPadding[0];
                    break;
            }
            bindingCameraArea.setContentArea(visibleWidth, visibleHeight, cameraWidth, cameraHeight, topValue);
            if (-1 != curtainPlugin.getCustomGravity()) {
                bindingCameraArea.setGravity(curtainPlugin.getCustomGravity());
            } else {
                if (1.0f * visibleHeight / visibleWidth > 1.5f) {
                    bindingCameraArea.setGravity(Gravity.FILL);
                } else {
                    bindingCameraArea.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * The compositor resumes before the camera starts, so frames have a consumer. The null checks
     * let this run even when init returned early.
     */
    public void startPreview() {
        if (compositor != null) {
            compositor.onResume();
        }
        if(mTPCameraInstance!=null){
            mTPCameraInstance.start();
        }


        if (modelRecorder != null) {
            modelRecorder.onResume();
        }
    }

    /**
     * The camera stops first, then the model pauses, and the compositor pauses last.
     */
    public void stopPreview() {
        if(mTPCameraInstance!=null){
            mTPCameraInstance.stop();
        }

        if(modelRecorder!=null){
            modelRecorder.onPause();
        }


        if(compositor!=null){
            compositor.onPause();
        }

    }

    /**
     * init view
     */
    public void initView() {
        // The preview surface stays invisible until onConfigure gives it the camera's fixed size.
        // It is also the compositor's output surface.
        SurfaceView retainedCameraPreview = cameraPreviewView = getView().findViewById(R.id.camera_view);
        retainedCameraPreview.setVisibility(View.INVISIBLE);
        compositor.getExtension(SurfaceOutputExtension.class).setSurfaceHolder(retainedCameraPreview.getHolder());

        DelegateLayout maskView = getView().findViewById(R.id.taopai_record_video_mask_view);
        bindingCameraArea = new ContentAreaLayoutBinding(maskView);
        View viewFinderBackground = getView().findViewById(R.id.viewfinder_curtain);
        ViewfinderBinding viewfinderBinding = new ViewfinderBinding(viewFinderBackground);
        bindingCameraArea.addOnInsetChangeListener(viewfinderBinding);

        // Each inset change is sent to the plugins as a "plugin_bindArea" command carrying the
        // view and its four edges.
        ContentAreaLayoutBinding.OnInsetChangeListener onInsetChangeListener = new ContentAreaLayoutBinding.OnInsetChangeListener() {
            @Override
            public void onInsetChange(View view, int left, int top, int right, int bottom) {
                ArrayMap<String, Object> param = new ArrayMap<>();
                param.put("view", view);
                param.put("left", left);
                param.put("top", top);
                param.put("right", right);
                param.put("bottom", bottom);
                editorSession.postCommand("plugin_bindArea", param);
            }
        };

        bindingCameraArea.addOnInsetChangeListener(onInsetChangeListener);

        // The lens facing from the model is applied only when the device has a front camera.
        if (mTPCameraInstance.hasFrontFacingCamera()) {
            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs both the inflated view and the activity, which are in place at this callback.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In the default mode recording and preview stop at pause, while the tracker always sees
        // the pause.
        if (!mStopCameraOnStop) {
            stopRecord();
            stopPreview();
        }
        SocialRecordTracker.TRACKER.onActivityPause(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // In the stop-on-stop mode the preview starts here instead of in onResume.
        if (mStopCameraOnStop) {
            callStartPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SocialRecordTracker.TRACKER.onActivityResume(getActivity(), mTaopaiParams);
        if (!mStopCameraOnStop) {
            callStartPreview();
        }

    }

    @Override
    public void onStop() {
        // The orientation listener is disabled at every stop, whatever the mode; callStartPreview
        // enables it again.
        if (null != screenOrientationListener) {
            screenOrientationListener.disable();
        }
        super.onStop();
        if (mStopCameraOnStop) {
            stopRecord();
            stopPreview();
        }
    }

    /**
     * Any Throwable from dismiss is swallowed, so this can be called when the dialog is not
     * showing.
     */
    public void dismissProgress() {
        if (mLoadingView != null) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable ex) {
            }
        }
    }

    public void showProgress() {
        showProgress(R.string.taopai_recorder_loading);
    }

    /**
     * Shows nothing once the activity is finishing or destroyed. A single LoadingView is reused,
     * and an empty string keeps its earlier text.
     */
    public void showProgress(@StringRes int message) {
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (mLoadingView == null) {
                mLoadingView = new LoadingView(getContext());
            }
            mLoadingView.show();
            String loadingText = getString(message);
            if (!TextUtils.isEmpty(loadingText)) {
                mLoadingView.updateProgressText(loadingText);
            }
        }
    }

    /**
     * Starts a new clip only after the model's beforeStartRecord allows it. When the clip manager
     * has reached its duration, jump time or clip-count limit, it shows the reason and runs
     * completion instead. For the jump-time case, a minimum clip time of 3000 ms is shown as 3.0.
     */
    public void startRecord() {
        if (!modelRecorder.beforeStartRecord()) {
            return;
        }
        if (mTPMediaRecorder == null) {
            Log.e(TAG, "media recorder not initialized");
        }
        SocialRecordTracker.TRACKER.onRecordStart(mTaopaiParams);
        if (mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime() || mClipManager.isMaxClipNumsReached()) {
            if (mClipManager.isReachJumpTime()) {
                float remainTime = (float)mClipManager.getMinClipRecordTime() / 1000;
                ToastUtil.toastShow(getActivity(), R.string.taopai_recorder_video_remain_time_limit, (remainTime));
            }
            if (mClipManager.isMaxClipNumsReached()) {
                ToastUtil.toastShow(getActivity(), getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
            }
            freedomRecordComplete();
            return;
        }
        if (!modelRecorder.startRecording(modelRecorder.getDeviceOrientation())) {
            Log.e(TAG, "failed to start recording");
            return;
        }

        // The music in-point is set to the total clip duration recorded so far: after 4200 ms of
        // clips it is 4200.
        int videoDuration = mClipManager.getDuration();
        mMusicManager.setInPointMillis(videoDuration);
        mMusicManager.recordStart();
        this.modelRecorder.setRecordState("record_cap_start");
    }

    /**
     * Ends the current clip. If the clip is shorter than the minimum and the maximum duration has
     * not been reached, the clip is removed and not tracked. The list change is then sent to the
     * modules and the model.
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
        this.modelRecorder.setRecordState("record_cap_pause");
        if (!mIsLastClipMinTime || mClipManager.isMaxDurationReached()) {
            SocialRecordTracker.TRACKER.onRecordStop(mClipManager, mTaopaiParams);
        }

        if (null != mMusicManager) {
            mMusicManager.recordStop();
        }
        updateState("record_state_list_change", mClipManager.getClipCount());
        modelRecorder.setRecordListChange();
    }

    /**
     * While recording, a clip below the minimum time only shows a one-time toast and keeps
     * recording. Starting needs the media recorder to exist.
     */
    private void toggleRecord() {
        if (!modelRecorder.isRecording()) {
            if (mTPMediaRecorder == null) {
                return;
            }
            startRecord();
        } else {
            if (mClipManager != null && mClipManager.isLastClipMinTime() && getActivity() != null) {
                float remainTime = (float)mClipManager.getMinClipRecordTime() / 1000;
                String showText = this.getResources().getString(R.string.taopai_recorder_video_time_limit, (remainTime));
                ToastUtil.toastShowOnce(getContext(), showText);
                return;
            }
            stopRecord();
        }
    }

    /**
     * In picture mode the capture start time is recorded before takePicture; the result arrives in
     * pictureCaptureObserver or in the compositor's bitmap callback.
     */
    public void toggleRecorder() {
        if (modelRecorder.isPicMode()) {
            mCaptureStartStamp = SystemClock.elapsedRealtime();
            mTPCameraInstance.takePicture(modelRecorder.getDeviceOrientation());
        } else {
            toggleRecord();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain camera_view, taopai_record_video_mask_view and
        // viewfinder_curtain, which initView looks up.
        return inflater.inflate(R.layout.taopai_social_recorder_video_activity_refector, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Releases the modules, vision, editor, model, recorder and music player. Clearing the Handler
     * drops pending completion retries and caching runnables, so they cannot run after destroy.
     */
    @Override
    public void onDestroy() {
        if ( null != mCustomModuleManager ) {
            mCustomModuleManager.destroy();
            mCustomModuleManager = null;
        }
        if (null != this.visionExtension) {
            this.visionExtension.close();
            this.visionExtension = null;
        }
        if(mediaEditorManager!=null){
            mediaEditorManager.destroy();
        }


        if (null != modelRecorder) {
            modelRecorder.onDestroy();
        }

        if (mTPMediaRecorder != null) {
            mTPMediaRecorder.close();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        UIPoster.destory();

        if (mMusicManager != null) {
            mMusicManager.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the loading dialog before the first attempt; the dialog is dismissed on each path that
     * ends completion.
     */
    private void freedomRecordComplete() {
        showProgress();
        tryFreedomRecordComplete();
    }

    /**
     * Polls every 200 ms with no retry limit until the recorder reports it is not busy. Each retry
     * posts a new TRYRECORDCOMPLETE message.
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
     * When the video rotation is 90 or 270, a clone of the project with swapped size, for example
     * 720x1280 becoming 1280x720, is marked for preview and export. It is stored as project index
     * 1, added when only one project exists and replaced otherwise.
     */
    public void openEditActivity() {
        if (modelRecorder.getVideoRotation() == 90 || modelRecorder
            .getVideoRotation() == 270) {
            Project project = session.getProject();
            Project newProject = CloneUtils.clone(project);
            ProjectCompat.setVideoSize(newProject, project.getHeight(), project.getWidth());
            TixelDocument document = newProject.getDocument();
            document.addUsage(SessionUsage.VIDEO_PREVIEW);
            document.addUsage(SessionUsage.VIDEO_EXPORT);
            if (session.getProjectCount() == 1) {
                session.addProject(newProject);
            } else {
                session.setProject(1, newProject);
            }
        }
        Log.e(TAG, "openEditActivity");

        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        bundle.putString("PASTER_ID", modelCompat.getPasterId());
        bundle.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);

        // With the downgrade flag set, the bundle goes straight to the post-recording URL.
        // Otherwise next(bundle) is tried first, and the URL is used only when it fails.
        boolean success;
        boolean useNewUrl = OrangeUtil.getUpdateArchRoundOneDowngrade();
        if (useNewUrl) {
            success = true;
        } else {
            success = TPControllerManager.getInstance(getActivity()).next(bundle);
        }

        if (!success || useNewUrl) {
            TPControllerManager.getInstance(getActivity()).nextTo(mTaopaiParams.getPostRecordingPageUrl(), bundle);
        }
    }

    /**
     * The join task writes to a temp_merge file in mVideoDir, and custom modules may add segments
     * to it. With no segments the clip list is checked and the edit page opens without running the
     * task. With segments the task runs and the edit page opens when it finishes.
     */
    private void onFreedomRecordComplete() {
        String path = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");
        Project project = session.getProject();

        SequenceBuilder taskBuilder = MediaTasks.newJoinTask(path);
        mCustomModuleManager.recordComplete(taskBuilder);
        MediaSegment[] joinSegments = taskBuilder.getSegments();
        // Fails with monitor code "4" for an empty or missing clip list or a merge already in
        // flight, and shows a toast when the total is under minDuration seconds. For example, a
        // minDuration of 3 needs at least 3000 ms.
        if (0 == joinSegments.length) {
            if (mClipManager != null && mClipManager.isEmpty() || null == mClipManager.getClipList() || mClipManager.getClipList().size() == 0 ||
                mMergeVideoing) {
                TPAppMonitorUtil.commitVideoImprotFail("", "4", "recordComplete but video info error");
                dismissProgress();
                return;
            }
            if (mClipManager.getDuration() < mTaopaiParams.minDuration * 1000) {
                ToastUtil.toastShow(getActivity(), R.string.taopai_social_recorder_min_duration, mTaopaiParams.minDuration);
                dismissProgress();
                return;
            }
            // Every clip file must pass verifyVideoFileValid. The first invalid clip reports code
            // "5" and stops, without opening the edit page.
            for (TPVideoBean videoBean : mClipManager.getClipList()) {
                if (verifyVideoFileValid(videoBean.videoFile)) {
                    taskBuilder.append(videoBean.videoFile, videoBean.getDurationMicros());
                } else {
                    TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist has empty file");
                    ToastUtil.toastShow(getActivity(), getResources().getString(R.string.taopai_recorder_videofile_fail));
                    dismissProgress();
                    mMergeVideoing = false;
                    return;
                }
            }
            mMergeVideoing = false;
            dismissProgress();
            openEditActivity();
        } else {
            // The project's video tracks are cleared before the join, and on success they are
            // rebuilt from the joined segments.
            mMergeVideoing = true;
            ProjectCompat.clearVideoTrackList(project);
            if (!mMergeVideoing) {
                return;
            }
            taskBuilder.toSingle().subscribe((outputPath) -> {
                mMergeVideoing = false;
                dismissProgress();

                ArrayMap<String, Object> map = new ArrayMap<>();
                map.put("path", outputPath);
                map.put("clip", mClipManager.getCloneClipList());
                updateState("record_state_video_complate", map);

                // The edit page opens only when the interceptor engine accepts the completed
                // video; otherwise only the state update is sent.
                if (CIntercepterEngine.instance().checkVideoComplate()) {
                    int clipIndex = 0;
                    for (MediaSegment segment : taskBuilder.getSegments()) {
                        // Each clip's length is outPoint minus inPoint in the segment's own units,
                        // so a segment from 0 to 5000000 is added with 5000000.
                        long outPoint = segment.outPoint - segment.inPoint;
                        ProjectCompat.addClip(project, clipIndex, segment.path, outPoint);
                        clipIndex++;
                    }

                    onMediaJoinComplete(outputPath);
                }
            }, this::onMediaJoinError);
        }
    }

    private void onMediaJoinComplete(String path) {
        openEditActivity();
    }

    /**
     * Resets the merge flag and hides the dialog, so the user can trigger completion again.
     */
    private void onMediaJoinError(Throwable e) {
        SocialRecordTracker.TRACKER.onMediaJoinError(e);
        dismissProgress();
        mMergeVideoing = false;
    }

    /**
     * An empty path is invalid. A readable file is valid, and an unreadable one still counts as
     * valid when renameVideoFile succeeds for it in mVideoDir.
     */
    private boolean verifyVideoFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (TPVideoUtil.videoIsReadable(path)) {
            return true;
        } else {
            if (TPVideoUtil.renameVideoFile(mVideoDir, path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through modelCompat: the completion is tracked before the completion flow starts.
     */
    private void recorderComplete() {
        SocialRecordTracker.recordDone(mTaopaiParams);
        freedomRecordComplete();
    }

    public void setRecordCallBack(IRecordCallBack recordCallBack) {
        this.recordCallBack = recordCallBack;
    }

    /**
     * Sets the clip limit of 10 that startRecord checks. Deleting a clip triggers the same
     * list-change notifications as stopRecord. If the video directory is missing the activity is
     * finished, yet the rest of this method still runs.
     */
    public void initData() {
        if (mTaopaiParams == null) {
            TPLogUtils.d("TP Recorder initData,param null");
            return;
        }

        mClipManager.setMaxClipCount(10);
        mClipManager.addListener(new TPClipManager.Listener() {
            @Override
            public void onClipDelete(final TPClipManager clipManager, TPVideoBean clip) {
                updateState("record_state_list_change", mClipManager.getClipCount());
                modelRecorder.setRecordListChange();
            }

            @Override
            public void onClipCreate(final TPClipManager clipManager, TPVideoBean clip) {
            }
        });
        mVideoDir = TPFileUtils.getDefaultFileDir(getActivity());
        if (!TPFileUtils.isDirExist(mVideoDir)) {
            ToastUtil.toastShow(getActivity(), getResources().getString(R.string.taopai_recorder_create_videodir_fail));
            getActivity().finish();
        }
        TPFileUtils.clearTempFiles(mVideoDir);

        initPissaro();
    }

    @Override
    public void onError(CameraApi controller, int specificType, @NonNull final Exception e) {
        Intent data = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
        int errorType = TYPE_OPEN_CAMERA_ERROR_UNKNOWN;
        String message = e.getMessage();
        // The match is case-sensitive, so "Camera permission denied" gives
        // TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE, while "Permission" or an empty message gives
        // UNKNOWN.
        if (!TextUtils.isEmpty(message) && message.contains("permission")) {
            errorType = TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE;
        }

        data.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, errorType);

        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(data);
    }

    /**
     * Camera-stop callback from CameraApi; it only updates the model's camera state and is
     * separate from the fragment's onStop.
     */
    @Override
    public void onStop(CameraApi controller) {
        this.modelRecorder.setCameraState("camera_state_stop");
    }

    /**
     * Runs each time the camera opens: it installs the bitmap capture callback again and reports
     * whether the camera has a flashlight.
     */
    @Override
    public void onOpen(CameraApi controller) {
        initMediaRecorder();
        modelRecorder.setFlashlightEnable(controller.hasFlashlight());
        this.modelRecorder.setCameraState("camera_state_open");
    }

    /**
     * The preview size drives everything else: the surface's fixed size, the compositor's frame,
     * the model's input video and the viewfinder layout, all before the state moves to configure.
     */
    @Override
    public void onConfigure(CameraApi controller) {
        int cameraWidth = controller.getPreviewDisplayWidth();
        int cameraHeight = controller.getPreviewDisplayHeight();
        cameraPreviewView.getHolder().setFixedSize(cameraWidth, cameraHeight);
        cameraPreviewView.setVisibility(View.VISIBLE);
        compositor.setVideoFrame(cameraWidth, cameraHeight);
        modelRecorder.setInputVideo(cameraWidth, cameraHeight);
        onVideoSizeChanged();

        this.modelRecorder.setCameraState("camera_state_configure");
    }

    @Override
    public void tochangeQna() {

    }

    /**
     * Only property id 18 is handled, and it causes a new viewfinder layout.
     */
    private Observable.OnPropertyChangedCallback onModelPropertyChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            switch (propertyId) {
                case 18:
                    onVideoSizeChanged();
                    break;
            }
        }
    };

    /**
     * Only "plugin_curatain" responses are handled. The plugin's three custom ratios plus
     * cutOutHeight become the top paddings, for example {100, 200, 300} with 0 gives {100, 200,
     * 300}. The paddings are pushed to the model, and the non-zero slot 1 lets onVideoSizeChanged
     * act.
     */
    public IObserver mObserver = new IObserver() {
        @Override
        public void onPlayStateChanged(String state, Object data) {
        }

        @Override
        public void onEditorDataChanged(String type) {
        }

        @Override
        public void onCommandResponse(String type, Object data) {
            if (type.equals("plugin_curatain")) {
                if (null != curtainPlugin.getCustomRatio()) {
                    mRatioPadding[0] = curtainPlugin.getCustomRatio()[0] + cutOutHeight;
                    mRatioPadding[1] = curtainPlugin.getCustomRatio()[1] + cutOutHeight;
                    mRatioPadding[2] = curtainPlugin.getCustomRatio()[2] + cutOutHeight;
                    modelRecorder.setRatioPadding(mRatioPadding);
                    onVideoSizeChanged();
                }
            }
        }
    };

    @Deprecated
    private void updateState(String type, Object data) {
        mCustomModuleManager.updateState(type, data);
    }

    /**
     * Only SocialRecordVideoFragmentComponent and TaopaiParams are served, and the key is ignored; other types get
     * null.
     */
    @Override
    public <T> T locate(Void key, Class<T> c) {
        // The Class objects are compared by identity, so subtypes are not served, and the
        // component is null until init has run.
        if (SocialRecordVideoFragmentComponent.class == c) {
            return c.cast(component);
        }
        if (TaopaiParams.class == c) {
            return c.cast(mTaopaiParams);
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera is told permission was granted whatever grantResults contains, after the
        // model and PermissionUtil have processed the result.
        if (modelRecorder != null) {
            modelRecorder.onRequestPermissionsResult(getActivity());
        }
        PermissionUtil.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        if (null != mTPCameraInstance) {
            mTPCameraInstance.setPermissionGranted(true);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the custom modules before the default handling.
        mCustomModuleManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
