/*
 * Shows a list of video quality choices as rows and tracks which one is selected. Callers fill
 * items and set onItemSelectListener. onBindViewHolder styles each row by its download state and
 * forceDarkMode. For rows that are not downloaded, bindClickEvent wires both the pay tag's
 * intercept listener and the row click. Either click path calls handleSelectPositionChanged, which
 * rewrites isSelected on every item, and then reports the play source to the listener. The Boolean
 * is true when the click came through the intercept and false when it was allowed.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.downloadBusinessCode
import java.util.ArrayList

/**
 * 选择视频清晰度列表 adapter
 */
class ChooseVideoQualityAdapter(
    val context: Context,
    val fileObject: VideoFileObject,
    private val forceDarkMode: Boolean
) : RecyclerView.Adapter<ChooseVideoQualityViewHolder>() {

    // adapter 数据
    val items: MutableList<ChooseVideoQualityItem> = ArrayList()

    // item 选中事件监听
    // isNoPrivilege 是否非特权
    var onItemSelectListener: ((VideoPlaySource, Boolean, UserCapacityLimitScene?, String?) -> Unit)? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseVideoQualityViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_choose_video_download_quality, parent, false)
        return ChooseVideoQualityViewHolder(view)
    }

    /**
     * Listeners are reassigned on every bind, so a recycled holder never keeps the click handling
     * of the row it showed before.
     */
    override fun onBindViewHolder(holder: ChooseVideoQualityViewHolder, position: Int) {
        val item = items[position]
        with(holder) {
            tvTitle?.setText(item.title)
            tvSubtitle?.setText(item.subtitle)
            // Only the drawable depends on forceDarkMode; the setSelected call below sets the
            // selected state the background draws with.
            llContainer?.setBackground(
                if (forceDarkMode) {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.selector_bg_file_download_action_item_force_dark
                    )
                } else {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.selector_bg_file_download_action_item
                    )
                }
            )
            llContainer?.setSelected(item.isSelected)
            val itemSource = item.playSource
            val businessCode = itemSource.quality.downloadBusinessCode
            // The lookup receives the business code even when it is null. Only the pay tag and the
            // click callback get an empty string in its place.
            val capacityLimitScene = AccountModuleApi.instance
                .findCapacityLimitScene(businessCode)
            payTagLayout?.setBusinessCode(businessCode ?: "")
            // 如果已下载，点击弹出 toast，并设置已下载颜色和选中标记
            if (item.downloaded) {
                // Downloaded rows show the check mark and downloaded colours, and their pay-tag
                // intercept becomes a no-op. A tap therefore only shows the toast and never
                // changes the selection or calls the listener.
                ivCheck?.setVisibility(View.VISIBLE)
                tvTitle?.setTextColor(
                    FileDownloadActionViewShowHelper.getDownloadedTitleColor(
                        context,
                        forceDarkMode
                    )
                )
                tvSubtitle?.setTextColor(
                    FileDownloadActionViewShowHelper
                        .getDownloadedSubtitleColor(context, forceDarkMode)
                )
                // 已下载后，拦截点击事件
                payTagLayout?.customClickInterceptListener = View.OnClickListener {}
                view.setOnClickWithTracking {
                    CustomToast.showToast(R.string.file_download_action_downloaded_toast)
                }
            } else {
                ivCheck?.setVisibility(View.GONE)
                tvTitle?.setTextColor(
                    FileDownloadActionViewShowHelper.getTitleColor(context, forceDarkMode)
                )
                tvSubtitle?.setTextColor(
                    FileDownloadActionViewShowHelper.getSubtitleColor(context, forceDarkMode)
                )
                // The position captured here stays valid because each selection change calls
                // notifyDataSetChanged, so every row rebinds with its current position.
                bindClickEvent(
                    position, this, itemSource, capacityLimitScene,
                    if (businessCode == null) "" else businessCode
                )
            }
        }
    }

    // 设置点击事件
    fun bindClickEvent(
        position: Int,
        holder: ChooseVideoQualityViewHolder,
        playSource: VideoPlaySource,
        capacityLimitScene: UserCapacityLimitScene?,
        businessCode: String?
    ) {
        // 点击事件拦截
        holder.payTagLayout?.customClickInterceptListener = View.OnClickListener {
            // 拦截点击，更新选中状态
            handleSelectPositionChanged(position)
            // 触发监听
            onItemSelectListener?.invoke(playSource, true, capacityLimitScene, businessCode)
        }
        // 设置点击事件
        holder.itemView.setOnClickWithTracking {
            // The row click reports with false only inside the block passed to onAllowedClick.
            // When payTagLayout is null, a row tap does nothing.
            holder.payTagLayout?.onAllowedClick {
                // 监听点击，更新选中状态
                handleSelectPositionChanged(position)
                // 触发监听
                onItemSelectListener?.invoke(playSource, false, capacityLimitScene, businessCode)
            }
        }
    }

    // 处理选择的 item 变换
    fun handleSelectPositionChanged(position: Int) {
        // With three items and position 1, the flags become false, true, false. A position outside
        // the list clears every selection.
        val size = items.size
        for (i in 0 until size) {
            items[i].isSelected = i == position
        }
        // The whole list is refreshed because the previously selected row could be at any index.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
