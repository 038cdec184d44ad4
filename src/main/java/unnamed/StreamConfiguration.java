package unnamed;

/**
 * The sizes and hint the camera streams with, each size {width, height}. Values set are applied
 * by commit.
 */
public interface StreamConfiguration {
    int[] getPictureSize();

    void setPictureSize(int[] size);

    void setPreviewSize(int[] size);

    void setRecordingHint(boolean recordingHint);

    void commit();
}
