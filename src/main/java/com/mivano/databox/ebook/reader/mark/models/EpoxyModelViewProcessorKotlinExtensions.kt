/*
 * Kotlin builder helpers for the mark-list views: each one creates a new model, runs the caller's
 * block on it to set its props, and only then adds it to the collector.
 */
package com.mivano.databox.ebook.reader.mark.models

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.markChapterTitleView(modelInitializer: MarkChapterTitleViewModelBuilder.() -> Unit) {
    add(MarkChapterTitleViewModel_().apply {
    this.modelInitializer()
    })
}

fun ModelCollector.markListEmptyView(modelInitializer: MarkListEmptyViewModelBuilder.() -> Unit) {
    add(MarkListEmptyViewModel_().apply {
    this.modelInitializer()
    })
}

fun ModelCollector.markTitleView(modelInitializer: MarkTitleViewModelBuilder.() -> Unit) {
    add(MarkTitleViewModel_().apply {
    this.modelInitializer()
    })
}
