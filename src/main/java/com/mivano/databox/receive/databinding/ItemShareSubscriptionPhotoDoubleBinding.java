/*
 * Binds the item_share_subscription_photo_double layout, whose two thumbnail slots each have a
 * FrameLayout, an image, a tag image and a tag text, plus a shared content ConstraintLayout and a
 * vLine view. Callers get an instance from inflate, or from bind on an existing view. bind
 * resolves all ten child ids before constructing, so a returned instance never holds a missing
 * view. Every method except the constructor first defers to the static ISurgeon when
 * InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionPhotoDoubleBinding implements ViewBinding {
    /**
     * Read into a local by getRoot, both inflate overloads and bind. When InstrumentAPI.support
     * accepts the method's key, surgeon$dispatch receives the arguments as an Object array, and
     * its cast result is returned instead of running the method body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivThumbnailFirst;

    @NonNull
    public final ImageView ivThumbnailSecond;

    @NonNull
    public final ImageView ivThumbnailTagFirst;

    @NonNull
    public final ImageView ivThumbnailTagSecond;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final FrameLayout layoutThumbnailFirst;

    @NonNull
    public final FrameLayout layoutThumbnailSecond;

    @NonNull
    public final TextView tvThumbnailTagFirst;

    @NonNull
    public final TextView tvThumbnailTagSecond;

    @NonNull
    public final View vLine;

    /**
     * Assigns the eleven references with no null or type checks. The argument order follows bind's
     * lookup order, with rootView first, so swapping two same-typed arguments would compile but
     * bind the wrong view.
     */
    public ItemShareSubscriptionPhotoDoubleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnailFirst, @NonNull ImageView ivThumbnailSecond,
            @NonNull ImageView ivThumbnailTagFirst, @NonNull ImageView ivThumbnailTagSecond,
            @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutThumbnailFirst,
            @NonNull FrameLayout layoutThumbnailSecond, @NonNull TextView tvThumbnailTagFirst,
            @NonNull TextView tvThumbnailTagSecond, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivThumbnailFirst = ivThumbnailFirst;
        this.ivThumbnailSecond = ivThumbnailSecond;
        this.ivThumbnailTagFirst = ivThumbnailTagFirst;
        this.ivThumbnailTagSecond = ivThumbnailTagSecond;
        this.layoutContent = layoutContent;
        this.layoutThumbnailFirst = layoutThumbnailFirst;
        this.layoutThumbnailSecond = layoutThumbnailSecond;
        this.tvThumbnailTagFirst = tvThumbnailTagFirst;
        this.tvThumbnailTagSecond = tvThumbnailTagSecond;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument, unless the dispatch
        // supplies a different value.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1239896933")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-1239896933", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionPhotoDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1568959685")) {
            return (ItemShareSubscriptionPhotoDoubleBinding) iSurgeon.surgeon$dispatch("1568959685", new Object[]{inflater});
        }
        // A null parent means the root is inflated without parent layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionPhotoDoubleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1591610154")) {
            return (ItemShareSubscriptionPhotoDoubleBinding) iSurgeon.surgeon$dispatch("1591610154", new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attachToParent false in every case, so parent only provides layout params;
        // attaching is done separately by addView below. That call needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_subscription_photo_double, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionPhotoDoubleBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1264643215")) {
            return (ItemShareSubscriptionPhotoDoubleBinding) iSurgeon.surgeon$dispatch("-1264643215", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // failed. For example, if both thumbnail images are found but ivThumbnailTagFirst is not,
        // the third lookup breaks and the message names that id; the remaining seven ids are never
        // looked up.
        missingId: {
            id = R.id.ivThumbnailFirst;
            ImageView ivThumbnailFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailFirst == null) {
                break missingId;
            }

            id = R.id.ivThumbnailSecond;
            ImageView ivThumbnailSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailSecond == null) {
                break missingId;
            }

            id = R.id.ivThumbnailTagFirst;
            ImageView ivThumbnailTagFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagFirst == null) {
                break missingId;
            }

            id = R.id.ivThumbnailTagSecond;
            ImageView ivThumbnailTagSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagSecond == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutThumbnailFirst;
            FrameLayout layoutThumbnailFirst = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailFirst == null) {
                break missingId;
            }

            id = R.id.layoutThumbnailSecond;
            FrameLayout layoutThumbnailSecond = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailSecond == null) {
                break missingId;
            }

            id = R.id.tvThumbnailTagFirst;
            TextView tvThumbnailTagFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagFirst == null) {
                break missingId;
            }

            id = R.id.tvThumbnailTagSecond;
            TextView tvThumbnailTagSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagSecond == null) {
                break missingId;
            }

            id = R.id.vLine;
            // Unlike the other lookups, this result is not cast, which matches the plain View type
            // of the field; any view class under this id is accepted.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Casting rootView requires the passed view to be a LinearLayout, or a
            // ClassCastException is thrown after every lookup has succeeded.
            return new ItemShareSubscriptionPhotoDoubleBinding((LinearLayout) rootView,
                    ivThumbnailFirst, ivThumbnailSecond, ivThumbnailTagFirst, ivThumbnailTagSecond,
                    layoutContent, layoutThumbnailFirst, layoutThumbnailSecond, tvThumbnailTagFirst,
                    tvThumbnailTagSecond, vLine);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // Throwing here means bind never returns a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
