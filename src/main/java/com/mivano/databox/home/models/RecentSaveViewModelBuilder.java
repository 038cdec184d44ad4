/*
 * Declares the chainable setters for a RecentSaveViewModel_, a smaller Epoxy model bound to a
 * RecentSaveView. Only a title, a description, an image and a click listener are set here, besides
 * the common Epoxy id, bind, visibility and span hooks; there is no long-click, selection or mask
 * setter. Each method returns the builder, so calls chain.
 */
package com.mivano.databox.home.models;

import android.view.View;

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
import com.mivano.databox.home.FileIntImageLoad;

/**
 * Builder used to construct a {@link RecentSaveViewModel_}.
 */
@EpoxyBuildScope
public interface RecentSaveViewModelBuilder {

    /**
     * The description can be a string resource, a resource formatted with formatArgs, a literal,
     * or a plural; unlike the book and CAD builders, the literal here is annotated nullable.
     */
    RecentSaveViewModelBuilder description(@StringRes int descriptionRes);

    RecentSaveViewModelBuilder description(@StringRes int descriptionRes, Object... formatArgs);

    RecentSaveViewModelBuilder description(@Nullable CharSequence description);

    /**
     * quantity picks which plural entry is used, for example the singular entry for 1 and the
     * plural entry for 4 in English, and formatArgs fill that entry's placeholders.
     */
    RecentSaveViewModelBuilder descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                     Object... formatArgs);

    RecentSaveViewModelBuilder title(@StringRes int titleRes);

    RecentSaveViewModelBuilder title(@StringRes int titleRes, Object... formatArgs);

    /**
     * The title literal is also annotated nullable, so both text fields may be given null.
     */
    RecentSaveViewModelBuilder title(@Nullable CharSequence title);

    RecentSaveViewModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                  Object... formatArgs);

    /**
     * The image is a nullable FileIntImageLoad<String>, the same type the book and CAD builders
     * take.
     */
    RecentSaveViewModelBuilder image(@org.jetbrains.annotations.Nullable("") FileIntImageLoad<String> icon);
    /**
     * The model-aware form also receives the model, its view and the adapter position; the plain
     * form receives only the clicked View.
     */
    RecentSaveViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentSaveViewModel_, RecentSaveView> listener);
    RecentSaveViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);
    /**
     * Epoxy diffs models by id across rebuilds, so the id must be stable and unique within one
     * build.
     */
    RecentSaveViewModelBuilder id(@Nullable CharSequence key);
    RecentSaveViewModelBuilder id(long id);
    RecentSaveViewModelBuilder id(long id1, long id2);
    RecentSaveViewModelBuilder id(@Nullable CharSequence key, long id);
    RecentSaveViewModelBuilder id(@Nullable CharSequence s, @Nullable CharSequence... charSequences);
    RecentSaveViewModelBuilder id(@Nullable Number... objects);
    /**
     * Bind and unbind fire as a RecentSaveView is attached or released; visibility callbacks need
     * an EpoxyVisibilityTracker attached to the list, and a null span callback keeps the default
     * span size.
     */
    RecentSaveViewModelBuilder onBind(OnModelBoundListener<RecentSaveViewModel_, RecentSaveView> onModelBoundListener);
    RecentSaveViewModelBuilder onUnbind(OnModelUnboundListener<RecentSaveViewModel_, RecentSaveView> onModelUnboundListener);
    RecentSaveViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentSaveViewModel_, RecentSaveView> onModelVisibilityStateChangedListener);
    RecentSaveViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentSaveViewModel_, RecentSaveView> onModelVisibilityChangedListener);
    RecentSaveViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
