/*
 * Shares one list of FileObject between observers: setFiles replaces it and getFiles exposes it
 * read-only. Because it uses setValue, setFiles must be called on the main thread.
 */
package com.mivano.databox.biz.discovery.faces.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.idl.`object`.file.FileObject

class SharedFacesDataSetViewModel : ViewModel() {

    private val filesLiveData = MutableLiveData<List<FileObject>>()

    fun getFiles(): LiveData<List<FileObject>> {
        return filesLiveData
    }

    fun setFiles(files: List<FileObject>) {
        filesLiveData.value = files
    }
}
