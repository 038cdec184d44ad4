/*
 * Chained setters for an introduction item in an Epoxy list, with an image value, a title, a
 * description, a further text named more, and a click callback. The three text fields each accept
 * a string resource, a formatted resource, a plural resource or literal text. Every setter returns
 * this builder.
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

/**
 * A builder interface for {@link IntroduceViewModel_}.
 */
@EpoxyBuildScope
public interface IntroduceViewModelBuilder {

    /**
     * The image is a CharSequence marked nullable and has no resource overloads, unlike the three
     * text fields.
     */
    IntroduceViewModelBuilder image(@org.jetbrains.annotations.Nullable("") CharSequence image);

    IntroduceViewModelBuilder title(@StringRes int titleStringRes);

    IntroduceViewModelBuilder title(@StringRes int titleStringRes, Object... formatArgs);

    IntroduceViewModelBuilder title(@Nullable CharSequence title);

    IntroduceViewModelBuilder description(@StringRes int descriptionStringRes);

    IntroduceViewModelBuilder description(@StringRes int descriptionStringRes, Object... formatArgs);

    IntroduceViewModelBuilder description(@Nullable CharSequence description);

    /**
     * The more text takes the same forms as title and description, and its literal form also
     * accepts null.
     */
    IntroduceViewModelBuilder more(@StringRes int moreStringRes);

    IntroduceViewModelBuilder more(@StringRes int moreStringRes, Object... formatArgs);

    IntroduceViewModelBuilder more(@Nullable CharSequence more);

    IntroduceViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<IntroduceViewModel_, IntroduceView> listener);

    IntroduceViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    /**
     * A fixed key such as id("intro") gives the same id on every rebuild. Epoxy's diffing needs
     * this to treat the item as unchanged rather than removed and added again.
     */
    IntroduceViewModelBuilder id(@Nullable CharSequence key);

    IntroduceViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    IntroduceViewModelBuilder id(long id);

    IntroduceViewModelBuilder id(long id1, long id2);

    IntroduceViewModelBuilder id(@Nullable CharSequence key, long id);

    IntroduceViewModelBuilder id(@Nullable Number... ids);

    IntroduceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    IntroduceViewModelBuilder onBind(OnModelBoundListener<IntroduceViewModel_, IntroduceView> listener);

    IntroduceViewModelBuilder onUnbind(OnModelUnboundListener<IntroduceViewModel_, IntroduceView> listener);

    IntroduceViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<IntroduceViewModel_, IntroduceView> listener);

    IntroduceViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<IntroduceViewModel_, IntroduceView> listener);

    IntroduceViewModelBuilder titleQuantityRes(@PluralsRes int titlePluralRes, int quantity, Object... formatArgs);

    IntroduceViewModelBuilder descriptionQuantityRes(@PluralsRes int descriptionPluralRes, int quantity,
            Object... formatArgs);

    /**
     * Takes a plurals resource and a quantity. In English, quantity 1 picks the one form and 4
     * picks the other form, and formatArgs then fill its placeholders.
     */
    IntroduceViewModelBuilder moreQuantityRes(@PluralsRes int morePluralRes, int quantity, Object... formatArgs);
}
