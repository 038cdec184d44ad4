/*
 * Builds a playback-speed panel with two pages: a normal list of speed options and a long-press
 * (hold) speed list, switched by visibility in init. A call to open marks the currently chosen
 * speed on each page and attaches click handlers to the other options, which report the tapped
 * speed through the caller's listeners. The 2x, 3x and 4x normal options and the long-press page
 * itself are gated by paywall layouts. updateContentLayout changes the title and top padding by
 * orientation.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoPlayerSpeedPanelBinding
import com.mivano.databox.mediaplayer.video.helper.VideoSpeedLevel

class VideoSpeedPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): PlayerPanel(context, attrs, defStyle) {

    private val binding = VideoPlayerSpeedPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each entry holds a button, its speed and, for paid speeds, the paywall layout that gates it;
     * a null third value means the speed has no paywall check.
     */
    private var speedBtnList: List<Triple<View, VideoSpeedLevel, PayWallRelativeLayout?>> = listOf(
        Triple(binding.speedItem075, VideoSpeedLevel.L075, null),
        Triple(binding.speedItem100, VideoSpeedLevel.L100, null),
        Triple(binding.speedItem125, VideoSpeedLevel.L125, null),
        Triple(binding.speedItem150, VideoSpeedLevel.L150, null),
        Triple(binding.speedItem200, VideoSpeedLevel.L200, binding.speedItem200Paywall),
        Triple(binding.speedItem300, VideoSpeedLevel.L300, binding.speedItem300Paywall),
        Triple(binding.speedItem400, VideoSpeedLevel.L400, binding.speedItem400Paywall),
    )

    /**
     * Long-press entries carry no per-item paywall and start at 1.25x; gating happens once, when
     * the long-press page is opened.
     */
    private var longPressSpeedBtnList: List<Pair<TextView, VideoSpeedLevel>> = listOf(
        Pair(binding.LSpeedItem125, VideoSpeedLevel.L125),
        Pair(binding.LSpeedItem150, VideoSpeedLevel.L150),
        Pair(binding.LSpeedItem200, VideoSpeedLevel.L200),
        Pair(binding.LSpeedItem300, VideoSpeedLevel.L300),
        Pair(binding.LSpeedItem400, VideoSpeedLevel.L400),
    )

    init {
        binding.itemSpeedLongPress.setOnClickWithTracking {
            // The page switch runs only inside the paywall's runIfAllowed block and is posted to
            // the view's queue, while the click is logged below whatever the paywall decides.
            binding.speedLongPressPaywall.runIfAllowed {
                post{
                    binding.llNormal.visibility = GONE
                    binding.llLongpress.visibility = VISIBLE
                }
            }
            SpmUtil.click("smartdrive.b72100693","Page_video_detail","Button-click_setting_holding_speed")
        }
        // Going back to the normal page needs no paywall check.
        binding.llBack.setOnClickWithTracking {
            binding.llNormal.visibility = VISIBLE
            binding.llLongpress.visibility = GONE
        }
    }

    override fun updateContentLayout(isLandscape: Boolean) {
        if (isLandscape) {
            binding.tvPanelTitle.visibility = View.GONE
            // Only the top padding changes: landscape hides the title and adds 34dp, while left,
            // right and bottom keep their current values.
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                context.dp2px(34F),
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
        } else {
            binding.tvPanelTitle.visibility = View.VISIBLE
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                context.dp2px(0F),
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
        }
    }

    fun open(
        selectedOption: VideoSpeedLevel,
        selectedLongPressOption: VideoSpeedLevel,
        onOptionSelectListener: (speed: VideoSpeedLevel, isVip: Boolean, businessFeatures: BusinessFeature?) -> Unit,
        onLongPressOptionSelectListener: (speed: VideoSpeedLevel) -> Unit
    ) {
        speedBtnList.forEach { (view, level, paywall) ->
            when (level) {
                selectedOption -> {
                    view.isSelected = true
                    // The selected button gets a null handler, so tapping the current speed has no
                    // handler of its own.
                    view.setOnClickWithTracking(null)
                }
                else -> {
                    view.isSelected = false
                    paywall?.also {
                        // A paid speed whose paywall reports isNeedIntercept is shown disabled.
                        view.isEnabled = !paywall.isNeedIntercept()
                        view.setOnClickWithTracking {
                            if (selectedOption == level) return@setOnClickWithTracking
                            paywall.runIfAllowed {
                                // The listener receives the boolean that runIfAllowed passes as
                                // isVip, plus the paywall's feature, and is posted rather than
                                // called directly.
                                post { onOptionSelectListener.invoke(level, it, paywall.feature) }
                            }
                        }
                    } ?: view.setOnClickWithTracking {
                        if (selectedOption == level) return@setOnClickWithTracking
                        onOptionSelectListener.invoke(level, false, null)
                    }
                }
            }
        }
        // The long-press page uses the same selection rule, but each tap calls the listener and
        // then logs the tapped speed's spmValue.
        longPressSpeedBtnList.forEach { (view, level) ->
            when (level) {
                selectedLongPressOption -> {
                    view.isSelected = true
                    view.setOnClickWithTracking(null)
                }
                else -> {
                    view.isSelected = false
                    view.setOnClickWithTracking {
                        onLongPressOptionSelectListener.invoke(level)
                        SpmUtil.click(
                            "smartdrive.b72100693",
                            "Page_video_detail",
                            "Button-click_switch_holding_speed",
                            mapOf("value" to level.spmValue)
                        )
                    }
                }
            }
        }
    }

}
