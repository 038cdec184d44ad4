/*
 * Builds the rows of a video player's cast panel: a header, the found cast devices, and status
 * rows for searching, no devices, a super-cast suggestion and a help link. Device lists come in
 * through updateDlnaData and updateSuperCastDevice, and the searching and state flags are set from
 * outside; every one of these rebuilds the flat items list through rebuildListItems and then posts
 * notifyDataSetChanged to the main looper. The items list mixes Int view-type markers with
 * CastClient objects. The ItemViewHolder layout serves the searching, empty and device rows, and
 * onBindViewHolder tells them apart by position and by whether both device lists are empty.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.ItemPlayerMultiScreenBinding
import com.mivano.databox.mediaplayer.databinding.ItemPlayerMultiScreenHelpBinding
import com.mivano.databox.mediaplayer.databinding.ItemPlayerMultiScreenSuperSuggestBinding
import com.mivano.databox.mediaplayer.databinding.ItemPlayerPanelHeaderBinding
import com.mivano.databox.mediaplayer.video.dlna.CastClient

/**
 * Keeps selectedItem, the device lists and state in the adapter itself, so every bind reads the
 * same shared fields rather than per-row data.
 */
class MultiScreenAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These codes serve as view types and also as the Int markers stored in items, so
         * getItemViewType can return a marker as it stands.
         */
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2
        const val TYPE_HELP = 3

        //超级投屏推荐项
        const val TYPE_SUPER_CAST_SUGGEST = 4

        const val KEY_TYPE = "type"
        const val PARAM_TYPE = "11、放映室相关"
        const val KEY_ASK = "ask"
        const val PARAM_ASK = "e.如何使用手机投屏？"

    }

    /**
     * Nullable, so a click with no callback set only updates selectedItem and nothing else
     * happens.
     */
    var callback: Callback? = null
    /**
     * The list is rebuilt at once on the calling thread, but the notify runs later on the main
     * looper; cancelling the shared spinner first stops every spinning row before the rebind
     * restarts only the ones still needed.
     */
    var searching: Boolean = false
        set(value) {
            field = value
            rebuildListItems()
            MainLooperHandler.instance().post {
                rotationAnimation.cancel()
                notifyDataSetChanged()
            }
        }

    /**
     * Compared with == against each bound client; it is cleared when state returns to UNCONNECTED,
     * so no row stays marked after a disconnect.
     */
    private var selectedItem: CastClient? = null
    private val superCastClients = mutableListOf<CastClient>()
    private val clients = mutableListOf<CastClient>()
    /**
     * Replaced as a whole by rebuildListItems and never changed in place.
     */
    private var items = listOf<Any>()
    /**
     * Drives the end icon of the selected row only: hidden, a spinner, or a check mark.
     */
    var state = State.UNCONNECTED
        set(value) {
            field = value
            if (value == State.UNCONNECTED) {
                selectedItem = null
            }
            rebuildListItems()
            MainLooperHandler.instance().post {
                rotationAnimation.cancel()
                notifyDataSetChanged()
            }
        }
    /**
     * A single instance is shared by every spinning image. It turns 0 to 360 degrees around the
     * view centre once every 3000 ms and repeats forever, so one cancel stops them all.
     */
    private val rotationAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
        duration = 3000
    }

    fun updateDlnaData(clients: List<CastClient>) {
        // The copy is taken before posting, so later changes to the caller's list do not reach the
        // post.
        val newClients = clients.toList()
        MainLooperHandler.instance().post {
            this.clients.clear()
            this.clients.addAll(newClients)
            rebuildListItems()
            notifyDataSetChanged()
        }
    }

    fun updateSuperCastDevice(clients: List<CastClient>) {
        val newClients = clients.toList()
        MainLooperHandler.instance().post {
            this.superCastClients.clear()
            this.superCastClients.addAll(newClients)
            rebuildListItems()
            notifyDataSetChanged()
        }
    }

    /**
     * Examples: with no devices and searching off it yields [HEADER, ITEM, SUPER_CAST_SUGGEST,
     * HELP]; searching with no devices yields [HEADER, ITEM]; one super-cast device S and DLNA
     * devices D1, D2 while searching yield [HEADER, S, D1, D2, ITEM]; with no super-cast devices
     * and D1 alone it yields [HEADER, SUPER_CAST_SUGGEST, D1].
     */
    fun rebuildListItems() {
        val resultList = mutableListOf<Any>()
        resultList.add(TYPE_HEADER)
        if (clients.isEmpty() && superCastClients.isEmpty()) {
            if (searching) {
                resultList.add(TYPE_ITEM)
            } else {
                resultList.add(TYPE_ITEM)
                if (superCastClients.isEmpty()) {
                    resultList.add(TYPE_SUPER_CAST_SUGGEST)
                }
                resultList.add(TYPE_HELP)
            }
        } else {
            if(superCastClients.isEmpty()){
                resultList.add(TYPE_SUPER_CAST_SUGGEST)
            }else{
                // 超级投屏放前面
                resultList.addAll(superCastClients)
            }
            resultList.addAll(clients)
            if (searching) {
                // searching放所有设备后面
                resultList.add(TYPE_ITEM)
            }
        }
        items = resultList
    }

    override fun getItemViewType(position: Int): Int {
        // A CastClient entry is not an Int, so device rows fall back to TYPE_ITEM.
        return items[position] as? Int ?: TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(ItemPlayerPanelHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            TYPE_ITEM -> {
                ItemViewHolder(ItemPlayerMultiScreenBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            TYPE_HELP -> {
                HelpViewHolder(ItemPlayerMultiScreenHelpBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            TYPE_SUPER_CAST_SUGGEST -> {
                val binding = ItemPlayerMultiScreenSuperSuggestBinding.inflate(LayoutInflater.from(context), parent, false)
                // The suggestion row carries no per-position data, so its click is wired once, at
                // creation: the click is logged, then the intro page opens if the web view module
                // instance is present.
                binding.root.setOnClickWithTracking { v ->
                    SpmUtil.click("smartdrive.b72100693", "Page_video_detail", "Button-click_es_intro")
                    WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(v.context, "https://pages.example/act/cast-intro")
                }
                ItemSuggestViewHolder(binding)
            }
            else -> {
                ItemViewHolder(ItemPlayerMultiScreenBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.binding.title.text = context.getString(R.string.video_player_multi_screen_header)
            }
            is ItemViewHolder -> {
                // Holders are recycled, so tag, rotation, animation, end icon, selection and click
                // from a previous row are reset before this row is set up.
                holder.binding.tvTag.isVisible = false
                holder.binding.imageStart.rotation = 0f
                holder.binding.imageEnd.rotation = 0f
                holder.binding.imageStart.animation = null
                holder.binding.imageEnd.animation = null
                holder.binding.imageEnd.isInvisible = true
                holder.binding.root.isSelected = false
                holder.binding.root.setOnClickWithTracking(null)
                // When searching, rebuildListItems always puts the searching row last, in both of
                // its branches, so the last position identifies it.
                if (searching && position == itemCount - 1) {
                    // searching exp
                    holder.binding.imageStart.startAnimation()
                    holder.binding.textView.text = context.getString(R.string.video_player_multi_screen_searching)
                } else if (clients.isEmpty() && superCastClients.isEmpty()) {
                    // no devices
                    holder.binding.imageStart.apply {
                        setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        setImageResource(R.drawable.ic_arrow_circle_path_l)
                    }
                    holder.binding.textView.text = context.getString(R.string.video_player_multi_screen_no_devices)
                    holder.binding.root.setOnClickWithTracking {
                        callback?.search()
                    }
                } else {
                    // devices
                    val client = items[position] as? CastClient ?: return
                    holder.binding.tvTag.isVisible = client.esDevice != null // 超级投屏tag

                    holder.binding.textView.text = client.name
                    holder.binding.imageStart.apply {
                        setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        setImageResource(R.drawable.ic_tv)
                    }
                    // Connection state is shown only on the row whose client equals selectedItem.
                    if (client == selectedItem) {
                        holder.binding.root.isSelected = true
                        holder.binding.imageEnd.apply {
                            when (state) {
                                State.UNCONNECTED -> {
                                    isInvisible = true
                                }
                                State.CONNECTING -> {
                                    clearColorFilter()
                                    setImageResource(R.drawable.loading_loop)
                                    startAnimation()
                                    isVisible = true
                                }
                                State.CONNECTED -> {
                                    setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                                    setImageResource(R.drawable.ic_check_mark)
                                    isVisible = true
                                }
                            }
                        }
                    }

                    // A tap on the already selected device does nothing. The selection is stored
                    // before the callback runs, but no notify is made here, so the row shows the
                    // change only when state is next set and the list is notified.
                    holder.binding.root.setOnClickWithTracking {
                        if (selectedItem != client) {
                            selectedItem = client
                            callback?.onItemClick(client)
                        }
                    }
                }
            }
        }
    }

    /**
     * Has no parameters, so it sits beside View.startAnimation(Animation) without replacing it. It
     * attaches the shared animation and then starts it.
     */
    private fun ImageView.startAnimation() {
        clearColorFilter()
        setImageResource(R.drawable.loading_loop)
        animation = rotationAnimation
        rotationAnimation.start()
    }

    inner class HeaderViewHolder(val binding: ItemPlayerPanelHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ItemSuggestViewHolder(val binding: ItemPlayerMultiScreenSuperSuggestBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ItemViewHolder(val binding: ItemPlayerMultiScreenBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The help button asks OrangeCenter for a URL, passing a built-in URL as the third argument;
     * it opens that URL in a web view, and a null result opens nothing.
     */
    inner class HelpViewHolder(val binding: ItemPlayerMultiScreenHelpBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnGoToQa.setOnClickWithTracking {
                val url = OrangeCenter.get(
                    "common_config",
                    "mobile_screen_mirroring",
                    "https://support.example/index?self_service=true#/detail?id=1065527240"
                )
                url?.let {
                    WebViewModuleApi.getInstance()
                        ?.bridgeWebLaunchUrl(binding.root.context, it)
                }
            }
        }
    }

    /**
     * Implemented by the panel's owner: onItemClick reports a newly chosen device, and search is
     * called from the no-devices row.
     */
    interface Callback {
        fun onItemClick(client: CastClient)
        fun search()
    }
}
