/*
 * ViewModel factory that builds FilePathBarViewModel directly and creates any other requested
 * class through its no-argument constructor by reflection.
 */
package com.mivano.databox.safebox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel

class SafeBoxViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(FilePathBarViewModel::class.java) -> FilePathBarViewModel()
            else -> modelClass.newInstance()
        } as T
    }

}
