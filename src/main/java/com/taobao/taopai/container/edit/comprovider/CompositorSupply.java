package com.taobao.taopai.container.edit.comprovider;

import unnamed.CameraApi;

/**
 * What the editors' compositor context forwards to: the recorder's camera and compositor, or the
 * editor's player. The *Change calls tell it that a part of the project changed; maskCompare
 * answers 1 when a track's shard mask shows it in this compositor, else 0.
 */
public interface CompositorSupply extends ProviderCondition {

    void audioTrackChange();

    void primaryAudioTrackChange();

    void textTrackChange();

    void stickerTrackChange();

    void waterMaskChange();

    int maskCompare(int shardMask);

    void setMusicPlayingInPreview(boolean playing);

    void setRecordMusicSeekTo(int seekTo);

    void muteMuiscPreview(boolean mute);

    int getCameraFacing();

    void setCameraFacing(int facing);

    boolean hasFrontFacingCamera();

    void switchCamera();

    void setFlashOn(boolean on);

    boolean isFlashLightEnable();

    boolean isFlashOn();

    CameraApi getCameraClient();

    int getCameraPreviewWidth();

    int getCameraPreviewHeight();

    String getCameraState();
}
