/*
 * Chainable setup calls for an error row model: ids, span override, lifecycle and visibility
 * listeners, and a refresh-action click listener. Each call returns the builder, so the row can be
 * set up in one chained expression.
 */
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
 * Marked as an Epoxy build scope, so a nested builder block cannot reach an outer builder's
 * methods by mistake.
 */
@EpoxyBuildScope
public interface EBookErrorViewModelBuilder {
  EBookErrorViewModelBuilder id(long id);

  EBookErrorViewModelBuilder id(long key1, long key2);

  EBookErrorViewModelBuilder id(@Nullable CharSequence key);

  EBookErrorViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  EBookErrorViewModelBuilder id(@Nullable CharSequence key, long id);

  EBookErrorViewModelBuilder id(@Nullable Number... ids);

  EBookErrorViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  EBookErrorViewModelBuilder onBind(
      OnModelBoundListener<EBookErrorViewModel_, EBookErrorView> listener);

  EBookErrorViewModelBuilder onUnbind(
      OnModelUnboundListener<EBookErrorViewModel_, EBookErrorView> listener);

  EBookErrorViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookErrorViewModel_, EBookErrorView> listener);

  EBookErrorViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookErrorViewModel_, EBookErrorView> listener);

  /**
   * Model-aware overload: the listener receives the model and view. The next overload takes a
   * plain view click listener instead, and both accept null.
   */
  EBookErrorViewModelBuilder onRefreshActionClickListener(
      @org.jetbrains.annotations.Nullable("") OnModelClickListener<EBookErrorViewModel_, EBookErrorView> listener);

  EBookErrorViewModelBuilder onRefreshActionClickListener(
      @org.jetbrains.annotations.Nullable("") View.OnClickListener listener);
}
