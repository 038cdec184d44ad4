/*
 * Kotlin DSL entry points for building the bookshelf's Epoxy models inside a model collector such
 * as a controller. Each function creates a fresh generated model and lets the caller's lambda set
 * its id and props through the builder interface. It then adds the model to the collector, so
 * models appear in the order the functions are called.
 */
package com.mivano.databox.readroom.bookshelf.models

import com.airbnb.epoxy.ModelCollector
import kotlin.Unit

fun ModelCollector.eBookBigView(
  modelInitializer: EBookBigViewModelBuilder.() -> Unit
) {
  add(EBookBigViewModel_().apply(modelInitializer))
}



fun ModelCollector.eBookEmptyView(
  modelInitializer: EBookEmptyViewModelBuilder.() -> Unit
) {
  add(EBookEmptyViewModel_().apply(modelInitializer))
}



fun ModelCollector.eBookErrorView(
  modelInitializer: EBookErrorViewModelBuilder.() -> Unit
) {
  add(EBookErrorViewModel_().apply(modelInitializer))
}



fun ModelCollector.eBookFooter(
  modelInitializer: EBookFooterModelBuilder.() -> Unit
) {
  add(EBookFooterModel_().apply(modelInitializer))
}



fun ModelCollector.eBookGridView(
  modelInitializer: EBookGridViewModelBuilder.() -> Unit
) {
  add(EBookGridViewModel_().apply(modelInitializer))
}



fun ModelCollector.eBookTopAnchorView(
  modelInitializer: EBookTopAnchorViewModelBuilder.() -> Unit
) {
  add(EBookTopAnchorViewModel_().apply(modelInitializer))
}
