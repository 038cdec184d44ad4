/*
 * Binds the nested-images recycler layout. Its root view is itself the RecyclerView, so there are
 * no children to look up. inflate inflates the layout and passes the root to bind, which only
 * checks for null and casts. The hook may take over each call first.
 */
package com.mivano.databox.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.search.R;

/**
 * A ViewBinding for layout {@code item_search_nested_images_recycler.xml}.
 */
public final class ItemSearchNestedImagesRecyclerBinding implements ViewBinding {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RecyclerView rootView;

    /**
     * The same view object as rootView, exposed under its own name.
     */
    @NonNull
    public final RecyclerView nestedRecyclerView;

    public ItemSearchNestedImagesRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView nestedRecyclerView) {
        this.rootView = rootView;
        this.nestedRecyclerView = nestedRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2028424207")) {
            return (RecyclerView) surgeon.surgeon$dispatch("2028424207", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemSearchNestedImagesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1374877503")) {
            return (ItemSearchNestedImagesRecyclerBinding) surgeon.surgeon$dispatch("-1374877503",
                    new Object[]{inflater});
        }
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchNestedImagesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "864583236")) {
            return (ItemSearchNestedImagesRecyclerBinding) surgeon.surgeon$dispatch("864583236",
                    new Object[]{inflater, parent, attachToParent});
        }
        View root = inflater.inflate(R.layout.item_search_nested_images_recycler, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchNestedImagesRecyclerBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-648769955")) {
            return (ItemSearchNestedImagesRecyclerBinding) surgeon.surgeon$dispatch("-648769955",
                    new Object[]{rootView});
        }
        // Without this check, a null root would pass the cast and be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // Both fields get the same view.
        return new ItemSearchNestedImagesRecyclerBinding((RecyclerView) rootView, recyclerView);
    }
}
