/*
 * Binds a layout with one ImageView and two TextViews: ivImage, tvDescription and tvTitle. inflate
 * attaches the layout to the caller's parent and binds that parent. bind finds the three children
 * in that order and throws a NullPointerException naming the first id it cannot find. Each method
 * other than the constructor defers to $surgeonFlag's dispatch when InstrumentAPI.support accepts
 * its key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentSaveBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Equals the parent passed to inflate when the binding comes through that path.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    public ItemHomeSectionRecentSaveBinding(@NonNull View rootView, @NonNull ImageView ivImage,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "-7200651")) {
            return (View) $surgeonFlag.surgeon$dispatch("-7200651", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentSaveBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "620194882")) {
            return (ItemHomeSectionRecentSaveBinding) $surgeonFlag.surgeon$dispatch("620194882", new Object[]{inflater,
                    parent});
        }
        // A null parent is refused before inflation with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the layout is attached to parent, parent's subtree holds the new children, so
        // bind searches from parent.
        inflater.inflate(R.layout.item_home_section_recent_save, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionRecentSaveBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "2146124879")) {
            return (ItemHomeSectionRecentSaveBinding) $surgeonFlag.surgeon$dispatch("2146124879", new Object[]{rootView});
        }
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Order decides the error: if both tvDescription and tvTitle are missing, id ends as
        // R.id.tvDescription and only that name is reported.
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeSectionRecentSaveBinding(rootView, ivImage, tvDescription, tvTitle);
        }
        // Reached only after a break; id names the missing view, turned into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
