/*
 * Pages through the device's external image media store for an upload list, newest modification
 * first. A caller passes in the offset returned by the previous call. Each call runs a fresh
 * query, moves to that offset, reads up to 100 usable rows into LocalFileModel entries and returns
 * them with the offset to resume from. getMimeTypeArray and getUniquePageId supply the image type
 * filter and a page key for each handle type.
 */
package com.mivano.databox.localfilepages.upload

import android.provider.MediaStore
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel

class LocalFileUploadImageListViewModel : LocalFileBaseViewModel() {

    companion object {
        const val TAG = "LocalFileImageListViewModel"
    }

    override fun getMimeTypeArray(): Array<String> {
        return arrayOf("image/*")
    }

    /**
     * loadDataOffset is a zero-based row position in the sorted query result, not a count of
     * models returned so far.
     */
    override fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
        var mLoadDataOffset = loadDataOffset
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = AppContext.get().contentResolver
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.TITLE
        )
        // Offsets from one call only line up with the next because every call queries the whole
        // collection and sorts it the same way.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        // 读取数据失败，直接结束 || 没有查询到数据的情况
        val cursor = resolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )

        val fileList = mutableListOf<LocalFileModel>()
        // A null cursor, an empty result or an offset at or past the row count (moveToPosition
        // returns false) all give an empty list with the offset unchanged. For example, offset 250
        // on 240 rows returns (empty, 250).
        cursor?.use { cur ->
            if (cur.count > 0 && cur.moveToPosition(mLoadDataOffset)) {
                // 每次最多集齐100个，游标到末尾时结束
                while (fileList.size < 100 && !cursor.isAfterLast) {
                    val idColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val id = cursor.getLong(idColumn)
                    val dataColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val filePath: String? = cursor.getString(dataColumn)
                    val sizeColumn = cur.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    val fileSize = cursor.getLong(sizeColumn)
                    val displayNameColumn =
                        cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    var displayNameRes: String? = cursor.getString(displayNameColumn)
                    // For example, a stored value of 1,000 seconds becomes 1,000,000 milliseconds.
                    val lastModifyDate = cursor.getLong(
                        cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                    ) * 1000 // 秒转换为毫秒
                    val mimeType = cursor.getString(
                        cur.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                    )
                    val mediaFileName = cursor.getString(
                        cur.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
                    )
                    // 文件名是空的情况下，获取文件名
                    if (displayNameRes.isNullOrEmpty()) {
                        // A path such as "/storage/DCIM/a.jpg/" gives "a.jpg" as its last
                        // non-empty segment. A null path, or one with no non-empty segment, falls
                        // back to TITLE, which may itself be null.
                        displayNameRes = filePath?.split("/")?.lastOrNull { it.isNotEmpty() }
                            ?: mediaFileName
                    }
                    // Rows without a path or without any name are dropped. Because the loop keeps
                    // reading, a call returns fewer than 100 models only when the cursor runs out.
                    if (!filePath.isNullOrEmpty() && !displayNameRes.isNullOrEmpty()) {
                        val fileModel = LocalFileHelper.buildLocalFileModel(
                            id.toString(),
                            filePath,
                            fileSize,
                            displayNameRes,
                            lastModifyDate,
                            mimeType,
                            false
                        )
                        fileList.add(fileModel)
                    }
                    // The offset counts rows read, skipped ones included. Starting at 0 with 3
                    // dropped rows among the first 103, the call returns 100 models and offset
                    // 103.
                    mLoadDataOffset += 1
                    cursor.moveToNext()
                }
            }
        }
        cursor?.close()
        return Pair(fileList, mLoadDataOffset)
    }

    override fun getUniquePageId(): String {
        // Joins TAG with the handle type's type value, so each handle type gets its own key.
        return "$TAG${mFileHandleType.type}"
    }
}
