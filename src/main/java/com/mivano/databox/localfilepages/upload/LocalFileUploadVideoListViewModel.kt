/*
 * Lists external video files for upload, reading the video media store newest modification first
 * and one page at a time. Every call to getLocalFileList issues its own query and positions the
 * cursor at the offset it receives. It then converts up to 100 rows that carry both a path and a
 * name into LocalFileModel entries. It returns those entries with the next unread row position,
 * which the caller feeds into the following call. getMimeTypeArray and getUniquePageId give the
 * video type filter and a key per handle type.
 */
package com.mivano.databox.localfilepages.upload

import android.provider.MediaStore
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel

class LocalFileUploadVideoListViewModel : LocalFileBaseViewModel() {

    companion object {
        const val TAG = "LocalFileVideoListViewModel"
    }

    override fun getMimeTypeArray(): Array<String> {
        // One wildcard pattern matching every video subtype.
        return arrayOf("video/*")
    }

    /**
     * Given a starting row, returns up to 100 models and the row index after the last row
     * examined.
     */
    override fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
        var mLoadDataOffset = loadDataOffset
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val resolver = AppContext.get().contentResolver
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.TITLE
        )
        // Sorting by modification time, newest first, makes a given offset mean the same row
        // across calls, as long as the collection does not change in between.
        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
        // 读取数据失败，直接结束 || 没有查询到数据的情况
        val cursor = resolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )

        val fileList = mutableListOf<LocalFileModel>()
        // An offset outside the result, or an empty or null result, leaves the list empty and
        // returns the offset unchanged; for example, offset 30 on 30 rows returns (empty, 30).
        cursor?.use { cur ->
            if (cur.count > 0 && cur.moveToPosition(mLoadDataOffset)) {
                // 每次最多集齐100个，游标到末尾时结束
                while (fileList.size < 100 && !cursor.isAfterLast) {
                    val idColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val id = cursor.getLong(idColumn)
                    val dataColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                    val path: String? = cursor.getString(dataColumn)
                    val sizeColumn = cur.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                    val fileSize = cursor.getLong(sizeColumn)
                    val displayNameColumn =
                        cur.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                    var displayNameRes = cursor.getString(displayNameColumn)
                    // Converts seconds to milliseconds; for example, 60 becomes 60,000.
                    val lastModifyDate = cursor.getLong(
                        cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                    ) * 1000
                    val mimeType = cursor.getString(
                        cur.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                    )
                    val mediaFileName =
                        cursor.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                    // 文件名是空的情况下，获取文件名
                    if (displayNameRes.isNullOrEmpty()) {
                        // For example, "/movies/clip.mp4" yields "clip.mp4". A path of "/" or null
                        // yields TITLE instead.
                        displayNameRes =
                            path?.split("/")?.lastOrNull { it.isNotEmpty() } ?: mediaFileName
                    }

                    // Skipped rows produce no model but still advance the offset below.
                    if (!path.isNullOrEmpty() && !displayNameRes.isNullOrEmpty()) {
                        val fileModel = LocalFileHelper.buildLocalFileModel(
                            id.toString(),
                            path,
                            fileSize,
                            displayNameRes,
                            lastModifyDate,
                            mimeType,
                            false
                        )
                        fileList.add(fileModel)
                    }
                    // The offset grows by one per row examined. Beginning at 200 with 2 rows
                    // skipped before 100 are kept, the call returns offset 302.
                    mLoadDataOffset += 1
                    cursor.moveToNext()
                }
            }
        }
        cursor?.close()
        return Pair(fileList, mLoadDataOffset)
    }

    override fun getUniquePageId(): String {
        // Appends the handle type's type value to TAG, so each handle type has a distinct page
        // key.
        return "$TAG${mFileHandleType.type}"
    }
}
