/*
 * Wraps the layout_color_picker_bar layout, a LinearLayout root around one RecyclerView found by
 * the id rv_color_picker. Either inflate overload ends in bind, which throws if the RecyclerView
 * is missing, so a binding that bind returns holds both views. Each method defers to the static
 * ISurgeon hook when InstrumentAPI.support accepts its key, returning the dispatched result
 * instead of running its own body.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class LayoutColorPickerBarBinding implements ViewBinding {
    /**
     * Static hook checked at the top of each method before any normal work is done.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;
    /**
     * The single required child; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView rvColorPicker;

    /**
     * Stores both references with no lookup or checks.
     */
    public LayoutColorPickerBarBinding(@NonNull LinearLayout rootView,
                                       @NonNull RecyclerView rvColorPicker) {
        this.rootView = rootView;
        this.rvColorPicker = rvColorPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = LayoutColorPickerBarBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "233934443")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("233934443", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Inflates detached from any parent.
     */
    @NonNull
    public static LayoutColorPickerBarBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = LayoutColorPickerBarBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1641791301")) {
            return (LayoutColorPickerBarBinding) iSurgeon.surgeon$dispatch("1641791301", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent adds the root with addView, which requires a non-null parent;
     * otherwise parent is used only for layout params during inflation.
     */
    @NonNull
    public static LayoutColorPickerBarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        ISurgeon iSurgeon = LayoutColorPickerBarBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "404860490")) {
            return (LayoutColorPickerBarBinding) iSurgeon.surgeon$dispatch("404860490", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.layout_color_picker_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutColorPickerBarBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = LayoutColorPickerBarBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "538621777")) {
            return (LayoutColorPickerBarBinding) iSurgeon.surgeon$dispatch("538621777", new Object[]{rootView});
        }
        int rvColorPickerId = R.id.rv_color_picker;
        RecyclerView rvColorPickerView = ViewBindings.findChildViewById(rootView, rvColorPickerId);
        // A missing rv_color_picker throws NullPointerException whose message names the resource.
        if (rvColorPickerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(rvColorPickerId)));
        }
        // The cast follows the lookup, so a root that contains the RecyclerView but is not a
        // LinearLayout fails here with ClassCastException.
        return new LayoutColorPickerBarBinding((LinearLayout) rootView, rvColorPickerView);
    }
}
