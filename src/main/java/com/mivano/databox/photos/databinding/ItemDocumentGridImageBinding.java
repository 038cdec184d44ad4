/*
 * Wraps the item_document_grid_image layout for a grid cell. It inflates the layout or takes an
 * existing view, then looks up ten child views by id and keeps them in final fields. The inflate
 * overloads end in bind, so the lookups happen there. Each public method first checks the static
 * $surgeonFlag handler through InstrumentAPI.support and may hand the whole call to it. If a
 * required child is absent, bind throws a NullPointerException naming the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemDocumentGridImageBinding implements ViewBinding {
    /**
     * A static handler shared by every instance. Each method passes it to InstrumentAPI.support
     * with its own key; when that returns true, the call goes to surgeon$dispatch instead of the
     * method body.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * The same object as root, because bind passes the cast top-level view for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DtIconFontTextView dtFileMore;

    @NonNull
    public final LinearLayout fileMore;

    @NonNull
    public final DtIconFontTextView iconAlbumVideo;

    @NonNull
    public final CommonIndicator iconSelectAll;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout rlVideoBg;

    /**
     * An alias of rootView; the top-level ConstraintLayout also serves as this id-less field.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvGmtExpired;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final View viewFrame;

    /**
     * Only stores the references and runs no null or type checks. bind is the path that proves
     * every child exists before calling this.
     */
    public ItemDocumentGridImageBinding(@NonNull ConstraintLayout rootView, @NonNull DtIconFontTextView dtFileMore,
            @NonNull LinearLayout fileMore, @NonNull DtIconFontTextView iconAlbumVideo,
            @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img, @NonNull RelativeLayout rlVideoBg,
            @NonNull ConstraintLayout root, @NonNull TextView tvGmtExpired, @NonNull TextView tvVideoDuration,
            @NonNull View viewFrame) {
        this.rootView = rootView;
        this.dtFileMore = dtFileMore;
        this.fileMore = fileMore;
        this.iconAlbumVideo = iconAlbumVideo;
        this.iconSelectAll = iconSelectAll;
        this.img = img;
        this.rlVideoBg = rlVideoBg;
        this.root = root;
        this.tvGmtExpired = tvGmtExpired;
        this.tvVideoDuration = tvVideoDuration;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // If the handler accepts this key, the instance goes to surgeon$dispatch in an Object
        // array and its result is cast back to ConstraintLayout. Otherwise the stored root is
        // returned.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1898365450")) {
            return (ConstraintLayout) iSurgeon.surgeon$dispatch("-1898365450", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemDocumentGridImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "408058465")) {
            return (ItemDocumentGridImageBinding) iSurgeon.surgeon$dispatch("408058465", new Object[]{layoutInflater});
        }
        // Passes a null parent and false, so the view is created detached and there is no parent
        // to build LayoutParams from the root's layout attributes.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemDocumentGridImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1526765124")) {
            return (ItemDocumentGridImageBinding) iSurgeon.surgeon$dispatch("1526765124", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Always inflates with attach set to false, so the non-null View returned is the layout
        // root itself and can be passed to bind. The parent, if given, only supplies LayoutParams
        // here.
        View inflate = layoutInflater.inflate(R.layout.item_document_grid_image, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null. The view is added by hand,
            // after inflation and before binding.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemDocumentGridImageBinding bind(@NonNull View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-357718965")) {
            return (ItemDocumentGridImageBinding) iSurgeon.surgeon$dispatch("-357718965", new Object[]{view});
        }
        // id always holds the id of the lookup in progress. When a lookup returns null, the nested
        // ifs fall through to the throw with id still set. For example, if img is absent, id
        // equals R.id.img and the message names that resource.
        int id = R.id.dt_file_more;
        DtIconFontTextView dtIconFontTextView = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
        if (dtIconFontTextView != null) {
            id = R.id.file_more;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.icon_album_video;
                DtIconFontTextView dtIconFontTextView2 = (DtIconFontTextView) ViewBindings.findChildViewById(view, id);
                if (dtIconFontTextView2 != null) {
                    id = R.id.icon_select_all;
                    CommonIndicator commonIndicator = (CommonIndicator) ViewBindings.findChildViewById(view, id);
                    if (commonIndicator != null) {
                        id = R.id.img;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.rl_video_bg;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                            if (relativeLayout != null) {
                                // The cast sits after six successful lookups, so a root that is
                                // not a ConstraintLayout fails with ClassCastException there, not
                                // with the missing-view exception.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                id = R.id.tvGmtExpired;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_video_duration;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.view_frame;
                                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                                        if (findChildViewById != null) {
                                            // constraintLayout fills both the rootView and root
                                            // parameters.
                                            return new ItemDocumentGridImageBinding(constraintLayout, dtIconFontTextView, linearLayout, dtIconFontTextView2, commonIndicator, imageView, relativeLayout, constraintLayout, textView, textView2, findChildViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last attempted id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
