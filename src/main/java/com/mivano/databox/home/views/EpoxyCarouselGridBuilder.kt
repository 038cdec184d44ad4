/*
 * Gathers Epoxy models into a grid carousel model and exposes that model's settings through a
 * builder interface. Models arrive one at a time through add, which appends them to a private list
 * and hands the whole list to the wrapped CarouselGridModel_ after each call. Every other method
 * forwards its arguments unchanged to that wrapped model and returns whatever it returns. The
 * accumulated list and the wrapped model are the only shared state. Configuring with id and the
 * other setters may happen before or after add.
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

class EpoxyCarouselGridBuilder @JvmOverloads constructor(
    internal val carouselNoSnapModel: CarouselGridModel_ = CarouselGridModel_()
) : ModelCollector, CarouselGridModelBuilder {
    /**
     * Holds the models passed to add, in call order. It is never cleared, so each add pushes
     * everything collected so far, not just the newest model.
     */
    private val models: MutableList<EpoxyModel<*>> = mutableListOf()
    /**
     * Epoxy's collector calls this for each child model. After adding A and then B, the wrapped
     * model's models setter has been called twice, first with [A] and then with [A, B].
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselGridModelBuilder {
        return carouselNoSnapModel.hasFixedSize(hasFixedSize)
    }

    /**
     * The id overloads return the wrapped model rather than this builder, so a chained call after
     * any of them goes straight to CarouselGridModel_.
     */
    override fun id(id: Long): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(id)
    }

    override fun id(id1: Long, id2: Long): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(id1, id2)
    }

    override fun id(key: CharSequence?): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(key)
    }

    override fun id(key: CharSequence?, id: Long): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(key, id)
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(key, *otherKeys)
    }

    override fun id(vararg ids: Number?): CarouselGridModelBuilder {
        return carouselNoSnapModel.id(*ids)
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselGridModelBuilder {
        return carouselNoSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
    }

    /**
     * Sets the carousel's list directly and leaves the private list above untouched. A later add
     * call replaces this list again with only the models gathered through add.
     */
    override fun models(models: List<EpoxyModel<*>?>): CarouselGridModelBuilder {
        return carouselNoSnapModel.models(models)
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselGridModelBuilder {
        return carouselNoSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
    }

    override fun onBind(onModelBoundListener: OnModelBoundListener<CarouselGridModel_?, CarouselGrid?>?): CarouselGridModelBuilder {
        return carouselNoSnapModel.onBind(onModelBoundListener)
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselGridModel_?, CarouselGrid?>?): CarouselGridModelBuilder {
        return carouselNoSnapModel.onUnbind(onModelUnboundListener)
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselGridModel_?, CarouselGrid?>?): CarouselGridModelBuilder {
        return carouselNoSnapModel.onVisibilityChanged(onModelVisibilityChangedListener)
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselGridModel_?, CarouselGrid?>?): CarouselGridModelBuilder {
        return carouselNoSnapModel.onVisibilityStateChanged(
            onModelVisibilityStateChangedListener
        )
    }

    override fun padding(padding: Carousel.Padding?): CarouselGridModelBuilder {
        return carouselNoSnapModel.padding(padding)
    }

    override fun paddingDp(@Dimension(unit = Dimension.DP) paddingDp: Int): CarouselGridModelBuilder {
        return carouselNoSnapModel.paddingDp(paddingDp)
    }

    override fun paddingRes(@DimenRes paddingRes: Int): CarouselGridModelBuilder {
        return carouselNoSnapModel.paddingRes(paddingRes)
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselGridModelBuilder {
        return carouselNoSnapModel.spanSizeOverride(spanSizeOverride)
    }
}
