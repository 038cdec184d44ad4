/*
 * Supplies the ViewModelProvider.Factory for a view model lookup, which is the activity's default
 * factory, read fresh on each invoke. When InstrumentAPI supports the dispatch id, surgeonFlag's
 * result is returned instead.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

 class DefaultFactoryProducer internal constructor(
   private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory>, Lambda<ViewModelProvider.Factory>(0) {
  override fun invoke(): ViewModelProvider.Factory {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "1356174847"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "1356174847",
      arrayOf<Any>(this)
    ) as ViewModelProvider.Factory else activity.defaultViewModelProviderFactory
  }

  companion object {
    @Transient
    private val surgeonFlag: ISurgeon? = null
  }
}
