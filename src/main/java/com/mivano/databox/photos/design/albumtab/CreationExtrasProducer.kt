/*
 * Supplies the CreationExtras used when a view model is looked up on a ComponentActivity. Each
 * invoke first checks InstrumentAPI for its dispatch id and, if supported, returns surgeonFlag's
 * result; otherwise the local fallback chain runs.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

 class CreationExtrasProducer internal constructor(
   private val extrasProducer: Function0<CreationExtras?>?,
   private val activity: ComponentActivity
) : Function0<CreationExtras>, Lambda<CreationExtras>(0) {
  override fun invoke(): CreationExtras {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "98076813"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "98076813",
      arrayOf<Any>(this)
    ) as CreationExtras else if (extrasProducer != null) {
      // The producer may return null, and that case falls back to the activity's defaults just as
      // a missing producer does.
      val extras = extrasProducer.invoke()
      extras ?: activity.defaultViewModelCreationExtras
    } else {
      activity.defaultViewModelCreationExtras
    }
  }

  companion object {
    @Transient
    private val surgeonFlag: ISurgeon? = null
  }
}
