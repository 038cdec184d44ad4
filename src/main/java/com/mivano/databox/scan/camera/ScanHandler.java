/*
 * Every call on ScanHandler posts a task onto one HandlerThread at display priority, so the scan
 * service reference, the context and the callback producer are read and written only there, in the
 * order the calls were made. Callers therefore set the service and the context before
 * registerAllEngine. Otherwise the register task finds a null field and returns without
 * registering anything. reset drops queued tasks that have not run yet. destroy also stops the
 * thread, after which new posts never run.
 */
package com.mivano.databox.scan.camera;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.mivano.databox.scan.widget.ScanType;

/**
 * Runs the scan service's calls on a thread of its own, so that the page's thread never waits on
 * the engine.
 */
public class ScanHandler {

    /**
     * The page supplies this so each scan kind gets a result callback built for it at registration
     * time.
     */
    public interface ScanResultCallbackProducer {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType);
    }

    private final HandlerThread mScanThread;
    private final Handler mScanHandler;
    private Context mContext;
    private ScanResultCallbackProducer mScanResultCallbackProducer;
    private MPaasScanService mBqcScanService;

    public ScanHandler() {
        mScanThread = new HandlerThread("Scan-Recognized", Process.THREAD_PRIORITY_DISPLAY);
        mScanThread.start();
        mScanHandler = new Handler(mScanThread.getLooper());
    }

    public void setBqcScanService(final MPaasScanService bqcScanService) {
        // Set on the scan thread rather than directly, so a later task posted by the same caller
        // already sees it.
        mScanHandler.post(() -> mBqcScanService = bqcScanService);
    }

    public void setContext(final Activity context, final ScanResultCallbackProducer producer) {
        mScanHandler.post(() -> {
            mContext = context;
            mScanResultCallbackProducer = producer;
        });
    }

    /**
     * Later register calls find a null producer and do nothing until setContext is called again.
     */
    public void removeContext() {
        mScanHandler.post(() -> {
            mContext = null;
            mScanResultCallbackProducer = null;
        });
    }

    /**
     * Registers the engine for each kind of scan with the callback the page makes for it.
     */
    public void registerAllEngine(final boolean onlyMa) {
        mScanHandler.post(() -> {
            if (mBqcScanService == null || mScanResultCallbackProducer == null) {
                return;
            }
            for (ScanType type : ScanType.values()) {
                // With onlyMa set, SCAN_MA is the one kind registered. Since SCAN_MA is the enum's
                // only value, both settings register the same set today.
                if (onlyMa && type != ScanType.SCAN_MA) {
                    continue;
                }
                mBqcScanService.regScanEngine(type.toBqcScanType(), mScanResultCallbackProducer.makeScanResultCallback(type));
            }
        });
    }

    public void setScanType(final ScanType scanType, final BQCCameraParam.MaEngineType engineType) {
        mScanHandler.post(() -> {
            if (mBqcScanService != null) {
                mBqcScanService.setScanType(scanType.toBqcScanType(), engineType);
            }
        });
    }

    public void enableScan() {
        mScanHandler.post(() -> {
            if (mBqcScanService != null) {
                mBqcScanService.setScanEnable(true);
            }
        });
    }

    public void disableScan() {
        mScanHandler.post(() -> {
            if (mBqcScanService != null) {
                mBqcScanService.setScanEnable(false);
            }
        });
    }

    /**
     * The beep when a code is read.
     */
    public void shootSound() {
        mScanHandler.post(() -> {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            // The tone lasts 150 ms and is released on the main thread 200 ms after it starts, so
            // it is not cut off. Each beep creates a fresh generator.
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 200);
        });
    }

    public void reset() {
        // This also discards setter tasks that were posted but have not run, such as a pending
        // setContext.
        mScanHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        mScanHandler.removeCallbacksAndMessages(null);
        // quit discards messages still queued, so the removal above mainly clears delayed tasks.
        mScanThread.quit();
    }
}
