/*
 * Holds ebook size limits and the MIME type and extension lists taken from MimeUtil, plus two
 * trace helpers. baseTraceArgs builds a map describing a file and the current account, and
 * traceDebug sends messages to TraceUtil only in debug builds.
 */
package com.mivano.databox.ebook

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.MimeUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject

object EBookHelper {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, and the L suffix makes it a Long.
     */
    const val SUPPORT_TXT_FILE_MAX_SIZE = 20 * 1024 * 1024L

    const val SUPPORT_MIN_FILE_SIZE = 0

    val MIME_TYPE_E_BOOK: Array<String> = MimeUtil.EBOOK_MIME_TYPE

    val MIME_TYPE_PDF: Array<String> = MimeUtil.ADOBE_PDF_MIME_TYPE

    val MIME_TYPE_TXT: Array<String> = MimeUtil.TXT_MIME_TYPE


    val EXTENSION_E_BOOK: Array<String> = MimeUtil.getEbookFileExtension()

    val EXTENSION_PDF: Array<String> = MimeUtil.getAdobePdfFileExtension()

    val EXTENSION_TXT: Array<String> = MimeUtil.getSystemTxtFileExtension()

    const val OP_REMOVE_BOOKSHELF = 0x0002

    /**
     * Without a file the map starts empty; either way, user_id and is_svip from AccountModuleApi
     * are then added. A null extension is stored as "".
     */
    fun baseTraceArgs(fileObject: FileObject? = null): MutableMap<String, String> {
        val map: MutableMap<String, String> = if (fileObject == null) mutableMapOf() else mutableMapOf(
            "fileId" to fileObject.fileId,
            "driveId" to fileObject.driveId,
            "type" to (fileObject.fileExtension ?: ""),
            "size" to fileObject.size.toString(),
            "filename" to fileObject.name
        )
        return map.apply {
            this["user_id"] = AccountModuleApi.getInstance().getUserId()
            this["is_svip"] = AccountModuleApi.getInstance().isUserIdentityMember().not().toString()
        }
    }

    /**
     * The spread operator passes the original arguments, not one array.
     */
    fun traceDebug(tag: String, vararg messages: Any) {
        if (DebugUtil.isDebug()) {
            TraceUtil.trace(tag, *messages)
        }
    }

}
