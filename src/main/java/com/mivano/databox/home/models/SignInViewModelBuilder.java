/*
 * Declares the chainable setters for an Epoxy model of SignInView, each returning the builder so a
 * controller can chain them. The usual id and lifecycle hooks are there, plus two click targets:
 * the action button and the whole item. The setters also cover the action text and its disabled
 * flag, two day texts, a description and a sub-description with theme and icon strings, and icon
 * and background image strings.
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
 * Builder for the Epoxy model of {@link SignInView}.
 */
@EpoxyBuildScope
public interface SignInViewModelBuilder {

    /**
     * Each id overload sets the one model id Epoxy uses to match this card across rebuilds, so it
     * should be stable and unique in the list.
     */
    SignInViewModelBuilder id(long id);

    SignInViewModelBuilder id(long id1, long id2);

    SignInViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    SignInViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    SignInViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    SignInViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    SignInViewModelBuilder onBind(OnModelBoundListener<SignInViewModel_, SignInView> listener);

    SignInViewModelBuilder onUnbind(OnModelUnboundListener<SignInViewModel_, SignInView> listener);

    SignInViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SignInViewModel_, SignInView> listener);

    SignInViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SignInViewModel_, SignInView> listener);

    /**
     * The action listener is kept apart from onClickListener, so taps on the action and taps on
     * the card can be handled differently; each comes in a model-aware and a plain View form.
     */
    SignInViewModelBuilder onActionClickListener(
            @Nullable OnModelClickListener<SignInViewModel_, SignInView> onActionClickListener);

    SignInViewModelBuilder onActionClickListener(
            @Nullable View.OnClickListener onActionClickListener);

    SignInViewModelBuilder onClickListener(
            @Nullable OnModelClickListener<SignInViewModel_, SignInView> onClickListener);

    SignInViewModelBuilder onClickListener(
            @Nullable View.OnClickListener onClickListener);

    SignInViewModelBuilder action(@NonNull CharSequence action);

    SignInViewModelBuilder action(@StringRes int actionRes);

    SignInViewModelBuilder action(@StringRes int actionRes, Object... actionFormatArgs);

    SignInViewModelBuilder actionQuantityRes(@PluralsRes int actionPluralRes, int quantity,
            Object... actionFormatArgs);

    /**
     * A boolean that defaults to false, so the action stays enabled unless this is set to true.
     */
    SignInViewModelBuilder actionDisable(boolean actionDisable);

    SignInViewModelBuilder day(@NonNull CharSequence day);

    SignInViewModelBuilder day(@StringRes int dayRes);

    SignInViewModelBuilder day(@StringRes int dayRes, Object... dayFormatArgs);

    /**
     * Quantity picks the plural variant and the arguments fill its format; for example, quantity 5
     * with argument 5 selects the "other" form and inserts 5.
     */
    SignInViewModelBuilder dayQuantityRes(@PluralsRes int dayPluralRes, int quantity,
            Object... dayFormatArgs);

    SignInViewModelBuilder dayBig(@NonNull CharSequence dayBig);

    SignInViewModelBuilder dayBig(@StringRes int dayBigRes);

    SignInViewModelBuilder dayBig(@StringRes int dayBigRes, Object... dayBigFormatArgs);

    SignInViewModelBuilder dayBigQuantityRes(@PluralsRes int dayBigPluralRes, int quantity,
            Object... dayBigFormatArgs);

    SignInViewModelBuilder description(@NonNull CharSequence description);

    SignInViewModelBuilder description(@StringRes int descriptionRes);

    SignInViewModelBuilder description(@StringRes int descriptionRes,
            Object... descriptionFormatArgs);

    SignInViewModelBuilder descriptionQuantityRes(@PluralsRes int descriptionPluralRes, int quantity,
            Object... descriptionFormatArgs);

    SignInViewModelBuilder subDescription(@NonNull CharSequence subDescription);

    SignInViewModelBuilder subDescription(@StringRes int subDescriptionRes);

    SignInViewModelBuilder subDescription(@StringRes int subDescriptionRes,
            Object... subDescriptionFormatArgs);

    SignInViewModelBuilder subDescriptionQuantityRes(@PluralsRes int subDescriptionPluralRes, int quantity,
            Object... subDescriptionFormatArgs);

    /**
     * The theme, icon, iconImage and imageBackground values are nullable strings handed to the
     * view as given, with no parsing in this interface.
     */
    SignInViewModelBuilder subDescriptionTextTheme(@Nullable String subDescriptionTextTheme);

    SignInViewModelBuilder subDescriptionIcon(@Nullable String subDescriptionIcon);

    SignInViewModelBuilder iconImage(@Nullable String iconImage);

    SignInViewModelBuilder imageBackground(@Nullable String imageBackground);

    /**
     * The callback maps the total span count, this model's position and the item count to the
     * number of spans this card takes; returning the total makes it full width.
     */
    SignInViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
