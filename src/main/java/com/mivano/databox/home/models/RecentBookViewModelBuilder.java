/*
 * Declares the chainable setters that configure a RecentBookViewModel_, the Epoxy model shown with
 * a RecentBookView. Every method returns a RecentBookViewModelBuilder, so a caller can set the
 * image, text, selection state and listeners in one chained expression. @EpoxyBuildScope lets
 * Epoxy's Kotlin builder DSL expose the same calls. Each text field offers four input forms, each
 * listener offers a model-aware form and a plain Android form, and the id, lifecycle and span
 * methods at the end are the standard Epoxy model hooks.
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

/**
 * Builder used to construct a {@link com.mivano.databox.home.models.RecentBookViewModel_}.
 */
@EpoxyBuildScope
public interface RecentBookViewModelBuilder {

    RecentBookViewModelBuilder image(@Nullable("") FileIntImageLoad<String> icon);
    /**
     * The model-aware form receives the RecentBookViewModel_, its RecentBookView, the clicked View
     * and the adapter position, while the View.OnClickListener form receives only the clicked
     * View; both accept null.
     */
    RecentBookViewModelBuilder onClickListener(@Nullable("") OnModelClickListener<RecentBookViewModel_, RecentBookView> listener);
    RecentBookViewModelBuilder onClickListener(@Nullable("") View.OnClickListener listener);
    /**
     * Same two forms as the click listener; with the plain View.OnLongClickListener, Android uses
     * the returned boolean to tell whether the long press was consumed.
     */
    RecentBookViewModelBuilder onLongClickListener(@Nullable("") OnModelLongClickListener<RecentBookViewModel_, RecentBookView> listener);
    RecentBookViewModelBuilder onLongClickListener(@Nullable("") View.OnLongClickListener listener);
    /**
     * Here contentTag takes a nullable Integer rather than text, so it has no string-resource or
     * plural overloads.
     */
    RecentBookViewModelBuilder contentTag(@Nullable("") Integer icon);
    /**
     * The four contentTitle forms give the same title as a string resource, a resource formatted
     * with formatArgs, a literal CharSequence that must not be null, or a plurals resource.
     */
    RecentBookViewModelBuilder contentTitle(@StringRes int titleRes);

    RecentBookViewModelBuilder contentTitle(@StringRes int titleRes, Object... formatArgs);

    RecentBookViewModelBuilder contentTitle(@NonNull CharSequence title);

    /**
     * quantity picks the plural entry and formatArgs fill its placeholders; in English, quantity 1
     * and quantity 5 select different entries, and passing 5 again as a format argument puts the
     * number into the text.
     */
    RecentBookViewModelBuilder contentTitleQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs);
    RecentBookViewModelBuilder contentSubTitle(@StringRes int subTitleRes);

    RecentBookViewModelBuilder contentSubTitle(@StringRes int subTitleRes, Object... formatArgs);

    RecentBookViewModelBuilder contentSubTitle(@NonNull CharSequence subTitle);

    RecentBookViewModelBuilder contentSubTitleQuantityRes(@PluralsRes int pluralRes,
                                                          int quantity,
                                                          Object... formatArgs);
    RecentBookViewModelBuilder markText(@StringRes int markTextRes);

    RecentBookViewModelBuilder markText(@StringRes int markTextRes, Object... formatArgs);

    /**
     * Unlike the title and subtitle literals, the markText literal is annotated nullable, so it
     * may be null.
     */
    RecentBookViewModelBuilder markText(@androidx.annotation.Nullable CharSequence markText);

    RecentBookViewModelBuilder markTextQuantityRes(@PluralsRes int pluralRes, int quantity,
                                                   Object... formatArgs);
    RecentBookViewModelBuilder isSelected(boolean isSelected);
    RecentBookViewModelBuilder onMaskClickListener(@Nullable("") OnModelClickListener<RecentBookViewModel_, RecentBookView> listener);
    RecentBookViewModelBuilder onMaskClickListener(@Nullable("") View.OnClickListener listener);
    RecentBookViewModelBuilder onMaskOutSideClickListener(@Nullable("") OnModelClickListener<RecentBookViewModel_, RecentBookView> listener);
    RecentBookViewModelBuilder onMaskOutSideClickListener(@Nullable("") View.OnClickListener listener);
    /**
     * Epoxy matches models across rebuilds by this id, so it should stay the same for the same
     * book and be unique among the models in one build; the overloads fold a key, one or two
     * longs, several char sequences or several numbers into that one id.
     */
    RecentBookViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    RecentBookViewModelBuilder id(long id);
    RecentBookViewModelBuilder id(long id1, long id2);
    RecentBookViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    RecentBookViewModelBuilder id(@androidx.annotation.Nullable CharSequence s, @androidx.annotation.Nullable CharSequence... charSequences);
    RecentBookViewModelBuilder id(@androidx.annotation.Nullable Number... objects);
    /**
     * These listeners run when Epoxy binds this model to a RecentBookView or unbinds it, giving
     * the caller access to the live view.
     */
    RecentBookViewModelBuilder onBind(OnModelBoundListener<RecentBookViewModel_, RecentBookView> onModelBoundListener);
    RecentBookViewModelBuilder onUnbind(OnModelUnboundListener<RecentBookViewModel_, RecentBookView> onModelUnboundListener);
    /**
     * Epoxy delivers visibility callbacks only when an EpoxyVisibilityTracker is attached to the
     * RecyclerView; the state variant reports discrete states such as visible or focused, and the
     * other reports visible percentages and pixel sizes.
     */
    RecentBookViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentBookViewModel_, RecentBookView> onModelVisibilityStateChangedListener);
    RecentBookViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentBookViewModel_, RecentBookView> onModelVisibilityChangedListener);
    /**
     * With a null callback the model keeps its default span size; otherwise, in a grid, Epoxy asks
     * the callback for a span count, passing the total span count, the position and the item
     * count.
     */
    RecentBookViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
