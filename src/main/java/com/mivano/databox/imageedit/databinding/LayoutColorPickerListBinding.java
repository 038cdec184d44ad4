/*
 * Binds layout_color_picker_list: a LinearLayout root holding a CardView and two LinearLayouts
 * found by color_picker_item_circle and color_picker_item_ring. Callers either inflate it through
 * one of the two inflate overloads, both of which end in bind, or call bind on a root they already
 * have. bind checks the three children in order and throws on the first one that is missing. Each
 * method first offers the call to the static ISurgeon hook and returns the hook's result when
 * InstrumentAPI.support accepts the key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class LayoutColorPickerListBinding implements ViewBinding {
    /**
     * Static hook consulted first in every method; the usual body runs only when
     * InstrumentAPI.support does not accept the method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;
    /**
     * The CardView found by color_picker_item; it is searched for under the root, so it is a
     * separate view from rootView.
     */
    @NonNull
    public final CardView colorPickerItem;
    /**
     * The circle and ring fields share the LinearLayout type, so their order in the constructor
     * call decides which field gets which view.
     */
    @NonNull
    public final LinearLayout colorPickerItemCircle;
    @NonNull
    public final LinearLayout colorPickerItemRing;

    /**
     * Assigns the four views as given, with no lookups or checks.
     */
    public LayoutColorPickerListBinding(@NonNull LinearLayout rootView,
                                        @NonNull CardView colorPickerItem,
                                        @NonNull LinearLayout colorPickerItemCircle,
                                        @NonNull LinearLayout colorPickerItemRing) {
        this.rootView = rootView;
        this.colorPickerItem = colorPickerItem;
        this.colorPickerItemCircle = colorPickerItemCircle;
        this.colorPickerItemRing = colorPickerItemRing;
    }

    /**
     * Returns the root LinearLayout unless the hook takes the call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon iSurgeon = LayoutColorPickerListBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-859464232")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("-859464232", new Object[]{this});
        }
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static LayoutColorPickerListBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon iSurgeon = LayoutColorPickerListBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "481498123")) {
            return (LayoutColorPickerListBinding) iSurgeon.surgeon$dispatch("481498123", new Object[]{inflater});
        }
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; a true attachToParent makes addView add the root to parent,
     * which must then be non-null, and bind runs only after that.
     */
    @NonNull
    public static LayoutColorPickerListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        ISurgeon iSurgeon = LayoutColorPickerListBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1731079840")) {
            return (LayoutColorPickerListBinding) iSurgeon.surgeon$dispatch("1731079840", new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.layout_color_picker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutColorPickerListBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = LayoutColorPickerListBinding.$surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-414900167")) {
            return (LayoutColorPickerListBinding) iSurgeon.surgeon$dispatch("-414900167", new Object[]{rootView});
        }
        // Checks run in this order: color_picker_item, then circle, then ring. For example, with
        // only the ring missing, the first two lookups succeed and the message names
        // color_picker_item_ring.
        int colorPickerItemId = R.id.color_picker_item;
        CardView colorPickerItem = ViewBindings.findChildViewById(rootView, colorPickerItemId);
        if (colorPickerItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(colorPickerItemId)));
        }
        int circleId = R.id.color_picker_item_circle;
        LinearLayout circle = ViewBindings.findChildViewById(rootView, circleId);
        if (circle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(circleId)));
        }
        int ringId = R.id.color_picker_item_ring;
        LinearLayout ring = ViewBindings.findChildViewById(rootView, ringId);
        if (ring == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ringId)));
        }
        // The cast comes after all three lookups, so a missing child is reported before a root of
        // the wrong type.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // The circle and ring go into the constructor in that order, matching the constructor's
        // parameter order.
        return new LayoutColorPickerListBinding(rootLayout, colorPickerItem, circle, ring);
    }
}
