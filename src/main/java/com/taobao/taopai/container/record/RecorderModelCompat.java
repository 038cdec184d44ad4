/*
 * Wraps the recorder page's model for the media editors and turns model changes into named events.
 * setObserver takes a snapshot of the model's values and registers a property callback. Each
 * property change then runs dispatchChanges, which compares every watched value with its snapshot,
 * updates the snapshot and sends one "state_data_..." event per difference. Capture requests go to
 * the page's RecorderModelOperation and mode changes go to the model, and both are followed by a
 * dispatch so the observer hears the result at once.
 */
package com.taobao.taopai.container.record;

import androidx.databinding.Observable;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.container.edit.IObserver;

import android.text.TextUtils;

import unnamed.CameraApi;

/**
 * The recorder page's model as the media editors see it. The capture states the editors set
 * ("record_cap_start", "record_cap_pause", "record_cap_complate") go back to the page as toggle and
 * complete requests; what changes in the model reaches the observer as "state_data_..." changes.
 */
public class RecorderModelCompat {

    /**
     * What the page does when an editor asks for it.
     */
    public interface RecorderModelOperation {
        void onrecorderComplete();

        void ontoggleRecorder();
    }

    private final RecorderModel mModel;
    private final CameraApi mCamera;
    private final SessionClient mSession;
    private final TPClipManager mClipManager;
    private final MusicPlayerManager mMusicManager;

    /**
     * Set by the page. While it is null, setRecordState only dispatches changes.
     */
    private RecorderModelOperation mOperation;
    private IObserver mObserver;

    // what the observer was last told of
    private String mRecordState;
    private String mRecordMode;
    private String mCameraState;
    private int mClipCount;
    private float mMaxDuration;
    private int mAspectRatioMode;
    private boolean mFlashlightEnable;
    private boolean mFlashlightOn;
    private int mLensFacing;
    private boolean mSelfTimeOpen;
    /**
     * Not part of setObserver's snapshot: it starts false and only ever turns true, so the front
     * camera is reported at most once, on the first dispatch that finds one.
     */
    private boolean mHasFrontFacingCamera;

    private final Observable.OnPropertyChangedCallback mOnModelChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dispatchChanges();
        }
    };

    public RecorderModelCompat(TaopaiParams params, RecorderModel model, CameraApi camera, SessionClient session,
                               TPClipManager clipManager, MusicPlayerManager musicManager,
                               CustomModuleManager moduleManager) {
        mModel = model;
        mCamera = camera;
        mSession = session;
        mClipManager = clipManager;
        mMusicManager = musicManager;
    }

    public void setRecorderModelOperation(RecorderModelOperation operation) {
        mOperation = operation;
    }

    public RecorderModel getRecorderModel() {
        return mModel;
    }

    public CameraApi getCamera() {
        return mCamera;
    }

    public TPClipManager getClipManager() {
        return mClipManager;
    }

    public MusicPlayerManager getMusicManager() {
        return mMusicManager;
    }

    /**
     * The observer hears the model's changes from now on.
     */
    public void setObserver(IObserver observer) {
        mObserver = observer;
        // The snapshot is taken before the callback is registered, so the first dispatch reports
        // only what changes after this call, not the values already there.
        mRecordState = mModel.getRecordState();
        mRecordMode = mModel.getRecordMode();
        mCameraState = mModel.getCameraState();
        mClipCount = mModel.getClipCount();
        mMaxDuration = mModel.getMaxTimelineDuration();
        mAspectRatioMode = mModel.getVideoAspectRatioMode();
        mFlashlightEnable = mModel.isFlashLightEnable();
        mFlashlightOn = mModel.isFlashlightOn();
        mLensFacing = mModel.getCameraLensFacing();
        mSelfTimeOpen = mModel.isSelfTimeOpen();
        mModel.addOnPropertyChangedCallback(mOnModelChanged);
    }

    /**
     * Tells the observer of each thing in the model that changed since it was last told.
     */
    public void dispatchChanges() {
        if (mObserver == null) {
            return;
        }
        // Each check updates its snapshot before notifying, so one change is reported once. For
        // example, a clip count going from 2 to 3 sends "state_data_recordListChange", and a
        // second dispatch with no new change sends nothing. Events go out in this order, with
        // camera state last.
        if (!TextUtils.equals(mRecordMode, mModel.getRecordMode())) {
            mRecordMode = mModel.getRecordMode();
            mObserver.onEditorDataChanged("state_data_recordModeChange");
        }
        if (!TextUtils.equals(mRecordState, mModel.getRecordState())) {
            mRecordState = mModel.getRecordState();
            mObserver.onEditorDataChanged("state_data_recordStateChange");
        }
        if (mClipCount != mModel.getClipCount()) {
            mClipCount = mModel.getClipCount();
            mObserver.onEditorDataChanged("state_data_recordListChange");
        }
        // Compared exactly as floats, so any difference in the maximum duration, however small,
        // sends an event.
        if (mMaxDuration != mModel.getMaxTimelineDuration()) {
            mMaxDuration = mModel.getMaxTimelineDuration();
            mObserver.onEditorDataChanged("state_data_recordMaxTimeChange");
        }
        if (mAspectRatioMode != mModel.getVideoAspectRatioMode()) {
            mAspectRatioMode = mModel.getVideoAspectRatioMode();
            mObserver.onEditorDataChanged("state_data_videoAspectratiochange");
        }
        if (mFlashlightEnable != mModel.isFlashLightEnable()) {
            mFlashlightEnable = mModel.isFlashLightEnable();
            mObserver.onEditorDataChanged("state_data_flashlightEnableChange");
        }
        if (mFlashlightOn != mModel.isFlashlightOn()) {
            mFlashlightOn = mModel.isFlashlightOn();
            mObserver.onEditorDataChanged("state_data_flashlightStateChange");
        }
        if (mLensFacing != mModel.getCameraLensFacing()) {
            mLensFacing = mModel.getCameraLensFacing();
            mObserver.onEditorDataChanged("state_data_cameraFacingChange");
        }
        if (mSelfTimeOpen != mModel.isSelfTimeOpen()) {
            mSelfTimeOpen = mModel.isSelfTimeOpen();
            mObserver.onEditorDataChanged("state_data_timerModeChange");
        }
        // Asks the camera rather than the model, so the camera is queried on every dispatch until
        // a front camera is found. The flag never goes back to false.
        if (!mHasFrontFacingCamera && mCamera.hasFrontFacingCamera()) {
            mHasFrontFacingCamera = true;
            mObserver.onEditorDataChanged("state_data_hasFontCameraFacing");
        }
        if (!TextUtils.equals(mCameraState, mModel.getCameraState())) {
            mCameraState = mModel.getCameraState();
            mObserver.onEditorDataChanged("state_data_cameraStateChange");
        }
    }

    /**
     * An editor's capture request: start and pause toggle the recorder when it isn't in that
     * state yet, complete finishes the recording.
     */
    public void setRecordState(String state) {
        if (mOperation != null) {
            // The state must not be null while an operation is set, because switching on a null
            // String throws NullPointerException. An unknown state matches no case, so only the
            // dispatch below runs.
            switch (state) {
                case "record_cap_start":
                    // Start toggles only when not recording, and pause only when recording, so a
                    // repeated start or pause changes nothing. For example, "record_cap_start"
                    // while already recording is ignored.
                    if (!mModel.isRecording()) {
                        mOperation.ontoggleRecorder();
                    }
                    break;
                case "record_cap_pause":
                    if (mModel.isRecording()) {
                        mOperation.ontoggleRecorder();
                    }
                    break;
                case "record_cap_complate":
                    mOperation.onrecorderComplete();
                    break;
            }
        }
        // Runs whether or not an operation was called, so any change the page made synchronously
        // reaches the observer now.
        dispatchChanges();
    }

    public void setRecordMode(String mode) {
        // A changed mode is reported once: either the property callback or the dispatch below
        // sends it, whichever runs first, and the other finds no difference.
        mModel.setRecordMode(mode);
        dispatchChanges();
    }

    /**
     * Applies the model's capture mode to the page: the layers hear that the record mode is set
     * and configure the camera's streams for it.
     */
    public void doApplyCaptureMode() {
        // Updating the snapshot first keeps a later dispatch from sending the same event again.
        // The event is sent here even when the mode did not change.
        mRecordMode = mModel.getRecordMode();
        if (mObserver != null) {
            mObserver.onEditorDataChanged("state_data_recordModeChange");
        }
    }

    /**
     * The id of the sticker on the video, or null.
     */
    public String getPasterId() {
        // Reads the sticker track of the session's current project and returns its track id
        // through ProjectCompat.
        return ProjectCompat.getTrackTid(ProjectCompat.getStickerTrack(mSession.getProject()));
    }
}
