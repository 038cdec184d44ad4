/*
 * Adds Kotlin builder functions so an Epoxy ModelCollector can create a carousel model, configure
 * it in a receiver lambda, and add it in a single call.
 */
package com.mivano.databox.home.views

import com.airbnb.epoxy.ModelCollector

@Suppress("NOTHING_TO_INLINE", "unused")
inline fun ModelCollector.carouselGrid(modelInitializer: CarouselGridModelBuilder.() -> Unit) {
  add(CarouselGridModel_().apply(modelInitializer))
}
@Suppress("NOTHING_TO_INLINE", "unused")
inline fun ModelCollector.carouselPageAutoFlingSnap(modelInitializer: CarouselPageAutoFlingSnapModelBuilder.() -> Unit) {
  add(CarouselPageAutoFlingSnapModel_().apply(modelInitializer))
}
