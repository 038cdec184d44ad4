/*
 * Runs a camera code-scanning screen: a scan service drives the camera and a ScanHandler-managed
 * recognition engine, and preview goes to a SurfaceView or a texture view depending on whether the
 * system renderer property reports skiagl. onCreate builds the service, camera handler, scan
 * handler and views; a granted CAMERA permission leads to autoStartScan, which initialises the
 * camera handler with bqcCallback and opens the camera. The service then calls onParametersSetted,
 * and configPreviewAndRecognitionEngine binds the display and registers engines only once both
 * that setup flag and the surface are ready; onPreviewFrameShow then sizes the scan rectangle. A
 * decoded result stops scanning, closes and releases the camera, and hands the codes to the top
 * view, while pauseOrResume makes camera callbacks return early after onPause. A separate path
 * decodes a QR code from an image file with ZXing's QRCodeReader.
 */
package com.mivano.databox.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.mivano.databox.scan.camera.MPaasScanServiceFactory;
import com.mivano.databox.scan.camera.ScanHandler;
import com.mivano.databox.scan.executor.ScanExecutor;
import com.mivano.databox.scan.util.AutoZoomOperator;
import com.mivano.databox.scan.util.ImmersionUtils;
import com.mivano.databox.scan.widget.APTextureView;
import com.mivano.databox.scan.widget.ScanTitleBar;
import com.mivano.databox.scan.widget.ScanType;
import com.mivano.databox.scan.widget.ma.BaseScanTopView;
import com.mivano.databox.scan.widget.ma.ToolScanTopView;
import com.alipay.ma.MaLogger;
import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.scansdk.ScanSdkService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.decoding.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Implements ScanResultCallbackProducer so ScanHandler can ask this activity for an engine
 * callback per scan type, and receives the title bar's album and back clicks.
 */
public class ToolsCaptureActivity extends AppCompatActivity implements ScanHandler.ScanResultCallbackProducer, ScanTitleBar.OnScanTitleBarClickListener {

    public static final int LOCAL_PICS_REQUEST = 2;
    public final String TAG = "ToolsCaptureActivity";
    // 码制
    public ScanType mScanType = ScanType.SCAN_MA;
    /**
     * Kept together with mScanType and re-applied with isForce true each time
     * configPreviewAndRecognitionEngine finishes binding a display.
     */
    public BQCCameraParam.MaEngineType mEngineType = BQCCameraParam.MaEngineType.DEFAULT;
    // 是否在识别相册
    public boolean albumRecognizing;
    // 是否是第一次加载
    public boolean firstAutoStarted = false;
    // 权限是否已经授予
    public boolean isPermissionGranted = false;
    // 判断是回到前台还是返回上一个界面
    public int pauseOrResume = 0;
    // 是否识别到
    public boolean scanSuccess = false;
    /**
     * Taken from bqcScanService in onCreate; every camera init, open, close and release in this
     * class goes through it.
     */
    public CameraHandler cameraScanHandler;
    /**
     * Camera-side events from the scan service, handed to cameraScanHandler.init in autoStartScan;
     * most methods are intentionally empty and only error, surface, parameter and first-preview
     * events act.
     */
    public BQCScanCallback bqcCallback = new BQCScanCallback() {
        @Override
        public String getBizToken() {
            return null;
        }

        @Override
        public void onFrameRecognized(byte[] data, int callBackSource) {
        }

        @Override
        public void onCameraOpened() {
            if (pauseOrResume == -1) {
                return;
            }
        }

        @Override
        public void onError(BQCScanError errorCode) {
            // pauseOrResume is -1 after onPause, so errors that arrive while backgrounded or
            // finishing show no dialog.
            if (pauseOrResume == -1) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // Only this exact message opens the front-camera guide, which offers a retry on camera
            // id 1; any other error shows a dialog whose only button finishes the activity.
            // runOnUiThread moves dialog creation onto the main thread, where Android requires
            // views to be built.
            if (TextUtils.equals(errorCode.msg, "Requested camera does not exist")) {
                runOnUiThread(() -> showFrontCameraScanGuideDialog(getString(R.string.back_camera_error_msg)));
            } else {
                runOnUiThread(() -> showAlertDialog(getString(R.string.camera_open_error)));
            }
        }

        @Override
        public void onOuterEnvDetected(boolean detected) {
        }

        @Override
        public void onStartingPreview() {
        }

        @Override
        public void onSurfaceAvaliable() {
            if (pauseOrResume == -1) { // 走到onPause里面了，直接returen就行
                return;
            }
            if (bqcScanService != null) {
                //为JNI层提供window相关surface
                cameraScanHandler.onSurfaceViewAvailable();
            }
        }

        @Override
        public void onCameraClose() {
        }

        @Override
        public void onSurfaceUpdated() {
        }

        @Override
        public void onCameraAutoFocus(boolean success) {
        }

        @Override
        public void onCameraManualFocusResult(boolean success) {
        }

        @Override
        public void onCameraParametersSetFailed() {
        }

        @Override
        public void onParametersConfirmed() {
        }

        @Override
        public void onSetEnable() {
        }

        @Override
        public void onEngineLoadSuccess() {
        }

        @Override
        public void onCameraErrorResult(int errResult) {
        }

        // The only place bqcServiceSetup becomes true, one of the two gates in
        // configPreviewAndRecognitionEngine; cCode is kept in postcode and later passed to
        // release() in onResultMa and onPause. The work is posted to the UI thread so fields and
        // views change on the main thread.
        @Override
        public void onParametersSetted(final long cCode) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        postcode = cCode;
                        bqcServiceSetup = true;
                        configPreviewAndRecognitionEngine();
                    }
                });
            }
        }

        @Override
        public void onCameraReady() {
        }

        @Override
        public void onFirstFrameRecognized() {
        }

        @Override
        public void onCameraFrameRecognized(boolean frameSet, long timeCost) {
        }

        @Override
        public void onPreviewFrameShow() {
            if (pauseOrResume == -1) return;
            if (isFinishing()) {
                return;
            }
            // Skips sizing the scan rectangle while isAlbumScanning is set.
            if (isAlbumScanning) {
                return;
            }
            // Posting through mScanTopView runs initScanRect on the UI thread after already-queued
            // view work, so the preview view's width and height are read after the preview starts
            // showing frames.
            mScanTopView.post(new Runnable() {
                @Override
                public void run() {
                    initScanRect();
                }
            });
        }

        @Override
        public void onOperateCameraException(BQCScanError.OperateCameraException exception) {
        }

        @Override
        public void onPreOpenCamera() {
        }
    };

    // UI 相关
    public boolean mUseNewSurface = false;
    /**
     * Used only when mUseNewSurface is false; the SurfaceView and its holder take its place
     * otherwise.
     */
    public APTextureView mTextureView;
    public SurfaceView mSurfaceView;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; in SurfaceView mode it is the
     * second gate that configPreviewAndRecognitionEngine waits for.
     */
    public SurfaceHolder mSurfaceHolder;
    public ScanTitleBar mScanTitleBar;
    public BaseScanTopView mScanTopView;
    /**
     * Computed once in initScanRect and then reused, since it is only assigned while still null.
     */
    public Rect scanRect;
    public int statusBarHeight = 0;
    /**
     * When true, the top view comes from top_view_v1, initScanRect uses the preview-size form of
     * getScanRect, and a decoded result closes and releases the camera.
     */
    public boolean scanUiV2 = true;
    // 数据相关
    public boolean hasWritePermission;
    // camera 和 扫码交互相关 MPaasScanService
    public MPaasScanService bqcScanService;
    /**
     * Stays -1 until onParametersSetted supplies the code that release() expects.
     */
    public long postcode = -1;
    public boolean bqcServiceSetup;
    public boolean isAlbumScanning;
    public ScanHandler scanHandler;
    // 相册识别相关
    public Bitmap scanBitmap;
    //是否采集帧
    public boolean needCollectFrame;
    /**
     * Reset to the grant time when storage permission arrives during a frame-collection run.
     */
    public long beginTime;
    public String collectFramesDir;
    public boolean isCollectFramEnd;

    public AutoZoomOperator autoZoomOperator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on and turns it on while this screen is shown, so a scan is not cut
        // short by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        try { // 预先初始化oaid, 如果失败不影响扫码
            ScanSdkService.getInstance().initScanSdk(this, "mock_oaid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero animation resources disable the enter transition.
        super.overridePendingTransition(0, 0);
        setTheme(android.R.style.Theme_NoTitleBar);
        // Lets the layout extend behind a transparent status bar; the title bar is pushed down by
        // the status-bar height further below to compensate.
        if (ImmersionUtils.isSupportImmersion()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.scan_activity_scan);
        Bundle extras = getIntent().getExtras();
        // Frame collection is requested by an "isCollectFrame" extra equal to "yes" in any letter
        // case; missing extras or any other value leave needCollectFrame false.
        if (null != extras) {
            String isCollect = extras.getString("isCollectFrame");
            needCollectFrame = "yes".equalsIgnoreCase(isCollect);
        }
        beginTime = System.currentTimeMillis();

        //沉浸式状态距离顶部的高度
        statusBarHeight = ImmersionUtils.getStatusBarHeight(this);
        //宿主是否开启了skiaGl渲染模式
        mUseNewSurface = isSkiaGlOpen();
        // 初始化线程池
        ScanExecutor.open();
        // 自动变焦操作
        autoZoomOperator = new AutoZoomOperator(this);

        if (bqcScanService == null) {
            // bqcScanService 初始化
            bqcScanService = MPaasScanServiceFactory.getMPaasScanService(this);
        }
        // The service is initialised and given its surface-mode parameter before the camera
        // handler is taken from it, so the handler comes from an already-configured service.
        bqcScanService.serviceInit(null);
        // 打开SKIA_GL, 传 yes
        Map<String, String> serviceParamMap = new HashMap<>();
        // Tells the service whether a SurfaceView (skiagl mode) or a texture view will later be
        // passed to setDisplay.
        serviceParamMap.put("scan_use_new_surface", mUseNewSurface ? "yes" : "no");
        bqcScanService.setServiceParameters(serviceParamMap);
        cameraScanHandler = bqcScanService.getCameraHandler();
        // handler 初始化
        scanHandler = new ScanHandler();
        // scanHandler also drives the service, so enable, disable and engine registration all
        // reach the same bqcScanService.
        scanHandler.setBqcScanService(bqcScanService);
        //检查权限
        hasWritePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // 是否使用新的skiaGlrender
        if (mUseNewSurface) {
            //此控件需要skiagl渲染支持
            mSurfaceView = findViewById(R.id.surfaceView);
            // surfaceCreated and onParametersSetted can fire in either order; each calls
            // configPreviewAndRecognitionEngine, and whichever arrives second finds both gates
            // open and binds the display.
            mSurfaceView.setVisibility(View.VISIBLE);
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    mSurfaceHolder = surfaceHolder;
                    configPreviewAndRecognitionEngine();
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    mSurfaceHolder = null;
                }
            });
        } else {
            // The texture view has no holder callback here; its gate is just mTextureView being
            // non-null.
            mTextureView = findViewById(R.id.textureView);
            mTextureView.setVisibility(View.VISIBLE);
        }
        mScanTitleBar = findViewById(R.id.scan_title_bar);
        mScanTitleBar.setOnScanTitleBarClickListener(this);
        if (ImmersionUtils.isSupportImmersion()) {
            // Moves the title bar down by the status-bar height so it is not drawn under the
            // transparent status bar set above.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mScanTitleBar.getLayoutParams();
            params.topMargin = ImmersionUtils.getStatusBarHeight(this);
            mScanTitleBar.setBackgroundColor(Color.TRANSPARENT);
        }
        // bqcServiceSetup is only set by the posted onParametersSetted callback, which cannot have
        // run yet during onCreate, so the binding normally happens on a later call.
        configPreviewAndRecognitionEngine();
        initScanTopView();
    }

    /**
     * 初始化topview,
     * */
    public final void initScanTopView() {
        // With scanUiV2 at its default true, the top view is top_view_v1; it gets the torch
        // callback and a reference to this activity, which onDestroy clears with detachActivity.
        if (scanUiV2) { //走V1
            mScanTopView = findViewById(R.id.top_view_v1);
        }
        mScanTopView.setVisibility(View.VISIBLE);
        mScanTopView.setTopViewCallback(topViewCallback);
        mScanTopView.attachActivity(this);
    }

    /**
     * 顶部视图回调，处理手电筒开关
     * */
    public ToolScanTopView.TopViewCallback topViewCallback = new ToolScanTopView.TopViewCallback() {
        @Override
        public boolean turnTorch() {
            // Reads the state, flips it, then reads again so the returned value is what the
            // service reports after the change rather than the requested value; returns false
            // without a service.
            boolean status = false;
            if (bqcScanService != null) {
                status = bqcScanService.isTorchOn();
                bqcScanService.setTorch(!status);
                status = bqcScanService.isTorchOn();
            }
            return status;
        }
    };

//权限校验并启动扫码
    public void verifyPermissionAndStartScan() {
        // Starting needs both CAMERA and the write permission recorded in onCreate; otherwise both
        // are requested with request code 1, which onRequestPermissionsResult checks for.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && hasWritePermission) {
            if (needCollectFrame) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ToolsCaptureActivity.this, "开始录制，采集帧视频最多10s", Toast.LENGTH_LONG).show();
                    }
                });
            }
            // isPermissionGranted lets onPause close the camera and onResume restart it;
            // firstAutoStarted stops onResume from starting a second time in the same foreground
            // period.
            isPermissionGranted = true;
            firstAutoStarted = true;
            try {
                autoStartScan();
            } catch (Exception e) {
                Log.e(TAG, "autoStartScan: Exception " + e.getMessage());
            }
        } else {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Binds the preview to the service and activates recognition, but only when the service has
     * confirmed parameters and the chosen view is ready; it is called from onCreate,
     * surfaceCreated and onParametersSetted and runs the full sequence on any call that finds both
     * gates open.
     */
    public final void configPreviewAndRecognitionEngine() {
        if (!mUseNewSurface) {
            if (mTextureView != null && bqcServiceSetup) {
                bqcScanService.setDisplay(mTextureView);
                cameraScanHandler.onSurfaceViewAvailable();
                // Rebuilt and wired to the service if it is missing, so engine registration always
                // has a handler.
                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.setBqcScanService(bqcScanService);
                }
                scanHandler.registerAllEngine(false);
                // isForce true re-applies the current type and engine even though mScanType did
                // not change.
                setScanType(mScanType, mEngineType, true);
            }
        } else {
            if (bqcServiceSetup && mSurfaceHolder != null) {
                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.setBqcScanService(bqcScanService);
                }
                bqcScanService.setDisplay(mSurfaceView);
                cameraScanHandler.onSurfaceViewAvailable();
                scanHandler.registerAllEngine(false);
                setScanType(mScanType, mEngineType, true);
            }
        }
    }

    /**
     * Without isForce, asking for the current type is a no-op. Otherwise scanning is disabled, the
     * new type and engine are stored and applied, and scanning is re-enabled unless album
     * recognition or a finished result holds it off; for example, after onResultMa sets
     * scanSuccess, a forced call leaves scanning off until restartScan.
     */
    public void setScanType(ScanType scanType, BQCCameraParam.MaEngineType engineType, boolean isForce) {
        if (!isForce && mScanType == scanType) {
            return;
        }
        if (bqcScanService == null) {
            return;
        }
        scanHandler.disableScan();
        mScanType = scanType;
        mEngineType = engineType;
        if (scanHandler != null) {
            scanHandler.setScanType(scanType, engineType);
            // 如果不是在相册识别中，那么重新打开扫描
            // 如果不是扫码成功之后，需要打开扫描
            if (!albumRecognizing && !scanSuccess) {
                scanHandler.enableScan();
            }
        }
    }

    /**
     * 开始扫码
     * */
    public final void autoStartScan() {
        // Uses camera id 0; only the front-camera retry dialog passes 1.
        autoStartScan(0);
    }

    /**
     * 开始扫码
     * @param cameraId 摄像头id
     * */
    public final void autoStartScan(int cameraId) {
        // The static flag is set before init for camera 1 and nothing in this class clears it, so
        // it stays set for later inits in the same process.
        if (cameraId == 1) {
            CameraHandler.mConsiderContext = true;
        }
        // Init registers bqcCallback and runs before startPreview, which opens the camera through
        // the same handler.
        cameraScanHandler.init(ToolsCaptureActivity.this, bqcCallback, cameraId);
        scanHandler.setContext(ToolsCaptureActivity.this, this);
        startPreview();
    }

    /**
     * 权限不足，显示错误
     *
     */
    public void showPermissionDenied() {
        // No dialog once finishing; the dialog's button finishes the activity.
        if (!isFinishing()) {
            showAlertDialog(getString(R.string.permission_camera_denied));
        }
    }

    /**
     * 生成扫码结果回调
     *
     */
    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType) {
        // Only SCAN_MA gets a callback; every other scan type gets null.
        if (scanType == ScanType.SCAN_MA) {
            return new MaScanCallbackWithDecodeInfoSupport() {
                @Override
                public void onGetMaPosition(int x, int y, int decodeCode) {
                }

                @Override
                public void updateDeviceInfo(ScanDeviceInfo deviceInfo) {
                }

                @Override
                public void onResultMa(MultiMaScanResult multiMaScanResult) {
                    // Set first so setScanType and onResume will not re-enable scanning or restart
                    // the camera while the result is shown.
                    scanSuccess = true;
                    //停止识别并播放提示音
                    if (scanHandler != null) {
                        scanHandler.disableScan();
                        scanHandler.shootSound();
                    }
                    if (ToolsCaptureActivity.this == null) return;
                    if (ToolsCaptureActivity.this.isFinishing()) return;
                    // With scanUiV2, the preview stops and the camera is released with the code
                    // saved by onParametersSetted before the top view shows the result.
                    if (scanUiV2) {
                        realStopPreview();
                        // 释放相机
                        if (bqcScanService != null) {
                            cameraScanHandler.release(ToolsCaptureActivity.this, postcode);
                        }
                    }
                    if (mScanTopView != null) {
                        // The top view receives the list of decoded codes from the multi-code
                        // result.
                        mScanTopView.onResultMa(multiMaScanResult.maScanResults, false, null);
                    }
                }

                @Override
                public String getCurrentActivity() {
                    return null;
                }

                @Override
                public void onGetWhetherFrameBlur(float blurScore, float errorScore, boolean isBlur) {
                }

                @Override
                public boolean isFocusAreaChange() {
                    return false;
                }

                @Override
                public void onGetRecognizeStage(int stage) {
                }

                @Override
                public void onGetOverExposurePosition(int x, int y, int decodeCode) {
                }

                @Override
                public void onGetWhetherFrameBlurSVM(boolean isBlur, long predictTime, long loadModeTime) {
                }

                @Override
                public int getCodeStatus(String s) {
                    return 0;
                }

                @Override
                public String getSourceId() {
                    return null;
                }

                @Override
                public boolean onMaCodeInterceptor(BQCScanResult result) {
                    return false;
                }

                @Override
                public void onLostMaPosition() {
                }

                @Override
                public void onScanResultType(int retType, MultiMaScanResult scanResult) {
                }

                @Override
                public ScanRecognizeState onScanRecognizeState() {
                    return null;
                }

                /**
                 * 处理获取二维码相较原图的面积比例和原图的宽度的回调
                 *
                 * @param proportion: 码在原图中所占面积比例
                 * @param sourceWidth:  原图的宽
                 * @param isSegSuc:  是否把码分割出来
                 * */
                @Override
                public void onGetMaProportionAndSource(float proportion, int sourceWidth, boolean isSegSuc) {
                    // Forwards the code's share of the frame area, the source width and whether
                    // segmentation succeeded to the top view unchanged.
                    if (mScanTopView != null) {
                        mScanTopView.onGetMaProportionAndSource(proportion, sourceWidth, isSegSuc);
                    }
                }

                /**
                 * 亮度判断接口，传参是一帧图像的平均亮度和最大亮度
                 * */
                @Override
                public void onGetAvgGray(int brightness, int brightnessMax) {
                    // Only the average brightness is forwarded; brightnessMax is not used.
                    if (mScanTopView != null) {
                        mScanTopView.onGetAvgGray(brightness);
                    }
                }

                @Override
                public void onGetDiagnosedScanScene(Map<String, String> map) {
                }
            };
        }
        return null;

    }

    /**
     * 权限申请回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 matches verifyPermissionAndStartScan; the loop stops at the shorter array so
        // permissions and grant results stay paired.
        if (requestCode == 1 && permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    // A camera denial shows the dialog and break skips the remaining entries; with
                    // the request order CAMERA then WRITE, a storage grant in the same answer is
                    // then not processed.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 权限被拒绝
                        showPermissionDenied();
                        break;
                    }
                    //权限被授予且autoscan没有走
                    isPermissionGranted = true;
                    firstAutoStarted = true;
                    try {
                        autoStartScan();
                    } catch (Exception e) {
                        Log.e(TAG, "autoStartScan: Exception " + e.getMessage());
                    }
                } else if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // hasWritePermission becomes true here only when frame collection was
                    // requested; otherwise it keeps the value read in onCreate.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (needCollectFrame) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ToolsCaptureActivity.this, "开始录制，采集帧视频最多10s", Toast.LENGTH_LONG).show();
                                }
                            });
                            beginTime = System.currentTimeMillis();
                            //需要采集帧且权限被授予
                            hasWritePermission = true;
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        // 获取初始参数
        Map<String, Object> params = initCameraControlParams();
        // 开启帧图像回调
        params.put("key_support_frame_callback", "yes");

        // Opens the camera with the defaults from initCameraControlParams plus frame callbacks;
        // scanning on the service is enabled unless album recognition is running.
        cameraScanHandler.configAndOpenCamera(params);
        if (!albumRecognizing) {
            bqcScanService.setScanEnable(true);
        }
    }

    /**
     * 初始化设置
     *
     * */
    public final Map<String, Object> initCameraControlParams() {
        // A fresh mutable map on each call lets startPreview add keys without affecting later
        // calls.
        Map<String, Object> params = new HashMap();
        params.put("support_picture_size", "no");
        params.put("enable_compatible", "no");
        String stepParam = ",,,,yes,,no,wx,,";
        params.put("merge_camera_param", stepParam);

        return params;
    }

    /**
     * 停止预览
     * */
    public final void realStopPreview() {
        // Closes the camera first, then stops the scan handler from processing frames; called
        // after a result and from onPause.
        cameraScanHandler.closeCamera();
        // 扫描暂停
        scanHandler.disableScan();
    }

    /**
     * 重新开始扫描
     */
    public void restartScan() {
        // scanSuccess is cleared only when a handler exists to re-enable scanning.
        if (scanHandler != null) {
            scanHandler.enableScan();
            scanSuccess = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The top view gets the first chance to consume Back; only when it returns false does the
        // activity finish.
        if (null != mScanTopView && mScanTopView.onBackPressed()) {
            return;
        }
        finish();
    }

    /**
     * 扫码区域初始化
     */
    public final void initScanRect() {
        // Measures whichever preview view is in use; these sizes are the container passed to
        // getScanRect.
        int containerW;
        int containerH;
        if (!mUseNewSurface) {
            containerW = mTextureView.getWidth();
            containerH = mTextureView.getHeight();
        } else {
            containerW = mSurfaceView.getWidth();
            containerH = mSurfaceView.getHeight();
        }
        try {
            // A wrong parameter type throws ClassCastException into the catch below; a parameter
            // that is simply missing comes back null and is treated as 0.
            Integer previewWidth = (Integer) bqcScanService.getCameraParam("Preview_Width");
            Integer previewHeight = (Integer) bqcScanService.getCameraParam("Preview_Height");
            Integer cameraDisplayOrientation = (Integer) bqcScanService.getCameraParam("Camera_Rotate_Orientation");
            mScanTopView.onStartScan();
            // Computed only on the first preview; later onPreviewFrameShow calls keep the first
            // rectangle.
            if (scanRect == null) {
                if (!scanUiV2) {
                    scanRect = mScanTopView.getScanRect(bqcScanService.getCamera(), containerW, containerH);
                } else {
                    // 参数取不到时默认为0
                    scanRect = mScanTopView.getScanRect(previewWidth == null ? 0 : previewWidth,
                            previewHeight == null ? 0 : previewHeight, containerW, containerH, statusBarHeight,
                            cameraDisplayOrientation == null ? 0 : cameraDisplayOrientation);
                }
            }
        } catch (Exception e){
            Log.e(TAG, "initScanRect: Object cast Integer" + e.getMessage());
        }
        // Runs even if the try block threw, using whatever scanRect holds; the focus area comes
        // separately from the top view's scan region.
        bqcScanService.setScanRegion(scanRect);
        Rect area = mScanTopView.getScanRegion();
        bqcScanService.setFocusArea(area);

    }

    //////////// 生命周期相关
    @Override
    public void onResume() {
        super.onResume();
        //设置标识，告知当前页面已回到前台
        pauseOrResume = 1;
        // Rebuilt if missing so a resume always has a handler for autoStartScan.
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        // Auto-restart only happens when the camera was granted, no result is on screen, the top
        // view exists and no start has run since the last onPause.
        if (!firstAutoStarted && !scanSuccess && mScanTopView != null && isPermissionGranted) {
            //启动scan
            try {
                autoStartScan();
            } catch (Exception e) {
                Log.e(TAG, "autoStartScan: Exception " + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //设置标识，告知当前页面已在后台
        pauseOrResume = -1;
        // Cleared so the next onResume may start scanning again, provided permission was granted
        // and no result is showing.
        firstAutoStarted = false;
        // 关闭相机并释放资源
        if (isPermissionGranted) {
            // The camera is only closed when a start was allowed, since only then was it opened.
            realStopPreview();
        }
        if (null != bqcScanService && null != cameraScanHandler) {
            // Releases the camera with the parameter code from onParametersSetted, or -1 if it
            // never arrived.
            cameraScanHandler.release(postcode);
        }
        if (null != scanHandler) {
            // The handler is reset rather than destroyed, so onResume can reuse it.
            scanHandler.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with serviceInit(null) in onCreate.
        if (bqcScanService != null) {
            bqcScanService.serviceOut(null);
        }
        MaLogger.unRegisterLogger();
        if (scanHandler != null) {
            scanHandler.removeContext();
            scanHandler.destroy();
        }

        if (mScanTopView != null) {
            mScanTopView.detachActivity();
        }
        if (autoZoomOperator != null) {
            autoZoomOperator.clearActivity();
        }

        // Pairs with ScanExecutor.open() in onCreate.
        ScanExecutor.close();
    }

    /**
     * 前置摄像头提示
     */
    public final void showFrontCameraScanGuideDialog(String msg) {
        // Cancel finishes the activity; the retry button restarts the scan on camera id 1, which
        // also sets the static context flag in autoStartScan.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setPositiveButton(getString(R.string.back_camera_error_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                autoStartScan(1);
            }
        });
        builder.show();
    }
    /**
     * 显示全局提示对话框
     */
    public final void showAlertDialog(String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // The single button finishes the activity, so every error and permission dialog ends the
        // screen when confirmed.
        builder.setMessage(msg).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    public boolean isTorchOn() {
        if (bqcScanService != null) {
            // Returns false when no service exists.
            return bqcScanService.isTorchOn();
        }
        return false;
    }
    /**
     * 启动自动变焦
     * @param status
     */
    public void startContinueZoom(int status) {
        if (autoZoomOperator != null) {
            // Starts automatic zoom with the given status and 0 as the second argument.
            autoZoomOperator.startAutoZoom(status, 0);
        }
    }

    public void setZoom(int zoom) {
        if (bqcScanService != null) {
            bqcScanService.setZoom(zoom);
        }
    }

    public void setActualZoomRatio(float zoomRatio, boolean isShowZoomFrame) {
        if (bqcScanService != null) {
            // The middle flag is always true here; callers control only whether the zoom frame is
            // shown.
            bqcScanService.setActualZoomRatio(zoomRatio, true, isShowZoomFrame);
        }
    }

    /**
     * 恢复变焦
     * */
    public void revertZoom() {
        if (bqcScanService != null) {
            bqcScanService.setZoom(Integer.MIN_VALUE);
        }
    }

    /**
     * Reports whether the hardware renderer is skiagl, which selects the SurfaceView path in
     * onCreate.
     */
    public static boolean isSkiaGlOpen() {
        //api level < 26 一定不是skiagl，无需判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String propertyName = "debug.hwui.renderer";
        String propertyResult = null;
        try {
            // SystemProperties is not a public API, so it is reached by reflection; any listed
            // reflection failure is logged and leaves propertyResult null, which yields false.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            propertyResult = (String) method.invoke(null, propertyName);
        } catch (IllegalAccessException e1) {
            Log.e("skiaGlUsedDetect", "IllegalAccessException error");
        } catch (InvocationTargetException e2) {
            Log.e("skiaGlUsedDetect", "InvocationTargetException error");
        } catch (ClassNotFoundException e3) {
            Log.e("skiaGlUsedDetect", "ClassNotFoundException error");
        } catch (NoSuchMethodException e4) {
            Log.e("skiaGlUsedDetect", "NoSuchMethodException error");
        }
        //如果debug.hwui.renderer属性值为skiagl，就是skiagl渲染模式；返回skiagl标识为true
        return !TextUtils.isEmpty(propertyResult) && TextUtils.equals(propertyResult, "skiagl");
    }

    @Nullable
    public String scanImage(@NonNull String imgUrl) throws RuntimeException, ChecksumException, NotFoundException, FormatException {
        // Returns the decoded text, or null if the decoder returns no result; ZXing's decode
        // exceptions propagate to the caller.
        Result result = scanningImage(imgUrl);
        if (result != null) {
            return result.getText();
        } else {
            return null;
        }
    }

    public Result scanningImage(@NonNull String imgUrl) throws RuntimeException, ChecksumException, NotFoundException, FormatException {
        // Null or empty paths are rejected before touching the file.
        if(TextUtils.isEmpty(imgUrl)){
            throw new RuntimeException("path is null");
        }
        // DecodeHintType 和EncodeHintType
        Hashtable hints = new Hashtable();
        // 设置二维码内容的编码
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        // 先获取原大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels and returns
        // null, so scanBitmap is briefly null here.
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(imgUrl, options);
        options.inJustDecodeBounds = false; // 获取新的大小

        int sampleSize = 1;

        // An unreadable or non-image file leaves the bounds non-positive, which is rejected before
        // the full decode.
        if( options.outWidth <= 0 || options.outHeight <= 0 ){
            throw new RuntimeException("outWidth or outHeight is 0");
        }
        // The sample size is the larger of image-to-screen width and height ratios, raised to at
        // least 1 and rounded. Example: a 4000x3000 image on a 1080x2340 screen gives ratios 3.70
        // and 1.28, so sampleSize is 4; without a screen size it stays 1 and the image decodes at
        // full size.
        Point point = getScreenSize();
        if(point != null) {
            float widthRate = options.outWidth * (1.0f) / point.x;
            float heightRate = options.outHeight * (1.0f) / point.y;
            float curRate = Math.max(widthRate, heightRate);
            if (curRate < 1) {
                curRate = 1;
            }
            sampleSize = Math.round(curRate);
        }

        options.inSampleSize = sampleSize;
        // Second decode with the sample size applied; a null result means the file could not be
        // decoded.
        scanBitmap = BitmapFactory.decodeFile(imgUrl, options);

        if(scanBitmap == null){
            throw new RuntimeException("scanBitmap is null");
        }
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        // Only QR codes are tried, on the bitmap binarised by HybridBinarizer; if no code is
        // found, decode throws NotFoundException.
        QRCodeReader reader = new QRCodeReader();

        Result result = reader.decode(bitmap1, hints);
        return result;
    }

    @Nullable
    public final Point getScreenSize() {
        // Returns null only when the window service is missing, in which case scanningImage
        // decodes at full size.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            return outSize;
        }
        return null;
    }


    @Override
    public void onAlbumClicked() {
        openLocalAlbum();
    }

    @Override
    public void onBackClicked() {
        // The title-bar back button finishes directly, without giving the top view the chance to
        // consume it that onBackPressed gives.
        finish();
    }

    public void openLocalAlbum() {
    }

    /**
     * Joins the decode-info and scan-result callback interfaces so makeScanResultCallback can
     * return one anonymous object that implements both.
     */
    public interface MaScanCallbackWithDecodeInfoSupport extends IOnMaSDKDecodeInfo, MaScanCallback {
    }
}
