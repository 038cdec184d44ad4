/*
 * Wraps the shared EsMessenger client to find cast devices on the network, start playback of a
 * video file on a chosen device, and answer that device's login request with a stored access
 * token. The callback registered in init feeds discovery results into deviceList and the Listener,
 * and forwards device events to the reply logic or the PlayEventListener. search() clears the list
 * and starts a scan. play() records the token and target device that a later login reply relies
 * on. stop() and release() reset that state.
 */
package com.mivano.databox.mediaplayer.video.dlna

import android.content.Context
import com.mivano.common.develop.DevEnvManager
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import dradelor.sdk.support.messenger.client.EsMessenger
import dradelor.sdk.support.messenger.client.IEsMessenger
import dradelor.sdk.support.messenger.client.bean.EsDevice
import dradelor.sdk.support.messenger.client.bean.EsEvent
import dradelor.sdk.support.messenger.client.core.EsCommand
import org.json.JSONObject

class DradeLorManager(context: Context) {

    val context = context
    /**
     * Devices found since the last search, kept unique by ip, port and name, and ordered by
     * findTime.
     */
    val deviceList = mutableListOf<EsDevice>()
    /**
     * Set by play() and sent back when the device asks to log in; null until play() runs.
     */
    var huanTvAccessToken: String? = null
    var currentDevice: EsDevice? = null
    var listener: Listener? = null
    var castPlayEventListener: PlayEventListener? = null

    init {
        // EsMessenger.get() is shared, so constructing another manager replaces this callback.
        EsMessenger.get().setMessengerCallback(object : IEsMessenger.MessengerCallback {

            override fun onFindDevice(device: EsDevice) {
                // A device counts as a duplicate only when ip, port and name all match; a repeated
                // report still notifies the listener with the unchanged list.
                var findDevice = deviceList.find { it.deviceIp == device.deviceIp && it.devicePort == device.devicePort && it.deviceName == device.deviceName }
                if (findDevice == null) {
                    deviceList.add(device)
                    if(deviceList.size > 1) {
                        // Ascending sort keeps the earliest-found device first: findTime values
                        // 200 then 100 end up ordered 100, 200.
                        deviceList.sortBy { it.findTime }
                    }
                }
                PlayerLog.debug("超级投屏设备，" + deviceList.size)
                // Each report hands the listener CastClient wrappers for every known device, not
                // only the new one.
                listener?.onDeviceListChanged(deviceList.map { CastClient(CastClient.DeviceType.ES, null, it) })
            }

            override fun onReceiveEvent(event: EsEvent) {
                try {
                    // event.data must be a JSON object with an "action" string; a parse failure or
                    // missing key goes to the catch and the event is dropped.
                    val json = JSONObject(event.data)
                    val action = json.getString("action")
                    PlayerLog.info("超级投屏事件，" + json)
                    if (action == "OnLinkEvent") {
                        // "args" holds a JSON string, so it is parsed a second time; its inner
                        // "action" shadows the outer one.
                        val argStr = json.getString("args")
                        val args = JSONObject(argStr)
                        val action = args.getString("action")
                        if(action == "login") {
                            val eventData = JSONObject()
                                .put("action", "login")
                                .put("args",
                                    JSONObject()
                                        .put("access_token", huanTvAccessToken)
                                )
                            val cmd = EsCommand
                                .makeCustomCommand("OnLinkEvent")
                                .setPkgName("es.com.aliyunpantest.tv")
                                .setEventData(eventData)
                            // Replies to currentDevice as set by play(); before play() both the
                            // device and the token are null.
                            sendCommand(currentDevice, cmd)
                        }
                    } else if(action == "onAppOpen") {
                        castPlayEventListener?.onDradeLorConnected()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    fun sendCommand(esDevice: EsDevice?, cmd: EsCommand) {
        if (context == null) return
        EsMessenger.get().sendCommand(context, esDevice, cmd)
    }

    fun search() {
        // Clearing first keeps results of an earlier scan out of the new one.
        deviceList.clear()
        if (context == null) return
        EsMessenger.get().search(context)
    }

    fun stop() {
        deviceList.clear()
        EsMessenger.get().stop()
        // Without currentDevice, a later login event has no target until play() runs again.
        currentDevice = null
    }

    fun play(esDevice: EsDevice, huanTvAccessToken: String, videoFileObject: VideoFileObject, videoPlaySource: VideoPlaySource, startPosition: Int = 0) {
        this.huanTvAccessToken = huanTvAccessToken
        this.currentDevice = esDevice
        // Arguments for the remote player: file identity, size, duration, start offset as
        // play_cursor and quality as text.
        val args = EsCommand.CmdArgs("player")
        args.put("from", "touping")
        args.put("file_id", videoFileObject.fileId)
        args.put("drive_id", videoFileObject.driveId)
        args.put("parent_file_id", videoFileObject.parentFileId)
        args.put("file_name", videoFileObject.name)
        args.put("file_extension", videoFileObject.fileExtension)
        args.put("file_size", videoFileObject.size)
        args.put("duration", videoFileObject.duration)
        args.put("play_cursor", startPosition)
        args.put("resolution", videoPlaySource.quality.toString())

        // Opens the app named by the environment's superCastPkg on its player page, carrying args
        // as event data.
        val cmd = EsCommand
            .makeEsAppCommand(DevEnvManager.instance.superCastPkg)
            .put("flags", "1")
            .put("pageTag", "aliyunPlayer")
            .setEventData(args)
        sendCommand(esDevice, cmd)
    }

    fun release() {
        // After this, neither discovery results nor device events reach this instance.
        EsMessenger.get().setMessengerCallback(null)
        this.castPlayEventListener = null
        listener = null
    }

    fun register() {
    }

    interface Listener {
        fun onDeviceListChanged(clients: List<CastClient>)
    }

    interface PlayEventListener {
        fun onDradeLorConnected()
    }
}
