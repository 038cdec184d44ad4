/*
 * Binds the item_floaing_filter_view layout, a LinearLayout root holding one TextView. inflate
 * creates the root and passes it to bind, which needs that single child to build the instance.
 * Each public method may be handed to the static $surgeonFlag handler when InstrumentAPI.support
 * accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemFloaingFilterViewBinding implements ViewBinding {
    /**
     * A static handler read by every method. When InstrumentAPI.support returns true for the
     * method's key, surgeon$dispatch handles the call instead of the body.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView filterTv;

    public ItemFloaingFilterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView filterTv) {
        this.rootView = rootView;
        this.filterTv = filterTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // A supported key returns the dispatch result cast to LinearLayout; otherwise rootView.
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "301550207")) {
            return (LinearLayout) iSurgeon.surgeon$dispatch("301550207", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemFloaingFilterViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "379612033")) {
            return (ItemFloaingFilterViewBinding) iSurgeon.surgeon$dispatch("379612033", new Object[]{layoutInflater});
        }
        // No parent and no attachment, so the root has no parent to take LayoutParams from.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFloaingFilterViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "996146206")) {
            return (ItemFloaingFilterViewBinding) iSurgeon.surgeon$dispatch("996146206", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Attach is always false here, so the inflater returns the layout root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.item_floaing_filter_view, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup. The root is added before bind.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFloaingFilterViewBinding bind(@NonNull View view) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-677721115")) {
            return (ItemFloaingFilterViewBinding) iSurgeon.surgeon$dispatch("-677721115", new Object[]{view});
        }
        // With only one child to find, R.id.filter_tv is used directly and no id variable is kept.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.filter_tv);
        if (textView != null) {
            return new ItemFloaingFilterViewBinding((LinearLayout) view, textView);
        }
        // Thrown only when filter_tv is absent, so the message always names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.filter_tv)));
    }
}
