/*
 * Compares a located local file with its remote FileObject by extension, byte size, modification
 * time and stored revision id. Each check returns true when the local copy passes.
 */
package com.mivano.databox.downloadcache.impl1

import com.mivano.common.util.FileUtil
import com.mivano.databox.downloadcache.core.FileInspector
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.room.entity.DownloadTrace

import java.io.File

class FileInspectorImpl1 : FileInspector {
    override fun inspectType(locatedFile: File, remoteFile: FileObject): Boolean {
        val type = FileUtil.getExtensionName(locatedFile.name ?: "")
        val remoteType = FileUtil.getExtensionName(remoteFile.name)
        var different = type != remoteType
        return !different
    }

    override fun inspectSize(locatedFile: File, remoteFile: FileObject): Boolean {
        // The byte counts must match exactly, so a local file of any other length fails.
        var notEqual = locatedFile.length() != remoteFile.size
        return !notEqual
    }

    /**
     * Equal timestamps fail: lastModified must be strictly greater than updatedAt, e.g. 1000
     * against 1000 gives false.
     */
    override fun inspectModifyTime(locatedFile: File, remoteFile: FileObject): Boolean {
        // the local copy must have been written after the remote file's last update
        var misMatch = locatedFile.lastModified() <= remoteFile.updatedAt
        return !misMatch
    }

    /**
     * 检查文件版本号
     */
    override fun inspectVersion(
        downloadTrace: DownloadTrace?,
        locatedFile: File,
        remoteFile: FileObject
    ): Boolean {
        // With no download record there is no stored revision to compare, so the check passes.
        if (downloadTrace == null) {
            return true
        }
        return isSameRevision(
            remoteFile.revisionId,
            downloadTrace.revisionId
        )
    }


    /**
     * A null on either side counts as a match, so only two non-null ids that differ fail, e.g. "a"
     * against "b".
     */
    fun isSameRevision(revisionId1: String?, revisionId2: String?): Boolean {
        return revisionId1 == null || revisionId2 == null || revisionId1 == revisionId2
    }
}
