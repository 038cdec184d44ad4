/*
 * Wraps the views of layout_discovery_categories_item: a LinearLayout root with a CardView, a
 * cover ImageView and two TextViews for name and info. The inflate overloads produce the root and
 * pass it to bind. bind looks the four children up by id, in order, and throws with the resource
 * name of the first missing one. No partly filled holder is ever returned. Every method first
 * checks the static ISurgeon hook through InstrumentAPI.support and returns the hook's dispatch
 * result when it accepts the method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutDiscoveryCategoriesItemBinding implements ViewBinding {
    /**
     * Static hook consulted by every method, each with its own key string and an Object array of
     * that method's arguments.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    /**
     * A descendant of the root found by id, not the root itself. Cover, name and info are looked
     * up independently, so they need not sit inside this card.
     */
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    public LayoutDiscoveryCategoriesItemBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardRoot, @NonNull ImageView ivCover, @NonNull TextView tvInfo,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.ivCover = ivCover;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // The dispatch result is cast to LinearLayout, so a hook returning another type throws
        // ClassCastException.
        if (InstrumentAPI.support(surgeon, "1822456734")) {
            return (LinearLayout) surgeon.surgeon$dispatch("1822456734", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutDiscoveryCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-84137439")) {
            return (LayoutDiscoveryCategoriesItemBinding) surgeon.surgeon$dispatch("-84137439", new Object[]{inflater});
        }
        // Delegates with a null parent and no attaching, so the root keeps only the layout params
        // that inflate sets without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscoveryCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            final ViewGroup parent, final boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1251887328")) {
            return (LayoutDiscoveryCategoriesItemBinding) surgeon.surgeon$dispatch("1251887328", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false so the result is the item's own root. The parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.layout_discovery_categories_item, parent, false);
        // Manual attach after inflating. A true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiscoveryCategoriesItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "967932519")) {
            return (LayoutDiscoveryCategoriesItemBinding) surgeon.surgeon$dispatch("967932519", new Object[]{rootView});
        }
        int id;
        // The labeled block lets each failed lookup jump to the shared error path with id set to
        // the id that just failed.
        missingId:
        {
            // card_root is checked first. If both card_root and tv_name are absent, only card_root
            // is reported.
            id = R.id.card_root;
            CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardRoot == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            // tv_name is the last lookup. Passing it means every required child was found.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The root is cast only after all lookups succeed. A non-LinearLayout root with every
            // child present still throws ClassCastException here.
            return new LayoutDiscoveryCategoriesItemBinding((LinearLayout) rootView, cardRoot,
                    ivCover, tvInfo, tvName);
        }
        // getResourceName turns the failed id into its package:type/entry name, for example
        // com.mivano.databox.photos:id/iv_cover, for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
