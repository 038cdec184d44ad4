/*
 * Declares the chainable setters for an Epoxy model of ShareUpdateView, each returning the builder
 * so calls can be chained. The id overloads and lifecycle listeners follow the usual Epoxy
 * pattern. Several click hooks are set apart: "more", share, the whole item, and one listener per
 * file entry. The text setters cover title, description and subtitle. The file data comes in as
 * separate lists of names, info strings, click listeners and images, plus an int size, and nothing
 * in this interface ties their lengths together.
 */
package com.mivano.databox.home.models;

import android.view.View;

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

import org.jetbrains.annotations.Nullable;

/**
 * Builder for the Epoxy model of {@link ShareUpdateView}.
 */
@EpoxyBuildScope
public interface ShareUpdateViewModelBuilder {

    /**
     * All id forms set one model id that Epoxy uses to match this update across rebuilds; keep it
     * unique within the list.
     */
    ShareUpdateViewModelBuilder id(long id);

    ShareUpdateViewModelBuilder id(long id1, long id2);

    ShareUpdateViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ShareUpdateViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ShareUpdateViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    ShareUpdateViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * onBind runs after the view has been bound with this model's data, and onUnbind runs when the
     * view is released, so both suit work that must track the view's lifetime.
     */
    ShareUpdateViewModelBuilder onBind(
            OnModelBoundListener<ShareUpdateViewModel_, ShareUpdateView> listener);

    ShareUpdateViewModelBuilder onUnbind(
            OnModelUnboundListener<ShareUpdateViewModel_, ShareUpdateView> listener);

    ShareUpdateViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShareUpdateViewModel_, ShareUpdateView> listener);

    ShareUpdateViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ShareUpdateViewModel_, ShareUpdateView> listener);

    /**
     * The two overloads of each click attribute set the same listener; only the
     * OnModelClickListener form is also given the model and adapter position.
     */
    ShareUpdateViewModelBuilder onMoreClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> onMoreClickListener);

    ShareUpdateViewModelBuilder onMoreClickListener(
            @Nullable View.OnClickListener onMoreClickListener);

    ShareUpdateViewModelBuilder onShareClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> onShareClickListener);

    ShareUpdateViewModelBuilder onShareClickListener(
            @Nullable View.OnClickListener onShareClickListener);

    ShareUpdateViewModelBuilder onClickListener(
            @Nullable OnModelClickListener<ShareUpdateViewModel_, ShareUpdateView> onClickListener);

    ShareUpdateViewModelBuilder onClickListener(
            @Nullable View.OnClickListener onClickListener);

    /**
     * shareTitle, shareDescription and subTitle are all nullable; the int forms take a string
     * resource id, with optional format arguments.
     */
    ShareUpdateViewModelBuilder shareTitle(@androidx.annotation.Nullable CharSequence shareTitle);

    ShareUpdateViewModelBuilder shareTitle(@StringRes int shareTitleRes);

    ShareUpdateViewModelBuilder shareTitle(@StringRes int shareTitleRes,
            Object... shareTitleFormatArgs);

    /**
     * Quantity selects the plural form and the arguments fill it; quantity 1 with argument 1 gives
     * the singular text in English, and 4 gives the plural.
     */
    ShareUpdateViewModelBuilder shareTitleQuantityRes(@PluralsRes int shareTitlePluralRes, int quantity,
            Object... shareTitleFormatArgs);

    ShareUpdateViewModelBuilder shareDescription(@androidx.annotation.Nullable CharSequence shareDescription);

    ShareUpdateViewModelBuilder shareDescription(@StringRes int shareDescriptionRes);

    ShareUpdateViewModelBuilder shareDescription(@StringRes int shareDescriptionRes,
            Object... shareDescriptionFormatArgs);

    ShareUpdateViewModelBuilder shareDescriptionQuantityRes(@PluralsRes int shareDescriptionPluralRes,
            int quantity, Object... shareDescriptionFormatArgs);

    ShareUpdateViewModelBuilder subTitle(@androidx.annotation.Nullable CharSequence subTitle);

    ShareUpdateViewModelBuilder subTitle(@StringRes int subTitleRes);

    ShareUpdateViewModelBuilder subTitle(@StringRes int subTitleRes,
            Object... subTitleFormatArgs);

    ShareUpdateViewModelBuilder subTitleQuantityRes(@PluralsRes int subTitlePluralRes, int quantity,
            Object... subTitleFormatArgs);

    /**
     * A plain boolean flag, so it defaults to false unless set.
     */
    ShareUpdateViewModelBuilder showShare(boolean showShare);

    /**
     * fileNameList, fileInfoList, onFileListClickListener and fileImageList are independent
     * nullable lists, so each can be left unset on its own.
     */
    ShareUpdateViewModelBuilder fileNameList(@Nullable List<String> fileNameList);

    ShareUpdateViewModelBuilder fileInfoList(@Nullable List<String> fileInfoList);

    /**
     * The wildcard type accepts a List<View.OnClickListener> or a list of any concrete listener
     * class, with no copying needed to fit the type.
     */
    ShareUpdateViewModelBuilder onFileListClickListener(
            @Nullable List<? extends View.OnClickListener> onFileListClickListener);

    ShareUpdateViewModelBuilder fileImageList(@Nullable List<FileIntImageLoad<String>> fileImageList);

    /**
     * Given as its own int rather than worked out from any of the lists.
     */
    ShareUpdateViewModelBuilder fileSize(int fileSize);

    /**
     * The callback returns this model's span count from the total span count, position and item
     * count; returning the total gives a full-width row.
     */
    ShareUpdateViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
