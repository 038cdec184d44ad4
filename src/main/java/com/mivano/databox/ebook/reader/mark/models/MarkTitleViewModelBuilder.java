/*
 * Declares chaining setters for a MarkTitleViewModel_ Epoxy model shown by a MarkTitleView. Each
 * method returns the builder, so calls can be chained: identity and lifecycle hooks first, then
 * icon, text and anchor content, then click handlers. @EpoxyBuildScope marks the interface for
 * Epoxy's build DSL.
 */
package com.mivano.databox.ebook.reader.mark.models;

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

/**
 * A builder interface to create instances of {@link MarkTitleViewModel_}.
 */
@EpoxyBuildScope
public interface MarkTitleViewModelBuilder {

    /**
     * Sets the model's id from a text key plus a numeric secondary key. Epoxy matches models
     * across rebuilds by id, so the id must stay the same for one item and differ between items.
     */
    MarkTitleViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    /**
     * Varargs form that combines every given number into one id.
     */
    MarkTitleViewModelBuilder id(@Nullable Number... key);

    MarkTitleViewModelBuilder id(@Nullable CharSequence key);

    /**
     * @see #id(CharSequence, long)
     */
    MarkTitleViewModelBuilder id(long key);

    /**
     * @see #id(Number[])
     */
    MarkTitleViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * @see #id(Number[])
     */
    MarkTitleViewModelBuilder id(long key1, long key2);

    /**
     * The listener receives the typed model and its MarkTitleView each time the model is bound.
     */
    MarkTitleViewModelBuilder onBind(OnModelBoundListener<MarkTitleViewModel_,
            MarkTitleView> listener);

    /**
     * Counterpart of onBind, called when the view is released from this model.
     */
    MarkTitleViewModelBuilder onUnbind(
            OnModelUnboundListener<MarkTitleViewModel_, MarkTitleView> listener);

    /**
     * The listener is told about visibility state changes of the bound view.
     */
    MarkTitleViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarkTitleViewModel_, MarkTitleView> listener);

    MarkTitleViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarkTitleViewModel_, MarkTitleView> listener);

    /**
     * Set this to override the span size lookup with a
     * {@link com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback}
     */
    MarkTitleViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback
                                                       spanSizeCallback);

    /**
     * Unlike text and anchor, this int has no resource annotation, so lint will not check what
     * kind of value is passed.
     */
    MarkTitleViewModelBuilder icon(int value);

    /**
     * The text overloads differ only in source: a string resource, a formatted resource, a literal
     * CharSequence, or a plural resource.
     */
    MarkTitleViewModelBuilder text(@StringRes int textRes);

    MarkTitleViewModelBuilder text(@StringRes int textRes, Object... formatArgs);

    MarkTitleViewModelBuilder text(@NonNull CharSequence text);

    /**
     * The quantity picks the plural form. In English, 1 selects "one" and 3 selects "other", and
     * formatArgs fill that form's placeholders.
     */
    MarkTitleViewModelBuilder textQuantityRes(@PluralsRes int pluralRes, int quantity,
                                               Object... formatArgs);

    /**
     * The anchor overloads take the same four kinds of source as text.
     */
    MarkTitleViewModelBuilder anchor(@StringRes int anchorRes);

    MarkTitleViewModelBuilder anchor(@StringRes int anchorRes, Object... formatArgs);

    MarkTitleViewModelBuilder anchor(@NonNull CharSequence anchor);

    MarkTitleViewModelBuilder anchorQuantityRes(@PluralsRes int anchorRes,
                                                 int quantity, Object... formatArgs);

    /**
     * Model-aware click listener that receives the model and its view; null is allowed, per the
     * annotation.
     */
    MarkTitleViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("")
                                                      OnModelClickListener<MarkTitleViewModel_,
                                                              MarkTitleView> listener);

    /**
     * Plain View variant of the click listener.
     */
    MarkTitleViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("")
                                                      View.OnClickListener listener);

    /**
     * Model-aware long-click listener; null is allowed.
     */
    MarkTitleViewModelBuilder onLongClickListener(@org.jetbrains.annotations.Nullable("")
                                                          OnModelLongClickListener<MarkTitleViewModel_,
                                                                  MarkTitleView> listener);

    MarkTitleViewModelBuilder onLongClickListener(@org.jetbrains.annotations.Nullable("")
                                                          View.OnLongClickListener listener);

}
