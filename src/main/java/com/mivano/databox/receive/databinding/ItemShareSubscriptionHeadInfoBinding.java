/*
 * Wraps a header layout: a LinearLayout root with an avatar ImageView, a DtIconFontTextView for
 * more, a top LinearLayout container and a creator TextView. Both inflate overloads end in bind,
 * which looks up each child under the root in a fixed order and keeps them in public final fields.
 * The first child not found makes bind throw a NullPointerException naming its id. Each method
 * first offers the call to the patch hook and returns the hook's result if the hook supports that
 * method's id.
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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionHeadInfoBinding implements ViewBinding {
    // Patch hook: when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Despite the iv prefix this is a DtIconFontTextView, not an ImageView, and bind casts the
     * found view to that type.
     */
    @NonNull
    public final DtIconFontTextView ivMore;

    /**
     * Exposed as a LinearLayout, so the view under this id must be one or bind fails when it
     * assigns it.
     */
    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final TextView tvShareCreator;

    public ItemShareSubscriptionHeadInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull DtIconFontTextView ivMore,
            @NonNull LinearLayout layoutTop, @NonNull TextView tvShareCreator) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.layoutTop = layoutTop;
        this.tvShareCreator = tvShareCreator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // Returns the hook's result for a supported id; otherwise returns the root set in the
        // constructor.
        if (InstrumentAPI.support(surgeon, "1372829448")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1372829448", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1793924117")) {
            return (ItemShareSubscriptionHeadInfoBinding) surgeon.surgeon$dispatch("-1793924117",
                    new Object[]{inflater});
        }
        // With a null parent and no attach, the new header root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1963801824")) {
            return (ItemShareSubscriptionHeadInfoBinding) surgeon.surgeon$dispatch("-1963801824",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Never attaches during inflation, so the returned view is the layout root that bind
        // expects. A true attachToParent adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_share_subscription_head_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionHeadInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1231929849")) {
            return (ItemShareSubscriptionHeadInfoBinding) surgeon.surgeon$dispatch("1231929849",
                    new Object[]{rootView});
        }
        int id;
        // Each lookup sets id first, so a break always reports the id whose lookup failed.
        missingId: {
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivMore;
            // The generic lookup result is cast on assignment; a plain TextView under this id
            // would throw ClassCastException.
            DtIconFontTextView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            // Checked last: a missing creator view is reported only after avatar, more and top
            // have all been found.
            id = R.id.tvShareCreator;
            TextView tvShareCreator = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCreator == null) {
                break missingId;
            }

            // Requires the header root itself to be a LinearLayout; otherwise this cast throws.
            return new ItemShareSubscriptionHeadInfoBinding((LinearLayout) rootView, ivAvatar,
                    ivMore, layoutTop, tvShareCreator);
        }
        // The message uses the full resource name, for example one ending in :id/ivAvatar when the
        // avatar is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
