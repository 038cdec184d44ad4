/*
 * Loads the image files of one folder page by page through FileOperationRpc.list and publishes the
 * items gathered so far through a LiveData. loadFolderItems records the drive and folder ids,
 * picks a page marker and starts a coroutine in viewModelScope. When the page arrives, displayList
 * either replaces or extends mFiles and pushes it to observers. loadMore reuses the stored ids and
 * nextMarker, so loadFolderItems has to run first. Each method first offers its call to
 * `$surgeonFlag` through InstrumentAPI.support, as in the adapter.
 */
package com.mivano.databox.photos.fileimages.foldercontentview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicViewModel

import kotlinx.coroutines.launch

class FolderContentViewModel : FileDriveImagesBasicViewModel() {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * A request with this marker starts at the first page, and its results replace the current
         * list.
         */
        @JvmField
        val DEFAULT_MARKER: String? = null
        /**
         * loadMore treats a nextMarker equal to this constant as meaning there are no more pages.
         */
        const val LAST_MARKER: String = ""
    }

    /**
     * Holds DEFAULT_MARKER until a response sets it. An empty first page does not set it.
     */
    private var nextMarker: String? = null
    /**
     * The LiveData is handed this same list instance on every update, so each observer gets the
     * same object that is later cleared and appended to.
     */
    protected var mFiles = ArrayList<FileObject>()
    private val mItemsListLiveData = MutableLiveData<List<FileObject>>()

    /**
     * Written by loadFolderItems and read by loadMore to request the next page of the same folder.
     */
    var mDriveId: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1228744429")) {
                return surgeon!!.`surgeon$dispatch`("1228744429", arrayOf<Any?>(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-445956207")) {
                surgeon!!.`surgeon$dispatch`("-445956207", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var mFolderFileId: String = ""
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-613917741")) {
                return surgeon!!.`surgeon$dispatch`("-613917741", arrayOf<Any?>(this)) as String
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "574722819")) {
                surgeon!!.`surgeon$dispatch`("574722819", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 返回当前列表的liveData,返回一个不可变的liveData
     */
    fun getItemsListLiveData(): LiveData<List<FileObject>> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1417517755")) {
            @Suppress("UNCHECKED_CAST")
            return surgeon!!.`surgeon$dispatch`("1417517755", arrayOf<Any?>(this)) as LiveData<List<FileObject>>
        }
        return mItemsListLiveData
    }

    override fun shouldFetchDataForTheFirstTime(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-703487671")) {
            return surgeon!!.`surgeon$dispatch`("-703487671", arrayOf<Any?>(this)) as Boolean
        }
        // Stays true while no page has stored a marker, for example after an empty first page.
        return nextMarker == DEFAULT_MARKER
    }

    /**
     * With appendResults false, the list restarts from the first page. With true, it continues
     * from nextMarker.
     */
    fun loadFolderItems(driveId: String, folderFileId: String, appendResults: Boolean = false) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1077532843")) {
            surgeon!!.`surgeon$dispatch`("1077532843", arrayOf<Any?>(this, driveId, folderFileId, appendResults))
            return
        }
        mDriveId = driveId
        mFolderFileId = folderFileId
        // Set before the request starts and cleared on both success and failure. loadMore ignores
        // calls while it is set, so only one load runs at a time.
        isLoading = true
        // Example: with appendResults true and nextMarker "m2", page m2 is appended. If nextMarker
        // is still DEFAULT_MARKER, the request counts as a first page and replaces the list, even
        // though appendResults is true.
        val marker = if (appendResults) {
            nextMarker
        } else {
            DEFAULT_MARKER
        }
        viewModelScope.launch {
            // Only the image category is requested. getOrNull turns a failed call into null, which
            // leads to the run branch below.
            FileOperationRpc.list(ListFileRequestObject(folderFileId, marker, mDriveId).apply {
                category = "image"
            }.toModel()).getOrNull()?.also { it ->
                isLoading = false
                // An empty first page clears mFiles and leaves nextMarker unchanged. An empty
                // later page keeps the items shown and takes the page's nextMarker.
                if (it.files.isEmpty()) {
                    if (marker != DEFAULT_MARKER) nextMarker = it.nextMarker
                    // An empty first page is still published, so observers see an empty list.
                    displayList(emptyList(), marker == DEFAULT_MARKER)
                } else {
                    nextMarker = it.nextMarker
                    displayList(it.files, marker == DEFAULT_MARKER)
                }
            } ?: run {
                isLoading = false
                // On failure, mFiles and nextMarker are left as they were and nothing is
                // published.
                TraceUtil.error("FolderContentViewModel", "loadFolderItems", null)
            }
        }
    }

    /**
     * It assigns the LiveData value directly, so it must run on the main thread. The launch in
     * loadFolderItems uses viewModelScope, whose default dispatcher is the main one.
     */
    protected fun displayList(listData: List<FileObject>, isFirst: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-26657470")) {
            surgeon!!.`surgeon$dispatch`("-26657470", arrayOf<Any?>(this, listData, isFirst))
            return
        }
        if (isFirst) {
            mFiles.clear()
        }
        mFiles.addAll(listData)
        mItemsListLiveData.value = mFiles
    }

    fun loadMore() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1643451954")) {
            surgeon!!.`surgeon$dispatch`("-1643451954", arrayOf<Any?>(this))
            return
        }
        // Returns when the last page has been reached or a request is already in flight.
        if (LAST_MARKER == nextMarker || isLoading) {
            return
        }
        // Uses the ids stored by the last loadFolderItems call. Before any such call, these are
        // their empty-string defaults.
        loadFolderItems(mDriveId, mFolderFileId, appendResults = true)
    }

}
