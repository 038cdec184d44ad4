/*
 * Builds a page-snapping, auto-flinging carousel model from child models emitted inside a
 * collector block. Each add call appends a model to a private list and then passes the full list
 * to the wrapped CarouselPageAutoFlingSnapModel_, so the carousel always holds every model added
 * so far. Every other builder method forwards its arguments unchanged to the wrapped model and
 * returns its result. Because those results are the wrapped model and not this builder, chained
 * calls continue on the model itself. The structure matches the grid carousel builder, with only
 * the wrapped model type changed.
 */
package com.mivano.databox.home.views

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/**
 * The JvmOverloads default lets Java callers construct it without arguments, which creates a fresh
 * model. The property is internal, so code in the same module can read the configured model once
 * building is done.
 */
class EpoxyCarouselPageAutoFlingSnapBuilder @JvmOverloads constructor(
    internal val carouselPageSnapModel: CarouselPageAutoFlingSnapModel_ = CarouselPageAutoFlingSnapModel_()
) : ModelCollector, CarouselPageAutoFlingSnapModelBuilder {
    /**
     * Grows with each add and has no removal path, so it only ever gains models in the order they
     * were emitted.
     */
    private val models: MutableList<EpoxyModel<*>> = mutableListOf()
    /**
     * The list is re-sent on every call instead of once at the end. With three models added, the
     * models setter runs three times, and the last call carries all three.
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselPageSnapModel.models(models)
    }

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.hasFixedSize(hasFixedSize)
    }

    override fun id(id: Long): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(id)
    }

    override fun id(id1: Long, id2: Long): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(id1, id2)
    }

    override fun id(key: CharSequence?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(key)
    }

    override fun id(key: CharSequence?, id: Long): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(key, id)
    }

    override fun id(
        key: CharSequence?,
        vararg otherKeys: CharSequence?
    ): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(key, *otherKeys)
    }

    override fun id(vararg ids: Number?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.id(*ids)
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
    }

    /**
     * Replaces the carousel's models directly and does not update the list that add uses. Mixing
     * the two means the most recent call wins, and an add after this call restores the accumulated
     * add list.
     */
    override fun models(models: List<EpoxyModel<*>?>): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.models(models)
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
    }

    override fun onBind(onModelBoundListener: OnModelBoundListener<CarouselPageAutoFlingSnapModel_?, CarouselPageAutoFlingSnap?>?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.onBind(onModelBoundListener)
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselPageAutoFlingSnapModel_?, CarouselPageAutoFlingSnap?>?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.onUnbind(onModelUnboundListener)
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselPageAutoFlingSnapModel_?, CarouselPageAutoFlingSnap?>?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.onVisibilityChanged(onModelVisibilityChangedListener)
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselPageAutoFlingSnapModel_?, CarouselPageAutoFlingSnap?>?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.onVisibilityStateChanged(
            onModelVisibilityStateChangedListener
        )
    }

    override fun padding(padding: Carousel.Padding?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.padding(padding)
    }

    override fun paddingDp(@Dimension(unit = Dimension.DP) paddingDp: Int): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.paddingDp(paddingDp)
    }

    override fun paddingRes(@DimenRes paddingRes: Int): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.paddingRes(paddingRes)
    }

    /**
     * Like the other setters, this passes the callback, which may be null, straight to the wrapped
     * model.
     */
    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselPageAutoFlingSnapModelBuilder {
        return carouselPageSnapModel.spanSizeOverride(spanSizeOverride)
    }
}
