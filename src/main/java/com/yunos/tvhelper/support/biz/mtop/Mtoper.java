/*
 * Queues mtop requests under rising sequence numbers and sends them through the mtop SDK whenever
 * connectivity is not NONE. Results come back to each listener on the handler's thread. sendReq
 * records a request, then calls the connectivity listener at once, which starts every unsent
 * request; with no network, requests wait for the next connectivity change. The SDK's onFinished
 * fills in the result and posts a message keyed by the sequence number; ThreadSwitchHandler
 * removes the entry and calls the listener. mLocker guards mReqs and mReqSeq, which are shared
 * between the calling thread and SDK callbacks, and every request must be cancelled or finished
 * before closeObj.
 */
package com.yunos.tvhelper.support.biz.mtop;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil.SameThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.MtopPublic.IMtopDo;
import com.yunos.tvhelper.support.api.MtopPublic.IMtopListener;
import com.yunos.tvhelper.support.api.MtopPublic.IMtoper;
import com.yunos.tvhelper.support.api.MtopPublic.MtopBaseReq;
import com.yunos.tvhelper.support.api.MtopPublic.MtopErr;

import java.util.ArrayList;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class Mtoper implements IMtoper {

    /**
     * Stays null if createInst found the "mtop" module unavailable.
     */
    public static Mtoper mInst;
    /**
     * Maps sequence number to request. An entry means pending, whether unsent, in flight, or with
     * its result posted but not yet delivered; it is removed on cancel or delivery.
     */
    public SparseArray<MtopReqInfo> mReqs = new SparseArray<MtopReqInfo>();
    /**
     * Pre-incremented, so the first request gets 1; the value is also the Message.what for its
     * result.
     */
    public int mReqSeq;
    /**
     * Built during construction with Handler's no-arg constructor, so results are delivered on the
     * looper of the thread that created this Mtoper.
     */
    public Handler mThreadSwitchHandler = new ThreadSwitchHandler(this);
    public final Object mLocker = new Object();

    public static void createInst() {
        // A second createInst asserts; when mtop is unavailable no instance is made and later
        // getInst calls assert.
        AssertEx.logic(mInst == null);

        if (LegoApp.mstat("mtop").mAvailable) {
            mInst = new Mtoper();
        }
    }

    public static void freeInstIf() {
        final Mtoper inst = mInst;
        if (inst != null) {
            // Cleared before closeObj so haveInst reports false during teardown.
            mInst = null;
            inst.closeObj();
        }
    }

    public static Mtoper getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    private Mtoper() {
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    public final void closeObj() {
        synchronized (mLocker) {
            // Leftover requests are logged with their listeners before the assertion, to show who
            // failed to cancel.
            if (mReqs.size() > 0) {
                for (int i = 0; i < mReqs.size(); i++) {
                    LogEx.e(tag(), "remain mtop listener: " + mReqs.valueAt(i).mListener);
                }
                AssertEx.logic("should cancel all mtop req", false);
            }
        }

        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
    }

    @Override
    public int sendReq(MtopPublic.MtopBaseReq req, Class<? extends IMtopDo> dataObjCls,
                       IMtopListener listener) {
        // Must be called on the main thread, the same thread that later receives results via the
        // handler.
        AssertEx.logic(ThreadUtil.isMainThread());

        AssertEx.logic(null != req);
        AssertEx.logic(null != dataObjCls);
        AssertEx.logic(null != listener);

        LogEx.d(tag(), "send req: " + req._getApiName());

        MtopReqInfo reqInfo = new MtopReqInfo();
        int ret;
        synchronized (mLocker) {
            // Example: with mReqSeq at 4, this request gets 5, and 5 is both the returned handle
            // and the mReqs key.
            ret = ++mReqSeq;
            reqInfo.mReq = req;
            reqInfo.mReqSeq = ret;
            reqInfo.mRespDoCls = dataObjCls;
            reqInfo.mListener = listener;
            // A null ApiID marks the request as not yet sent, which the connectivity listener uses
            // to pick what to start.
            reqInfo.mApiID = null;

            mReqs.put(ret, reqInfo);
        }

        // Tries to send right away using the current connectivity; if it is NONE, the request
        // stays queued until a connectivity change arrives.
        mConnListener.onConnectivityChanged(ConnectivityMgr.getInst().getCurrentConnectivity());

        return ret;
    }

    @Override
    public boolean isPendingReq(int reqSeq) {
        boolean ret;
        synchronized (mLocker) {
            // True also after the result arrived but before the handler delivered it.
            ret = mReqs.indexOfKey(reqSeq) >= 0;
        }

        return ret;
    }

    @Override
    public boolean isPendingReq(IMtopListener listener) {
        AssertEx.logic(null != listener);

        boolean isPending = false;
        synchronized (mLocker) {
            for (int i = 0; i < mReqs.size(); i++) {
                // Listeners are matched by identity, not equals.
                if (mReqs.valueAt(i).mListener == listener) {
                    isPending = true;
                    break;
                }
            }
        }

        return isPending;
    }

    @Override
    public void cancelReqIf(int reqSeq) {
        AssertEx.logic(ThreadUtil.isMainThread());

        synchronized (mLocker) {
            // Unknown or already delivered sequence numbers are ignored, so repeated cancels are
            // harmless.
            MtopReqInfo reqInfo = mReqs.get(reqSeq);
            if (null != reqInfo) {
                AssertEx.logic(reqInfo.mReqSeq == reqSeq);
                mReqs.remove(reqSeq);

                if (null != reqInfo.mApiID) {
                    // Stops the SDK call; if onFinished still runs, it finds no entry and does
                    // nothing.
                    reqInfo.mApiID.cancelApiCall();
                    reqInfo.mApiID = null;
                }

                // remove pending handler message
                mThreadSwitchHandler.removeMessages(reqInfo.mReqSeq);
            }
        }
    }

    @Override
    public void cancelReqIf(IMtopListener listener) {
        AssertEx.logic(ThreadUtil.isMainThread());

        AssertEx.logic(null != listener);

        // Keys are collected first because cancelReqIf(int) removes entries, which would shift
        // indices during a single pass; the nested lock is re-entrant.
        ArrayList<Integer> willRemove = new ArrayList<Integer>();
        synchronized (mLocker) {
            for (int i = 0; i < mReqs.size(); i++) {
                if (mReqs.valueAt(i).mListener == listener) {
                    willRemove.add(mReqs.keyAt(i));
                }
            }

            for (Integer i : willRemove) {
                cancelReqIf(i.intValue());
            }
        }
    }

    public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType eType) {
            LogEx.i(tag(), "conn type: " + eType + ", caller: " + LogEx.getCaller());

            // Losing connectivity cancels nothing: in-flight calls go on, and unsent ones wait.
            if (ConnectivityMgr.ConnectivityType.NONE != eType) {
                synchronized (mLocker) {
                    for (int i = 0; i < mReqs.size(); i++) {
                        MtopReqInfo reqInfo = mReqs.valueAt(i);
                        // Only unsent requests are started, so a connectivity change does not
                        // duplicate in-flight calls.
                        if (null == reqInfo.mApiID) {
                            // reqContext carries the sequence number so onFinished can find the
                            // entry from userInfo.
                            reqInfo.mApiID = Mtop.instance("INNER",
                                    LegoApp.ctx()).build(reqInfo.mReq, LegoApp.ttid()).reqMethod(
                                    MethodEnum.POST).reqContext(reqInfo.mReqSeq).addListener(
                                    mMtopListener).asyncRequest();
                        }
                    }
                }
            }
        }
    };

    public MtopListener mMtopListener = new MtopCallback.MtopFinishListener() {
        // Returns the first flag that matches, in this order; a response that sets none maps to
        // ERR_MTOP_UNDEFINE.
        private MtopErr getErrCode(MtopResponse resp) {
            AssertEx.logic(null != resp);

            if (resp.is41XResult()) {
                return MtopErr.ERR_MTOP_41X;
            } else if (resp.isApiLockedResult()) {
                return MtopErr.ERR_MTOP_API_LOCKED;
            } else if (resp.isExpiredRequest()) {
                return MtopErr.ERR_MTOP_EXPIRED;
            } else if (resp.isNetworkError()) {
                return MtopErr.ERR_MTOP_NETWORK;
            } else if (resp.isNoNetwork()) {
                return MtopErr.ERR_MTOP_NONETWORK;
            } else if (resp.isMtopSdkError()) {
                return MtopErr.ERR_MTOP_SDK;
            } else if (resp.isSessionInvalid()) {
                return MtopErr.ERR_MTOP_SESSSION_INVALID;
            } else if (resp.isMtopServerError()) {
                return MtopErr.ERR_MTOP_SERVER;
            }

            return MtopErr.ERR_MTOP_UNDEFINE;
        }

        @Override
        public void onFinished(MtopFinishEvent event, Object userInfo) {
            synchronized (mLocker) {
                // userInfo is the Integer set by reqContext; a missing entry means the request was
                // cancelled, and the response is dropped.
                MtopReqInfo reqInfo = mReqs.get((Integer) userInfo);
                if (null != reqInfo) {
                    // The call is finished, so the ApiID is no longer needed for cancelling.
                    reqInfo.mApiID = null;

                    MtopResponse resp = event.getMtopResponse();
                    if (!resp.isApiSuccess()) {
                        reqInfo.mErr = getErrCode(resp);

                        if (null != resp.getBytedata() && resp.getBytedata().length > 0) {
                            final String str = new String(resp.getBytedata());
                            LogEx.w(tag(), "error mtop resp ["
                                    + str + "], err: " + reqInfo.mErr);
                        } else {
                            LogEx.w(tag(), "error mtop resp with empty data, err: "
                                    + reqInfo.mErr);
                        }
                    } else {
                        // Success path: keeps the raw JSON and parses it into the class the caller
                        // asked for.
                        reqInfo.mRespRawStr = resp.getDataJsonObject().toString();

                        try {
                            reqInfo.mRespDo = JSON.parseObject(reqInfo.mRespRawStr,
                                    reqInfo.mRespDoCls);
                        } catch (JSONException e) {
                            LogEx.e(tag(), "cls: " + reqInfo.mRespDoCls
                                    + ", parse json failed: " + e.toString());
                            reqInfo.mRespDo = null;
                        }

                        // A parse failure (mRespDo null) or a failed validity check both turn an
                        // API success into ERR_TVH_INVALID_RESP, so a null mErr means usable data.
                        if (null == reqInfo.mRespDo
                                || !reqInfo.mRespDo.checkValidMtopDo()) {
                            reqInfo.mErr = MtopPublic.MtopErr.ERR_TVH_INVALID_RESP;

                            LogEx.w(tag(), "check valid mtop data object failed: "
                                    + reqInfo.mRespDoCls + ", raw: " + reqInfo.mRespRawStr);
                        }
                    }

                    // Sends the result to the handler thread under the sequence number, so
                    // cancelReqIf can still remove it before delivery.
                    mThreadSwitchHandler.sendMessage(mThreadSwitchHandler.obtainMessage(
                            reqInfo.mReqSeq, reqInfo));
                }
            }//synchronized
        }//onFinished()
    };

    public static class ThreadSwitchHandler extends Handler {
        public Mtoper mThis;

        public ThreadSwitchHandler(Mtoper object) {
            mThis = object;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            MtopReqInfo reqInfo = (MtopReqInfo) msg.obj;
            // Checks that delivery happens on the thread that created the request info, which is
            // the sendReq caller.
            AssertEx.logic(reqInfo.mSameThreadUtil.isSameThread());

            synchronized (mThis.mLocker) {
                // The entry must still be this same object. It is removed before the listener
                // runs, so the listener sees it as no longer pending and may send new requests.
                AssertEx.logic(mThis.mReqs.get(reqInfo.mReqSeq) == reqInfo);
                mThis.cancelReqIf(reqInfo.mReqSeq);
            }

            // A null mErr means parsing and validation passed, so mRespDo is non-null and matches
            // mRespDoCls.
            if (null == reqInfo.mErr) {
                reqInfo.mListener.onMtopSucc(reqInfo.mReq,
                        reqInfo.mRespDoCls.cast(reqInfo.mRespDo),
                        MtopPublic.MtopDataSource.NETWORK);
            } else {
                reqInfo.mListener.onMtopFailed(reqInfo.mReq, reqInfo.mErr);
            }
        }
    } // end of ThreadSwitchHandler

    public class MtopReqInfo {
        public int mReqSeq;
        public MtopBaseReq mReq;
        public Class<? extends IMtopDo> mRespDoCls;
        public IMtopListener mListener;
        public ApiID mApiID;

        public IMtopDo mRespDo;
        public String mRespRawStr;
        public MtopErr mErr;

        /**
         * Records the creating thread (the sendReq caller) for the delivery-thread check in
         * handleMessage.
         */
        public SameThreadUtil mSameThreadUtil = ThreadUtil.createSameThreadUtil();

        private MtopReqInfo() {}
    }

    public final String tag() {
        return LogEx.tag(this);
    }

} // end of class
