/*
 * Starts and stops the UPnP engine (MultiScreen.init and release) as Wi-Fi comes and goes, and
 * keeps those blocking calls on a private HandlerThread. Main-thread entry points cancel any
 * queued work and then queue START or STOP messages to MyHandler. The worker runs startUpnpEngine
 * or stopUpnpEngineIf and posts mOnEngineStarted back through LegoApp.handler(). Each thread keeps
 * its own started flag, so they share no mutable flag. The instance lives in mInst between
 * createInst and freeInstIf.
 */
package com.yunos.tvhelper.youku.dlna.biz.entry;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.youku.multiscreen.MultiScreen;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;

public class DlnaEntry {
    public HandlerThread mHandlerThread;
    public MyHandler mWorkerThreadHandler;
    // only the worker thread operates <mIsStart_workThread>
    public boolean mIsStart_workThread;
    // only main thread operate <mIsStart_mainThread>
    public boolean mIsStart_mainThread;

    public static final int DELAY_DURATION = 1000;

    public static DlnaEntry mInst;

    private DlnaEntry() {
        LogEx.i(tag(), "hit");

        mHandlerThread = new HandlerThread(DlnaEntry.class.getName());
        mHandlerThread.start();
        // The thread must already be started here, because MyHandler's constructor takes
        // mHandlerThread's looper.
        mWorkerThreadHandler = new MyHandler(DlnaEntry.this);
        // Registered only after the handler exists, because each callback calls startUpnp or
        // stopUpnpIf, and both use mWorkerThreadHandler.
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);

        mInst = new DlnaEntry();
    }

    public static DlnaEntry getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * mInst is cleared before closeObj runs, so during shutdown haveInst reports false and getInst
     * fails its assertion; a second call does nothing.
     */
    public static void freeInstIf() {
        if (null != mInst) {
            DlnaEntry inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");

        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        // Reporting NONE goes through stopUpnpIf, which asserts the main thread and queues a STOP
        // with zero delay, so this must run before the handler field is nulled. quitSafely still
        // delivers messages that are already due, so that release still runs.
        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);

        mWorkerThreadHandler = null;
        mHandlerThread.quitSafely();
    }

    public boolean isStart() {
        AssertEx.logic(ThreadUtil.isMainThread());
        return mIsStart_mainThread;
    }

    /**
     * Unlike the other main-thread methods, this returns silently instead of asserting when called
     * off the main thread.
     */
    public void restartUpnp() {
        if (!ThreadUtil.isMainThread()) {
            return;
        }

        stopUpnpIf();
        startUpnp();
    }

    public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            if (type == ConnectivityMgr.ConnectivityType.WIFI) {
                startUpnp();
            } else {
                stopUpnpIf();
            }
        }
    };

    public final void startUpnp() {
        AssertEx.logic(ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_mainThread);

        // isStart stays false until mOnEngineStarted runs again. The pending start is cancelled
        // and queued anew, so repeated Wi-Fi notifications keep pushing the single start back by
        // DELAY_DURATION ms.
        mIsStart_mainThread = false;
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.START_UPNP_ENGINE);
        mWorkerThreadHandler.delayCall(MyHandler.MethodType.START_UPNP_ENGINE, DELAY_DURATION);
    }

    public final void startUpnpEngine() {
        AssertEx.logic(!ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_workThread);

        // An engine that is already running gets no second init, but the callback is still posted,
        // so the main-thread flag cleared by startUpnp becomes true again.
        if (mIsStart_workThread) {
            LegoApp.handler().post(mOnEngineStarted);
            return;
        }

        MultiScreen.setGatewayIp(ConnectivityMgr.getInst().getGatewayIpOfCurrentConnectivity());

        long begin = System.currentTimeMillis();
        int result = MultiScreen.init();
        LogEx.i(tag(), "init result: " + result + ", time cost: " + (System.currentTimeMillis() - begin));

        LegoApp.handler().post(mOnEngineStarted);

        mIsStart_workThread = true;
    }

    public final void stopUpnpEngineIf() {
        AssertEx.logic(!ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_workThread);

        if (!mIsStart_workThread) {
            return;
        }

        // The flag drops and any queued mOnEngineStarted is removed before release, so a callback
        // left from the earlier start cannot mark the entry as started.
        mIsStart_workThread = false;
        LegoApp.handler().removeCallbacks(mOnEngineStarted);

        long begin = System.currentTimeMillis();
        int result = MultiScreen.release();
        LogEx.i(tag(), "release result: " + result + ", time cost: " + (System.currentTimeMillis() - begin));
    }

    public final void stopUpnpIf() {
        AssertEx.logic(ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_mainThread);

        mIsStart_mainThread = false;
        // The latest request wins. For example, a start queued less than 1000 ms ago is dropped,
        // and the STOP then finds mIsStart_workThread false and returns without calling release.
        LegoApp.handler().removeCallbacks(mOnEngineStarted);
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.START_UPNP_ENGINE);
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.STOP_UPNP_ENGINE);
        mWorkerThreadHandler.delayCall(MyHandler.MethodType.STOP_UPNP_ENGINE, 0);
    }


    public Runnable mOnEngineStarted = new Runnable() {
        @Override
        public void run() {
            // Guards against a second callback, for example from two starts that each posted one.
            // If the connection check below fails, the flag stays false and this runnable does not
            // retry.
            if (mIsStart_mainThread) {
                LogEx.w(tag(), "already start");
                return;
            }

            if (!NetUtils.isConnExAvailable()) {
                LogEx.w(tag(), "entry not start");
                return;
            }

            LogEx.i(tag(), "engine started");
            mIsStart_mainThread = true;
            DlnaDevs.getInst().onDlnaEngineStarted();
        }
    };

    public final String tag() {
        return LogEx.tag(this);
    }

    /**
     * Runs on mHandlerThread's looper. A message's what is a MethodType ordinal, and handleMessage
     * maps it back with values(), so every message must come through delayCall.
     */
    public static class MyHandler extends Handler {
        public enum MethodType {
            START_UPNP_ENGINE,
            STOP_UPNP_ENGINE,
        };

        public DlnaEntry mThis;

        public MyHandler(DlnaEntry thisObj) {
            super(thisObj.mHandlerThread.getLooper());
            mThis = thisObj;
        }

        public void cancelCallIf(MethodType type) {
            // Removes every queued message of that type whose delay has not yet run out, and does
            // nothing when none is queued.
            removeMessages(type.ordinal());
        }

        public void delayCall(MethodType type, int durationMs, Object... params) {
            Message msg = obtainMessage(type.ordinal(), params);
            sendMessageDelayed(msg, durationMs);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MethodType type = MethodType.values()[msg.what];

            LogEx.i(mThis.tag(), "message: " + type);

            if (MethodType.START_UPNP_ENGINE == type) {
                mThis.startUpnpEngine();
            } else if (MethodType.STOP_UPNP_ENGINE == type) {
                mThis.stopUpnpEngineIf();
            }
        }
    };

}
