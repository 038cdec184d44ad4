/*
 * Maps a cloud-drive FileObject to the CloudFileModel handed to the mini-program, copying size,
 * name, drive and file ids, extension and type.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.pha.model.CloudFileModel

/**
 * 将云盘文件映射为小程序可识别的数据
 * */
internal object ChooseYunpanFileMapper : Function1<FileObject, CloudFileModel> {
    @Transient
    private val surgeonFlag: ISurgeon? = null

    @Override
    override fun invoke(fileObject: FileObject): CloudFileModel {
        val fileObject2 = fileObject
        val surgeonFlag0 = surgeonFlag
        return if (InstrumentAPI.support(surgeonFlag0, "-1489751054")) {
            surgeonFlag0!!.`surgeon$dispatch`("-1489751054", arrayOf(this, fileObject2)) as CloudFileModel
        } else {
            // The address is the first non-null of downloadUrl, url and thumbnail, and is null if
            // all three are; the sixth argument is passed as null.
            CloudFileModel(fileObject.downloadUrl ?: fileObject.url
            ?: fileObject.thumbnail, fileObject.size, fileObject.name,
                fileObject.driveId, fileObject.fileId, null, fileObject.fileExtension, fileObject.type
            )
        }
    }
}
