/*
 * Wraps the security SDK behind static methods that all use the application context: init starts
 * it, two helpers encrypt and decrypt strings, two readers fetch values from its static store, and
 * two checks write their results to the log. Each method fetches the manager and the component it
 * needs again on every call, and checks each step for null, so a missing manager or component
 * yields a fallback instead of an exception. The encryption helpers fall back to returning their
 * input unchanged, while the store readers fall back to null.
 */
package com.mivano.databox_sd_platform.SecondarySdk.SG;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.ta.audid.utils.UmidUtils;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SmartCloudSecurityGuard {
    public static final String TAG = "SmartCloudSecurityGuard";

    public static void init() {
        // A return code of 0 counts as success and any other value is logged as failure. The code
        // is not returned, so callers cannot learn the outcome from this method.
        int ret = SecurityGuardManager.getInitializer().initialize(SmartCloudApplication.getCtx());
        if (ret == 0) {
            SmartCloudTlog.logi(TAG, "init success");
        } else {
            SmartCloudTlog.loge(TAG, "init failed");
        }
    }

    public static String dynamicEncryptString(String src) {
        // Starts from the plaintext so that a null manager, component or result returns the input
        // unencrypted rather than null. Callers cannot tell the two cases apart from the return
        // value.
        String tmpEncryptString = src;
        SecurityGuardManager sgMgr = SecurityGuardManager.getInstance(SmartCloudApplication.getCtx());
        if (sgMgr != null) {
            IDynamicDataEncryptComponent ddeComp = sgMgr.getDynamicDataEncryptComp();
            if (ddeComp != null) {
                String encryString = ddeComp.dynamicEncryptDDp(src);
                if (encryString != null) {
                    tmpEncryptString = encryString;
                }
            }
        }
        return tmpEncryptString;
    }

    public static String dynamicDecryptString(String encryString) {
        // Same fallback as dynamicEncryptString: if anything along the chain is null, the input
        // comes back as is, so a failed decryption yields the ciphertext.
        String tmpDecryptString = encryString;
        SecurityGuardManager sgMgr = SecurityGuardManager.getInstance(SmartCloudApplication.getCtx());
        if (sgMgr != null) {
            IDynamicDataEncryptComponent ddeComp = sgMgr.getDynamicDataEncryptComp();
            if (ddeComp != null) {
                String decryptString = ddeComp.dynamicDecryptDDp(encryString);
                if (decryptString != null) {
                    tmpDecryptString = decryptString;
                }
            }
        }
        return tmpDecryptString;
    }

    public static String getAppKey(int appKeyIndex) {
        // Stays null when the manager or store is missing, so callers must handle a null key.
        String appkey = null;
        SecurityGuardManager sgMgr = SecurityGuardManager.getInstance(SmartCloudApplication.getCtx());
        if (sgMgr != null) {
            IStaticDataStoreComponent godStore = sgMgr.getStaticDataStoreComp();
            if (godStore != null) {
                // Looks up an app key by its slot index in the SDK's static store; what each index
                // holds is defined by that store, not here.
                appkey = godStore.getAppKeyByIndex(appKeyIndex);
            }
        }
        return appkey;
    }

    public static String getExtraData(String str) {
        String ret = null;
        SecurityGuardManager sgMgr = SecurityGuardManager.getInstance(SmartCloudApplication.getCtx());
        if (sgMgr != null) {
            IStaticDataStoreComponent godStore = sgMgr.getStaticDataStoreComp();
            if (godStore != null) {
                ret = godStore.getExtraData(str);
            }
        }
        return ret;
    }

    /**
     * Self-check that encrypts a fixed string with the SDK app key, decrypts the result with the
     * same mode value and key, and logs whether the round trip gives back the original text.
     */
    public static void testStaticDataEnc() {
        SecurityGuardManager sgMgr = SecurityGuardManager.getInstance(SmartCloudApplication.getCtx());
        if (sgMgr != null) {
            IStaticDataEncryptComponent comp = sgMgr.getStaticDataEncryptComp();
            if (comp != null) {
                String str = "test data";
                String encStr = comp.staticSafeEncrypt(16, SmartCloudSdk.getAppKey(), str);
                if (encStr != null) {
                    SmartCloudTlog.loge(TAG, "enc succ encStr=" + encStr);
                    String decStr = comp.staticSafeDecrypt(16, SmartCloudSdk.getAppKey(), encStr);
                    // The null test comes first so that a null decryption result is logged as a
                    // failure instead of throwing.
                    if (decStr != null && decStr.equals(str)) {
                        SmartCloudTlog.loge(TAG, "dec succ decStr=" + decStr);
                    } else {
                        SmartCloudTlog.loge(TAG, "dec failed decStr=" + decStr);
                    }
                } else {
                    SmartCloudTlog.loge(TAG, "enc failed encStr=null");
                }
            } else {
                SmartCloudTlog.loge(TAG, "comp is null");
            }
        } else {
            SmartCloudTlog.loge(TAG, "sgMgr is null");
        }
    }

    public static void testUMID() {
        // Logs the device token from the UMID utility so it can be checked by hand.
        SmartCloudTlog.loge(TAG, "SG umid = " + UmidUtils.getUmidToken(SmartCloudApplication.getCtx()));
    }
}
