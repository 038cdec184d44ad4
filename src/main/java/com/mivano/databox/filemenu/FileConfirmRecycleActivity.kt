/*
 * Asks the user to confirm moving one file to the recycle bin and hands the answer back to the
 * caller. ConfirmContract puts the FileObject into the launching intent, and onCreate reads it
 * back. Once the activity is started, it asks FileOperationApi to show the recycle-bin dialog.
 * Dismissing that dialog ends with RESULT_CANCELED, and confirming ends with RESULT_OK, which
 * parseResult turns into true.
 */
package com.mivano.databox.filemenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.FlutterDialogContainerActivity
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class FileConfirmRecycleActivity : FlutterDialogContainerActivity() {
    companion object {
        const val EXTRA_FILE_OBJECT = "fileObject"
    }

    lateinit var fileObject: FileObject

    override fun onPause() {
        // Passing 0, 0 turns off the exit animation, so the activity closes without a visible
        // transition.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra(EXTRA_FILE_OBJECT) as? FileObject)?.let {
            fileObject = it
        }
        // A missing extra, or one that is not a FileObject, leaves the lateinit property unset, so
        // the activity cancels at once instead of reading it.
        if (!::fileObject.isInitialized) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        lifecycleScope.launchWhenStarted {
            val api = ModuleApiFactory.get(FileOperationApi::class.java)
            // Each listener sets the result before calling finish, so the caller receives the
            // matching code.
            api?.showRecycleBinDialog(FileSource.FILE_LIST, this@FileConfirmRecycleActivity, listOf(fileObject),PopupWindow.OnDismissListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } , {
                setResult(Activity.RESULT_OK)
                finish()
            })
        }
    }

    class ConfirmContract : ActivityResultContract<FileObject, Boolean>() {

        override fun createIntent(context: Context, input: FileObject): Intent {
            val intent = Intent(context, FileConfirmRecycleActivity::class.java)
            intent.putExtra(EXTRA_FILE_OBJECT, input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Any other code maps to false, including RESULT_CANCELED from a back press.
            return when (resultCode) {
                Activity.RESULT_OK -> true
                else -> false
            }
        }
    }
}
