/*
 * Describes DingTalk Awbd files. It pairs FileTypeEnum.AWBD with its icon and decides a match
 * through MimeUtil from the extension only.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * DingTalk Awbd 文件类型
 */
class DingTalkAwbdFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.AWBD

    override fun getFileIconResId(): Int = R.drawable.file_icon_dingtalk_awbd

    override fun verify(extension: String?): Boolean = verify("", extension)

    /**
     * The mime type is ignored, so only the extension decides whether the detector stops at this
     * type.
     */
    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isDingTalkAwbdFile(extension)

}
