/*
 * Starts its own looper thread in the constructor and routes frames through a handler on it, so
 * MediaEncoderMgr.EncodeVideoFrame runs on that thread in the order frames were queued.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.media.MediaEncoderMgr;

/**
 * Encodes the camera frames off the camera's thread. Message 1 starts the encoding; frames that
 * come before it are dropped.
 */
public class EncoderThread extends HandlerThread implements Handler.Callback {
    public static final int MSG_START = 1;
    public static final int MSG_FRAME = 2;

    public final Handler handler;
    private final PreviewCallbackHandler callbackHandler;
    /**
     * Volatile because it is set on the encoder thread and read through isEncoding from other
     * threads.
     */
    private volatile boolean encoding;

    public EncoderThread(String name, PreviewCallbackHandler callbackHandler) {
        super(name);
        this.callbackHandler = callbackHandler;
        // The thread must be started before getLooper, which waits for the looper to exist; the
        // handler is then built on it.
        start();
        handler = new Handler(getLooper(), this);
    }

    public boolean isEncoding() {
        return encoding;
    }

    public void encode(byte[] frame) {
        handler.obtainMessage(MSG_FRAME, frame).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                encoding = true;
                return true;
            case MSG_FRAME:
                MediaEncoderMgr.EncodeVideoFrame((byte[]) msg.obj);
                return true;
            default:
                // Returning false for unknown messages lets the Handler fall back to its own
                // handleMessage.
                return false;
        }
    }
}
