/*
 * Creates view models for ViewModelProvider: BaseDocumentListViewModel directly, any other class
 * by reflection. If InstrumentAPI supports this id, surgeon$dispatch returns the model instead.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class SelfViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "1496330878"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "1496330878",
                *arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // Matches BaseDocumentListViewModel or any of its supertypes, so asking for ViewModel
            // still yields a BaseDocumentListViewModel.
            if (isAssignableFrom(BaseDocumentListViewModel::class.java)) {
                BaseDocumentListViewModel()
            } else {
                // Throws unless the class has an accessible no-argument constructor.
                newInstance()
            }
        } as T
    }

}
