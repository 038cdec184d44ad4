/*
 * Recognizes JSON text files, reporting TEXT_JSON with the JSON icon, and leaves the match itself
 * to MimeUtil.isTextJsonFile.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

/**
 * @Description json 文件类型
 */
class TextJsonFileType : FileType {
    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.TEXT_JSON
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_text_json
    }

    /**
     * Forwards with an empty MIME type, so both overloads end in the same MimeUtil decision.
     */
    override fun verify(extension: String?): Boolean {
        return verify("", extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return MimeUtil.isTextJsonFile(mimeType, extension)
    }
}
