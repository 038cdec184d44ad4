/*
 * Declares the chaining setters that configure a recent-audio row model, each returning the
 * builder so that calls can be strung together. The text values markText, contentTitle and
 * contentSubTitle each take a string resource, a resource with format arguments, or literal text,
 * plus a plural-resource form chosen by quantity. Each click-style setter takes either a plain
 * View listener or a model-aware listener. The remaining setters cover ids, lifecycle listeners, a
 * tag, an image and span size.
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
import com.mivano.databox.home.FileIntImageLoad;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface RecentAudioViewModelBuilder {
    /**
     * The id overloads let a row be keyed by a number, two numbers, text, several texts, text plus
     * a number, or any list of numbers.
     */
    RecentAudioViewModelBuilder id(long id);

    RecentAudioViewModelBuilder id(long id1, long id2);

    RecentAudioViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    RecentAudioViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long id2);

    RecentAudioViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    RecentAudioViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    RecentAudioViewModelBuilder onBind(
            OnModelBoundListener<RecentAudioViewModel_, RecentAudioView> listener);

    RecentAudioViewModelBuilder onUnbind(
            OnModelUnboundListener<RecentAudioViewModel_, RecentAudioView> listener);

    RecentAudioViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<RecentAudioViewModel_, RecentAudioView> listener);

    RecentAudioViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<RecentAudioViewModel_, RecentAudioView> listener);

    RecentAudioViewModelBuilder markText(@StringRes int res);

    RecentAudioViewModelBuilder markText(@StringRes int res, Object... formatArgs);

    /**
     * Only this literal form of markText accepts null text.
     */
    RecentAudioViewModelBuilder markText(@androidx.annotation.Nullable CharSequence text);

    RecentAudioViewModelBuilder isSelected(boolean isSelected);

    RecentAudioViewModelBuilder contentTitle(@StringRes int res);

    RecentAudioViewModelBuilder contentTitle(@StringRes int res, Object... formatArgs);

    /**
     * contentTitle and contentSubTitle take only non-null text, unlike markText's literal form.
     */
    RecentAudioViewModelBuilder contentTitle(@NonNull CharSequence contentTitle);

    RecentAudioViewModelBuilder contentSubTitle(@StringRes int res);

    RecentAudioViewModelBuilder contentSubTitle(@StringRes int res, Object... formatArgs);

    RecentAudioViewModelBuilder contentSubTitle(@NonNull CharSequence contentSubTitle);

    /**
     * The tag is a boxed Integer, so it can be left null.
     */
    RecentAudioViewModelBuilder contentTag(@Nullable("") Integer contentTag);

    RecentAudioViewModelBuilder image(@Nullable("") FileIntImageLoad<String> image);

    RecentAudioViewModelBuilder onClickListener(@Nullable("") View.OnClickListener onClickListener);

    /**
     * This model-aware form also receives the model, while the View form receives only the clicked
     * view. The same pairing holds for the long-click, mask-click and mask-outside-click setters
     * below.
     */
    RecentAudioViewModelBuilder onClickListener(@Nullable("") OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onClickListener);

    RecentAudioViewModelBuilder onLongClickListener(@Nullable("") View.OnLongClickListener onLongClickListener);

    RecentAudioViewModelBuilder onLongClickListener(@Nullable("") OnModelLongClickListener<RecentAudioViewModel_, RecentAudioView> onLongClickListener);

    RecentAudioViewModelBuilder onMaskClickListener(@Nullable("") View.OnClickListener onMaskClickListener);

    RecentAudioViewModelBuilder onMaskClickListener(@Nullable("") OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onMaskClickListener);

    RecentAudioViewModelBuilder onMaskOutSideClickListener(@Nullable("") View.OnClickListener onMaskOutSideClickListener);

    RecentAudioViewModelBuilder onMaskOutSideClickListener(@Nullable("") OnModelClickListener<RecentAudioViewModel_, RecentAudioView> onMaskOutSideClickListener);

    RecentAudioViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The quantity picks which plural string is used and the format arguments fill it. In English,
     * for example, quantity 1 selects the "one" form and 5 the "other" form.
     */
    RecentAudioViewModelBuilder markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
            Object... formatArgs);

    RecentAudioViewModelBuilder contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
            Object... formatArgs);

    RecentAudioViewModelBuilder contentSubTitleQuantityRes(@PluralsRes int pluralRes, int quantity,
            Object... formatArgs);
}
