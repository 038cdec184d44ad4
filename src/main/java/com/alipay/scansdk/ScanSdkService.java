package com.alipay.scansdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.scansdk.comm.AlipayScanSdkLogger;
import com.alipay.scansdk.comm.AuthManager;
import com.alipay.scansdk.comm.CommonUtils;
import com.alipay.scansdk.comm.DeviceInfo;
import com.alipay.scansdk.comm.HostApplication;
import com.alipay.scansdk.consult.CodeConsultService;

/**
 * <p>
 * Scan Sdk Service.
 */

public class ScanSdkService {
    public static final String TAG = "ScanSdkService";

    public static ScanSdkService mInstance;

    private ScanSdkService() {
    }

    public static synchronized ScanSdkService getInstance() {
        if (null == mInstance) {
            mInstance = new ScanSdkService();
        }
        return mInstance;
    }

    /**
     * initialize the Alipay Scan Sdk
     * @param context the Context obj
     * @param oaid oaid value
     * @throws Exception if error, the Exception will be thrown
     */
    public void initScanSdk(Context context, String oaid) throws Exception {
        if (null == context) {
            throw new Exception("context is null");
        }
        HostApplication.attachHostContext(context);
        boolean legal = AuthManager.checkSign(context);
        if (!legal) {
            throw new Exception("scanSdk auth failed");
        }
        // Update the network code route caches configuration
        CodeConsultService.refreshLocalCachesRule();
        // Save  oaid
        DeviceInfo.getInstance().updateDeviceOAID(oaid);
    }

    /**
     * open alipay scheme
     * @param context the Context obj
     * @param scheme the alipay scheme
     * @return true open success, else false
     */
    public boolean openAlipayScheme(Context context, String scheme) {
        if (!TextUtils.isEmpty(scheme) && null != context) {
            try {
                String openScheme = scheme + "&skipSplash=YES&skipSplashOpt=YES";
                boolean alipaySignMatch = CommonUtils.isAlipayAppSignLegal();
                if (alipaySignMatch) {
                    Uri uri = Uri.parse(openScheme);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.eg.android.AlipayGphone");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } catch (Throwable e) {
                AlipayScanSdkLogger.e(TAG, "openAlipayScheme error:" + e.getMessage());
            }
        }
        return false;
    }

}
