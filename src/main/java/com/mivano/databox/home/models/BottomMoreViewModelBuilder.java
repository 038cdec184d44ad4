/*
 * Declares the chainable setters for building BottomMoreViewModel_ models that bind to
 * BottomMoreView. Every method returns the builder, so the id, title, listeners and span size can
 * be set in one chained expression.
 */
package com.mivano.databox.home.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@com.airbnb.epoxy.EpoxyBuildScope
public interface BottomMoreViewModelBuilder {

    /**
     * The listener generics pass the BottomMoreViewModel_ model and the BottomMoreView view to
     * handlers already typed, so no casts are needed.
     */
    BottomMoreViewModelBuilder onBind(
            OnModelBoundListener<BottomMoreViewModel_, BottomMoreView> listener);

    BottomMoreViewModelBuilder onUnbind(
            OnModelUnboundListener<BottomMoreViewModel_, BottomMoreView> listener);

    BottomMoreViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<BottomMoreViewModel_, BottomMoreView>
                    listener);

    BottomMoreViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<BottomMoreViewModel_, BottomMoreView> listener);

    /**
     * The id overloads take numeric, string-keyed or mixed forms. Epoxy uses the resulting id to
     * match models across builds, so it should be unique within one list.
     */
    BottomMoreViewModelBuilder id(long id);

    BottomMoreViewModelBuilder id(long id, long secondaryId);

    BottomMoreViewModelBuilder id(@Nullable CharSequence key);

    BottomMoreViewModelBuilder id(@Nullable CharSequence key, long secondaryId);

    BottomMoreViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... secondaryKeys);

    BottomMoreViewModelBuilder id(@Nullable Number... ids);

    /**
     * The title can be given as literal text or as a string resource with optional format
     * arguments.
     */
    BottomMoreViewModelBuilder title(@NonNull CharSequence title);

    BottomMoreViewModelBuilder title(
            @androidx.annotation.StringRes int titleStringRes, Object... formatArgs);

    BottomMoreViewModelBuilder title(@androidx.annotation.StringRes int titleStringRes);

    /**
     * This overload takes a plural resource, so the wording follows quantity.
     */
    BottomMoreViewModelBuilder titleQuantityRes(
            @androidx.annotation.PluralsRes int pluralRes, int quantity, Object... formatArgs);

    /**
     * The Epoxy listener form also receives the model and the view, while the plain View form does
     * not; both accept null.
     */
    BottomMoreViewModelBuilder onClickListener(
            @org.jetbrains.annotations.Nullable("")
                    OnModelClickListener<BottomMoreViewModel_, BottomMoreView> listener);

    BottomMoreViewModelBuilder onClickListener(
            @org.jetbrains.annotations.Nullable("") android.view.View.OnClickListener listener);

    /**
     * Lets a grid layout compute this item's span size; null is accepted.
     */
    BottomMoreViewModelBuilder spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
