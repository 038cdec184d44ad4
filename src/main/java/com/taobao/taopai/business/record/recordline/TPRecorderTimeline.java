/*
 * Draws the recording timeline straight from a TPClipManager. This object is the chart adapter of
 * a segmented drawable set as the background of the clip-list child view, and supplies the clip
 * count, each clip's timeline duration and a state drawable per segment. Clip change, create and
 * delete callbacks from the manager only invalidate that drawable, which then queries the adapter
 * again.
 */
package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taobao.taopai.business.R;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

public class TPRecorderTimeline extends TPChartAdapter.Stub implements TPClipManager.OnClipChangeListener,
    TPClipManager.Listener
{

    private View mRootView;
    private TPClipManager mClipManager;
    private TPSegmentedDrawable mDrawable = new TPSegmentedDrawable();
    /**
     * Shared state array rewritten by every getDrawable call.
     */
    private int[] mDrawableStateList = new int[2];
    private Drawable mSegmentItemDrawable;

    public TPRecorderTimeline(View root, TPClipManager clipManager) {
        mRootView = root;
        mDrawable.setAdapter(this);

        View recorder_video_timeline_thumbs = mRootView.findViewById(R.id.taopai_recorder_video_timeline_clip_list);
        recorder_video_timeline_thumbs.setBackground(mDrawable);

        // Loaded before setClipManager, whose invalidate leads to getDrawable calls that need this
        // drawable.
        mSegmentItemDrawable = ContextCompat.getDrawable(root.getContext(), R.drawable.tp_recorder_timeline_clip_item_selector);

        setClipManager(clipManager);
    }

    @Override
    public void onClipChange(TPClipManager tpClipManager, int i) {
        invalidateChart();
    }

    @Override
    public int getCount() {
        return mClipManager.getClipCount();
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
        // CAPTURING gives no states, READY gives enabled, and SELECTED gives checked plus
        // selected; unlisted states keep the previous call's values, and the one returned drawable
        // serves every index.
        switch (mClipManager.getClipState(index)) {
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

        // Because the same array is reused, resetting to null first forces its new contents to be
        // applied.
        mSegmentItemDrawable.setState(null);
        mSegmentItemDrawable.setState(mDrawableStateList);
        mSegmentItemDrawable.invalidateSelf();
        return mSegmentItemDrawable;
    }

    @Override
    public float getFloat(int index, int id) {
        TPVideoBean clip = mClipManager.getClip(index);
        switch (id) {
            // Only id 2 is answered here; other ids go to the Stub.
            case 2:
                return clip.getTimelineDuration();
        }
        return super.getFloat(index, id);
    }

    @Override
    public float getFloat(int id) {
        switch (id) {
            case 0:
                return mClipManager.getMaxTimelineDurationSeconds();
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
     * Must run before any draw, since getCount and getDrawable dereference mClipManager; it
     * registers both listener kinds, then invalidates for the first paint.
     */
    private void setClipManager(TPClipManager clipManager) {
        mClipManager = clipManager;
        mClipManager.addClipChangeListener(this);
        mClipManager.addListener(this);
        invalidateChart();
    }

}
