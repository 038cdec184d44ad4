/*
 * Creates view models for ViewModelProvider: DocumentTreeViewModel is built with its no-argument
 * constructor and every other class is built by reflection. When InstrumentAPI supports this id,
 * surgeon$dispatch supplies the instance.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.viewmodel.DocumentTreeViewModel

class DocumentTreeViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "-1835245514"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "-1835245514",
                *arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // Matches DocumentTreeViewModel and any of its supertypes, so a request for ViewModel
            // also yields a DocumentTreeViewModel.
            if (isAssignableFrom(DocumentTreeViewModel::class.java)) {
                DocumentTreeViewModel()
            } else {
                // Reflective fallback; it throws if the class has no accessible no-argument
                // constructor.
                newInstance()
            }
        } as T
    }

}
