/*
 * Binds the video_player_quality_panel layout into one object with typed fields. inflate loads the
 * layout and passes its root to bind. bind looks up the RecyclerView and the title TextView by id
 * and builds the binding, or throws naming the first id it could not find. Every method first asks
 * InstrumentAPI.support whether $surgeonFlag takes its key; if so, the arguments go to
 * surgeon$dispatch and that result is returned instead of the local body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class VideoPlayerQualityPanelBinding implements ViewBinding {
    /**
     * Static, so one dispatcher serves every instance and all four methods; each method pairs it
     * with its own key string when asking InstrumentAPI.support.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the same LinearLayout object as rootView, because bind passes the root for both
     * parameters.
     */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPanelTitle;

    public VideoPlayerQualityPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel,
                                          @NonNull RecyclerView recyclerView, @NonNull TextView tvPanelTitle) {
        this.rootView = rootView;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.tvPanelTitle = tvPanelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "-2100519460")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("-2100519460", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static VideoPlayerQualityPanelBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-867633917")) {
            return (VideoPlayerQualityPanelBinding) $surgeonFlag.surgeon$dispatch("-867633917", new Object[]{inflater});
        } else {
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static VideoPlayerQualityPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "2094871456")) {
            return (VideoPlayerQualityPanelBinding) $surgeonFlag.surgeon$dispatch("2094871456", new Object[]{inflater, parent, attachToParent});
        } else {
            // Inflates with attachToRoot false even when attaching, so the parent only supplies
            // layout params and the view is added by hand below. With attachToParent true and a
            // null parent, addView throws NullPointerException.
            View root = inflater.inflate(R.layout.video_player_quality_panel, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            // bind runs after addView, so a failed lookup throws with the root already attached to
            // parent.
            return bind(root);
        }
    }

    @NonNull
    public static VideoPlayerQualityPanelBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "891540409")) {
            return (VideoPlayerQualityPanelBinding) $surgeonFlag.surgeon$dispatch("891540409", new Object[]{rootView});
        } else {
            String missingId;
            View view = rootView;
            // Assumes the layout's root is a LinearLayout; any other root class throws
            // ClassCastException before any lookup.
            LinearLayout linearLayout = (LinearLayout) view;
            // i always holds the id being looked up, so the exception names the view that failed:
            // if the RecyclerView is found but the title is not, i is R.id.tv_panel_title when
            // control reaches the throw.
            int i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.tv_panel_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new VideoPlayerQualityPanelBinding(linearLayout, linearLayout, recyclerView, textView);
                }
            }
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
