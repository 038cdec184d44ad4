// Stands in for vivo's framework spatial-audio client (android.media.VivoSpatializerClient), present only
// on vivo devices and not served: this is no vivo device, so spatial audio is not supported, its level is
// 0, it is neither available nor enabled, and listeners are kept but never called.
package android.media;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class VivoSpatializerClient implements IVivoSpatializer {
    private static VivoSpatializerClient sInstance;

    private final CopyOnWriteArrayList<Object> mListeners = new CopyOnWriteArrayList<>();

    private VivoSpatializerClient() {
    }

    public static synchronized VivoSpatializerClient getInstance(AudioManager am) {
        if (sInstance == null) {
            sInstance = new VivoSpatializerClient();
        }
        return sInstance;
    }

    public int getImmersiveAudioLevel() {
        return 0;
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isHeadTrackerAvailable() {
        return false;
    }

    public void addOnHeadTrackerAvailableListener(Executor executor, OnHeadTrackerAvailableListener listener) {
        mListeners.add(listener);
    }

    public void removeOnHeadTrackerAvailableListener(OnHeadTrackerAvailableListener listener) {
        mListeners.remove(listener);
    }

    public void addOnSpatializerStateChangedListener(Executor executor, OnSpatializerStateChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnSpatializerStateChangedListener(OnSpatializerStateChangedListener listener) {
        mListeners.remove(listener);
    }

    public void addOnVHeadToSoundstagePoseUpdatedListener(Executor executor, OnVHeadToSoundstagePoseUpdatedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnVHeadToSoundstagePoseUpdatedListener(OnVHeadToSoundstagePoseUpdatedListener listener) {
        mListeners.remove(listener);
    }
}
