/*
 * Maps a download path under the current space roots back to the fixed pre-5.9 roots, and returns
 * that file only if it exists on disk. The new roots are built from string resources; the old
 * roots are constants.
 */
package com.mivano.databox.downloadcache

import com.alibaba.android.dingtalkui.utils.ContextUtils
import java.io.File

/**
 * 兼容旧版本下载路径
 *
 * 5.9 之前的根路径为 /AliYunPan/资源库/ 或 /AliYunPan/备份盘/，
 * 现在的根路径由资源文案拼接得到
 */
object PatchDownloadPath {


    const val resourceSpacePath_before_5_9 = "/AliYunPan/资源库/"
    const val backupSpacePath_before_5_9 = "/AliYunPan/备份盘/"

    /**
     * Resolved once, on first access to the object, so later resource changes do not update this
     * root.
     */
    @JvmField
    val newResourceSpacePath = "/AliYunPan/${ContextUtils.getString(R.string.resource_space_title)}/"
    @JvmField
    val newBackupSpacePath = "/AliYunPan/${ContextUtils.getString(R.string.backup_space_title)}/"


    /**
     * 检测旧版本路径下对应的文件是否存在
     * @param filePath  新路径下的文件路径
     *
     * @return file 存在返回真实存在的File，不存在返回空
     */
    fun checkOldPathFileExist(filePath: String): File? {
        // Only the first matching root is tried, resource space before backup space. replace swaps
        // every occurrence of the root, not just the first.
        if (filePath.contains(newResourceSpacePath)) {
            var oldFilePath = filePath.replace(newResourceSpacePath, resourceSpacePath_before_5_9)
            val oldFile = File(oldFilePath)
            if (oldFile.exists()) {
                return oldFile
            }
        } else if (filePath.contains(newBackupSpacePath)) {
            var oldFilePath = filePath.replace(newBackupSpacePath, backupSpacePath_before_5_9)
            val oldFile = File(oldFilePath)
            if (oldFile.exists()) {
                return oldFile
            }
        }
        // Null when neither new root appears in the path or the mapped old file is missing.
        return null
    }
}
