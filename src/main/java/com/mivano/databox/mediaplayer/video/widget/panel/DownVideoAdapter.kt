/*
 * Fills the download-quality list, where each row shows one play source's title and subtitle, a
 * paywall tag and an optional capacity-limit tip. For each row, onBindViewHolder looks up the
 * quality's download business code and asks the account module for a capacity-limit scene. It then
 * wires the row's click through bindClickEvent and finally dims rows that are already downloaded.
 * Clicks reach the caller through onItemClickDownloadListener, or open a limit scene's action URL
 * instead. Callers fill items directly, and the adapter reads it by position.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.downloadBusinessCode

class DownVideoAdapter(val context: Context, val fileObject: VideoFileObject, private val forceDarkMode: Boolean) : RecyclerView.Adapter<DownVideoViewHolder>() {
    /**
     * Receives the chosen source, a VIP-guide flag and a paywall feature. The shown calls always
     * pass false for the flag, and pass a feature only on paywalled rows.
     */
    var onItemClickDownloadListener : ((item: VideoPlaySource, isNeedVipGuide: Boolean, vipGuideScene: BusinessFeature?) -> Unit)? = null
    val items: MutableList<DownVideoItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownVideoViewHolder {
        return DownVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_download_quality, parent, false))
    }

    override fun onBindViewHolder(holder: DownVideoViewHolder, position: Int) {
        val item = items[position]
        holder.tvTitle.text = item.title
        holder.tvSubtitle.text = item.subtitle

        val playSource = item.playSource
        // A null code means the quality has no business code, so the row gets no paywall click
        // routing.
        val businessId = playSource.quality.downloadBusinessCode
        val limitScene: UserCapacityLimitScene? = AccountModuleApi.instance.findCapacityLimitScene(businessId)
        if (limitScene != null) {
            // The interceptor is set or cleared on every bind, because holders are recycled and a
            // leftover interceptor from another row would send this one to the wrong page.
            holder.payTagLayout.customClickInterceptListener = View.OnClickListener {
                MainModuleApi.instance?.navigate(context, limitScene.actionUrl)
            }
            holder.tvCapacityLimitTip.text = limitScene.tip
            holder.tvCapacityLimitTip.visibility = View.VISIBLE
        } else {
            holder.payTagLayout.customClickInterceptListener = null
            holder.tvCapacityLimitTip.visibility = View.GONE
        }
        if (businessId != null) {
            holder.payTagLayout.setBusinessCode(businessId)
            bindClickEvent(holder, playSource, true, limitScene)
        } else {
            holder.payTagLayout.setBusinessCode("")
            bindClickEvent(holder, playSource, false, null)
        }
        // This check runs after bindClickEvent, so the click listener just set there for a
        // downloaded row is cleared again.
        if (item.downloaded) {
            val disableColor = if (forceDarkMode) ContextCompat.getColor(context, R.color.ui_basic_white_quarternary) else ContextCompat.getColor(context, R.color.ui_context_quarternary)
            holder.tvTitle.setTextColor(disableColor)
            holder.tvSubtitle.setTextColor(disableColor)
            // mutate() keeps the tint on this row's drawable instead of on state shared with other
            // rows.
            DrawableCompat.setTint(holder.ivDownload.drawable.mutate(), disableColor)
            holder.view.setOnClickWithTracking(null)
        } else {
            val enableColor = if (forceDarkMode) ContextCompat.getColor(context, R.color.ui_basic_white) else ContextCompat.getColor(context, R.color.ui_context_primary)
            val enableColorSecondary = if (forceDarkMode) ContextCompat.getColor(context, R.color.ui_basic_white_secondary) else ContextCompat.getColor(context, R.color.ui_context_secondary)
            holder.tvTitle.setTextColor(enableColor)
            holder.tvSubtitle.setTextColor(enableColorSecondary)
            DrawableCompat.setTint(holder.ivDownload.drawable.mutate(), enableColor)
        }

    }

    /**
     * Paywalled rows run their click inside payTagLayout.onAllowedClick. Free rows call the
     * listener directly and hide the limit tip, which onBindViewHolder already hides when no limit
     * scene exists.
     */
    fun bindClickEvent(holder: DownVideoViewHolder, playSource: VideoPlaySource, isPayWall: Boolean, capacityLimitScene: UserCapacityLimitScene?) {
        if (isPayWall) {
            holder.itemView.setOnClickWithTracking({
                holder.payTagLayout.onAllowedClick {
                    // A capacity limit opens its action page instead of starting the download
                    if (capacityLimitScene != null) {
                        MainModuleApi.instance
                            ?.navigate(context, capacityLimitScene.actionUrl)
                    } else {
                        onItemClickDownloadListener?.invoke(playSource, false, holder.payTagLayout.feature)
                    }
                }
            })
        } else {
            holder.itemView.setOnClickWithTracking({
                onItemClickDownloadListener?.invoke(playSource, false, null)
            })
            holder.tvCapacityLimitTip.visibility = View.GONE
        }
    }

    override fun getItemCount() = items.size

}
