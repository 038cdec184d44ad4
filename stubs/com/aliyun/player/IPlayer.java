// Stands in for the Aliyun player SDK's player interface (com.aliyun.player, not served): the calls
// and listeners the app's Flutter player plugin uses. No decoder runs here (see AliPlayerFactory).
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;

public interface IPlayer {

    enum RotateMode { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

    /**
     * Only SCALE_ASPECT_FILL exists in this stub; the SDK's ScaleMode also has SCALE_ASPECT_FIT
     * and SCALE_TO_FILL.
     */
    enum ScaleMode { SCALE_ASPECT_FILL }

    interface OnPreparedListener { void onPrepared(); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void enableHardwareDecoder(boolean enable);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void surfaceChanged();

    void redraw();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setSpeed(float speed);

    void setRotateMode(RotateMode mode);

    void setScaleMode(ScaleMode mode);

    void prepare();

    void start();

    void pause();

    void stop();

    void reload();

    void seekTo(long position);

    void reset();

    void release();

    long getDuration();

    MediaInfo getMediaInfo();
}
