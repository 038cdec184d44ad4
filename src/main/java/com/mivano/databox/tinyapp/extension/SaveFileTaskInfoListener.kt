/*
 * Listens for a batch of save tasks being added: on success it shows a toast with the number of
 * returned entries, and on failure it only logs the code and reason wrapped in a PanException.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveFileTaskInfoListener(
    val impl: YunPanAppApiImpl,
    val activity: Activity
) : TaskManager.TaskInfoListener<List<String>> {
    override fun onSuccess(taskInfo: List<String>?) {
        // The toast runs on the main dispatcher in the scope impl provides for this activity; a
        // null scope, or a null or empty list, shows nothing.
        with(impl) { activity.coroutineScope() }?.launch(Dispatchers.Main) {
            if (taskInfo.isNullOrEmpty().not()) {
                val showText =
                    String.format(
                        activity.getString(R.string.upload_linked_files_added_toast),
                        taskInfo?.size
                    )
                CustomToast.showToast(showText)
            }
        }

    }

    override fun onFail(code: String, reason: String) {
        TraceUtil.error(
            "YunPanAppApi ",
            "upload link failed",
            PanException(code, reason)
        )
    }
}
