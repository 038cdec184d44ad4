/*
 * Wraps the inflated item_video_option layout and holds typed references to its eight named child
 * views, so callers avoid repeated lookups. The one-argument inflate passes a null parent to the
 * three-argument inflate. That method inflates the layout, optionally adds it to a parent and
 * hands the new root to bind, which finds each child by id and either builds the instance or
 * throws. Every public method first asks InstrumentAPI.support whether the static $surgeonFlag
 * handles that method's key string. If it does, the method returns the cast result of
 * surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.mediaplayer.R;

public final class ItemVideoOptionBinding implements ViewBinding {
    /**
     * Shared by all instances and read at the start of every method; when InstrumentAPI.support
     * accepts it for a method's key, that method's own body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView icCheck;

    @NonNull
    public final ImageView ivInTrail;

    @NonNull
    public final PayWallRelativeLayout payTagLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvCapacityTip;

    @NonNull
    public final TextView tvFreeTrail;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvVideoDownloaded;

    /**
     * Stores the views as given with no checks; bind only reaches this call after every lookup has
     * returned a non-null view.
     */
    public ItemVideoOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView icCheck,
            @NonNull ImageView ivInTrail, @NonNull PayWallRelativeLayout payTagLayout,
            @NonNull TextView textView, @NonNull TextView tvCapacityTip,
            @NonNull TextView tvFreeTrail, @NonNull TextView tvSubtitle,
            @NonNull TextView tvVideoDownloaded) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.ivInTrail = ivInTrail;
        this.payTagLayout = payTagLayout;
        this.textView = textView;
        this.tvCapacityTip = tvCapacityTip;
        this.tvFreeTrail = tvFreeTrail;
        this.tvSubtitle = tvSubtitle;
        this.tvVideoDownloaded = tvVideoDownloaded;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1722517968")) {
            return (FrameLayout) surgeon.surgeon$dispatch("1722517968", new Object[]{this});
        }
        // The same FrameLayout that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static ItemVideoOptionBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "781334587")) {
            return (ItemVideoOptionBinding) surgeon.surgeon$dispatch("781334587", new Object[]{inflater});
        }
        // With a null parent the layout's root gets no layout params from a parent, and the view
        // stays unattached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1592639200")) {
            return (ItemVideoOptionBinding) surgeon.surgeon$dispatch("-1592639200",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params and the returned view is the layout's own root, which bind needs, rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_video_option, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so attachToParent true with a null parent fails with
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoOptionBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-131975879")) {
            return (ItemVideoOptionBinding) surgeon.surgeon$dispatch("-131975879", new Object[]{rootView});
        }
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // A failed lookup breaks out of this labelled block, while a full run returns from inside
        // it, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.ic_check;
            // findChildViewById searches the root's descendants but not the root itself; a root
            // that is not a ViewGroup makes this first lookup fail, and ic_check is then reported.
            ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
            if (icCheck == null) {
                break missingId;
            }

            id = R.id.ivInTrail;
            ImageView ivInTrail = ViewBindings.findChildViewById(rootView, id);
            if (ivInTrail == null) {
                break missingId;
            }

            id = R.id.payTagLayout;
            PayWallRelativeLayout payTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (payTagLayout == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvCapacityTip;
            TextView tvCapacityTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCapacityTip == null) {
                break missingId;
            }

            id = R.id.tvFreeTrail;
            TextView tvFreeTrail = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTrail == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvVideoDownloaded;
            TextView tvVideoDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDownloaded == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a FrameLayout, even when
            // all eight children were found.
            return new ItemVideoOptionBinding((FrameLayout) rootView, icCheck, ivInTrail,
                    payTagLayout, textView, tvCapacityTip, tvFreeTrail, tvSubtitle,
                    tvVideoDownloaded);
        }
        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, if ivInTrail and tvSubtitle are both absent, id still holds ivInTrail because
        // the lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
