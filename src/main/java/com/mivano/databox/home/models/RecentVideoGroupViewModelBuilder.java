/*
 * Declares the chainable setters for a RecentVideoGroupViewModel_, the Epoxy model bound to a
 * RecentVideoGroupView. It is the widest builder here: beyond an image, tag, title, subtitle, mark
 * text, selection state and click, long-click and mask listeners, it adds a sub-description text
 * field and a content-description click listener. Text setters offer resource, formatted, literal
 * and plural forms, and listeners a model-aware and a plain form. Every call returns the builder,
 * so one chain or one Kotlin builder block configures the model, ending with the Epoxy id, bind,
 * visibility and span hooks.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Builder used to construct a {@link RecentVideoGroupViewModel_}.
 */
@EpoxyBuildScope
public interface RecentVideoGroupViewModelBuilder {

    /**
     * Unlike the other builders, which take a FileIntImageLoad<String>, the image here is a plain
     * nullable String.
     */
    RecentVideoGroupViewModelBuilder image(@Nullable("") String icon);
    /**
     * The model-aware form receives the model, its RecentVideoGroupView, the clicked View and the
     * adapter position; the plain form receives only the View. Both accept null.
     */
    RecentVideoGroupViewModelBuilder onClickListener(@Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener);
    RecentVideoGroupViewModelBuilder onClickListener(@Nullable("") View.OnClickListener listener);
    /**
     * Same pairing for long presses; the plain View.OnLongClickListener returns whether it
     * consumed the press.
     */
    RecentVideoGroupViewModelBuilder onLongClickListener(@Nullable("") OnModelLongClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener);
    RecentVideoGroupViewModelBuilder onLongClickListener(@Nullable("") View.OnLongClickListener listener);
    /**
     * contentTag takes a nullable Integer even though its parameter is named title, so it has no
     * text overloads.
     */
    RecentVideoGroupViewModelBuilder contentTag(@Nullable("") Integer title);

    /**
     * The title can come from a string resource, a resource formatted with formatArgs, a non-null
     * literal, or a plural.
     */
    RecentVideoGroupViewModelBuilder contentTitle(@StringRes int titleRes);

    RecentVideoGroupViewModelBuilder contentTitle(@StringRes int titleRes, Object... formatArgs);

    RecentVideoGroupViewModelBuilder contentTitle(@NonNull CharSequence title);

    /**
     * quantity selects the plural entry and formatArgs fill it; in English, quantity 1 uses the
     * singular entry and quantity 7 the plural one, and passing 7 as an argument prints the count.
     */
    RecentVideoGroupViewModelBuilder contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                      Object... formatArgs);

    /**
     * The resource overloads name their parameter subDescriptionRes but set contentSubTitle;
     * contentSubDescription below is a separate setter family.
     */
    RecentVideoGroupViewModelBuilder contentSubTitle(@StringRes int subDescriptionRes);

    RecentVideoGroupViewModelBuilder contentSubTitle(@StringRes int subDescriptionRes, Object... formatArgs);

    RecentVideoGroupViewModelBuilder contentSubTitle(@NonNull CharSequence subTitle);

    RecentVideoGroupViewModelBuilder contentSubTitleQuantityRes(@PluralsRes int pluralRes,
                                                                  int quantity,
                                                                  Object... formatArgs);
    RecentVideoGroupViewModelBuilder markText(@StringRes int markTextRes);

    RecentVideoGroupViewModelBuilder markText(@StringRes int markTextRes, Object... formatArgs);

    /**
     * Only the markText literal is annotated nullable; the title, subtitle and sub-description
     * literals are annotated non-null.
     */
    RecentVideoGroupViewModelBuilder markText(@androidx.annotation.Nullable CharSequence markText);

    RecentVideoGroupViewModelBuilder markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                   Object... formatArgs);
    /**
     * The sub-description offers the same four forms as the title, with a non-null literal and a
     * plurals overload that picks its entry by quantity.
     */
    RecentVideoGroupViewModelBuilder contentSubDescription(@StringRes int subDescriptionRes);
    RecentVideoGroupViewModelBuilder contentSubDescription(@StringRes int subDescriptionRes, Object... formatArgs);
    RecentVideoGroupViewModelBuilder contentSubDescription(@NonNull CharSequence subDescription);
    RecentVideoGroupViewModelBuilder contentSubDescriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                                      Object... formatArgs);
    /**
     * isSelected is a plain boolean; the mask, content-description and mask-outside listeners
     * below each come as a model-aware and a plain overload.
     */
    RecentVideoGroupViewModelBuilder isSelected(boolean isSelected);
    RecentVideoGroupViewModelBuilder onMaskClickListener(@Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener);
    RecentVideoGroupViewModelBuilder onMaskClickListener(@Nullable("") View.OnClickListener listener);
    /**
     * The OnModelClickListener form also passes the model and the adapter position, which the
     * plain View.OnClickListener form does not.
     */
    RecentVideoGroupViewModelBuilder onContentDescriptionClickListener(@Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener);
    RecentVideoGroupViewModelBuilder onContentDescriptionClickListener(@Nullable("") View.OnClickListener listener);
    RecentVideoGroupViewModelBuilder onMaskOutSideClickListener(@Nullable("") OnModelClickListener<RecentVideoGroupViewModel_, RecentVideoGroupView> listener);
    RecentVideoGroupViewModelBuilder onMaskOutSideClickListener(@Nullable("") View.OnClickListener listener);
    /**
     * Epoxy matches this model across rebuilds by id, so it must stay stable for the same group
     * and be unique within one build; each overload collapses its arguments into that single id.
     */
    RecentVideoGroupViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    RecentVideoGroupViewModelBuilder id(long id);
    RecentVideoGroupViewModelBuilder id(long id1, long id2);
    RecentVideoGroupViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    RecentVideoGroupViewModelBuilder id(@androidx.annotation.Nullable CharSequence s, @androidx.annotation.Nullable CharSequence... charSequences);
    RecentVideoGroupViewModelBuilder id(@androidx.annotation.Nullable Number... objects);
    /**
     * Called when Epoxy binds this model to a RecentVideoGroupView; onUnbind is called when the
     * view is released.
     */
    RecentVideoGroupViewModelBuilder onBind(OnModelBoundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelBoundListener);
    RecentVideoGroupViewModelBuilder onUnbind(OnModelUnboundListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelUnboundListener);
    /**
     * These need an EpoxyVisibilityTracker attached to the list; one reports discrete visibility
     * states, the other visible percentages and pixel sizes.
     */
    RecentVideoGroupViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelVisibilityStateChangedListener);
    RecentVideoGroupViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentVideoGroupViewModel_, RecentVideoGroupView> onModelVisibilityChangedListener);
    /**
     * A null callback keeps the model's default span size; otherwise, in a grid, Epoxy asks the
     * callback for a span count from the total span count, the position and the item count.
     */
    RecentVideoGroupViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
