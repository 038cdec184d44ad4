/*
 * Holds a SurfaceTexture for a native texture id and the Surface that producers draw into,
 * counting frames as they arrive. updateTextImageIfNeed latches those frames one per call on the
 * thread that owns the GL context.
 */
package com.MelvaLor.Apollo.vr.texture;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.MelvaLor.Apollo.annotations.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoTextureWrapper {

    public int mNativeTextureID;
    public AtomicInteger mTextureUpdateCount = new AtomicInteger(0);
    public Surface mSurface;
    public SurfaceTexture mSurfaceTexture;

    public Surface createSurface(int nativeTextureID) {
        mNativeTextureID = nativeTextureID;
        // Each call releases any previous surface and texture before replacing them, but the
        // pending frame count carries over.
        if (mSurface != null) {
            mSurface.release();
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        mSurfaceTexture = new SurfaceTexture(nativeTextureID);
        mSurface = new Surface(mSurfaceTexture);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mTextureUpdateCount.incrementAndGet();
            }
        });
        return mSurface;
    }

    public void updateTextImageIfNeed() {
        // As in VRView, at most one pending frame is latched per call.
        if (mTextureUpdateCount.get() > 0 && mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
            mTextureUpdateCount.decrementAndGet();
        }
    }

    @Nullable
    public Surface getSurface() {
        return mSurface;
    }
}
