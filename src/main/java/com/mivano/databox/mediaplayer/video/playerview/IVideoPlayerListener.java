/*
 * Callback interface a player reports to. It covers state changes, with or without a PanException
 * next to the inner error code, and the start and end of a quality switch.
 */
package com.mivano.databox.mediaplayer.video.playerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.exception.PanException;
import com.mivano.databox.mediaplayer.video.PlayerState;
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource;

public interface IVideoPlayerListener {
    void onPlayStateChanged(@NonNull PlayerState playerState, @Nullable String errorCodeInner, @Nullable PanException panException);
    void onPlayStateChanged(@NonNull PlayerState playerState, @Nullable String errorCodeInner);
    void onPlayerSwitchQualityStart(@NonNull VideoPlaySource videoPlaySource, boolean isAutoSwitch);
    /**
     * The end callback's source may be null, unlike the start callback's.
     */
    void onPlayerSwitchQualityEnd(boolean success, @Nullable VideoPlaySource videoPlaySource);
}
