/*
 * Wraps an inflated row layout whose root is a LinearLayout and whose one required child is a user
 * card, itself wrapped by ItemFollowListRecommendedHBinding. Both inflate overloads end in bind.
 * bind looks up the card under the root, binds it, and keeps the result in the public final
 * fields. If the card is absent, bind throws a NullPointerException naming that id. Every method
 * first offers the call to the patch hook and returns the hook's result when the hook supports
 * that method's id.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ItemShareSubscriptionDividerUserBinding implements ViewBinding {
    // Patch hook: when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ItemFollowListRecommendedHBinding layoutUserCard;

    public ItemShareSubscriptionDividerUserBinding(@NonNull LinearLayout rootView,
            @NonNull ItemFollowListRecommendedHBinding layoutUserCard) {
        this.rootView = rootView;
        this.layoutUserCard = layoutUserCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When the hook takes this id, its result is cast and returned and rootView is not read;
        // otherwise the stored root is returned.
        if (InstrumentAPI.support(surgeon, "-1363161958")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1363161958", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemShareSubscriptionDividerUserBinding inflate(
            @NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1388132379")) {
            return (ItemShareSubscriptionDividerUserBinding) surgeon.surgeon$dispatch("-1388132379",
                    new Object[]{inflater});
        }
        // Delegates with no parent and attachToParent false, so the returned root is left detached
        // from any view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareSubscriptionDividerUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-873722196")) {
            return (ItemShareSubscriptionDividerUserBinding) surgeon.surgeon$dispatch("-873722196",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Always inflates with attach false so that the inflater returns the layout root itself,
        // which bind needs. The parent still supplies layout params, and it must be non-null when
        // attachToParent is true because addView is then called on it.
        View root = inflater.inflate(R.layout.item_share_subscription_divider_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareSubscriptionDividerUserBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "245802931")) {
            return (ItemShareSubscriptionDividerUserBinding) surgeon.surgeon$dispatch("245802931",
                    new Object[]{rootView});
        }
        int id;
        // The labeled block keeps the id being looked up in id, so a break goes straight to the
        // error path with exactly the id that was not found.
        missingId: {
            id = R.id.layoutUserCard;
            View layoutUserCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserCard == null) {
                break missingId;
            }
            // The nested bind runs its own lookups and may throw its own missing-view error, which
            // then names an id inside the card rather than layoutUserCard.
            ItemFollowListRecommendedHBinding binding_layoutUserCard = ItemFollowListRecommendedHBinding.bind(layoutUserCard);

            // The cast assumes the bound root is a LinearLayout; a root of any other type fails
            // here with ClassCastException.
            return new ItemShareSubscriptionDividerUserBinding((LinearLayout) rootView,
                    binding_layoutUserCard);
        }
        // getResourceName returns the full package:type/entry form, so a missing card yields a
        // message ending in something like :id/layoutUserCard.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
