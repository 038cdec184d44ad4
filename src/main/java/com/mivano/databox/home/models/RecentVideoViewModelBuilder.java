/*
 * Declares the chainable setters that configure an Epoxy model for RecentVideoView. Each call sets
 * one attribute or callback and returns the builder, so a controller can chain the calls inside a
 * model-building block. The id overloads let Epoxy match this model across rebuilds, and the
 * listener setters hook into bind, unbind, visibility and clicks. The remaining setters carry what
 * the row shows: selection, image string, tags, title, subtitle and mark text. No call order is
 * fixed here, and @EpoxyBuildScope is Epoxy's DSL marker that keeps nested Kotlin builder scopes
 * apart.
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
 * Builder for the Epoxy model of {@link RecentVideoView}.
 */
@EpoxyBuildScope
public interface RecentVideoViewModelBuilder {

    /**
     * Every id overload sets the same model id; Epoxy compares ids between builds to tell added,
     * moved and changed rows apart, so the id should stay stable for one video and differ from
     * every other model in the same list.
     */
    RecentVideoViewModelBuilder id(long id);

    /**
     * Folds two longs into one id, for items keyed by a pair of numbers rather than one.
     */
    RecentVideoViewModelBuilder id(long id1, long id2);

    /**
     * A string key is hashed down to a long id, so the key itself is not kept as the identity.
     */
    RecentVideoViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    RecentVideoViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    RecentVideoViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    RecentVideoViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    RecentVideoViewModelBuilder onBind(
            OnModelBoundListener<RecentVideoViewModel_, RecentVideoView> listener);

    RecentVideoViewModelBuilder onUnbind(
            OnModelUnboundListener<RecentVideoViewModel_, RecentVideoView> listener);

    /**
     * State callbacks report changes such as visible or focused-visible, while onVisibilityChanged
     * reports visible percentages and pixel sizes; both fire only when an EpoxyVisibilityTracker
     * is attached to the RecyclerView.
     */
    RecentVideoViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<RecentVideoViewModel_, RecentVideoView> listener);

    RecentVideoViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<RecentVideoViewModel_, RecentVideoView> listener);

    /**
     * Each click attribute has two overloads that set the same listener: the OnModelClickListener
     * form also receives the model, the parent view and the adapter position, and the
     * View.OnClickListener form gets only the clicked view.
     */
    RecentVideoViewModelBuilder onMaskOutSideClickListener(
            @Nullable OnModelClickListener<RecentVideoViewModel_, RecentVideoView> onMaskOutSideClickListener);

    RecentVideoViewModelBuilder onMaskOutSideClickListener(
            @Nullable View.OnClickListener onMaskOutSideClickListener);

    RecentVideoViewModelBuilder onMaskClickListener(
            @Nullable OnModelClickListener<RecentVideoViewModel_, RecentVideoView> onMaskClickListener);

    RecentVideoViewModelBuilder onMaskClickListener(
            @Nullable View.OnClickListener onMaskClickListener);

    RecentVideoViewModelBuilder onClickListener(
            @Nullable OnModelClickListener<RecentVideoViewModel_, RecentVideoView> onClickListener);

    RecentVideoViewModelBuilder onClickListener(
            @Nullable View.OnClickListener onClickListener);

    RecentVideoViewModelBuilder onLongClickListener(
            @Nullable OnModelLongClickListener<RecentVideoViewModel_, RecentVideoView> onLongClickListener);

    RecentVideoViewModelBuilder onLongClickListener(
            @Nullable View.OnLongClickListener onLongClickListener);

    RecentVideoViewModelBuilder isSelected(boolean isSelected);

    RecentVideoViewModelBuilder image(@Nullable String image);

    /**
     * Boxed Integer, so null is accepted here as well as any int value; contentTagImage below
     * takes the same form.
     */
    RecentVideoViewModelBuilder contentTag(@Nullable Integer contentTag);

    RecentVideoViewModelBuilder contentTagImage(@Nullable Integer contentTagImage);

    RecentVideoViewModelBuilder contentTitle(@NonNull CharSequence contentTitle);

    RecentVideoViewModelBuilder contentTitle(@StringRes int contentTitleRes);

    RecentVideoViewModelBuilder contentTitle(@StringRes int contentTitleRes,
            Object... contentTitleFormatArgs);

    /**
     * Quantity picks the plural variant and the arguments fill its format, as with
     * Resources.getQuantityString; in English, quantity 1 selects the "one" form and 3 selects
     * "other".
     */
    RecentVideoViewModelBuilder contentTitleQuantityRes(@PluralsRes int contentTitlePluralRes,
            int quantity, Object... contentTitleFormatArgs);

    RecentVideoViewModelBuilder contentSubTitle(@NonNull CharSequence contentSubTitle);

    RecentVideoViewModelBuilder contentSubTitle(@StringRes int contentSubTitleRes);

    RecentVideoViewModelBuilder contentSubTitle(@StringRes int contentSubTitleRes,
            Object... contentSubTitleFormatArgs);

    RecentVideoViewModelBuilder contentSubTitleQuantityRes(@PluralsRes int contentSubTitlePluralRes,
            int quantity, Object... contentSubTitleFormatArgs);

    RecentVideoViewModelBuilder markText(@androidx.annotation.Nullable CharSequence markText);

    RecentVideoViewModelBuilder markText(@StringRes int markTextRes);

    RecentVideoViewModelBuilder markText(@StringRes int markTextRes,
            Object... markTextFormatArgs);

    RecentVideoViewModelBuilder markTextQuantityRes(@PluralsRes int markTextPluralRes, int quantity,
            Object... markTextFormatArgs);

    /**
     * The callback gets the grid's total span count, this model's position and the item count, and
     * returns how many spans the row takes; returning 2 when the total is 2 makes the row full
     * width.
     */
    RecentVideoViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
