/*
 * Classifies FileObject instances as ebook, PDF or plain-text files by file type value or a
 * lowercased extension, and reads or writes the user tags holding reading state. Progress is JSON
 * under the book_progress tag, parsed through convertToBookProgress, and bookshelf visibility is
 * the string form of a boolean under book_show.
 */
package com.mivano.databox.ebook.util

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.GsonProxy
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.ebook.idl.model.BookProgress
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import java.util.Locale

const val NON_EPUB_PROGRESS_TAG_NAME = "book_progress"

const val USER_TAG_BOOLEAN_KEY_IN_BOOKSHELF = "book_show"

fun FileObject.mapToBookProgress(): BookProgress? {
    // Null tags, a missing key, or any exception during parsing, including one raised while
    // looking up the current user, all yield null.
    val tags = userTags ?: return null
    if (tags.containsKey(NON_EPUB_PROGRESS_TAG_NAME).not()) {
        return null
    }
    val progressString = tags[NON_EPUB_PROGRESS_TAG_NAME].orEmpty()
    return runCatching {
        convertToBookProgress(progressString)
    }.getOrNull()
}

fun FileObject.isSupportedBookFormat(): Boolean {
    if (size <= 0) {
        return false
    }
    // Ebooks and PDFs have no size cap, but text files may not exceed 20 * 1024 * 1024 =
    // 20,971,520 bytes; a file of exactly that size passes, one byte more fails.
    return isEBook || (isTXTFile(this) && size <= 20 * 1024 * 1024)
}

val FileObject.isEBook: Boolean
    get() = fileTypeValue == FileTypeEnum.EBOOK.value || isPDFFile()

fun FileObject.isPDFFile(): Boolean {
    if (fileTypeValue == FileTypeEnum.ADOBE_PDF.value) {
        return true
    }
    EBookHelper.EXTENSION_PDF.forEach {
        if (isTargetExtension(fileExtension, it)) {
            return true
        }
    }
    return false
}

fun isTXTFile(fileObject: FileObject): Boolean {
    if (fileObject.fileTypeValue == FileTypeEnum.TXT.value) {
        return true
    }
    EBookHelper.EXTENSION_TXT.forEach {
        if (isTargetExtension(fileObject.fileExtension, it)) {
            return true
        }
    }
    return false
}

private fun isTargetExtension(extension: String?, targetExtension: String): Boolean {
    if (extension.isNullOrEmpty()) {
        return false
    }
    // Only the stored extension is lowercased, so the targets in EBookHelper must already be
    // lowercase to match.
    return extension.lowercase(Locale.getDefault()) == targetExtension
}

fun markAsRemovedFromBookshelf(fileObject: FileObject?) {
    if (fileObject == null || fileObject.isEBook.not()) {
        return
    }

    if (fileObject.userTags == null) {
        fileObject.userTags = hashMapOf()
    }

    // The flag is written as the string "false" rather than deleting the key, and non-ebook files
    // are left untouched.
    fileObject.userTags!![USER_TAG_BOOLEAN_KEY_IN_BOOKSHELF] = false.toString()
}

/**
 * Parses the stored progress JSON; the result is only returned when it belongs to the current user.
 */
fun convertToBookProgress(json: String?): BookProgress? {
    if (json == null) {
        return null
    }
    val progress: BookProgress? = try {
        GsonProxy.fromJson(json, BookProgress::class.java)
    } catch (e: Exception) {
        null
    }
    // When parsing failed, takeIf runs on a null receiver and returns null regardless of the user
    // id.
    return progress.takeIf {
        it?.uid == AccountModuleApi.getInstance().getUserProfile().userId
    }
}
