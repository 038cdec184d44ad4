// Stands in for the Aliyun player SDK's factory (com.aliyun.player, not served): the player it makes
// keeps its settings and data source, but no decoder runs here, so preparing ends in the error
// listener and nothing plays.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new NoEnginePlayer();
    }

    private static final class NoEnginePlayer implements AliPlayer {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private OnErrorListener mOnErrorListener;
        private UrlSource mSource;
        private boolean mReleased;

        /**
         * Only the error and data-source setters keep their argument here; every other setter and
         * playback call ignores it, so onPrepared, onInfo and rendering start never fire as they
         * do in the SDK's player.
         */
        @Override public void setOnPreparedListener(OnPreparedListener listener) { }
        @Override public void setOnInfoListener(OnInfoListener listener) { }
        @Override public void setOnStateChangedListener(OnStateChangedListener listener) { }
        @Override public void setOnSeekCompleteListener(OnSeekCompleteListener listener) { }
        @Override public void setOnErrorListener(OnErrorListener listener) { mOnErrorListener = listener; }
        @Override public void setOnRenderingStartListener(OnRenderingStartListener listener) { }
        @Override public void setOnLoadingStatusListener(OnLoadingStatusListener listener) { }
        @Override public void enableHardwareDecoder(boolean enable) { }
        @Override public void setDisplay(SurfaceHolder holder) { }
        @Override public void setSurface(Surface surface) { }
        @Override public void surfaceChanged() { }
        @Override public void redraw() { }
        @Override public void setAutoPlay(boolean autoPlay) { }
        @Override public void setLoop(boolean loop) { }
        @Override public void setSpeed(float speed) { }
        @Override public void setRotateMode(RotateMode mode) { }
        @Override public void setScaleMode(ScaleMode mode) { }
        @Override public void setDataSource(UrlSource source) { mSource = source; }

        @Override
        public void prepare() {
            final String uri = mSource == null ? null : mSource.getUri();
            mHandler.post(() -> {
                if (!mReleased && mOnErrorListener != null) {
                    mOnErrorListener.onError(new ErrorInfo("no player engine for " + uri));
                }
            });
        }

        @Override public void start() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void reload() { prepare(); }
        @Override public void seekTo(long position) { }
        @Override public void reset() { mSource = null; }

        @Override
        public void release() {
            mReleased = true;
            mHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Duration is always 0 and media info always null here, where the SDK's player reports
         * them once prepared.
         */
        @Override public long getDuration() { return 0; }
        @Override public MediaInfo getMediaInfo() { return null; }
    }
}
