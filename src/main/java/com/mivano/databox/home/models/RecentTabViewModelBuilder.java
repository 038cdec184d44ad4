/*
 * Declares the chainable setters for a RecentTabViewModel_, the Epoxy model bound to a
 * RecentTabView. Unlike the other recent-item builders, it has no text or image setters. It
 * carries four click targets, each with a model-aware and a plain listener form, plus a nullable
 * icon Integer and a nullable HomeSection. Each call returns the builder, and @EpoxyBuildScope
 * exposes the same setters to Epoxy's Kotlin DSL.
 */
package com.mivano.databox.home.models;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mivano.databox.home.HomeSection;

/**
 * Builder used to construct a {@link RecentTabViewModel_}.
 */
@EpoxyBuildScope
public interface RecentTabViewModelBuilder {

    /**
     * Each target takes either an OnModelClickListener, which also receives the model, its
     * RecentTabView, the clicked View and the adapter position, or a plain View.OnClickListener;
     * both accept null.
     */
    RecentTabViewModelBuilder onRecentViewClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> recentViewListener);
    RecentTabViewModelBuilder onRecentViewClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener onRecentViewListener);
    RecentTabViewModelBuilder onRecentSaveClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> recentSaveListener);
    RecentTabViewModelBuilder onRecentSaveClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener onRecentSaveListener);

    RecentTabViewModelBuilder onMoreClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> moreListener);
    RecentTabViewModelBuilder onMoreClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener onMoreListener);
    RecentTabViewModelBuilder onVisibleClickListener(@org.jetbrains.annotations.Nullable("") OnModelClickListener<RecentTabViewModel_, RecentTabView> visibleListener);
    RecentTabViewModelBuilder onVisibleClickListener(@org.jetbrains.annotations.Nullable("") View.OnClickListener onVisibleListener);

    /**
     * visibleIcon takes an Integer rather than a resource-annotated int, so null is allowed.
     */
    RecentTabViewModelBuilder visibleIcon(@org.jetbrains.annotations.Nullable("") Integer visibleIcon);
    /**
     * selectTab takes a single HomeSection value or null.
     */
    RecentTabViewModelBuilder selectTab(@org.jetbrains.annotations.Nullable("") HomeSection selectTab);
    /**
     * Epoxy matches this model across rebuilds by id, so keep the id stable and unique within one
     * build; the overloads fold keys and numbers into that one id.
     */
    RecentTabViewModelBuilder id(@Nullable CharSequence key);
    RecentTabViewModelBuilder id(long id);
    RecentTabViewModelBuilder id(long id1, long id2);
    RecentTabViewModelBuilder id(@Nullable CharSequence key, long id);
    RecentTabViewModelBuilder id(@Nullable CharSequence s, @Nullable CharSequence... charSequences);
    RecentTabViewModelBuilder id(@Nullable Number... objects);
    /**
     * Bind and unbind listeners run as Epoxy attaches or detaches a RecentTabView.
     */
    RecentTabViewModelBuilder onBind(OnModelBoundListener<RecentTabViewModel_, RecentTabView> onModelBoundListener);
    RecentTabViewModelBuilder onUnbind(OnModelUnboundListener<RecentTabViewModel_, RecentTabView> onModelUnboundListener);
    /**
     * Delivered only when an EpoxyVisibilityTracker is attached to the RecyclerView.
     */
    RecentTabViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityStateChangedListener);
    RecentTabViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentTabViewModel_, RecentTabView> onModelVisibilityChangedListener);
    /**
     * Null keeps the default span size; otherwise Epoxy asks the callback for a span count from
     * the total span count, the position and the item count.
     */
    RecentTabViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
