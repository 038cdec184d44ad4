/*
 * Hosts an AliPlayer in a RelativeLayout and renders it through a TextureView child added by
 * initPlayer. Surface callbacks from that TextureView wrap the texture in a Surface and attach it
 * to the player, or release and detach it when the texture is destroyed. Player state flows
 * through WeakStateListener into the state field and on to any listener set via
 * setOnStateChangedListener. The player methods here do nothing until initPlayer has created the
 * player, and nothing again after releasePlayer clears it.
 */
package com.mivano.databox.biz.upload.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;

import java.lang.ref.WeakReference;

/**
 * 视频播放基类，应用于列表视频播放
 */
public class VideoPlayerView extends RelativeLayout implements TextureView.SurfaceTextureListener {

    public AliPlayer player;

    public Surface surface;

    public IPlayer.OnStateChangedListener stateListener;

    public int state = 0;

    public boolean started = false;

    /**
     * 初始化播放器和渲染控件Texture{@link TextureView}
     */
    public void initPlayer() {
        // started is never reset, not even by releasePlayer, so only the first call creates a
        // player and a TextureView; later calls return at once.
        if (started) {
            return;
        }
        started = true;
        player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        IPlayer player = this.player;
        if (player != null) {
            // The listener holds the view only through a WeakReference, so the player's callback
            // does not by itself keep this view reachable.
            player.setOnStateChangedListener(new WeakStateListener(this));
        }

        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        // The TextureView becomes child 0, which fitVideoToView relies on when it resizes the
        // rendering area.
        addView(textureView);
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        if (player != null) {
            stopPlayback();
            // Playback is stopped before the surface is detached and the player released. player
            // is then nulled, so every other method here skips it.
            player.setSurface(null);
            player.release();
            player = null;
        }
        surface = null;
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    @Nullable
    public AliPlayer getAliPlayer() {
        return player;
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public int getState() {
        return state;
    }

    /**
     * TextureView初始化成功
     *
     * @param surface {@link SurfaceTexture}
     * @param width surface width
     * @param height surface height
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        if (player != null) {
            player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.surfaceChanged();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (player != null) {
            player.setSurface(null);
        }
        // Returning true tells TextureView that the SurfaceTexture may be released now, after the
        // wrapping Surface has been released and detached from the player.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public static class WeakStateListener implements IPlayer.OnStateChangedListener {

        public WeakReference<VideoPlayerView> viewRef;

        public WeakStateListener(VideoPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int newState) {
            VideoPlayerView videoPlayerView = viewRef.get();
            if (videoPlayerView != null) {
                videoPlayerView.state = newState;
                if (videoPlayerView.stateListener != null) {
                    videoPlayerView.stateListener.onStateChanged(newState);
                }
            }
        }
    }

    /**
     * Sizes the TextureView to the largest box with the video's aspect ratio that fits the given
     * view size. Example: a 1080x1920 video (ratio 1.78) in a 1080x1000 view (ratio 0.93) takes
     * the first branch, giving height 1000 and width (int)(1000 / 1.78) = 562. A 1920x1080 video
     * in a 1080x1920 view gives width 1080 and height (int)(1080 * 0.5625) = 607.
     */
    public void fitVideoToView(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        // Any zero size returns early, which also keeps the ratio divisions from dividing by zero.
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        if (getChildCount() < 1) {
            return;
        }

        View child = getChildAt(0);
        if (!(child instanceof TextureView)) {
            return;
        }
        float videoRatio = videoHeight * 1.0f / videoWidth;
        float viewRatio = viewHeight * 1.0f / viewWidth;
        TextureView textureView = (TextureView) child;
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        if (videoRatio > viewRatio) {
            layoutParams.height = viewHeight;
            layoutParams.width = (int) (viewHeight / videoRatio);
        } else {
            layoutParams.width = viewWidth;
            layoutParams.height = (int) (viewWidth * videoRatio);
        }
        textureView.requestLayout();
    }
}
