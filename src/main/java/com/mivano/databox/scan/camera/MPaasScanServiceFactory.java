/*
 * Creates the scan service, and the path it takes depends on a static flag and the OS version.
 */
package com.mivano.databox.scan.camera;

import android.content.Context;
import android.os.Build;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alipay.camera2.util.Camera2CharacteristicsCache;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;

/**
 * MPaasScanService工厂
 */
public class MPaasScanServiceFactory {
    private static transient ISurgeon $surgeonFlag;

    public static String TAG = "MPaasScanServiceFactory";

    /**
     * 强制使用Camera1的扫码
     */
    public static boolean adviceCamera1Api;

    static {
        // Set to true at class load, so the Camera2 branch is skipped unless other code clears
        // this flag before getMPaasScanService runs.
        adviceCamera1Api = true;
    }

    public static MPaasScanService getMPaasScanService(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-560875615")) {
            return (MPaasScanService) surgeon.surgeon$dispatch("-560875615", new Object[]{context});
        }
        // The Camera2 branch needs both a cleared flag and API 26 (Android O) or newer. For
        // example, a false flag on API 25 still takes the else branch.
        if (!adviceCamera1Api && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Builds a Camera2CharacteristicsCache from context before creating the service. Only
            // the service is returned, and both branches return a new MPaasScanServiceImpl.
            new Camera2CharacteristicsCache(context, true);
            MPaasScanService mPaasScanService = new MPaasScanServiceImpl();
            return mPaasScanService;
        } else {
            MPaasScanService mPaasScanService = new MPaasScanServiceImpl();
            return mPaasScanService;
        }
    }
}
