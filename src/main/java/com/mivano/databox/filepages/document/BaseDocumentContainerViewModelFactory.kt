/*
 * Gives ViewModelProvider its view models: it builds BaseDocumentContainerViewModel directly and
 * any other class by reflection. If InstrumentAPI supports this id, surgeon$dispatch builds the
 * model instead.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class BaseDocumentContainerViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "95373591"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "95373591",
                *arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // True when modelClass is that class or one of its supertypes, so asking for ViewModel
            // also returns a BaseDocumentContainerViewModel.
            if (isAssignableFrom(BaseDocumentContainerViewModel::class.java)) {
                BaseDocumentContainerViewModel()
            } else {
                // Class.newInstance needs an accessible no-argument constructor and throws without
                // one.
                newInstance()
            }
        } as T
    }

}
