/*
 * Declares a fluent builder for a carousel item model shown with the Epoxy library, where every
 * method returns the builder so setters chain. It covers the model id, an image string, click and
 * lifecycle listeners, and span size. Listener types are tied to CarouselItemActivityViewModel_
 * and CarouselItemActivityView, so callbacks get the typed model and view.
 */
package com.mivano.databox.home.models;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy's build-scope marker keeps Kotlin builder lambdas from reaching an outer builder's setters
 * by mistake.
 */
@EpoxyBuildScope
public interface CarouselItemActivityViewModelBuilder {

  /**
   * The id overloads offer several ways to form the model's id from strings, longs, or several
   * combined parts.
   */
  CarouselItemActivityViewModelBuilder id(@Nullable CharSequence key);

  CarouselItemActivityViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

  CarouselItemActivityViewModelBuilder id(long id);

  CarouselItemActivityViewModelBuilder id(long id1, long id2);

  CarouselItemActivityViewModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  CarouselItemActivityViewModelBuilder id(@Nullable Number... ids);

  CarouselItemActivityViewModelBuilder image(@org.jetbrains.annotations.Nullable("") String image);

  CarouselItemActivityViewModelBuilder onBind(
      OnModelBoundListener<CarouselItemActivityViewModel_, CarouselItemActivityView> listener);

  /**
   * Both click overloads accept null. This one hands the callback the typed model and view, while
   * the next takes a plain Android view listener.
   */
  CarouselItemActivityViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<CarouselItemActivityViewModel_, CarouselItemActivityView> listener);

  CarouselItemActivityViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

  CarouselItemActivityViewModelBuilder onUnbind(
      OnModelUnboundListener<CarouselItemActivityViewModel_, CarouselItemActivityView> listener);

  CarouselItemActivityViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CarouselItemActivityViewModel_, CarouselItemActivityView> listener);

  CarouselItemActivityViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarouselItemActivityViewModel_, CarouselItemActivityView> listener);

  /**
   * Lets a grid layout ask this model for a span size instead of the default.
   */
  CarouselItemActivityViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
