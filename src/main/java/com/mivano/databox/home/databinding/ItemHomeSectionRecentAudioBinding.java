/*
 * Binds an item layout that holds a background image, a foreground image, a frame container and
 * three nested blocks, each block wrapped in its own binding. inflate puts the layout straight
 * into the caller's parent and passes that parent to bind. bind finds each required child by id in
 * a fixed order, wraps three of them through the nested bindings' bind methods, and then calls the
 * constructor. Each method except the constructor first asks InstrumentAPI whether its string key
 * is supported. If it is, the method returns whatever $surgeonFlag.surgeon$dispatch gives back
 * instead of running its own body.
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

public final class ItemHomeSectionRecentAudioBinding implements ViewBinding {
    /**
     * Static and shared by every instance; each method's key check reads it before that method's
     * own body runs.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Holds the view that bind was given; after inflate this is the caller's parent, not a newly
     * created view.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivImage;

    /**
     * Wraps the view found under R.id.layoutActionMask rather than holding the raw view; the two
     * block fields below work the same way.
     */
    @NonNull
    public final ItemHomeSectionRecentActionMaskBinding layoutActionMask;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent;

    @NonNull
    public final ItemHomeSectionRecentText2BlockBinding layoutRightContent;

    public ItemHomeSectionRecentAudioBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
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
        // When support is true for this key, the dispatcher's result is cast to View and returned
        // in place of rootView.
        if (InstrumentAPI.support($surgeonFlag, "1283716514")) {
            return (View) $surgeonFlag.surgeon$dispatch("1283716514", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (InstrumentAPI.support($surgeonFlag, "-1833001584")) {
            return (ItemHomeSectionRecentAudioBinding) $surgeonFlag.surgeon$dispatch("-1833001584", new Object[]{inflater
                    , parent});
        }
        // Rejected before inflating, so a null parent throws with the message "parent" rather than
        // failing inside LayoutInflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so parent itself is
        // then bound as the root and the lookups search its whole subtree.
        inflater.inflate(R.layout.item_home_section_recent_audio, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemHomeSectionRecentAudioBinding bind(@NonNull View rootView) {
        if (InstrumentAPI.support($surgeonFlag, "1195369949")) {
            return (ItemHomeSectionRecentAudioBinding) $surgeonFlag.surgeon$dispatch("1195369949", new Object[]{rootView});
        }
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // On any null lookup, control skips this block's return and reaches the throw below with
        // id still set to the id not found; e.g. ivBackground found but ivImage missing leaves id
        // = R.id.ivImage.
        missingId: {
            id = R.id.ivBackground;
            // findChildViewById searches the children of rootView and their subtrees, so
            // rootView's own id is not matched.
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
            // The nested bind runs right after its own lookup, so any exception it throws comes
            // before later children such as layoutContainer are looked for.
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
            // The overlay block's bind casts this view to TextView, so a view of another type here
            // throws ClassCastException instead of the missing-view exception.
            ItemHomeSectionRecentOverlayBottomBlockBinding binding_layoutOverlayBottomContent = ItemHomeSectionRecentOverlayBottomBlockBinding.bind(layoutOverlayBottomContent);

            id = R.id.layoutRightContent;
            View layoutRightContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightContent == null) {
                break missingId;
            }
            ItemHomeSectionRecentText2BlockBinding binding_layoutRightContent = ItemHomeSectionRecentText2BlockBinding.bind(layoutRightContent);

            // Reached only when all six lookups returned non-null views.
            return new ItemHomeSectionRecentAudioBinding(rootView, ivBackground, ivImage, binding_layoutActionMask, layoutContainer, binding_layoutOverlayBottomContent, binding_layoutRightContent);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
