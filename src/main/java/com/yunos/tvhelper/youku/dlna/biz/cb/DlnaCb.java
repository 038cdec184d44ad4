/*
 * Turns asynchronous result callbacks into single-shot requests that are handled on the main
 * thread. A DlnaCb is built IDLE with a fresh request index. run() moves it to RUNNING, registers
 * that index in the shared DlnaCbs and may arm a timeout, and results are posted through
 * MyHandler. The handler delivers only the first message that finds the callback RUNNING and still
 * expected by DlnaCbs, and it closes the callback before calling onMsg or onTimeout. cancel or
 * closeObj moves the callback to DONE, after which it cannot run again.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import android.os.Handler;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

abstract public class DlnaCb {

    /**
     * Receives the code and values that threadSwithCall posted; it runs after closeObj has set
     * mReqIdx to -1, so getReqIdx would fail its assertion here.
     */
    public abstract void onMsg(int what, Object[] objs);

    public void cancel() {
        closeObj();
    }

    public void onTimeout() {
    }

    /**
     * Clears every queued DLNA_CB and TIMEOUT message, unregisters from DlnaCbs and marks the
     * callback DONE; a second call is harmless because mCbs is null-checked.
     */
    public void closeObj() {
        AssertEx.logic(ThreadUtil.isMainThread());

        mHandler.reset();

        if (null != mCbs) {
            mCbs.removeCbIf(this);
            mCbs = null;
        }

        mReqIdx = -1;
        mStat = DlnaCbStat.DONE;
    }

    public void runImp() {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mStat = DlnaCbStat.RUNNING;

        mCbs.addCb(this);

        // A timeout of zero or less arms no timer; e.g. setTimeout(5000) followed by run delivers
        // onTimeout 5000 ms later unless a result arrives first.
        if (mTimeout > 0) {
            mHandler.sendEmptyMessageDelayed(
                    MyHandler.MethodType.TIMEOUT.ordinal(), mTimeout);
        }
    }

    /**
     * Only allowed before run, while the state is still IDLE.
     */
    public void setTimeout(int v) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mTimeout = v;
    }

    public int getReqIdx() {
        AssertEx.logic(mReqIdx >= 0);
        return mReqIdx;
    }

    public void cancelCall(int msgId) {
        mHandler.removeMessages(msgId);
    }

    // posts the callback result to the handler so it is delivered on its thread
    public void threadSwithCall(int msgId, Object... objs) {
        // Handler.sendMessage may be called from any thread, so the result source can forward
        // through it; the code travels in arg1 and the values in obj.
        mHandler.sendMessage(mHandler.obtainMessage(
                MyHandler.MethodType.DLNA_CB.ordinal(), msgId, 0, objs));
    }

    public DlnaCb(DlnaCbs cbs) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(null != cbs);

        mStat = DlnaCbStat.IDLE;
        // A process-wide counter, touched only on the main thread as asserted above, gives each
        // callback a distinct key in DlnaCbs.
        mReqIdx = s_mReqIdx++;

        mCbs = cbs;
    }

    public DlnaCbs mCbs;
    public DlnaCbStat mStat;
    public int mReqIdx;
    public int mTimeout;

    public MyHandler mHandler = new MyHandler(this);

    public static class MyHandler extends Handler {
        public DlnaCb mThis;

        public enum MethodType {
            DLNA_CB, TIMEOUT
        }

        public MyHandler(DlnaCb thiz) {
            AssertEx.logic(null != thiz);
            mThis = thiz;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MethodType what = MethodType.values()[msg.what];

            // Drops results posted after closeObj, e.g. a late success that arrives after the
            // timeout already fired.
            if (mThis.mStat != DlnaCbStat.RUNNING) {
                LogEx.i(mThis.tag(), what + ", invalid stat: " + mThis.mStat
                        + ", cb: " + mThis.getClass().getName());
                return;
            }

            AssertEx.logic(mThis.getClass().getName(), null != mThis.mCbs);
            // DlnaCbs.closeObj clears every pending index, so callbacks still RUNNING at that
            // point are ignored here without being closed.
            if (!mThis.mCbs.isExpectedCb(mThis)) {
                LogEx.i(mThis.tag(), what + ", unexpected cb: "
                        + mThis.getClass().getName());
                return;
            }

            // impossible to recv more message
            mThis.closeObj();

            if (MethodType.DLNA_CB == what) {
                mThis.onMsg(msg.arg1, (Object[]) msg.obj);
            } else if (MethodType.TIMEOUT == what) {
                mThis.onTimeout();
            }
        }

        public void reset() {
            MethodType[] all = MethodType.values();
            for (MethodType t : all) {
                removeMessages(t.ordinal());
            }
        }
    }

    public static int s_mReqIdx = 0;

    private String tag() {
        return LogEx.tag(this);
    }

    public enum DlnaCbStat {
        IDLE, RUNNING, DONE
    }
}
