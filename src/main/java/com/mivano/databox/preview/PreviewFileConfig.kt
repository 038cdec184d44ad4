/*
 * Decides how files are previewed: which type codes count as documents, e-books or other document
 * families, when a preview may go full screen, dark or landscape, and where a document preview URL
 * points. Unzip limits and the remaining trial time all come from the "cloud.unzip" business entry
 * of AccountModuleApi, so zip rules follow that account setting. handlePreviewObjectByType trims a
 * PreviewObject's item list in place to the files that fit the current file's kind. It dispatches
 * to the image, audio or single-file helpers, unless the preview comes from the album.
 */
package com.mivano.databox.preview

import android.text.TextUtils

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.ebook.util.isSupportedBookFormat
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.util.canUncompress
import kotlin.math.ceil

object PreviewFileConfig {

    /**
     * Holds FileTypeEnum int values despite the name; isPreviewDocType checks against it, which in
     * turn controls enableFullScreen, enableLandscape and getDocPreviewUrl.
     */
    @JvmField
    val TYPE_PREVIEW_DOC_INT_ARRAY = listOf(
        FileTypeEnum.DOC.value,
        FileTypeEnum.XLS.value,
        FileTypeEnum.PPT.value,
        FileTypeEnum.TXT.value
    )

    /**
     * Membership list checked only by isPreviewKingsoftDocType.
     */
    @JvmField
    val TYPE_PREVIEW_KINGSOFT_DOC_INT_ARRAY = listOf(
        FileTypeEnum.KDOC.value,
        FileTypeEnum.KXLS.value,
        FileTypeEnum.KPPT.value
    )
    //AFORM, AWBD, AMIND，AXLS,ADOC,APPT,ABLE
    @JvmField
    val TYPE_PREVIEW_DINGTALK_DOC_INT_ARRAY = listOf(
        FileTypeEnum.AFORM.value,
        FileTypeEnum.AWBD.value,
        FileTypeEnum.AMIND.value,
        FileTypeEnum.AXLS.value,
        FileTypeEnum.ADOC.value,
        FileTypeEnum.APPT.value,
        FileTypeEnum.ABLE.value,
    )

    /**
     * With no "cloud.unzip" entry or no maxSize the limit is 0, so every non-empty file counts as
     * too large.
     */
    @JvmStatic
    fun getUncompressMaxSize(): Long {
        return AccountModuleApi.getInstance().getBusiness("cloud.unzip")?.maxSize
            ?: 0L
    }

    /**
     * A null intercept fails the == false check. A missing sizeLimit becomes 0, so then only
     * zero-size files pass.
     */
    fun canUncompressBySize(fileSize: Long): Boolean {
        return AccountModuleApi.getInstance().getBusiness("cloud.unzip")
            ?.let { it.intercept == false && fileSize <= (it.sizeLimit ?: 0L) } ?: false
    }

    /**
     * Returns null when the file exceeds the unzip max size, when no business entry or trial time
     * exists, or when the trial time is zero or negative.
     */
    fun getUncompressLastTrialTime(fileSize: Long): String? {
        if (fileSize <= getUncompressMaxSize()) {
            val trialTime: Long =
                AccountModuleApi.getInstance().getBusiness("cloud.unzip")
                    ?.lastTrialTime ?: return null
            if (trialTime <= 0) return null
            // The value is trialTime / 60. For example, trialTime 30 gives 0.5, so it shows "30"
            // plus the minute label. 90 gives 1.5, so it shows "2" plus the hour label. 3000 gives
            // 50, and 50 / 24 ≈ 2.08 rounds up to "3" plus the day label.
            val trailMinutes = trialTime / 60f
            return if (trailMinutes < 1) {
                "$trialTime ${ContextUtils.getString(R.string.minute)}"
            } else if (trailMinutes / 24 < 1) {
                "${ceil(trailMinutes).toInt()} ${ContextUtils.getString(R.string.hour)}"
            } else {
                "${ceil(trailMinutes / 24).toInt()} ${ContextUtils.getString(R.string.day)}"
            }
        }
        return null
    }

    fun isZipNotSupportPreview(fileObject: FileObject): Boolean {
        // True only for ZIP files that either cannot be uncompressed or exceed
        // getUncompressMaxSize; any other type always returns false.
        return fileObject.fileTypeValue == FileTypeEnum.ZIP.value && (!fileObject.canUncompress() || fileObject.size > getUncompressMaxSize())
    }

    /**
     * This int overload accepts only EBOOK and ADOBE_PDF. The FileObject overload below asks
     * isSupportedBookFormat instead, so the two can disagree for the same file.
     */
    fun isPreviewEBookType(fileType: Int): Boolean {
        return fileType == FileTypeEnum.EBOOK.value || fileType == FileTypeEnum.ADOBE_PDF.value
    }

    fun isPreviewEBookType(fileObject: FileObject): Boolean {
        return fileObject.isSupportedBookFormat()
    }

    fun isPreviewDocType(fileType: Int): Boolean {
        return TYPE_PREVIEW_DOC_INT_ARRAY.contains(fileType)
    }

    fun isPreviewKingsoftDocType(fileType: Int): Boolean {
        return TYPE_PREVIEW_KINGSOFT_DOC_INT_ARRAY.contains(fileType)
    }

    fun isPreviewDingTalkDocType(fileType: Int): Boolean {
        return TYPE_PREVIEW_DINGTALK_DOC_INT_ARRAY.contains(fileType)
    }

    /**
     * Book formats are excluded first, so an image-typed item that is also a supported book format
     * never goes full screen.
     */
    @JvmStatic
    fun enableFullScreen(previewItemObject: PreviewItemObject?): Boolean {
        previewItemObject ?: return false
        return !previewItemObject.fileObject.isSupportedBookFormat() &&
            (
                (
                    previewItemObject.itemType == FileTypeEnum.IMAGE.value ||
                        previewItemObject.itemType == FileTypeEnum.VIDEO.value ||
                        previewItemObject.itemType == FileTypeEnum.FROZEN.value
                    ) || isPreviewDocType(previewItemObject.itemType)
                )
    }

    /**
     * Only FROZEN items force dark mode; a null item returns false.
     */
    @JvmStatic
    fun forceDarkMode(previewItemObject: PreviewItemObject?): Boolean {
        previewItemObject ?: return false
        return previewItemObject.itemType == FileTypeEnum.FROZEN.value
    }

    /**
     * Landscape needs a document type code and a file the FileObject e-book check rejects.
     */
    @JvmStatic
    fun enableLandscape(previewItemObject: PreviewItemObject?): Boolean {
        previewItemObject ?: return false
        return PreviewFileConfig.isPreviewDocType(previewItemObject.itemType) && !isPreviewEBookType(
                previewItemObject.fileObject
            )
    }

    /**
     * Returns an empty string for non-document types, and for files that are neither shared nor
     * carry a driveId. Shared files use the share id, file id and a token query parameter; owned
     * files use drive id and file id.
     */
    fun getDocPreviewUrl(fileObject: FileObject): String {
        if (isPreviewDocType(fileObject.fileTypeValue).not()) {
            return ""
        }
        var url = ""
        if (fileObject.isFromShare()) {
            url =
                DevEnvManager.getInstance().previewHost + "preview/in/doc/share/" + fileObject.getShareTokenObject().shareId + "/" + fileObject.getFileId() + "?token=" + fileObject.getShareTokenObject().shareToken
        } else if (fileObject.driveId != null) {
            url =
                DevEnvManager.getInstance().previewHost + "preview/in/doc/" + fileObject.driveId + "/" + fileObject.fileId
        }
        return url
    }

    /**
     * 根据文件类型调整预览列表
     * 只包含当前文件类型的文件列表
     * 除此之外，如果当前文件类型为图片，则不展示音频类型的文件
     *         如果当前文件类型为音频，则不展示图片类型的文件
     * NOTE: 如果当前预览来自于相册，则整个预览列表不做调整
     */
    fun handlePreviewObjectByType(previewObject: PreviewObject, isFromShare: Boolean = false): PreviewObject {
        val fileList = previewObject.previewItemObjectList
        // If firstPreviewIndex is out of range, the first item stands in as the current file.
        val currentFileObject = (fileList.getOrNull(previewObject.firstPreviewIndex)
            ?: fileList.firstOrNull())?.fileObject
        // An empty list or a single item needs no trimming and is returned as is.
        if (currentFileObject == null || previewObject.previewItemObjectList.size == 1) {
            return previewObject
        }

        // album file preview錄?page preview錄?
        val isNeedToAlbumPreview = isNeedToAlbumPreview(previewObject, currentFileObject)
        // Album previews keep the full mixed list. Otherwise image and audio files get a same-kind
        // list, and every other kind is reduced to just itself.
        if (isNeedToAlbumPreview) {
            return previewObject
        }

        // 区分图片文件和音频或其他文件的预览列表
        return if (currentFileObject is ImageFileObject) {
            handleImagePreviewObject(currentFileObject, previewObject)
        } else if (currentFileObject is AudioFileObject) {
            handleAudioPreviewObject(currentFileObject, previewObject, isFromShare)
        } else {
            handleOtherPreviewObject(currentFileObject, previewObject)
        }
    }

    /**
     * Mutates and returns the same PreviewObject, keeping only image items in their original
     * order.
     */
    fun handleImagePreviewObject(
        currentFileObject: FileObject,
        previewObject: PreviewObject
    ): PreviewObject {
        val fileList = previewObject.previewItemObjectList
        // filter builds a new list before clear() runs. Because fileList is the same list object,
        // clearing first would leave nothing to filter.
        val imageFileList = fileList.filter {
            it.fileObject is ImageFileObject
        }

        // 根据文件类型调整预览列表
        previewObject.previewItemObjectList.clear()
        previewObject.previewItemObjectList.addAll(imageFileList)
        val firstPreviewIndex = imageFileList.indexOfFirst {
            it.fileObject.fileId == currentFileObject.fileId
        }
        // indexOfFirst yields -1 when the current file id is missing. For example, -1 becomes 0
        // while 3 stays 3, so the index stays inside the new list.
        previewObject.firstPreviewIndex = if (firstPreviewIndex <= 0) 0 else firstPreviewIndex
        return previewObject
    }

    fun handleAudioPreviewObject(
        currentFileObject: FileObject,
        previewObject: PreviewObject,
        isFromShare: Boolean
    ): PreviewObject {
        // Shared audio is not grouped; the list shrinks to the current file alone.
        if (isFromShare) {
            return handleOtherPreviewObject(currentFileObject, previewObject)
        }
        val fileList = previewObject.previewItemObjectList
        val audioFileList = fileList.filter {
            it.fileObject is AudioFileObject
        }

        // 根据文件类型调整预览列表
        previewObject.previewItemObjectList.clear()
        previewObject.previewItemObjectList.addAll(audioFileList)
        val firstPreviewIndex = audioFileList.indexOfFirst {
            it.fileObject.fileId == currentFileObject.fileId
        }
        previewObject.firstPreviewIndex = if (firstPreviewIndex <= 0) 0 else firstPreviewIndex
        return previewObject
    }

    /**
     * Replaces every item with one new PreviewItemObject wrapping the current file and resets the
     * start index to 0.
     */
    fun handleOtherPreviewObject(
        currentFileObject: FileObject,
        previewObject: PreviewObject
    ): PreviewObject {
        // 当前预览文件
        previewObject.previewItemObjectList.clear()
        previewObject.previewItemObjectList.add(PreviewItemObject(currentFileObject))
        previewObject.firstPreviewIndex = 0
        return previewObject
    }

    /**
     * album file preview錄?page preview錄?
     * 逻辑考虑从相册 || 分享文件来源的预览，仍然支持从相册文件预览
     */
    fun isNeedToAlbumPreview(
        previewObject: PreviewObject,
        currentFileObject: FileObject
    ): Boolean {
        // Album sources always qualify. Otherwise the file qualifies when its driveId equals the
        // album drive id and the source is not LOCAL_FILE. TextUtils.equals treats two nulls as
        // equal, so a null driveId matches when the album drive id is also null.
        val fromSource = previewObject.fromSource
        return if (fromSource == FileSource.ALBUM_CLOUD || fromSource == FileSource.ALBUM_LOCAL) {
            true
        } else {
            (
                TextUtils.equals(
                    currentFileObject.driveId,
                    MainModuleApi.getInstance()?.albumDriveId()
                ) && previewObject.fromSource != FileSource.LOCAL_FILE
                )
        }
    }

    /**
     * A current file whose data is local plays alone. Otherwise every audio item in the list is
     * kept in order and other kinds are dropped; the current file is not added if it is absent.
     */
    fun handleAudioPlayList(
        list: List<PreviewItemObject>,
        currentFileObject: AudioFileObject,
    ): List<AudioFileObject> {
        return if (currentFileObject.dataFromLocal()) {
            listOf(currentFileObject)
        } else {
            list.mapNotNull {
                val fileObject = it.fileObject
                if (fileObject is AudioFileObject) {
                    fileObject
                } else {
                    null
                }
            }
        }
    }
}
