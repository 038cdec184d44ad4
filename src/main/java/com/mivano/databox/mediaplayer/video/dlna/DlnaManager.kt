/*
 * Wraps a DLNA casting library. The constructor configures and initializes the multiscreen entry
 * point and subscribes to projection events, while register() subscribes to device-list changes.
 * Device updates become CastClient objects for the single Listener, and projection events go to
 * every registered DlnaListener, with isPlaying following the last play or pause. Callers search
 * for devices, start a projection with startProj, then drive it with play, pause, seekTo and stop,
 * which do nothing while the projection is IDLE. release() drops every subscription and listener.
 */
package com.mivano.databox.mediaplayer.video.dlna

import android.content.Context
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.google.common.collect.Sets
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil
import com.youku.multiscreen.Client
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjMode
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReqBuilder
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccReason
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevsListener
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProjListener
import com.yunos.youku.multiscreen.InitConfig
import com.yunos.youku.multiscreen.YkMultiscreenEntry

// 投屏相关
class DlnaManager(context: Context) {

    /**
     * Set true on PLAYING and false on PAUSED_PLAYBACK or a failed request; an exit does not reset
     * it.
     */
    var isPlaying: Boolean = false
    /**
     * Sole receiver of device-list changes; setting it replaces any earlier receiver.
     */
    var listener: Listener? = null

    /**
     * Concurrent set, so a loop over it inside a callback does not fail if listeners are added or
     * removed meanwhile; adding the same listener twice keeps one entry.
     */
    private val dlnaListeners = Sets.newConcurrentHashSet<DlnaListener>()

    /**
     * Unregistering first means two calls to register still leave a single subscription.
     */
    fun register() {
        // 清除注册
        DlnaApiBu.api().devs().unregisterListenerIf(devicesListener)
        // 注册监听
        DlnaApiBu.api().devs().registerListener(devicesListener)
    }

    /**
     * Also removes the projection subscription, which was added in init rather than in register.
     */
    fun unregister() {
        dlnaListeners.clear()
        DlnaApiBu.api().proj().unregisterListenerIf(dlnaProjListener)
        DlnaApiBu.api().devs().unregisterListenerIf(devicesListener)
    }

    /**
     * Found devices arrive later through devicesListener.
     */
    fun search() {
        DlnaApiBu.api().devs().search()
    }

    /**
     * 投屏监听
     */
    private val dlnaProjListener = object : IDlnaProjListener {
        override fun onProjReqStart() {
            PlayerLog.info("onProjReqStart")
            handleConnecting()
            emptyList<Any>() + emptyList<Any>()
        }

        // Zero means the request succeeded; any other code clears isPlaying and is passed to every
        // listener's onError.
        override fun onProjReqResult(code: Int) {
            PlayerLog.info("onProjReqResult $code")
            if (code == 0) {
                handleConnected()
            } else {
                handleOnError(code)
            }
        }

        override fun onProjSucc(dlnaProjSuccReason: DlnaProjSuccReason, dlnaProjSuccMode: DlnaProjSuccMode) {
            PlayerLog.info("onProjSucc " + dlnaProjSuccReason + " " + dlnaProjSuccMode)
        }

        // Only STAT changes are handled, and the new state is read back from the API because the
        // callback carries only which attribute changed.
        override fun onUpdatePlayerAttr(dlnaPlayerAttr: DlnaPlayerAttr) {
            PlayerLog.info("onUpdatePlayerAttr " + dlnaPlayerAttr)
            when (dlnaPlayerAttr) {
                DlnaPlayerAttr.STAT -> handleUpdateState(DlnaApiBu.api().proj().playerStat)
                else -> {}
            }
        }

        override fun onProjExit(reason: DlnaProjExitReason) {
            PlayerLog.info("onProjExit " + reason)
            // On NEW_REQ nothing else happens: the casting video is kept and listeners receive no
            // onExit.
            if (reason == DlnaProjExitReason.NEW_REQ) {
                return
            }
            // 自动播放下一个
            if (reason == DlnaProjExitReason.PLAYER_COMPLETE) {
                // If the finished item has a next item, listeners get onVideoCompleteAutoNext and
                // the method returns before clearing; for the last item next is null, so it falls
                // through to the clear and onExit.
                val dataSource: VideoPlayDataSource? = CastInstance.dataSource
                val next: VideoPlayItem? = dataSource?.next
                if (next != null) {
                    PlayerLog.info("onVideoCompleteAutoNext, " + dlnaListeners.toString())
                    for (listener in dlnaListeners) {
                        listener.onVideoCompleteAutoNext(next)
                    }
                    return
                }
            }
            // Every other exit clears the casting video before listeners are told with onExit.
            CastInstance.clearCastingVideo()
            handleOnProjExit()
        }
    }

    init {
        // The configuration is set before init is called, so init runs with it.
        val initConfig = InitConfig().apply {
            setThird(true)
            setPositionChangeInterval(1000)
        }
        YkMultiscreenEntry.setInitConfig(initConfig)
        YkMultiscreenEntry.init(context)
        // Registered once per instance here; unregister removes it and register does not add it
        // back.
        DlnaApiBu.api().proj().registerListener(dlnaProjListener)
    }

    /**
     * 设备列表监听
     */
    private val devicesListener = IDlnaDevsListener {
        // 返回设备列表
        val devs = DlnaApiBu.api().devs().devs()
        // 转换为投屏对象
        val clients = devs.map {
            // Each device becomes a DLNA-type client, with null as the third argument.
            CastClient(CastClient.DeviceType.DLNA, it, null)
        }
        listener?.onClientsChanged(clients)
    }

    private fun handleConnecting() {
        for (listener in dlnaListeners) {
            listener.onConnecting()
        }
    }

    private fun handleConnected() {
        for (listener in dlnaListeners) {
            listener.onConnected()
        }
    }

    private fun handleOnError(errorCode: Int) {
        isPlaying = false
        for (listener in dlnaListeners) {
            listener.onError(errorCode)
        }
    }

    /**
     * States other than PLAYING and PAUSED_PLAYBACK leave isPlaying unchanged and notify nobody.
     */
    private fun handleUpdateState(state: DlnaPlayerStat) {
        when (state) {
            DlnaPlayerStat.PLAYING -> {
                isPlaying = true
                for (listener in dlnaListeners) {
                    listener.onPlay()
                }
            }

            DlnaPlayerStat.PAUSED_PLAYBACK -> {
                isPlaying = false
                for (listener in dlnaListeners) {
                    listener.onPause()
                }
            }

            else -> {}
        }
    }

    private fun handleOnProjExit() {
        for (listener in dlnaListeners) {
            listener.onExit()
        }
    }

    fun registerDlnaListener(listener: DlnaListener) {
        dlnaListeners.add(listener)
    }

    fun unregisterDlnaListener(listener: DlnaListener) {
        dlnaListeners.remove(listener)
    }

    fun play() {
        // With no active projection the command is skipped instead of being sent.
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) return
        DlnaApiBu.api().proj().play()
    }

    fun pause() {
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) return
        DlnaApiBu.api().proj().pause()
    }

    fun seekTo(position: Int) {
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) return
        // Negative positions are clamped, so -500 becomes 0.
        val pos = position.coerceAtLeast(0)
        DlnaApiBu.api().proj().seek(pos)
    }

    fun getPosition(): Int {
        // Read straight from the library, with no IDLE check, unlike the commands.
        val pos: Int = DlnaApiBu.api().proj().playerProgress
        return pos
    }

    fun getDuration(): Int {
        val duration: Int = DlnaApiBu.api().proj().playerDuration.toInt()
        return duration
    }

    fun stop() {
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) return
        DlnaApiBu.api().proj().stop()
    }

    fun startProj(
        connectClient: Client,
        url: String?,
        title: String?,
        duration: Int,
        startPosition: Int = 0,
        vid: String? = null,
        definition: String? = null
    ) {
        // An invalid url or title ends the request silently, with no listener callback.
        if (!StrUtil.isValidStr(url)) return
        if (!StrUtil.isValidStr(title)) return

        PlayerLog.info("投屏 发送链接 $url")
        // 投屏
        val reqBuilder =
            DlnaProjReqBuilder().setClient(connectClient).setUrl(url).setTitle(title)
                .setProjMode(DlnaProjMode.NORMAL_2).setVid(vid).setDuration(duration)
                .setStartPos(startPosition).setDefinition(definition)
        // The result comes back through onProjReqStart and then onProjReqResult.
        DlnaApiBu.api().proj().start(reqBuilder.build())
    }

    fun release() {
        unregister()
        listener = null
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface DlnaListener {
        fun onConnecting() {}
        fun onConnected() {}
        fun onError(errorCode: Int) {}
        fun onPlay() {}
        fun onPause() {}
        fun onExit() {}
        fun onVideoCompleteAutoNext(nextVideo: VideoPlayItem) {}
    }

    interface Listener {
        fun onClientsChanged(clients: List<CastClient>)
    }

}
