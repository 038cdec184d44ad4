/*
 * Waits for a named native library to become loadable and reports it once to a listener. start
 * records the name and listener, checks for the library file under a version-specific directory,
 * tries to load it, then posts mPostStartRunnable. That runnable either reports at once or logs a
 * start event, starts a timer and registers for the local install broadcast. Each matching
 * broadcast repeats the check and reports on success. notifyResult and stop clear the shared name
 * and listener, so only one report is made per start.
 */
package com.yunos.tvhelper.support.biz.remoteso;

import static com.yunos.tvhelper.support.biz.remoteso.RemoteSo.CheckSoResult.LOAD_FAILED;
import static com.yunos.tvhelper.support.biz.remoteso.RemoteSo.CheckSoResult.NOT_EXISTED;
import static com.yunos.tvhelper.support.biz.remoteso.RemoteSo.CheckSoResult.SUCC;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.TimeUtil.ElapsedTick;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.RemoteSoPublic.IOnRemoteSoInstalledListener;
import com.yunos.tvhelper.support.api.RemoteSoPublic.IRemoteSo;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.io.File;
import java.util.Properties;

public class RemoteSo implements IRemoteSo {

    public enum CheckSoResult {
        SUCC,
        NOT_EXISTED,
        LOAD_FAILED,
    }

    public static final String ON_INSTALLED_BROADCAST = "com.taobao.lego.nativelib.ON_INSTALLED_BROADCAST";

    public String mName;
    public IOnRemoteSoInstalledListener mListener;
    /**
     * Null until start runs, so isSoReady is false before then; afterwards it holds the most
     * recent check.
     */
    public CheckSoResult mCheckSoResult;
    /**
     * Measures the time from the start of the wait to a matching broadcast, reported as time_cost.
     */
    public ElapsedTick mElapsedTick = new ElapsedTick();

    // region init

    public Runnable mPostStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (SUCC == mCheckSoResult) {
                LogEx.i(tag(), "so already existed");
                notifyResult();

            } else {
                LogEx.i(tag(), "waiting so download");

                SupportApiBu.api().ut().commitEvt("tp_remoteso_start",
                        PropUtil.get(new Properties(),
                                "so_name", mName,
                                "check_so_result", mCheckSoResult.name()));

                mElapsedTick.start();
                LocalBroadcastManager.getInstance(LegoApp.ctx()).registerReceiver(mBroadcastReceiver
                        , new IntentFilter(ON_INSTALLED_BROADCAST));
            }
        }
    };

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equalsIgnoreCase(ON_INSTALLED_BROADCAST))
                return;

            String name = intent.getStringExtra("lib_name");

            // Accepts any lib_name that contains the requested name, so the name foo matches a
            // broadcast carrying libfoo.so.
            if (!StrUtil.isValidStr(name) || !name.contains(mName)) {
                LogEx.w(tag(), "not expected lib_name: " + name);
                return;
            }

            // The result is overwritten on every matching broadcast, and a failed load here leaves
            // the receiver registered for a later one.
            mCheckSoResult = checkSo();

            SupportApiBu.api().ut().commitEvt("tp_remoteso_result",
                    PropUtil.get(new Properties(),
                            "so_name", mName,
                            "check_so_result", mCheckSoResult.name(),
                            "time_cost", String.valueOf(mElapsedTick.elapsedMilliseconds())));

            if (mCheckSoResult != SUCC) {
                LogEx.e(tag(), "so still not available");
                return;
            }

            notifyResult();
        }
    };

    // endregion init

    public final CheckSoResult checkSo() {
        CheckSoResult r;

        // The expected path is the files directory, then nativeLib- plus the version name, then
        // the platform file name; on Android the name foo gives libfoo.so.
        File mSoFile = new File(LegoApp.ctx().getFilesDir(), "nativeLib-" + LegoApp.verName()
                + "/" + System.mapLibraryName(mName));

        if (!mSoFile.exists()) {
            r = NOT_EXISTED;

        } else {
            try {
                // Throwable is caught because a failed load raises UnsatisfiedLinkError, which is
                // an Error rather than an Exception.
                System.loadLibrary(mName);
                r = SUCC;

            } catch (Throwable e) {
                LogEx.e(tag(), mName + ", load so failed: " + e.toString());
                r = LOAD_FAILED;
            }
        }

        LogEx.i(tag(), "check so result: " + r);
        return r;
    }

    @Override
    public boolean isSoReady() {
        return SUCC == mCheckSoResult;
    }

    public final void notifyResult() {
        if (null != mListener) {
            // Locals are kept because stop clears mName and mListener; calling back last lets the
            // listener call start again without tripping the duplicate check.
            IOnRemoteSoInstalledListener listener = mListener;
            mListener = null;

            AssertEx.logic(StrUtil.isValidStr(mName));
            String name = mName;
            mName = null;
            stop();

            listener.onRemoteSoInstalled(name);
        }
    }

    // region life

    @Override
    public void start(String name, IOnRemoteSoInstalledListener listener) {
        AssertEx.logic(StrUtil.isValidStr(name));
        AssertEx.logic(null != listener);
        LogEx.i(tag(), "hit, name: " + name + ", listener: " + listener);
        // A second start while one is pending trips this assertion, so stop or a delivered result
        // must come first.
        AssertEx.logic("duplicated called", null == mListener);

        mName = name;
        mListener = listener;
        mCheckSoResult = checkSo();
        // The result is posted rather than reported inline, so the listener is never called from
        // inside start().
        LegoApp.handler().post(mPostStartRunnable);
    }

    @Override
    public void stop() {
        LogEx.i(tag(), "hit");
        mName = null;
        mListener = null;
        // Removing the posted runnable keeps a stop issued before it runs from registering the
        // receiver afterwards.
        LegoApp.handler().removeCallbacks(mPostStartRunnable);
        mElapsedTick.stop();
        LocalBroadcastManager.getInstance(LegoApp.ctx()).unregisterReceiver(mBroadcastReceiver);
    }

    // endregion life

    public final String tag() {
        return LogEx.tag(this);
    }
}
