/*
 * Reports custom events, control clicks and page appear/disappear to the UT analytics SDK, and
 * derives an A/B bucket from the device utdid. Construction registers the SDK application
 * callbacks unless SupportPublic.isYouku() is true, and in dev mode it turns on real-time
 * debugging. Each event first receives the shared properties from UtCommonProp when that singleton
 * exists, then goes to the tracker picked by utTracker(). A "tp_req" event stamps mReqTickMillis,
 * which later events carry as their session id.
 */
package com.yunos.tvhelper.support.biz.ut;

import android.annotation.SuppressLint;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.ta.utdid2.device.UTUtdid;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.UTTracker;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTTeamWork;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportPublic;
import com.yunos.tvhelper.support.api.UtPublic;

import java.util.HashMap;
import java.util.Properties;

public class Ut implements UtPublic.IUt {
// singleton
public static Ut mInst;
private Ut() {
    if (! SupportPublic.isYouku()) {
        // mUtSdkApp is a field initializer, so it is already set here even though it is declared
        // below the constructor.
        UTAnalytics.getInstance().setAppApplicationInstance4sdk(LegoApp.ctx(), mUtSdkApp);
    }

    if (Appcfgs.getInst().isDevMode()) {
        HashMap<String, String> configMap = new HashMap<String, String>();
        configMap.put("debug_api_url", "http://ut-debug.example/online/UploadRecords.do");
        configMap.put("debug_key",  utDebugKey());
        configMap.put("debug_sampling_option", "true");
        UTTeamWork.getInstance().turnOnRealTimeDebug(configMap);
    }
}
public final void closeObj() {
}
public static void createInst() {
    AssertEx.logic(null == mInst);
    mInst = new Ut();
}
public static void freeInstIf() {
    if (null == mInst) {
        return;
    }

    Ut tmp = mInst;
    mInst = null;
    tmp.closeObj();
}
public static Ut getInst() {
    AssertEx.logic(null != mInst);
    return mInst;
}
public static boolean haveInst() {
    return null != mInst;
}

// impl UtPublic.IUt
@Override
public String utdid() {
    return UTUtdid.instance(LegoApp.ctx()).getValue();
}
@Override
public void commitEvt(String evt, Properties prop) {
    AssertEx.logic(StrUtil.isValidStr(evt));

    if (null == prop) {
        prop = new Properties();
    }

    if (UtCommonProp.haveInst()) {
        UtCommonProp.getInst().addCommonProp(prop);
    }

    // The match is exact and case-sensitive, while the name sent to the SDK is lowercased below;
    // each "tp_req" starts a new session stamp.
    if ("tp_req".equals(evt)) {
        mReqTickMillis = System.currentTimeMillis();
    }

    // Before the first "tp_req" the stamp is 0 and no session id is added. After that, every
    // event, including the request itself, carries the same millisecond value until the next
    // request.
    if (0 < mReqTickMillis) {
        PropUtil.get(prop, "tp_sessionid", String.valueOf(mReqTickMillis));
    }

    LogEx.i(tag(), "evt: " + evt + ", prop: " + PropUtil.desc(prop));

    // An IllegalArgumentException from building or sending the hit is only logged, so the caller
    // never sees it.
    try {
        UTHitBuilders.UTCustomHitBuilder trackerBuilder
                = new UTHitBuilders.UTCustomHitBuilder(evt.toLowerCase());
        trackerBuilder.setEventPage(UTPageHitHelper.getInstance().getCurrentPageName());
        for (String one : prop.stringPropertyNames()) {
            trackerBuilder.setProperty(one, prop.getProperty(one));
        }

        utTracker().send(trackerBuilder.build());
    } catch (IllegalArgumentException e) {
        LogEx.e(tag(), "evt: " + evt + ", IllegalArgumentException: " + e.toString());
    }
}

/**
 * commit exposure event
 */
@Override
public void commitExposureEvt(String evt, Properties prop) {
}

/**
 * commit control clicked event
 *
 * @param ctrl control name
 * @param prop properties of control clicked
 */
@Override
public void ctrlClicked(String ctrl, Properties prop) {
    AssertEx.logic(ThreadUtil.isMainThread());
    AssertEx.logic(StrUtil.isValidStr(ctrl));

    if (null == prop) {
        prop = new Properties();
    }

    if (UtCommonProp.haveInst())
        UtCommonProp.getInst().addCommonProp(prop);

    LogEx.i(tag(), "ctrl: " + ctrl + ", prop: " + PropUtil.desc(prop));

    try {
        // Unlike commitEvt, a control hit sets no event page and no session id.
        UTHitBuilders.UTHitBuilder trackerBuilder
                = new UTHitBuilders.UTControlHitBuilder(ctrl.toLowerCase());
        for (String one : prop.stringPropertyNames()) {
            trackerBuilder.setProperty(one, prop.getProperty(one));
        }

        utTracker().send(trackerBuilder.build());
    } catch (IllegalArgumentException e) {
        LogEx.e(tag(), "ctrl: " + ctrl + ", IllegalArgumentException: " + e.toString());
    }
}

@Override
public void enterPage(Object pageObj, UtPublic.UtPage utPage) {
    AssertEx.logic(null != pageObj);
    AssertEx.logic(null != utPage);

    utTracker().pageAppear(pageObj, utPage.name());
}
@Override
public void leavePage(Object pageObj) {
    AssertEx.logic(null != pageObj);
    utTracker().pageDisAppear(pageObj);
}
@Override
public int bucket() {
    // Takes the absolute value of the utdid hash modulo 10000; for example, a hash of -123456
    // gives 123456 % 10000 = 3456.
    return Math.abs(utdid().hashCode()) % 10000;
}
@Override
public boolean inBucket(int expectedBucket) {
    // True only for buckets below the threshold, so inBucket(500) selects 500 of the 10000 bucket
    // values.
    return bucket() < expectedBucket;
}

// self
public final String tag() {
    return LogEx.tag(this);
}

/**
 * ut团队工具需要的debug key
 */
@SuppressLint("HardwareIds")
public final String utDebugKey() {
    // app short name + device serial
    try {
        return LegoApp.appShortName()
                + "-"
                + Build.getSERIAL();
    } catch (Throwable e) {
        // Any Throwable from building the key, checked or not, leaves this method unchanged
        // through sneakyThrow.
        throw sneakyThrow(e);
    }
}

// rethrows without wrapping, whether checked or not
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked exception escape without a throws clause. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
}
/**
 * Zero until the first "tp_req" event; after that it holds the latest such event's wall-clock time
 * in milliseconds.
 */
public long mReqTickMillis = 0;
/**
 * Callbacks handed to the SDK: UT logging off, its crash handler disabled with no crash listener,
 * version and channel taken from LegoApp, and request signing through the security SDK with
 * SDK_APP_KEY.
 */
public IUTApplication mUtSdkApp = new IUTApplication() {
    @Override
    public boolean isUTLogEnable() {
        return false;
    }

    @Override
    public boolean isUTCrashHandlerDisable() {
        return true;
    }

    @Override
    public boolean isAliyunOsSystem() {
        return false;
    }

    @Override
    public String getUTAppVersion() {
        return LegoApp.verName();
    }

    @Override
    public String getUTChannel() {
        return LegoApp.ttid();
    }

    @Override
    public IUTRequestAuthentication getUTRequestAuthInstance() {
        return new UTSecuritySDKRequestAuthentication(SDK_APP_KEY);
    }

    @Override
    public IUTCrashCaughtListner getUTCrashCraughtListener() {
        return null;
    }
};
public final UTTracker utTracker() {
    if (SupportPublic.isYouku()) { // 优酷需要使用优酷自己上报ut需要使用的ak
        return UTAnalytics.getInstance().getDefaultTracker();
    } else {
        return UTAnalytics.getInstance().getTrackerByAppkey(SDK_APP_KEY);
    }
}
public static final String SDK_APP_KEY = "YOUR_UT_APP_KEY";

} // class
