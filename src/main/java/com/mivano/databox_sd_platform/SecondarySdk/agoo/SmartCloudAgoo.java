/*
 * Initializes the Agoo push client and reports clicks and dismissals of pushed messages. init
 * reads the application context, then sets the push environment and the message-receiving service
 * class. It then registers with the app key and ttid and logs the result. Device registration
 * results arrive separately through SmartCloudAgooDevRegister. clickMessage and dismissMessage are
 * called from the notification receiver with the message id carried in the notification data.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.content.Context;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.taobao.accs.AccsException;
import com.taobao.agoo.TaobaoRegister;

public class SmartCloudAgoo {
    public static final String TAG = "SmartCloudAgoo";


    public static void init() {
        Context ctx = SmartCloudApplication.getCtx();
        // Returns without registering when the application context is not yet set, so init has an
        // effect only once the application has stored its context.
        if (ctx == null) {
            return;
        }

        TaobaoRegister.setEnv(ctx, SmartCloudSdk.AgooEnv);
        TaobaoRegister.setAgooMsgReceiveService(SmartCloudAgooService.class.getName());
        try {
            TaobaoRegister.register(ctx,
                    "default",
                    SmartCloudSdk.getAppKey(),
                    null,
                    SmartCloudSdk.AppTtid,
                    new SmartCloudAgooDevRegister());
        } catch (AccsException e) {
            // A failed register ends init without the success log and nothing retries it; incoming
            // messages then depend on a later init call.
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "[SmartCloudAgoo.init] agoo register failed: " + e);
            return;
        }

        SmartCloudTlog.logi(TAG, "[SmartCloudAgoo.init] agoo inited");
    }

    public static void clickMessage(String msgId) {
        TaobaoRegister.clickMessage(SmartCloudApplication.getCtx(), msgId, null);
    }
    public static void dismissMessage(String msgId) {
        TaobaoRegister.dismissMessage(SmartCloudApplication.getCtx(), msgId, null);
    }
}
