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
 * Builder for the footer model. Every setter returns the builder, so calls chain inside an Epoxy
 * build block. The action click listener has two overloads: a model-aware listener or a plain
 * View.OnClickListener. Both accept null. The bind, unbind and visibility listeners receive the
 * footer model and its EBookFooter view.
 */
@EpoxyBuildScope
public interface EBookFooterModelBuilder {

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(long id);

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(long id1, long id2);

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(@Nullable CharSequence key);

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(@Nullable CharSequence key1, long key2);

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    /**
     * @see com.airbnb.epoxy.EpoxyModel#id
     */
    EBookFooterModelBuilder id(@Nullable Number... ids);

    /**
     * Sets the action click listener as a model click listener.
     *
     * @param listener Called when a view in the model is clicked.
     */
    EBookFooterModelBuilder onActionClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<EBookFooterModel_, EBookFooter> listener);

    /**
     * Sets the action click listener as a plain {@link View.OnClickListener}.
     */
    EBookFooterModelBuilder onActionClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    /**
     * Sets the span size for this model, which will be used by {@link androidx.recyclerview.widget.GridLayoutManager}.
     */
    EBookFooterModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Set a listener that will be called when the model is bound.
     */
    EBookFooterModelBuilder onBind(OnModelBoundListener<EBookFooterModel_, EBookFooter> listener);

    /**
     * Set a listener that will be called when the model is unbound.
     */
    EBookFooterModelBuilder onUnbind(OnModelUnboundListener<EBookFooterModel_, EBookFooter> listener);

    /**
     * Set a listener that will be call when visibility changed.
     */
    EBookFooterModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EBookFooterModel_, EBookFooter> listener);

    /**
     * Set a listener that will be called when the visibility state changes.
     */
    EBookFooterModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EBookFooterModel_, EBookFooter> listener);
}
