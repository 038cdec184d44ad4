/*
 * Builds FilePathBarViewModel directly when it is requested; any other ViewModel class is created
 * by reflection through its own no-argument constructor.
 */
package com.mivano.databox.filepages.document.move

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel

class FilePathBarViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(FilePathBarViewModel::class.java)) {
            FilePathBarViewModel() as T
        } else {
            modelClass.newInstance()
        }
    }
}
