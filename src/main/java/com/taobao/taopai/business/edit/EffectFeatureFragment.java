/*
 * Builds the effect-editing tab: a horizontal timeline of thumbnails, with the committed effect
 * track and the in-progress overlay drawn over it by EffectTrackVisualizer as an item decoration,
 * plus a list of three effects whose adapter is given the model's EffectTrackEditor. Everything is
 * wired once in onActivityCreated. After that, the base class's change hooks refresh the adapter's
 * range and the visualizer whenever the timeline, effect track or overlay changes. onTimeChanged
 * moves the timeline adapter to the playback position in seconds.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.edit.effect.EffectListAdapter;
import com.taobao.taopai.business.edit.effect.EffectRes;
import com.taobao.taopai.business.edit.effect.EffectTrackVisualizer;
import com.taobao.taopai.business.edit.effect.TimelineAdapter;
import com.taobao.taopai.business.edit.effect.TimelineBinding;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.RecyclerViewHorizontalCenterHelper;
import com.taobao.taopai.media.MediaPlayer2;

import unnamed.Thumbnailer;

public class EffectFeatureFragment extends TPEditFeatureBaseFragment {

    private TimelineAdapter timelineAdapter;
    private EffectListAdapter effectListAdapter;
    private Thumbnailer thumbnailer;
    private EffectTrackVisualizer effectTrackVisualizer;

    @Override
    public void utTabVisible() {
        TPUTUtil.effectEntryClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super must run first, because the base class looks up the EditorModel there and getModel
        // returns null before that.
        super.onActivityCreated(savedInstanceState);
        EditorModel model = getModel();
        Timeline timeline = model.getTimeline();
        EffectTrackEditor editor = model.getEffectTrack();

        Context context = getContext();
        EffectRes[] effectList = getEffectList(context);

        thumbnailer = model.getThumbnailer();
        timelineAdapter = new TimelineAdapter(context, thumbnailer);
        // This only needs timelineAdapter, so it can run before the visualizer exists; it sets the
        // adapter's maximum from the timeline duration in seconds.
        onTimelineChanged();

        // The visualizer works from the timeline adapter, so it takes that adapter, and it must
        // exist before the effect-track refresh calls at the end of this method.
        effectTrackVisualizer = new EffectTrackVisualizer(timelineAdapter);
        effectListAdapter = new EffectListAdapter(editor, effectList);
        effectTrackVisualizer.setEffectList(effectList, 240);

        View fragmentRoot = getView();

        RecyclerView timelineView = fragmentRoot.findViewById(R.id.rv_timeline);
        timelineView.setAdapter(timelineAdapter);
        timelineView.addItemDecoration(new RecyclerViewHorizontalCenterHelper());
        timelineView.addItemDecoration(effectTrackVisualizer);
        timelineView.addOnScrollListener(new TimelineBinding(timeline, timelineAdapter));

        RecyclerView viewEffectList = fragmentRoot.findViewById(R.id.rv_effect_list);
        viewEffectList.setHasFixedSize(true);
        viewEffectList.setAdapter(effectListAdapter);

        // These two calls push the current committed track and overlay into the visualizer, since
        // the property callbacks only fire on later changes.
        onEffectTrackChanged();
        onEffectTrackOverlayChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tp_edit_effect_fragment, container, false);
    }

    @Override
    public void onTimelineChanged() {
        EditorModel model = getModel();
        Timeline timeline = model.getTimeline();
        timelineAdapter.setMax(timeline.getDuration());
    }

    @Override
    public void onEffectTrackChanged() {
        EditorModel model = getModel();
        EffectTrackEditor editor = model.getEffectTrack();
        float duration = editor.getDuration();
        effectTrackVisualizer.setEffectTrack(editor.getEffectTrack(), duration);
    }

    @Override
    public void onEffectTrackOverlayChanged() {
        EditorModel model = getModel();
        EffectTrackEditor editor = model.getEffectTrack();
        float duration = editor.getDuration();
        effectTrackVisualizer.setEffectTrackOverlay(editor.getEffectTrackOverlay(), duration);
    }

    @Override
    public void onTimeChanged(MediaPlayer2 player, long currentTimeMillis) {
        // Playback time arrives in milliseconds while the adapter takes seconds; for example 2500
        // ms becomes 2.5f.
        long unitsPerSecond = 1000;
        timelineAdapter.onTimeChanged((float) currentTimeMillis / unitsPerSecond);
    }


    /**
     * Returns a new array on every call, with names and colors resolved from the given context's
     * resources; the first integer of each entry is kept as EffectRes.effect.
     */
    public static final EffectRes[] getEffectList(Context context) {
        return new EffectRes[]{
            newEffect(context, 401, R.drawable.taopai_ic_effect_soulstuff, R.string.taopai_effect_soulstuff, R.color.taopai_effect_soulstuff),
            newEffect(context, 402, R.drawable.taopai_ic_effect_jitter, R.string.taopai_effect_jitter, R.color.taopai_effect_jitter),
            newEffect(context, 403, R.drawable.taopai_ic_effect_graffiti, R.string.taopai_effect_graffiti, R.color.taopai_effect_graffiti),
        };
    }

    /**
     * The color and string resource ids are resolved here into an actual color int and string,
     * while the icon is kept as an unresolved drawable resource id.
     */
    private static EffectRes newEffect(Context context, int effect, @DrawableRes int icon, @StringRes int name, @ColorRes int color) {
        Resources resources = context.getResources();
        EffectRes effectRes = new EffectRes();
        effectRes.effect = effect;
        effectRes.color = resources.getColor(color);
        effectRes.name = resources.getString(name);
        effectRes.icon = icon;
        return effectRes;
    }
}
