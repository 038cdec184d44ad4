/*
 * Runs a callback on the thread of a given Handler and blocks the calling thread until that
 * callback reports a result through setResult. When the caller already runs on the handler's
 * looper, the callback runs inline instead of being posted. mStat moves from IDLE through POSTING
 * and WORKING to DONE and is never reset, so each instance serves a single call.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class Asyn2SynCall {

    public interface ITargetThreadRun {
        void run(Asyn2SynCall obj, List<Object> inArgs);
    }

    public enum Stat {
        IDLE,
        POSTING,
        WORKING,
        DONE,
    }

    public final Handler mTargetThreadHandler;

    public final Object mLocker = new Object();
    public Stat mStat = Stat.IDLE;
    public ITargetThreadRun mTargetThreadRun;
    public boolean mNeedPost;
    public Object mResult;

    public Runnable mTargetThreadRunnable = new Runnable() {
        @Override
        public void run() {
            AssertEx.logic(null == mSameThreadUtil);
            mSameThreadUtil = ThreadUtil.createSameThreadUtil();
            synchronized (mLocker) {
                AssertEx.logic(Stat.POSTING == mStat);
                mStat = Stat.WORKING;
            }
            mTargetThreadRun.run(Asyn2SynCall.this, mInArgs);
        }
    };

    public ThreadUtil.SameThreadUtil mSameThreadUtil;
    public List<Object> mInArgs;

    public Asyn2SynCall(Handler targetThreadHandler) {
        mTargetThreadHandler = targetThreadHandler;
    }

    /**
     * The callback must call setResult on the target thread. In the posted case call waits until
     * it does; in the inline case it must do so before returning, or the final DONE assertion
     * fails.
     */
    public Object call(ITargetThreadRun run, Object... inArgs) {
        AssertEx.logic(run != null);
        mTargetThreadRun = run;
        final int argCount = inArgs.length;
        if (argCount > 0) {
            List<Object> tmp = Arrays.asList(inArgs);
            mInArgs = tmp;
        }
        AssertEx.logic(Stat.IDLE == mStat);
        mNeedPost = (mTargetThreadHandler.getLooper() != Looper.myLooper());
        if (mNeedPost) {
            mStat = Stat.POSTING;
            synchronized (mLocker) {
                mTargetThreadHandler.post(mTargetThreadRunnable);
                try {
                    // The post happens while this thread holds mLocker, and the runnable's own
                    // synchronized block cannot enter until wait releases it, so setResult's
                    // notify cannot come before this thread waits. The loop also guards against
                    // spurious wakeups.
                    while (Stat.DONE != mStat) {
                        mLocker.wait();
                    }
                }
                catch (InterruptedException ex) {
                    // An interrupt abandons the wait and surfaces as an unchecked exception; the
                    // posted callback may still run afterwards.
                    throw new RuntimeException(ex);
                }
            }
        }
        else {
            mStat = Stat.POSTING;
            mTargetThreadRunnable.run();
        }
        AssertEx.logic(Stat.DONE == mStat);
        return mResult;
    }

    public void setResult(Object result) {
        // setResult is accepted only from the thread that ran the callback, as recorded in
        // mSameThreadUtil.
        AssertEx.logic(mSameThreadUtil.isSameThread());
        synchronized (mLocker) {
            AssertEx.logic(Stat.WORKING == mStat);
            mResult = result;
            mStat = Stat.DONE;
            // A caller is blocked in wait only in the posted case, so only that case needs the
            // notify.
            if (mNeedPost) {
                mLocker.notify();
            }
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
