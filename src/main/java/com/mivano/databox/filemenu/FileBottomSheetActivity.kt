/*
 * Shows a file bottom sheet dialog fragment inside a dialog-style activity, built from a file
 * object in the intent or loaded remotely by drive and file id. The activity is the sheet's
 * callback: a delete request opens a confirm screen, and a confirmed recycle finishes with
 * RESULT_OK and a recycled flag. After recreation the restored sheet is re-wired instead of
 * re-added.
 */
package com.mivano.databox.filemenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.FlutterDialogContainerActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileBottomSheetActivity : FlutterDialogContainerActivity(),
    LaunchHost, FileBottomSheetDialogFragment.OnFileBottomSheetCallback {

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires; a
     * null or false result leaves this activity open.
     */
    private val confirmRecycleLauncher: ActivityResultLauncher<FileObject> =
        registerForActivityResult(FileConfirmRecycleActivity.ConfirmContract()) { recycled ->
            if (recycled == true) {
                // The flag travels back on this activity's own intent, which becomes the result
                // before finishing.
                intent.putExtra(RESULT_EXTRA_FILE_RECYCLED, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored after recreation is kept (its callback is a plain field, so it is set
        // again); a new one is added only when none was restored.
        val restored = supportFragmentManager.fragments.filterIsInstance<FileBottomSheetDialogFragment>()
        restored.forEach { it.mOnFileBottomSheetCallback = this }
        if (restored.isEmpty()) {
            processIntent()
        }
    }

    override fun onPause() {
        // Turns off the window transition animation when this activity pauses or finishes.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    private fun processIntent() {
        // A missing extra, or one that is not a FileSource, falls back to FILE_LIST.
        val mFileSource = intent.getSerializableExtra(EXTRA_FILE_SOURCE) as? FileSource
            ?: FileSource.FILE_LIST
        val fileObject = intent.getSerializableExtra(EXTRA_FILE_OBJECT) as? FileObject
        // A passed file object takes precedence over the id pair; with neither, no sheet is added.
        if (fileObject != null) {
            addBottomSheet(fileObject, mFileSource)
            return
        }
        val fileId = intent.getStringExtra(EXTRA_FILE_ID)
        val driveUserId = intent.getStringExtra(EXTRA_DRIVE_ID)
        if (fileId != null && driveUserId != null) {
            // No file object in the intent: load it from remote by drive id and file id
            lifecycleScope.launchWhenCreated {
                // The lookup runs on the IO dispatcher; a null API instance, a failed result or a
                // null mapping returns early, so no sheet appears.
                val fileObject = withContext(Dispatchers.IO) {
                    FileOperationApi.instance?.getFileObjectFromRemote(driveUserId, fileId)
                        ?.getOrNull()
                        ?.run {
                            FileObject.fromModel(this)
                        }
                } ?: return@launchWhenCreated
                addBottomSheet(fileObject, mFileSource)
            }
        }
    }

    private fun addBottomSheet(
        fileObject: FileObject,
        mFileSource: FileSource = FileSource.FILE_LIST
    ) {
        FileBottomSheetDialogFragment.newInstance(
            this, DocumentItem(fileObject), false, mFileSource
        ).show(this, "")
    }

    override fun onEnterSelectMode(fileObject: DocumentItem) {
        super.onEnterSelectMode(fileObject)
    }

    override fun onFileDelete(documentItem: DocumentItem): Boolean {
        // Deletion goes through the confirm screen; its outcome arrives later in
        // confirmRecycleLauncher's callback.
        confirmRecycleLauncher.launch(documentItem.fileObject)
        return true
    }

    companion object {
        const val EXTRA_FILE_OBJECT = "extra_file_object"
        const val EXTRA_FILE_ID = "extra_file_id"
        const val EXTRA_DRIVE_ID = "extra_drive_id"
        const val EXTRA_FILE_SOURCE = "extra_file_source"

        const val REQUEST_CODE_FILE_OPERATION = 2101

        /**
         * Set to true only when the confirm screen reports the file recycled.
         */
        const val RESULT_EXTRA_FILE_RECYCLED = "extra_file_recycled"
    }

}
