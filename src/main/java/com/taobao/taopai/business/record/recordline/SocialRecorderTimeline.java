/*
 * Draws the recording timeline as segments. This object is the chart adapter of a segmented
 * drawable placed behind the clip-list view, and answers how many clips exist, how long each is on
 * the timeline and which state drawable to paint. It reads all clip data from the recorder model
 * and registers for that model's clip change, create and delete callbacks, each of which only
 * invalidates the drawable so it queries the adapter again. A second segmented drawable on the
 * root view paints a background track, either as one full-length segment or as one segment per
 * recording guide.
 */
package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

import java.util.List;

public class SocialRecorderTimeline extends TPChartAdapter.Stub implements
    TPClipManager.OnClipChangeListener, TPClipManager.Listener
{
    private View mRootView;
    private RecorderModel mRecorderModel;
    /**
     * Foreground chart of the clips, with this object as its adapter; it is installed on the
     * clip-list child view rather than on the root.
     */
    private TPSegmentedDrawable mDrawable = new TPSegmentedDrawable();
    /**
     * Reused state array filled by getDrawable; SELECTED is the only case that sets both slots.
     */
    private int[] mDrawableStateList = new int[2];
    /**
     * One selector drawable shared by every segment, so after getDrawable returns it carries only
     * the state of the index asked for last.
     */
    private Drawable mSegmentItemDrawable;
    /**
     * 多视频背景
     */
    private TPSegmentedDrawable mBackgroundDrawable = new TPSegmentedDrawable();

    public SocialRecorderTimeline(View root, RecorderModel model) {
        mRootView = root;
        mDrawable.setAdapter(this);
        mRecorderModel = model;

        View recorder_video_timeline_thumbs = mRootView.findViewById(R.id.taopai_recorder_video_timeline_clip_list);
        recorder_video_timeline_thumbs.setBackground(mDrawable);

        mSegmentItemDrawable = ContextCompat.getDrawable(root.getContext(), R.drawable.taopai_social_recorder_timeline_clip_item_selector);

        // Runs last because it registers listeners and invalidates, and a redraw calls
        // getDrawable, which needs mSegmentItemDrawable already loaded.
        setClipManager();
    }

    @Override
    public void onClipChange(TPClipManager tpClipManager, int i) {
        invalidateChart();
    }

    @Override
    public int getCount() {
        return mRecorderModel.getClipCount();
    }

    @Override
    public void onClipCreate(TPClipManager tpClipManager, TPVideoBean tpVideoBean) {
        invalidateChart();
    }

    @Override
    public void onClipDelete(TPClipManager tpClipManager, TPVideoBean tpVideoBean) {
        invalidateChart();
    }

    @Override
    public Drawable getDrawable(int index) {
        // CAPTURING clears both slots, READY sets only enabled, and SELECTED sets checked and
        // selected; a state not listed keeps whatever the previous call wrote.
        switch (mRecorderModel.getClipState(index)) {
            case CAPTURING:
                mDrawableStateList[0] = 0;
                mDrawableStateList[1] = 0;
                break;
            case READY:
                mDrawableStateList[0] = android.R.attr.state_enabled;
                mDrawableStateList[1] = 0;
                break;
            case SELECTED:
                mDrawableStateList[0] = android.R.attr.state_checked;
                mDrawableStateList[1] = android.R.attr.state_selected;
                break;
        }

        // The same array object is passed every time, so clearing to null first makes the drawable
        // see a changed state and apply the selector again even though the reference is the same.
        mSegmentItemDrawable.setState(null);
        mSegmentItemDrawable.setState(mDrawableStateList);
        mSegmentItemDrawable.invalidateSelf();
        return mSegmentItemDrawable;
    }

    @Override
    public float getFloat(int index, int id) {
        TPVideoBean clip = mRecorderModel.getClip(index);
        switch (id) {
            // Id 2 yields the clip's timeline duration; any other id falls through to the Stub's
            // default.
            case 2:
                return clip.getTimelineDuration();
        }
        return super.getFloat(index, id);
    }

    @Override
    public float getFloat(int id) {
        switch (id) {
            // Id 0 yields the model's maximum timeline duration; other ids use the Stub's default.
            case 0:
                return mRecorderModel.geClipMaxTimelineDurationSeconds();
        }
        return super.getFloat(id);
    }

    public View getView() {
        return mRootView;
    }

    private void invalidateChart() {
        mDrawable.invalidateSelf();
    }

    /**
     * Registers this object as both clip-change and clip listener on the model, then invalidates
     * once so the chart draws the clips already present.
     */
    private void setClipManager() {
        mRecorderModel.addClipChangeListener(this);
        mRecorderModel.addClipListener(this);
        invalidateChart();
    }

    public void setVisible(boolean visible) {
        if (mRootView != null) {
            // INVISIBLE rather than GONE keeps the timeline's layout space while it is hidden.
            mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updateBackground() {
        // The background chart goes on the root view while the clip chart stays on the child view,
        // so the clip segments paint over this track.
        mRootView.setBackground(mBackgroundDrawable);

        // Single segment whose length and chart total both equal the model's max clip duration for
        // every id, so it fills the whole track; a fresh drawable is loaded on each getDrawable
        // call.
        mBackgroundDrawable.setAdapter(new TPChartAdapter() {
            @Override
            public Drawable getDrawable(int index) {
                return ContextCompat.getDrawable(mRootView.getContext(), R.drawable.taopai_social_timeline_segment_bg);
            }

            @Override
            public float getFloat(int id) {
                return mRecorderModel.getClipMaxDuration();
            }

            @Override
            public float getFloat(int index, int id) {
                return mRecorderModel.getClipMaxDuration();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        mBackgroundDrawable.invalidateSelf();
    }

    public void updateSegmentBackground(final List<TaopaiParams.RecordingGuide> recordingGuideList) {
        mRootView.setBackground(mBackgroundDrawable);

        // One segment per guide, each scaled by 1000 in the same way as getTotalDuration so the
        // parts add up to the total; for example, guides of 3 and 5 give segments of 3000 and 5000
        // over a total of 8000.
        mBackgroundDrawable.setAdapter(new TPChartAdapter() {
            @Override
            public int getCount() {
                return recordingGuideList.size();
            }

            @Override
            public Drawable getDrawable(int index) {
                return ContextCompat.getDrawable(mRootView.getContext(), R.drawable.taopai_social_timeline_segment_bg);
            }

            @Override
            public float getFloat(int id) {
                return getTotalDuration(recordingGuideList);
            }

            @Override
            public float getFloat(int index, int id) {
                return recordingGuideList.get(index).duration * 1000;
            }
        });

        mBackgroundDrawable.invalidateSelf();
    }

    /**
     * Sums every guide's duration times 1000; a null or empty list gives 0.
     */
    public static  long getTotalDuration(List<TaopaiParams.RecordingGuide> recordingGuideList) {
        long totalDuration = 0;
        if (recordingGuideList != null) {
            for (TaopaiParams.RecordingGuide recordingGuide : recordingGuideList) {
                totalDuration += recordingGuide.duration*1000;
            }
        }
        return totalDuration;
    }
}
