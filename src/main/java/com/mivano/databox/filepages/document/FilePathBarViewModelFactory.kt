/*
 * Creates view models for ViewModelProvider: FilePathBarViewModel directly, anything else by
 * reflection. Before that, if InstrumentAPI supports the id, the result comes from
 * surgeon$dispatch.
 */
package com.mivano.databox.filepages.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel

class FilePathBarViewModelFactory : ViewModelProvider.Factory {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(
                surgeon,
                "962831763"
            )
        ) {
            return surgeon!!.`surgeon$dispatch`(
                "962831763",
                *arrayOf(
                    this,
                    modelClass
                )
            ) as T
        }
        return modelClass.run {
            // Passes for FilePathBarViewModel and for each of its supertypes, so asking for
            // ViewModel returns a FilePathBarViewModel too.
            if (isAssignableFrom(FilePathBarViewModel::class.java)) {
                FilePathBarViewModel()
            } else {
                // Any other class needs an accessible no-argument constructor, or
                // Class.newInstance throws.
                newInstance()
            }
        } as T
    }

}
