/*
 * Binds a recent video-group item with the same structure as the single-video item, except that it
 * has no content-tag image and its right-hand block is the three-line text binding. inflate adds
 * the layout into the given parent and binds the parent. bind locates children in a fixed order,
 * handing each included block's root to that block's own bind. Every method yields to the static
 * ISurgeon flag when InstrumentAPI.support accepts its key, returning the dispatched result.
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

public final class ItemHomeSectionRecentVideoGroupBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ItemHomeSectionRecentActionMaskBinding layoutActionMask;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent;

    /**
     * Bound through ItemHomeSectionRecentText3BlockBinding.bind, so the included view must be a
     * LinearLayout containing description, subtitle and title text views.
     */
    @NonNull
    public final ItemHomeSectionRecentText3BlockBinding layoutRightContent;

    public ItemHomeSectionRecentVideoGroupBinding(@NonNull View rootView2, @NonNull ImageView ivImage2, @NonNull ItemHomeSectionRecentActionMaskBinding layoutActionMask2, @NonNull FrameLayout layoutContainer2, @NonNull ItemHomeSectionRecentOverlayBottomBlockBinding layoutOverlayBottomContent2, @NonNull ItemHomeSectionRecentText3BlockBinding layoutRightContent2) {
        this.rootView = rootView2;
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
        if (InstrumentAPI.support(iSurgeon, "-1847602738")) {
            return (View) iSurgeon.surgeon$dispatch("-1847602738", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static ItemHomeSectionRecentVideoGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2012186974")) {
            return (ItemHomeSectionRecentVideoGroupBinding) iSurgeon.surgeon$dispatch("-2012186974", new Object[]{inflater, parent});
        }
        if (parent != null) {
            // Inflating with the two-argument form attaches the contents to parent, so bind
            // searches parent and getRoot later returns parent.
            inflater.inflate(R.layout.item_home_section_recent_video_group, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ItemHomeSectionRecentVideoGroupBinding bind(@NonNull View rootView2) {
        int id;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1335677597")) {
            return (ItemHomeSectionRecentVideoGroupBinding) iSurgeon.surgeon$dispatch("1335677597", new Object[]{rootView2});
        }
        // Lookup order is ivImage, layoutActionMask, layoutContainer, layoutOverlayBottomContent,
        // layoutRightContent; id is set before each so the first null is named in the exception.
        id = R.id.ivImage;
        ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (ivImage2 != null) {
            id = R.id.layoutActionMask;
            View layoutActionMask2 = ViewBindings.findChildViewById(rootView2, id);
            if (layoutActionMask2 != null) {
                // The mask binding is built as soon as its root is found, so a child missing
                // inside the mask throws from the nested bind before layoutContainer is ever
                // checked.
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
                            // If the nested three-line bind fails, the error names that block's
                            // missing text view ID, for example tvContentDescription, not
                            // layoutRightContent.
                            ItemHomeSectionRecentText3BlockBinding layoutRightContentBinding = ItemHomeSectionRecentText3BlockBinding.bind(layoutRightContent2);
                            return new ItemHomeSectionRecentVideoGroupBinding(rootView2, ivImage2, layoutActionMaskBinding, layoutContainer2, layoutOverlayBottomContentBinding, layoutRightContentBinding);
                        }
                    }
                }
            }
        }
        // Reached whenever any of the five direct lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
