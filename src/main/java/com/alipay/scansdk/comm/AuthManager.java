package com.alipay.scansdk.comm;

import android.content.Context;

/**
 * <p>
 * Scan Sdk auth: the host app's signing certificate must be one the SDK was issued for.
 */
public class AuthManager {
    public static final String TAG = "AuthManager";

    /**
     * SHA-1 fingerprints of the certificates the SDK was issued for (none is held here).
     */
    private static final String[] AUTHORIZED_SIGNATURES = {};

    /**
     * check the host app's signature
     * @param context the Context obj
     * @return true if the app is signed with an authorized certificate, else false
     */
    public static boolean checkSign(Context context) {
        String signature = CommonUtils.getPkgSHA1Signatures(context.getPackageName());
        for (String authorized : AUTHORIZED_SIGNATURES) {
            if (authorized.equalsIgnoreCase(signature)) {
                return true;
            }
        }
        AlipayScanSdkLogger.e(TAG, "checkSign failed");
        return false;
    }
}
