/*
 * Binds the views of layout_discovery_faces_item: a LinearLayout root containing an avatar
 * ConstraintLayout, a CommonIndicator, an avatar ImageView and name and info TextViews. The
 * inflate overloads create the root and pass it to bind. bind walks five id lookups in a fixed
 * order, throws with the first missing id's resource name, and otherwise builds the holder. The
 * root is exposed twice, as rootView and as itemRoot. As in each method here, the static ISurgeon
 * hook may take over a call when InstrumentAPI.support accepts the method's key.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutDiscoveryFacesItemBinding implements ViewBinding {
    /**
     * Static hook read at the start of each method. The per-method key selects which call the hook
     * may replace.
     */
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout avatarContainer;

    @NonNull
    public final CommonIndicator iconSelectCi;

    /**
     * Always the same object as rootView, because bind casts the root and passes it for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    public LayoutDiscoveryFacesItemBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout avatarContainer, @NonNull CommonIndicator iconSelectCi,
            @NonNull LinearLayout itemRoot, @NonNull ImageView ivAvatar, @NonNull TextView tvInfo,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.iconSelectCi = iconSelectCi;
        this.itemRoot = itemRoot;
        this.ivAvatar = ivAvatar;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A hook result that is not a LinearLayout throws ClassCastException here.
        if (InstrumentAPI.support(surgeon, "11436254")) {
            return (LinearLayout) surgeon.surgeon$dispatch("11436254", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static LayoutDiscoveryFacesItemBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "117261635")) {
            return (LayoutDiscoveryFacesItemBinding) surgeon.surgeon$dispatch("117261635", new Object[]{inflater});
        }
        // Equivalent to calling inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscoveryFacesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            final ViewGroup parent, final boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1720286628")) {
            return (LayoutDiscoveryFacesItemBinding) surgeon.surgeon$dispatch("1720286628", new Object[]{inflater, parent, attachToParent});
        }
        // attachToRoot is false, so the returned View is the item's root. The optional parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.layout_discovery_faces_item, parent, false);
        // The caller's flag decides attaching. A true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiscoveryFacesItemBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-387505219")) {
            return (LayoutDiscoveryFacesItemBinding) surgeon.surgeon$dispatch("-387505219", new Object[]{rootView});
        }
        int id;
        // Inside this block every break leaves id set to the view that was not found, and the code
        // after the block turns that id into the error message.
        missingId:
        {
            // Lookup order is avatar_container, icon_select_ci, iv_avatar, tv_info, tv_name. The
            // first absent view ends the search and is the only one reported.
            id = R.id.avatar_container;
            ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }
            // The indicator is found by id like any other child. A view with this id of another
            // type would fail the generic cast inside findChildViewById's caller with
            // ClassCastException, not the missing-view error.
            id = R.id.icon_select_ci;
            CommonIndicator iconSelectCi = ViewBindings.findChildViewById(rootView, id);
            if (iconSelectCi == null) {
                break missingId;
            }
            // This cast runs after two lookups. A non-LinearLayout root whose avatar_container is
            // missing reports the missing view, not a ClassCastException.
            LinearLayout itemRoot = (LinearLayout) rootView;
            // iv_avatar is searched across the whole root, not only inside avatar_container.
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The root is cast again for rootView, and itemRoot holds the same object.
            return new LayoutDiscoveryFacesItemBinding((LinearLayout) rootView, avatarContainer,
                    iconSelectCi, itemRoot, ivAvatar, tvInfo, tvName);
        }
        // With tv_info missing, the message ends with com.mivano.databox.photos:id/tv_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
