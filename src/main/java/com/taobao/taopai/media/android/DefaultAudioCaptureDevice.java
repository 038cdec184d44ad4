/*
 * Records audio with AudioRecord on a dedicated capture thread and hands each read to a receiver
 * port. Public calls update pendingFormat and the realized flag and post messages. A session is
 * created only when a format is pending and the device is realized, and its result is posted to
 * callbackHandler, where activeFormat is set or the failure callback fires. Once a session starts,
 * each WHAT_READ message posts the next, so reading continues until doUnrealize removes them. With
 * no receiver set, NullReceiver drains reads into a scratch buffer.
 */
package com.taobao.taopai.media.android;

import android.media.AudioRecord;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.taopai.mediafw.TypedConsumerPort;
import com.taobao.taopai.mediafw.TypedReader;
import com.taobao.taopai.util.ThreadCompat;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.AudioConfigureFailedCallback;
import unnamed.AudioConfiguredCallback;
import unnamed.AudioCaptureDevice;
import unnamed.AudioSource;
import unnamed.Logger;
import unnamed.MediaFormatUtils;

public class DefaultAudioCaptureDevice implements AudioCaptureDevice, Handler.Callback, AudioSource {
    /**
     * Default receiver: each call clears its 8192-byte direct buffer and reads into it, so the
     * recorder keeps being drained while the audio goes unused.
     */
    public static class NullReceiver implements TypedConsumerPort<ByteBuffer> {
        private final ByteBuffer buffer;

        {
            buffer = ByteBuffer.allocateDirect(MIN_BUFFER_SIZE);
        }

        private NullReceiver() {
        }

        @Override
        public int consumeSample(TypedReader<ByteBuffer> reader) {
            buffer.clear();

            return reader.readSample(buffer);
        }
    }

    private static final String TAG = "AudioCaptureDevice";

    /**
     * Message codes that handleMessage dispatches on the capture thread.
     */
    private static final int WHAT_READ = 1;
    private static final int WHAT_CREATE_SESSION = 2;
    private static final int WHAT_RELEASE = 4;
    private static final int WHAT_UNREALIZE = 5;

    /**
     * Lower bound for the AudioRecord buffer and the size of NullReceiver's scratch buffer.
     */
    private static final int MIN_BUFFER_SIZE = 8192;

    private final HandlerThread thread;
    private final Handler callbackHandler;
    private final Handler handler;
    /**
     * When false, realize() returns early and leaves realized false, so a later call can still
     * succeed.
     */
    private boolean permissiongranted = true;
    private boolean realized = false;
    /**
     * Latest requested format. It is compared by identity with activeFormat and with the format
     * carried by each posted result, so stale results are dropped.
     */
    private MediaFormat pendingFormat;
    private int pendingAudioSource;
    /**
     * Set on callbackHandler once a session for that format has started, and cleared by each
     * configure that goes ahead.
     */
    private MediaFormat activeFormat;
    private AudioRecord record;
    private TypedConsumerPort<ByteBuffer> receiver = new NullReceiver();
    private AudioConfigureFailedCallback<AudioCaptureDevice, MediaFormat, Throwable> onConfigureFailed;
    private AudioConfiguredCallback<AudioCaptureDevice, MediaFormat> onConfigured;

    public DefaultAudioCaptureDevice(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.thread = new HandlerThread("AudioCapture");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
    }

    @Override
    public void close() {
        handler.obtainMessage(WHAT_RELEASE).sendToTarget();
        thread.quitSafely();
    }

    @Override
    public void configure(int audioSource, MediaFormat requestedFormat) {
        // Skips only when the latest format is active and the new request matches it in channel
        // config, channel count, encoding and sample rate. Any other request clears activeFormat,
        // so isConfigured stays false until the new session reports back.
        if (isConfigured() && isEqual(requestedFormat, pendingFormat)) {
            return;
        }

        pendingFormat = requestedFormat;
        pendingAudioSource = audioSource;
        activeFormat = null;

        // Before realize(), the request is only stored, and realize() posts it.
        if (!realized) {
            return;
        }

        handler.obtainMessage(WHAT_CREATE_SESSION, audioSource, 0, requestedFormat).sendToTarget();
    }

    @Override
    public MediaFormat getActiveFormat() {
        return activeFormat;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_READ:
                doRead();
                break;
            case WHAT_CREATE_SESSION:
                doCreateSession(msg.arg1, (MediaFormat) msg.obj);
                break;
            case WHAT_RELEASE:
                doRelease();
                break;
            case WHAT_UNREALIZE:
                doUnrealize();
                break;
        }
        // Returning false lets Handler.handleMessage also run, which does nothing for a plain
        // Handler.
        return false;
    }

    @Override
    public boolean isConfigured() {
        // True only when the last session that started belongs to the latest configure request,
        // compared by identity, not by isEqual.
        return null != activeFormat && activeFormat == pendingFormat;
    }

    @Override
    public void realize() {
        if (realized) {
            return;
        }

        if (!permissiongranted) {
            return;
        }

        realized = true;

        if (null != pendingFormat) {
            // arg1 carries the audio source stored by the latest configure().
            handler.obtainMessage(WHAT_CREATE_SESSION, pendingAudioSource, 0, pendingFormat).sendToTarget();
        }
    }

    @Override
    public void setOnConfigureFailed(AudioConfigureFailedCallback<AudioCaptureDevice, MediaFormat, Throwable> callback) {
        onConfigureFailed = callback;
    }

    @Override
    public void setOnConfigured(AudioConfiguredCallback<AudioCaptureDevice, MediaFormat> callback) {
        onConfigured = callback;
    }

    @Override
    public void setPermissionGranted(boolean granted) {
        permissiongranted = granted;
    }

    @Override
    public void startReceiving(TypedConsumerPort<ByteBuffer> receiver) {
        setReceiver(receiver);
    }

    @Override
    public Future<Void> stopReceiving(TypedConsumerPort<ByteBuffer> receiver) {
        return setReceiver(null);
    }

    @Override
    public void unrealize() {
        if (!realized) {
            return;
        }

        realized = false;

        // realized is cleared at once, so later configure calls only store their format, while the
        // recorder is stopped on the capture thread.
        handler.sendEmptyMessage(WHAT_UNREALIZE);
    }

    private void doConfigured(MediaFormat format) {
        // A superseded format still becomes activeFormat, but isConfigured stays false because it
        // differs from pendingFormat.
        activeFormat = format;

        if (format != pendingFormat) {
            Logger.warn(TAG, "obsoleted configure success");
            return;
        }

        AudioConfiguredCallback<AudioCaptureDevice, MediaFormat> callback = this.onConfigured;
        if (null != callback) {
            callback.accept(this, format);
        }
    }

    private void doCreateSession(int audioSource, MediaFormat requestedFormat) {
        // Tears down any earlier recorder and pending reads first, so each session replaces the
        // last one.
        doUnrealize();

        int sampleRateInHz = MediaFormatUtils.getSampleRate(requestedFormat);
        int channelConfig = MediaFormatUtils.getChannelConfig(requestedFormat);
        int audioFormat = MediaFormatUtils.getAudioEncoding(requestedFormat);
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        // getMinBufferSize returns a negative code for unsupported parameters or a failed query,
        // so any value at or below zero is a failure without an exception.
        if (minBufferSize <= 0) {
            sendConfigureFailed(requestedFormat, null);
            return;
        }

        // For example, a minimum of 3584 bytes is raised to 8192, while 16384 is kept.
        int bufferSizeInBytes = Math.max(minBufferSize, MIN_BUFFER_SIZE);
        AudioRecord audioRecord;

        try {
            audioRecord = new AudioRecord(
                audioSource,
                sampleRateInHz, channelConfig, audioFormat,
                bufferSizeInBytes);
        } catch (Throwable e) {
            Logger.INSTANCE.error(TAG, "failed to initialize AudioRecord", e);
            sendConfigureFailed(requestedFormat, e);
            return;
        }

        // An uninitialized recorder is released here because it is never stored.
        if (AudioRecord.STATE_INITIALIZED != audioRecord.getState()) {
            audioRecord.release();
            sendConfigureFailed(requestedFormat, null);
            return;
        }

        audioRecord.startRecording();

        this.record = audioRecord;
        // activeFormat and the success callback are handled on the callback thread, not the
        // capture thread.
        this.callbackHandler.post(() -> {
            doConfigured(requestedFormat);
        });

        scheduleRead();
    }

    private void doRead() {
        // The receiver pulls once and supplies the buffer. Direct buffers use the ByteBuffer
        // overload; heap buffers use the array overload at arrayOffset()+position() for
        // remaining() bytes, e.g. offset 0, position 16 and limit 8192 read 8176 bytes at index
        // 16.
        int ret = receiver.consumeSample((buffer) -> {
            if (buffer.isDirect()) {
                return record.read(buffer, buffer.remaining());
            } else {
                final int offsetInBytes = buffer.arrayOffset() + buffer.position();
                final int sizeInBytes = buffer.remaining();

                return record.read(buffer.array(), offsetInBytes, sizeInBytes);
            }
        });

        // Zero or a negative AudioRecord error code counts as no data, and the next read waits 100
        // ms instead of running at once.
        if (ret <= 0) {
            Logger.error(TAG, "no audio data from AudioRecord");
            scheduleRead(100);
            return;
        }

        scheduleRead();
    }

    private void doRelease() {
        doUnrealize();
    }

    private void doSetReceiver(TypedConsumerPort<ByteBuffer> receiver) {
        this.receiver = null == receiver ? new NullReceiver() : receiver;
    }

    private void doUnrealize() {
        // Pending reads are removed first, and because this runs on the capture thread, no read
        // can run after record becomes null.
        handler.removeMessages(WHAT_READ);

        final AudioRecord record = this.record;
        if (null != record) {
            record.stop();
            record.release();
            this.record = null;
        }
    }

    private static boolean isEqual(MediaFormat lhs, MediaFormat rhs) {
        return MediaFormatUtils.getChannelConfig(lhs) == MediaFormatUtils.getChannelConfig(rhs)
            && MediaFormatUtils.getChannelCount(lhs) == MediaFormatUtils.getChannelCount(rhs)
            && MediaFormatUtils.getAudioEncoding(lhs) == MediaFormatUtils.getAudioEncoding(rhs)
            && MediaFormatUtils.getSampleRate(lhs) == MediaFormatUtils.getSampleRate(rhs);
    }

    private void scheduleRead() {
        handler.sendEmptyMessage(WHAT_READ);
    }

    private void scheduleRead(int afterMillis) {
        handler.sendEmptyMessageDelayed(WHAT_READ, afterMillis);
    }

    private void sendConfigureFailed(MediaFormat requestedFormat, Throwable error) {
        this.callbackHandler.post(() -> {
            // A failure for a superseded request is ignored. Otherwise pendingFormat is cleared,
            // so realize() will not retry the format.
            if (requestedFormat != pendingFormat) {
                Logger.warn(TAG, "obsoleted configure failure");
                return;
            }

            this.pendingFormat = null;

            AudioConfigureFailedCallback<AudioCaptureDevice, MediaFormat, Throwable> callback = this.onConfigureFailed;
            if (null != callback) {
                callback.accept(DefaultAudioCaptureDevice.this, requestedFormat, error);
            }
        });
    }

    private Future<Void> setReceiver(TypedConsumerPort<ByteBuffer> receiver) {
        // On the capture thread the swap happens at once and null is returned. Elsewhere the swap
        // is posted, and the FutureTask lets the caller wait for it; null is returned if the post
        // fails.
        if (ThreadCompat.isCurrentThread(handler)) {
            doSetReceiver(receiver);
            return null;
        }

        FutureTask<Void> task = new FutureTask<>(() -> {
            doSetReceiver(receiver);
            return null;
        });

        return handler.post(task) ? task : null;
    }

    @Override
    public AudioSource getAudioSource() {
        return this;
    }

}
