/*
 * Describes DingTalk Adoc files. It pairs FileTypeEnum.ADOC with its icon and decides a match
 * through MimeUtil from the extension only.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * DingTalk Adoc 文件类型
 */
class DingTalkAdocFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.ADOC

    override fun getFileIconResId(): Int = R.drawable.file_icon_dingtalk_adoc

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The mime type is ignored, so a file with an unexpected extension is not recognised here even
     * if its mime type fits.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isDingTalkAdocFile(extension)

}
