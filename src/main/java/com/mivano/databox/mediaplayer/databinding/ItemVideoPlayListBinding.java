/*
 * Binds the item_video_play_list layout, whose root is a RelativeLayout, and exposes four child
 * views: a cover image, a duration text, a playing indicator and a title. The inflate overloads
 * produce a root view and pass it to bind, which resolves each child by id or throws a
 * NullPointerException naming the first absent one. Every public method may be redirected through
 * surgeon$dispatch when InstrumentAPI.support accepts the static $surgeonFlag with that method's
 * key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class ItemVideoPlayListBinding implements ViewBinding {
    /**
     * Checked by every method before its normal body runs.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final TextView title;

    /**
     * No checks; bind supplies only non-null views.
     */
    public ItemVideoPlayListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
            @NonNull TextView duration, @NonNull ImageView ivPlaying, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.duration = duration;
        this.ivPlaying = ivPlaying;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "128699932")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("128699932", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "274078005")) {
            return (ItemVideoPlayListBinding) surgeon.surgeon$dispatch("274078005", new Object[]{inflater});
        }
        // No parent, so no attaching and no parent layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1251186048")) {
            return (ItemVideoPlayListBinding) surgeon.surgeon$dispatch("-1251186048",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing false keeps the returned view as the layout root, which bind must receive; the
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.item_video_play_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoPlayListBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-923066727")) {
            return (ItemVideoPlayListBinding) surgeon.surgeon$dispatch("-923066727", new Object[]{rootView});
        }
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Any failed lookup breaks here to the error path; only a complete set of views reaches
        // the return inside.
        missingId: {
            id = R.id.cover;
            // The search covers rootView's descendants only, so a rootView that is not a ViewGroup
            // fails at cover.
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.ivPlaying;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a RelativeLayout.
            return new ItemVideoPlayListBinding((RelativeLayout) rootView, cover, duration,
                    ivPlaying, title);
        }
        // id names the first view not found, for example duration when both duration and title are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
