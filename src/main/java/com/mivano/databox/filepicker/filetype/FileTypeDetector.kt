/*
 * Maps a MIME type and extension to a FileType by asking an ordered list of candidate types to
 * verify them. The list is filled once when the object initializes, and detection only reads it.
 * Both inputs empty yields the folder type; no accepting candidate yields the unknown type.
 */
package com.mivano.databox.filepicker.filetype

import android.text.TextUtils

/**
 * 文件类型检测器。
 */
object FileTypeDetector {
    /** 所支持的全部的缺省文件类型。 */
    val allDefaultFileType: ArrayList<FileType> by lazy { ArrayList<FileType>() }

    /**
     * Registration order sets precedence, because detect stops at the first entry that verifies,
     * so an earlier entry shadows a later one that would also match.
     */
    init {
        allDefaultFileType.apply {
            clear()
            add(ImageFileType())
            add(VideoFileType())
            add(AudioFileType())
            add(ApkFileType())
            add(ZipFileType())
            add(TxtFileType())
            add(ThoughtsFileType())
            add(FontFileType())
            add(MindFileType())
            add(AdobePsdFileType())
            add(AdobePrFileType())
            add(AdobeAiFileType())
            add(AdobeAeFileType())
            add(AdobeAuFileType())
            add(AdobeLrFileType())
            add(AdobeXdFileType())
            add(AdobeDwFileType())
            add(AdobePdfFileType())
            add(DesignAxureFileType())
            add(DesignSketchFileType())
            add(TextJsonFileType())
            add(TextHtmlFileType())
            add(TextJsFileType())
            add(TextMdFileType())
            add(TextCssFileType())
            add(TextXmlFileType())
            add(AppleKeynoteFileType())
            add(AppleNumbersFileType())
            add(ApplePagesFileType())
            add(OfficeDocFileType())
            add(OfficeXlsFileType())
            add(OfficePptFileType())
        }
    }

    /** 缺省的文件夹文件类型。 */
    val folderFileType: FolderFileType = FolderFileType()

    /** 缺省的未知文件类型。 */
    val unknownFileType: UnknownFileType = UnknownFileType()

    /**
     * 依据文件的扩展名（不带 "."）来检测文件类型，该方法会回调 [detect] 方法。
     *
     * @param extension 文件的扩展名（不带 "."）
     */
    fun detectByExtension(extension: String): FileType {
        // The MIME type is passed as empty, so an empty extension here returns the folder type
        // rather than the unknown type.
        return detect("", extension)
    }

    /**
     * 依据文件的 MIME 类型以及文件的扩展名（不带 "."）来检测文件类型。
     *
     * @param mimeType 文件的 MIME 类型
     * @param extension 文件的扩展名（不带 "."）
     */
    fun detect(mimeType: String, extension: String): FileType {
        // A folder is assumed only when both values are empty; if just one is empty, the list is
        // still scanned.
        if (TextUtils.isEmpty(mimeType) && TextUtils.isEmpty(extension)) {
            return folderFileType
        }

        var matchedFileType: FileType = unknownFileType
        // Linear scan with break, so the first match wins and unknownFileType remains when nothing
        // matches.
        for (fileType in allDefaultFileType) {
            if (fileType.verify(mimeType, extension)) {
                matchedFileType = fileType
                break
            }
        }

        return matchedFileType
    }
}
