/*
 * Binds the layout_adjust_content layout. It is a LinearLayout root holding three ImageViews, four
 * LinearLayouts found by the brightness, contrast, saturation and sharpen ids, a SeekBar and a
 * TextView. Both inflate overloads end in bind, which finds each child by id in a fixed order,
 * throws on the first one that is absent, and then wraps the views with the root into a holder of
 * final fields. The root is exposed twice, as rootView and as cropContent. Each method first hands
 * the call to the static ISurgeon hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class LayoutAdjustContentBinding implements ViewBinding {
    /**
     * Static hook checked at the start of every method; only when InstrumentAPI.support accepts
     * the key does its surgeon$dispatch result replace the normal body.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Layout root; bind passes this same object as cropContent, so both fields point at one view.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView adjustBeforeAfter;
    @NonNull
    public final LinearLayout adjustBrightness;
    @NonNull
    public final LinearLayout adjustContrast;
    @NonNull
    public final ImageView adjustLeft;
    @NonNull
    public final ImageView adjustRight;
    @NonNull
    public final LinearLayout adjustSaturation;
    /**
     * The layout's only SeekBar; this class makes no link between it and the TextView bound as
     * adjustSeekbarValue.
     */
    @NonNull
    public final SeekBar adjustSeekBar;
    @NonNull
    public final TextView adjustSeekbarValue;
    @NonNull
    public final LinearLayout adjustSharpen;
    /**
     * This is not a separate child but the root itself, because bind passes the cast root for both
     * rootView and cropContent.
     */
    @NonNull
    public final LinearLayout cropContent;

    /**
     * Assigns fields in parameter order. Six parameters are LinearLayouts and three are
     * ImageViews, so swapping two arguments of the same type compiles but puts the wrong views in
     * those fields.
     */
    public LayoutAdjustContentBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView adjustBeforeAfter,
                                      @NonNull LinearLayout adjustBrightness,
                                      @NonNull LinearLayout adjustContrast,
                                      @NonNull ImageView adjustLeft,
                                      @NonNull ImageView adjustRight,
                                      @NonNull LinearLayout adjustSaturation,
                                      @NonNull SeekBar adjustSeekBar,
                                      @NonNull TextView adjustSeekbarValue,
                                      @NonNull LinearLayout adjustSharpen,
                                      @NonNull LinearLayout cropContent) {
        this.rootView = rootView;
        this.adjustBeforeAfter = adjustBeforeAfter;
        this.adjustBrightness = adjustBrightness;
        this.adjustContrast = adjustContrast;
        this.adjustLeft = adjustLeft;
        this.adjustRight = adjustRight;
        this.adjustSaturation = adjustSaturation;
        this.adjustSeekBar = adjustSeekBar;
        this.adjustSeekbarValue = adjustSeekbarValue;
        this.adjustSharpen = adjustSharpen;
        this.cropContent = cropContent;
    }

    /**
     * Returns the LinearLayout root unless the hook takes the call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = LayoutAdjustContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1543499811")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-1543499811", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    @NonNull
    public static LayoutAdjustContentBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = LayoutAdjustContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1308093633")) {
            return (LayoutAdjustContentBinding) iSurgeon.surgeon$dispatch("1308093633", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and a true attachToParent adds the root with
     * addView, which needs a non-null parent. addView runs before bind, so if a required id is
     * missing, the view is already in parent when bind throws.
     */
    @NonNull
    public static LayoutAdjustContentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        ISurgeon iSurgeon = LayoutAdjustContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1268926528")) {
            return (LayoutAdjustContentBinding) iSurgeon.surgeon$dispatch("1268926528", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.layout_adjust_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdjustContentBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = LayoutAdjustContentBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-733394983")) {
            return (LayoutAdjustContentBinding) iSurgeon.surgeon$dispatch("-733394983", new Object[]{rootView});
        }
        // Lookups run in this fixed order and stop at the first missing id, so the exception names
        // only that one. For example, if both adjust_left and adjust_sharpen are missing, the
        // message reports adjust_left.
        int adjustBeforeAfterId = R.id.adjust_before_after;
        ImageView adjustBeforeAfter = ViewBindings.findChildViewById(rootView, adjustBeforeAfterId);
        if (adjustBeforeAfter == null) {
            // getResourceName turns the numeric id into its full resource name for the exception
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustBeforeAfterId)));
        }
        int adjustBrightnessId = R.id.adjust_brightness;
        LinearLayout adjustBrightness = ViewBindings.findChildViewById(rootView, adjustBrightnessId);
        if (adjustBrightness == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustBrightnessId)));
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
        // The id is adjust_seekBar with a capital B, unlike adjust_seekbar_value below; each must
        // match the id in the layout exactly.
        int adjustSeekBarId = R.id.adjust_seekBar;
        SeekBar adjustSeekBar = ViewBindings.findChildViewById(rootView, adjustSeekBarId);
        if (adjustSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustSeekBarId)));
        }
        int adjustSeekbarValueId = R.id.adjust_seekbar_value;
        TextView adjustSeekbarValue = ViewBindings.findChildViewById(rootView, adjustSeekbarValueId);
        if (adjustSeekbarValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustSeekbarValueId)));
        }
        int adjustSharpenId = R.id.adjust_sharpen;
        LinearLayout adjustSharpen = ViewBindings.findChildViewById(rootView, adjustSharpenId);
        if (adjustSharpen == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(adjustSharpenId)));
        }
        // The cast comes only after all lookups, so a missing child is reported before a root that
        // is not a LinearLayout causes ClassCastException.
        LinearLayout cropContentRoot = (LinearLayout) rootView;
        // cropContentRoot fills both the first and the last constructor argument.
        return new LayoutAdjustContentBinding(cropContentRoot, adjustBeforeAfter,
                adjustBrightness, adjustContrast, adjustLeft, adjustRight,
                adjustSaturation, adjustSeekBar, adjustSeekbarValue, adjustSharpen, cropContentRoot);
    }
}
