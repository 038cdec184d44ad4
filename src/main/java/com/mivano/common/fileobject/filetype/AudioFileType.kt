/*
 * Describes audio files for the UI, fixing their FileTypeEnum and icon and leaving the actual
 * matching to MimeUtil.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

class AudioFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.AUDIO

    override fun getFileIconResId(): Int = R.drawable.file_icon_system_audio

    /**
     * Routes to the two-argument overload with an empty mime type, so both overloads share one
     * MimeUtil predicate.
     */
    override fun verify(extension: String?): Boolean = verify("", extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isAudioFile(mimeType, extension)

}
