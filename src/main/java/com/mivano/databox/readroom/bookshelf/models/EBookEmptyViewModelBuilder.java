package com.mivano.databox.readroom.bookshelf.models;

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
 * A builder interface for creating {@link EBookEmptyViewModel_} models of {@link EBookEmptyView}.
 */
@EpoxyBuildScope
public interface EBookEmptyViewModelBuilder {

  /**
   * Ids must be unique among the models built in one pass; a repeated id is reported as an error
   * unless duplicate filtering is enabled.
   */
  EBookEmptyViewModelBuilder id(long id);

  EBookEmptyViewModelBuilder id(@Nullable CharSequence id);

  EBookEmptyViewModelBuilder id(long id, long otherIds);

  /**
   * The parts are hashed into a single long id, so the same parts in the same order give the same
   * id.
   */
  EBookEmptyViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

  EBookEmptyViewModelBuilder id(@Nullable CharSequence id, long otherIds);

  EBookEmptyViewModelBuilder id(@Nullable Number... ids);

  /**
   * Null keeps the model's default span size.
   */
  EBookEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Null clears the filter action listener. The model-aware form also gets the model and its bound
   * view; the plain form gets only the clicked view.
   */
  EBookEmptyViewModelBuilder onFilterActionClickListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<EBookEmptyViewModel_, EBookEmptyView> onFilterActionClickListener);

  EBookEmptyViewModelBuilder onFilterActionClickListener(
      @org.jetbrains.annotations.Nullable View.OnClickListener onFilterActionClickListener);

  /**
   * Register a listener that will be called when this model is bound to its view.
   */
  EBookEmptyViewModelBuilder onBind(
      OnModelBoundListener<EBookEmptyViewModel_, EBookEmptyView> onModelBoundListener);

  /**
   * Register a listener that will be called when this model is unbound from its view.
   */
  EBookEmptyViewModelBuilder onUnbind(
      OnModelUnboundListener<EBookEmptyViewModel_, EBookEmptyView> onModelUnboundListener);

  /**
   * Register a listener that is called when the visibility state of the view changes.
   */
  EBookEmptyViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookEmptyViewModel_, EBookEmptyView> onModelVisibilityStateChangedListener);

  /**
   * Register a listener that is called when a view has been scrolled onto or off
   * the screen.
   */
  EBookEmptyViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookEmptyViewModel_, EBookEmptyView> onModelVisibilityChangedListener);

}
