/*
 * Binds the item_share_subscription_photo_more layout, which has three thumbnail slots, each with
 * a FrameLayout, an image, a tag image and a tag text, plus a content ConstraintLayout, the tvMore
 * text and a vLine view. inflate creates the tree and hands its root to bind, which resolves all
 * fifteen children before building the instance, so every field of a returned binding is non-null.
 * Every method except the constructor first defers to the static ISurgeon when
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

public final class ItemShareSubscriptionPhotoMoreBinding implements ViewBinding {
    /**
     * Read once per call in getRoot, both inflate overloads and bind. When InstrumentAPI.support
     * accepts the method's key, surgeon$dispatch is given the arguments in an Object array, and
     * its cast result is returned in place of the usual body.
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

    /**
     * Fields, constructor parameters and bind's lookups are sorted alphabetically by id name. That
     * is why ivThumbnailTagThird comes before ivThumbnailThird, and why the third slot's image is
     * not grouped with the first two.
     */
    @NonNull
    public final ImageView ivThumbnailTagThird;

    @NonNull
    public final ImageView ivThumbnailThird;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final FrameLayout layoutThumbnailFirst;

    @NonNull
    public final FrameLayout layoutThumbnailSecond;

    @NonNull
    public final FrameLayout layoutThumbnailThird;

    /**
     * The only child without a First, Second or Third counterpart; bind checks it after the three
     * FrameLayouts and before the tag texts.
     */
    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvThumbnailTagFirst;

    @NonNull
    public final TextView tvThumbnailTagSecond;

    @NonNull
    public final TextView tvThumbnailTagThird;

    @NonNull
    public final View vLine;

    /**
     * Assigns the sixteen references with no checks. With six ImageView, three FrameLayout and
     * four TextView parameters, swapping two same-typed arguments compiles but binds the wrong
     * view, so keep the order matching the call in bind.
     */
    public ItemShareSubscriptionPhotoMoreBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivThumbnailFirst, @NonNull ImageView ivThumbnailSecond,
            @NonNull ImageView ivThumbnailTagFirst, @NonNull ImageView ivThumbnailTagSecond,
            @NonNull ImageView ivThumbnailTagThird, @NonNull ImageView ivThumbnailThird,
            @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutThumbnailFirst,
            @NonNull FrameLayout layoutThumbnailSecond, @NonNull FrameLayout layoutThumbnailThird,
            @NonNull TextView tvMore, @NonNull TextView tvThumbnailTagFirst,
            @NonNull TextView tvThumbnailTagSecond, @NonNull TextView tvThumbnailTagThird,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.ivThumbnailFirst = ivThumbnailFirst;
        this.ivThumbnailSecond = ivThumbnailSecond;
        this.ivThumbnailTagFirst = ivThumbnailTagFirst;
        this.ivThumbnailTagSecond = ivThumbnailTagSecond;
        this.ivThumbnailTagThird = ivThumbnailTagThird;
        this.ivThumbnailThird = ivThumbnailThird;
        this.layoutContent = layoutContent;
        this.layoutThumbnailFirst = layoutThumbnailFirst;
        this.layoutThumbnailSecond = layoutThumbnailSecond;
        this.layoutThumbnailThird = layoutThumbnailThird;
        this.tvMore = tvMore;
        this.tvThumbnailTagFirst = tvThumbnailTagFirst;
        this.tvThumbnailTagSecond = tvThumbnailTagSecond;
        this.tvThumbnailTagThird = tvThumbnailTagThird;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from its argument, unless the dispatch returns
        // something else.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-810914537")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-810914537", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionPhotoMoreBinding inflate(
            @NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "134912069")) {
            return (ItemShareSubscriptionPhotoMoreBinding) iSurgeon.surgeon$dispatch("134912069", new Object[]{inflater});
        }
        // With a null parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionPhotoMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-187892110")) {
            return (ItemShareSubscriptionPhotoMoreBinding) iSurgeon.surgeon$dispatch("-187892110", new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attachToParent false even when attaching, so parent only contributes
        // layout params; addView then attaches the view. That step needs parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_subscription_photo_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionPhotoMoreBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-918810759")) {
            return (ItemShareSubscriptionPhotoMoreBinding) iSurgeon.surgeon$dispatch("-918810759", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // With fifteen sequential checks, the exception reports only the first gap. For example,
        // if tvMore and tvThumbnailTagThird were both absent, the break happens at R.id.tvMore,
        // the eleventh lookup, and tvThumbnailTagThird is never searched; restoring one missing id
        // can expose the next.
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

            id = R.id.ivThumbnailTagThird;
            ImageView ivThumbnailTagThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailTagThird == null) {
                break missingId;
            }

            id = R.id.ivThumbnailThird;
            ImageView ivThumbnailThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailThird == null) {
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

            id = R.id.layoutThumbnailThird;
            FrameLayout layoutThumbnailThird = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbnailThird == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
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

            id = R.id.tvThumbnailTagThird;
            TextView tvThumbnailTagThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThumbnailTagThird == null) {
                break missingId;
            }

            id = R.id.vLine;
            // Left uncast because the field is a plain View, so any view class with this id is
            // accepted.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException even though all fifteen children were found.
            return new ItemShareSubscriptionPhotoMoreBinding((LinearLayout) rootView,
                    ivThumbnailFirst, ivThumbnailSecond, ivThumbnailTagFirst, ivThumbnailTagSecond,
                    ivThumbnailTagThird, ivThumbnailThird, layoutContent, layoutThumbnailFirst,
                    layoutThumbnailSecond, layoutThumbnailThird, tvMore, tvThumbnailTagFirst,
                    tvThumbnailTagSecond, tvThumbnailTagThird, vLine);
        }
        // id holds the last id assigned before the break, and getResourceName renders it as
        // package:type/entry. Throwing means no binding with a missing view is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
