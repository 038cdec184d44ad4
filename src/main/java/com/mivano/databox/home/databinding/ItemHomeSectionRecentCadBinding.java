/*
 * Binds an item layout with two image views, a frame container and three nested blocks that are
 * each exposed as a binding. inflate attaches the layout to the caller's parent and binds that
 * same parent. bind resolves the required children by id in a set order, wraps three of them
 * through the nested bindings' bind methods, and then constructs the instance. Apart from the
 * constructor, each method first calls InstrumentAPI.support with its string key. A positive
 * answer makes it return $surgeonFlag.surgeon$dispatch's result and skip the rest.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionRecentCadBinding implements ViewBinding {
    /**
     * Shared static field that each method except the constructor checks before its own logic.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * The view passed to bind, which is the caller's parent when the binding was made through
     * inflate.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivImage;

    /**
     * Holds the nested binding built from the layoutActionMask child; the overlay and
     * right-content fields are also bindings, not raw views.
     */
    @NonNull
    public final ItemHomeSectionRecentActionMaskBinding layoutActionMask;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent;

    @NonNull
    public final ItemHomeSectionRecentText2BlockBinding layoutRightContent;

    /**
     * No checks are made here; non-null arguments are guaranteed only when called from bind.
     */
    public ItemHomeSectionRecentCadBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
            @NonNull ImageView ivImage,
            @NonNull ItemHomeSectionRecentActionMaskBinding layoutActionMask,
            @NonNull FrameLayout layoutContainer,
            @NonNull ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent,
            @NonNull ItemHomeSectionRecentText2BlockBinding layoutRightContent) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivImage = ivImage;
        this.layoutActionMask = layoutActionMask;
        this.layoutContainer = layoutContainer;
        this.layoutOverlayBottomContent = layoutOverlayBottomContent;
        this.layoutRightContent = layoutRightContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported key returns the dispatcher's result, cast to View, in place of rootView.
        if (InstrumentAPI.support($surgeonFlag, "1386667122")) {
            return (View) $surgeonFlag.surgeon$dispatch("1386667122", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentCadBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "-1473473104")) {
            return (ItemHomeSectionRecentCadBinding) $surgeonFlag.surgeon$dispatch("-1473473104", new Object[]{inflater,
                    parent});
        }
        // A null parent is refused before anything is inflated, with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the two-argument inflate attaches the new content to it, which is
        // why parent, not a new view, is passed to bind.
        inflater.inflate(R.layout.item_home_section_recent_cad, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionRecentCadBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "218138845")) {
            return (ItemHomeSectionRecentCadBinding) $surgeonFlag.surgeon$dispatch("218138845", new Object[]{rootView});
        }
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Breaking from this block skips the constructor call; id keeps the id of the failed
        // lookup, so missing ivImage and layoutRightContent reports only R.id.ivImage, the earlier
        // of the two.
        missingId: {
            id = R.id.ivBackground;
            // Matches a view anywhere below rootView; rootView's own id does not count.
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.layoutActionMask;
            View layoutActionMask = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionMask == null) {
                break missingId;
            }
            // The nested binding is built before the next lookup, so an exception from it takes
            // precedence over any child missing later.
            ItemHomeSectionRecentActionMaskBinding binding_layoutActionMask = ItemHomeSectionRecentActionMaskBinding.bind(layoutActionMask);

            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layoutOverlayBottomContent;
            View layoutOverlayBottomContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutOverlayBottomContent == null) {
                break missingId;
            }
            // Because that bind casts to TextView, this child must be a TextView or a
            // ClassCastException is thrown.
            ItemHomeSectionRecentOverlayBottomBlockBinding binding_layoutOverlayBottomContent = ItemHomeSectionRecentOverlayBottomBlockBinding.bind(layoutOverlayBottomContent);

            id = R.id.layoutRightContent;
            View layoutRightContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightContent == null) {
                break missingId;
            }
            ItemHomeSectionRecentText2BlockBinding binding_layoutRightContent = ItemHomeSectionRecentText2BlockBinding.bind(layoutRightContent);

            // Runs only after all six children were found.
            return new ItemHomeSectionRecentCadBinding(rootView, ivBackground, ivImage, binding_layoutActionMask, layoutContainer, binding_layoutOverlayBottomContent, binding_layoutRightContent);
        }
        // Converts id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
