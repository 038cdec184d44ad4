/*
 * Draws the recording progress bar as a segmented chart by acting as the adapter that a
 * TPSegmentedDrawable reads to size and paint one segment per recorded clip. The constructor
 * installs that drawable as the clip list's background and registers with the RecorderModel for
 * clip events, each of which just redraws the chart from the model's current clips. A second
 * segmented drawable on the root view paints the track behind them. That track is either one
 * full-length bar or one segment per recording guide, depending on which update method was called
 * last.
 */
package com.taobao.taopai.ui.record;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.recordline.TPChartAdapter;
import com.taobao.taopai.business.record.recordline.TPSegmentedDrawable;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

import java.util.List;

public class DDRecorderTimeline extends TPChartAdapter.Stub implements TPClipManager.OnClipChangeListener, TPClipManager.Listener {


    private TPSegmentedDrawable mDrawable = new TPSegmentedDrawable();
    private Drawable mSegmentItemDrawable;
    /**
     * Reused state array for the shared segment drawable, refilled by getDrawable for each clip.
     */
    private int[] mDrawableStateList = new int[2];
    /**
     * Track behind the clips; updateBackground and updateSegmentBackground each replace its
     * adapter.
     */
    private TPSegmentedDrawable mBackgroundDrawable = new TPSegmentedDrawable();

    private RecorderModel mRecorderModel;
    private View mRootView;


    public DDRecorderTimeline(View rootView, RecorderModel model) {
        mRootView = rootView;
        mDrawable.setAdapter(this);
        mRecorderModel = model;
        mRootView.findViewById(R.id.taopai_recorder_video_timeline_clip_list).setBackground(mDrawable);

        mSegmentItemDrawable = ContextCompat.getDrawable(rootView.getContext(), R.drawable.taopai_ddrecord_timeline_clip_item);
        setClipManager();
    }

    /**
     * Sums each guide's duration scaled by 1000, and a null list gives 0. The compound add narrows
     * back to long at each step, so fractions are dropped: guides of 3 and 2.5 give 3000, then
     * 5500.
     */
    public static long getTotalDuration(List<TaopaiParams.RecordingGuide> data) {
        long totalDuration = 0L;
        if (data != null) {
            for (TaopaiParams.RecordingGuide item : data) {
                totalDuration += item.duration * 1000f;
            }
        }
        return totalDuration;
    }

    private void invalidateChart() {
        mDrawable.invalidateSelf();
    }

    private void setClipManager() {
        // Both listener kinds only invalidate the chart, so every clip event redraws it from the
        // model.
        mRecorderModel.addClipChangeListener(this);
        mRecorderModel.addClipListener(this);

        invalidateChart();
    }

    @Override
    public int getCount() {
        return mRecorderModel.getClipCount();
    }

    @Override
    public float getFloat(int index) {
        switch (index) {
            case 0:
                // Index 0 supplies the chart's full-scale value, the longest timeline the model
                // allows; other indices fall back to the stub.
                return mRecorderModel.geClipMaxTimelineDurationSeconds();
            default:
                return super.getFloat(index);
        }
    }

    @Override
    public float getFloat(int index, int column) {
        TPVideoBean clip = mRecorderModel.getClip(index);
        switch (column) {
            // Column 2 is a clip's length on the timeline, measured against the full scale from
            // getFloat(0).
            case 2:
                return clip.getTimelineDuration();
            default:
                return super.getFloat(index, column);
        }
    }

    @Override
    public Drawable getDrawable(int index) {
        // One drawable serves every clip and its state is set per call, so the caller must draw it
        // before asking for the next clip. States not listed leave the array as the previous clip
        // set it.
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
            default:
                break;
        }

        // Drawable.setState skips the update when the new array equals the stored one. Here the
        // stored array is this same reused array, so clearing it first makes the new state apply.
        mSegmentItemDrawable.setState(null);
        mSegmentItemDrawable.setState(mDrawableStateList);
        mSegmentItemDrawable.invalidateSelf();

        return mSegmentItemDrawable;
    }

    public View getView() {
        return mRootView;
    }

    @Override
    public void onClipChange(TPClipManager clipManager, int nClipped) {
        invalidateChart();
    }

    @Override
    public void onClipCreate(TPClipManager clipManager, TPVideoBean clip) {
        invalidateChart();
    }

    @Override
    public void onClipDelete(TPClipManager clipManager, TPVideoBean clip) {
        invalidateChart();
    }

    public void setVisible(boolean visible) {
        if (mRootView != null) {
            // INVISIBLE keeps the timeline's layout space while it is hidden.
            mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updateBackground() {
        mRootView.setBackground(mBackgroundDrawable);
        // The total and the single segment both equal the clip max duration, so the segment fills
        // the whole track.
        mBackgroundDrawable.setAdapter(new TPChartAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public float getFloat(int index) {
                return mRecorderModel.getClipMaxDuration();
            }

            @Override
            public float getFloat(int index, int column) {
                return mRecorderModel.getClipMaxDuration();
            }

            @Override
            public Drawable getDrawable(int index) {
                return ContextCompat.getDrawable(mRootView.getContext(), R.drawable.taopai_social_timeline_segment_bg);
            }
        });
        mBackgroundDrawable.invalidateSelf();
    }

    public void updateSegmentBackground(List<TaopaiParams.RecordingGuide> data) {
        mRootView.setBackground(mBackgroundDrawable);
        // Makes one segment per guide, each guide's duration times 1000 set against their sum;
        // guides of 3 and 2 give segments of 3000 and 2000 out of 5000. The adapter keeps a
        // reference to the list and reads it again at each draw.
        mBackgroundDrawable.setAdapter(new TPChartAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public float getFloat(int index) {
                return getTotalDuration(data);
            }

            @Override
            public float getFloat(int index, int column) {
                return data.get(index).duration * 1000f;
            }

            @Override
            public Drawable getDrawable(int index) {
                return ContextCompat.getDrawable(mRootView.getContext(), R.drawable.taopai_social_timeline_segment_bg);
            }
        });
        mBackgroundDrawable.invalidateSelf();
    }
}
