/*
 * Chained setters for a standard feature tile in an Epoxy list. They take an icon and label text,
 * in the same forms as the large tile builder, and a click callback. Each call returns this
 * builder, so the whole model can be set up in one expression before it is added to a controller.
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
 * A builder interface for {@link CoreFeatureViewModel_}.
 */
@EpoxyBuildScope
public interface CoreFeatureViewModelBuilder {

    CoreFeatureViewModelBuilder icon(@StringRes int iconStringRes);

    CoreFeatureViewModelBuilder icon(@StringRes int iconStringRes, Object... formatArgs);

    CoreFeatureViewModelBuilder icon(@Nullable CharSequence icon);

    /**
     * Format arguments fill the resource's placeholders, so a resource "%1$d files" with the
     * argument 3 reads "3 files".
     */
    CoreFeatureViewModelBuilder text(@StringRes int textStringRes);

    CoreFeatureViewModelBuilder text(@StringRes int textStringRes, Object... formatArgs);

    CoreFeatureViewModelBuilder text(@Nullable CharSequence text);

    CoreFeatureViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<CoreFeatureViewModel_, CoreFeatureView> listener);

    CoreFeatureViewModelBuilder onClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener listener);

    CoreFeatureViewModelBuilder id(@Nullable CharSequence key);

    CoreFeatureViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * The two-long form merges both numbers into one id, so a section number and an item number
     * can identify the tile together.
     */
    CoreFeatureViewModelBuilder id(long id);

    CoreFeatureViewModelBuilder id(long id1, long id2);

    CoreFeatureViewModelBuilder id(@Nullable CharSequence key, long id);

    CoreFeatureViewModelBuilder id(@Nullable Number... ids);

    CoreFeatureViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The bind callback runs after the model's data is applied to the view, and the unbind
     * callback runs when the view is released. Work started for a view in one callback can
     * therefore be undone in the other.
     */
    CoreFeatureViewModelBuilder onBind(OnModelBoundListener<CoreFeatureViewModel_, CoreFeatureView> listener);

    CoreFeatureViewModelBuilder onUnbind(OnModelUnboundListener<CoreFeatureViewModel_, CoreFeatureView> listener);

    CoreFeatureViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CoreFeatureViewModel_, CoreFeatureView> listener);

    CoreFeatureViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CoreFeatureViewModel_, CoreFeatureView> listener);

    CoreFeatureViewModelBuilder iconQuantityRes(@PluralsRes int iconPluralRes, int quantity, Object... formatArgs);

    CoreFeatureViewModelBuilder textQuantityRes(@PluralsRes int textPluralRes, int quantity, Object... formatArgs);
}
