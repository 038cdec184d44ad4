/*
 * Wraps a target view in a FrameLayout that, once a native texture id is supplied, redraws its
 * children into a Surface backed by a SurfaceTexture instead of the window. It also feeds
 * ratio-based hover and relayed touch input back into those children. createTexture builds the
 * surface from the layout size, and frame-available callbacks count pending frames.
 * updateTextImageIfNeed consumes those frames one per call while the target was last seen visible.
 * updateSize drops the surface and sets mSizeChanged so a later createTexture or update call
 * rebuilds it at the new size, and target visibility changes are reported to a listener on the UI
 * thread.
 */
package com.MelvaLor.Apollo.vr.texture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Apollo.annotations.NonNull;
import com.MelvaLor.Apollo.annotations.Nullable;
import com.MelvaLor.Apollo.util.ApolloLog;
import com.MelvaLor.Apollo.vr.IVRView;
import com.MelvaLor.Apollo.vr.event.EventHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class VRView extends FrameLayout implements IVRView{
    public static final String TAG = "NativeTextureWrapper";

    public static final int HOVER_TYPE_ENTER = 1;
    public static final int HOVER_TYPE_MOVE = 2;
    public static final int HOVER_TYPE_EXIT = 3;

    public IVRView mTargetView;
    public final int mViewID;
    /**
     * Frames delivered to mSurfaceTexture but not yet latched; the frame listener increments it
     * and each updateTexImage decrements it.
     */
    public final AtomicInteger mTextureUpdateCount = new AtomicInteger(0);
    @Nullable
    public volatile Surface mSurface;
    @Nullable
    public volatile SurfaceTexture mSurfaceTexture;
    /**
     * Last hover position in view pixels, where -1 means no hover is active; relayed touch events
     * are placed at this point.
     */
    public int mMoveX = -1;
    public int mMoveY = -1;
    public int mNativeTextureID;
    public boolean mLastEventConsumed = false;
    public int mLastVisibility;
    public OnVisibilityChangedListener mOnVisibilityChangedListener;

    public volatile boolean mSizeChanged;
    public int mVRViewFlag;
    @Nullable
    public float[] mVertexCoord;

    public interface OnVisibilityChangedListener {
        /**
         * this method will be called in UI thread
         * @param view
         * @param visibility
         * @param oldVisibility
         */
        void onVisibilityChanged(VRView view, int visibility, int oldVisibility);
    }

    public VRView(@NonNull Context context, @NonNull IVRView view, int viewID, FrameLayout.LayoutParams params) {
        super(context);
        mTargetView = view;
        // Starting at GONE means the first check that finds the target VISIBLE or INVISIBLE
        // reports a change.
        mLastVisibility = GONE;
        addView(view.asView(), params);
        mViewID = viewID;
        setLayoutParams(params);
    }

    public VRView(@NonNull Context context, @NonNull IVRView view, int viewID,
                  FrameLayout.LayoutParams params, int flag, @Nullable float[] vertexCoord) {
        this(context, view, viewID, params);
        mVRViewFlag = flag;
        mVertexCoord = vertexCoord;
    }

    public int getViewID() {
        return mViewID;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The volatile field is read once so the null check, lock and post all use the same
        // surface.
        final Surface surface = mSurface;
        if (surface == null) {
            super.dispatchDraw(canvas);
        } else {
            checkVisibilityChangedIfNeeded();
            Canvas pCanvas = surface.lockCanvas(null);
            // The canvas is cleared to fully transparent so nothing from an earlier buffer shows
            // where children do not paint.
            pCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            super.dispatchDraw(pCanvas);
            surface.unlockCanvasAndPost(pCanvas);
        }
    }


    public void destroyTexture() {
        mNativeTextureID = 0;
        releaseSurface();
    }

    public final void releaseSurface() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @TargetApi(15)
    public void createTexture(int nativeTextureID) {
        mNativeTextureID = nativeTextureID;

        // Video-bound views keep their surface across repeated calls unless the size changed,
        // while other views always get a fresh surface.
        if (isBindWithVideo()) {
            if (mSizeChanged) {
                mSizeChanged = false;
                releaseSurface();
                createSurface();
            }
        } else {
            releaseSurface();
            createSurface();
        }

        // Posting runs the visibility check on the UI thread whatever thread called createTexture.
        post(new Runnable() {
            @Override
            public void run() {
                checkVisibilityChangedIfNeeded();
            }
        });
    }

    public final void createSurface() {
        // A zero id, as left by destroyTexture, means no texture, so both fields stay null after
        // the release that precedes this call.
        if (mNativeTextureID == 0) {
            return;
        }
        // Pending frames counted for the previous texture are discarded.
        mTextureUpdateCount.set(0);
        mSurfaceTexture = new SurfaceTexture(mNativeTextureID);
        // Layout params must hold exact pixel sizes, as updateSize sets them, because their width
        // and height become the buffer size.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;

        ApolloLog.d(TAG, "[createTexture] width:" + width +", height:" + height);

        mSurfaceTexture.setDefaultBufferSize(width, height);
        mSurface = new Surface(mSurfaceTexture);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mTextureUpdateCount.incrementAndGet();
            }
        });
    }

    public void updateTextImageIfNeed(boolean forceUpdate) {
        // A pending resize from updateSize is applied first, replacing the surface at the new
        // layout size.
        if (mSizeChanged) {
            releaseSurface();
            createSurface();
            mSizeChanged = false;
        }

        if (mLastVisibility != VISIBLE) {
            return;
        }

        // At most one pending frame is latched per call, so three queued frames take three calls
        // to drain the count.
        if (mTextureUpdateCount.get() > 0 && mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
            mTextureUpdateCount.decrementAndGet();
        }

        // Animating targets are invalidated on every call so the surface keeps receiving fresh
        // frames.
        if (forceUpdate || getVRViewState() == VRViewState.ANIMATING) {
            postInvalidate();
        }
    }

    public boolean onHoverEvent(int actionType, float xRatio, float yRatio){
        switch (actionType) {
            case HOVER_TYPE_ENTER:
                ApolloLog.d(TAG, "CALLBACK_ID_HEAD_HOVER_ENTER");
                // falls through to the move handling
            case HOVER_TYPE_MOVE:
                int hoverEventAction;
                if (actionType == HOVER_TYPE_ENTER) {
                    hoverEventAction = MotionEvent.ACTION_HOVER_ENTER;
                } else {
                    hoverEventAction = MotionEvent.ACTION_HOVER_MOVE;
                }
                // Ratios are fractions of this view's size; on a 400x300 view, ratios 0.5 and 0.25
                // give pixel 200, 75 after truncation.
                int width = getWidth();
                int height = getHeight();
                int x = (int) (width * xRatio);
                int y = (int) (height * yRatio);
                mMoveX = x;
                mMoveY = y;

                boolean event = dispatchHoverEvent(EventHelper.getHoverEvent(x, y, hoverEventAction));
                // A redraw happens only when the consumed result flips, such as when hover moves
                // onto or off a view that handles it.
                if (event != mLastEventConsumed) {
                    invalidate();
                }
                mLastEventConsumed = event;
                break;

            case HOVER_TYPE_EXIT:
                ApolloLog.d(TAG, "CALLBACK_ID_HEAD_HOVER_EXIT");
                // The exit event is sent at the last move position, and afterwards the position is
                // reset to -1.
                mLastEventConsumed = dispatchHoverEvent(EventHelper.getHoverEvent(mMoveX, mMoveY, MotionEvent.ACTION_HOVER_EXIT));
                invalidate();
                mMoveX = -1;
                mMoveY = -1;
                break;
        }
        return mLastEventConsumed;
    }

    public boolean dispatchExternalTouchEvent(MotionEvent event) {
        // The caller's event is modified so the touch lands where hover last was, or at -1, -1
        // when no hover is active.
        event.setLocation(mMoveX, mMoveY);
        boolean consume = dispatchTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            postInvalidate();
        }
        return consume;
    }

    public final void checkVisibilityChangedIfNeeded() {
        final int oldVisibility = mLastVisibility;
        final int visibility = mTargetView.asView().getVisibility();
        if (oldVisibility != visibility) {
            mLastVisibility = visibility;
            if (mOnVisibilityChangedListener != null) {
                // The listener is read again inside the runnable, so clearing it before the post
                // runs suppresses the callback.
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnVisibilityChangedListener != null) {
                            mOnVisibilityChangedListener.onVisibilityChanged(VRView.this, visibility, oldVisibility);
                        }
                    }
                });
            }
        }
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mOnVisibilityChangedListener = listener;
    }

    @Override
    public VRViewState getVRViewState() {
        return mTargetView.getVRViewState();
    }

    @Override
    public View asView() {
        // Returns the wrapped target view, not this wrapper.
        return mTargetView.asView();
    }

    public int getVRViewFlag() {
        return mVRViewFlag;
    }

    @Nullable
    public float[] getVertexCoord() {
        return mVertexCoord;
    }

    /**
     * New exact-size params go to both this wrapper and the target. Only the Surface is released
     * here; the SurfaceTexture lives until the rebuild, and dispatchDraw draws normally meanwhile.
     */
    public void updateSize(int width, int height) {
        FrameLayout.LayoutParams lp = new LayoutParams(width, height);
        setLayoutParams(lp);
        mTargetView.asView().setLayoutParams(lp);
        mSizeChanged = true;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    public boolean isBindWithVideo() {
        // bit 4 of the flag marks a view bound to video
        return (mVRViewFlag & 4) != 0;
    }
}
