/*
 * Records anomalies found while saving remote album data to memory. Each function writes a trace
 * line tagged [RemoteAlbum] and sends a real-time Holmes album exception. That exception holds a
 * map with a code, the action saveToMemory and a message that repeats the details from the trace
 * line. @JvmStatic lets Java callers invoke the functions as static methods on the object.
 */
package com.mivano.databox.photos.data

import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject

object AlbumRemoteDataReportHelper {

    /**
     * Overload without arguments for a malformed identifier when no id or path is passed; its
     * message is only the fixed text.
     */
    @JvmStatic
    fun reportInvalidIdentifier() {
        TraceUtil.trace("[RemoteAlbum] saveToMemory invalid identifier, wrong format.")
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createAlbumException(
                mapOf(
                    "code" to "Invalid Identifier",
                    "action" to "saveToMemory",
                    "message" to "wrong format."
                )
            )
        )
    }

    /**
     * Same code as the overload without arguments, but the id and path are written into both the
     * trace line and the message.
     */
    @JvmStatic
    fun reportInvalidIdentifier(identifyId: String, path: String) {
        TraceUtil.trace("[RemoteAlbum] saveToMemory invalid identifier, identifyId = $identifyId, path = $path.")
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createAlbumException(
                mapOf(
                    "code" to "Invalid Identifier",
                    "action" to "saveToMemory",
                    "message" to "identifyId = $identifyId, path = $path."
                )
            )
        )
    }

    /**
     * Both file ids are logged, but only the contentHash of the existing object is included.
     */
    @JvmStatic
    fun reportDuplicated(exist: FileObject, new: FileObject) {
        TraceUtil.trace("[RemoteAlbum] saveToMemory duplicated, fileId = [${exist.fileId}, ${new.fileId}], contentHash = ${exist.contentHash}.")
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createAlbumException(
                mapOf(
                    "code" to "Duplicated",
                    "action" to "saveToMemory",
                    "message" to "fileId = [${exist.fileId}, ${new.fileId}], contentHash = ${exist.contentHash}."
                )
            )
        )
    }

    /**
     * Both hashes may be null; a Kotlin string template prints a null hash as the text "null", for
     * example "contentHash = [abc, null]".
     */
    @JvmStatic
    fun reportIdentifierConflict(identifier: String, hash1: String?, hash2: String?) {
        TraceUtil.trace("[RemoteAlbum] saveToMemory same identifier with different contentHash, contentHash = [$hash1, $hash2], identifier = $identifier.")
        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createAlbumException(
                mapOf(
                    "code" to "Identifier Conflict",
                    "action" to "saveToMemory",
                    "message" to "contentHash = [$hash1, $hash2], identifier = $identifier."
                )
            )
        )
    }
}
