/*
 * Declares the chainable setters for a RecentCADViewModel_, the Epoxy model bound to a
 * RecentCADView. Every method returns the same builder type, so configuration is written as one
 * chain and, through @EpoxyBuildScope, as a Kotlin builder block. The setters cover an image, four
 * text fields each with resource, formatted, literal and plural forms, selection state, and click,
 * long-click and mask listeners in model-aware and plain forms. They end with the Epoxy id, bind,
 * visibility and span hooks.
 */
package com.mivano.databox.home.models;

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
import com.mivano.databox.home.FileIntImageLoad;

/**
 * Builder used to construct a {@link RecentCADViewModel_}.
 */
@EpoxyBuildScope
public interface RecentCADViewModelBuilder {

    RecentCADViewModelBuilder image(@org.jetbrains.annotations.Nullable("") FileIntImageLoad<String> icon);
    /**
     * The OnModelClickListener form receives the model, its RecentCADView, the clicked View and
     * the adapter position; the View.OnClickListener form receives only the View, and both accept
     * null.
     */
    RecentCADViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener);
    RecentCADViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);
    /**
     * Same two forms for long presses; a plain View.OnLongClickListener returns whether it
     * consumed the press.
     */
    RecentCADViewModelBuilder onLongClickListener(@org.jetbrains.annotations.Nullable("") OnModelLongClickListener<RecentCADViewModel_, RecentCADView> listener);
    RecentCADViewModelBuilder onLongClickListener(@org.jetbrains.annotations.Nullable("") View.OnLongClickListener listener);
    /**
     * Unlike the Integer tag on the book and video models, the tag here is text, supplied as a
     * string resource, a formatted resource, a non-null literal or a plural.
     */
    RecentCADViewModelBuilder contentTag(@StringRes int tagRes);

    RecentCADViewModelBuilder contentTag(@StringRes int tagRes, Object... formatArgs);

    RecentCADViewModelBuilder contentTag(@NonNull CharSequence tag);

    /**
     * quantity selects the plural entry and formatArgs fill its placeholders; for example,
     * quantity 1 and quantity 3 select different English entries, and passing 3 as an argument
     * shows the count.
     */
    RecentCADViewModelBuilder contentTagQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                      Object... formatArgs);
    /**
     * The title uses the same four forms; its literal overload is annotated non-null.
     */
    RecentCADViewModelBuilder contentTitle(@StringRes int titleRes);

    RecentCADViewModelBuilder contentTitle(@StringRes int titleRes, Object... formatArgs);

    RecentCADViewModelBuilder contentTitle(@NonNull CharSequence title);

    RecentCADViewModelBuilder contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                      Object... formatArgs);
    RecentCADViewModelBuilder contentSubTitle(@StringRes int subTitleRes);

    RecentCADViewModelBuilder contentSubTitle(@StringRes int subTitleRes, Object... formatArgs);

    RecentCADViewModelBuilder contentSubTitle(@NonNull CharSequence subTitle);

    /**
     * Same plural rule as the tag: quantity chooses the entry and formatArgs are substituted into
     * it.
     */
    RecentCADViewModelBuilder contentSubTitleQuantityRes(@PluralsRes int pluralRes,
                                                         int quantity,
                                                           Object... formatArgs);
    RecentCADViewModelBuilder markText(@StringRes int markTextRes);

    RecentCADViewModelBuilder markText(@StringRes int markTextRes, Object... formatArgs);

    /**
     * This is the only literal text setter in this builder annotated nullable; tag, title and
     * subtitle literals must not be null.
     */
    RecentCADViewModelBuilder markText(@Nullable CharSequence markText);

    RecentCADViewModelBuilder markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                    Object... formatArgs);
    /**
     * isSelected is a plain boolean with no null case; the mask and mask-outside listeners below
     * follow the same model-aware and plain pair as onClickListener.
     */
    RecentCADViewModelBuilder isSelected(boolean isSelected);
    RecentCADViewModelBuilder onMaskClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener);
    RecentCADViewModelBuilder onMaskClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);
    RecentCADViewModelBuilder onMaskOutSideClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentCADViewModel_, RecentCADView> listener);
    RecentCADViewModelBuilder onMaskOutSideClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);
    /**
     * Epoxy uses the id to match this model across rebuilds, so it must be stable and unique
     * within one build; each overload combines its arguments into that single id.
     */
    RecentCADViewModelBuilder id(@Nullable CharSequence key);
    RecentCADViewModelBuilder id(long id);
    RecentCADViewModelBuilder id(long id1, long id2);
    RecentCADViewModelBuilder id(@Nullable CharSequence key, long id);
    RecentCADViewModelBuilder id(@Nullable CharSequence s, @Nullable CharSequence... charSequences);
    RecentCADViewModelBuilder id(@Nullable Number... objects);
    /**
     * Runs when Epoxy binds the model to a RecentCADView; onUnbind runs when it detaches.
     */
    RecentCADViewModelBuilder onBind(OnModelBoundListener<RecentCADViewModel_, RecentCADView> onModelBoundListener);
    RecentCADViewModelBuilder onUnbind(OnModelUnboundListener<RecentCADViewModel_, RecentCADView> onModelUnboundListener);
    /**
     * These fire only when an EpoxyVisibilityTracker is attached to the list; one reports state
     * changes, the other visible percentages and pixel sizes.
     */
    RecentCADViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentCADViewModel_, RecentCADView> onModelVisibilityStateChangedListener);
    RecentCADViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentCADViewModel_, RecentCADView> onModelVisibilityChangedListener);
    /**
     * A null callback keeps the default span size in a grid.
     */
    RecentCADViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
