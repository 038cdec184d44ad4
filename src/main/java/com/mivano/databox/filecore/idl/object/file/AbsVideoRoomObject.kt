/*
 * Base for video file objects that adds a video type, a compilation id and a hidden flag, filled
 * from a FileModel once the superclass's parse has run.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.mivano.common.fileobject.filetype.FileType
import com.mivano.databox.filecore.idl.model.FileModel

abstract class AbsVideoRoomObject :
    FileObject {

    var videoType : String? = null
    var compilationId : String? = null
    var videoHidden : Boolean = false

    companion object {
        const val TYPE_COMPILATION = "COMPILATION"
        const val TYPE_COMMON = "COMMON"
    }

    constructor() : super()
    constructor(fileType: FileType) : super(fileType)

    override fun isCompilation(): Boolean {
        // The constant is on the left, so a null videoType gives false rather than throwing.
        return TYPE_COMPILATION == videoType
    }

    override fun parse(model: FileModel?) {
        super.parse(model)
        this.videoType = model?.videoType
        this.compilationId = model?.compilationId
        this.videoHidden = model?.videoHidden ?: false
    }
}
