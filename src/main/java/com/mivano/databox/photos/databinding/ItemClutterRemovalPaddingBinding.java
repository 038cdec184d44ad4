/*
 * Wraps the item_clutter_removal_padding layout, which is a single View with no children to bind.
 * inflate creates that view and bind only wraps it, so getRoot returns exactly what was inflated.
 * The static hook may take over any method before its body runs.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemClutterRemovalPaddingBinding implements ViewBinding {
    /**
     * Consulted by each method. A key accepted by InstrumentAPI.support makes the method return
     * the cast result of surgeon$dispatch instead.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final View rootView;

    public ItemClutterRemovalPaddingBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1660145715")) {
            return (View) surgeon.surgeon$dispatch("1660145715", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemClutterRemovalPaddingBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1924591519")) {
            return (ItemClutterRemovalPaddingBinding) surgeon.surgeon$dispatch("-1924591519", new Object[]{inflater});
        }
        // No parent and no attaching. The caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClutterRemovalPaddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-485199348")) {
            return (ItemClutterRemovalPaddingBinding) surgeon.surgeon$dispatch("-485199348",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Attaching happens separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_clutter_removal_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClutterRemovalPaddingBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1044320147")) {
            return (ItemClutterRemovalPaddingBinding) surgeon.surgeon$dispatch("1044320147", new Object[]{rootView});
        }
        // bind has no child lookups, so this null check is the only failure it can raise before
        // wrapping.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any View type is accepted, because the field is a plain View and no cast is made.
        return new ItemClutterRemovalPaddingBinding(rootView);
    }
}
