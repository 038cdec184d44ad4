/*
 * Maps a mime type and extension to one of a fixed set of shared FileType instances. Both lookups
 * walk allDefaultFileType in order and return the first entry whose verify accepts the input. If
 * no entry accepts it, they return unknownFileType. fillFileType first treats input that has
 * neither a mime type nor an extension as a folder, while fillFileTypeNotContainFolder skips that
 * check. The one-argument forms pass an empty mime type, so they match on the extension alone.
 * Callers always get back these same instances, never new objects.
 */
package com.mivano.common.fileobject.filetype

import android.text.TextUtils

/**
 * 文件类型识别器
 */
object FileTypeDetector {

    /**
     * 所有的文件类型
     */
    @JvmField
    val allDefaultFileType: List<FileType> = listOf(ImageFileType(), VideoFileType(), AudioFileType(), ApkFileType(), EBookFileType(),
            ZipFileType(), ThoughtsFileType(), FontFileType(), MindFileType(), AdobePsdFileType(), AdobePrFileType(),
            AdobeAiFileType(), AdobeAeFileType(), AdobeAuFileType(), AdobeLrFileType(), AdobeXdFileType(),
            AdobeDwFileType(), AdobePdfFileType(), DesignAxureFileType(), DesignSketchFileType(), TextJsonFileType(),
            TextHtmlFileType(), TextJsFileType(), TextMdFileType(), TextCssFileType(), TextXmlFileType(),
            AppleKeynoteFileType(), AppleNumbersFileType(), ApplePagesFileType(), OfficeDocFileType(),
            OfficeXlsFileType(), OfficePptFileType(), KingsoftDocFileType(), KingsoftXlsFileType(), KingsoftPptFileType(),
            DingTalkAformFileType(), DingTalkAwbdFileType(), DingTalkAmindFileType(), DingTalkAxlsFileType(),
            DingTalkAdocFileType(), DingTalkApptFileType(), DingTalkAbleFileType(), CadFileType(),  TxtFileType())

    /**
     * 文件夹类型
     */
    @JvmField
    val folderFileType = FolderFileType()

    /**
     * 未定义类型文件
     */
    @JvmField
    val unknownFileType = UnknownFileType()

    /**
     * 根据扩展名获取对应的文件类型
     */
    @JvmStatic
    fun fillFileType(extension: String?): FileType {
        return fillFileType("", extension)
    }

    /**
     * 根据 mimeType 和扩展名获取对应的文件类型
     */
    @JvmStatic
    fun fillFileType(mimeType: String?, extension: String?): FileType {
        // 先判断是不是文件夹
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(extension)) {
            // TextUtils.isEmpty is true for both null and "". So fillFileType(null, null) and
            // fillFileType("") both return the folder type before any list entry is tried.
            return folderFileType
        }
        // 如果不认识这个文件就用UnknownFileType
        var fileType: FileType = unknownFileType
        // 如果mimeType以及扩展名都在数组里找不到，那么返回unknownFileType
        for (type in allDefaultFileType) {
            // The first match wins, so an entry earlier in the list shadows any later entry that
            // would accept the same input; reordering the list can change results.
            if (type.verify(mimeType, extension)) {
                fileType = type
                break
            }
        }
        return fileType
    }

    /**
     * 根据扩展名获取对应的文件类型
     */
    @JvmStatic
    fun fillFileTypeNotContainFolder(extension: String?): FileType {
        // Without the folder check, an empty extension is offered to every list entry and ends as
        // unknownFileType unless some verify accepts it.
        return fillFileTypeNotContainFolder("", extension)
    }

    /**
     * 根据 mimeType 和扩展名获取对应的文件类型
     */
    @JvmStatic
    fun fillFileTypeNotContainFolder(mimeType: String?, extension: String?): FileType {
        // 如果不认识这个文件就用UnknownFileType
        var fileType: FileType = unknownFileType
        // 如果mimeType以及扩展名都在数组里找不到，那么返回unknownFileType
        for (type in allDefaultFileType) {
            if (type.verify(mimeType, extension)) {
                fileType = type
                break
            }
        }
        return fileType
    }

}
