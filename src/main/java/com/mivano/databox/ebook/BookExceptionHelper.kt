/*
 * Turns ebook failures into a numeric code string, a fixed message, or a localized toast text, and
 * declares those failure types as nested classes. Each mapper takes any Throwable, checks it
 * against concrete types in a when, and falls back to a default when nothing matches. The code and
 * message mappers cover the same six nested exceptions. The toast mapper also handles
 * NullPointerException and AccessDeniedException.
 */
package com.mivano.databox.ebook

import android.content.Context
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import kotlin.io.AccessDeniedException

object BookExceptionHelper {

    /**
     * Any unlisted Throwable keeps the starting -1, so it yields "-1" just as
     * InvalidParameterUnKnownException does; InvalidParameterMobiException yields "3".
     */
    fun mapErrorCode(exception: Throwable): String {
        var errorCode = -1
        when (exception) {
            is PathEmptyException -> errorCode = 1
            is InvalidParameterTxtException -> errorCode = 2
            is InvalidParameterMobiException -> errorCode = 3
            is InvalidParameterUnZipException -> errorCode = 4
            is InvalidParameterParseException -> errorCode = 5
            is InvalidParameterUnKnownException -> errorCode = -1
        }
        return errorCode.toString()
    }

    /**
     * Branches match mapErrorCode one for one, and an unmatched Throwable keeps the default text,
     * which is the same one set for InvalidParameterUnKnownException.
     */
    fun mapErrorMsg(exception: Throwable): String {
        var errorMsg = "未知错误"
        when (exception) {
            is PathEmptyException -> errorMsg = "文件路径为空"
            is InvalidParameterTxtException -> errorMsg = "Txt电子书生成失败"
            is InvalidParameterMobiException -> errorMsg = "Mobi电子书生成失败"
            is InvalidParameterUnZipException -> errorMsg = "解压失败"
            is InvalidParameterParseException -> errorMsg = "文件格式解析错误"
            is InvalidParameterUnKnownException -> errorMsg = "未知错误"
        }
        return errorMsg
    }

    /**
     * A null exception and an empty path share the file-not-exists text. The conversion, unzip,
     * unknown and fallback texts get the file name formatted in. InvalidParameterParseException
     * has no branch, so it gets the unsupported-format text.
     */
    fun makeToastText(context: Context, exception: Throwable, fileObject: FileObject?): String {
        val toastText = when (exception) {
            is NullPointerException -> context.getString(R.string.error_info_tips_file_not_exits)
            is AccessDeniedException -> context.getString(R.string.error_info_tips_no_permission)
            is PathEmptyException -> context.getString(R.string.error_info_tips_file_not_exits)
            is InvalidParameterTxtException -> String.format(
                context.getString(R.string.error_info_tips_convert_failed),
                fileObject?.name
            )
            is InvalidParameterMobiException -> String.format(
                context.getString(R.string.error_info_tips_convert_failed),
                fileObject?.name
            )
            is InvalidParameterUnZipException -> String.format(
                context.getString(R.string.error_info_tips_unzip_failed),
                fileObject?.name
            )
            is InvalidParameterUnKnownException -> String.format(
                context.getString(R.string.error_info_tips_unknown_failed),
                fileObject?.name
            )
            else -> String.format(
                context.getString(R.string.error_info_tips_unsupported_file_format),
                fileObject?.name
            )
        }
        return toastText
    }

    /**
     * Each nested exception is a final RuntimeException whose message override returns the
     * constructor message unchanged, so no type can match another type's when branch.
     */
    class InvalidParameterTxtException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }

    class InvalidParameterMobiException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }

    class PathEmptyException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }

    class InvalidParameterUnZipException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }

    class InvalidParameterParseException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }

    class InvalidParameterUnKnownException(message: String?) : RuntimeException(message) {
        override val message: String?
            get() = super.message
    }
}
