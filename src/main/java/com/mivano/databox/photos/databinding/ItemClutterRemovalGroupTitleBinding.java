/*
 * Wraps the item_clutter_removal_group_title layout, a RelativeLayout holding a CommonIndicator
 * and a title TextView. inflate builds the tree and calls bind, which finds the indicator and then
 * the title, and throws naming whichever is found missing first. Each method lets the static hook
 * return first if it takes the method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemClutterRemovalGroupTitleBinding implements ViewBinding {
    /**
     * Read by each method. If InstrumentAPI.support accepts the method's key string,
     * surgeon$dispatch gets the arguments and its cast result is returned unchanged.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommonIndicator selectedIndicator;

    @NonNull
    public final TextView tvTitle;

    public ItemClutterRemovalGroupTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonIndicator selectedIndicator, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.selectedIndicator = selectedIndicator;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2032292677")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-2032292677", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemClutterRemovalGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-928798213")) {
            return (ItemClutterRemovalGroupTitleBinding) surgeon.surgeon$dispatch("-928798213", new Object[]{inflater});
        }
        // Uses no parent and no attaching, so the returned root is not yet in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClutterRemovalGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1280390620")) {
            return (ItemClutterRemovalGroupTitleBinding) surgeon.surgeon$dispatch("-1280390620",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates against the parent only for layout params. The addView below attaches when
        // asked, which throws if parent is null.
        View root = inflater.inflate(R.layout.item_clutter_removal_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClutterRemovalGroupTitleBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "788006589")) {
            return (ItemClutterRemovalGroupTitleBinding) surgeon.surgeon$dispatch("788006589", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // id is set before each search, so a break leaves it on the absent view. A layout with the
        // indicator but no tv_title ends with id equal to R.id.tv_title.
        missingId: {
            id = R.id.selected_indicator;
            CommonIndicator selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children were found. The root must be a RelativeLayout for this cast.
            return new ItemClutterRemovalGroupTitleBinding((RelativeLayout) rootView,
                    selectedIndicator, tvTitle);
        }
        // Resolves the id's resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
