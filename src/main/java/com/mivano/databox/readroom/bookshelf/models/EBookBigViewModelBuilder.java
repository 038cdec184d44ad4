/*
 * Declares the chainable setters that configure an Epoxy model for the large e-book view. They
 * cover its identity, grid span, cover image, title, description, subtitle, two click handlers and
 * lifecycle listeners. Every setter returns this same builder type, so calls can be chained one
 * after another while the model is being built.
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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mivano.databox.readroom.BookImageLoad;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for creating {@link EBookBigViewModel_} models of {@link EBookBigView}.
 */
@EpoxyBuildScope
public interface EBookBigViewModelBuilder {

  /**
   * Epoxy compares models between builds by id, so the id must stay the same for the same book and
   * differ from every other model in one build.
   */
  EBookBigViewModelBuilder id(long id);

  EBookBigViewModelBuilder id(@Nullable CharSequence id);

  EBookBigViewModelBuilder id(long id, long otherIds);

  /**
   * The extra parts are merged with the first into a single model id, so two cards are told apart
   * only if at least one part differs.
   */
  EBookBigViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

  EBookBigViewModelBuilder id(@Nullable CharSequence id, long otherIds);

  /**
   * Accepts any mix of numeric parts as one composite id; the parts may be null.
   */
  EBookBigViewModelBuilder id(@Nullable Number... ids);

  /**
   * The callback decides how many grid columns this card spans; passing null leaves Epoxy's
   * default span.
   */
  EBookBigViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The image parameter is annotated as not null, so callers must always supply a load request.
   */
  EBookBigViewModelBuilder image(@NotNull(exception = Exception.class) BookImageLoad image);

  /**
   * The title can be given as a resource id, literal text, a formatted resource or a plural
   * resource; all of these overloads target the same title attribute.
   */
  EBookBigViewModelBuilder title(@StringRes int titleRes);

  EBookBigViewModelBuilder title(@NonNull CharSequence title);

  EBookBigViewModelBuilder title(@StringRes int titleRes, Object... formatArgs);

  /**
   * The quantity selects the plural form and the format arguments fill that form's placeholders.
   */
  EBookBigViewModelBuilder titleQuantityRes(@PluralsRes int titleQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * The description accepts the same four kinds of input as the title.
   */
  EBookBigViewModelBuilder description(@StringRes int descriptionRes);

  EBookBigViewModelBuilder description(@NonNull CharSequence description);

  EBookBigViewModelBuilder description(@StringRes int descriptionRes, Object... formatArgs);

  EBookBigViewModelBuilder descriptionQuantityRes(@PluralsRes int descriptionQuantityRes,
      int quantity, Object... formatArgs);

  /**
   * The subtitle accepts the same four kinds of input as the title.
   */
  EBookBigViewModelBuilder subTitle(@StringRes int subTitleRes);

  EBookBigViewModelBuilder subTitle(@NonNull CharSequence subTitle);

  EBookBigViewModelBuilder subTitle(@StringRes int subTitleRes, Object... formatArgs);

  EBookBigViewModelBuilder subTitleQuantityRes(@PluralsRes int subTitleQuantityRes, int quantity,
      Object... formatArgs);

  /**
   * With the model-aware form, the handler receives the bound model and its position as well as
   * the clicked view.
   */
  EBookBigViewModelBuilder onActionClickListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<EBookBigViewModel_, EBookBigView> onActionClickListener);

  /**
   * The plain form receives only the clicked view.
   */
  EBookBigViewModelBuilder onActionClickListener(
      @org.jetbrains.annotations.Nullable View.OnClickListener onActionClickListener);

  EBookBigViewModelBuilder onClickListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<EBookBigViewModel_, EBookBigView> onClickListener);

  EBookBigViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener onClickListener);

  /**
   * Register a listener that will be called when this model is bound to its view.
   */
  EBookBigViewModelBuilder onBind(
      OnModelBoundListener<EBookBigViewModel_, EBookBigView> onModelBoundListener);

  /**
   * Register a listener that will be called when this model is unbound from its view.
   */
  EBookBigViewModelBuilder onUnbind(
      OnModelUnboundListener<EBookBigViewModel_, EBookBigView> onModelUnboundListener);

  /**
   * Register a listener that is called when the visibility state of the view changes.
   */
  EBookBigViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EBookBigViewModel_, EBookBigView> onModelVisibilityStateChangedListener);

  /**
   * Register a listener that is called when a view has been scrolled onto or off
   * the screen.
   */
  EBookBigViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EBookBigViewModel_, EBookBigView> onModelVisibilityChangedListener);

}
