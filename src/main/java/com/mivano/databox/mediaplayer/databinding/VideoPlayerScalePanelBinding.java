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

public final class VideoPlayerScalePanelBinding implements ViewBinding {
    /**
     * One static dispatcher shared by all instances; a null or unsupported value lets each method
     * fall through to its local body.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root twice.
     */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPanelTitle;

    public VideoPlayerScalePanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel,
                                        @NonNull RecyclerView recyclerView, @NonNull TextView tvPanelTitle) {
        this.rootView = rootView;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.tvPanelTitle = tvPanelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "1984190567")) {
            return (LinearLayout) $surgeonFlag.surgeon$dispatch("1984190567", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static VideoPlayerScalePanelBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "1254857005")) {
            return (VideoPlayerScalePanelBinding) $surgeonFlag.surgeon$dispatch("1254857005", new Object[]{inflater});
        } else {
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static VideoPlayerScalePanelBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "1508371328")) {
            return (VideoPlayerScalePanelBinding) $surgeonFlag.surgeon$dispatch("1508371328", new Object[]{inflater, parent, attachToParent});
        } else {
            // Passing parent with attachToRoot false lets LayoutInflater derive layout params from
            // it without attaching; attaching is done by addView only when asked, and needs a
            // non-null parent.
            View root = inflater.inflate(R.layout.video_player_scale_panel, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static VideoPlayerScalePanelBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1067453977")) {
            return (VideoPlayerScalePanelBinding) $surgeonFlag.surgeon$dispatch("1067453977", new Object[]{rootView});
        } else {
            String missingId;
            View view = rootView;
            LinearLayout linearLayout = (LinearLayout) view;
            // Lookups run in a fixed order, recycler_view first, and i keeps the last id tried. If
            // recycler_view is absent, the title is never searched and the error names
            // recycler_view.
            int i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.tv_panel_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root fills both the rootView and panel slots.
                    return new VideoPlayerScalePanelBinding(linearLayout, linearLayout, recyclerView, textView);
                }
            }
            // getResourceName turns the id into its full package:type/entry form for the message;
            // the thrown type is NullPointerException.
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
