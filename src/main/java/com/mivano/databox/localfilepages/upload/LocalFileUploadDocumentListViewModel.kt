/*
 * Lists document files from the device's shared media store for the upload picker, filtered by a
 * selectable document subtype held in mType. getSelectionArgsByType maps the subtype to MIME
 * types. getLocalFileList queries those types newest-first, reads up to 100 rows from the given
 * offset while skipping unusable rows, and returns the page with the offset to resume from.
 * onTypeChange switches the subtype and reloads from the start, and getUniquePageId includes the
 * subtype so each filter gets its own page id.
 */
package com.mivano.databox.localfilepages.upload

import android.provider.MediaStore
import com.mivano.common.util.MimeUtil
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel

class LocalFileUploadDocumentListViewModel : LocalFileBaseViewModel() {

  companion object {
    const val TAG = "LocalFileDocumentListViewModel"

    /**
     * PDF文件
     */
    const val TYPE_PDF = "type_pdf"

    /**
     * Office文档
     */
    const val TYPE_DOC = "type_doc"

    /**
     * Excel文件
     */
    const val TYPE_XLS = "type_xls"

    /**
     * TXT文件
     */
    const val TYPE_TXT = "type_txt"

    /**
     * PPT文件
     */
    const val TYPE_PPT = "type_ppt"

    /**
     * 电子书
     */
    const val TYPE_EBOOK = "type_ebook"

    /**
     * 其他文档
     */
    const val TYPE_OTHER = "type_other"

    /**
     * 全部
     */
    const val TYPE_ALL = "type_All"
  }

  /**
   * Holds the current subtype and defaults to all documents; any string not matched in
   * getSelectionArgsByType is filtered by the other-document types.
   */
  var mType: String = TYPE_ALL

  override fun getMimeTypeArray(): Array<String> {
    return getSelectionArgsByType(mType)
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

    // Reads mType at query time, so a changed subtype takes effect on the next call.
    val selectionMimeTypeArray = getSelectionArgsByType(mType)
    // There is one ? placeholder per MIME type, bound from the same array.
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
    // Advances for kept and skipped rows alike; from offset 100 with 5 rows skipped, a full page
    // of 100 returns offset 205.
    var currentOffset = loadDataOffset
    cursor?.use {
      val totalCount = it.count

      if (totalCount > 0) {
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
              // For /sdcard/docs/a.pdf this yields a.pdf; empty segments are ignored, and the
              // title is used only when the path gives no segment.
              fileName = filePath?.split("/")?.lastOrNull { it.isNotEmpty() } ?: title
            }

            // 跳过无路径、无名称以及大小为0但有修改时间的文件
            if (filePath.isNullOrEmpty() || fileName.isNullOrEmpty()
                || (length == 0L && lastModifiedTime != 0L)
            ) {
              // A skipped row still counts toward the offset, so the next page starts after it.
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
   * Maps each subtype constant to its MIME types; TYPE_OTHER and any unknown string both fall
   * through to getOtherMimeType.
   */
  fun getSelectionArgsByType(type: String): Array<String> {
    return when (type) {
      TYPE_PDF -> MimeUtil.getAdobePdfMimeType()
      TYPE_DOC -> MimeUtil.getOfficeDocMimeType()
      TYPE_XLS -> MimeUtil.getOfficeXlsMimeType()
      TYPE_TXT -> MimeUtil.getTxtMimeType()
      TYPE_PPT -> MimeUtil.getOfficePptMimeType()
      TYPE_EBOOK -> MimeUtil.getEbookMimeType()
      TYPE_ALL -> getAllMimeType()
      else -> getOtherMimeType()
    }
  }

  /**
   * Concatenates the six named groups plus the other group, so the all filter covers the union of
   * every single-subtype filter.
   */
  fun getAllMimeType(): Array<String> {
    return MimeUtil.getAdobePdfMimeType() +
        MimeUtil.getOfficeDocMimeType() +
        MimeUtil.getOfficeXlsMimeType() +
        MimeUtil.getTxtMimeType() +
        MimeUtil.getOfficePptMimeType() +
        MimeUtil.getEbookMimeType() +
        getOtherMimeType()
  }

  /**
   * Joins the nine MimeUtil groups for the Apple and text formats into the array used by
   * TYPE_OTHER and by unknown types.
   */
  fun getOtherMimeType(): Array<String> {
    return MimeUtil.getApplePagesMimeType() +
        MimeUtil.getAppleKeyMimeType() +
        MimeUtil.getAppleNumbersMimeType() +
        MimeUtil.getTextHtmlMimeType() +
        MimeUtil.getTextXmlMimeType() +
        MimeUtil.getTextJsMimeType() +
        MimeUtil.getTextCssMimeType() +
        MimeUtil.getTextJsonMimeType() +
        MimeUtil.getTextMdMimeType()
  }

  /**
   * For example, TAG + type_pdf + the handle type, so each subtype filter keeps a separate id.
   */
  override fun getUniquePageId(): String =
      TAG + mType + mFileHandleType.type

  /**
   * Passing the current type returns without reloading. mType is set before loadFirstData(false)
   * runs, so the reload queries with the new type.
   */
  suspend fun onTypeChange(type: String) {
    if (mType == type) {
      return
    }

    mType = type

    loadFirstData(false)
  }
}
