package unnamed;

import android.media.MediaFormat;

import java.io.Closeable;

/**
 * The microphone as the recorder's session hands it out: configured with an audio source and a
 * format, realized, then read through its audio source.
 */
public interface AudioCaptureDevice extends Closeable {
    void configure(int audioSource, MediaFormat requestedFormat);

    MediaFormat getActiveFormat();

    boolean isConfigured();

    void realize();

    void unrealize();

    void setOnConfigureFailed(AudioConfigureFailedCallback<AudioCaptureDevice, MediaFormat, Throwable> callback);

    void setOnConfigured(AudioConfiguredCallback<AudioCaptureDevice, MediaFormat> callback);

    void setPermissionGranted(boolean granted);

    AudioSource getAudioSource();

    @Override
    void close();
}
