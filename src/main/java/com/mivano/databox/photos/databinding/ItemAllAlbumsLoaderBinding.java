/*
 * Wraps the item_all_albums_loader layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds four required children by id and stores them, with the root, in final
 * fields; it throws as soon as one child is absent. Each method first checks the static hook and,
 * if the hook takes the method's key, returns the hook's result instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.loading.LoadingRecyclerViewHolder;

public final class ItemAllAlbumsLoaderBinding implements ViewBinding {
    /**
     * Read at the top of each method. When InstrumentAPI.support accepts it for that method's key
     * string, surgeon$dispatch gets the arguments packed in an Object array, and its cast result
     * becomes the return value.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final LoadingRecyclerViewHolder ivAvatar;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout topDecoration;

    /**
     * Stores the views as given without checking them; bind checks them against the layout before
     * calling this.
     */
    public ItemAllAlbumsLoaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout cardContainer, @NonNull LoadingRecyclerViewHolder ivAvatar,
            @NonNull TextView titleTv, @NonNull LinearLayout topDecoration) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ivAvatar = ivAvatar;
        this.titleTv = titleTv;
        this.topDecoration = topDecoration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1011468377")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-1011468377", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemAllAlbumsLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1990825697")) {
            return (ItemAllAlbumsLoaderBinding) surgeon.surgeon$dispatch("1990825697", new Object[]{inflater});
        }
        // Passes a null parent and no attaching, so the root is inflated without a parent to take
        // its layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllAlbumsLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "803747392")) {
            return (ItemAllAlbumsLoaderBinding) surgeon.surgeon$dispatch("803747392",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflates against the parent only for its layout params and attaches separately below. So
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_all_albums_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllAlbumsLoaderBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1638254727")) {
            return (ItemAllAlbumsLoaderBinding) surgeon.surgeon$dispatch("1638254727", new Object[]{rootView});
        }
        // Breaks out with the id of the first missing child view.
        int id;
        // Any null lookup breaks out of this labeled block with id still naming that view. If
        // card_container and iv_avatar are found but title_tv is not, id holds R.id.title_tv and
        // top_decoration is never searched.
        missingId: {
            id = R.id.card_container;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            LoadingRecyclerViewHolder ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.top_decoration;
            LinearLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
            if (topDecoration == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast needs the layout's root to be a
            // RelativeLayout.
            return new ItemAllAlbumsLoaderBinding((RelativeLayout) rootView, cardContainer, ivAvatar,
                    titleTv, topDecoration);
        }
        // Turns the failed id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
