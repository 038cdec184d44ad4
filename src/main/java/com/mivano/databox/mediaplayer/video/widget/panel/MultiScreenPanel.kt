/*
 * Lists cast devices and keeps their search and connection state on screen. open must run first:
 * it stores the CastManager, sends both kinds of client-list updates into MultiScreenAdapter,
 * registers dlnaListener for connection events and starts a search. Every search goes through
 * fakeSearch, which calls the manager's search and shows a searching indicator for 1.5 s. release
 * cancels that indicator timer.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlayerAirPlayPanelBinding
import com.mivano.databox.mediaplayer.video.dlna.CastClient
import com.mivano.databox.mediaplayer.video.dlna.CastManager
import com.mivano.databox.mediaplayer.video.dlna.DlnaManager
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultiScreenPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayerPanel(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the inflated layout becomes this panel's child.
     */
    private val binding = VideoPlayerAirPlayPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MultiScreenAdapter(context)

    /**
     * Null until open; fakeSearch then skips the search call but still runs the indicator.
     */
    private var castManager: CastManager? = null
    /**
     * Kept so overlapping searches can be detected and release can cancel the timer.
     */
    private var fakeSearchJob: Job? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Landscape hides the title and gives the list 34 dp top padding instead; portrait shows the
     * title with none.
     */
    override fun updateContentLayout(isLandscape: Boolean) {
        if (isLandscape) {
            binding.tvPanelTitle.isVisible = false
            binding.recyclerView.updatePadding(top = context.dp2px(34F))
        } else {
            binding.tvPanelTitle.isVisible = true
            binding.recyclerView.updatePadding(top = context.dp2px(0F))
        }
    }

    fun open(castManager: CastManager, startAirPlay: (CastClient) -> Unit) {
        this.castManager = castManager
        castManager.clientListener = object : CastManager.ClientListener {
            override fun onDlnaClientChanged(clients: List<CastClient>) {
                adapter.updateDlnaData(clients)
            }

            override fun onSuperCastClientChanged(clients: List<CastClient>) {
                adapter.updateSuperCastDevice(clients)
            }
        }
        castManager.watchClients()

        // The popup's dismiss listener undoes this, but it is set only when popupWindowRef yields
        // a window.
        castManager.registerDlnaListener(dlnaListener)
        popupWindowRef?.get()?.setOnDismissListener {
            castManager.unregisterDlnaListener(dlnaListener)
        }

        adapter.callback = object : MultiScreenAdapter.Callback {
            override fun search() {
                fakeSearch()
            }

            override fun onItemClick(client: CastClient) {
                // Shows connecting at once; dlnaListener later moves the state to connected or
                // unconnected.
                adapter.state = State.CONNECTING
                startAirPlay(client)
            }
        }
        fakeSearch()
    }

    /**
     * 简单地模拟一个search进度：停留1.5秒
     */
    private fun fakeSearch() {
        // Example: a second call 0.5 s after the first returns here, so no second search is sent
        // and the indicator still clears at 1.5 s.
        if (fakeSearchJob?.isActive == true) { return }

        castManager?.search()
        fakeSearchJob = CoroutineScope(Dispatchers.Main).launch {
            adapter.searching = true
            delay(1500)
            adapter.searching = false
        }
    }

    fun release() {
        fakeSearchJob?.cancel()
    }

    /**
     * Exit and any error both return to unconnected; auto-next completion leaves the state
     * unchanged.
     */
    private val dlnaListener = object : DlnaManager.DlnaListener{
        override fun onConnecting() {
            adapter.state = State.CONNECTING
        }

        override fun onConnected() {
            adapter.state = State.CONNECTED
        }

        override fun onExit() {
            adapter.state = State.UNCONNECTED
        }

        override fun onError(errorCode: Int) {
            adapter.state = State.UNCONNECTED
        }

        override fun onVideoCompleteAutoNext(nextVideo: VideoPlayItem) {
        }

    }

}
