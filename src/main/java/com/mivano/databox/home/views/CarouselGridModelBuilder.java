/*
 * Declares the chained setters that Epoxy model-building code uses to configure a CarouselGrid
 * row: its id, the child models the carousel shows, how many fit on screen, prefetch and sizing
 * hints, padding, span size and lifecycle callbacks. Every setter returns the same builder type,
 * so a model can be set up in one chained expression.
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

/**
 * Lets Epoxy's Kotlin model-building extensions use this interface as a builder scope.
 */
@EpoxyBuildScope
public interface CarouselGridModelBuilder {

    /**
     * The id overloads give the model a stable identity across rebuilds. Epoxy reduces each form,
     * including string keys and multi-part ids, to one long id for diffing.
     */
    CarouselGridModelBuilder id(long id);

    CarouselGridModelBuilder id(long id1, long id2);

    CarouselGridModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CarouselGridModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id);

    CarouselGridModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CarouselGridModelBuilder id(@androidx.annotation.Nullable Number... ids);

    CarouselGridModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    CarouselGridModelBuilder models(@androidx.annotation.NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Sizes each child so this many fit across the carousel. A fraction such as 2.5 shows two
     * whole items and half of a third.
     */
    CarouselGridModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    CarouselGridModelBuilder hasFixedSize(boolean hasFixedSize);

    CarouselGridModelBuilder onBind(OnModelBoundListener<CarouselGridModel_, CarouselGrid> listener);

    CarouselGridModelBuilder onUnbind(OnModelUnboundListener<CarouselGridModel_, CarouselGrid> listener);

    CarouselGridModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselGridModel_, CarouselGrid> listener);

    CarouselGridModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CarouselGridModel_, CarouselGrid> listener);

    CarouselGridModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CarouselGridModelBuilder paddingRes(@DimenRes int paddingRes);

    CarouselGridModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    CarouselGridModelBuilder padding(@androidx.annotation.Nullable Carousel.Padding padding);
}
