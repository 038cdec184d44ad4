// Stands in for the Youku player SDK (com.youku.youkuplayer.YoukuPlayer), not served. No player
// engine is here: playing a video ends in onError, as a failed start does, so the app's own error
// handling runs; position, duration and size stay 0.
package com.youku.youkuplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.youku.playerservice.axp.resize.ResizeView;
import com.youku.youkuplayer.data.PlayParam;
import com.youku.youkuplayer.data.StatisInfo;
import com.youku.youkuplayer.data.YKPlayerConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No engine plays here: playVideo only reports onError(ERROR_NO_ENGINE) to each listener, start,
 * pause and seekTo do nothing, and position, duration and video size stay 0, so isStarted stays
 * false.
 */
public class YoukuPlayer implements IYoukuPlayer {
    /** The error code reported when a video is asked for: no engine can play it here. */
    public static final int ERROR_NO_ENGINE = -1;

    private final List<YKEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ResizeView mView;
    private final StatisInfo mStatisInfo = new StatisInfo();
    private float mPlaySpeed = 1f;
    private boolean mStarted;
    private boolean mPaused;

    private YoukuPlayer(Context context) {
        mView = new ResizeView(context);
    }

    public static IYoukuPlayer create(Context context, YKPlayerConfig config, Object extra) {
        return new YoukuPlayer(context);
    }

    public void setRenderFps(int fps) {
    }

    @Override
    public void addPlayerEventListener(YKEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public void playVideo(PlayParam playParam) {
        mStarted = false;
        mPaused = false;
        // The error is posted to the main thread, so it arrives after playVideo returns; release
        // removes one still pending.
        mHandler.post(() -> {
            for (YKEventListener listener : mListeners) {
                listener.onError(ERROR_NO_ENGINE);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        mStarted = false;
        mPaused = false;
    }

    @Override
    public void release() {
        stop();
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long position, boolean accurate) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public double getPlaySpeed() {
        return mPlaySpeed;
    }

    @Override
    public void setPlaySpeed(float speed) {
        mPlaySpeed = speed;
    }

    @Override
    public void setEnhanceAbility(int enable, int mode) {
    }

    @Override
    public Object doAction(String action, Map<String, Object> params) {
        return null;
    }

    @Override
    public StatisInfo getStatisInfo() {
        return mStatisInfo;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isStarted() {
        return mStarted;
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public View getView() {
        return mView;
    }
}
