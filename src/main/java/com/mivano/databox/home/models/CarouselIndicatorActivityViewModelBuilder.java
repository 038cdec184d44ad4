/*
 * Declares the chainable setters that Epoxy build code uses to configure a carousel indicator
 * model. Every method returns the builder, so calls can be strung together to set identity,
 * lifecycle and visibility callbacks, grid span sizing, and two integer attributes: an item count
 * and a current position.
 */
package com.mivano.databox.home.models;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to set attributes on CarouselIndicatorActivityViewModel instances.
 */
@EpoxyBuildScope
public interface CarouselIndicatorActivityViewModelBuilder {

  /**
   * Each id overload gives the model an identity that Epoxy uses to match models across rebuilds.
   * The key and multi-value forms are reduced to a single long id.
   */
  CarouselIndicatorActivityViewModelBuilder id(long id);

  CarouselIndicatorActivityViewModelBuilder id(long id1, long id2);

  CarouselIndicatorActivityViewModelBuilder id(@Nullable CharSequence key);

  CarouselIndicatorActivityViewModelBuilder id(@Nullable CharSequence key, long id);

  CarouselIndicatorActivityViewModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  CarouselIndicatorActivityViewModelBuilder id(@Nullable Number... ids);

  /**
   * Listeners receive both the generated model class and the view it is bound to.
   */
  CarouselIndicatorActivityViewModelBuilder onBind(
      OnModelBoundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener
  );

  CarouselIndicatorActivityViewModelBuilder onUnbind(
      OnModelUnboundListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener);

  CarouselIndicatorActivityViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener
  );

  CarouselIndicatorActivityViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselIndicatorActivityViewModel_, CarouselIndicatorActivityView> listener
  );

  /**
   * @param spanSizeCallback A callback to determine the span size when this model is added to a grid
   * layout with multiple spans.
   */
  CarouselIndicatorActivityViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Both attributes are boxed, so null can be passed.
   */
  CarouselIndicatorActivityViewModelBuilder count(@Nullable Integer count);

  CarouselIndicatorActivityViewModelBuilder currentPosition(@Nullable Integer currentPosition);
}
