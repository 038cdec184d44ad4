/*
 * Setters for an empty-state item in an Epoxy list: a title, an optional icon and a click
 * callback. Each setter returns this builder for chaining.
 */
package com.mivano.databox.home.models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for {@link EmptyViewModel_}.
 */
@EpoxyBuildScope
public interface EmptyViewModelBuilder {

    EmptyViewModelBuilder title(@StringRes int titleStringRes);

    EmptyViewModelBuilder title(@StringRes int titleStringRes, Object... formatArgs);

    /**
     * The literal title is marked non-null, so callers must not pass null here. The resource
     * overloads take a plain int instead.
     */
    EmptyViewModelBuilder title(@NonNull CharSequence title);

    /**
     * The icon is a boxed Integer marked nullable, so it may be left null.
     */
    EmptyViewModelBuilder icon(@Nullable("") Integer icon);

    EmptyViewModelBuilder onClickListener(@Nullable("") OnModelClickListener<EmptyViewModel_, EmptyView> listener);

    EmptyViewModelBuilder onClickListener(@Nullable("") View.OnClickListener listener);

    EmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    EmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    EmptyViewModelBuilder id(long id);

    EmptyViewModelBuilder id(long id1, long id2);

    EmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    EmptyViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    EmptyViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    EmptyViewModelBuilder onBind(OnModelBoundListener<EmptyViewModel_, EmptyView> listener);

    EmptyViewModelBuilder onUnbind(OnModelUnboundListener<EmptyViewModel_, EmptyView> listener);

    /**
     * Visibility callbacks fire only while an EpoxyVisibilityTracker is attached to the
     * RecyclerView. The state form reports events such as visible, invisible or focused, and the
     * other form reports the visible share and pixel size.
     */
    EmptyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EmptyViewModel_, EmptyView> listener);

    EmptyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EmptyViewModel_, EmptyView> listener);

    /**
     * Resolves the plural string for the quantity, then fills it with formatArgs.
     */
    EmptyViewModelBuilder titleQuantityRes(@PluralsRes int titlePluralRes, int quantity, Object... formatArgs);
}
