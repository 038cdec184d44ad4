package com.mivano.databox.ebook.reader.mark.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for {@link MarkListEmptyViewModel_}.
 */
@EpoxyBuildScope
public interface MarkListEmptyViewModelBuilder {

    /**
     * Sets the model id from a key and further keys.
     *
     * @param key       the main key of the id
     * @param otherKeys further keys combined into the id
     */
    MarkListEmptyViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * Sets the model id from a key and a number.
     *
     * @param id       the key of the id
     * @param idSuffix a number combined into the id
     */
    MarkListEmptyViewModelBuilder id(@Nullable CharSequence id, long idSuffix);

    /**
     * Sets the model id from a key.
     *
     * @param id the key of the id
     */
    MarkListEmptyViewModelBuilder id(@Nullable CharSequence id);

    /**
     * Sets the model id.
     */
    MarkListEmptyViewModelBuilder id(long id);

    /**
     * Sets the model id from two numbers.
     *
     * @param id       the first part of the id
     * @param idSuffix the second part of the id
     */
    MarkListEmptyViewModelBuilder id(long id, long idSuffix);

    /**
     * Sets the model id from several numbers.
     *
     * @param ids numbers combined into the id
     */
    MarkListEmptyViewModelBuilder id(@Nullable Number... ids);

    /**
     * The text to display as the main title
     *
     * @param titleRes Resource of a string to use as the title
     */
    MarkListEmptyViewModelBuilder title(@StringRes int titleRes);

    /**
     * The text to display as the main title
     *
     * @param titleRes         Resource of a string to use as the title
     * @param formattedArgs the format args for the string resource
     */
    MarkListEmptyViewModelBuilder title(@StringRes int titleRes, Object... formattedArgs);

    /**
     * The text to display as the main title
     *
     * @param title The title
     */
    MarkListEmptyViewModelBuilder title(@NonNull CharSequence title);

    /**
     * The text to display as the main title
     *
     * @param pluralRes    Quantity string Resource
     * @param quantity     For selecting the correct plural form
     * @param formattedArgs the format args for the string resource
     */
    MarkListEmptyViewModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formattedArgs);

    /**
     * The icon to show
     */
    MarkListEmptyViewModelBuilder icon(int iconRes);

    /**
     * Add a callback to listen for when this model is bound to a view.
     *
     * @param listener A {@link com.airbnb.epoxy.OnModelBoundListener} that will be called when the model is bound.
     */
    MarkListEmptyViewModelBuilder onBind(OnModelBoundListener<MarkListEmptyViewModel_, MarkListEmptyView> listener);

    /**
     * Add a callback to listen for when this model is unbound from a view.
     *
     * @param listener A {@link com.airbnb.epoxy.OnModelUnboundListener} that will be called when the model is unbound.
     */
    MarkListEmptyViewModelBuilder onUnbind(OnModelUnboundListener<MarkListEmptyViewModel_, MarkListEmptyView> listener);

    /**
     * Add a callback to listen for when this model becomes fully visible/invisible
     *
     * @param listener A {@link com.airbnb.epoxy.OnModelVisibilityChangedListener} that will be called when the model becomes visible/invisible.
     */
    MarkListEmptyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> listener);

    /**
     * Add a callback to listen for when this model changes visibility states.
     *
     * @param listener A {@link com.airbnb.epoxy.OnModelVisibilityStateChangedListener} that will be called when the model
     *                 changes visibility states.
     */
    MarkListEmptyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarkListEmptyViewModel_, MarkListEmptyView> listener);

    /**
     * Set a callback to return the span size for this model when used in a grid.
     *
     * @param spanSizeCallback A {@link com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback} that will be used to determine
     *                         how many spans this model takes up.
     */
    MarkListEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
