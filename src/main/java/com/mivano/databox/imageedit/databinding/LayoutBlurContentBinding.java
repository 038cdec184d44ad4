/*
 * Binds layout_blur_content. It is a LinearLayout root with three ImageViews, a SeekBar, and three
 * LinearLayouts found under adjust_contrast, adjust_saturation and blur_bokeh. Several ids are the
 * same ones LayoutAdjustContentBinding resolves, but each binding searches only under the root it
 * is given. inflate delegates to bind, which checks each child in turn and throws on the first one
 * that is absent. The root is stored as both rootView and cropContent. Each method hands the call
 * to the static ISurgeon hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class LayoutBlurContentBinding implements ViewBinding {
    /**
     * Static hook consulted first in every method; a method runs its normal body only when
     * InstrumentAPI.support does not accept its key.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Same object as cropContent; both come from the single root passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView adjustBeforeAfter;
    @NonNull
    public final LinearLayout adjustContrast;
    @NonNull
    public final ImageView adjustLeft;
    @NonNull
    public final ImageView adjustRight;
    @NonNull
    public final LinearLayout adjustSaturation;
    /**
     * Bound from adjust_seekBar; unlike the adjust layout's binding, this one has no TextView
     * field for a value label.
     */
    @NonNull
    public final SeekBar adjustSeekBar;
    /**
     * Looked up last in bind, so it is checked only after all six adjust_ ids have been found.
     */
    @NonNull
    public final LinearLayout blurBokeh;
    /**
     * Holds the root itself, not a separate child view.
     */
    @NonNull
    public final LinearLayout cropContent;

    /**
     * Stores the given views as they are. Five LinearLayout and three ImageView parameters share
     * types, so argument order alone decides which view lands in which field.
     */
    public LayoutBlurContentBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView adjustBeforeAfter,
                                    @NonNull LinearLayout adjustContrast,
                                    @NonNull ImageView adjustLeft,
                                    @NonNull ImageView adjustRight,
                                    @NonNull LinearLayout adjustSaturation,
                                    @NonNull SeekBar adjustSeekBar,
                                    @NonNull LinearLayout blurBokeh,
                                    @NonNull LinearLayout cropContent) {
        this.rootView = rootView;
        this.adjustBeforeAfter = adjustBeforeAfter;
        this.adjustContrast = adjustContrast;
        this.adjustLeft = adjustLeft;
        this.adjustRight = adjustRight;
        this.adjustSaturation = adjustSaturation;
        this.adjustSeekBar = adjustSeekBar;
        this.blurBokeh = blurBokeh;
        this.cropContent = cropContent;
    }

    /**
     * Returns the root unless the hook takes the call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = LayoutBlurContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "721043957")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("721043957", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent and no attachment.
     */
    @NonNull
    public static LayoutBlurContentBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = LayoutBlurContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-452040175")) {
            return (LayoutBlurContentBinding) iSurgeon.surgeon$dispatch("-452040175", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, is passed to the inflater only for layout params; attaching happens
     * through addView before bind runs. A failure in bind therefore leaves the view already inside
     * parent, and a null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static LayoutBlurContentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        ISurgeon iSurgeon = LayoutBlurContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1404449920")) {
            return (LayoutBlurContentBinding) iSurgeon.surgeon$dispatch("1404449920", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.layout_blur_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBlurContentBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = LayoutBlurContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "555391065")) {
            return (LayoutBlurContentBinding) iSurgeon.surgeon$dispatch("555391065", new Object[]{rootView});
        }
        // Lookup order is adjust_before_after, adjust_contrast, adjust_left, adjust_right,
        // adjust_saturation, adjust_seekBar, then blur_bokeh. The first null ends bind with a
        // NullPointerException carrying that id's resource name.
        int adjustBeforeAfterId = R.id.adjust_before_after;
        ImageView adjustBeforeAfter = ViewBindings.findChildViewById(rootView, adjustBeforeAfterId);
        if (adjustBeforeAfter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustBeforeAfterId)));
        }
        int adjustContrastId = R.id.adjust_contrast;
        LinearLayout adjustContrast = ViewBindings.findChildViewById(rootView, adjustContrastId);
        if (adjustContrast == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustContrastId)));
        }
        int adjustLeftId = R.id.adjust_left;
        ImageView adjustLeft = ViewBindings.findChildViewById(rootView, adjustLeftId);
        if (adjustLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustLeftId)));
        }
        int adjustRightId = R.id.adjust_right;
        ImageView adjustRight = ViewBindings.findChildViewById(rootView, adjustRightId);
        if (adjustRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustRightId)));
        }
        int adjustSaturationId = R.id.adjust_saturation;
        LinearLayout adjustSaturation = ViewBindings.findChildViewById(rootView, adjustSaturationId);
        if (adjustSaturation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustSaturationId)));
        }
        int adjustSeekBarId = R.id.adjust_seekBar;
        SeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, adjustSeekBarId);
        if (adjustSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustSeekBarId)));
        }
        int blurBokehId = R.id.blur_bokeh;
        LinearLayout blurBokeh = ViewBindings.findChildViewById(rootView, blurBokehId);
        if (blurBokeh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(blurBokehId)));
        }
        // The cast comes after the lookups, so a root that is not a LinearLayout still reports any
        // missing child first.
        LinearLayout blurContentRoot = (LinearLayout) rootView;
        // blurContentRoot goes into both the rootView slot and the cropContent slot.
        return new LayoutBlurContentBinding(blurContentRoot, adjustBeforeAfter, adjustContrast,
                adjustLeft, adjustRight, adjustSaturation, adjustSeekBar, blurBokeh, blurContentRoot);
    }
}
