/*
 * Lists archive files from the device's shared media store for the upload picker, one page of up
 * to 100 at a time. getMimeTypeArray supplies the archive MIME types, and getLocalFileList turns
 * them into an IN filter. It then queries newest-first and walks the cursor from the caller's
 * offset. The offset returned with each page is where the next call should resume, and
 * getUniquePageId keys the page by the file handle type.
 */
package com.mivano.databox.localfilepages.upload

import android.provider.MediaStore
import com.mivano.common.util.MimeUtil
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel

class LocalFileUploadCompressListViewModel : LocalFileBaseViewModel() {

  companion object {
    const val TAG = "LocalFileCompressListViewModel"
  }

  /**
   * Falls back to an empty array when MimeUtil returns null for the archive types.
   */
  override fun getMimeTypeArray(): Array<String> {
    return MimeUtil.getSystemZipMimeType() ?: emptyArray()
  }

  override fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
    val contentUri = MediaStore.Files.getContentUri("external")

    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.TITLE
    )

    val selectionMimeTypeArray = getMimeTypeArray()
    // There is one ? placeholder per MIME type, bound from the same array, so three types give
    // MIME_TYPE IN (?, ?, ?).
    val selection =
      "${MediaStore.Files.FileColumns.MIME_TYPE} IN (${selectionMimeTypeArray.indices.joinToString { "?" }})"

    val cursor = AppContext.get().contentResolver.query(
        contentUri,
        projection,
        selection,
        selectionMimeTypeArray,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
    )

    val localFileList = mutableListOf<LocalFileModel>()
    // Counts every row visited, kept or skipped, so the returned offset points at the next unread
    // row; starting at 0 and skipping 2 of 102 rows read gives 100 files and offset 102.
    var currentOffset = loadDataOffset
    cursor?.use {
      val totalCount = it.count

      if (totalCount > 0) {
        // If the offset is past the last row, nothing is read and the offset comes back unchanged
        // with an empty list.
        if (it.moveToPosition(currentOffset)) {
          while (localFileList.size < 100) {
            if (it.isAfterLast) {
              break
            }

            val id =
              it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            // absolutePath
            var filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            val length =
              it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
            var fileName =
              it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
            // MediaStore holds this column in seconds, so multiplying by 1000 gives milliseconds.
            val lastModifiedTime =
              it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000
            val mimeType =
              it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
            var title =
              it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))

            // 没有显示名称时，取路径最后一段，否则取标题
            if (fileName.isNullOrEmpty()) {
              // For a path like /sdcard/a/b.zip this yields b.zip; empty segments from a trailing
              // slash are ignored, and the title is used only when no segment is found.
              fileName = filePath?.split("/")?.lastOrNull { it.isNotEmpty() } ?: title
            }

            // Rows without a path or any usable name are dropped, but they still advance the
            // offset so the next page does not read them again.
            if (filePath.isNullOrEmpty() || fileName.isNullOrEmpty()) {
              currentOffset++
              it.moveToNext()
              continue
            }

            localFileList.add(
                LocalFileHelper.buildLocalFileModel(
                    id.toString(), filePath, length,
                    fileName, lastModifiedTime, mimeType, isDirectory = false
                )
            )

            currentOffset++
            it.moveToNext()
          }
        }
      }
    }
    cursor?.close()

    return localFileList to currentOffset
  }

  /**
   * Appending the handle type gives pages with different handle types distinct ids.
   */
  override fun getUniquePageId(): String =
      TAG + mFileHandleType.type
}
