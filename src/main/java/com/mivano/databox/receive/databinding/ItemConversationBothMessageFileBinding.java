/*
 * Binds the item_conversation_both_message_file layout. Its LinearLayout root holds nested
 * LinearLayouts, three ImageViews, three TextViews and three included file-info rows. bind looks
 * up twelve child IDs in the constructor's argument order. Each of the three file rows is found as
 * a plain View and wrapped by ItemConversationMessageFileInfoBinding.bind before the next lookup
 * starts. A missing ID ends the search and raises an exception naming it; otherwise every view and
 * nested binding goes to the constructor. Each public method can first be redirected through the
 * InstrumentAPI check on $surgeonFlag.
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

public final class ItemConversationBothMessageFileBinding implements ViewBinding {
    /**
     * This static hook is shared by all four methods. Each method passes it to
     * InstrumentAPI.support together with its own key string.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contextLayout;

    @NonNull
    public final LinearLayout contextRootLayout;

    @NonNull
    public final ImageView ivAvatarOpposite;

    @NonNull
    public final ImageView ivStatusMine;

    @NonNull
    public final ImageView ivStatusOpposite;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Unlike the fields above, this field and the next two hold bindings for the included
     * file-info rows, not raw Views.
     */
    @NonNull
    public final ItemConversationMessageFileInfoBinding layoutFileFirst;

    @NonNull
    public final ItemConversationMessageFileInfoBinding layoutFileSecond;

    @NonNull
    public final ItemConversationMessageFileInfoBinding layoutFileThird;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * The constructor stores each reference as given, with no checks. Going through bind is what
     * ensures every argument was actually found.
     */
    public ItemConversationBothMessageFileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contextLayout, @NonNull LinearLayout contextRootLayout,
            @NonNull ImageView ivAvatarOpposite, @NonNull ImageView ivStatusMine,
            @NonNull ImageView ivStatusOpposite, @NonNull LinearLayout layoutContent,
            @NonNull ItemConversationMessageFileInfoBinding layoutFileFirst,
            @NonNull ItemConversationMessageFileInfoBinding layoutFileSecond,
            @NonNull ItemConversationMessageFileInfoBinding layoutFileThird, @NonNull TextView tvInfo,
            @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.contextLayout = contextLayout;
        this.contextRootLayout = contextRootLayout;
        this.ivAvatarOpposite = ivAvatarOpposite;
        this.ivStatusMine = ivStatusMine;
        this.ivStatusOpposite = ivStatusOpposite;
        this.layoutContent = layoutContent;
        this.layoutFileFirst = layoutFileFirst;
        this.layoutFileSecond = layoutFileSecond;
        this.layoutFileThird = layoutFileThird;
        this.tvInfo = tvInfo;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "221669619")) {
            // The instance is the only dispatch argument, and the result is cast back to
            // LinearLayout.
            return (LinearLayout) surgeon.surgeon$dispatch("221669619", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemConversationBothMessageFileBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1948324117")) {
            return (ItemConversationBothMessageFileBinding) surgeon.surgeon$dispatch("1948324117", new Object[]{inflater});
        }
        // A null parent with attachToParent false leaves the root without parent layout params and
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationBothMessageFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2026151488")) {
            return (ItemConversationBothMessageFileBinding) surgeon.surgeon$dispatch("-2026151488",
                    new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // The view is inflated without attaching, so a given parent only contributes layout
        // params. Attaching, if requested, follows as a separate step.
        View root = inflater.inflate(R.layout.item_conversation_both_message_file, parent, false);
        if (attachToParent) {
            // This needs a non-null parent; calling with attachToParent true and a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationBothMessageFileBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-979650919")) {
            return (ItemConversationBothMessageFileBinding) surgeon.surgeon$dispatch("-979650919", new Object[]{rootView});
        }
        int id;
        // Each lookup overwrites id before searching, so when a break leaves this block, id holds
        // the ID that failed. For example, if contextLayout is present but contextRootLayout is
        // absent, id is R.id.contextRootLayout and no later lookups run.
        missingId: {
            id = R.id.contextLayout;
            // findChildViewById is generic, so the result is cast to the declared local type. A
            // view of another type under this ID throws ClassCastException rather than reaching
            // the null check.
            LinearLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextLayout == null) {
                break missingId;
            }

            id = R.id.contextRootLayout;
            LinearLayout contextRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextRootLayout == null) {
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

            id = R.id.layoutFileFirst;
            // The included row is fetched as a generic View because only the nested binding's bind
            // consumes it.
            View layoutFileFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileFirst == null) {
                break missingId;
            }
            // The row is wrapped only after the null check, so the nested bind never receives
            // null. Any exception it throws propagates out of this bind unchanged.
            ItemConversationMessageFileInfoBinding binding_layoutFileFirst = ItemConversationMessageFileInfoBinding.bind(layoutFileFirst);

            id = R.id.layoutFileSecond;
            View layoutFileSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileSecond == null) {
                break missingId;
            }
            // The second row follows the same find, check and wrap sequence as the first.
            ItemConversationMessageFileInfoBinding binding_layoutFileSecond = ItemConversationMessageFileInfoBinding.bind(layoutFileSecond);

            id = R.id.layoutFileThird;
            View layoutFileThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileThird == null) {
                break missingId;
            }
            // The third row is wrapped before the remaining TextView lookups, so an exception from
            // this bind is raised ahead of any tvInfo, tvStatus or tvTime failure.
            ItemConversationMessageFileInfoBinding binding_layoutFileThird = ItemConversationMessageFileInfoBinding.bind(layoutFileThird);

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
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

            // This is reached only after all twelve lookups succeed. The cast requires the root
            // itself to be a LinearLayout.
            return new ItemConversationBothMessageFileBinding((LinearLayout) rootView, contextLayout,
                    contextRootLayout, ivAvatarOpposite, ivStatusMine, ivStatusOpposite, layoutContent,
                    binding_layoutFileFirst, binding_layoutFileSecond, binding_layoutFileThird, tvInfo,
                    tvStatus, tvTime);
        }
        // For example, a missing tvTime gives a message ending in the full resource name of
        // R.id.tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
