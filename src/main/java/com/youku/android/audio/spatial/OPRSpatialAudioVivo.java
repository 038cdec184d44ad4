/*
 * Drives device spatial audio through the platform Spatializer on TIRAMISU and later, or through
 * VivoSpatializerClient on earlier releases, and relays changes to the one listener held in
 * mListener. startSpatialAudio must run first, because it sets mAm and both lazy getters throw
 * while mAm is null. Start passes a chain of capability gates, then registers callbacks that
 * report a turn-off whenever spatialization or head tracking goes unavailable or disabled. It also
 * registers a vivo pose callback that forwards three pose values. stopSpatialAudio unregisters
 * them all through removeSaTrackerUpdatedListener.
 */
package com.youku.android.audio.spatial;

import android.content.Context;
import android.media.AudioManager;
import android.media.IVivoSpatializer;
import android.media.Spatializer;
import android.media.VivoSpatializerClient;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public class OPRSpatialAudioVivo extends OPRSpatialAudioBase {
    public final static String TAG = "OPR_v2_AudioVivo";

    /**
     * The vivo-client listeners are kept so that stop can unregister the same instances, and they
     * are set back to null after removal.
     */
    public VsaOnHeadTrackerAvailableListener mVsaTrackerAvailListener = null;
    public VsaOnSpatializerStateChangedListener mVsaStateChangedListener = null;
    public VsaOnVHeadToSoundstagePoseUpdatedListener mVsaTrackerUpdatedListener = null;

    /**
     * Platform Spatializer listeners, registered only on TIRAMISU and later.
     */
    public GsaOnHeadTrackerAvailableListener mGsaTrackerAvailListener = null;
    public GsaOnSpatializerStateChangedListener mGsaStateChangedListener = null;

    /**
     * Set from the context by startVivoSpatializer; getGsa and getVsa both need it to be non-null.
     */
    public AudioManager mAm = null;
    public VivoSpatializerClient mVsa = null;
    public Spatializer mGsa;

    /**
     * Fetches the platform Spatializer on the first call and caches it; it throws
     * NullPointerException with this message if start has not yet set mAm.
     */
    public final Spatializer getGsa() {
        Objects.requireNonNull(mAm, "AudioManager is null for Google Spatializer");
        if (mGsa == null) {
            Log.e(TAG, "getGsa, +++++++++++++ Using Google API on Android T +++++++++++++");
            mGsa = mAm.getSpatializer();
        }
        return mGsa;
    }

    /**
     * Fetches the vivo client on the first call and caches it, failing the same way as getGsa when
     * mAm is null.
     */
    public final VivoSpatializerClient getVsa() {
        Objects.requireNonNull(mAm, "AudioManager is null for VivoSpatializerClient");
        if (mVsa == null) {
            Log.e(TAG, "getVsa, +++++++++++++ Using vivo API +++++++++++++");
            mVsa = VivoSpatializerClient.getInstance(mAm);
        }
        return mVsa;
    }

    /**
     * Picks the same SDK path that start used. It reads mGsa and mVsa directly rather than through
     * the getters, so it never creates a client and never throws when start was never called.
     */
    public final void removeSaTrackerUpdatedListener() {
        // remove listener on vivo spatialaudio in effect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mGsa != null) {
                if (mGsaTrackerAvailListener != null) {
                    mGsa.removeOnHeadTrackerAvailableListener(mGsaTrackerAvailListener);
                    mGsaTrackerAvailListener = null;
                }
                if (mGsaStateChangedListener != null) {
                    mGsa.removeOnSpatializerStateChangedListener(mGsaStateChangedListener);
                    mGsaStateChangedListener = null;
                }
            }
        } else {
            if (mVsa != null) {
                mVsa.removeOnHeadTrackerAvailableListener(mVsaTrackerAvailListener);
                mVsaTrackerAvailListener = null;
                mVsa.removeOnSpatializerStateChangedListener(mVsaStateChangedListener);
                mVsaStateChangedListener = null;
            }
        }
        // Runs on every SDK level, because start registers the pose listener on the vivo client on
        // both paths.
        if (mVsa != null) {
            mVsa.removeOnVHeadToSoundstagePoseUpdatedListener(mVsaTrackerUpdatedListener);
            mVsaTrackerUpdatedListener = null;
        }
    }

    /**
     * Stores the listener under this object's lock and always returns true; the callback classes
     * read mListener without taking that lock.
     */
    @Override
    public boolean setSpatialAudioListener(OPRSpatialAudioListener listener) {
        synchronized (this) {
            mListener = listener;
            return true;
        }
    }

    @Override
    public void startSpatialAudio(Context context) {
        startVivoSpatializer(context);
    }

    /**
     * Each gate logs and returns early, so a failed check leaves no listeners registered. On
     * TIRAMISU the order is: level must be multichannel, then enabled, then at least one of
     * spatializer or head tracker available. The vivo path uses the same order, but its level must
     * equal 1.
     */
    public final void startVivoSpatializer(Context context) {
        int immersiveAudioLevel;
        boolean isEnabled;
        boolean isAvailable;
        boolean isHeadTrackerAvailable;

        // "audio" is the value of Context.AUDIO_SERVICE; every later getter call depends on this
        // assignment.
        mAm = ((AudioManager) context.getSystemService("audio"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            immersiveAudioLevel = getGsa().getImmersiveAudioLevel();
            if (immersiveAudioLevel != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_MULTICHANNEL) {
                Log.e(TAG, "GoogleSpatializer Not supported, saLevel: " + immersiveAudioLevel);
                return;
            }

            isEnabled = getGsa().isEnabled();
            if (!isEnabled) {
                Log.e(TAG, "GoogleSpatializer disabled, isEnabled: " + isEnabled);
                return;
            }
            isAvailable = getGsa().isAvailable();
            isHeadTrackerAvailable = getGsa().isHeadTrackerAvailable();
            // Only both being false stops. For example, isAvailable false with
            // isHeadTrackerAvailable true continues.
            if (!isAvailable && !isHeadTrackerAvailable) {
                Log.e(TAG, "GoogleSpatializer isAvailable: " + isAvailable + ", isHeadTrackerAvailable: " + isHeadTrackerAvailable);
                return;
            }
        } else {
            immersiveAudioLevel = getVsa().getImmersiveAudioLevel();
            if (immersiveAudioLevel != 1) {
                Log.e(TAG, "VivoSpatializer Not supported, saLevel: " + immersiveAudioLevel);
                return;
            }

            isEnabled = getVsa().isEnabled();
            if (!isEnabled) {
                Log.e(TAG, "VivoSpatializer disabled, isEnabled: " + isEnabled);
                return;
            }
            isAvailable = getVsa().isAvailable();
            isHeadTrackerAvailable = getVsa().isHeadTrackerAvailable();
            if (!isAvailable && !isHeadTrackerAvailable) {
                Log.e(TAG, "VivoSpatializer isAvailable: " + isAvailable + ", isHeadTrackerAvailable: " + isHeadTrackerAvailable);
                return;
            }
        }

        Log.e(TAG, "startVivoSpatializer isEnabled: " + isEnabled + ", mSa.isAvailable: " + isAvailable
                + ", isHeadTrackerAvailable: " + isHeadTrackerAvailable + ", mSa.getImmersiveAudioLevel: " + immersiveAudioLevel);

        // Checked on both paths, so on TIRAMISU this also creates the vivo client, and a device
        // without vivo support stops here even after the platform gates pass.
        if (!getVsa().isSupported()) {
            Log.e(TAG, "VSA (Spatializer) is NOT supported on this device");
            return;
        }

        // add listener on vivo spatialaudio in effect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Callbacks are posted to the context's main executor, so listener code runs on the
            // main thread.
            mGsaTrackerAvailListener = new GsaOnHeadTrackerAvailableListener();
            getGsa().addOnHeadTrackerAvailableListener(context.getMainExecutor(), mGsaTrackerAvailListener);
            mGsaStateChangedListener = new GsaOnSpatializerStateChangedListener();
            getGsa().addOnSpatializerStateChangedListener(context.getMainExecutor(), mGsaStateChangedListener);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mVsaTrackerAvailListener = new VsaOnHeadTrackerAvailableListener();
            getVsa().addOnHeadTrackerAvailableListener(context.getMainExecutor(), mVsaTrackerAvailListener);
            mVsaStateChangedListener = new VsaOnSpatializerStateChangedListener();
            getVsa().addOnSpatializerStateChangedListener(context.getMainExecutor(), mVsaStateChangedListener);
        } else {
            // Below P nothing is registered, and the method returns before the pose listener is
            // added.
            Log.e(TAG, "not support such api level: " + Build.VERSION.SDK_INT);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Head-pose updates come only from the vivo client, even when the platform Spatializer
            // handled the other callbacks.
            mVsaTrackerUpdatedListener = new VsaOnVHeadToSoundstagePoseUpdatedListener();
            getVsa().addOnVHeadToSoundstagePoseUpdatedListener(context.getMainExecutor(), mVsaTrackerUpdatedListener);
        } else {
            Log.e(TAG, "not support such api level: " + Build.VERSION.SDK_INT);
        }

    }

    @Override
    public void stopSpatialAudio() {
        // Safe to call without a prior start, since removal touches only clients that already
        // exist.
        removeSaTrackerUpdatedListener();
    }

    /**
     * Reports a turn-off with true when the vivo spatializer becomes unavailable or disabled;
     * changes back to true are ignored, and nothing is sent while mListener is null.
     */
    public class VsaOnSpatializerStateChangedListener implements IVivoSpatializer.OnSpatializerStateChangedListener {
        private VsaOnSpatializerStateChangedListener() {
        }

        @Override
        public void onSpatializerAvailableChanged(IVivoSpatializer spat, boolean available) {
            if (!available) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }

        @Override
        public void onSpatializerEnabledChanged(IVivoSpatializer spat, boolean enabled) {
            if (!enabled) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }
    }

    /**
     * Reports a turn-off only when the vivo head tracker stops being available.
     */
    public class VsaOnHeadTrackerAvailableListener implements IVivoSpatializer.OnHeadTrackerAvailableListener {
        private VsaOnHeadTrackerAvailableListener() {
        }

        @Override
        public void onHeadTrackerAvailableChanged(IVivoSpatializer spat, boolean available) {
            if (!available) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }
    }

    /**
     * Platform counterpart of the vivo state listener with the same rules: only a change to false
     * reports a turn-off.
     */
    public class GsaOnSpatializerStateChangedListener implements Spatializer.OnSpatializerStateChangedListener {
        private GsaOnSpatializerStateChangedListener() {
        }

        @Override
        public void onSpatializerAvailableChanged(Spatializer spat, boolean available) {
            if (!available) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }

        @Override
        public void onSpatializerEnabledChanged(Spatializer spat, boolean enabled) {
            if (!enabled) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }
    }

    /**
     * Reports a turn-off only when the platform head tracker becomes unavailable.
     */
    public class GsaOnHeadTrackerAvailableListener implements Spatializer.OnHeadTrackerAvailableListener {
        private GsaOnHeadTrackerAvailableListener() {
        }

        @Override
        public void onHeadTrackerAvailableChanged(Spatializer spat, boolean available) {
            if (!available) {
                if (mListener != null) {
                    mListener.onTurnOffSpatialAudio(true);
                }
            }
        }
    }

    public class VsaOnVHeadToSoundstagePoseUpdatedListener implements
            IVivoSpatializer.OnVHeadToSoundstagePoseUpdatedListener {
        private VsaOnVHeadToSoundstagePoseUpdatedListener() {
        }

        @Override
        public void onHeadToSoundstagePoseUpdated(IVivoSpatializer spat, float[] pose) {
            // Forwards the first three values in order and drops a null or shorter array. For
            // example, a six-element pose sends pose[0], pose[1] and pose[2], while a two-element
            // pose sends nothing.
            if (pose != null && pose.length >= 3) {
                if (mListener != null) {
                    mListener.onHeadPoseUpdated(pose[0], pose[1], pose[2]);
                }
            }
        }
    }

}
