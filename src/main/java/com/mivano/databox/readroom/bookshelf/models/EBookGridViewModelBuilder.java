/*
 * Chainable builder interface for the book grid item model, used inside Epoxy build scopes; every
 * setter returns the builder so calls can be strung together. It sets a select mode, a title and
 * subtitle from string resources, format arguments, plurals or plain text, a BookImageLoad image,
 * plain or model-aware click and long-click listeners, ids, lifecycle and visibility callbacks,
 * and a span size override.
 */
package com.mivano.databox.readroom.bookshelf.models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mivano.databox.readroom.BookImageLoad;

import org.jetbrains.annotations.NotNull;

@EpoxyBuildScope
public interface EBookGridViewModelBuilder {

  /**
   * The select mode is a nullable string.
   */
  EBookGridViewModelBuilder selectMode(@org.jetbrains.annotations.Nullable("") String selectMode);

  /**
   * The title can come from a string resource, a resource with format arguments, a plurals
   * resource, or plain text; the subtitle setters below offer the same four forms.
   */
  EBookGridViewModelBuilder title(@StringRes int titleRes);

  EBookGridViewModelBuilder title(@StringRes int titleRes, Object... formatArgs);

  EBookGridViewModelBuilder title(@NonNull CharSequence title);

  /**
   * The quantity picks the plural form, and the format arguments fill that form.
   */
  EBookGridViewModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * The image is marked not null.
   */
  EBookGridViewModelBuilder image(@NotNull(exception = Exception.class, value = "") BookImageLoad image);

  EBookGridViewModelBuilder subTitle(@StringRes int subTitleRes);

  EBookGridViewModelBuilder subTitle(@StringRes int subTitleRes, Object... formatArgs);

  EBookGridViewModelBuilder subTitle(@NonNull CharSequence subTitle);

  EBookGridViewModelBuilder subTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  EBookGridViewModelBuilder onClickListener(
      @org.jetbrains.annotations.Nullable("") View.OnClickListener onClickListener);

  /**
   * Model-aware form of the click listener, which receives the EBookGridViewModel_ and
   * EBookGridView types.
   */
  EBookGridViewModelBuilder onClickListener(
      @org.jetbrains.annotations.Nullable("") OnModelClickListener<EBookGridViewModel_, EBookGridView> listener);

  EBookGridViewModelBuilder onLongClickListener(
      @org.jetbrains.annotations.Nullable("") View.OnLongClickListener onLongClickListener);

  /**
   * Model-aware form of the long-click listener, with the same model and view types.
   */
  EBookGridViewModelBuilder onLongClickListener(
      @org.jetbrains.annotations.Nullable("") OnModelLongClickListener<EBookGridViewModel_, EBookGridView> listener);

  EBookGridViewModelBuilder id(long id);

  EBookGridViewModelBuilder id(long id, long id2);

  EBookGridViewModelBuilder id(@Nullable CharSequence key);

  EBookGridViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... other);

  EBookGridViewModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * The id overloads accept numbers, strings, or a string with secondary keys.
   */
  EBookGridViewModelBuilder id(@Nullable Number... keys);

  EBookGridViewModelBuilder onBind(
      OnModelBoundListener<EBookGridViewModel_, EBookGridView> listener);

  EBookGridViewModelBuilder onUnbind(
      OnModelUnboundListener<EBookGridViewModel_, EBookGridView> listener);

  EBookGridViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookGridViewModel_, EBookGridView> listener);

  EBookGridViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookGridViewModel_, EBookGridView> listener);

  /**
   * Takes a nullable callback that decides the item's span size in a grid.
   */
  EBookGridViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
