/*
 * Declares the chainable setters for configuring an EBookTopAnchorViewModel_ inside a build scope:
 * an id built from numbers or character sequences, four bind, unbind and visibility listeners
 * typed to that model and EBookTopAnchorView, and a span-size override. Each setter returns the
 * builder, so calls can be chained.
 */
package com.mivano.databox.readroom.bookshelf.models;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * GENERATED CODE 不要修改
 */
@EpoxyBuildScope
public interface EBookTopAnchorViewModelBuilder {

    /**
     * Each id overload names the model among its siblings, and the implementing model passes the
     * values unchanged to the matching EpoxyModel id method.
     */
    EBookTopAnchorViewModelBuilder id(long id);

    EBookTopAnchorViewModelBuilder id(long id1, long id2);

    EBookTopAnchorViewModelBuilder id(@Nullable CharSequence id);

    EBookTopAnchorViewModelBuilder id(@Nullable CharSequence id, long id2);

    EBookTopAnchorViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... idString);

    EBookTopAnchorViewModelBuilder id(@Nullable Number... ids);

    EBookTopAnchorViewModelBuilder onBind(OnModelBoundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener);

    EBookTopAnchorViewModelBuilder onUnbind(OnModelUnboundListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener);

    EBookTopAnchorViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener);

    EBookTopAnchorViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EBookTopAnchorViewModel_, EBookTopAnchorView> listener);

    EBookTopAnchorViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
