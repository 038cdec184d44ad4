/*
 * Wraps the item_contacts_friend layout, a LinearLayout root with three TextViews exposed as
 * public final fields. Both inflate overloads end in bind. bind resolves the children in a fixed
 * order and either constructs the binding or throws, naming the first ID it could not find. Each
 * method starts with the same InstrumentAPI check on $surgeonFlag and returns the dispatched
 * result when that check passes.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;

public final class ItemContactsFriendBinding implements ViewBinding {
    /**
     * This field is read into a local at the start of each method, before the support check.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addFriend;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    public ItemContactsFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView addFriend,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addFriend = addFriend;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1159737103")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1159737103", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemContactsFriendBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-927842683")) {
            return (ItemContactsFriendBinding) surgeon.surgeon$dispatch("-927842683", new Object[]{inflater});
        }
        // This overload delegates with a null parent and attachToParent false, which is the only
        // combination that works without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactsFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1601692738")) {
            return (ItemContactsFriendBinding) surgeon.surgeon$dispatch("-1601692738",
                    new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // attachToRoot is always false here, so the parent is used only for layout params. The
        // optional attach happens afterward.
        View root = inflater.inflate(R.layout.item_contacts_friend, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true. If parent is null at this point, the
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactsFriendBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "493329349")) {
            return (ItemContactsFriendBinding) surgeon.surgeon$dispatch("493329349", new Object[]{rootView});
        }
        int id;
        // The checks run addFriend, then tvSubtitle, then tvTitle, and only the first absent view
        // is reported. For example, a layout lacking both tvSubtitle and tvTitle reports
        // tvSubtitle.
        missingId: {
            id = R.id.addFriend;
            TextView addFriend = ViewBindings.findChildViewById(rootView, id);
            if (addFriend == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only after all three lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ItemContactsFriendBinding((LinearLayout) rootView, addFriend, tvSubtitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
