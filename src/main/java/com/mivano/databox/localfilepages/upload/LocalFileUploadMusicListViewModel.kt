/*
 * Builds the audio list for upload by reading the external audio media store in pages, most
 * recently modified first. getLocalFileList is stateless between calls: it queries again each
 * time, skips to the offset it is given and collects up to 100 rows that have both a path and a
 * name. It hands back those models together with the row position where the next call should
 * start. The other overrides give the audio type filter and a page key per handle type.
 */
package com.mivano.databox.localfilepages.upload

import android.provider.MediaStore
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel

class LocalFileUploadMusicListViewModel : LocalFileBaseViewModel() {

    companion object {
        const val TAG = "LocalFileMusicListViewModel"
    }

    override fun getMimeTypeArray(): Array<String> {
        // A single wildcard that covers every audio subtype.
        return arrayOf("audio/*")
    }

    /**
     * Returns the models for one page and the row position just past the last row read.
     */
    override fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
        var mLoadDataOffset = loadDataOffset
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val resolver = AppContext.get().contentResolver
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.TITLE
        )
        // Rows come back newest first, so a larger offset reaches older audio files.
        val sortOrder = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
        // 读取数据失败，直接结束 || 没有查询到数据的情况
        val cursor = resolver.query(
            uri,
            projection,
            null,
            null,
            sortOrder
        )

        val fileList = mutableListOf<LocalFileModel>()
        // moveToPosition fails when the offset is negative or not below the row count. In that
        // case nothing is read and the given offset is returned as is; for example, offset 100 on
        // exactly 100 rows gives an empty list and 100.
        cursor?.use { cur ->
            if (cur.count > 0 && cur.moveToPosition(mLoadDataOffset)) {
                // 每次最多集齐100个，游标到末尾时结束
                while (fileList.size < 100 && !cursor.isAfterLast) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a projected column
                    // is absent from the cursor, which aborts the whole call rather than skipping
                    // the row.
                    val idColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                    val id = cursor.getLong(idColumn)
                    val dataColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val path: String? = cursor.getString(dataColumn)
                    val sizeColumn = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    val fileSize = cursor.getLong(sizeColumn)
                    val displayNameColumn =
                        cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    var displayNameRes = cursor.getString(displayNameColumn)
                    // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives milliseconds,
                    // so 5 becomes 5,000.
                    val lastModifyDate = cursor.getLong(
                        cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                    ) * 1000
                    val mimeType = cursor.getString(
                        cur.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE)
                    )
                    // For a DISPLAY_NAME of null and a path "/music/song.mp3", the name becomes
                    // "song.mp3" and TITLE is not used.
                    val mediaFileName =
                        cursor.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                    if (displayNameRes.isNullOrEmpty()) {
                        // An empty name is taken from the path's last non-empty segment, or from
                        // the title when there is no such segment.
                        displayNameRes = path?.split("/")?.lastOrNull { it.isNotEmpty() } ?: mediaFileName
                    }
                    // A row is kept only if both a path and some name exist; otherwise it is read
                    // and passed over.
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
                    // Advancing for every row, kept or not, means the returned offset can exceed
                    // the start by more than the list size. For example, start 40, 5 rows dropped,
                    // 100 kept gives offset 145.
                    mLoadDataOffset += 1
                    cursor.moveToNext()
                }
            }
        }
        cursor?.close()
        // The second value is the start position for the following page.
        return Pair(fileList, mLoadDataOffset)
    }

    override fun getUniquePageId(): String {
        // Uses TAG plus the handle type's type value, giving a different key per handle type.
        return "$TAG${mFileHandleType.type}"
    }
}
