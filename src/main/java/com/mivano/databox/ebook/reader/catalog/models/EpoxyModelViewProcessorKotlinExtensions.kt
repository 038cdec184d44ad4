/*
 * Epoxy ModelCollector extensions that each create one catalog view model, run the caller's
 * builder block on it to set its properties, and add it to the collector. Each first checks the
 * shared surgeonFlag, and when InstrumentAPI accepts it for that function's id, it hands the
 * receiver and block to it instead.
 */
package com.mivano.databox.ebook.reader.catalog.models

import com.airbnb.epoxy.ModelCollector
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlin.jvm.Transient

@Transient
private var surgeonFlag: ISurgeon? = null

/**
 * Without that dispatch, the block runs before add, so the collector only receives a fully
 * configured model; the other two functions keep the same order.
 */
fun ModelCollector.catalogCoverView(modelInitializer: CatalogCoverViewModelBuilder.() -> Unit) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-958247761")) {
        surgeon!!.`surgeon$dispatch`(
            "-958247761",
            arrayOf<Any>(this, modelInitializer)
        )
    } else {
        val model_ = CatalogCoverViewModel_()
        model_.modelInitializer()
        this.add(model_)
    }
}

fun ModelCollector.catalogListEmptyView(modelInitializer: CatalogListEmptyViewModelBuilder.() -> Unit) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-676788665")) {
        surgeon!!.`surgeon$dispatch`(
            "-676788665",
            arrayOf<Any>(this, modelInitializer)
        )
    } else {
        val model_ = CatalogListEmptyViewModel_()
        model_.modelInitializer()
        this.add(model_)
    }
}

fun ModelCollector.catalogTitleView(modelInitializer: CatalogTitleViewModelBuilder.() -> Unit) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "2116903504")) {
        surgeon!!.`surgeon$dispatch`(
            "2116903504",
            arrayOf<Any>(this, modelInitializer)
        )
    } else {
        val model_ = CatalogTitleViewModel_()
        model_.modelInitializer()
        this.add(model_)
    }
}
