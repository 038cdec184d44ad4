/*
 * Declares the chained setters for building a CarouselPageAutoFlingSnap model in Epoxy. They cover
 * the id, child models, visible item count, prefetch and fixed-size hints, span size, padding, and
 * the bind, unbind and visibility callbacks. Each setter returns the builder itself so calls
 * chain, and the listener types tie callbacks to CarouselPageAutoFlingSnapModel_ and its view.
 */
package com.mivano.databox.home.views;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface CarouselPageAutoFlingSnapModelBuilder {

    CarouselPageAutoFlingSnapModelBuilder id(long id);

    CarouselPageAutoFlingSnapModelBuilder id(long id1, long id2);

    CarouselPageAutoFlingSnapModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CarouselPageAutoFlingSnapModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id);

    CarouselPageAutoFlingSnapModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CarouselPageAutoFlingSnapModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Number of child items the carousel's layout manager prefetches when the carousel is about to
     * scroll into view inside an outer list.
     */
    CarouselPageAutoFlingSnapModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselPageAutoFlingSnapModelBuilder models(@androidx.annotation.NonNull List<? extends EpoxyModel<?>> models);

    CarouselPageAutoFlingSnapModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    /**
     * Tells the underlying RecyclerView that changes to its child models do not change its own
     * size, so it can skip a full relayout.
     */
    CarouselPageAutoFlingSnapModelBuilder hasFixedSize(boolean hasFixedSize);

    CarouselPageAutoFlingSnapModelBuilder onBind(OnModelBoundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener);

    CarouselPageAutoFlingSnapModelBuilder onUnbind(OnModelUnboundListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener);

    /**
     * Visibility callbacks fire only once an EpoxyVisibilityTracker is attached to the outer
     * RecyclerView.
     */
    CarouselPageAutoFlingSnapModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener);

    CarouselPageAutoFlingSnapModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CarouselPageAutoFlingSnapModel_, CarouselPageAutoFlingSnap> listener);

    /**
     * Lets the model choose how many spans it takes when the outer list uses a grid layout.
     */
    CarouselPageAutoFlingSnapModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CarouselPageAutoFlingSnapModelBuilder paddingRes(@DimenRes int paddingRes);

    CarouselPageAutoFlingSnapModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    CarouselPageAutoFlingSnapModelBuilder padding(@androidx.annotation.Nullable Carousel.Padding padding);
}
