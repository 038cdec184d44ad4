/*
 * Forwards each call, one to one, to the supply set at that moment, so the same editors work over
 * the recorder or the player. setSupply may swap the supply, and later calls go to the new one.
 * Each method dereferences supply, so a call made before setSupply throws a NullPointerException.
 * setObserver gives the observer only to the supply present when it is called.
 */
package com.taobao.taopai.container.edit.comprovider;

import com.taobao.taopai.container.edit.IObserver;

import unnamed.CameraApi;

/**
 * The compositor that the media editors talk to: it forwards each call to its supply, the
 * recorder's (DefaultRecordSupply) or the editor player's (DefaultVideoSupply). A supply must be
 * set before the editors use it.
 */
public class CompositorContext {
    /**
     * Null until setSupply is called.
     */
    private CompositorSupply supply;

    public void setSupply(CompositorSupply supply) {
        this.supply = supply;
    }

    /**
     * The observer hears the supply's data and player state changes.
     */
    public void setObserver(IObserver observer) {
        // Registered on the current supply only; a supply set later does not get this observer
        // unless setObserver is called again.
        supply.setObserver(observer);
    }

    public ProviderCondition.Condition getCondition() {
        return supply.getCondition();
    }

    public void audioTrackChange() {
        supply.audioTrackChange();
    }

    public void primaryAudioTrackChange() {
        supply.primaryAudioTrackChange();
    }

    public void textTrackChange() {
        supply.textTrackChange();
    }

    public void stickerTrackChange() {
        supply.stickerTrackChange();
    }

    public void waterMaskChange() {
        supply.waterMaskChange();
    }

    /**
     * Answers whatever the supply decides; the recorder's supply gives 1 for any nonzero mask and
     * 0 for 0.
     */
    public int maskCompare(int shardMask) {
        return supply.maskCompare(shardMask);
    }

    public void setMusicPlayingInPreview(boolean playing) {
        supply.setMusicPlayingInPreview(playing);
    }

    public void setRecordMusicSeekTo(int seekTo) {
        supply.setRecordMusicSeekTo(seekTo);
    }

    /**
     * The misspelt name matches the supply's method.
     */
    public void muteMuiscPreview(boolean mute) {
        supply.muteMuiscPreview(mute);
    }

    public int getCameraFacing() {
        return supply.getCameraFacing();
    }

    public void setCameraFacing(int facing) {
        supply.setCameraFacing(facing);
    }

    public boolean hasFrontFacingCamera() {
        return supply.hasFrontFacingCamera();
    }

    /**
     * Which lens comes next is up to the supply; the recorder's supply turns 0 to 1 and any other
     * value to 0.
     */
    public void switchCamera() {
        supply.switchCamera();
    }

    public void setFlashOn(boolean on) {
        supply.setFlashOn(on);
    }

    public boolean isFlashLightEnable() {
        return supply.isFlashLightEnable();
    }

    public boolean isFlashOn() {
        return supply.isFlashOn();
    }

    public CameraApi getCameraClient() {
        return supply.getCameraClient();
    }

    public int getCameraPreviewWidth() {
        return supply.getCameraPreviewWidth();
    }

    public int getCameraPreviewHeight() {
        return supply.getCameraPreviewHeight();
    }

    public String getCameraState() {
        return supply.getCameraState();
    }

    public String getRecordMode() {
        return supply.getRecordMode();
    }

    public void setRecordMode(String mode) {
        supply.setRecordMode(mode);
    }

    public String getRecordState() {
        return supply.getRecordState();
    }

    public void setRecordState(String state) {
        supply.setRecordState(state);
    }

    public boolean isRecording() {
        return supply.isRecording();
    }

    public void setVideoRatio(int aspectRatioMode) {
        supply.setVideoRatio(aspectRatioMode);
    }

    public int getCurrentRatio() {
        return supply.getCurrentRatio();
    }

    /**
     * On the recorder, an empty clip list makes this do nothing.
     */
    public void deleteLastRecordClip() {
        supply.deleteLastRecordClip();
    }

    /**
     * The type strings and their handling are the supply's; null data removes that effect.
     */
    public void setEffect(String type, Object data) {
        supply.setEffect(type, data);
    }
}
