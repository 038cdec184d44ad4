/*
 * Keeps one process-wide holder for the Android context, adapter and config provider, filled once
 * by setup and read through static accessors. setup stores the three values and only then sets the
 * initialized flag. Later setup calls are logged and ignored. Readers fall back when a value is
 * missing: adapter() creates an empty adapter, configProvider() uses the default provider, and
 * context() borrows PHASDK's context.
 */
package com.taobao.pha.core.alsc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.taobao.pha.core.IConfigProvider;
import com.taobao.pha.core.PHASDK;

import java.util.concurrent.atomic.AtomicBoolean;

public class PhaCoreAlscPHASDK {
    public static final String TAG = "PhaCoreAlscPHASDK";
    public static final String BUILD_VERSION = "1.0.1-SNAPSHOT";

    public volatile Context mContext;
    public volatile IConfigProvider mConfigProvider;
    public volatile PhaCoreAlscPHAAdapter mAdapter;
    /**
     * Becomes true only at the end of setup, after all three fields are written.
     */
    public final AtomicBoolean mInited = new AtomicBoolean(false);

    /**
     * The nested holder creates the singleton when instance() first touches it.
     */
    public static final class SingleHolder {
        @SuppressLint({"StaticFieldLeak"})
        public static final PhaCoreAlscPHASDK INSTANCE = new PhaCoreAlscPHASDK();

        private SingleHolder() {}
    }

    public static PhaCoreAlscPHASDK instance() {
        return SingleHolder.INSTANCE;
    }

    @NonNull
    public static PhaCoreAlscPHAAdapter adapter() {
        // Only a warning, so a caller that reads before setup still gets an adapter back.
        if (!isInitialized()) {
            Log.w(TAG, "Don't visit adapter before initialized.");
        }

        // Stores an empty adapter with no JSI handler, which a later setup replaces because setup
        // does not look at this field.
        if (instance().mAdapter == null) {
            instance().mAdapter = new PhaCoreAlscPHAAdapter();
        }
        return instance().mAdapter;
    }

    @NonNull
    public static IConfigProvider configProvider() {
        IConfigProvider configProvider = instance().mConfigProvider;
        return configProvider != null ? configProvider : IConfigProvider.DefaultConfigProvider.getInstance();
    }

    /**
     * PHA SDK must be initialized call this method.
     * @param context  Android context.
     * @param adapter  The adapter of PHASDK.
     */
    public static void setup(@NonNull Context context, @NonNull PhaCoreAlscPHAAdapter adapter) {
        setup(context, adapter, null);
    }

    /**
     * Same as above.
     * @param context  Android context.
     * @param adapter  The adapter of PHASDK.
     * @param configProvider  The configuration provider.
     */
    public static void setup(@NonNull Context context, @NonNull PhaCoreAlscPHAAdapter adapter, IConfigProvider configProvider) {
        if(isInitialized()) {
            Log.e(TAG, "PHASDK setup multi times, skipped.");
            return;
        }
        PhaCoreAlscPHASDK instance = instance();
        instance.mContext = context;
        instance.mAdapter = adapter;
        // May be null, in which case configProvider() returns the default provider instead.
        instance.mConfigProvider = configProvider;
        instance.mInited.set(true);
    }

    public static boolean isInitialized() {
        return instance().mInited.get();
    }

    public static Context context() {
        // Caches PHASDK's context on first use when setup has not stored one.
        if (instance().mContext == null) {
            instance().mContext = PHASDK.context();
        }
        return instance().mContext;
    }

    private PhaCoreAlscPHASDK() {}
}
