/*
 * Runs one system file-picking round for the config that FilePickerManager holds and hands the
 * result to that config's listener. onCreate launches the picker through FilePickerFactory, and
 * onActivityResult collects the returned uris. It caps them at maxSelectable, turns each into a
 * FileItemBeanImpl through toFileItem, then passes the list on and finishes.
 */
package com.mivano.databox.uikit.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.mivano.databox.uikit.filepicker.bean.FileItemBeanImpl
import com.mivano.databox.uikit.filepicker.config.FilePickerManager

/**
 * Picks local files through the system picker and hands them to the current config's listener.
 */
class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is still waiting on the first picker, so the picker is launched
        // only on a fresh start.
        if (savedInstanceState == null) {
            // Multiple selection is asked for only when more than one file may be picked.
            FilePickerFactory.pickLocalFileBySystem(this, null, FilePickerManager.getConfig().maxSelectable > 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_FILE && resultCode == RESULT_OK && data != null) {
            val uris = mutableListOf<Uri>()
            val clipData = data.clipData
            // When clipData is present its uris are read, and data.data is then ignored; otherwise
            // the single uri in data is used.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).uri?.let { uris.add(it) }
                }
            } else {
                data.data?.let { uris.add(it) }
            }
            // The cap keeps the first uris in order, so with maxSelectable 3 and five picked
            // files, the first three are kept.
            val files = uris.take(FilePickerManager.getConfig().maxSelectable).map { toFileItem(it) }.toMutableList()
            FilePickerManager.getConfig().filePickerListener?.selectedFileFinished(files)
        }
        // The activity finishes on every result, including a cancel, which never reaches the
        // listener.
        finish()
    }

    private fun toFileItem(uri: Uri): FileItemBeanImpl {
        // The last path segment and a size of 0 stay when the query returns no cursor, no row or a
        // null value.
        var name = uri.lastPathSegment ?: ""
        var size = 0L
        // Column indexes 0 and 1 below follow this projection's order.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)?.let { name = it }
                if (!cursor.isNull(1)) {
                    size = cursor.getLong(1)
                }
            }
        }
        return FileItemBeanImpl(uri.toString(), name, size)
    }

    companion object {
        // the request code FilePickerFactory.pickLocalFileBySystem starts the system picker with
        private const val REQUEST_CODE_PICK_FILE = 10401
    }
}
