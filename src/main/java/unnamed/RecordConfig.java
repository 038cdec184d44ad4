package unnamed;

import android.media.AudioFormat;
import android.media.MediaRecorder;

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

    // The full-screen recorder's capture: the microphone's source, rate, channel mask and sample
    // format (AudioRecord's values), and the encoder's frame rate and quality.
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRate = 44100;
    public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int frameRate = 30;
    public int quality;

    /** The channels of channelConfig: 1 for mono (16), else 2. */
    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
    }
}
