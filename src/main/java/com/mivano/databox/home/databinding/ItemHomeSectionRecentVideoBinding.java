/*
 * Binds a recent-video item: two image views, a frame container, and three nested bindings for an
 * action mask, a bottom overlay and a two-line text block on the right. inflate adds the layout
 * into the given parent and binds the parent itself. bind finds each child ID in a fixed order.
 * For each included block it finds the block's root view and passes it to that block's own bind,
 * which runs that block's own ID checks. Every method can be replaced by the static ISurgeon flag
 * when InstrumentAPI.support accepts its key.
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

public final class ItemHomeSectionRecentVideoBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivContentTag;

    @NonNull
    public final ImageView ivImage;

    /**
     * Built from the view with ID layoutActionMask by the nested binding's bind, not from a
     * separate inflate.
     */
    @NonNull
    public final ItemHomeSectionRecentActionMaskBinding layoutActionMask;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent;

    /**
     * A two-line text block; its root must be a LinearLayout, since the nested bind casts it.
     */
    @NonNull
    public final ItemHomeSectionRecentText2BlockBinding layoutRightContent;

    public ItemHomeSectionRecentVideoBinding(@NonNull View rootView2, @NonNull ImageView ivContentTag2, @NonNull ImageView ivImage2, @NonNull ItemHomeSectionRecentActionMaskBinding layoutActionMask2, @NonNull FrameLayout layoutContainer2, @NonNull ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent2, @NonNull ItemHomeSectionRecentText2BlockBinding layoutRightContent2) {
        this.rootView = rootView2;
        this.ivContentTag = ivContentTag2;
        this.ivImage = ivImage2;
        this.layoutActionMask = layoutActionMask2;
        this.layoutContainer = layoutContainer2;
        this.layoutOverlayBottomContent = layoutOverlayBottomContent2;
        this.layoutRightContent = layoutRightContent2;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "743141405")) {
            return (View) iSurgeon.surgeon$dispatch("743141405", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-471605286")) {
            return (ItemHomeSectionRecentVideoBinding) iSurgeon.surgeon$dispatch("-471605286", new Object[]{inflater, parent});
        }
        if (parent != null) {
            // The layout is inflated straight into parent, so parent is both container and root,
            // and the returned binding's getRoot gives parent back.
            inflater.inflate(R.layout.item_home_section_recent_video, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ItemHomeSectionRecentVideoBinding bind(@NonNull View rootView2) {
        int id;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1703345219")) {
            return (ItemHomeSectionRecentVideoBinding) iSurgeon.surgeon$dispatch("-1703345219", new Object[]{rootView2});
        }
        // id tracks the current lookup in the order ivContentTag, ivImage, layoutActionMask,
        // layoutContainer, layoutOverlayBottomContent, layoutRightContent; the first null ends the
        // chain and its ID appears in the message below.
        id = R.id.ivContentTag;
        ImageView ivContentTag2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (ivContentTag2 != null) {
            id = R.id.ivImage;
            ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (ivImage2 != null) {
                // For nested blocks the lookup yields a plain View that is then bound. If that
                // nested bind finds one of its own children missing, it throws with that child's
                // ID, not one of this class's IDs.
                id = R.id.layoutActionMask;
                View layoutActionMask2 = ViewBindings.findChildViewById(rootView2, id);
                if (layoutActionMask2 != null) {
                    ItemHomeSectionRecentActionMaskBinding layoutActionMaskBinding = ItemHomeSectionRecentActionMaskBinding.bind(layoutActionMask2);
                    id = R.id.layoutContainer;
                    FrameLayout layoutContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, id);
                    if (layoutContainer2 != null) {
                        id = R.id.layoutOverlayBottomContent;
                        View layoutOverlayBottomContent2 = ViewBindings.findChildViewById(rootView2, id);
                        if (layoutOverlayBottomContent2 != null) {
                            ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContentBinding = ItemHomeSectionRecentOverlayBottomBlockBinding.bind(layoutOverlayBottomContent2);
                            id = R.id.layoutRightContent;
                            View layoutRightContent2 = ViewBindings.findChildViewById(rootView2, id);
                            if (layoutRightContent2 != null) {
                                ItemHomeSectionRecentText2BlockBinding layoutRightContentBinding = ItemHomeSectionRecentText2BlockBinding.bind(layoutRightContent2);
                                // Only reached once all six lookups and the three nested binds
                                // have succeeded.
                                return new ItemHomeSectionRecentVideoBinding(rootView2, ivContentTag2, ivImage2, layoutActionMaskBinding, layoutContainer2, layoutOverlayBottomContentBinding, layoutRightContentBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
