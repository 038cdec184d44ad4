/*
 * Creates view models for ViewModelProvider: SharePatternViewModel is built directly and other
 * classes by reflection. When InstrumentAPI supports this id, the receiver and the class go to
 * surgeon$dispatch, whose result is returned.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filepages.document.manager.SharePatternViewModel

class SharePatternViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "-1401516428"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "-1401516428",
                arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // Passes for SharePatternViewModel and its supertypes, so requesting ViewModel returns
            // a SharePatternViewModel as well.
            if (isAssignableFrom(SharePatternViewModel::class.java)) {
                SharePatternViewModel()
            } else {
                // Reflective path; it needs an accessible no-argument constructor or it throws.
                newInstance()
            }
        } as T
    }

}
