/*
 * Shows the video quality options for a player panel, marking the selected option and each
 * option's expected size and downloaded state. updateOptions must be called first to fill the
 * option list, the selection, the file and the trial status. After that, RecyclerView calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder, and onBindViewHolder wires clicks
 * through bindClickEvent. A click either reaches onItemClickListener or opens the capacity limit
 * page for that quality's business code.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.downloadcache.expectSize
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.helper.TrialStatus
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.menuText
import com.mivano.databox.mediaplayer.video.util.playBusinessCode

class VideoQualityAdapter(
    val context: Context
) : RecyclerView.Adapter<VideoQualityViewHolder>() {
    private val items = mutableListOf<VideoPlaySource>()

    private var selectedItem: VideoPlaySource? = null

    /**
     * Receives the option, the VIP flag from the pay tag and the pay tag's feature; outside the
     * paywall path the flag is always false and the feature null.
     */
    var onItemClickListener: ((VideoPlaySource, Boolean,
                               BusinessFeature?) -> Unit)? = null
    private var videoFileObject: VideoFileObject? = null
    private var trialStatus: TrialStatus? = null
    var customSuperHDInterceptListener: View.OnClickListener? = null
    var superHdInfoListener: View.OnClickListener? = null
    fun updateOptions(videoFileObject: VideoFileObject, options: List<VideoPlaySource>,
                      selectedOption: VideoPlaySource, trialStatus: TrialStatus) {
        this.videoFileObject = videoFileObject
        this.trialStatus = trialStatus
        items.clear()
        items.addAll(options)
        selectedItem = selectedOption
        // The whole list is rebound because the file, trial status and selection all change
        // together.
        notifyDataSetChanged()
    }

    // View type 1 uses the super-HD item layout
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.enableSuperHD) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoQualityViewHolder {
        if (viewType == 1) {
            val itemView: View = LayoutInflater.from(context).inflate(
                R.layout.item_video_option_super_hd,
                parent, false
            )
            // This holder is a subclass of VideoQualityViewHolder, which lets bindClickEvent find
            // it with an `is` check to wire the info icon.
            return VideoQualitySuperHDViewHolder(itemView)
        } else {
            val itemView: View = LayoutInflater.from(context).inflate(
                R.layout.item_video_option,
                parent, false
            )
            return VideoQualityViewHolder(itemView)
        }
    }

    fun bindClickEvent(holder: VideoQualityViewHolder, item: VideoPlaySource,
                       isPayWall: Boolean) {
        if (isPayWall) {
            val capacityLimitScene: UserCapacityLimitScene? =
                AccountModuleApi.getInstance().
                findCapacityLimitScene(item.quality.playBusinessCode)
            // The super-HD interceptor is set first so that a capacity limit scene, assigned
            // below, replaces it.
            if (item.enableSuperHD) {
                holder.payTagLayout.customClickInterceptListener = customSuperHDInterceptListener
            } else {
                holder.payTagLayout.customClickInterceptListener = null
            }
            if (capacityLimitScene != null) {
                holder.payTagLayout.customClickInterceptListener = View.OnClickListener {
                    MainModuleApi.getInstance()?.navigate(context, capacityLimitScene.actionUrl)
                }
                holder.tvCapacityLimitTip.text = capacityLimitScene.tip
                holder.tvCapacityLimitTip.visibility = View.VISIBLE
            } else {
                holder.tvCapacityLimitTip.visibility = View.GONE
            }
            // A tap runs only if payTagLayout allows it; a capacity limit scene then takes
            // priority over the item listener.
            holder.itemView.setOnClickWithTracking {
                holder.payTagLayout.runIfAllowed { isVip: Boolean ->
                    if (capacityLimitScene != null) {
                        MainModuleApi.getInstance()?.navigate(context, capacityLimitScene.actionUrl)
                    } else {
                        onItemClickListener?.invoke(item, isVip, holder.payTagLayout.feature)
                    }
                }
            }
        } else {
            holder.itemView.setOnClickWithTracking {
                onItemClickListener?.invoke(item, false, null)
            }
            // Holders are reused, so a tip left over from an earlier paywall binding must be
            // hidden here.
            holder.tvCapacityLimitTip.visibility = View.GONE
        }

        // Only rows whose option has enableSuperHD get this holder type, so only they get an info
        // icon listener.
        if (holder is VideoQualitySuperHDViewHolder) {
            holder.ivInfo.setOnClickWithTracking {
                superHdInfoListener?.onClick(it)
            }
        }
    }

    override fun onBindViewHolder(holder: VideoQualityViewHolder, position: Int) {
        val item = items[position]
        holder.textView?.text = item.menuText
        // Files opened from a share get no business code, so their rows take the non-paywall click
        // path.
        val businessCode = if (videoFileObject?.isFromShare == true) {
            null
        } else {
            item.quality.playBusinessCode
        }
        if (businessCode != null) {
            holder.payTagLayout.setBusinessCode(businessCode)
            bindClickEvent(holder, item, true)
        } else {
            // Replaces any business code left on a reused holder by an earlier paid row.
            holder.payTagLayout.setBusinessCode("")
            bindClickEvent(holder, item, false)
        }

        // Matches through VideoPlaySource equality, so at most the options equal to the selection
        // get the check icon and highlight.
        if (item == selectedItem) {
            holder.checkIcon.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.bg_radius_10_white_quarternary)
            holder.adjustTrial(true, businessCode)
        } else {
            holder.checkIcon.visibility = View.INVISIBLE
            // Resource 0 clears the highlight that a reused holder may still carry.
            holder.itemView.setBackgroundResource(0)
            holder.adjustTrial(false, businessCode)
        }

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the option is
        // downloaded.
        holder.tvDownloaded?.visibility = if (item.downloadedPath != null) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        val size = videoFileObject?.expectSize(item.quality)
        // The size is null when no file has been set or expectSize gives nothing, and a size of 0
        // or less counts as unknown; both hide the subtitle.
        if (size == null || size <= 0) {
            holder.tvSubtitle.visibility = View.GONE
        } else {
            holder.tvSubtitle.visibility = View.VISIBLE
            holder.tvSubtitle.text = context.getString(R.string.video_player_item_size_desc,
                SizeUtil.getFormatSize(size, true))
        }
    }

    override fun getItemCount() = items.size

}
