/*
 * Wraps the item_clutter_removal_suggestion layout: a CardView holding an icon and three text
 * views for title, subtitle and size. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the four children in the order icon, size, subtitle, title and throws at the
 * first one absent. Each method checks the static hook first and returns its result when the hook
 * takes the method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemClutterRemovalSuggestionBinding implements ViewBinding {
    /**
     * Read at the start of each method. When InstrumentAPI.support accepts the method's key,
     * surgeon$dispatch receives the arguments in an Object array and its cast result is returned.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView titleTv;

    public ItemClutterRemovalSuggestionBinding(@NonNull CardView rootView,
            @NonNull ImageView iconIv, @NonNull TextView sizeTv, @NonNull TextView subtitleTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.sizeTv = sizeTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2045793307")) {
            return (CardView) surgeon.surgeon$dispatch("-2045793307", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemClutterRemovalSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-932136367")) {
            return (ItemClutterRemovalSuggestionBinding) surgeon.surgeon$dispatch("-932136367", new Object[]{inflater});
        }
        // Delegates with no parent and attachToParent false, so the card is not placed anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClutterRemovalSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1280675836")) {
            return (ItemClutterRemovalSuggestionBinding) surgeon.surgeon$dispatch("-1280675836",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The parent lends only layout params. The addView below attaches when asked and throws on
        // a null parent in that case.
        View root = inflater.inflate(R.layout.item_clutter_removal_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClutterRemovalSuggestionBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "303012957")) {
            return (ItemClutterRemovalSuggestionBinding) surgeon.surgeon$dispatch("303012957", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in a fixed order and each sets id first, so the message names the earliest
        // absent view. If icon_iv and size_tv exist but subtitle_tv and title_tv do not, id ends
        // as R.id.subtitle_tv and title_tv is never searched.
        missingId: {
            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.size_tv;
            TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
            if (sizeTv == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only with all four children found. The layout's root must be a CardView for
            // this cast.
            return new ItemClutterRemovalSuggestionBinding((CardView) rootView, iconIv, sizeTv,
                    subtitleTv, titleTv);
        }
        // Resolves the id to its resource name so the thrown message identifies the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
