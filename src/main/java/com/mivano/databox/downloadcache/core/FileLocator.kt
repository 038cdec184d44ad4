/*
 * Declares how a remote file is matched to a local file and its download trace, in Rx and
 * suspending forms. Either half of the pair may be null.
 */
package com.mivano.databox.downloadcache.core

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.room.entity.DownloadTrace
import io.reactivex.Maybe
import java.io.File
import kotlin.Pair

interface FileLocator {

    fun locate(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean
    ): Maybe<Pair<File?, DownloadTrace?>>

    suspend fun locateSync(
        remoteFile: FileObject,
        fetchFilePathFromRemoteIfNeed: Boolean
    ): Pair<File?, DownloadTrace?>?
}
