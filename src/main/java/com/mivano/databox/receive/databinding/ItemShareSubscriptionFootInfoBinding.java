/*
 * Wraps a footer layout: a LinearLayout root holding a LikeView button and four TextViews for
 * region, share info, an emoji companion and update time. Both inflate overloads end in bind,
 * which looks up each child under the root in a fixed order and stores them in public final
 * fields. The first view not found makes bind throw a NullPointerException that names its id. Each
 * method first offers the call to the patch hook and returns the hook's result when the hook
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
import com.mivano.databox.uikit.widgets.LikeView;

public final class ItemShareSubscriptionFootInfoBinding implements ViewBinding {
    // Patch hook: when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the custom LikeView, so the view under this id must be that class or a subclass, or
     * bind fails on assignment.
     */
    @NonNull
    public final LikeView btnLike;

    @NonNull
    public final TextView tvIpRegion;

    @NonNull
    public final TextView tvShareInfo;

    /**
     * Kept separate from tvShareInfo, so the two texts can be set independently.
     */
    @NonNull
    public final TextView tvShareInfoEmoji;

    @NonNull
    public final TextView tvUpdateTime;

    public ItemShareSubscriptionFootInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LikeView btnLike, @NonNull TextView tvIpRegion, @NonNull TextView tvShareInfo,
            @NonNull TextView tvShareInfoEmoji, @NonNull TextView tvUpdateTime) {
        this.rootView = rootView;
        this.btnLike = btnLike;
        this.tvIpRegion = tvIpRegion;
        this.tvShareInfo = tvShareInfo;
        this.tvShareInfoEmoji = tvShareInfoEmoji;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A hook that supports this id fully replaces the result; otherwise the stored root is
        // returned.
        if (InstrumentAPI.support(surgeon, "-1694672454")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1694672454", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionFootInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-667045753")) {
            return (ItemShareSubscriptionFootInfoBinding) surgeon.surgeon$dispatch("-667045753",
                    new Object[]{inflater});
        }
        // Delegates without parent or attach, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionFootInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "978425184")) {
            return (ItemShareSubscriptionFootInfoBinding) surgeon.surgeon$dispatch("978425184",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Attach is always false here so that the inflater returns the footer root itself. Manual
        // addView then attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_subscription_foot_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionFootInfoBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1659816377")) {
            return (ItemShareSubscriptionFootInfoBinding) surgeon.surgeon$dispatch("1659816377",
                    new Object[]{rootView});
        }
        int id;
        // A break leaves id set to the lookup that came back null, and the error path after the
        // block uses it.
        missingId: {
            id = R.id.btnLike;
            // findChildViewById searches below rootView. Its generic result is cast to LikeView by
            // this assignment.
            LikeView btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.tvIpRegion;
            TextView tvIpRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvIpRegion == null) {
                break missingId;
            }

            id = R.id.tvShareInfo;
            TextView tvShareInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvShareInfo == null) {
                break missingId;
            }

            id = R.id.tvShareInfoEmoji;
            TextView tvShareInfoEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvShareInfoEmoji == null) {
                break missingId;
            }

            // Looked up last, so a missing update-time view is reported only if all four earlier
            // views exist.
            id = R.id.tvUpdateTime;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            // Casting the root requires the footer layout's root element to be a LinearLayout.
            return new ItemShareSubscriptionFootInfoBinding((LinearLayout) rootView, btnLike,
                    tvIpRegion, tvShareInfo, tvShareInfoEmoji, tvUpdateTime);
        }
        // For example, a missing emoji view produces a message ending in :id/tvShareInfoEmoji.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
