/*
 * Wraps the widget_search_more_card layout, whose FrameLayout root is also exposed as
 * layoutSearchCard, so both fields refer to one view. inflate creates the layout and hands its
 * root to bind, which checks only for null and casts, with no child lookups. As in the sibling
 * bindings, each public method first offers the call to the static $surgeonFlag hook.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class WidgetSearchMoreCardBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final FrameLayout layoutSearchCard;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Built by bind with the same FrameLayout for both arguments, which makes layoutSearchCard and
     * rootView identical.
     */
    public WidgetSearchMoreCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutSearchCard) {
        this.rootView = rootView;
        this.layoutSearchCard = layoutSearchCard;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1802978521")) {
            return (FrameLayout) surgeon.surgeon$dispatch("-1802978521", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static WidgetSearchMoreCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1716099323")) {
            return (WidgetSearchMoreCardBinding) surgeon.surgeon$dispatch("-1716099323", new Object[]{layoutInflater});
        }
        // Produces an unattached root without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetSearchMoreCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "553435918")) {
            return (WidgetSearchMoreCardBinding) surgeon.surgeon$dispatch("553435918", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // The parent, when given, only shapes layout params here; attaching happens separately
        // below, and a null parent with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.widget_search_more_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetSearchMoreCardBinding bind(@NonNull View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1543436907")) {
            return (WidgetSearchMoreCardBinding) surgeon.surgeon$dispatch("-1543436907", new Object[]{view});
        }
        // The only validation is this null check; any non-null view that is not a FrameLayout
        // fails at the cast with ClassCastException.
        if (view != null) {
            // The root view itself is the search card layout
            FrameLayout frameLayout = (FrameLayout) view;
            return new WidgetSearchMoreCardBinding(frameLayout, frameLayout);
        }
        // A null view gives an NPE whose message is the field name rootView, not a resource name
        // as in the lookup-based bindings.
        throw new NullPointerException("rootView");
    }
}
