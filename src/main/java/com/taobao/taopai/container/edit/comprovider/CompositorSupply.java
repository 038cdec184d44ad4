package com.taobao.taopai.container.edit.comprovider;

import com.taobao.taopai.container.edit.IObserver;

import unnamed.CameraApi;

/**
 * What the editors' compositor context forwards to: the recorder's camera and compositor, or the
 * editor's player. The *Change calls tell it that a part of the project changed; maskCompare
 * answers 1 when a track's shard mask shows it in this compositor, else 0. The observer hears the
 * supply's data changes ("state_data_...") and player state changes.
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

    void setObserver(IObserver observer);

    String getRecordMode();

    void setRecordMode(String mode);

    String getRecordState();

    void setRecordState(String state);

    boolean isRecording();

    void setVideoRatio(int aspectRatioMode);

    int getCurrentRatio();

    void deleteLastRecordClip();

    /**
     * Applies the effect of that type ("type_filter", "type_beauty", "type_beautyshape"); null data
     * removes it.
     */
    void setEffect(String type, Object data);
}
