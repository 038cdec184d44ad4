package unnamed;

/**
 * The stage's face-detection extension: takes the camera's preview frames.
 */
public interface VisionExtension extends Extension {
    void release();

    void close();

    void setDeviceOrientation(int deviceOrientation);

    PreviewFrameReceiver getBufferConsumer();
}
