package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum

class AlbumFolderFileType : FileType {

    override val fileType: FileTypeEnum
        get() = FileTypeEnum.FOLDER
    override val fileIconResId: Int
        get() = R.drawable.file_icon_system_album_default

    /**
     * Both overloads accept any input, including null; the reported fileType is FOLDER.
     */
    override fun verify(extension: String?): Boolean = true

    override fun verify(mimeType: String?, extension: String?): Boolean = true

}
