/*
 * Wraps the security guard SDK as one app-wide instance that supplies the app key and an app id
 * built from it. createInst must run before getInst or any interface call. Construction
 * initializes the SDK when the "secguard" module status asks for it. If the module is available,
 * it then reads the key, and in dev mode it asserts when no key is found. Every key lookup depends
 * on that module being available, because me() asserts on it.
 */
package com.yunos.tvhelper.support.biz.secguard;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SecguardPublic;

public class Secguard implements SecguardPublic.ISecguard {
// singleton
public static Secguard mInst;
private Secguard() {
    LogEx.i(tag(), "hit");

    if (LegoApp.mstat("secguard").mNeedInit) {
        SecurityGuardManager.getInitializer().initialize(LegoApp.ctx());
    }

    if (LegoApp.mstat("secguard").mAvailable) {
        final String appKey = appKey_inner();
        if (StrUtil.isValidStr(appKey)) {
            LogEx.i(tag(), "app key: " + appKey);

        } else {
            if (Appcfgs.getInst().isDevMode()) {
                AssertEx.logic("can't get app key, check security guard failed",
                        false);
            }

        }
    }
}
public final void closeObj() {
    LogEx.i(tag(), "hit");
}
public static void createInst() {
    AssertEx.logic(null == mInst);
    mInst = new Secguard();
}
/**
 * Clears mInst before calling closeObj, so haveInst() already reports false while the old object
 * closes.
 */
public static void freeInstIf() {
    if (null == mInst) {
        return;
    }

    Secguard tmp = mInst;
    mInst = null;
    tmp.closeObj();
}
public static Secguard getInst() {
    AssertEx.logic(null != mInst);
    return mInst;
}
public static boolean haveInst() {
    return null != mInst;
}

// impl SecguardPublic.ISecguard
@Override
public String appKey() {
    // Any result that is not a valid string, including the "0" fallback below, ends up as "0".
    String key = appKey_inner();
    if (! StrUtil.isValidStr(key)) {
        key = "0";
    }

    return key;
}
@Override
public String appId() {
    // Joins the key with a fixed suffix; for example, key "12345" gives "12345@android".
    return appKey() + "@" + "android";
}

// self
@Override
public SecurityGuardManager me() {
    AssertEx.logic("secguard is not available",
            LegoApp.mstat("secguard").mAvailable);
    return SecurityGuardManager.getInstance(LegoApp.ctx());
}
public final String tag() {
    return LogEx.tag(this);
}
public final String appKey_inner() {
    // get the actual used key
    final String tipKey = "0";
    // Returns the fallback when either the manager or its static data store is null; otherwise it
    // reads the key stored at index 0.
    return null == me() || null == me().getStaticDataStoreComp()
            ? tipKey
            :  me().getStaticDataStoreComp().getAppKeyByIndex(0);
}

} // class
