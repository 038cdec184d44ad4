/*
 * Shows a banner telling the user how long a feature trial lasts, and sends them to a web business
 * page when they tap its action. showTrialDuration stores the trial type and makes the banner
 * visible. The click handler set up in init reads that stored type later, so a tap before any show
 * call only hides the view. The companion function can also be called without an instance.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.VideoFeatureTrialToastBinding

class FeatureTrialToast @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: VideoFeatureTrialToastBinding =
        VideoFeatureTrialToastBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until showTrialDuration runs, and the init click handler skips the page launch while it
     * is null.
     */
    var videoTrialType: VideoTrialType? = null

    init {
        binding.tvToastVip.setOnClickWithTracking {
            this.visibility = View.GONE
            videoTrialType?.let { launchBusinessPage(context, it) }
        }
    }

    fun showTrialDuration(duration: Long, trialType: VideoTrialType) {
        videoTrialType = trialType
        // The duration is filled into a string resource chosen by trial type, so Speed with 30
        // fills the speed-trial string with 30.
        val title = when (trialType) {
            VideoTrialType.Speed -> context.getString(R.string.video_player_trial_speed, duration)
            VideoTrialType.QUD -> context.getString(R.string.video_player_trial_qhd, duration)
        }
        visibility = View.VISIBLE
        binding.tvToastTitle.text = title
    }

    companion object {
        fun launchBusinessPage(context: Context, videoTrialType: VideoTrialType) {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(context, "video", "speed_trial")
            // The analytics "from" value depends on the trial type.
            val from = when (videoTrialType) {
                VideoTrialType.QUD -> "original_video_trail"
                VideoTrialType.Speed -> "multi_speed_trial"
            }
            SpmUtil.click(
                "smartdrive.b72100693",
                "Page_video_detail",
                "Button-click_go_for_membership",
                mapOf("from" to from)
            )
        }
    }
}
