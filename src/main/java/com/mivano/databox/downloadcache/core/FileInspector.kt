/*
 * Declares the four checks that decide whether a located local file still matches its remote
 * object. BaseDownloadInspector runs them in the order type, size, modify time, version.
 */
package com.mivano.databox.downloadcache.core

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.room.entity.DownloadTrace
import java.io.File

interface FileInspector {

    /**
     * 检测文件下载版本是否正确
     */
    fun inspectVersion(
        downloadTrace: DownloadTrace?,
        locatedFile: File,
        remoteFile: FileObject,
    ): Boolean

    /**
     * 检测文件修改时间是否正确
     */
    fun inspectModifyTime(
        locatedFile: File,
        remoteFile: FileObject,
    ): Boolean

    /**
     * 检测文件大小是否正确
     */
    fun inspectSize(
        locatedFile: File,
        remoteFile: FileObject,
    ): Boolean

    /**
     * 检测文件类型是否正确
     */
    fun inspectType(
        locatedFile: File,
        remoteFile: FileObject,
    ): Boolean

}
