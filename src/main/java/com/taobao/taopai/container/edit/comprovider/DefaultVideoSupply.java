package com.taobao.taopai.container.edit.comprovider;

import com.taobao.taopai.container.edit.CompositingPlayerWrap;
import com.taobao.taopai.container.edit.IObserver;

import unnamed.CameraApi;

/**
 * The video editor's side of the editors: the player of the recorded video. A change to the
 * project's tracks is shown by the player; its play state changes ("playing", "paused") go to the
 * observer. There is no camera, recorder or preview music while editing: asking for them throws.
 */
public class DefaultVideoSupply implements CompositorSupply {

    private final CompositingPlayerWrap mPlayer;

    public DefaultVideoSupply(CompositingPlayerWrap player) {
        mPlayer = player;
    }

    @Override
    public Condition getCondition() {
        return Condition.EDIT;
    }

    @Override
    public void setObserver(IObserver observer) {
        mPlayer.addOnStateChangedCallback((player, oldState, newState) ->
                observer.onPlayStateChanged(player.isPlaying() ? "playing" : "paused", player));
    }

    private void notifyContentChanged() {
        mPlayer.getPlayer().notifyContentChanged(~0);
    }

    private static UnsupportedOperationException noRecorder() {
        return new UnsupportedOperationException("no camera or recorder while editing");
    }

    @Override
    public void audioTrackChange() {
        notifyContentChanged();
    }

    @Override
    public void primaryAudioTrackChange() {
        notifyContentChanged();
    }

    @Override
    public void textTrackChange() {
        notifyContentChanged();
    }

    @Override
    public void stickerTrackChange() {
        notifyContentChanged();
    }

    @Override
    public void waterMaskChange() {
        notifyContentChanged();
    }

    @Override
    public int maskCompare(int shardMask) {
        return shardMask != 0 ? 1 : 0;
    }

    @Override
    public void setMusicPlayingInPreview(boolean playing) {
        throw noRecorder();
    }

    @Override
    public void setRecordMusicSeekTo(int seekTo) {
        throw noRecorder();
    }

    @Override
    public void muteMuiscPreview(boolean mute) {
        throw noRecorder();
    }

    @Override
    public int getCameraFacing() {
        throw noRecorder();
    }

    @Override
    public void setCameraFacing(int facing) {
        throw noRecorder();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        throw noRecorder();
    }

    @Override
    public void switchCamera() {
        throw noRecorder();
    }

    @Override
    public void setFlashOn(boolean on) {
        throw noRecorder();
    }

    @Override
    public boolean isFlashLightEnable() {
        throw noRecorder();
    }

    @Override
    public boolean isFlashOn() {
        throw noRecorder();
    }

    @Override
    public CameraApi getCameraClient() {
        throw noRecorder();
    }

    @Override
    public int getCameraPreviewWidth() {
        throw noRecorder();
    }

    @Override
    public int getCameraPreviewHeight() {
        throw noRecorder();
    }

    @Override
    public String getCameraState() {
        throw noRecorder();
    }

    @Override
    public String getRecordMode() {
        throw noRecorder();
    }

    @Override
    public void setRecordMode(String mode) {
        throw noRecorder();
    }

    @Override
    public String getRecordState() {
        throw noRecorder();
    }

    @Override
    public void setRecordState(String state) {
        throw noRecorder();
    }

    @Override
    public boolean isRecording() {
        throw noRecorder();
    }

    @Override
    public void setVideoRatio(int aspectRatioMode) {
        throw noRecorder();
    }

    @Override
    public int getCurrentRatio() {
        throw noRecorder();
    }

    @Override
    public void deleteLastRecordClip() {
        throw noRecorder();
    }

    @Override
    public void setEffect(String type, Object data) {
        throw new UnsupportedOperationException("effects are set by the editor's own modules");
    }
}
