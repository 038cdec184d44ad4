/*
 * Single entry point for casting that fronts two back ends, a DLNA manager and a DradeLor manager,
 * and routes each call by what CastInstance's current client carries. Device lists flow from each
 * manager's listener to clientListener once watchClients has run, and search asks both managers to
 * look. Play, pause, seek, position and duration act only for a DLNA target, while stop reaches
 * both sides. startProj records the chosen client in CastInstance as it hands off to a back end,
 * and release tears down both managers.
 */
package com.mivano.databox.mediaplayer.video.dlna

import android.content.Context
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

/**
 * 投屏控制管理器（对外唯一入口）
 *
 * [clientListener] 投屏客户端列表监听器
 * [isPlaying] 投屏是否正在播放
 * [dradeLorManager] 超级投屏控制
 * [dlnaManager] DLNA投屏控制
 * [registerDlnaListener] 注册DLNA投屏事件监听器
 * [registerDradeLorListener] 注册超级投屏事件监听器
 */
class CastManager(context: Context) {
    var clientListener: ClientListener? = null
    /**
     * Reads come from the getter alone, so an assigned value is never returned: it reports the
     * DLNA manager's state, and false for any other target.
     */
    var isPlaying = false
        get() {
            return if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
                dlnaManager.isPlaying
            } else {
                false
            }
        }
    /**
     * Both managers are built on first use, so calling release creates any manager that was never
     * touched.
     */
    val dradeLorManager by lazy { DradeLorManager(context) }
    val dlnaManager by lazy { DlnaManager(context) }

    /**
     * 持续监听投屏设备列表变化
     */
    fun watchClients(){
        dlnaManager.register()
        // Events are forwarded to clientListener as read at call time, so it can be set or swapped
        // after watchClients.
        dlnaManager.listener = object : DlnaManager.Listener {
            override fun onClientsChanged(clients: List<CastClient>) {
                clientListener?.onDlnaClientChanged(clients)
            }
        }
        // The DradeLor side only gets a listener here and is not registered the way the DLNA side
        // is.
        dradeLorManager.listener = object : DradeLorManager.Listener{
            override fun onDeviceListChanged(clients: List<CastClient>) {
                clientListener?.onSuperCastClientChanged(clients)
            }
        }
    }

    /**
     * 搜索投屏设备
     */
    fun search(){
        // Results from both searches arrive through the listeners wired in watchClients.
        dradeLorManager.search()
        dlnaManager.search()
    }

    /**
     * 取消注册DLNA投屏状态监听器
     *
     * @param listener 监听器
     */
    fun unregisterDlnaListener(listener: DlnaManager.DlnaListener) {
        dlnaManager.unregisterDlnaListener(listener)
    }

    /**
     * 注册DLNA投屏状态监听器
     *
     * @param listener 监听器
     */
    fun registerDlnaListener(listener: DlnaManager.DlnaListener) {
        dlnaManager.registerDlnaListener(listener)
    }

    /**
     * 注册超级投屏播放状态监听器
     *
     * @param listener 监听器
     */
    fun registerDradeLorListener(listener: DradeLorManager.PlayEventListener) {
        // A single listener slot is held, so each call replaces the previous listener.
        dradeLorManager.castPlayEventListener = listener
    }

    /**
     * 继续播放
     */
    fun play() {
        // For a DradeLor target or no target at all, this call does nothing.
        if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.play()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.pause()
        }
    }

    /**
     * 拖动进度
     */
    fun seekTo(position: Int) {
        if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.seekTo(position)
        }
    }

    /**
     * Returns 0 for any target that is not DLNA, the same value as a real position of zero.
     */
    fun getPosition(): Int {
        return if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.getPosition()
        } else {
            0
        }
    }

    fun getDuration(): Int {
        return if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.getDuration()
        } else {
            0
        }
    }

    /**
     * 停止投屏
     */
    fun stop() {
        // The two checks are independent, so a client carrying both devices is stopped on both
        // back ends.
        if (CastInstance.currentClient != null && CastInstance.currentClient?.dlnaClient != null) {
            dlnaManager.stop()
        }
        if (CastInstance.currentClient != null && CastInstance.currentClient?.esDevice != null) {
            dradeLorManager.stop()
        }
    }

    /**
     * 开始投屏，需要app内先获取唯一token，失败则不读起播
     */
    suspend fun startProj(
        client: CastClient,
        fileObject: VideoFileObject,
        videoPlaySource: VideoPlaySource,
        duration: Int,
        startPosition: Int = 0
    ) {
        // A client holding both devices is started on both back ends, and when a token is obtained
        // the same client is stored again.
        if (client.dlnaClient != null){
            CastInstance.updateCastingClient(client)
            dlnaManager.startProj(
                client.dlnaClient!!,
                videoPlaySource.url,
                fileObject.name,
                duration,
                startPosition
            )
        }
        if (client.esDevice != null){
            val token = HuanTokenHelper.getHuanToken()
            // Without a token the DradeLor start is skipped, CastInstance is not updated for it,
            // and a toast reports the failure.
            if (token != null){
                CastInstance.updateCastingClient(client)
                dradeLorManager.play(
                    client.esDevice!!,
                    token,
                    fileObject,
                    videoPlaySource,
                    startPosition/1000
                )
            } else {
                CustomToast.showImmersiveToast("获取超级投屏token失败")
            }
        }
    }

    /**
     * clientListener is cleared after both managers are released, so no more list changes are
     * forwarded; CastInstance keeps its values.
     */
    fun release() {
        dlnaManager.release()
        dradeLorManager.release()
        clientListener = null
    }

    /**
     * 投屏设备列表变化监听
     */
    interface ClientListener {
        /**
         * DLNA 投屏设备列表变化
         *
         * @param clients 投屏设备列表
         */
        fun onDlnaClientChanged(clients: List<CastClient>)

        /**
         * 超级投屏设备列表变化
         *
         * @param clients 投屏设备列表
         */
        fun onSuperCastClientChanged(clients: List<CastClient>)
    }

}
