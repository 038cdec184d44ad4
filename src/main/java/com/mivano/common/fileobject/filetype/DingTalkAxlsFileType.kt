/*
 * Describes DingTalk Axls files. It pairs FileTypeEnum.AXLS with its icon and decides a match
 * through MimeUtil from the extension only.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * DingTalk Axls 文件类型
 */
class DingTalkAxlsFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.AXLS

    override fun getFileIconResId(): Int = R.drawable.file_icon_dingtalk_axls

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The mime type is never read, so matching rests entirely on the extension handed to MimeUtil.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isDingTalkAxlsFile(extension)

}
