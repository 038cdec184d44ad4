/*
 * Builds the data for a file preview session, and every builder ends in buildPreviewObject. That
 * method keeps only non-null, non-folder files without a special click event, wraps each in a
 * PreviewItemObject and records which one to show first. The album builder first converts album
 * items to FileObject and skips invalid ones. The share builder first attaches the share token to
 * every input file. Each result is tagged with its build time in milliseconds.
 */
package com.mivano.databox.filecore.preview

import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filecore.spm.FileSourcePage

class PreviewObject {
    companion object {

        @JvmStatic
        fun buildAlbumPreviewObject(
            selectedItem: AlbumItemInterface?,
            listList: List<AlbumItemInterface>,
            fromSource: FileSource = FileSource.ALBUM_CLOUD,
            fromSourcePage: FileSourcePage? = null,
        ): PreviewObject {
            // The selected item is converted even when it is invalid; if it is then absent from
            // the list, the first index falls back to 0.
            val fileObject = selectedItem?.toFileObject()
            val fileObjectList: MutableList<FileObject> = mutableListOf()
            for (item in listList) {
                if (!item.isDataInvalid) {
                    fileObjectList.add(item.toFileObject())
                }
            }
            return buildPreviewObject(fileObject, fileObjectList, fromSource, fromSourcePage)
        }

        @JvmOverloads
        @JvmStatic
        fun buildPreviewObject(
            selectedFileObject: FileObject?,
            fileObjectList: List<FileObject?> = listOf(selectedFileObject),
            fromSource: FileSource? = FileSource.FILE_LIST,
            fromSourcePage: FileSourcePage? = null,
        ): PreviewObject {
            val previewObject = PreviewObject()
            // An explicit null source still ends up as FILE_LIST.
            previewObject.fromSource = fromSource ?: FileSource.FILE_LIST
            previewObject.fromSourcePage = fromSourcePage
            previewObject.tag = System.currentTimeMillis().toString()

            val previewItemObjectList = fileObjectList
                .filterNotNull()
                .filter {
                    !it.isFolder() && !it.hasSpecialClickEvent()
                }
                .map {
                    PreviewItemObject(it)
                }

            // 选中文件在预览列表中的下标，未选中或未找到时取0
            val previewIndex = if (selectedFileObject == null) 0 else previewItemObjectList.indexOfFirst {
                it.getFileObject().fileId == selectedFileObject.fileId
            }
            // The index refers to the filtered list: for input [folder, a, b] with b selected it
            // is 1; a selected folder is never found, so -1 becomes 0.
            previewObject.firstPreviewIndex = Math.max(previewIndex, 0)
            previewObject.previewItemObjectList.addAll(previewItemObjectList)
            return previewObject
        }

        @JvmStatic
        fun buildSharePreviewObject(
            selectedFileObject: FileObject?,
            fileObjectList: List<FileObject>,
            shareTokenObject: ShareTokenObject,
            fromSourcePage: FileSourcePage? = null,
        ): PreviewObject {
            fileObjectList.forEach {
                // The token is set on every input file, including ones the filter later drops.
                it.setShareTokenObject(shareTokenObject)
            }
            return buildPreviewObject(
                selectedFileObject,
                fileObjectList,
                FileSource.SHARE,
                fromSourcePage
            )
        }

    }

    /**
     * 列表来源，默认为【文件列表】
     */
    @JvmField
    var fromSource: FileSource = FileSource.FILE_LIST

    @JvmField
    var fromSourcePage: FileSourcePage? = null

    /**
     * 首次进入预览时选中item下标
     */
    @JvmField
    var firstPreviewIndex: Int = -1

    /**
     * 标记，构建时取当前时间戳
     */
    @JvmField
    var tag: String? = null

    /**
     * 预览项列表
     */
    @JvmField
    var previewItemObjectList: MutableList<PreviewItemObject> = mutableListOf()

}
