/*
 * Maps the compositor context's calls onto the recorder. Camera settings go to both the camera and
 * the model, and then dispatchChanges tells the model's listeners. Changes to the text, sticker,
 * watermark and primary audio tracks, and to the filter, make the composition reload the whole
 * project. A change to the other audio makes the model replay. Model and camera are taken from the
 * RecorderModelCompat once, at construction.
 */
package com.taobao.taopai.container.edit.comprovider;

import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.IObserver;
import com.taobao.taopai.container.record.RecorderModelCompat;
import com.taobao.taopai.stage.Compositor;

import unnamed.CameraApi;

/**
 * The recorder's side of the editors: the camera, the recorder model and the camera compositor.
 * A change to the project's tracks is shown by the compositor; a change to the music replays the
 * preview's music. Every shard shows in the recorder, so maskCompare answers 1 for any track shown
 * somewhere.
 */
public class DefaultRecordSupply implements CompositorSupply {

    private final RecorderModelCompat mModelCompat;
    private final RecorderModel mModel;
    private final CameraApi mCamera;
    private final Compositor mCompositor;
    private final Project mProject;

    public DefaultRecordSupply(RecorderModelCompat modelCompat, Compositor compositor, Project project) {
        mModelCompat = modelCompat;
        // Read once here and kept, so every call below uses these same objects.
        mModel = modelCompat.getRecorderModel();
        mCamera = modelCompat.getCamera();
        mCompositor = compositor;
        mProject = project;
    }

    @Override
    public Condition getCondition() {
        return Condition.RECORD;
    }

    @Override
    public void setObserver(IObserver observer) {
        mModelCompat.setObserver(observer);
    }

    private void notifyContentChanged() {
        // ~0 sets every bit, so every part of the project's content is marked as changed, whatever
        // changed.
        mCompositor.getComposition().notifyContentChanged(mProject, ~0);
    }

    @Override
    public void audioTrackChange() {
        // The music is replayed rather than recomposed.
        mModel.replay();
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
        // Example: mask 4 gives 1, 0 gives 0, and a negative mask also gives 1.
        return shardMask != 0 ? 1 : 0;
    }

    @Override
    public void setMusicPlayingInPreview(boolean playing) {
        mModel.setMusicPlayingInPreview(playing);
    }

    @Override
    public void setRecordMusicSeekTo(int seekTo) {
        mModelCompat.getMusicManager().setInPointMillis(seekTo);
    }

    @Override
    public void muteMuiscPreview(boolean mute) {
        mModel.setMusicMutePreview(mute);
    }

    @Override
    public int getCameraFacing() {
        return mCamera.getFacing();
    }

    @Override
    public void setCameraFacing(int facing) {
        // Model and camera are both updated before dispatchChanges, so listeners see the new lens
        // in both.
        mModel.setCameraLensFacing(facing);
        mCamera.setFacing(facing);
        mModelCompat.dispatchChanges();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return mCamera.hasFrontFacingCamera();
    }

    /**
     * Turns to the other lens: front (0) and back (1).
     */
    @Override
    public void switchCamera() {
        // Any facing other than 0 turns to 0.
        setCameraFacing(mCamera.getFacing() == 0 ? 1 : 0);
    }

    @Override
    public void setFlashOn(boolean on) {
        // The flash is set on the camera and in the model before listeners are told.
        mCamera.setFlashlight(on);
        mModel.setFlashlightOn(on);
        mModelCompat.dispatchChanges();
    }

    @Override
    public boolean isFlashLightEnable() {
        return mModel.isFlashLightEnable();
    }

    @Override
    public boolean isFlashOn() {
        return mModel.isFlashlightOn();
    }

    @Override
    public CameraApi getCameraClient() {
        return mCamera;
    }

    @Override
    public int getCameraPreviewWidth() {
        return mModel.getPreviewDisplayWidth();
    }

    @Override
    public int getCameraPreviewHeight() {
        return mModel.getPreviewDisplayHeight();
    }

    @Override
    public String getCameraState() {
        return mModel.getCameraState();
    }

    @Override
    public String getRecordMode() {
        return mModel.getRecordMode();
    }

    @Override
    public void setRecordMode(String mode) {
        mModelCompat.setRecordMode(mode);
    }

    @Override
    public String getRecordState() {
        return mModel.getRecordState();
    }

    @Override
    public void setRecordState(String state) {
        mModelCompat.setRecordState(state);
    }

    @Override
    public boolean isRecording() {
        return mModel.isRecording();
    }

    @Override
    public void setVideoRatio(int aspectRatioMode) {
        // dispatchChanges right after lets listeners see the new ratio.
        mModel.setVideoAspectRatioMode(aspectRatioMode, true);
        mModelCompat.dispatchChanges();
    }

    @Override
    public int getCurrentRatio() {
        return mModel.getVideoAspectRatioMode();
    }

    /**
     * Removes the last clip recorded, from the clips and from the project.
     */
    @Override
    public void deleteLastRecordClip() {
        // With 3 clips, last is 2, so the clip manager's last clip and the video track at index 2
        // go; with 0 clips, last is -1 and nothing changes.
        int last = mModel.getClipCount() - 1;
        if (last < 0) {
            return;
        }
        mModelCompat.getClipManager().removeLastClip();
        // The index taken from the clip count is used for the project's video tracks, so those
        // tracks and the recorded clips must stay in the same order.
        ProjectCompat.removeVideoTrackByIndex(mProject, last);
        // Marked before dispatchChanges so listeners see the changed record list.
        mModel.setRecordListChange();
        mModelCompat.dispatchChanges();
    }

    /**
     * The filter goes into the project, the beauty and the face shape into the recorder model.
     */
    @Override
    public void setEffect(String type, Object data) {
        // A null type throws a NullPointerException; an unknown type is ignored; data of the wrong
        // class throws a ClassCastException.
        switch (type) {
            case "type_filter":
                ProjectCompat.setRecorderFilter(mProject, (FilterRes1) data);
                // The filter lives in the project, so the composition must reload; beauty and
                // shape go to the model without this.
                notifyContentChanged();
                break;
            case "type_beauty":
                mModel.setFaceBeautifier((BeautyData) data);
                // Enabled only when the data is non-null and its isEnabled flag is set; null data
                // clears the beautifier and disables it.
                mModel.setFaceBeautifierEnable(data != null && ((BeautyData) data).isEnabled);
                break;
            case "type_beautyshape":
                mModel.setFaceShaper((ShapeData) data);
                // Same rule as beauty: null data clears the shaper and disables it.
                mModel.setFaceShaperEnable(data != null && ((ShapeData) data).isEnabled);
                break;
        }
    }
}
