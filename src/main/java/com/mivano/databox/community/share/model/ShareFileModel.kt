/*
 * Wraps one file inside a shared folder, together with whether its id is a root folder id and
 * whether punished files are present. isShareRoot is computed once from the file's id at
 * construction, while hasPunishedFile starts false and is set by callers. Each accessor first
 * offers the call to the surgeon hook in the companion.
 */
package com.mivano.databox.community.share.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId

/**
 * 分享文件夹内的文件
 */
class ShareFileModel(fileObject: FileObject) {

    /**
     * 文件
     */
    val fileObject: FileObject = fileObject
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1661853018")) {
                return surgeon!!.`surgeon$dispatch`("1661853018", arrayOf<Any?>(this)) as FileObject
            }
            return field
        }

    //文件夹Id 是否是分享的根目录
    val isShareRoot: Boolean = fileObject.fileId.isRootFolderId()
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-329734031")) {
                return surgeon!!.`surgeon$dispatch`("-329734031", arrayOf<Any?>(this)) as Boolean
            }
            // The value is fixed at construction, so it does not follow later changes to the file
            // object's id.
            return field
        }

    //是否有违法文件
    var hasPunishedFile: Boolean = false
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1863024874")) {
                return surgeon!!.`surgeon$dispatch`("-1863024874", arrayOf<Any?>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-606022282")) {
                surgeon!!.`surgeon$dispatch`("-606022282", arrayOf<Any?>(this, value))
                return
            }
            // Defaults to false, so a model nobody has updated reads as having no punished file.
            field = value
        }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
