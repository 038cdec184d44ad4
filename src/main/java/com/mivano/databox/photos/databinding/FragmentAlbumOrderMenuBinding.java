/*
 * Gives typed access to the fragment_album_order_menu layout, whose root is a NestedScrollView. It
 * exposes seven fields: three RadioButtons, a RadioGroup, a LinearLayout container, a TabBar from
 * the app's UI kit and a TextView. Both inflate overloads end in bind, which looks up each ID in
 * turn and throws naming the first missing one, so a returned binding never holds a null view.
 * getRoot, inflate and bind each give the surgeon hook the first chance to answer for its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.TabBar;

/**
 * binding class.
 */
public final class FragmentAlbumOrderMenuBinding implements ViewBinding {
    
    /**
     * surgeon flag.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * bind casts its argument to NestedScrollView, so the layout must keep that class as its top
     * view.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RadioButton createAt;

    @NonNull
    public final RadioButton fileCount;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * The generic lookup result is cast to TabBar when it is assigned in bind. A view of another
     * class under tab_select_view would fail there with a ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final TabBar tabSelectView;

    @NonNull
    public final RadioGroup tgType;

    @NonNull
    public final TextView tvTypeTips;

    @NonNull
    public final RadioButton updateAt;

    /**
     * Assigns the views unchecked. Going through bind is what ensures none of them is null.
     */
    public FragmentAlbumOrderMenuBinding(@NonNull NestedScrollView rootView,
            @NonNull RadioButton createAt, @NonNull RadioButton fileCount,
            @NonNull LinearLayout llContainer, @NonNull TabBar tabSelectView,
            @NonNull RadioGroup tgType, @NonNull TextView tvTypeTips,
            @NonNull RadioButton updateAt) {
        this.rootView = rootView;
        this.createAt = createAt;
        this.fileCount = fileCount;
        this.llContainer = llContainer;
        this.tabSelectView = tabSelectView;
        this.tgType = tgType;
        this.tvTypeTips = tvTypeTips;
        this.updateAt = updateAt;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // Routes the call to the hook with this binding as its argument when the hook supports the
        // key.
        if (InstrumentAPI.support(surgeon, "2117361219")) {
            return (NestedScrollView) surgeon.surgeon$dispatch("2117361219", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static FragmentAlbumOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-769715175")) {
            return (FragmentAlbumOrderMenuBinding) surgeon.surgeon$dispatch("-769715175", new Object[]{inflater});
        }
        // Delegates with a null parent and no attaching, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumOrderMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2135508932")) {
            return (FragmentAlbumOrderMenuBinding) surgeon.surgeon$dispatch("2135508932",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The layout is inflated detached and attached by hand below, so the returned binding
        // wraps the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_album_order_menu, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumOrderMenuBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-568254499")) {
            return (FragmentAlbumOrderMenuBinding) surgeon.surgeon$dispatch("-568254499", new Object[]{rootView});
        }
        // id always holds the ID of the lookup in progress, so the code after the block can report
        // which one failed.
        int id;
        missingId: {
            // Resource names here are snake_case and map to camelCase fields; for example,
            // create_at is stored as createAt.
            id = R.id.create_at;
            RadioButton createAt = ViewBindings.findChildViewById(rootView, id);
            if (createAt == null) {
                break missingId;
            }

            id = R.id.file_count;
            RadioButton fileCount = ViewBindings.findChildViewById(rootView, id);
            if (fileCount == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tab_select_view;
            TabBar tabSelectView = ViewBindings.findChildViewById(rootView, id);
            if (tabSelectView == null) {
                break missingId;
            }

            id = R.id.tg_type;
            RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
            if (tgType == null) {
                break missingId;
            }

            id = R.id.tv_type_tips;
            TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTips == null) {
                break missingId;
            }

            id = R.id.update_at;
            RadioButton updateAt = ViewBindings.findChildViewById(rootView, id);
            if (updateAt == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. Arguments are positional, and three of
            // them are RadioButtons the compiler cannot tell apart, so swapping createAt,
            // fileCount or updateAt would still compile.
            return new FragmentAlbumOrderMenuBinding((NestedScrollView) rootView, 
                         createAt, fileCount, llContainer, 
                         tabSelectView, tgType, tvTypeTips, 
                         updateAt 
                         );
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
