/*
 * Decides whether a cloud file should be downloaded automatically. With a network available, the
 * file's size must be strictly below a remotely configured limit, and that limit is read
 * separately for Wi-Fi and for mobile data. With no network the answer is always false.
 */
package com.mivano.databox.downloadcache

import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject

object AutoDownloadUtil {

  fun isAutoDownload(fileObject: FileObject): Boolean {
    return isAutoDownloadByNetworkAndFileSize(fileObject)
  }

  /**
   * 根据网络状态 和 文件大小判断 是否要自动下载
   */
  fun isAutoDownloadByNetworkAndFileSize(fileObject: FileObject): Boolean {
    return if (NetworkUtil.isNetworkAvailable()) {
      if (NetworkUtil.isWifi()) {
        fileObject.size < getAutoDownFileMaxSize(
          OrangeCenter.get(
            "auto_download_config",
            "auto_download_file_max_size_in_wifi"
          )
        )
      } else {
        fileObject.size < getAutoDownFileMaxSize(
          OrangeCenter.get(
            "auto_download_config",
            "auto_download_file_max_size_in_mobile_network"
          )
        )
      }
    } else {
      false
    }
  }

  /**
   * A missing, non-numeric or negative config value becomes 0, so no file of size zero or more
   * qualifies. For example "5000" gives 5000 and "-3" gives 0.
   */
  fun getAutoDownFileMaxSize(orangeValue: String?): Long =
    orangeValue?.toLongOrNull()?.coerceAtLeast(0L) ?: 0L
}
