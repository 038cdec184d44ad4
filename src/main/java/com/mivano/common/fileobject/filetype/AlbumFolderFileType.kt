/*
 * Folder type with the album icon that matches any input, since both verify overloads ignore their
 * arguments.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum

class AlbumFolderFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.FOLDER
    override fun getFileIconResId(): Int = R.drawable.file_icon_system_album_default

    /**
     * Always true, so if this type is checked before more specific ones, it will claim every file.
     */
    override fun verify(extension: String?): Boolean = true

    override fun verify(mimeType: String?, extension: String?): Boolean = true

}
