/*
 * Holds the views of one quality row and sets its trial markers. adjustTrial reads the account
 * business info at the moment it is called and finds the feature whose code matches businessCode.
 * From that feature's trial status and last trial time, it decides whether to show the in-trial
 * icon or the free-trial label.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.mediaplayer.R

open class VideoQualityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val view: View = view

    val textView: TextView? = view.findViewById(R.id.text_view)

    // 选中标识
    val checkIcon: ImageView = view.findViewById(R.id.ic_check)

    /**
     * 增值服务封禁标识
     */
    val payTagLayout: PayWallRelativeLayout = view.findViewById(R.id.payTagLayout)

    /**
     * 已下载标识
     */
    val tvDownloaded: TextView? = view.findViewById(R.id.tvVideoDownloaded)

    /**
     * 副标题
     */
    val tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)

    /**
     * 容量不足
     */
    val tvCapacityLimitTip: TextView = view.findViewById(R.id.tvCapacityTip)

    /**
     * 试用中按钮icon标识
     */
    private val ivInTrail: ImageView = view.findViewById(R.id.ivInTrail)

    /**
     * 免费试用按钮标识
     */
    private val tvFreeTrail: TextView = view.findViewById(R.id.tvFreeTrail)


    /**
     * This method can hide checkIcon but never shows it, so the caller must set the check icon's
     * visibility before calling.
     */
    fun adjustTrial(isSelected: Boolean, businessCode: String?) {
        val businessFeatureValue: UserBusinessInfo? =
            AccountModuleApi.getInstance().userBusinessLiveData().value
        // If the live-data value is null, the features list is null or no code matches, feature is
        // null, and both trial markers end up hidden. A null businessCode matches only a feature
        // whose code is null.
        val feature = businessFeatureValue?.features?.firstOrNull {
            businessCode == it.code
        }
        // Only the exact status string "onTrial" counts, and the in-trial icon appears only on the
        // selected row.
        val isOnTrail = feature?.trialStatus == "onTrial"
        ivInTrail.isVisible = isSelected && isOnTrail
        // A missing or 0 lastTrialTime keeps the label hidden. Any positive value on an unselected
        // row shows it.
        if (!isSelected && (feature?.lastTrialTime ?: 0L) > 0L) {
            // 未选中且 lastTrialTime 大于 0 时显示免费试用按钮
            tvFreeTrail.visibility = View.VISIBLE
            // On this row the free-trial label takes the place of the check icon.
            checkIcon.visibility = View.GONE
        } else {
            tvFreeTrail.visibility = View.GONE
        }
    }
}
