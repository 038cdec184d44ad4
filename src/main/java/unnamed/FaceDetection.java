package unnamed;

/**
 * Face detection on camera frames.
 */
public class FaceDetection {

    /** Hears when detection on a frame begins and ends; times are the frame's, in nanoseconds. */
    public interface Listener {

        void onDetectBegin(long presentationTimeInNanos);

        void onDetectEnd(long presentationTimeInNanos);
    }
}
