package unnamed;

/**
 * The microphone as the recorder's session hands it out.
 */
public interface AudioCaptureDevice {
}
