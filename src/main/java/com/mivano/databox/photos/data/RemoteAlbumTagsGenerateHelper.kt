/*
 * Gathers channel, device and client values from file objects into shared in-memory collections,
 * then flattens them into a list of filter tags. The process method feeds the collections, and the
 * generate method rebuilds the tag list from them. The save method writes the collections to
 * AlbumSettings as comma-joined strings and JSON, and the init method merges them back. The tag
 * list stays empty or stale until the generate method runs after init or processing. Delete
 * removes entries, saves and rebuilds, while logout clears all in-memory state.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.util.AlbumSettings
import java.util.concurrent.CopyOnWriteArrayList

object RemoteAlbumTagsGenerateHelper: PanModuleCacheData() {
    /**
     * The generate method clears and refills this list wholesale, and the copy-on-write list lets
     * readers iterate a snapshot meanwhile.
     */
    @JvmField
    val tags = CopyOnWriteArrayList<RemoteAlbumTag>()

    /**
     * Maps mobile device id to device name, and a later file with the same id overwrites the name.
     */
    @JvmField
    val devices = mutableMapOf<String, String>()
    @JvmField
    val channels = mutableSetOf<String>()
    /**
     * Holds device names of non-mobile clients, and the set drops duplicates.
     */
    @JvmField
    val clients = mutableSetOf<String>()

    @JvmStatic
    fun processRemoteAlbumTagsGenerate(fileObject: FileObject) {
        val videoChannel = fileObject.channel
        // Only this one channel value is collected, and all others are ignored.
        if("dingtalk_school_autobackup" == videoChannel){
            channels.add(videoChannel)
        }
        val client = fileObject.client
        // Mobile clients are tracked per device id, other clients by device name only
        if("Android" == client || "iOS" == client || "harmony" == client){
            val deviceId = fileObject.deviceId
            val deviceName = fileObject.deviceName
            // A device is kept only when both id and name are present and the name is not
            // "Unknown".
            if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceName))  {
                if("Unknown" != deviceName){
                    devices[deviceId] = deviceName
                }
            }
        }else if ("web" == client || "desktop" == client || "macos" == client || "windows" == client){
            val deviceName = fileObject.deviceName
            if (!TextUtils.isEmpty(deviceName)) {
                if("Unknown" != deviceName) clients.add(deviceName)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun generateRemoteAlbumTags() {
        // Each call rebuilds from scratch, so one channel, two devices and one client give five
        // tags with the ALL tag first.
        tags.clear()
        tags.add(RemoteAlbumTag("全部来源", TagType.ALL))
        for (channel in channels) {
            // Falls back to the raw value when the map has no entry.
            val displayName = RemoteAlbumTagsMap.remoteAlbumTagsMap[channel] ?: channel
            tags.add(RemoteAlbumTag(displayName, TagType.CHANNEL, channel = channel))
        }
        for (deviceEntry in devices.entries) {
            val key = deviceEntry.key
            val value = deviceEntry.value
            val displayName = RemoteAlbumTagsMap.remoteAlbumTagsMap[value] ?: value
            tags.add(RemoteAlbumTag(displayName, TagType.DEVICE, deviceId = key, deviceName = value))
        }
        for (client in clients) {
            tags.add(RemoteAlbumTag(client, TagType.CLIENT, deviceName = client))
        }
    }

    @JvmStatic
    fun saveTags(){
        // Empty collections are skipped here, so their stored value is left unchanged.
        if(channels.isNotEmpty())  AlbumSettings.saveAlbumTagChannel(channels.joinToString(","))
        if(clients.isNotEmpty()) AlbumSettings.saveAlbumTagClient(clients.joinToString(","))
        if(devices.isNotEmpty()) AlbumSettings.saveAlbumTagDevice(FastJsonProxy.toJSONString(devices))
    }

    @JvmStatic
    fun initTags(){
        val tagChannels = AlbumSettings.getAlbumTagChannel()
        val tagClients = AlbumSettings.getAlbumTagClient()
        val tagDevices = AlbumSettings.getAlbumTagDevice()
        // Restored values are merged into the current collections rather than replacing them.
        if(!TextUtils.isEmpty(tagChannels))  channels.addAll(tagChannels.split(","))
        if(!TextUtils.isEmpty(tagClients))  clients.addAll(tagClients.split(","))
        if(!TextUtils.isEmpty(tagDevices))  devices.putAll(FastJsonProxy.parseObject(tagDevices, Map::class.java) as Map<String, String>)
    }

    @JvmStatic
    fun getTags(): List<RemoteAlbumTag> = tags

    fun deleteTag(
        tags: Set<RemoteAlbumTag>
    ) {
        // ALL tags match no branch and remove nothing.
        for (tag in tags) {
            if (tag.type == TagType.DEVICE) {
                devices.remove(tag.deviceId)
            } else if (tag.type == TagType.CHANNEL) {
                channels.remove(tag.channel)
            } else if(tag.type == TagType.CLIENT){
                clients.remove(tag.deviceName)
            }
        }
        saveTags()
        // Because saveTags skips empty collections, any collection emptied by the removal is
        // blanked in storage explicitly.
        if(channels.isEmpty()) AlbumSettings.saveAlbumTagChannel("")
        if(clients.isEmpty()) AlbumSettings.saveAlbumTagClient("")
        if(devices.isEmpty()) AlbumSettings.saveAlbumTagDevice("")
        // Rebuilds the list so the tag list reflects the removal.
        generateRemoteAlbumTags()
    }

    @JvmStatic
    fun clearTags(){
        // Only memory is cleared, and values stored in AlbumSettings remain.
        devices.clear()
        channels.clear()
        clients.clear()
        tags.clear()
    }

    override fun onLogout() {
        clearTags()
    }
}
