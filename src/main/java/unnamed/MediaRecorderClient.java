package unnamed;

/**
 * Records the camera's frames and the microphone's sound into clips.
 */
public interface MediaRecorderClient {
}
