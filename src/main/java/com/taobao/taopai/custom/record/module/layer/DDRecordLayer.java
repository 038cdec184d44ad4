/*
 * Runs the control layer of a camera recording screen. It ties a timeline, a settings layer, a
 * record-process layer and an optional watermark layer to one shared media editor session. An
 * observer turns the session's data-change events into updates on those layers. When the mode or
 * camera facing changes, the current preview is copied into a blurred cover. Camera picture and
 * preview sizes are then reconfigured, and the cover fades out once the preview restarts. The back
 * button first runs the registered close interceptors. It then either finishes the activity or
 * shows a quit dialog, whose answer comes back through onActivityResult.
 */
package com.taobao.taopai.custom.record.module.layer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.CameraOverlayBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.BitmapUtil;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.util.SizeUtils;
import com.taobao.taopai.container.base.interceptor.CIntercepterEngine;
import com.taobao.taopai.container.base.interceptor.CIntercepterResult;
import com.taobao.taopai.container.base.interceptor.IContainerIntercepter;
import com.taobao.taopai.container.edit.IObserver;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.CameraEditor;
import com.taobao.taopai.container.edit.mediaeditor.RecordEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.layer.BasicViewLayer;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.ui.record.DDRecordModeSelector;
import com.taobao.taopai.ui.record.DDTimelineBinding;
import com.taobao.taopai.ui.record.RotateAlertDialogFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.CameraApi;
import unnamed.StreamConfiguration;
import unnamed.CameraSizeInfo;

public class DDRecordLayer extends BasicViewLayer implements View.OnClickListener {
    /**
     * Request code for the quit dialog. onActivityResult finishes the activity on this code and
     * passes every other code to the record-process layer.
     */
    private static final int REQUEST_QUIT = 0x102;
    /**
     * Mode most recently posted for a permission check.
     */
    private String checkedMode;
    /**
     * Main-looper handler. PixelCopy callbacks and the delayed cover fade run on it, and
     * showPreviewCover clears all of its pending messages.
     */
    private Handler mHandler;
    private SurfaceView mPreviewView;
    private ImageView mPreviewCover;
    private DDRecordModeSelector mModeSelector;
    private View mHudView;
    private boolean mIsShowWatermark;
    /**
     * Preview width and height picked in setCameraStreamParams. It starts as {0, 0}, so
     * showPreviewCover does nothing until a camera has been configured once.
     */
    private int[] previewSize = new int[2];
    private TaopaiParams mParams;
    private Fragment mFragment;
    private DDTimelineBinding bindingTimeline;

    private DDRecordSettingsLayer recordSettingsBinding;
    private DDRecordProcessLayer recordProcessBinding;
    private DDWatermarkLayer waterMarkBinding;
    private CameraOverlayBinding bindingCameraOverlay;
    private MediaEditorSession mMediaEditorSession;
    private CameraEditor mCameraEditor;
    private VideoEditor mVideoEditor;
    private RecordEditor mRecordEditor;
    private RecorderModel mRecorderModel;
    private View viewActionButtonParent;

    /**
     * The order matters: initView has to find the mode selector before updateModel uses it, and
     * the editors must be read from the session before initCameraOverlayBinding asks for the
     * camera client.
     */
    @Inject
    public DDRecordLayer(View view,
                         Fragment fragment,
                         TaopaiParams params,
                         RecorderModel recorderModel,
                         MediaEditorSession mediaEditorSession
    ) {
        super(view.getContext(), view);
        mHandler = new Handler(Looper.getMainLooper());
        mFragment = fragment;
        // With no activity attached, the activity-level view lookups have nothing to search, so
        // only the handler and fragment get set.
        if (fragment.getActivity() == null) {
            return;
        }
        mParams = params;
        mRecorderModel = recorderModel;
        mMediaEditorSession = mediaEditorSession;
        mRecordEditor = mediaEditorSession.getRecordEditor();
        mCameraEditor = mediaEditorSession.getCameraEditor();
        mVideoEditor = mediaEditorSession.getVideoEditor();
        bindingTimeline = new DDTimelineBinding(view, recorderModel);
        // When the timeline reports its limit, the editor state is set to record_cap_pause. That
        // comes back as a recordStateChange event and runs the pause branch of updateRecordState.
        bindingTimeline.setOnRecordLimitReachedCallback(this::onRecordLimitReached);
        mIsShowWatermark = WatermarkUtil.isWatermark(params);
        initView();
        mediaEditorSession.addObserver(observer);
        recordSettingsBinding = new DDRecordSettingsLayer(getContext(), view, recorderModel, mediaEditorSession, mParams);
        recordProcessBinding = new DDRecordProcessLayer(mFragment, getContentView(), mRecorderModel, mediaEditorSession, mParams);
        // The watermark layer is only built when the params enable it, and every later use checks
        // it for null.
        if (mIsShowWatermark) {
            waterMarkBinding = new DDWatermarkLayer(mFragment, getContentView(), mRecorderModel, mediaEditorSession, mParams);
        }
        initCameraOverlayBinding();
        // Sets up the mode selector and posts the first permission check, based on the media type
        // in the params.
        updateModel();
        if (!mIsShowWatermark) return;

        // Passes requests to open the watermark settings page from the settings layer on to the
        // watermark layer.
        mOnShowListener = new OnShowWatermarkSettingPageListener() {
            @Override
            public void onShowWatermarkSettingPage() {
                if (waterMarkBinding != null) {
                    waterMarkBinding.onShowWatermarkSettingPage();
                }
            }
        };
        recordSettingsBinding.setOnShowWatermarkSettingPageListener(mOnShowListener);
        // In watermark mode the selector stays hidden, and responseListChange leaves it hidden as
        // well.
        mModeSelector.setVisibility(View.INVISIBLE);
    }

    private OnShowWatermarkSettingPageListener mOnShowListener;

    /**
     * The mode is sent to the session as a command. The observer's onCommandResponse ignores every
     * response, so nothing here waits for the outcome.
     */
    private void checkPermissions(String mode) {
        checkedMode = mode;
        mMediaEditorSession.postCommand("plugin_checkpermision", mode);
    }

    private void hidePreviewCover() {
        // Fades only a fully opaque cover, as set by a successful copy in showPreviewCover. A
        // cover that was never shown, or is partly faded, is left alone.
        if (mPreviewCover.getAlpha() == 1) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mPreviewCover, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.start();
        }
    }

    private void initView() {
        // The camera surface and its cover are found through the activity rather than this layer's
        // own view.
        mPreviewView = mFragment.getActivity().findViewById(R.id.camera_view);
        mPreviewCover = mFragment.getActivity().findViewById(R.id.camera_cover);
        mHudView = findViewById(R.id.hud);
        View spaceHoldView = findViewById(R.id.btn_back);
        viewActionButtonParent = findViewById(R.id.taopai_recorder_video_topfunction_layout);
        mModeSelector = (DDRecordModeSelector) findViewById(R.id.record_mode_selector);
        spaceHoldView.setOnClickListener(this);

        int deviceHeight = ScreenUtils.getScreenHeight(getContext());
        int deviceWidth = ScreenUtils.getScreenWidth(getContext());
        // For example, 2340x1080 gives 2.17 and keeps the tall sizes, while 1920x1080 gives 1.78
        // and takes the compact ones.
        float ratio = (float) deviceHeight / deviceWidth;
        // Screens that are not tall enough get the compact layout sizes
        if (ratio <= 1.8f) {
            // Each block casts to its parent's layout params type, so these views must sit in a
            // RelativeLayout, except the timeline, which sits in a FrameLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewActionButtonParent.getLayoutParams();
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.taopai_record_setting_height_short);
            lp.height = height;
            viewActionButtonParent.setLayoutParams(lp);

            View modeSelectorParent = findViewById(R.id.record_mode_selector_layout);
            RelativeLayout.LayoutParams modeSelectorLayoutParams = (RelativeLayout.LayoutParams) modeSelectorParent.getLayoutParams();
            int modeSelectorHeight = getContext().getResources().getDimensionPixelSize(R.dimen.taopai_record_mode_height_short);
            modeSelectorLayoutParams.height = modeSelectorHeight;
            modeSelectorParent.setLayoutParams(modeSelectorLayoutParams);

            View recordProcessParent = findViewById(R.id.record_process_layout);
            RelativeLayout.LayoutParams recordProcessParentLayoutParams = (RelativeLayout.LayoutParams) recordProcessParent.getLayoutParams();
            int recordProcessParentHeight = getContext().getResources().getDimensionPixelSize(R.dimen.taopai_record_process_height_short);
            recordProcessParentLayoutParams.height = recordProcessParentHeight;
            recordProcessParent.setLayoutParams(recordProcessParentLayoutParams);

            View timeLineParent = findViewById(R.id.taopai_social_timeline_container);
            RelativeLayout.LayoutParams timeLineParentLayoutParams = (RelativeLayout.LayoutParams) timeLineParent.getLayoutParams();
            int timeLineParentHeight = getContext().getResources().getDimensionPixelSize(R.dimen.taopai_record_timeline_height_short);
            timeLineParentLayoutParams.height = timeLineParentHeight;
            timeLineParent.setLayoutParams(timeLineParentLayoutParams);

            View timeLine = findViewById(R.id.taopai_record_video_timeline);
            FrameLayout.LayoutParams timeLineParams = (FrameLayout.LayoutParams) timeLine.getLayoutParams();
            int timeLineHeight = getContext().getResources().getDimensionPixelSize(R.dimen.taopai_record_timeline_top_short);
            timeLineParams.topMargin = timeLineHeight;
            timeLine.setLayoutParams(timeLineParams);
        }
    }

    private void onRecordLimitReached() {
        mRecordEditor.setRecordState("record_cap_pause");
    }

    /**
     * Collects the normal and high-resolution JPEG sizes and picks a picture size aimed at 4:3. It
     * then picks a preview size matching that picture in photo mode, or 16:9 in video mode,
     * commits both and tells the video editor the ratio. Any exception stops the method quietly,
     * leaving out whatever steps remained.
     */
    private void setCameraStreamParams() {
        try {
            String recordMode = mRecordEditor.getRecordMode();
            CameraApi cameraClient = mCameraEditor.getCameraClient();
            CameraSizeInfo cameraSizeInfo = (CameraSizeInfo) cameraClient.getActiveCameraCharacteristicSet().
                    getObject(5);
            // Sizes are set on this configuration object and only take effect on commit.
            StreamConfiguration streamConfig = cameraClient.getActiveStreamConfiguration();

            // 256 is the JPEG image format
            ArrayList<int[]> allJPEGSize = new ArrayList<>();
            int[][] jpegSizes = cameraSizeInfo.getOutputSizes(256);
            if (jpegSizes != null) {
                for (int[] size : jpegSizes) {
                    allJPEGSize.add(new int[]{size[0], size[1]});
                }
            }
            int[][] highResolutionSizes = cameraSizeInfo.getHighResolutionOutputSizes(256);
            if (highResolutionSizes != null) {
                for (int[] size : highResolutionSizes) {
                    allJPEGSize.add(new int[]{size[0], size[1]});
                }
            }
            float targetPictsureRatio = 4f / 3f;
            // The array is pre-sized to the list, so toArray fills it in place instead of
            // allocating a new one.
            int[][] inArrays = new int[allJPEGSize.size()][2];
            inArrays = allJPEGSize.toArray(inArrays);
            // The closest match to 4:3 is chosen from all gathered sizes, and
            // mParams.cameraPictureSize is passed along to the helper.
            int[] pictureSize = SizeUtils.guardedGetClosestSizeByRatio(inArrays, mParams.cameraPictureSize, targetPictsureRatio);
            streamConfig.setPictureSize(pictureSize);
            int[][] previews = cameraSizeInfo.getOutputSizesForClass(SurfaceTexture.class);
            // In any other mode previewSize keeps its previous value, which is committed again
            // below.
            if ("record_mode_pic".equals(recordMode)) {
                streamConfig.setRecordingHint(false);
                // The preview ratio follows the picture. A 4000x3000 picture gives 1.333, so a 4:3
                // preview is sought.
                previewSize = SizeUtils.guardedGetClosestSizeByRatio(previews, mParams.cameraVideoSize, pictureSize[0] * 1.0f / pictureSize[1]);
            } else if ("record_mode_video".equals(recordMode)) {
                streamConfig.setRecordingHint(true);
                // 1.7777778 is 16/9, the target preview ratio for video recording.
                previewSize = SizeUtils.guardedGetClosestSizeByRatio(previews, mParams.cameraVideoSize, 1.7777778f);
            }
            streamConfig.setPreviewSize(previewSize);
            streamConfig.commit();
            // The video editor is only updated when the preview is 4:3 or 16:9. Any other ratio
            // leaves its setting unchanged.
            if (SizeUtils.isSameRatio(previewSize, 1.3333334f)) {
                mVideoEditor.setVideoRatio(8);
            } else if (SizeUtils.isSameRatio(previewSize, 1.7777778f)) {
                mVideoEditor.setVideoRatio(1);
            }
        } catch (Exception e) {
        }
    }

    private void showPreviewCover() {
        // PixelCopy needs API level 24 (N), and a preview size must already be known.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && previewSize[0] > 0 && previewSize[1] > 0) {
            // Drops pending work such as a delayed hidePreviewCover from an earlier preview start,
            // so an old fade cannot hide the new snapshot.
            mHandler.removeCallbacksAndMessages(null);
            try {
                // One-eighth scale, with previewSize[1] as the width and previewSize[0] as the
                // height. A 1920x1080 preview gives a 135x240 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(previewSize[1] / 8, previewSize[0] / 8, Bitmap.Config.ARGB_8888);
                PixelCopy.request(mPreviewView, bitmap, copyResult -> {
                    if (copyResult == PixelCopy.SUCCESS) {
                        // Blurred with radius 20 and made fully opaque, which lets
                        // hidePreviewCover fade it later.
                        mPreviewCover.setImageBitmap(BitmapUtil.blur(getContext(), bitmap, 20f));
                        mPreviewCover.setAlpha(1f);
                    }
                }, mHandler);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Photo mode hides the countdown and audio controls and shows the watermark controls; video
     * mode does the reverse. Any other mode string only sets the tracker state to 0.
     */
    private void updateCurrentModel(String recordMode) {
        if (recordMode.equals("record_mode_pic")) {
            recordProcessBinding.onStateChange();
            recordSettingsBinding.setCountdownVisibility(false);
            recordSettingsBinding.setAudioVisibility(false);
            recordSettingsBinding.setWatermarkVisibility(true);
            if (waterMarkBinding != null) {
                waterMarkBinding.setWatermarkVisibility(true);
            }

        } else if (recordMode.equals("record_mode_video")) {
            recordProcessBinding.onRecordingStateChanged();
            recordSettingsBinding.setCountdownVisibility(true);
            recordSettingsBinding.setAudioVisibility(true);
            recordSettingsBinding.setWatermarkVisibility(false);
            if (waterMarkBinding != null) {
                waterMarkBinding.setWatermarkVisibility(false);
            }
        }
        // Tracker state is 1 for photo mode and 0 for anything else.
        SocialRecordTracker.setState(recordMode.equals("record_mode_pic") ? 1 : 0);
    }
    private void updateMode(String mode, boolean modeSelectorEnable) {
        SocialRecordTracker.setState(mode.equals("record_mode_pic") ? 1 : 0);
        // The enable flag decides whether the user may switch modes on the selector.
        mModeSelector.init(mRecordEditor, mode, modeSelectorEnable);
    }

    /**
     * Exact matches are tested before prefixes, so only "photo" or "video" exactly leave the
     * selector switchable. A null type, a photo or video prefix, or anything else locks the
     * selector, in photo mode unless the prefix is video.
     */
    private void updateModel() {
        if (mParams.mediaType == null) {
            updateMode("record_mode_pic", false);
            checkPermissions("record_mode_pic");
        } else if (mParams.mediaType.equals("photo")) {
            updateMode("record_mode_pic", true);
            checkPermissions("record_mode_pic");
        } else if (mParams.mediaType.equals("video")) {
            updateMode("record_mode_video", true);
            checkPermissions("record_mode_video");
        } else if (mParams.mediaType.startsWith("photo")) {
            updateMode("record_mode_pic", false);
            checkPermissions("record_mode_pic");
        } else if (mParams.mediaType.startsWith("video")) {
            updateMode("record_mode_video", false);
            checkPermissions("record_mode_video");
        } else {
            updateMode("record_mode_pic", false);
            checkPermissions("record_mode_pic");
        }

    }

    /**
     * Reads the state again on each change event. States other than start and pause are ignored.
     */
    private void updateRecordState() {
        String recordState = mRecordEditor.getRecordState();
        switch (recordState) {
            // On start: hide the OK and delete controls, disable delete, hide the mode selector
            // and lock the audio toggle until the clip list empties again.
            case "record_cap_start":
                recordProcessBinding.setTimeLineVisibility(true);
                recordProcessBinding.setViewRecordOKVisibility(false);
                recordProcessBinding.setDeleteCbVisibility(false);
                recordProcessBinding.setDeleteCbEnable(false);
                recordProcessBinding.onRecordStart();
                recordSettingsBinding.onRecordStart();
                bindingTimeline.onRecordStart();
                mModeSelector.setVisibility(View.INVISIBLE);
                recordSettingsBinding.setAudioEnabled(false);
                break;

            case "record_cap_pause":
                // Delete is re-enabled on every pause, but delete, the HUD and OK only become
                // visible once at least one clip exists.
                recordProcessBinding.setDeleteCbEnable(true);
                if (!mRecorderModel.isClipsEmpty()) {
                    recordProcessBinding.setDeleteCbVisibility(true);
                    mHudView.setVisibility(View.VISIBLE);
                    recordProcessBinding.setViewRecordOKVisibility(true);
                }
                recordProcessBinding.onRecordStop();
                recordSettingsBinding.onRecordStop();
                bindingTimeline.onRecordStop();
                break;
            default:
                break;
        }
    }

    public void focusInCenter() {
        bindingCameraOverlay.focusInCenter();
    }

    public void initCameraOverlayBinding() {
        View overlayView = mFragment.getActivity().findViewById(R.id.camera_overlay);
        bindingCameraOverlay = new CameraOverlayBinding(mFragment.getActivity(), overlayView, mCameraEditor.getCameraClient());
        bindingCameraOverlay.setOverlayListener(new CameraOverlayBinding.ICameraOverlayListener() {
            @Override
            public void onTouch(MotionEvent event) {

            }

            @Override
            public void updateFilter(int from) {
                // Swiping across the overlay to change mode is ignored while recording or once
                // clips exist. From 0 means next mode, 1 means previous, and other values do
                // nothing.
                if (mRecordEditor.isRecording() || !mRecorderModel.isClipsEmpty()) {
                    return;
                }
                if (from == 0) {
                    mModeSelector.setNextRecordMode();
                } else if (from == 1) {
                    mModeSelector.setPreRecordMode();
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_QUIT:
                if (Activity.RESULT_OK == resultCode) {
                    // A running capture is paused first so it stops before the activity finishes.
                    if (mRecordEditor.getRecordState().equals("record_cap_start")) {
                        mRecordEditor.setRecordState("record_cap_pause");
                    }
                    // Only a positive answer finishes the activity; cancelling keeps the screen
                    // open.
                    getActivity().finish();
                }
                break;
            default:

                recordProcessBinding.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            boolean intercept = false;
            // Every non-null interceptor runs, even after an earlier one has intercepted, because
            // execute is called before the result is ORed in.
            for (IContainerIntercepter item : CIntercepterEngine.instance().interceptorCloseList) {
                if (item != null) {
                    CIntercepterResult result = item.execute();
                    // A null result counts as not intercepting.
                    intercept = (result != null && result.intercept) || intercept;
                }
            }
            if (intercept) {
                return;
            }
            RecordPageTracker.TRACKER.onConfirmCancel();
            processBack();
        }
    }

    public void onDestroy() {
        if (this.mMediaEditorSession != null) {
            // Removing the observer stops session events from reaching this layer and its
            // sub-layers after destruction.
            this.mMediaEditorSession.removeObserver(this.observer);
        }
        this.recordSettingsBinding.onDestroy();
        if (this.waterMarkBinding != null) {
            this.waterMarkBinding.onDestroy();
        }
    }

    public void onPause() {
        this.recordProcessBinding.onPause();
        if (this.waterMarkBinding != null) {
            this.waterMarkBinding.onPause();
        }
    }

    public void onRecordTimeChanged() {
        bindingTimeline.onRecordTimeChanged();
    }

    public void onResume() {
        if (waterMarkBinding != null) {
            this.waterMarkBinding.onResume();
        }
    }

    public void processBack() {
        // Asks for confirmation only when there is something to lose: a capture in progress or
        // recorded clips. Otherwise the activity finishes at once.
        if (mRecordEditor.isRecording() || !mRecorderModel.isClipsEmpty()) {
            RotateAlertDialogFragment fragment = new RotateAlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_recorder_dlg_record_quit_message)
                    .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                    .setNegativeButton(R.string.taopai_cancel)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .setEnableRotate(mParams.rotateUI)
                    .get(mFragment, REQUEST_QUIT);
            // The answer comes back to onActivityResult with REQUEST_QUIT. Showing with state loss
            // allowed lets the dialog appear even after the host has saved its state.
            fragment.showAllowingStateLoss(mFragment.getFragmentManager(), null);
            AlertDialog dialog = (AlertDialog) fragment.getDialog();
            // Both buttons are recolored after showing, through the dialog held by the fragment.
            Button positiveBt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveBt.setTextColor(getContext().getResources().getColor(R.color.taopai_blue_dingding));
            Button negativeBt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeBt.setTextColor(getContext().getResources().getColor(R.color.taopai_blue_dingding));
        } else {
            getActivity().finish();
        }
    }

    public void responseListChange() {
        // The limit check comes first, so the OK control stays hidden at the cap even though clips
        // exist.
        if (mRecorderModel.isMaxClipNumsReached() || mRecorderModel.isReachClipJumpTime()) {
            recordProcessBinding.onRecordLimitReached();
            recordProcessBinding.setViewRecordOKVisibility(false);
        } else if (mRecorderModel.isClipsEmpty()) {
            recordProcessBinding.setDeleteCbVisibility(false);
            recordProcessBinding.setTimeLineVisibility(false);
            recordProcessBinding.setViewRecordOKVisibility(false);
            recordProcessBinding.onClipListChanged();
            if (!mIsShowWatermark) {
                mModeSelector.setVisibility(View.VISIBLE);
            }
            recordSettingsBinding.setAudioEnabled(true);
        } else {
            recordProcessBinding.setViewRecordOKVisibility(true);
            recordProcessBinding.onClipListChanged();
        }
    }

    /**
     * Turns the session's state strings into updates on this layer and its sub-layers. Unlisted
     * states are ignored.
     */
    private IObserver observer = new IObserver() {
        @Override
        public void onCommandResponse(String command, Object data) {

        }

        @Override
        public void onPlayStateChanged(String state, Object data) {

        }

        @Override
        public void onEditorDataChanged(String state) {
            switch (state) {
                case "state_data_recordStateChange":
                    updateRecordState();
                    break;
                case "state_data_recordMaxTimeChange":
                    onRecordTimeChanged();
                    break;
                case "state_data_recordListChange":
                    responseListChange();
                    // A list change also refreshes the timeline's time, since adding or deleting
                    // clips changes the recorded total.
                    onRecordTimeChanged();
                    break;
                case "state_data_recordModeChange":
                    // The snapshot is taken before the stream is reconfigured, so the cover shows
                    // the last frame of the old preview.
                    showPreviewCover();
                    updateCurrentModel(mRecordEditor.getRecordMode());
                    setCameraStreamParams();
                    break;
                case "state_data_videoAspectratiochange":
                    SocialRecordTracker.switchRatio(mVideoEditor.getCurrentRatio(), mParams);
                    break;
                case "state_data_flashlightEnableChange":
                    recordSettingsBinding.setFlashlightEnabled(mCameraEditor.isFlashLightEnable());
                    break;
                case "state_data_flashlightStateChange":
                    recordSettingsBinding.doChangeFlashlight(mCameraEditor.isFlashOn());
                    break;
                case "state_data_cameraFacingChange":
                    // Switching cameras also covers the preview until the new camera's preview
                    // starts.
                    showPreviewCover();
                    recordProcessBinding.onSwitchCamera();
                    break;
                case "state_data_timerModeChange":
                    recordProcessBinding.setTimer(mRecorderModel.isSelfTimeOpen());
                    break;
                case "state_data_hasFontCameraFacing":
                    recordSettingsBinding.setCameraFrontVisibility(true);
                    break;
                case "state_data_cameraStateChange": {
                    String cameraState = mCameraEditor.getCameraState();
                    switch (cameraState) {
                        case "camera_state_open":
                            // Sizes are configured as soon as the camera opens, before its preview
                            // starts.
                            setCameraStreamParams();
                            break;

                        case "camera_state_configure":
                            recordProcessBinding.onCameraConfigure();
                            break;
                        case "camera_state_previewStart":
                            // The fade starts 300 ms after preview start on the main handler. A
                            // new showPreviewCover call cancels it if it is still pending.
                            mHandler.postDelayed(() -> hidePreviewCover(), 300);
                            break;
                    }
                    break;
                }
            }
        }
    };
}
