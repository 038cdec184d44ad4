/*
 * Declares what a video player offers: start a VideoPlaySource at a position, then drive it with
 * play, pause, seek, speed, volume and quality switches. Callers read its state through the is*
 * queries, and a listener passed to setListener carries events back to them. Only
 * updateSubtitleOffset has a body, an empty default.
 */
package com.mivano.databox.mediaplayer.video.playerview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.mivano.databox.filecore.idl.object.file.VideoFileObject;
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource;
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType;

import java.util.Map;

public interface IVideoPlayer {
    void play();

    void pause();

    void destroySubtitle();

    void playExternalSubtitle(@NonNull String url, @NonNull SubtitleType subtitleType);

    void setSpeed(float speed);

    void setSubtitleSize(float size);

    void updateSubtitleBottomMargin(int bottomMargin);

    @Nullable
    Bitmap captureCurrentFrame();

    /**
     * The empty default lets implementations skip this method, while getSubtitleOffset stays
     * abstract and each implementation must still supply it.
     */
    default void updateSubtitleOffset(int offset) {}

    int getSubtitleOffset();

    String getDebugName();

    void setListener(IVideoPlayerListener videoPlayerListener);

    void start(@NonNull VideoPlaySource videoPlaySource, int position);

    void seekTo(int position);

    void stopCurrentVideo();

    void stopSubtitle();

    void switchSameSource(@NonNull VideoPlaySource videoPlaySource);

    void updateCurrentFileObject(VideoFileObject videoFileObject);

    void setVideoScaleMode(VideoScaleMode videoScaleMode);

    void release();

    void onRefreshPlayInfo(Consumer<IVideoPlayer> consumer);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted();

    boolean isError();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    int getCurrentPosition();

    void switchQuality(@NonNull VideoPlaySource videoPlaySource, boolean isAutoSwitch, boolean isSeamless, long startPosition);

    float getSpeed();

    void setVolume(int volume);

    int getVolume();

    int getMaxVolume();

    int getVolumeProgress();

    boolean isSwitchingQuality();

    void setEnhanceAbility(boolean enable);

    void setApolloPlayEndStatisticCallback(Consumer<Map<String, String>> mapConsumer);

    long getYoukuStatisPlayDuration();

    /**
     * As an interface field this is implicitly public static final: a value of -1 named as the
     * idle play duration.
     */
    long YOUKU_STAT_PLAY_DURATION_IDLE = -1;
}
