/*
 * Setters for a loading indicator item in an Epoxy list. It has no content fields of its own, only
 * an id and the common Epoxy hooks, and each setter returns this builder for chaining.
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
 * A builder interface for {@link LoadingViewModel_}.
 */
@EpoxyBuildScope
public interface LoadingViewModelBuilder {

    /**
     * Epoxy needs ids to be unique within one list, so the indicator's key must not clash with the
     * ids of content rows.
     */
    LoadingViewModelBuilder id(@Nullable CharSequence key);

    LoadingViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    LoadingViewModelBuilder id(long id);

    LoadingViewModelBuilder id(long id1, long id2);

    LoadingViewModelBuilder id(@Nullable CharSequence key, long id);

    LoadingViewModelBuilder id(@Nullable Number... ids);

    /**
     * In a grid, the span callback can make the indicator fill the whole row by returning the
     * total span count it receives.
     */
    LoadingViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    LoadingViewModelBuilder onBind(OnModelBoundListener<LoadingViewModel_, LoadingView> listener);

    LoadingViewModelBuilder onUnbind(OnModelUnboundListener<LoadingViewModel_, LoadingView> listener);

    LoadingViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<LoadingViewModel_, LoadingView> listener);

    LoadingViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<LoadingViewModel_, LoadingView> listener);
}
