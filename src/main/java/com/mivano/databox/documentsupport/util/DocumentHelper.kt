/*
 * Answers three questions for the document UI: whether a selection contains any unstarred item,
 * whether any item still has to be downloaded, and whether a remote config switch turns on the new
 * local-file upload. The download check is the only asynchronous one. It scans on an IO coroutine
 * bound to the caller's lifecycle, then hands a single Boolean back on the main thread.
 */
package com.mivano.databox.documentsupport.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DocumentHelper {
    @JvmStatic
    fun containNotStarred(docs: List<DocumentItem>): Boolean {
        return docs.any { !it.isStarred }
    }

    @JvmStatic
    fun containNotDownloaded(lifecycleOwner: LifecycleOwner, docs: List<DocumentItem>, callback : (Boolean) -> Unit) {
        // The scan runs on IO because checkLocalFile inspects local storage. It is launched in the
        // owner's lifecycleScope, so if the owner is destroyed first, the callback never runs.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Kingsoft / DingTalk documents are skipped; folders count as not downloaded
            val notDownloadFile = docs.firstOrNull {
                val fileObject = it.fileObject
                if (fileObject.isKingsoftTypeFile() || fileObject.isDingTalkTypeFile()) {
                    false
                } else if (fileObject.isFolder()) {
                    true
                } else {
                    val file = ADriveDownloadInspector.checkLocalFile(fileObject)
                    file == null
                }
            }
            withContext(Dispatchers.Main) {
                callback(notDownloadFile != null)
            }
        }
    }

    @JvmStatic
    fun isUseNewLocalFileUpload(): Boolean {
        // The switch is read from OrangeCenter using the two string keys passed here.
        return OrangeCenter.getBoolean(
            "use_new_local_file_upload",
            "use_new_local_file_upload_enable"
        )
    }
}
