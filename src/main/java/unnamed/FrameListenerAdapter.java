/*
 * Moves frame-available callbacks, which a SurfaceTexture may raise on another thread, onto the
 * handler's looper so the wrapped listener runs there.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;

/**
 * Delivers a SurfaceTexture's frame-available calls on the given handler's thread.
 */
public class FrameListenerAdapter implements SurfaceTexture.OnFrameAvailableListener {
    private final Handler handler;
    private final SurfaceTexture.OnFrameAvailableListener listener;

    public FrameListenerAdapter(Handler handler, SurfaceTexture.OnFrameAvailableListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each callback is posted separately, so the listener runs once per frame signal, later
        // than the signal arrived.
        handler.post(() -> listener.onFrameAvailable(surfaceTexture));
    }
}
