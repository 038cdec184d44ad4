/*
 * Binds the views of the item_conversation_both_message_text layout to typed fields, along the
 * same path as the photo binding. inflate builds the view tree, and bind looks up ten required
 * children in a fixed order and passes them to the constructor. The first missing child raises a
 * NullPointerException naming its ID. getRoot, both inflate overloads and bind each check the
 * static ISurgeon hook first and return its dispatched result when InstrumentAPI.support accepts
 * that method's key.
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

public final class ItemConversationBothMessageTextBinding implements ViewBinding {
    /**
     * Static hook read once per call into a local by getRoot, both inflate overloads and bind, so
     * one object serves both the support check and the dispatch.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contextLayout;

    @NonNull
    public final LinearLayout contextRootLayout;

    @NonNull
    public final ImageView ivAvatarMine;

    @NonNull
    public final ImageView ivAvatarOpposite;

    @NonNull
    public final ImageView ivStatusMine;

    @NonNull
    public final ImageView ivStatusOpposite;

    /**
     * A LinearLayout here, unlike the ConstraintLayout of the same name in the photo binding;
     * bind's lookup casts to this type, so the layout's view must match it.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the views as given with no checks; bind ensures all are non-null before calling it.
     */
    public ItemConversationBothMessageTextBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
            @NonNull ImageView ivAvatarMine, @NonNull ImageView ivAvatarOpposite,
            @NonNull ImageView ivStatusMine, @NonNull ImageView ivStatusOpposite,
            @NonNull LinearLayout layoutContent, @NonNull TextView tvContext,
            @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.contextLayout = contextLayout;
        this.contextRootLayout = contextRootLayout;
        this.ivAvatarMine = ivAvatarMine;
        this.ivAvatarOpposite = ivAvatarOpposite;
        this.ivStatusMine = ivStatusMine;
        this.ivStatusOpposite = ivStatusOpposite;
        this.layoutContent = layoutContent;
        this.tvContext = tvContext;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1434330402")) {
            // A hook result that is not a LinearLayout fails this cast with ClassCastException.
            return (LinearLayout) surgeon.surgeon$dispatch("1434330402", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemConversationBothMessageTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1294770313")) {
            return (ItemConversationBothMessageTextBinding) surgeon.surgeon$dispatch("-1294770313",
                    new Object[]{inflater});
        }
        // Delegates with no parent and no attachment, so the root gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationBothMessageTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1404078560")) {
            return (ItemConversationBothMessageTextBinding) surgeon.surgeon$dispatch("1404078560",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates with attach false so the new root, not the parent, is what bind receives;
        // attachment is done by hand below.
        View root = inflater.inflate(R.layout.item_conversation_both_message_text, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, since
            // parent is dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationBothMessageTextBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1230428665")) {
            return (ItemConversationBothMessageTextBinding) surgeon.surgeon$dispatch("1230428665",
                    new Object[]{rootView});
        }
        // id tracks the lookup in progress, so after a break it still identifies the missing view
        // for the exception message.
        int id;
        // Any failed lookup breaks to the throw after this block; the return inside is reached
        // only when all ten are found.
        missingId: {
            id = R.id.contextLayout;
            // ViewBindings.findChildViewById searches the children of rootView and yields null
            // when none has the ID.
            LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextLayout == null) {
                break missingId;
            }

            id = R.id.contextRootLayout;
            LinearLayout contextRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextRootLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatarMine;
            ImageView ivAvatarMine = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarMine == null) {
                break missingId;
            }

            id = R.id.ivAvatarOpposite;
            ImageView ivAvatarOpposite = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarOpposite == null) {
                break missingId;
            }

            id = R.id.ivStatusMine;
            ImageView ivStatusMine = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusMine == null) {
                break missingId;
            }

            id = R.id.ivStatusOpposite;
            ImageView ivStatusOpposite = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusOpposite == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // If tvContext is absent while earlier views exist, id is left as R.id.tvContext, and
            // tvStatus and tvTime are never looked up.
            id = R.id.tvContext;
            TextView tvContext = ViewBindings.findChildViewById(rootView, id);
            if (tvContext == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemConversationBothMessageTextBinding((LinearLayout) rootView, contextLayout,
                    contextRootLayout, ivAvatarMine, ivAvatarOpposite, ivStatusMine, ivStatusOpposite,
                    layoutContent, tvContext, tvStatus, tvTime);
        }
        // getResourceName returns the package:type/entry name of the first missing view, so the
        // message points to the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
