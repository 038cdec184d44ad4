/*
 * Wraps the item_remote_album_image_normal layout, whose root is a CardView, in a holder of ten
 * final fields, including count and month text views. inflate creates the tree and passes its root
 * to bind. bind resolves each child ID in a fixed order and throws NullPointerException naming the
 * first one it cannot find. getRoot hands back the CardView root. Each method except the
 * constructor first asks InstrumentAPI whether $surgeonFlag supports its key, and on yes returns
 * the cast result of surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemRemoteAlbumImageNormalBinding implements ViewBinding {
    /**
     * Static and shared across instances. While InstrumentAPI.support rejects it for a given key,
     * the method runs its normal body.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CommonIndicator cbxAlbumItemMedia;

    @NonNull
    public final TextView count;

    @NonNull
    public final DtIconFontTextView iconAlbumVideo;

    @NonNull
    public final ImageView ivAlbumItemMedia;

    @NonNull
    public final TextView month;

    /**
     * Refers to the same CardView as rootView; bind reuses the cast root rather than searching for
     * a child.
     */
    @NonNull
    public final CardView rlContainer;

    @NonNull
    public final LinearLayout rlVideoBg;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final View viewFrame;

    public ItemRemoteAlbumImageNormalBinding(@NonNull CardView rootView,
        @NonNull CommonIndicator cbxAlbumItemMedia, @NonNull TextView count,
        @NonNull DtIconFontTextView iconAlbumVideo, @NonNull ImageView ivAlbumItemMedia,
        @NonNull TextView month, @NonNull CardView rlContainer, @NonNull LinearLayout rlVideoBg,
        @NonNull TextView tvVideoDuration, @NonNull View viewFrame) {
        this.rootView = rootView;
        this.cbxAlbumItemMedia = cbxAlbumItemMedia;
        this.count = count;
        this.iconAlbumVideo = iconAlbumVideo;
        this.ivAlbumItemMedia = ivAlbumItemMedia;
        this.month = month;
        this.rlContainer = rlContainer;
        this.rlVideoBg = rlVideoBg;
        this.tvVideoDuration = tvVideoDuration;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "-1822817469")) {
            return (CardView) $surgeonFlag.surgeon$dispatch("-1822817469", new Object[]{this});
        } else {
            return rootView;
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageNormalBinding inflate(@NonNull LayoutInflater inflater) {
        if (InstrumentAPI.support($surgeonFlag, "489359253")) {
            return (ItemRemoteAlbumImageNormalBinding) $surgeonFlag.surgeon$dispatch("489359253", new Object[]{inflater});
        } else {
            // Passes a null parent with no attaching, so the item root comes back detached.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        if (InstrumentAPI.support($surgeonFlag, "-941049468")) {
            return (ItemRemoteAlbumImageNormalBinding) $surgeonFlag.surgeon$dispatch("-941049468", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        } else {
            // The attach argument is always false here, so the inflate call returns the item root
            // that bind expects rather than parent.
            View root = inflater.inflate(R.layout.item_remote_album_image_normal, parent, false);
            if (attachToParent) {
                // Requires parent to be non-null whenever attachToParent is true. Adding the view
                // after inflating keeps root, not parent, as the view passed to bind.
                parent.addView(root);
            }
            return bind(root);
        }
    }

    @NonNull
    public static ItemRemoteAlbumImageNormalBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "-679993699")) {
            return (ItemRemoteAlbumImageNormalBinding) $surgeonFlag.surgeon$dispatch("-679993699", new Object[]{rootView});
        } else {
            int id;
            // The labeled block lets any failed lookup skip straight to the exception below.
            // Because id is reassigned just before each lookup, it names the view that was missing
            // when control leaves the block.
            missingId: {
                id = R.id.cbx_album_item_media;
                CommonIndicator cbxAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
                if (cbxAlbumItemMedia != null) {
                    id = R.id.count;
                    TextView count = ViewBindings.findChildViewById(rootView, id);
                    if (count != null) {
                        id = R.id.icon_album_video;
                        DtIconFontTextView iconAlbumVideo = ViewBindings.findChildViewById(rootView, id);
                        if (iconAlbumVideo != null) {
                            id = R.id.iv_album_item_media;
                            ImageView ivAlbumItemMedia = ViewBindings.findChildViewById(rootView, id);
                            if (ivAlbumItemMedia != null) {
                                id = R.id.month;
                                TextView month = ViewBindings.findChildViewById(rootView, id);
                                if (month != null) {
                                    // Cast rather than looked up: the root doubles as the
                                    // container. The cast fails with ClassCastException if the
                                    // root is not a CardView.
                                    CardView rlContainer = (CardView) rootView;
                                    id = R.id.rl_video_bg;
                                    LinearLayout rlVideoBg = ViewBindings.findChildViewById(rootView, id);
                                    if (rlVideoBg != null) {
                                        id = R.id.tv_video_duration;
                                        TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
                                        if (tvVideoDuration != null) {
                                            id = R.id.view_frame;
                                            View viewFrame = ViewBindings.findChildViewById(rootView, id);
                                            if (viewFrame != null) {
                                                // All eight lookups succeeded. The root is passed
                                                // twice, once as rootView and once as rlContainer.
                                                return new ItemRemoteAlbumImageNormalBinding((CardView) rootView, cbxAlbumItemMedia, count, iconAlbumVideo, ivAlbumItemMedia, month, rlContainer, rlVideoBg, tvVideoDuration, viewFrame);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only reached after a lookup returned null.
                break missingId;
            }

            // Example: with month absent but cbx_album_item_media, count, icon_album_video and
            // iv_album_item_media present, id is R.id.month here, so the exception message names
            // the month resource.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
