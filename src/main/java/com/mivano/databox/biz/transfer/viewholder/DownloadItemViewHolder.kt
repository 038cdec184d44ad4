/*
 * Row holder for a download task in the transfer list. Each override takes the bound TransferTask
 * and supplies the progress label, the file icon or the failure text. Cancel, pause and stop are
 * always enabled. Icons come from a thumbnail for recognised file types and from a static drawable
 * for other extensions.
 */
package com.mivano.databox.biz.transfer.viewholder

import android.text.TextUtils
import android.view.View
import com.mivano.databox.R
import unnamed.FileObjectCache
import unnamed.FileObjectUtils
import unnamed.FileTypeUtils
import unnamed.ItemActionListener
import unnamed.ResourceUtil
import unnamed.ThumbnailLoader
import unnamed.TransferTask

class DownloadItemViewHolder(
  view: View,
  onRefreshListCallback: ItemActionListener?
): WorkingItemViewHolder(view, onRefreshListCallback) {
  override fun getProgressText(taskInfo: TransferTask): String {
    return ResourceUtil.getString(R.string.real_action_download_file)
  }

  override fun bindIcon(taskInfo: TransferTask) {
    val filePath = taskInfo.path
    // Known or special extensions go down the thumbnail path, and every other extension falls back
    // to a static icon chosen by extension.
    if (
      FileTypeUtils.isKnownType(FileTypeUtils.extractExtension(filePath)) ||
      FileTypeUtils.isSpecialType(FileTypeUtils.extractExtension(filePath))
    ) {
      val fileId = taskInfo.fileId
      val fileObject = FileObjectCache.getInstance().get(fileId)
      // The task's own path is the icon source when the cache holds no file object for this id.
      var iconSource = filePath
      if (fileObject != null) {
        iconSource = FileObjectUtils.getThumbnailUrl(fileObject)
      }

      // 若执行时文件名称与当前文件名称不一致，则更新图标
      if (
        taskInfo.fileName != fileName.text.toString()
      ) {
        ThumbnailLoader.load(icon, iconSource)
      }
    } else {
      val extension = FileTypeUtils.extractExtension(filePath)
      // An empty or null extension gets the system default icon instead of an extension-based
      // lookup.
      if (TextUtils.isEmpty(extension)) {
        icon.setImageResource(R.drawable.file_icon_system_default)
      } else {
        icon.setImageDrawable(
          ResourceUtil.getDrawable(
            FileTypeUtils.getIconResource(extension)
          )
        )
      }
    }
  }

  override fun getFailedText(taskInfo: TransferTask): String {
    val errorCode = taskInfo.errorCode
    val defaultErrorFormat = ResourceUtil.getString(R.string.download_fail)
    var displayText: String = defaultErrorFormat
    // Network errors get a fixed message. Otherwise the last failure message is used, prefixed
    // with the generic download-failed text unless it already contains that text, so a message
    // "timeout" becomes the generic text followed by " timeout". With no failure message, the
    // generic text alone is returned.
    if ("NetworkException" == errorCode) {
      displayText = ResourceUtil.getString(R.string.download_item_failed_network)
    } else {
      taskInfo.lastFailureMessage?.let {
        displayText = if (it.contains(defaultErrorFormat)) {
          it
        } else  {
          ResourceUtil.getString(R.string.download_fail) + " $it"
        }
      }
    }

    return displayText
  }

  override fun canCancel(taskInfo: TransferTask): Boolean = true

  override fun shouldShowPause(taskInfo: TransferTask): Boolean = true
  override fun shouldShowStop(taskInfo: TransferTask): Boolean = true
}
