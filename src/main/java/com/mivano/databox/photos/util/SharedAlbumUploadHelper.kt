/*
 * Creates a shared-album moment on the server, then queues the chosen local photos and videos for
 * upload under it. createMoment makes the remote call in a GlobalScope coroutine. Only on success
 * does it pass the returned activity id to upload. upload turns each item into a tagged task
 * through convertLocalItemToUploadObjects and hands the batch to TaskManager. A failed moment call
 * is shown as a toast and traced, while upload results are only logged.
 */
package com.mivano.databox.photos.util

import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.ConvertVoUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.album.CreateMomentRequest
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object SharedAlbumUploadHelper {
    const val TAG = "SharedAlbumUploadHelper"

    suspend fun createMoment(
        albumId: String,
        localItems: List<AlbumItemInterface>,
        isCreator: Boolean
    ) {
        // The coroutine is launched, not awaited, so createMoment returns before the moment exists
        // and callers never see the outcome.
        GlobalScope.launch {
            val request = CreateMomentRequest()
            request.sharedAlbumId = albumId
            // On success, activityId becomes moment_id on every upload task; on failure nothing is
            // uploaded.
            AlbumRemoteRpc.createMoment(request).fold(onSuccess = {
                Timber.i("create moment success moment id = ${it.activityId}, albumId = $albumId")
                upload(localItems, it.activityId, albumId, isCreator)
            }, onFailure = {
                if (it is PanException && !it.displayMessage.isNullOrEmpty()) {
                    CustomToast.showToast(it.displayMessage)
                } else {
                    CustomToast.showToast(R.string.album_create_moment_fail)
                }
                TraceUtil.error(TAG, "create moment failed", it)
            })
        }
    }

    fun upload(
        localItems: List<AlbumItemInterface>,
        activityId: String,
        albumId: String,
        isCreator: Boolean
    ) {
        val taskUploadObjects =
            convertLocalItemToUploadObjects(localItems, activityId, albumId, isCreator)
        // The listener only logs, so a failed batch changes no state here and is not retried.
        TaskManager.batchUpload(taskUploadObjects, object : TaskManager.TaskInfoListener<List<String>> {
            override fun onSuccess(taskInfo: List<String>?) {
                Timber.i("upload local file success")
            }

            override fun onFail(code: String, reason: String) {
                TraceUtil.trace("[Upload] upload local file fail, code= $code ; reason= $reason")
            }
        })
    }

    fun convertLocalItemToUploadObjects(
        selectObject: List<AlbumItemInterface>,
        momentId: String,
        albumId: String,
        isCreator: Boolean
    ): List<TaskUploadObject> {
        val taskObjectList: MutableList<TaskUploadObject> = ArrayList()
        // One task is built per item, in input order; an empty list gives an empty batch.
        for (albumItem in selectObject) {
            // Any item that is not an image is typed as video, and the parent id is null when the
            // item has no fileObject.
            val uploadObject = TaskUploadObject(
                albumItem.contentPath,
                "",
                albumItem.fileObject?.getParentFileId(),
                ConvertVoUtil.convertInteger(
                    (if (albumItem.isImage) FileTypeEnum.IMAGE else FileTypeEnum.VIDEO).value,
                    FileTypeEnum.UNKNOWN.value
                ),
                albumItem.identifyId,
                TaskTypeEnum.UPLOAD_LOCAL_FILE
            )
            // A new map for each task tags it with the shared-album flow, the album id as bound
            // id, the moment id, and the creator flag as the text true or false.
            val extraMap: MutableMap<String, String> = HashMap()
            extraMap["extra_key_biz"] = "shared_album"
            extraMap["extra_key_bound_id"] = albumId
            extraMap["moment_id"] = momentId
            extraMap["role_type_is_creator"] = isCreator.toString()
            uploadObject.extra = extraMap
            taskObjectList.add(uploadObject)
        }
        return taskObjectList
    }
}
