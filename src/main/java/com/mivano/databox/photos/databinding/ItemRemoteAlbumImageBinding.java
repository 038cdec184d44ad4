/*
 * Binds the item_remote_album_image layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by ID and wraps the results in
 * one holder of final fields. getRoot returns that root so callers can place it in a container.
 * Before running its body, each static method and getRoot asks InstrumentAPI whether the shared
 * static $surgeonFlag handles that method's key, and if so returns whatever the dispatch yields.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemRemoteAlbumImageBinding implements ViewBinding {
    /**
     * Static, so one value serves every instance. When InstrumentAPI.support accepts it for a
     * method's key, the call goes to surgeon$dispatch with the arguments packed into an Object
     * array, and the result is cast to the method's return type.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommonIndicator cbxAlbumItemMedia;

    @NonNull
    public final DtIconFontTextView iconAlbumVideo;

    @NonNull
    public final ImageView ivAlbumItemMedia;

    /**
     * Same object as rootView: bind passes the cast root for both, so this field is not looked up
     * by ID.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final LinearLayout rlVideoBg;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final View viewFrame;

    public ItemRemoteAlbumImageBinding(@NonNull RelativeLayout rootView,
        @NonNull CommonIndicator cbxAlbumItemMedia, @NonNull DtIconFontTextView iconAlbumVideo,
        @NonNull ImageView ivAlbumItemMedia, @NonNull RelativeLayout rlContainer,
        @NonNull LinearLayout rlVideoBg, @NonNull TextView tvVideoDuration,
        @NonNull View viewFrame) {
        this.rootView = rootView;
        this.cbxAlbumItemMedia = cbxAlbumItemMedia;
        this.iconAlbumVideo = iconAlbumVideo;
        this.ivAlbumItemMedia = ivAlbumItemMedia;
        this.rlContainer = rlContainer;
        this.rlVideoBg = rlVideoBg;
        this.tvVideoDuration = tvVideoDuration;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "-2011052235")) {
            return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-2011052235", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "-402207097")) {
            return (ItemRemoteAlbumImageBinding) $surgeonFlag.surgeon$dispatch("-402207097", new Object[]{inflater});
        } else {
            // Delegates with no parent and no attaching, so the returned root comes back detached
            // and gets no layout params from a parent.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "1972399076")) {
            return (ItemRemoteAlbumImageBinding) $surgeonFlag.surgeon$dispatch("1972399076", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        } else {
            // Inflates with the attach flag forced to false so the call returns the item root
            // rather than parent, which bind needs. Attaching is done by hand below, which
            // requires a non-null parent whenever attachToParent is true.
            View root = inflater.inflate(R.layout.item_remote_album_image, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1584553213")) {
            return (ItemRemoteAlbumImageBinding) $surgeonFlag.surgeon$dispatch("1584553213", new Object[]{rootView});
        } else {
            int id;
            // Each id assignment comes before its lookup, so when a lookup returns null, id still
            // holds the ID that failed. Lookups run in the listed order and stop at the first
            // missing view.
            missingId: {
                id = R.id.cbx_album_item_media;
                CommonIndicator cbxAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
                if (cbxAlbumItemMedia != null) {
                    id = R.id.icon_album_video;
                    DtIconFontTextView iconAlbumVideo = ViewBindings.findChildViewById(rootView, id);
                    if (iconAlbumVideo != null) {
                        id = R.id.iv_album_item_media;
                        ImageView ivAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
                        if (ivAlbumItemMedia != null) {
                            // The root itself serves as the container. This cast, like the one in
                            // the constructor call, throws ClassCastException if the layout's root
                            // is not a RelativeLayout.
                            RelativeLayout rlContainer = (RelativeLayout) rootView;
                            id = R.id.rl_video_bg;
                            LinearLayout rlVideoBg = ViewBindings.findChildViewById(rootView, id);
                            if (rlVideoBg != null) {
                                id = R.id.tv_video_duration;
                                TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
                                if (tvVideoDuration != null) {
                                    id = R.id.view_frame;
                                    View viewFrame = ViewBindings.findChildViewById(rootView, id);
                                    if (viewFrame != null) {
                                        return new ItemRemoteAlbumImageBinding((RelativeLayout) rootView, cbxAlbumItemMedia, iconAlbumVideo, ivAlbumItemMedia, rlContainer, rlVideoBg, tvVideoDuration, viewFrame);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, since the path where every view is
                // found returns above. Leaving the block falls through to the exception.
                break missingId;
            }

            // Example: if tv_video_duration is absent, id still equals R.id.tv_video_duration.
            // getResourceName then gives that resource's full name in package:id/tv_video_duration
            // form, and the message ends with it.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
