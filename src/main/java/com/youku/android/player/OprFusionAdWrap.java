/*
 * Turns a SurfaceTexture into a Surface whose new-frame events are passed to a native fusion-ad
 * notifier on a dedicated handler thread. Each event carries the stored width, height, engine id
 * and layer id. These values are read when each frame arrives, so SetWidth and SetHeight apply
 * from the next frame on. While the flag set by SetOprSurfaceFlag is false, frames are only logged
 * and not passed on. release frees the surface and quits that thread's looper.
 */
package com.youku.android.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

public class OprFusionAdWrap extends Surface {

    private static final String TAG = "OPR_v2_OprFusionAdWrap";
    int mEngineId;
    int mLayerId;
    int mWidth;
    int mHeight;
    boolean mSurfaceFlag;
    private Handler mHandler;

    public OprFusionAdWrap(SurfaceTexture st, int engineId, int layerId) {
        super(st);
        mEngineId = 0;
        mLayerId = -1;
        mWidth = 0;
        mHeight = 0;
        mSurfaceFlag = true;
        mEngineId = engineId;
        mLayerId = layerId;

        // Frame callbacks are delivered on a dedicated handler thread
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        st.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // The flag is checked on every frame, so forwarding can be switched off and back
                // on while the surface stays attached.
                if (mSurfaceFlag)
                    notifyFrameAvailable(mWidth, mHeight, mEngineId, mLayerId);
                else
                    Log.w(TAG, "aliplayer not running, do not call notifyFrameAvailable");
            }
        }, mHandler);
    }

    public void SetWidth(int width) {
        mWidth = width;
    }

    public void SetHeight(int height) {
        mHeight = height;
    }

    public void SetOprSurfaceFlag(boolean flag) {
        mSurfaceFlag = flag;
    }

    public void release() {
        super.release();
        // This looper belongs to the thread started in the constructor, and the main-looper check
        // keeps the UI thread from being quit.
        if (mHandler != null && Looper.getMainLooper() != mHandler.getLooper()) {
            mHandler.getLooper().quit();
        }
    }

    public native void nativeNotifyFusionAdAvailable(int width, int height, int engineId, int layerId);

    public void notifyFrameAvailable(int width, int height, int engineId, int layerId) {
        nativeNotifyFusionAdAvailable(width, height, engineId, layerId);
    }
}
