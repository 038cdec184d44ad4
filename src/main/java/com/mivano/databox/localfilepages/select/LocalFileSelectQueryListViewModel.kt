/*
 * Builds a MediaStore query over external storage for files under one folder that match given
 * extensions or MIME types, and pages through the results. The caller sets the root folder and
 * type filters through the init methods before loading, and getLocalFileList reads them back
 * through getExtensionArray and getMimeTypeArray. Each load re-runs the query sorted
 * newest-modified first, moves to the given offset, and returns up to 100 models plus the offset
 * where the next load should start.
 */
package com.mivano.databox.localfilepages.select

import android.provider.MediaStore
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel
import com.mivano.databox.localfilepages.base.LocalFileHandleType

/**
 * Designed for select all file who match the query types from local.
 */
class LocalFileSelectQueryListViewModel : LocalFileBaseViewModel() {

    /**
     * Folder whose descendants are queried; the selection matches DATA paths that start with this
     * value plus a slash.
     */
    private var mCurrentFolderPath = LocalFileConst.adriveRootFilePath
    /**
     * An empty array means no filter of that kind; extensions are matched as path suffixes, while
     * MIME types must match exactly.
     */
    private var mQueryExtensionArray: Array<String> = arrayOf()
    private var mQueryMimeTypeArray: Array<String> = arrayOf()

    /**
     * An empty path is ignored, so the default root stays in place.
     */
    fun initRootPath(rootPath: String) {
        if (rootPath.isNotEmpty()) {
            mCurrentFolderPath = rootPath
        }
    }

    /**
     * A null or empty argument leaves the current array unchanged, so a filter can't be cleared
     * through this call.
     */
    fun initQueryTypeArray(queryExtensionArray: Array<String>?, queryMimeTypeArray: Array<String>?) {
        if (!queryExtensionArray.isNullOrEmpty()) {
            mQueryExtensionArray = queryExtensionArray
        }
        if (!queryMimeTypeArray.isNullOrEmpty()) {
            mQueryMimeTypeArray = queryMimeTypeArray
        }
    }

    override fun initParam() {
        mFileHandleType = LocalFileHandleType.NONE
    }

    override fun getUniquePageId(): String = TAG + mFileHandleType.type

    override fun getExtensionArray(): Array<String> {
        return mQueryExtensionArray
    }

    override fun getMimeTypeArray(): Array<String> {
        return mQueryMimeTypeArray
    }

    /**
     * With extensions [pdf], MIME types [image/png] and root /r, the selection becomes ((DATA LIKE
     * ?) OR MIME_TYPE IN (?)) AND DATA LIKE ? AND (MIME_TYPE IS NOT NULL AND MIME_TYPE != ?), with
     * args %.pdf, image/png, /r/%, vnd.android.document/directory.
     */
    override fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE)
        var selection = ""
        val selectionArgs: Array<String>
        // path/%
        val selectionSubPath = "${mCurrentFolderPath}/%"
        // extension
        val selectionSubExtension =
                getExtensionArray().map { extension -> "%.$extension" }
        // mime_type
        val selectionSubMimeType = getMimeTypeArray()

        // Selection order: extension, mime_type, folder path, not a directory
        if (getExtensionArray().isNotEmpty()) {
            // 针对Extension+MimeType查询，需要添加括号如（Extension-like or Extension-like) or (MimeType in ?)
            selection += "("
            // The inner group holds the OR-joined extension LIKE clauses, and the outer group
            // opened above also takes in the MIME clause when there is one.
            selection += "("
            getExtensionArray().forEachIndexed { index, _ ->
                if (index > 0) {
                    selection += " OR "
                }
                selection += "${MediaStore.Files.FileColumns.DATA} LIKE ?"
            }
            selection += ")"

            if (getMimeTypeArray().isNotEmpty()) {
                selection += " OR "
            } else {
                // No MIME clause follows, so the outer group is closed here, giving ((DATA LIKE ?
                // OR ...)) AND.
                selection += ")"
                selection += " AND "
            }
        }

        if (getMimeTypeArray().isNotEmpty()) {
            // Without extensions, the outer group opens here, so the parenthesis closed after IN
            // (...) always has a partner.
            if (getExtensionArray().isEmpty()) {
                selection += "("
            }

            selection += MediaStore.Files.FileColumns.MIME_TYPE
            selection += " IN ("

            getMimeTypeArray().forEachIndexed { index, _ ->
                selection += "?"
                if (index < getMimeTypeArray().size - 1) {
                    selection += ", "
                }
            }

            selection += ")"
            // Closes the group opened before the extension or mime_type conditions
            selection += ")"
            selection += " AND "
        }

        // This is always appended, so with both arrays empty only the folder and non-directory
        // conditions apply.
        selection += "${MediaStore.Files.FileColumns.DATA} LIKE ?"
        selection += " AND "
        selection += "("
        selection += "${MediaStore.Files.FileColumns.MIME_TYPE} IS NOT NULL"
        selection += " AND "
        selection += "${MediaStore.Files.FileColumns.MIME_TYPE} != ?"
        selection += ")"

        // The argument order must match the placeholder order above: extension patterns, MIME
        // types, the folder pattern, then the directory MIME type that excludes folders.
        selectionArgs = (selectionSubExtension + selectionSubMimeType + selectionSubPath +
                "vnd.android.document/directory").toTypedArray()
        val cursor = AppContext.get()
                .contentResolver
                .query(uri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")
        cursor?.use { cursorInUse ->
            val localFiles = arrayListOf<LocalFileModel>()
            // An offset at or beyond the row count makes moveToPosition fail, so the method
            // returns an empty list with the offset unchanged.
            if (cursorInUse.count > 0 && cursorInUse.moveToPosition(loadDataOffset)) {
                var newLoadDataOffset = loadDataOffset
                // The loop stops after 100 models or at the cursor end, and skipped rows don't
                // count toward the 100.
                while (localFiles.size < 100 && cursorInUse.isAfterLast.not()) {
                    val id = cursorInUse.getLong(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    val data = cursorInUse.getString(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    val size = cursorInUse.getLong(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    var displayName: String? = cursorInUse.getString(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                    // MediaStore stores this value in seconds, so multiplying by 1000 gives
                    // milliseconds.
                    val dateModified = cursorInUse.getLong(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000
                    val mimeType = cursorInUse.getString(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                    val title: String? = cursorInUse.getString(cursorInUse.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))

                    // The name falls back to the last non-empty segment of the path, or to TITLE
                    // when DATA is null.
                    if (displayName.isNullOrEmpty()) {
                        val lastPart = data?.split("/")?.last { value ->
                            value.isNotEmpty()
                        }

                        displayName = lastPart ?: title
                    }

                    // Rows without a path or name are dropped, but the offset advances in both
                    // branches, so the next page resumes after every row visited.
                    if (!data.isNullOrEmpty() && !displayName.isNullOrEmpty()) {
                        val item = LocalFileHelper.buildLocalFileModel(
                            id.toString(),
                            data,
                            size,
                            displayName,
                            dateModified,
                            mimeType,
                            false
                        )
                        localFiles.add(item)
                        newLoadDataOffset++
                    } else {
                        newLoadDataOffset++
                    }

                    cursorInUse.moveToNext()
                }

                // The returned offset is loadDataOffset plus the number of rows read; for example,
                // starting at 0 and reading 100 rows returns 100.
                return((localFiles to newLoadDataOffset))
            }
        }

        cursor?.close()

        return((arrayListOf<LocalFileModel>() to loadDataOffset))
    }

    companion object {
        const val TAG = "LocalFileSelectListViewModel"
    }
}
