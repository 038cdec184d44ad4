/*
 * Lazily creates one shared manager that owns the remote API client and builds request builders
 * for MtopApi. init must run before genGetBuilder, genPostBuilder, onLogin or onLogout, because
 * all of them dereference mMtopInstance, which is null until init assigns it. init configures the
 * app key and version, picks the environment from getMtopEnv and, if a session id already exists,
 * registers it right away. onLogin and onLogout override the base class hooks to register the
 * session or log out on that same client.
 */
package com.mivano.databox.versionupdate.mtop;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.develop.DevEnvManager;
import com.mivano.common.launch.PanModuleCacheData;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.DebugUtil;
import com.taobao.login4android.Login;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopAccountSiteUtils;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.intf.MtopSetting;

public class MtopManager extends PanModuleCacheData {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Null until init runs; stays shared through the singleton for all builders.
     */
    public Mtop mMtopInstance = null;

    /**
     * volatile so that the double-checked lock in getInstance never publishes a partly built
     * instance to another thread.
     */
    public static volatile MtopManager sInstance;

    private MtopManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MtopManager getInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1664568683")) {
            return (MtopManager) surgeon.surgeon$dispatch("1664568683", new Object[0]);
        }
        if (sInstance == null) {
            synchronized (MtopManager.class) {
                if (sInstance == null) {
                    sInstance = new MtopManager();
                }
            }
        }
        return sInstance;
    }

    public static MtopBuilder genGetBuilder(IMTOPDataObject input) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-746117632")) {
            return (MtopBuilder) surgeon.surgeon$dispatch("-746117632", new Object[]{input});
        }
        String ttid = AppInfoUtil.getTTid();
        MtopBuilder builder
                = MtopManager.getInstance().mMtopInstance.build(input, ttid);
        // GET and POST builders differ only in this request method; both ask for JSON responses.
        builder.reqMethod(MethodEnum.GET);
        builder.setJsonType(JsonTypeEnum.JSON);
        return builder;
    }

    public static MtopBuilder genPostBuilder(IMTOPDataObject input) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1059909570")) {
            return (MtopBuilder) surgeon.surgeon$dispatch("-1059909570", new Object[]{input});
        }
        String ttid = AppInfoUtil.getTTid();
        MtopBuilder builder
                = MtopManager.getInstance().mMtopInstance.build(input, ttid);
        builder.reqMethod(MethodEnum.POST);
        builder.setJsonType(JsonTypeEnum.JSON);
        return builder;
    }

    /**
     * Call once at startup, before any request; calling it again replaces mMtopInstance with a
     * fresh client.
     */
    public void init(Application application) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1714449646")) {
            surgeon.surgeon$dispatch("1714449646", new Object[]{this, application});
            return;
        }
        Application context = application;
        // Key index and app version are set for the same instance name before the client is
        // created, so it starts with them in place.
        MtopSetting.setAppKeyIndex("INNER", 0, 2);
        MtopSetting.setAppVersion("INNER", AppInfoUtil.getAppVersion());
        // The environment is chosen once here; a later change in the pre-release setting does not
        // affect this client.
        mMtopInstance = Mtop.instance("INNER", context)
                .switchEnvMode(getMtopEnv());
        // 账号体系绑定
        MtopAccountSiteUtils.bindInstanceId("INNER", "taobao");
        // Debug builds print SDK logs at debug level instead of sending them to TLog.
        if (DebugUtil.isDebug()) {
            TBSdkLog.setTLogEnabled(false);
            TBSdkLog.setPrintLog(true);
            TBSdkLog.setLogEnable(TBSdkLog.LogEnable.DebugEnable);
        }

        // Covers a user who was already logged in before init, who would otherwise stay without a
        // registered session until the next onLogin.
        if (!TextUtils.isEmpty(com.taobao.login4android.Login.getSid())) {
            onLogin();
        }
    }

    public final EnvModeEnum getMtopEnv() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-241205069")) {
            return (EnvModeEnum) surgeon.surgeon$dispatch("-241205069", new Object[]{this});
        }
        // PREPARE only when the dev environment reports pre-release; every other case uses ONLINE.
        return DevEnvManager.getInstance().isPreRelease() ? EnvModeEnum.PREPARE : EnvModeEnum.ONLINE;
    }

    public Mtop getMtopInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1818858311")) {
            return (Mtop) surgeon.surgeon$dispatch("-1818858311", new Object[]{this});
        }
        return mMtopInstance;
    }

    @Override
    public void onLogin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2140137535")) {
            surgeon.surgeon$dispatch("2140137535", new Object[]{this});
            return;
        }
        // Reads the current sid at call time and registers it on the client created in init.
        mMtopInstance.registerSessionInfo(Login.getSid(), null);
    }

    @Override
    public void onLogout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2100255544")) {
            surgeon.surgeon$dispatch("2100255544", new Object[]{this});
            return;
        }
        // Clears the session on the same client instance that onLogin registered it with.
        mMtopInstance.logout();
    }
}
