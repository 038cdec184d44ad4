package unnamed;

/**
 * How a recording is made: the video's size, the camera image it is cut from (size and transform),
 * the audio's sample rate and channels, the recording speed, and the file written.
 */
public class RecordConfig {
    public int videoWidth;
    public int videoHeight;
    public int inputWidth;
    public int inputHeight;
    public float[] inputTransform;
    public int audioSampleRate;
    public int audioChannelCount;
    public float speed = 1f;
    public MediaOutputPath outputPath;
}
