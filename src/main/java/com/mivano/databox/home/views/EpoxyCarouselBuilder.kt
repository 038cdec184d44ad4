/*
 * Epoxy DSL helpers that let callers configure a carousel model inside a builder lambda, add it to
 * the collector, and return it.
 */
package com.mivano.databox.home.views

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselGridBuilder(builder: EpoxyCarouselGridBuilder.() -> Unit): CarouselGridModel_ {
    val carouselBuilder = EpoxyCarouselGridBuilder()
    builder(carouselBuilder)
    // The model is added only after the lambda has run, so every setting made inside it is in
    // place when it is collected.
    add(carouselBuilder.carouselNoSnapModel)
    return carouselBuilder.carouselNoSnapModel
}

fun ModelCollector.carouselPageAutoFlingSnapBuilder(builder: EpoxyCarouselPageAutoFlingSnapBuilder.() -> Unit): CarouselPageAutoFlingSnapModel_ {
    val carouselBuilder = EpoxyCarouselPageAutoFlingSnapBuilder()
    builder(carouselBuilder)
    add(carouselBuilder.carouselPageSnapModel)
    return carouselBuilder.carouselPageSnapModel
}
