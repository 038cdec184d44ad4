/*
 * Creates view models for ViewModelProvider: FinderPatternViewModel is constructed directly and
 * other classes through reflection. When InstrumentAPI supports this id, surgeon$dispatch returns
 * the instance instead.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class FinderPatternViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "529102677"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "529102677",
                *arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // True for FinderPatternViewModel and its supertypes, so a request for plain ViewModel
            // also gets a FinderPatternViewModel.
            if (isAssignableFrom(FinderPatternViewModel::class.java)) {
                FinderPatternViewModel()
            } else {
                // Works only for classes with an accessible no-argument constructor; otherwise
                // Class.newInstance throws.
                newInstance()
            }
        } as T
    }

}
