/*
 * Binds a layout whose only required child is a TextView with id tvAction. inflate loads the
 * layout into the caller's parent and binds that parent as the root, and bind looks up tvAction
 * and throws if it is absent. Each method except the constructor first offers the call to
 * $surgeonFlag through InstrumentAPI.support and returns the dispatched result when that check
 * passes.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentMoreBinding implements ViewBinding {
    /**
     * Static and shared; each method except the constructor consults it first.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * After inflate this is the parent handed in, since the layout is attached to it rather than
     * returned as a new view.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvAction;

    public ItemHomeSectionRecentMoreBinding(@NonNull View rootView, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        if (InstrumentAPI.support($surgeonFlag, "1399877021")) {
            return (View) $surgeonFlag.surgeon$dispatch("1399877021", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentMoreBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "-425481918")) {
            return (ItemHomeSectionRecentMoreBinding) $surgeonFlag.surgeon$dispatch("-425481918", new Object[]{inflater
                    , parent});
        }
        // Checked before inflation so a null parent yields an exception with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_home_section_recent_more, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionRecentMoreBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1545490943")) {
            return (ItemHomeSectionRecentMoreBinding) $surgeonFlag.surgeon$dispatch("1545490943", new Object[]{rootView});
        }
        // With one required child there is no labeled block; if the lookup below the root finds
        // nothing, the id is resolved to its resource name and thrown at once.
        int id = R.id.tvAction;
        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
        if (tvAction == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemHomeSectionRecentMoreBinding(rootView, tvAction);
    }
}
