package unnamed;

/**
 * Takes the faces the camera detects.
 */
public interface FaceDetectObserver {
}
