/*
 * Works out whether the app is in the foreground from activity lifecycle callbacks and tells
 * registered listeners when that state flips. Resume and pause only record whether some activity
 * is on top, then reschedule one shared check runnable on SharelibCtx.mainHandler(). The runnable
 * compares that flag with the last published state and notifies on a change. The constructor hooks
 * the callbacks into the Application, so the shared context must be an Application, and closeObj
 * undoes this and expects every listener to be gone already.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.LinkedList;
import java.util.List;

public class AppStatObserver {

    /**
     * Pause waits 3000 ms before judging the app backgrounded, but resume waits only 100 ms, so
     * moving between activities cancels the pending background check. For example, a pause at 0 ms
     * and a resume at 500 ms replace the 3000 ms check with one at 600 ms, which still sees a top
     * activity and publishes nothing.
     */
    public static final int DELAY_CHECK_BG_DURATION = 3 * 1000;
    public static final int DELAY_CHECK_FG_DURATION = 100;
    public static AppStatObserver mInst;

    public static void createInst() {
        AssertEx.logic(mInst == null);
        mInst = new AppStatObserver();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            AppStatObserver inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static AppStatObserver getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return (mInst != null);
    }

    public interface IAppStatListener {
        void onAppForeground();

        void onAppBackground();
    }

    public List<IAppStatListener> mListeners = new LinkedList<IAppStatListener>();

    public WeakReferenceEx<Activity> mTopActivity;
    public boolean mHaveTopActivity;
    /**
     * Stays null until the first check has run, meaning the state is unknown. In that case
     * isAppForeground reports false and registerListener replays nothing.
     */
    public Boolean mIsForeground;

    /**
     * Guards the listener list, mTopActivity, mHaveTopActivity and mIsForeground, which are read
     * from the check runnable and from public methods.
     */
    public final Object mLocker = new Object();

    public Application.ActivityLifecycleCallbacks mActivityLifeCb =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (LogEx.need(LogExDef.LogLvl.VERBOSE)) {
                        LogEx.v(tag(), "activity created: " + activity.getClass().getName());
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (LogEx.need(LogExDef.LogLvl.VERBOSE)) {
                        LogEx.v(tag(), "activity resumed: " + activity.getClass().getName());
                    }
                    synchronized (mLocker) {
                        // mTopActivity is not cleared on pause, so top() can still return the last
                        // resumed activity after the app has gone to the background.
                        mTopActivity = new WeakReferenceEx<Activity>(activity);
                        mHaveTopActivity = true;
                    }
                    // Removing before posting keeps at most one pending check, so only the latest
                    // lifecycle event decides the delay.
                    SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
                    SharelibCtx.mainHandler().postDelayed(mDelayCheckRunnable, DELAY_CHECK_FG_DURATION);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (LogEx.need(LogExDef.LogLvl.VERBOSE)) {
                        LogEx.v(tag(), "activity paused: " + activity.getClass().getName());
                    }
                    synchronized (mLocker) {
                        mHaveTopActivity = false;
                    }
                    SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
                    SharelibCtx.mainHandler().postDelayed(mDelayCheckRunnable, DELAY_CHECK_BG_DURATION);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    public Runnable mDelayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isFg;
            Object[] listeners = null;
            synchronized (mLocker) {
                isFg = mHaveTopActivity;
                // The first check always notifies because there is no previous state; later checks
                // notify only when the flag has changed.
                boolean notify =
                        (mIsForeground == null) || (mIsForeground.booleanValue() != isFg);
                mIsForeground = Boolean.valueOf(isFg);
                if (notify) {
                    LogEx.i(tag(), "is foreground: " + mIsForeground);
                    // The list is copied under the lock and the listeners are called after it is
                    // released, so a listener may register or unregister from its callback.
                    listeners = mListeners.toArray();
                }
            }
            if (null != listeners) {
                final int len = listeners.length;
                if (isFg) {
                    for (int i = 0; i < len; ++i) {
                        ((IAppStatListener) listeners[i]).onAppForeground();
                    }
                }
                else {
                    // Background notices go in reverse registration order, so the listener
                    // registered last hears of backgrounding first.
                    for (int i = len - 1; i >= 0; --i) {
                        ((IAppStatListener) listeners[i]).onAppBackground();
                    }
                }
            }
        }
    };

    private AppStatObserver() {
        LogEx.i(tag(), "hit");
        ((Application) SharelibCtx.ctx()).registerActivityLifecycleCallbacks(mActivityLifeCb);
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");
        // Dropping the pending check first keeps it from firing after the observer has been freed.
        SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
        ((Application) SharelibCtx.ctx()).unregisterActivityLifecycleCallbacks(mActivityLifeCb);
        AssertEx.checkEmptyArr(mListeners.toArray(), AppStatObserver.class.getName());
    }

    public boolean isAppForeground() {
        boolean ret = false;
        synchronized (mLocker) {
            if (null != mIsForeground) {
                ret = mIsForeground.booleanValue();
            }
        }
        return ret;
    }

    public void registerListener(IAppStatListener listener) {
        AssertEx.logic(null != listener);
        Boolean fg;
        synchronized (mLocker) {
            AssertEx.logic("duplicated register", !mListeners.contains(listener));
            mListeners.add(listener);
            fg = mIsForeground;
        }
        // A new listener gets the current state at once if one has been published; before the
        // first check it hears nothing until the state is decided.
        if (null != fg) {
            if (fg.booleanValue()) {
                listener.onAppForeground();
            }
            else {
                listener.onAppBackground();
            }
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public Activity top() {
        Activity ret = null;
        synchronized (mLocker) {
            if (null != mTopActivity) {
                ret = mTopActivity.get();
            }
        }
        return ret;
    }

    public String topActivityCls() {
        Activity activity = top();
        // Returns an empty string rather than null when no activity has been resumed or its
        // reference yields null.
        return ((null != activity) ? activity.getClass().getName() : "");
    }

    public void unregisterListenerIf(IAppStatListener listener) {
        AssertEx.logic(null != listener);
        synchronized (mLocker) {
            mListeners.remove(listener);
        }
    }
}
