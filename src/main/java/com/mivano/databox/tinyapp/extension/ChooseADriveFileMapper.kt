/*
 * Singleton function value that turns each FileObject into a fresh TinyAppCloudFileModel filled by
 * its own parse method, so it can be passed directly to map.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.pha.model.TinyAppCloudFileModel

object ChooseADriveFileMapper : Function1<FileObject, TinyAppCloudFileModel> {
    override fun invoke(fileObject: FileObject): TinyAppCloudFileModel {
        return TinyAppCloudFileModel().parseToTinyAppCloudFileModel(fileObject)
    }
}
