/*
 * Configures one large feature tile for an Epoxy list through chained setters. It takes an icon
 * value and label text, each given as a string resource, a formatted resource, a plural resource
 * or literal text, plus a click callback. Each setter returns this builder, so calls can be
 * chained; the id, span and lifecycle setters are the common Epoxy hooks.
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
 * A builder interface for {@link CoreFeatureBigViewModel_}.
 */
@EpoxyBuildScope
public interface CoreFeatureBigViewModelBuilder {

    /**
     * The icon is set through the same text forms as the label and is held as a CharSequence, not
     * a drawable id.
     */
    CoreFeatureBigViewModelBuilder icon(@StringRes int iconStringRes);

    CoreFeatureBigViewModelBuilder icon(@StringRes int iconStringRes, Object... formatArgs);

    CoreFeatureBigViewModelBuilder icon(@Nullable CharSequence icon);

    CoreFeatureBigViewModelBuilder text(@StringRes int textStringRes);

    CoreFeatureBigViewModelBuilder text(@StringRes int textStringRes, Object... formatArgs);

    CoreFeatureBigViewModelBuilder text(@Nullable CharSequence text);

    /**
     * Both listener overloads accept null. The model-aware form also receives the model, its view
     * and the adapter position.
     */
    CoreFeatureBigViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener);

    CoreFeatureBigViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    CoreFeatureBigViewModelBuilder id(@Nullable CharSequence key);

    CoreFeatureBigViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CoreFeatureBigViewModelBuilder id(long id);

    CoreFeatureBigViewModelBuilder id(long id1, long id2);

    CoreFeatureBigViewModelBuilder id(@Nullable CharSequence key, long id);

    CoreFeatureBigViewModelBuilder id(@Nullable Number... ids);

    /**
     * When a GridLayoutManager lays out the list, the callback returns how many columns this tile
     * takes, given the total span count, the position and the item count.
     */
    CoreFeatureBigViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    CoreFeatureBigViewModelBuilder onBind(OnModelBoundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener);

    CoreFeatureBigViewModelBuilder onUnbind(OnModelUnboundListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener);

    CoreFeatureBigViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener);

    CoreFeatureBigViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CoreFeatureBigViewModel_, CoreFeatureBigView> listener);

    CoreFeatureBigViewModelBuilder iconQuantityRes(@PluralsRes int iconPluralRes, int quantity, Object... formatArgs);

    CoreFeatureBigViewModelBuilder textQuantityRes(@PluralsRes int textPluralRes, int quantity, Object... formatArgs);
}
