package com.taobao.taopai.social.viewbinding;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taobao.taopai.android.widget.DelegateLayout;
import com.taobao.taopai.business.R;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.CameraOverlayBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.TimelineBinding;
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.tixel.dom.v1.FilterTrack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.CameraApi;

/**
 * The view binding of the recorder page: holds the bindings of its top bar (settings), its record
 * buttons (process), its entries (business), the camera area and the recorded time, and passes
 * the page's states and settings to them. Views are shown and hidden by name: the goods entry
 * "record_view_goods", the mode selector "record_view_model", all controls "record_view_all", and
 * the views a module bound under its own name.
 */
public class RecordBinding extends BasicViewBinding {

    /** What the page hears from its views. */
    public interface BindingCallback {
        /** The camera area moved within the page: its view and insets. */
        void onInsetChange(View container, int l, int t, int r, int b);

        /** The recorded time reached the longest the clips may last. */
        void onRecordLimitReached();
    }

    private static final long FILTER_NAME_SHOW_MILLIS = 1500;

    private final View mContainer;
    private final TaopaiParams mTaopaiParams;
    private final RecorderModel mRecorderModel;
    private final TPClipManager mClipManager;
    private final RecordActionCallback mRecordActionCallback;
    private final RecordBusinessBinding mRecordBusinessBinding;
    private final RecordSettingsBinding mRecordSettingsBinding;
    private final TimelineBinding mTimelineBinding;
    private RecordProcessBinding mRecordProcessBinding;
    private ContentAreaLayoutBinding mAreaLayoutBinding;
    private CameraOverlayBinding mCameraOverlayBinding;
    private BindingCallback mBindingCallback;

    private final View mModeLayout;
    private final TextView mModePicView;
    private final TextView mModeVideoView;
    private final TextView mFilterNameView;
    private final Runnable hideFilterName;
    private final Map<String, View> mBoundViews = new HashMap<>();

    @Inject
    public RecordBinding(View container, TaopaiParams params, RecorderModel recorderModel, TPClipManager clipManager,
                         CameraApi cameraClient, RecordActionCallback recordActionCallback,
                         RecordBusinessBinding recordBusinessBinding) {
        super(container.getContext(), container);
        mContainer = container;
        mTaopaiParams = params;
        mRecorderModel = recorderModel;
        mClipManager = clipManager;
        mRecordActionCallback = recordActionCallback;
        mRecordBusinessBinding = recordBusinessBinding;
        mRecordSettingsBinding = new RecordSettingsBinding(container, recorderModel, cameraClient, recordActionCallback);
        mTimelineBinding = new TimelineBinding(container, recorderModel);
        mTimelineBinding.setOnRecordLimitReachedCallback(() -> {
            if (mBindingCallback != null) {
                mBindingCallback.onRecordLimitReached();
            }
        });

        mFilterNameView = (TextView) findViewById(R.id.taopai_recorder_filter_name);
        hideFilterName = () -> mFilterNameView.setVisibility(View.GONE);
        mModeLayout = findViewById(R.id.record_mode_selector_layout);
        mModePicView = (TextView) findViewById(R.id.taopai_record_mode_pic);
        mModeVideoView = (TextView) findViewById(R.id.taopai_record_mode_video);
        mModePicView.setOnClickListener(v -> mRecordActionCallback.onAction("record_action_changemode", "record_mode_pic"));
        mModeVideoView.setOnClickListener(v -> mRecordActionCallback.onAction("record_action_changemode", "record_mode_video"));
    }

    public void setBindingCallback(BindingCallback callback) {
        mBindingCallback = callback;
    }

    public RecordSettingsBinding getRecordSettingsBinding() {
        return mRecordSettingsBinding;
    }

    public RecordProcessBinding getRecordProcessBinding() {
        return mRecordProcessBinding;
    }

    public void initProcessBinding() {
        mRecordProcessBinding = new RecordProcessBinding(mContainer, mRecorderModel, mClipManager, mRecordActionCallback);
    }

    /**
     * The camera area: the viewfinder's curtain follows it, and the page hears of each move.
     */
    public void initAreaLayoutBinding() {
        mAreaLayoutBinding = new ContentAreaLayoutBinding((DelegateLayout) findViewById(R.id.taopai_record_video_mask_view));
        mAreaLayoutBinding.addOnInsetChangeListener(new ViewfinderBinding(findViewById(R.id.viewfinder_curtain)));
        mAreaLayoutBinding.addOnInsetChangeListener(new ContentAreaLayoutBinding.OnInsetChangeListener() {
            @Override
            public void onInsetChange(View view, int left, int top, int right, int bottom) {
                if (mBindingCallback != null) {
                    mBindingCallback.onInsetChange(view, left, top, right, bottom);
                }
            }
        });
    }

    /**
     * Touches on the preview focus the camera; a swipe picks the next (0) or previous (1) filter
     * of the filter list.
     */
    public void initCameraOverlayBinding(CameraApi cameraClient, Project project) {
        mCameraOverlayBinding = new CameraOverlayBinding(getActivity(), findViewById(R.id.camera_overlay), cameraClient);
        mCameraOverlayBinding.setOverlayListener(new CameraOverlayBinding.ICameraOverlayListener() {
            @Override
            public void onTouch(MotionEvent event) {

            }

            @Override
            public void updateFilter(int from) {
                List<FilterRes1> filters = mRecordBusinessBinding.getFilterManager().getResArrayList();
                if (filters.isEmpty()) {
                    return;
                }
                FilterRes1 current = ProjectCompat.getFilter(project);
                int index = -1;
                for (int i = 0; current != null && i < filters.size(); i++) {
                    if (filters.get(i).id == current.id) {
                        index = i;
                        break;
                    }
                }
                int count = filters.size();
                int next = from == 0 ? (index + 1) % count : (index - 1 + count) % count;
                mRecordActionCallback.onAction("record_action_changefilter", filters.get(next));
            }
        });
    }

    public void focusInCenter() {
        mCameraOverlayBinding.focusInCenter();
    }

    public void onRecordTimeChanged() {
        mTimelineBinding.onRecordTimeChanged();
    }

    /**
     * Lays out the camera area for the preview and the frame of the aspect ratio. The top margins
     * of the ratios come in ratioPadding ([0] 3:4, [1] 1:1, [2] 16:9); until the page has them
     * (all zero) or the area is bound, nothing is laid out.
     */
    public void onVideoSizeChanged(int[] ratioPadding) {
        if (mAreaLayoutBinding == null || ratioPadding[1] == 0) {
            return;
        }
        int videoDisplayWidth = mRecorderModel.getPreviewDisplayWidth();
        int videoDisplayHeight = mRecorderModel.getPreviewDisplayHeight();
        int frameWidth = mRecorderModel.getViewfinderWidth();
        int frameHeight = mRecorderModel.getViewfinderHeight();

        // Landscape fills vertically with no top margin.
        if (ScreenUtils.getScreenWidth(getContext()) > ScreenUtils.getScreenHeight(getContext())) {
            mAreaLayoutBinding.setGravity(Gravity.FILL_VERTICAL);
            mAreaLayoutBinding.setContentArea(frameWidth, frameHeight, videoDisplayWidth, videoDisplayHeight, 0);
            return;
        }
        int topMargin = 0;
        switch (mRecorderModel.getVideoAspectRatioMode()) {
            case 2:
                topMargin = ratioPadding[1];
                break;
            case 4:
                topMargin = ratioPadding[2];
                break;
            case 8:
                topMargin = ratioPadding[0];
                break;
            default:
                break;
        }
        mAreaLayoutBinding.setContentArea(frameWidth, frameHeight, videoDisplayWidth, videoDisplayHeight, topMargin);
        // A frame taller than 3:2 fills the area; a squarer one is centred.
        if ((float) frameHeight / (float) frameWidth > 1.5f) {
            mAreaLayoutBinding.setGravity(Gravity.FILL);
        } else {
            mAreaLayoutBinding.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Shows the name of the filter now applied for a moment.
     */
    public void setFilterShow(FilterTrack filter) {
        mFilterNameView.removeCallbacks(hideFilterName);
        String name = filter == null ? null : filter.getName();
        if (TextUtils.isEmpty(name)) {
            mFilterNameView.setVisibility(View.GONE);
            return;
        }
        mFilterNameView.setText(name);
        mFilterNameView.setVisibility(View.VISIBLE);
        mFilterNameView.postDelayed(hideFilterName, FILTER_NAME_SHOW_MILLIS);
    }

    public void show(String name) {
        setVisibility(name, true);
    }

    public void hide(String name) {
        setVisibility(name, false);
    }

    private void setVisibility(String name, boolean visible) {
        switch (name) {
            case "record_view_goods":
                mRecordBusinessBinding.setGoodVisibility(visible);
                break;
            case "record_view_model":
                mModeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case "record_view_all":
                findViewById(R.id.hud).setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            default:
                View view = mBoundViews.get(name);
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    /**
     * A module's view, to show and hide under its name: a map with "name" and "view".
     */
    public void bind(Object message) {
        Map<?, ?> map = (Map<?, ?>) message;
        mBoundViews.put((String) map.get("name"), (View) map.get("view"));
    }

    /**
     * A recording template brings its own music, so the music entry is hidden in template mode.
     */
    public void update(boolean templateMode) {
        mRecordBusinessBinding.setMusicVisibility(!templateMode && !mTaopaiParams.recordMusicOff);
    }

    /**
     * The capture mode, when the page keeps it fixed: the mode selector is hidden.
     */
    public void updateHideModel(String mode) {
        updateCaptureMode(mode);
        mModeLayout.setVisibility(View.GONE);
    }

    /**
     * The capture mode, when the page lets it be changed: the mode selector is shown.
     */
    public void updateNoHideModel(String mode) {
        updateCaptureMode(mode);
        mModeLayout.setVisibility(View.VISIBLE);
    }

    private void updateCaptureMode(String mode) {
        mModePicView.setSelected("record_mode_pic".equals(mode));
        mModeVideoView.setSelected("record_mode_video".equals(mode));
        mRecordBusinessBinding.updateCaptureMode(mode);
    }

    public void updateSetting(String action, Object value) {
        mRecordSettingsBinding.updateSetting(action, value);
    }

    public void reset() {
        mRecordSettingsBinding.reset();
    }

    public void updateState(String state, Object message) {
        switch (state) {
            case "record_state_cap_start":
                mTimelineBinding.onRecordStart();
                break;
            case "record_state_cap_pause":
                mTimelineBinding.onRecordStop();
                mRecordBusinessBinding.setBtnSideEntranceVisibility(true);
                break;
            default:
                break;
        }
        mRecordSettingsBinding.updateState(state);
        mRecordProcessBinding.updateState(state);
        mRecordBusinessBinding.updateState(state, message);
    }

    public void updateGoods(String url, int goodsCount) {
        mRecordBusinessBinding.updateGoods(url, goodsCount);
    }

    public void onBussinessActivityResult(int requestCode, int resultCode, Intent data) {
        mRecordBusinessBinding.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        mFilterNameView.removeCallbacks(hideFilterName);
        mRecordBusinessBinding.onDestory();
    }
}
