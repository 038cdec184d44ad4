/*
 * Configures a gift card item for an Epoxy list. It sets an image value, a list of bottom actions,
 * an optional countdown value and three click callbacks: one for the card and one each for a left
 * and a right action. Every setter returns this builder so the setup chains; the remaining members
 * are the shared Epoxy hooks.
 */
package com.mivano.databox.home.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mivano.databox.home.service.idl.model.BottomActionModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for {@link GiftViewModel_}.
 */
@EpoxyBuildScope
public interface GiftViewModelBuilder {

    GiftViewModelBuilder image(@Nullable("") CharSequence image);

    GiftViewModelBuilder bottomAction(@Nullable("") List<BottomActionModel> bottomAction);

    /**
     * The countdown is a boxed Long, so null is accepted as well as a number.
     */
    GiftViewModelBuilder countDown(@Nullable("") Long countDown);

    /**
     * The left and right action listeners are separate from the card listener, so a tap on an
     * action can be handled apart from a tap on the card. Each has a model-aware overload and a
     * plain View overload.
     */
    GiftViewModelBuilder onLeftActionClickListener(@Nullable("") OnModelClickListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onLeftActionClickListener(@Nullable("") View.OnClickListener listener);

    GiftViewModelBuilder onRightActionClickListener(@Nullable("") OnModelClickListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onRightActionClickListener(@Nullable("") View.OnClickListener listener);

    GiftViewModelBuilder onClickListener(@Nullable("") OnModelClickListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onClickListener(@Nullable("") View.OnClickListener listener);

    GiftViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    GiftViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    GiftViewModelBuilder id(long id);

    GiftViewModelBuilder id(long id1, long id2);

    GiftViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    GiftViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    GiftViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    GiftViewModelBuilder onBind(OnModelBoundListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onUnbind(OnModelUnboundListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GiftViewModel_, GiftView> listener);

    GiftViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GiftViewModel_, GiftView> listener);
}
