/*
 * Lists the chained setters that configure one album row for an Epoxy list: title and description
 * text, an optional icon with its own click callback, an image list and a row click callback.
 * Every setter returns this builder, so calls chain in any order before the model is added to a
 * controller. The remaining members are the usual Epoxy hooks for id, grid span and lifecycle
 * events.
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

import java.util.List;

/**
 * A builder interface for {@link CoreAlbumViewModel_}.
 */
@EpoxyBuildScope
public interface CoreAlbumViewModelBuilder {

    /**
     * Title text comes from a string resource, from a resource plus format arguments as in Android
     * getString(id, args), or from literal text, which may be null.
     */
    CoreAlbumViewModelBuilder title(@StringRes int titleStringRes);

    CoreAlbumViewModelBuilder title(@StringRes int titleStringRes, Object... formatArgs);

    CoreAlbumViewModelBuilder title(@Nullable CharSequence title);

    CoreAlbumViewModelBuilder description(@StringRes int descriptionStringRes);

    CoreAlbumViewModelBuilder description(@StringRes int descriptionStringRes, Object... formatArgs);

    CoreAlbumViewModelBuilder description(@Nullable CharSequence description);

    CoreAlbumViewModelBuilder visibleIcon(@org.jetbrains.annotations.Nullable("") Integer visibleIcon);

    /**
     * The model-aware overload receives the model, its view, the clicked child view and the
     * adapter position. The View.OnClickListener overload gets only the clicked view.
     */
    CoreAlbumViewModelBuilder onVisibleClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    CoreAlbumViewModelBuilder onVisibleClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    CoreAlbumViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    CoreAlbumViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    CoreAlbumViewModelBuilder imageList(@org.jetbrains.annotations.Nullable("") List<FileIntImageLoad<String>> imageList);

    /**
     * Epoxy matches models across rebuilds by id, so an id must be unique in the list and stable
     * for the same album. For example, id("album", 3) and id("album", 4) name two different rows.
     */
    CoreAlbumViewModelBuilder id(@Nullable CharSequence key);

    CoreAlbumViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CoreAlbumViewModelBuilder id(long id);

    CoreAlbumViewModelBuilder id(long id1, long id2);

    CoreAlbumViewModelBuilder id(@Nullable CharSequence key, long id);

    CoreAlbumViewModelBuilder id(@Nullable Number... ids);

    CoreAlbumViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    CoreAlbumViewModelBuilder onBind(OnModelBoundListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    CoreAlbumViewModelBuilder onUnbind(OnModelUnboundListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    CoreAlbumViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    CoreAlbumViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CoreAlbumViewModel_, CoreAlbumView> listener);

    /**
     * The quantity only selects the plural form. It appears in the text only if it is also passed
     * in formatArgs.
     */
    CoreAlbumViewModelBuilder titleQuantityRes(@PluralsRes int titlePluralRes, int quantity, Object... formatArgs);

    CoreAlbumViewModelBuilder descriptionQuantityRes(@PluralsRes int descriptionPluralRes, int quantity,
            Object... formatArgs);
}
