/*
 * Serves typed per-namespace config objects and keeps them current from remote updates. The
 * constructor creates the OrangeCache singleton and, only when the orange module is available,
 * registers one listener for all namespaces. Each update is queued on MyHandler so that
 * OConfigListenerMainThread copies that namespace's configs into OrangeCache on the handler's
 * thread. Reads through cfg always go to OrangeCache, so persisted or default values still serve
 * when the module is unavailable. createInst must run before getInst.
 */
package com.yunos.tvhelper.support.biz.orange;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.OrangePublic.IOCfg;
import com.yunos.tvhelper.support.api.OrangePublic.IOrange;
import com.yunos.tvhelper.support.api.OrangePublic.OrangeNamespace;
import com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen;

import java.util.Map;
import java.util.Properties;

public class Orange implements IOrange {

    public static Orange mInst;
    public OConfigListener mOConfigListener_mainThread;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is bound
     * to the Looper of the thread that runs createInst, and update messages are handled there.
     */
    public MyHandler mHandler = new MyHandler(this);

    // region life

    public static void createInst() {
        AssertEx.logic(null == mInst);

        mInst = new Orange();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            Orange inst = mInst;
            // The static reference is cleared before closeObj, so haveInst is already false while
            // closing and any update message that still reaches handleMessage is ignored.
            mInst = null;
            inst.closeObj();
        }
    }

    public static Orange getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    // endregion

    private Orange() {
        LogEx.i(tag(), "hit");

        // Created before the availability check so that cfg can always fall back to persisted or
        // default objects.
        OrangeCache.createInst();

        if (!LegoApp.mstat("orange").mAvailable)
            return;

        mOConfigListener_mainThread = new OConfigListenerMainThread();

        OrangeConfig.getInstance().registerListener(OrangeNamespace.namespaces()
                , new OConfigListener() {
                    @Override
                    public void onConfigUpdate(String namespace, Map<String, String> keyValues) {
                        LogEx.i(tag(), "hit, namespace: " + namespace);
                        // The update is not applied here; it is queued with the namespace and key
                        // values as message arguments, so OrangeCache is touched only on the
                        // handler's thread.
                        mHandler.threadSwitchCall(MyHandler.MethodType.OCONFIG_LISTENER, namespace, keyValues);
                    }
                }
                , false);
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");
        // Pending updates are dropped first so none is applied after OrangeCache is freed below.
        mHandler.reset();

        if (LegoApp.mstat("orange").mAvailable) {
            OrangeConfig.getInstance().unregisterListener(OrangeNamespace.namespaces());
        }

        OrangeCache.freeInstIf();
    }

    @Override
    public <T extends IOCfg> T cfg(OrangeNamespace namespace, Class<T> cls) {
        AssertEx.logic(null != namespace);
        AssertEx.logic(null != cls);

        if (LegoApp.mstat("orange").mAvailable) {
            OrangeConfig
                    .getInstance()
                    .getConfigs(namespace.mNamespace);
        }

        return OrangeCache.getInst().getAs(namespace, cls);
    }

    @Override
    public AppOCfg_multiscreen multiscreen() {
        return cfg(OrangeNamespace.MULTISCREEN, AppOCfg_multiscreen.class);
    }

    @Override
    public String getCfgDebugStr(OrangeNamespace orangeNamespace) {
        IOCfg obj = null;

        try {
            // The config class is resolved from the namespace's class name, and an unknown name
            // becomes an unchecked RuntimeException.
            Class<? extends IOCfg> cls = Class.forName(orangeNamespace.mCls).asSubclass(IOCfg.class);
            obj = cfg(orangeNamespace, cls);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(orangeNamespace.toString());
        sb.append(" : ");
        sb.append(obj.toString());

        return sb.toString();
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public static class MyHandler extends Handler {

        public Orange mThis;

        public enum MethodType {
            OCONFIG_LISTENER
        }

        public MyHandler(Orange v) {
            AssertEx.logic(null != v);
            mThis = v;
        }

        /**
         * The message's what is the method type's ordinal and its obj is the varargs array, so
         * OCONFIG_LISTENER with (namespace, keyValues) becomes what 0 and a two-element array.
         */
        public void threadSwitchCall(MethodType methodType, Object... objs) {
            sendMessage(obtainMessage(methodType.ordinal(), objs));
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MethodType methodType = MethodType.values()[msg.what];
            Object[] objs = (Object[]) msg.obj;

            LogEx.i("", "message: " + methodType);

            if (MethodType.OCONFIG_LISTENER == methodType && haveInst()) {
                mThis.mOConfigListener_mainThread.onConfigUpdate((String) objs[0], (Map) objs[1]);
            }
        }

        public void reset() {
            for (MethodType methodType : MethodType.values()) {
                removeMessages(methodType.ordinal());
            }
        }
    }

    /**
     * Applies an update for a known namespace by storing that namespace's full current config set
     * into OrangeCache; updates for namespaces not in OrangeNamespace are only logged.
     */
    public class OConfigListenerMainThread implements OConfigListener {

        private OConfigListenerMainThread() {
        }

        @Override
        public void onConfigUpdate(String namespace, Map<String, String> keyValues) {

            LogEx.i(tag(), "namespace: " + namespace + ", args: "
                    + JSON.toJSONString(keyValues));

            for (OrangeNamespace renretraOrangeCfg : OrangeNamespace.values()) {
                if (renretraOrangeCfg.mNamespace.equals(namespace)) {
                    // The configs are re-read from OrangeConfig rather than taken from keyValues,
                    // and a null result leaves the cached object unchanged.
                    if (null != OrangeConfig.getInstance().getConfigs(renretraOrangeCfg.mNamespace)) {
                        Properties p = new Properties();
                        p.putAll(OrangeConfig.getInstance().getConfigs(renretraOrangeCfg.mNamespace));
                        OrangeCache.getInst().update(renretraOrangeCfg, p);
                    }

                    break;
                }
            }
        }
    }
}
