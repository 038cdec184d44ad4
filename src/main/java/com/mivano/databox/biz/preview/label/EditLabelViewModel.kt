/*
 * Holds the file whose labels are being edited, publishes its labels as LiveData, and sends label
 * removals to the server. loadFileObject must run before anything else, because fileObject is
 * lateinit. removeLabel edits the file's own list, sends the remaining labels, and then either
 * posts them and marks labelsChanged or puts the removed entry back.
 */
package com.mivano.databox.biz.preview.label

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import unnamed.ApiClient
import unnamed.Logger
import unnamed.ToastUtil

class EditLabelViewModel : ViewModel() {

    lateinit var fileObject : FileObject

    /**
     * The activity reads this on back to decide whether to return the edited file.
     */
    var labelsChanged: Boolean = false

    private var labelsLiveData = MutableLiveData<List<String>>()

    fun loadFileObject(fileObject: FileObject) {
        this.fileObject = fileObject
        // postValue allows calls from any thread. Observers receive the list later, on the main
        // thread.
        labelsLiveData.postValue(fileObject.labels)
    }

    fun getLabels(): LiveData<List<String>> = labelsLiveData

    fun removeLabel(position: Int) {
        val request = UpdateFileRequest()
        request.driveId = fileObject.driveId
        request.fileId = fileObject.fileId
        // The entry is removed from the file object's own list before the request is sent. That
        // same list is sent and, on success, posted; on failure the entry goes back in its place.
        var removedLabel: String? = null
        // Example: for labels [a, b, c] and position 1, b is removed and [a, c] is sent. A failure
        // puts b back at index 1. If labels is null, an empty list is sent and nothing is restored
        // on failure.
        val labels: MutableList<String> = if (fileObject.labels != null) {
            fileObject.labels.apply {
                removedLabel = removeAt(position)
            }
        } else {
            arrayListOf()
        }
        request.labels = labels
        ApiClient.getInstance().updateFile(request, object : AbstractApiEventListener<GetFileResponse>() {
            override fun onDataReceived(response: GetFileResponse?) {
                // This is set only here, so failed removals never produce an activity result.
                this@EditLabelViewModel.labelsChanged = true
                labelsLiveData.postValue(labels)
                ToastUtil.show(R.string.removed_successfully)
            }

            override fun onException(code: String?, reason: String?) {
                // This restores the entry in the file's list, which matches what was last posted.
                // No new value is posted.
                removedLabel?.let { labels.add(position, it) }
                ToastUtil.show(R.string.removed_failed)
                Logger.error("EditLabelViewModel", "removeLabel", code, reason)
            }
        })
    }

}
