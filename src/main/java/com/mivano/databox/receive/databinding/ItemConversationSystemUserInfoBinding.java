/*
 * Holds direct references to the views of the item_conversation_system_user_info layout, which has
 * a LinearLayout root, an avatar ImageView and two TextViews. Both inflate methods end in bind,
 * and callers can also pass an already inflated root straight to bind. bind builds the binding
 * only when every child is found and throws otherwise. Each method first asks InstrumentAPI
 * whether the static ISurgeon hook handles that method's key. If it does, the method returns the
 * hook's result instead of running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemConversationSystemUserInfoBinding implements ViewBinding {
    /**
     * Shared by all instances. Each method reads it into a local once, so the support check and
     * the dispatch use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvUserDesc;

    @NonNull
    public final TextView tvUserName;

    public ItemConversationSystemUserInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull TextView tvUserDesc,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvUserDesc = tvUserDesc;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1825363785")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1825363785", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemConversationSystemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-281957307")) {
            return (ItemConversationSystemUserInfoBinding) surgeon.surgeon$dispatch("-281957307",
                    new Object[]{inflater});
        }
        // Passes no parent and no attach, so the view comes back detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationSystemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1649897266")) {
            return (ItemConversationSystemUserInfoBinding) surgeon.surgeon$dispatch("1649897266",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Attach is always false here, and any parent only supplies layout params. The view is
        // attached by hand below so that bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_conversation_system_user_info, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationSystemUserInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-624834503")) {
            return (ItemConversationSystemUserInfoBinding) surgeon.surgeon$dispatch("-624834503",
                    new Object[]{rootView});
        }
        int id;
        // Each step stores its ID in id before the search. Breaking out therefore leaves id naming
        // the first missing view, checked in the order ivAvatar, tvUserDesc, tvUserName.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvUserDesc;
            TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUserDesc == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, even when all
            // children were found.
            return new ItemConversationSystemUserInfoBinding((LinearLayout) rootView, ivAvatar,
                    tvUserDesc, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
