/*
 * Wraps an inflated file-preview layout: a LinearLayout root holding a content container, three
 * file-info slots, a "more" text and a line view. Each file-info slot is itself wrapped by
 * ItemShareSubscriptionFileInfoBinding. Both inflate overloads end in bind, which looks up each
 * child under the root in a fixed order, binds the nested slots, and keeps everything in public
 * final fields. The first view not found stops binding with a NullPointerException naming its id.
 * Each method first offers the call to the patch hook and returns the hook's result if the hook
 * supports that method's id.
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

public final class ItemShareSubscriptionFileBinding implements ViewBinding {
    // Patch hook: when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as LinearLayout because bind assigns the looked-up view straight to this type; a view
     * of another type under that id fails with ClassCastException there.
     */
    @NonNull
    public final LinearLayout layoutContent;

    /**
     * The three file slots share one binding type, so each can be filled the same way through its
     * own thumbnail, name and size views.
     */
    @NonNull
    public final ItemShareSubscriptionFileInfoBinding layoutFileFirst;

    @NonNull
    public final ItemShareSubscriptionFileInfoBinding layoutFileSecond;

    @NonNull
    public final ItemShareSubscriptionFileInfoBinding layoutFileThird;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final View vLine;

    public ItemShareSubscriptionFileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContent,
            @NonNull ItemShareSubscriptionFileInfoBinding layoutFileFirst,
            @NonNull ItemShareSubscriptionFileInfoBinding layoutFileSecond,
            @NonNull ItemShareSubscriptionFileInfoBinding layoutFileThird,
            @NonNull TextView tvMore, @NonNull View vLine) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutFileFirst = layoutFileFirst;
        this.layoutFileSecond = layoutFileSecond;
        this.layoutFileThird = layoutFileThird;
        this.tvMore = tvMore;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A supported hook replaces the result entirely; otherwise the stored root is returned.
        if (InstrumentAPI.support(surgeon, "1590947962")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1590947962", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionFileBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1919399033")) {
            return (ItemShareSubscriptionFileBinding) surgeon.surgeon$dispatch("-1919399033",
                    new Object[]{inflater});
        }
        // Same as the three-argument form with no parent and no attach, so the new root is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-407565728")) {
            return (ItemShareSubscriptionFileBinding) surgeon.surgeon$dispatch("-407565728",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attach false makes the inflater return the layout root for bind to use;
        // attaching is done by hand afterwards. The parent, if given, only supplies layout params
        // here, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_subscription_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionFileBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2049925945")) {
            return (ItemShareSubscriptionFileBinding) surgeon.surgeon$dispatch("2049925945",
                    new Object[]{rootView});
        }
        int id;
        // On a break, id still holds the last id tried, which the error path turns into a readable
        // name.
        missingId: {
            id = R.id.layoutContent;
            // findChildViewById searches only under rootView. The generic return is cast to the
            // declared type on assignment.
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutFileFirst;
            View layoutFileFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileFirst == null) {
                break missingId;
            }
            // Each slot is bound as soon as it is found. A slot missing its own inner views throws
            // from the nested bind before the later lookups run.
            ItemShareSubscriptionFileInfoBinding binding_layoutFileFirst = ItemShareSubscriptionFileInfoBinding.bind(layoutFileFirst);

            id = R.id.layoutFileSecond;
            View layoutFileSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileSecond == null) {
                break missingId;
            }
            ItemShareSubscriptionFileInfoBinding binding_layoutFileSecond = ItemShareSubscriptionFileInfoBinding.bind(layoutFileSecond);

            id = R.id.layoutFileThird;
            View layoutFileThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutFileThird == null) {
                break missingId;
            }
            ItemShareSubscriptionFileInfoBinding binding_layoutFileThird = ItemShareSubscriptionFileInfoBinding.bind(layoutFileThird);

            // Lookups stop at the first absent view. For example, if both tvMore and vLine are
            // absent, only tvMore is reported.
            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a LinearLayout.
            return new ItemShareSubscriptionFileBinding((LinearLayout) rootView, layoutContent,
                    binding_layoutFileFirst, binding_layoutFileSecond, binding_layoutFileThird,
                    tvMore, vLine);
        }
        // The message carries the full resource name, such as a name ending in :id/layoutContent
        // when the container is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
