// Stands in for the Agoo push SDK (com.taobao.agoo, not served): there is no push service here, so a
// registration or an alias call fails with a reason and no message arrives.

package com.taobao.agoo;

import android.content.Context;

import com.taobao.accs.AccsException;

public class TaobaoRegister {
    static final String NO_SERVICE_CODE = "-1";
    static final String NO_SERVICE = "no push service";

    public static void setEnv(Context context, int env) {
    }

    public static void setAgooMsgReceiveService(String serviceClassName) {
    }

    public static void setAccsConfigTag(Context context, String tag) {
    }

    public static void register(Context context, String tag, String appKey, String appSecret, String ttid,
                                IRegister callback) throws AccsException {
        if (callback != null) {
            callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
        }
    }

    public static void setAlias(Context context, String alias, ICallback callback) {
        if (callback != null) {
            callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
        }
    }

    public static void removeAlias(Context context, ICallback callback) {
        if (callback != null) {
            callback.onFailure(NO_SERVICE_CODE, NO_SERVICE);
        }
    }

    public static void dismissMessage(Context context, String messageId, String extData) {
    }

    public static void clickMessage(Context context, String messageId, String extData) {
    }
}
