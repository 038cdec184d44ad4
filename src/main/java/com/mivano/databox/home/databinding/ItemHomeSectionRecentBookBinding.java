/*
 * Binds an item layout made of two images, a frame container and three nested blocks, the blocks
 * held as their own binding objects. inflate loads the layout directly into the caller's parent
 * and binds that parent. bind looks up the required children in a fixed order, wraps three of them
 * with the nested bindings' bind methods, and builds the instance. Every method but the
 * constructor first checks InstrumentAPI.support with its own string key. When that check passes,
 * the method returns the result of $surgeonFlag.surgeon$dispatch and skips its body.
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

public final class ItemHomeSectionRecentBookBinding implements ViewBinding {
    /**
     * One static field for all instances, checked at the start of each method other than the
     * constructor.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Set to whatever bind received; when the binding comes from inflate, this is the parent
     * passed in.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivImage;

    /**
     * A binding over the child with id layoutActionMask, not the child view itself;
     * layoutOverlayBottomContent and layoutRightContent are likewise bindings.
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
     * Assigns the arguments with no checks; only bind's path guarantees they are non-null.
     */
    public ItemHomeSectionRecentBookBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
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
        // A supported key makes the dispatcher's return value, cast to View, the result instead of
        // rootView.
        if (InstrumentAPI.support($surgeonFlag, "897276553")) {
            return (View) $surgeonFlag.surgeon$dispatch("897276553", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentBookBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "1217428162")) {
            return (ItemHomeSectionRecentBookBinding) $surgeonFlag.surgeon$dispatch("1217428162", new Object[]{inflater,
                    parent});
        }
        // Checked ahead of inflation so a null parent yields a NullPointerException with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the content is attached to parent, parent becomes the root given to bind and the
        // children are found somewhere beneath it.
        inflater.inflate(R.layout.item_home_section_recent_book, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionRecentBookBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "274474023")) {
            return (ItemHomeSectionRecentBookBinding) $surgeonFlag.surgeon$dispatch("274474023", new Object[]{rootView});
        }
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // A null result from any lookup breaks here with id still holding that lookup's id; e.g.
        // if layoutContainer is the first one missing, id is R.id.layoutContainer when the throw
        // runs.
        missingId: {
            id = R.id.ivBackground;
            // The search covers the children of rootView and their descendants, not rootView
            // itself.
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
            // Wrapped immediately after it is found, so an exception from the nested bind comes
            // before the later lookups run.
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
            // That bind casts the view to TextView, so a non-TextView here fails with
            // ClassCastException rather than a missing-view error.
            ItemHomeSectionRecentOverlayBottomBlockBinding binding_layoutOverlayBottomContent = ItemHomeSectionRecentOverlayBottomBlockBinding.bind(layoutOverlayBottomContent);

            id = R.id.layoutRightContent;
            View layoutRightContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightContent == null) {
                break missingId;
            }
            ItemHomeSectionRecentText2BlockBinding binding_layoutRightContent = ItemHomeSectionRecentText2BlockBinding.bind(layoutRightContent);

            // Only reached when none of the six lookups broke out.
            return new ItemHomeSectionRecentBookBinding(rootView, ivBackground, ivImage, binding_layoutActionMask, layoutContainer, binding_layoutOverlayBottomContent, binding_layoutRightContent);
        }
        // The id's full resource name, in package:type/entry form, is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
