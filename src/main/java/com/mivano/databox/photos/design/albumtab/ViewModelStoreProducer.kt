/*
 * Supplies the ViewModelStore of the given ComponentActivity when invoked, so view models kept
 * there live as long as that activity's store. When InstrumentAPI supports the dispatch id,
 * surgeonFlag's result is returned instead.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

 class ViewModelStoreProducer internal constructor(private val activity: ComponentActivity) :
  Function0<ViewModelStore?>, Lambda<ViewModelStore?>(0) {
  override fun invoke(): ViewModelStore {
    return if (InstrumentAPI.support(
        surgeonFlag,
        "-931223586"
      )
    ) surgeonFlag!!.`surgeon$dispatch`(
      "-931223586",
      arrayOf<Any>(this)
    ) as ViewModelStore else activity.viewModelStore
  }

  companion object {
    @Transient
    private val surgeonFlag: ISurgeon? = null
  }
}
