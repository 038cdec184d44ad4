/*
 * Keeps the screen on and awake for one Activity. setScreenAlwaysOn and clearScreenAlwaysOnIf work
 * as a pair on mCaller's window, and on older platforms a wake lock is held in mWavelock between
 * the two calls.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

//屏幕常亮
public class WavelockUtil {
    public void clearScreenAlwaysOnIf() {
        LogEx.i(tag(), "hit");
        mCaller.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= 27) {
            LogEx.i(tag(), "do nothing");
        }
        else {
            if (null != mWavelock) {
                final PowerManager.WakeLock wl = mWavelock;
                mWavelock = null;

                if (wl.isHeld()) {
                    wl.release();
                }
            }
        }
    }
    @SuppressLint("WakelockTimeout")
    public void setScreenAlwaysOn() {
        LogEx.i(tag(), "hit, sdk: " + Build.VERSION.SDK_INT);

        // From API 27, the activity's turn-screen-on and show-when-locked settings and a keyguard
        // dismiss request replace the wake lock; clearing does not undo them.
        if (Build.VERSION.SDK_INT >= 27) {
            mCaller.setTurnScreenOn(true);
            mCaller.setShowWhenLocked(true);
            KeyguardManager km = (KeyguardManager) SharelibCtx.ctx().getSystemService(Context.KEYGUARD_SERVICE);
            km.requestDismissKeyguard(mCaller, null);
        }
        else {
            // Below API 27, mWavelock must be null, so a second call without clearing fails this
            // assertion. The lock is acquired with no timeout and held until clearScreenAlwaysOnIf
            // releases it.
            AssertEx.logic(null == mWavelock);

            PowerManager pm = (PowerManager) SharelibCtx.ctx().getSystemService(Context.POWER_SERVICE);
            mWavelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, tag());
            if (!mWavelock.isHeld()) {
                mWavelock.acquire();
            }
        }

        mCaller.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    public WavelockUtil(Activity caller) {
        super();
        mCaller = caller;
    }

    public PowerManager.WakeLock mWavelock;
    public Activity mCaller;
    public final String tag() {
        return LogEx.tag(this);
    }
}
