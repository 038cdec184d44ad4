package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Keeps the camera focusing: each message 0 on the handler asks for one auto-focus, and the next
 * request follows the interval after it ends, until stopped.
 */
@SuppressWarnings("deprecation")
public class AutoFocusManager implements Camera.AutoFocusCallback {

    public final Context context;
    public final Camera camera;
    /** The time between two focus requests, in ms. */
    public long interval = 2000L;
    public Handler handler;
    /** Told of each focus result, when set. */
    public Camera.AutoFocusCallback listener;
    private boolean stopped;

    public AutoFocusManager(Context context, Camera camera) {
        this.context = context;
        this.camera = camera;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    focus();
                }
            }
        };
    }

    private void focus() {
        if (stopped) {
            return;
        }
        try {
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            TaggedLog.warn("AutoFocusManager", MessageBuilder.concat("autoFocus failed: ", e.getMessage()));
            handler.sendEmptyMessageDelayed(0, interval);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (listener != null) {
            listener.onAutoFocus(success, camera);
        }
        if (!stopped) {
            handler.sendEmptyMessageDelayed(0, interval);
        }
    }

    public void stop() {
        stopped = true;
        handler.removeMessages(0);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            TaggedLog.warn("AutoFocusManager", MessageBuilder.concat("cancelAutoFocus failed: ", e.getMessage()));
        }
    }
}
