/*
 * Declares the chainable setters for a PaddingBottomViewModel_ inside an Epoxy build scope. Each
 * method returns the builder so calls can be chained, covering ids, span size and four lifecycle
 * listeners.
 */
package com.mivano.databox.home.models;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 *
 * Epoxy专属数据对象
 */
@EpoxyBuildScope
public interface PaddingBottomViewModelBuilder {

  /**
   * These overloads build the model's id from numbers or text. Epoxy relies on stable, unique ids
   * to match rows between updates.
   */
  PaddingBottomViewModelBuilder id(long id);

  PaddingBottomViewModelBuilder id(long id1, long id2);

  PaddingBottomViewModelBuilder id(@Nullable CharSequence key);

  PaddingBottomViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

  PaddingBottomViewModelBuilder id(@Nullable CharSequence key, long id);

  PaddingBottomViewModelBuilder id(@Nullable Number... ids);

  PaddingBottomViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Listeners receive the concrete PaddingBottomViewModel_ and PaddingBottomView types, so callers
   * need no casts.
   */
  PaddingBottomViewModelBuilder onBind(
      OnModelBoundListener<PaddingBottomViewModel_, PaddingBottomView> listener);

  PaddingBottomViewModelBuilder onUnbind(
      OnModelUnboundListener<PaddingBottomViewModel_, PaddingBottomView> listener);

  PaddingBottomViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaddingBottomViewModel_, PaddingBottomView> listener);

  PaddingBottomViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PaddingBottomViewModel_, PaddingBottomView> listener);
}
