// Stands in for vivo's framework spatial-audio interface (android.media.IVivoSpatializer), present only on
// vivo devices and not served: the listener types the app registers.
package android.media;

public interface IVivoSpatializer {

    interface OnSpatializerStateChangedListener {
        void onSpatializerAvailableChanged(IVivoSpatializer spat, boolean available);

        void onSpatializerEnabledChanged(IVivoSpatializer spat, boolean enabled);
    }

    interface OnHeadTrackerAvailableListener {
        void onHeadTrackerAvailableChanged(IVivoSpatializer spat, boolean available);
    }

    interface OnVHeadToSoundstagePoseUpdatedListener {
        void onHeadToSoundstagePoseUpdated(IVivoSpatializer spat, float[] pose);
    }
}
