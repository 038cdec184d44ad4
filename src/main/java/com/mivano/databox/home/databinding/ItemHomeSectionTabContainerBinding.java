/*
 * Wraps the item_home_section_tab_container layout, whose root is itself a LinearLayout and which
 * binds no child views. Both inflate overloads lead to bind, which only checks for null and casts
 * the root. Each method first gives the static ISurgeon hook the chance to answer for it by key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionTabContainerBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    public ItemHomeSectionTabContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2097255254")) {
            return (LinearLayout) surgeon.surgeon$dispatch("2097255254", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1222517537")) {
            return (ItemHomeSectionTabContainerBinding) surgeon.surgeon$dispatch("1222517537", new Object[]{inflater});
        }
        // Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSectionTabContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-739363600")) {
            return (ItemHomeSectionTabContainerBinding) surgeon.surgeon$dispatch("-739363600", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false so that inflate returns the layout's own root rather than parent.
        // The root is then added by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_home_section_tab_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSectionTabContainerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-392038409")) {
            return (ItemHomeSectionTabContainerBinding) surgeon.surgeon$dispatch("-392038409", new Object[]{rootView});
        }
        // A null root fails here with the parameter name, rather than at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new ItemHomeSectionTabContainerBinding((LinearLayout) rootView);
    }
}
