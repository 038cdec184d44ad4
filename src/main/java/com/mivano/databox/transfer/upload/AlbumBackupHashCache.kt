/*
 * Maps each content hash to the local id that registered it, so album backup can spot the same
 * content under another local item; logging out empties the map.
 */
package com.mivano.databox.transfer.upload

import com.mivano.common.launch.PanModuleCacheData

import java.util.concurrent.ConcurrentHashMap

object AlbumBackupHashCache : PanModuleCacheData() {
    var albumBackupHash = ConcurrentHashMap<String, String>() // hash:localId

    fun addHash(
        hash: String,
        localId: String,
    ) {
        albumBackupHash[hash] = localId
    }

    fun isHashExists(
        hash: String,
        localId: String,
    ): Boolean {
        val existsLocalId = albumBackupHash[hash]
        // This is true only when a different local id holds the hash, so an item checking its own
        // hash gets false.
        return (existsLocalId != null && existsLocalId != localId)
    }

    fun clear() {
        albumBackupHash.clear()
    }

    override fun onLogout() {
        clear()
    }
}
