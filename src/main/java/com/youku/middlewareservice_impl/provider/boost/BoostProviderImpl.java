/*
 * Passes app performance hints to OifaceManager: client registration, loading and burst scenes,
 * action end and boot completion. Every hint except boot completion is sent only when the device
 * model string equals PCKM00. On other models those methods return false or do nothing. Before a
 * scene hint is sent, the middleware AType is mapped onto OifaceManager.AType.
 */
package com.youku.middlewareservice_impl.provider.boost;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.oppo.oiface.OifaceManager;
import com.youku.middlewareservice.provider.boost.BoostProvider;

public class BoostProviderImpl implements BoostProvider {
    public static final String TAG = "BoostProviderImpl";

    // Device model; Oiface calls are only made on model PCKM00
    public final String getSystemModel() throws Throwable {
        return Build.getMODEL();
    }

    @Override
    public boolean registerClient(String strPackageName) throws Throwable {
        // The model is read again on every call rather than cached.
        if (getSystemModel().equals("PCKM00")) {
            return OifaceManager.d().a(strPackageName);
        }
        return false;
    }

    @Override
    public boolean appActionLoading(int intSceneId, AType a) throws Throwable {
        if (getSystemModel().equals("PCKM00")) {
            return OifaceManager.d().b(intSceneId, getAtypeAdaptor(a));
        }
        return false;
    }

    @Override
    public boolean appActionBurst(int intSceneId, AType a) throws Throwable {
        if (getSystemModel().equals("PCKM00")) {
            return OifaceManager.d().a(intSceneId, getAtypeAdaptor(a));
        }
        return false;
    }

    @Override
    public void appActionEnd() throws Throwable {
        if (getSystemModel().equals("PCKM00")) {
            OifaceManager.d().a();
        }
    }

    @Override
    public void appBootCompleted() {
        // Unlike the other hooks, this one has no model check and calls through on every device.
        OifaceManager.d().b();
    }

    /**
     * Maps each listed AType to the Oiface constant of the same name; any other value, null
     * included, falls through to OTHER_SWITCH.
     */
    public final OifaceManager.AType getAtypeAdaptor(AType a) {
        if (a == AType.ACTIVITY_SWITCH) {
            return OifaceManager.AType.ACTIVITY_SWITCH;
        } else if (a == AType.DIALOG_SWITCH) {
            return OifaceManager.AType.DIALOG_SWITCH;
        } else if (a == AType.TAB_SWITCH) {
            return OifaceManager.AType.TAB_SWITCH;
        } else if (a == AType.LOAD_INFO) {
            return OifaceManager.AType.LOAD_INFO;
        } else if (a == AType.UPLOAD_INFO) {
            return OifaceManager.AType.UPLOAD_INFO;
        } else {
            return OifaceManager.AType.OTHER_SWITCH;
        }
    }
}
