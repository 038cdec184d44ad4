/*
 * Shares one list of FileObject between screens through LiveData. updateFilesList replaces the
 * whole list and must be called on the main thread.
 */
package com.mivano.databox.photos.ai_features.faces.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class SharedFacesDataSetViewModel : ViewModel() {
    private val mFilesLiveData = MutableLiveData<List<FileObject>>()

    fun getFilesList(): LiveData<List<FileObject>> {
        return mFilesLiveData
    }

    fun updateFilesList(files: List<FileObject>){
        mFilesLiveData.value = files
    }
}
