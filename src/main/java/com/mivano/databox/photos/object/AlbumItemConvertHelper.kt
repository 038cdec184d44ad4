/*
 * Turns album items into local-file upload tasks, one per item in input order, each aimed at the
 * backup manager's drive under parent "root", typed image or else video. Each task carries the
 * caller's extras plus the item's identify id and a fixed channel tag. Empty input gives an empty
 * list.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject

object AlbumItemConvertHelper {
    @Transient
    @JvmStatic
    private var `$surgeonFlag`: ISurgeon? = null

    /**
     * Java callers also get an overload without extra, which uses the empty map.
     */
    @JvmOverloads
    @JvmStatic
    fun convertAlbumInterface2UploadObject(data: List<AlbumItemInterface>, extra: Map<String, String> = mapOf()): List<TaskUploadObject> {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "613620138")) {
            return surgeon!!.`surgeon$dispatch`("613620138", arrayOf<Any?>(data, extra)) as List<TaskUploadObject>
        }
        return mutableListOf<TaskUploadObject>().apply {
            data.forEach {
                // A null content path becomes an empty path; the task is still created and added.
                val uploadFilePath = it.contentPath ?: ""
                val uploadObject = TaskUploadObject(
                    uploadFilePath,
                    AlbumBackupManager.getInstance().getDriveId(),
                    "root",
                    if (it.isImage) FileTypeEnum.IMAGE.value else FileTypeEnum.VIDEO.value,
                    TaskTypeEnum.UPLOAD_LOCAL_FILE
                )
                // plus builds new maps, so the caller's extra is not changed and later keys win:
                // extra {channel=x} ends with channel=album_manualbackup.
                uploadObject.extra = extra.plus("android_identify_id" to it.identifyId.toString())
                    .plus("channel" to "album_manualbackup")
                add(uploadObject)
            }
        }
    }
}
