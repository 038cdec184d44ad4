/*
 * Overlay for a code-scanning screen that inflates a finder box, a scan ray and a torch button,
 * maps the on-screen finder into camera preview image coordinates for the decoder, and reacts to
 * decoder reports by showing or hiding the torch button and zooming the camera. Nearly every
 * method first asks InstrumentAPI whether the static surgeon handles its id; if so, the arguments
 * go to surgeon$dispatch and the local body is skipped. The hosting activity is held between
 * attachActivity and detachActivity, and decode results and zoom commands are posted to it through
 * runOnUiThread. getScanRect writes mFinalRect, which getScanRegion later returns, so the region
 * is only available after a scan rect has been computed. autoZoomState and frameNum are shared
 * between automatic zoom and the user's zoom gestures.
 */
package com.mivano.databox.scan.widget.ma;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.scan.R;
import com.mivano.databox.scan.ToolsCaptureActivity;
import com.mivano.databox.scan.compatible.CompatibleConfig;
import com.mivano.databox.scan.widget.ScaleFinderView;
import com.mivano.databox.scan.widget.ScanRayView;
import com.mivano.databox.scan.widget.TorchView;
import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;

import java.util.Map;

public class ToolScanTopView extends BaseScanTopView implements ScaleFinderView.OnZoomOperatedListener, TorchView.OnTorchClickListener, IOnMaSDKDecodeInfo {
    /**
     * Static hook read at the start of each method; when InstrumentAPI.support accepts it for that
     * method's id, the call is forwarded with its arguments to surgeon$dispatch instead of running
     * here. Each anonymous runnable declares its own.
     */
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG = "ToolScanTopView";
    /**
     * Gray thresholds for onGetAvgGray: an average below 70 shows the torch button, above 140
     * hides it, and values between leave it unchanged, so brightness jitter near one edge does not
     * toggle the button.
     */
    public int low_threshold = 70;
    public int high_threshold = 140;

    /**
     * Built lazily on first use in onGetAvgGray and reused for every later post.
     */
    public Runnable showTorchRunnable;
    public Runnable hideTorchRunnable;
    public ScanRayView scanRayView;
    public ScaleFinderView scaleFinderView;
    public TorchView torchView;
    public CompatibleConfig compatibleConfig;
    /**
     * Counts decoder reports whose code proportion fell inside the auto zoom window; nothing in
     * this class resets it, so the five reports needed to trigger zoom need not be consecutive.
     */
    public int frameNum = 0;
    /**
     * Auto zoom state as used here: 0 idle, 2 auto zoom started, 3 user reverted zoom, 4 user set
     * zoom. onGetMaProportion only acts while it is at most 1, so any of 2, 3 or 4 stops further
     * automatic zooming.
     */
    public int autoZoomState;
    /**
     * Centred square scan region in preview image coordinates with absolute edges, written by
     * getScanRect and read by getScanRegion.
     */
    public Rect mFinalRect;

    public ToolScanTopView(Context context) {
        this(context, null);
    }

    public ToolScanTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolScanTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the child view fields are filled before any callback can
        // use them.
        init(context);
    }

    @Override
    public void attachActivity(ToolsCaptureActivity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1656345808")) {
            surgeon.surgeon$dispatch("-1656345808", new Object[]{this, activity});
        } else {
            // The activity receives results, zoom and torch queries; the other methods null-check
            // it because detachActivity clears it.
            this.mActivity = activity;
        }
    }

    @Override
    public void onResultMa(final BQCScanResult[] results, boolean flag, final Uri uri) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "520461253")) {
            surgeon.surgeon$dispatch("520461253", new Object[]{this, results, Boolean.valueOf(flag), uri});
        } else if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1223765091")) {
                        surgeon.surgeon$dispatch("1223765091", new Object[]{this});
                    } else {
                        handleDecode(results);
                    }
                }
            });
        }
    }

    @Override
    public void detachActivity() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "884949607")) {
            surgeon.surgeon$dispatch("884949607", new Object[]{this});
        } else {
            this.mActivity = null;
        }
    }

    public final void init(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "827413135")) {
            surgeon.surgeon$dispatch("827413135", new Object[]{this, context});
            return;
        }
        // Inflating with attach true makes the layout's children children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.scan_view_ma_tool_top, this, true);
        scaleFinderView = findViewById(R.id.scale_finder_view);
        // Finder zoom gestures call back into onZoomReverted, setZoom and
        // startContinuousZoom(float).
        scaleFinderView.setOnZoomOperatedListener(this);

        scanRayView = findViewById(R.id.scan_ray_view);
        scanRayView.setFinderView(scaleFinderView);

        torchView = findViewById(R.id.torch_view);
        torchView.setOnTorchClickListener(this);
    }

    @Override
    public void onStartScan() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-120465631")) {
            surgeon.surgeon$dispatch("-120465631", new Object[]{this});
        } else {
            // Requires init to have run, since scanRayView is set there.
            scanRayView.startScaleAnimation();
        }
    }

    @Override
    public Rect getScanRect(Camera camera, int previewWidth, int previewHeight) {
        ISurgeon surgeon = $surgeonFlag;
        Camera.Size previewSize;
        if (InstrumentAPI.support(surgeon, "-1339647916")) {
            return (Rect) surgeon.surgeon$dispatch("-1339647916", new Object[]{this, camera, Integer.valueOf(previewWidth), Integer.valueOf(previewHeight)});
        } else if (camera == null) {
            return null;
        } else {
            try {
                previewSize = camera.getParameters().getPreviewSize();
            } catch (Exception e) {
                return null;
            }
            if (previewSize == null) {
                return null;
            }
            return getScanRect(new Point(previewSize.width, previewSize.height), previewWidth, previewHeight);
        }
    }

    public Rect getScanRect(Point point, int previewWidth, int previewHeight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "944121206")) {
            return (Rect) surgeon.surgeon$dispatch("944121206", new Object[]{this, point, Integer.valueOf(previewWidth), Integer.valueOf(previewHeight)});
        }
        // Screen-space bounds of the scan ray view, built from its on-screen position and current
        // size.
        int[] location = new int[2];
        scanRayView.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + scanRayView.getWidth(), location[1] + scanRayView.getHeight());

        // Point and Rect accessors go through the security SDK's replacement helpers
        double img_height = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point);
        double img_width = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(point);
        double height = (double) previewWidth;
        double width = (double) previewHeight;

        // Scale factors pair image height with previewWidth and image width with previewHeight, so
        // below the screen's vertical axis becomes image x and the horizontal axis becomes image
        // y.
        double height2 = img_height / height;
        double width2 = img_width / width;
        // A 5 percent margin of the scan ray view is added on each side before scaling.
        int offset_width = (int) (((double) scanRayView.getWidth()) * 0.05d);
        int offset_height = (int) (((double) scanRayView.getHeight()) * 0.05d);
        // Example: image 1920x1080, previewWidth 1080, previewHeight 1920 give both factors 1; a
        // view at screen (100,400) sized 880x880 has margin 44, so rect2 becomes (356, 56, 1324,
        // 1024).
        Rect rect2 = new Rect((int) (((double) (rect.top - offset_height)) * width2), (int) (((double) (rect.left - offset_width)) * height2), (int) (((double) (rect.bottom + offset_height)) * width2), (int) (((double) (rect.right + offset_width)) * height2));
        // Clamps left and top at 0 and puts the width and height of rect2, capped at the image
        // size, into right and bottom, so from here right and bottom hold sizes, not edges; in the
        // example (356, 56, 968, 968).
        Rect rect3 = new Rect(rect2.left < 0 ? 0 : rect2.left, rect2.top < 0 ? 0 : rect2.top,
                com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rect2) <= com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(point)
                        ? com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rect2) : com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(point),
                com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rect2) <= com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point)
                        ? com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rect2) : com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point));

        mFinalRect = new Rect(rect2.left < 0 ? 0 : rect2.left, rect2.top < 0 ? 0 : rect2.top,
                com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rect2) <= previewWidth
                        ? com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.width(rect2) : previewWidth,
                com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rect2) <= previewHeight
                        ? com.alibaba.wireless.security.aopsdk.replace.android.graphics.Rect.height(rect2) : previewHeight);
        // Rounds every value down to a multiple of 4, e.g. 358 becomes 356.
        Rect rect4 = new Rect((rect3.left / 4) * 4, (rect3.top / 4) * 4, (rect3.right / 4) * 4, (rect3.bottom / 4) * 4);
        // Makes the region square with side max; abs is half the size difference rounded down to a
        // multiple of 4, and the start of the shorter axis moves back by it so that axis grows
        // about its centre. In the example sizes match, so abs is 0.
        int max = Math.max(rect4.right, rect4.bottom);
        int abs = ((Math.abs(rect4.right - rect4.bottom) / 8) * 4) * 1;
        if (rect4.right > rect4.bottom) {
            rect4 = new Rect(rect4.left, rect4.top - abs, max, max);
        } else {
            rect4 = new Rect(rect4.left - abs, rect4.top, max, max);
        }
        // Turns the stored sizes back into absolute edges: (356, 56, 1324, 1024) in the example.
        mFinalRect = new Rect(rect4.left, rect4.top, rect4.right + rect4.left, rect4.bottom + rect4.top);
        // Shifts the square so it is centred in the image, making left equal (imageWidth - side) /
        // 2: x = (1920 - 356 - 1324) / 2 = 120 and y = (1080 - 56 - 1024) / 2 = 0, giving (476,
        // 56, 1444, 1024).
        int x = ((com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(point) - mFinalRect.left) - mFinalRect.right) / 2;
        int y = ((com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point) - mFinalRect.top) - mFinalRect.bottom) / 2;
        mFinalRect.left += x;
        mFinalRect.right += x;
        mFinalRect.top += y;
        mFinalRect.bottom += y;
        MPaasLogger.d(TAG, new String[]{"getScanRegion(left:", String.valueOf(mFinalRect.left), ", top:", String.valueOf(mFinalRect.top), ", right:", String.valueOf(mFinalRect.right), ", bottom:", String.valueOf(mFinalRect.bottom)});
        MPaasLogger.d(TAG, new String[]{"getScanRect(left:", String.valueOf(rect4.left), ", top:", String.valueOf(rect4.top), ", right:", String.valueOf(rect4.right), ", bottom:", String.valueOf(rect4.bottom)});
        // The returned rect keeps the left, top, width, height form, e.g. (356, 56, 968, 968),
        // while mFinalRect holds the centred absolute edges.
        return rect4;

    }

    @Override
    public void setTopViewCallback(TopViewCallback topViewCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1773612545")) {
            surgeon.surgeon$dispatch("-1773612545", new Object[]{this, topViewCallback});
        } else {
            // The callback is what onTorchStateSwitch asks to toggle the torch; without it torch
            // clicks do nothing.
            this.mTopViewCallback = topViewCallback;
        }
    }

    @Override
    public void onGetMaPosition(int x, int y, int size) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1555572938")) {
            surgeon.surgeon$dispatch("-1555572938", new Object[]{this, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(size)});
        }
    }

    @Override
    public void onGetOverExposurePosition(int x, int y, int size) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-723025507")) {
            surgeon.surgeon$dispatch("-723025507", new Object[]{this, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(size)});
        }
    }

    @Override
    public void onGetAvgGray(int avg, int extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-63077397")) {
            surgeon.surgeon$dispatch("-63077397", new Object[]{this, Integer.valueOf(avg), Integer.valueOf(extra)});
        }
    }

    @Override
    public void onGetRecognizeStage(int stage) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1003405705")) {
            surgeon.surgeon$dispatch("1003405705", new Object[]{this, Integer.valueOf(stage)});
        }
    }

    @Override
    public void updateDeviceInfo(ScanDeviceInfo scanDeviceInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1587734536")) {
            surgeon.surgeon$dispatch("-1587734536", new Object[]{this, scanDeviceInfo});
        }
    }

    /**
     * Auto zoom: once five reports with a code proportion strictly between 0.05 and 0.4 have
     * arrived while the state is at most 1, continuous zoom starts on the UI thread and the state
     * becomes 2.
     */
    public void onGetMaProportion(float v) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1296896068")) {
            surgeon.surgeon$dispatch("1296896068", new Object[]{this, Float.valueOf(v)});
        } else if (mActivity != null && !mActivity.isFinishing()) {
            // The compatibility config is created on first use and kept for later reports.
            if (compatibleConfig == null) {
                compatibleConfig = new CompatibleConfig();
            }
            if (compatibleConfig.checkSupportAutoZoom() && autoZoomState <= 1) {
                double proportion = (double) v;
                // Codes that are too small or already large enough reset the state to 0 without
                // counting the frame.
                if (proportion <= 0.05d || proportion >= 0.4d) {
                    autoZoomState = 0;
                } else {
                    int count = frameNum + 1;
                    frameNum = count;
                    if (count >= 5) {
                        autoZoomState = 2;
                        // A larger code asks for less zoom: v 0.2 gives 75 - 15 = 60, and the
                        // window limits the value to about 45 to 71.
                        final int zoom = (int) (75.0f - v * 75.0f);

                        mActivity.runOnUiThread(new Runnable() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void run() {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "-583689372")) {
                                    surgeon2.surgeon$dispatch("-583689372", new Object[]{this});
                                } else {
                                    startContinuousZoom(zoom);
                                }
                            }
                        });
                    } else {
                        // Below five counted reports the state stays 0, so the next report is
                        // still checked.
                        autoZoomState = 0;
                    }
                }
            }
        }
    }

    @Override
    public void onGetMaProportionAndSource(float proportion, int source, boolean flag) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-156796779")) {
            surgeon.surgeon$dispatch("-156796779", new Object[]{this, Float.valueOf(proportion), Integer.valueOf(source), Boolean.valueOf(flag)});
        } else if (mActivity != null && !mActivity.isFinishing()) {
            // Proportions up to 1.0 are ignored; above that, 2.0 or more sets zoom 20 and anything
            // between sets 10, e.g. 1.5 gives 10.
            if (proportion <= 1.0f) {
                return;
            }
            final int zoom = proportion >= 2.0f ? 20 : 10;
            mActivity.runOnUiThread(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "1903823461")) {
                        surgeon2.surgeon$dispatch("1903823461", new Object[]{this});
                    } else if (mActivity != null) {
                        mActivity.setZoom(zoom);
                    }
                }
            });
        }
    }

    /**
     * This, the two blur callbacks and onLostMaPosition act only through the surgeon and otherwise
     * do nothing.
     */
    @Override
    public void onGetDiagnosedScanScene(Map<String, String> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "189991684")) {
            surgeon.surgeon$dispatch("189991684", new Object[]{this, map});
        }
    }


    @Override
    public void onGetWhetherFrameBlur(float value, float threshold, boolean isBlur) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1748787735")) {
            surgeon.surgeon$dispatch("-1748787735", new Object[]{this, Float.valueOf(value), Float.valueOf(threshold), Boolean.valueOf(isBlur)});
        }
    }

    @Override
    public void onGetWhetherFrameBlurSVM(boolean isBlur, long first, long second) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2052986527")) {
            surgeon.surgeon$dispatch("2052986527", new Object[]{this, Boolean.valueOf(isBlur), Long.valueOf(first), Long.valueOf(second)});
        }
    }

    @Override
    public void onLostMaPosition() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-986456183")) {
            surgeon.surgeon$dispatch("-986456183", new Object[]{this});
        }
    }

    @Override
    public Rect getScanRect(int left, int top, int right, int bottom, int previewWidth, int previewHeight) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2053506413")) {
            return (Rect) surgeon.surgeon$dispatch("-2053506413", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(previewWidth), Integer.valueOf(previewHeight)});
        }
        return null;
    }

    /**
     * Used by the auto zoom runnable; does nothing when no activity is attached.
     */
    public final void startContinuousZoom(int zoom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1739774042")) {
            surgeon.surgeon$dispatch("-1739774042", new Object[]{this, Integer.valueOf(zoom)});
        } else if (mActivity != null) {
            mActivity.startContinueZoom(zoom);
        }
    }

    @Override
    public void onGetAvgGray(int avg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "552153624")) {
            surgeon.surgeon$dispatch("552153624", new Object[]{this, Integer.valueOf(avg)});
        } else if (avg != 0 && mActivity != null) {
            if (avg < this.low_threshold) {
                if (this.showTorchRunnable == null) {
                    this.showTorchRunnable = new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon2 = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon2, "96368998")) {
                                surgeon2.surgeon$dispatch("96368998", new Object[]{this});
                            } else {
                                showTorch();
                            }
                        }
                    };
                }
                // Posts the same cached runnable each time, so repeated dark frames allocate
                // nothing new.
                mActivity.runOnUiThread(this.showTorchRunnable);
            } else if (avg > this.high_threshold) {
                if (this.hideTorchRunnable == null) {
                    this.hideTorchRunnable = new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon2 = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon2, "-1711085465")) {
                                surgeon2.surgeon$dispatch("-1711085465", new Object[]{this});
                            } else {
                                hideTorch();
                            }
                        }
                    };
                }
                mActivity.runOnUiThread(this.hideTorchRunnable);
            }
        }
    }

    @Override
    public void onTorchStateSwitch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-841167647")) {
            surgeon.surgeon$dispatch("-841167647", new Object[]{this});
        } else if (this.mTopViewCallback != null) {
            // turnTorch's boolean result is passed to onTorchState as the new on state and shown
            // on the torch button.
            onTorchState(this.mTopViewCallback.turnTorch());
        }
    }

    public final void onTorchState(boolean on) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1903707969")) {
            surgeon.surgeon$dispatch("-1903707969", new Object[]{this, Boolean.valueOf(on)});
        } else if (this.torchView != null) {
            this.torchView.showTorchState(on);
        }
    }

    public void showTorch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1469808034")) {
            surgeon.surgeon$dispatch("1469808034", new Object[]{this});
        } else if (this.torchView != null) {
            this.torchView.showTorch();
        }
    }

    public void hideTorch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1410962713")) {
            surgeon.surgeon$dispatch("-1410962713", new Object[]{this});
        } else if (this.mActivity != null && this.mActivity.isTorchOn()) {
            return;
        } else {
            if (this.torchView != null) {
                this.torchView.resetState();
            }
        }
    }

    @Override
    public void onZoomReverted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1145585836")) {
            surgeon.surgeon$dispatch("-1145585836", new Object[]{this});
            return;
        }
        // A state of 0 is left alone so auto zoom can still fire later; any other state becomes 3,
        // which blocks further automatic zooming.
        if (this.autoZoomState != 0) {
            this.autoZoomState = 3;
        }
        if (this.mActivity != null) {
            this.mActivity.revertZoom();
        }
    }

    @Override
    public void setZoom(float zoom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-210246476")) {
            surgeon.surgeon$dispatch("-210246476", new Object[]{this, Float.valueOf(zoom)});
            return;
        }
        // Same rule as onZoomReverted, with 4 marking a manual zoom; the float zoom is truncated
        // to int for the activity.
        if (this.autoZoomState != 0) {
            this.autoZoomState = 4;
        }
        if (this.mActivity != null) {
            this.mActivity.setZoom((int) zoom);
        }
    }

    @Override
    public void startContinuousZoom(float zoom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1739776925")) {
            surgeon.surgeon$dispatch("-1739776925", new Object[]{this, Float.valueOf(zoom)});
        } else if (this.mActivity != null) {
            this.mActivity.startContinueZoom((int) zoom);
        }
    }

    @Override
    public Rect getScanRegion() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1824502691")) {
            return (Rect) surgeon.surgeon$dispatch("1824502691", new Object[]{this});
        } else if (mFinalRect == null) {
            return null;
        } else {
            // Returns null when left or top is 0 or less or when the region is empty, so a square
            // clamped to the image edge or not yet computed is not used.
            if (mFinalRect.left <= 0 || mFinalRect.top <= 0 || mFinalRect.right <= mFinalRect.left || mFinalRect.bottom <= mFinalRect.top) {
                return null;
            }
            return mFinalRect;
        }
    }

    @Override
    public boolean isFocusAreaChange() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1363746330")) {
            return ((Boolean) surgeon.surgeon$dispatch("1363746330", new Object[]{this})).booleanValue();
        }
        // Outside the surgeon path the focus area is always reported as unchanged.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2092095575")) {
            return ((Boolean) surgeon.surgeon$dispatch("-2092095575", new Object[]{this})).booleanValue();
        }
        // Outside the surgeon path the back press is not consumed.
        return false;
    }

    /**
     * Implemented by the host; turnTorch toggles the torch and returns whether it is now on.
     */
    public interface TopViewCallback {
        boolean turnTorch();
    }
}
