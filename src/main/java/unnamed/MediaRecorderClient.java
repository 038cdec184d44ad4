package unnamed;

import com.taobao.taopai.stage.VideoOutputExtension;

import java.io.Closeable;

/**
 * A recorder of the compositor's video and an audio source to a file. It tells its callback when
 * its state changes, how far it is (per mille), when it completes and when it fails.
 */
public abstract class MediaRecorderClient implements Closeable {

    public interface Callback {
        void onStateChanged(MediaRecorderClient recorder, int state);

        void onProgress(MediaRecorderClient recorder, int progress);

        void onComplete(MediaRecorderClient recorder);

        void onError(MediaRecorderClient recorder, int what, Throwable error);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract int getState();

    public abstract void setAudioSource(AudioSource source);

    public abstract void setVideoSource(VideoOutputExtension source);

    public abstract void start(RecordConfig config) throws Exception;

    public abstract void stop();

    @Override
    public abstract void close();

    protected void dispatchStateChanged() {
        if (callback != null) {
            callback.onStateChanged(this, getState());
        }
    }

    protected void dispatchProgress(int progress) {
        if (callback != null) {
            callback.onProgress(this, progress);
        }
    }

    protected void dispatchComplete() {
        if (callback != null) {
            callback.onComplete(this);
        }
    }

    protected void dispatchError(int what, Throwable error) {
        if (callback != null) {
            callback.onError(this, what, error);
        }
    }
}
