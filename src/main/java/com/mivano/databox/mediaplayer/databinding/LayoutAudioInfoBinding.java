/*
 * Binds the layout_audio_info layout, which is inflated directly into a caller's container, and
 * exposes a cover image, artist and size texts and a TextViewMarquees title. inflate requires a
 * parent, inflates the layout into it and binds the parent itself. As a result, getRoot returns
 * that container rather than a view created for this layout. bind resolves the four children by id
 * or throws a NullPointerException naming the first one missing. Every public method can be
 * redirected through surgeon$dispatch when InstrumentAPI.support accepts the static $surgeonFlag
 * for its key.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.uikit.widgets.TextViewMarquees;

public final class LayoutAudioInfoBinding implements ViewBinding {
    /**
     * Checked at the start of each method; an accepted key replaces the method's body with
     * surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Typed as plain View because, after inflate, it is the caller's parent container, whose class
     * this code does not fix.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextViewMarquees tvTitle;

    public LayoutAudioInfoBinding(@NonNull View rootView, @NonNull ImageView ivCover,
            @NonNull TextView tvArtist, @NonNull TextView tvSize,
            @NonNull TextViewMarquees tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvArtist = tvArtist;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "412783022")) {
            return (View) surgeon.surgeon$dispatch("412783022", new Object[]{this});
        }
        // After inflate this is the parent passed in, so callers must not add it to that parent
        // again.
        return rootView;
    }

    @NonNull
    public static LayoutAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1900343348")) {
            return (LayoutAudioInfoBinding) surgeon.surgeon$dispatch("1900343348", new Object[]{inflater, parent});
        }
        // The explicit check gives a NullPointerException with the message parent before the
        // inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views into parent, so they become
        // children of parent.
        inflater.inflate(R.layout.layout_audio_info, parent);
        // Binds parent rather than a new root, because the inflated views were added to parent and
        // are found below it.
        return bind(parent);
    }

    @NonNull
    public static LayoutAudioInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-762429031")) {
            return (LayoutAudioInfoBinding) surgeon.surgeon$dispatch("-762429031", new Object[]{rootView});
        }
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Each failed lookup breaks to the error lines, and a full set returns from inside the
        // block.
        missingId: {
            id = R.id.iv_cover;
            // Lookups search rootView's descendants; other children already in parent can also
            // match these ids, and the first match found is returned.
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_artist;
            TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextViewMarquees tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // No cast is needed since the root is kept as a View, so any ViewGroup containing all
            // four ids binds.
            return new LayoutAudioInfoBinding(rootView, ivCover, tvArtist, tvSize, tvTitle);
        }
        // id holds the first missing view; for example, when tv_size and tv_title are both absent,
        // tv_size is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
