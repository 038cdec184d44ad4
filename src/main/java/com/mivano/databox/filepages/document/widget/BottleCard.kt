/*
 * Shows a card with the number of bottles left to grab, drawn as one tinted digit image per digit,
 * and hides itself when there is no bottle info. The card and its host fragment share a
 * BottleViewModel. Clicking the action button asks that view model to fish a bottle. The card
 * observes two LiveData streams: each fish response opens a bottle dialog and is then consumed,
 * and each bottle-info update rebuilds the digit row. The context must be a FragmentActivity.
 */
package com.mivano.databox.filepages.document.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.WidgetBottleCardBinding
import com.mivano.databox.filepages.document.resourcetab.BottleViewModel
import com.mivano.databox.filepages.document.resourcetab.ResourceSpaceTabFragment
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.library.util.dp2px

import kotlin.jvm.JvmOverloads

class BottleCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Trailing margin between adjacent digit images, converted once from 4dp.
     */
    private val dp4 = dp2px(context, 4F)
    /**
     * Digits 0–9 map to their images; createImage falls back to img_1 for any other value.
     */
    private val numMap =
        mapOf<Int, Int>(
            0 to R.drawable.img_0,
            1 to R.drawable.img_1,
            2 to R.drawable.img_2,
            3 to R.drawable.img_3,
            4 to R.drawable.img_4,
            5 to R.drawable.img_5,
            6 to R.drawable.img_6,
            7 to R.drawable.img_7,
            8 to R.drawable.img_8,
            9 to R.drawable.img_9
        )

    /**
     * Initializers run in declaration order, so this exposure event fires on every construction,
     * before the layout is inflated.
     */
    init {
        SpmUtil.exposureManual(
            "smartdrive.b28523788",
            "Page_file",
            "Exposure_file_bottle_grab"
        )
    }

    private val binding =
        WidgetBottleCardBinding.inflate(LayoutInflater.from(context), this, true)
    private val bottleViewModel: BottleViewModel

    init {
        // The cast throws if the view is created with a non-FragmentActivity context, such as an
        // application context.
        val parentFragment = (context as FragmentActivity).supportFragmentManager.findFragmentByTag(
            FEATURE_FILE.featureActionId
        ) as? ResourceSpaceTabFragment
        // Scoping the view model to the tab fragment when it exists shares state with that
        // fragment; otherwise the activity owns it.
        bottleViewModel = ViewModelProvider(parentFragment ?: context).get(BottleViewModel::class.java)
        // Observation prefers the lifecycle of the child fragment in main_container, then the tab
        // fragment, then the activity.
        val fragment = parentFragment?.childFragmentManager?.findFragmentById(R.id.main_container)
        @ColorInt val colorTertiary = ContextCompat.getColor(context, R.color.ui_context_tertiary)
        @ColorInt val colorPrimary = ContextCompat.getColor(context, R.color.ui_theme_primary)
        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            SpmUtil.click(
                "smartdrive.b28523788",
                "Page_file",
                "Button-click_file_bottle_grab",
            )
            bottleViewModel.fishBottle()
        }
        RxUtil.setOnShakeProofClickListener(binding.llRecord) {
            SpmUtil.click(
                "smartdrive.b28523788",
                "Page_file",
                "Button-click_bottle_collection_record",
            )
            MainModuleApi.getInstance()?.launchLuckyBottleRecordListActivity(context)
        }
        (fragment ?: parentFragment ?: context).let {
            // consumeFishBottle runs after every emission, including null ones that openBottle
            // ignores.
            bottleViewModel.fishBottleLiveData.observe(it) { bottleFishResponse ->
                openBottle(context, bottleFishResponse)
                bottleViewModel.consumeFishBottle()
            }
            bottleViewModel.bottleInfoLiveData.observe(it) { bottleInfo: BottleInfo? ->
                if (bottleInfo == null) {
                    // With no info, the whole card is hidden and the digit row is left unchanged.
                    isVisible = false
                    return@observe
                }
                isVisible = true
                // 移除所有的旧数字
                if (binding.layoutNumLimit.childCount > 1) {
                    // Removes every child except the last, which stays as the trailing view.
                    // Counting down keeps the remaining indices valid: with 4 children, indices 2,
                    // 1 and 0 are removed.
                    for (i in binding.layoutNumLimit.childCount - 2 downTo 0) {
                        binding.layoutNumLimit.removeViewAt(i)
                    }
                }
                // A missing limit or a fully used quota shows the exhausted state with a single 0.
                // If used exceeds the limit, the else branch runs and coerceAtLeast clamps the
                // count to 0.
                if (bottleInfo.fishBottleLimit == null || bottleInfo.fishBottleLimit == bottleInfo.fishBottleUsed) {
                    binding.llRecord.isVisible = true
                    binding.tvAction.isVisible = false
                    binding.layoutNumLimit.addView(createImage(0, colorTertiary), 0)
                    binding.tvContent2.setText(R.string.drift_bottle_hint2)
                    binding.tvUnit.setTextColor(colorTertiary)
                } else {
                    binding.llRecord.isVisible = false
                    binding.tvAction.isVisible = true
                    binding.tvContent2.setText(R.string.bottle_card_content1)
                    // Each digit is inserted just before the trailing view, so the order is
                    // preserved. With limit 15 and used null, "15" adds 1 and then 5. With limit
                    // 12 and used 3, only 9 is added.
                    binding.tvUnit.setTextColor(colorPrimary)
                    (bottleInfo.fishBottleLimit - (bottleInfo.fishBottleUsed ?: 0)).coerceAtLeast(0)
                        .toString().forEach {
                            binding.layoutNumLimit.addView(
                                createImage(it.toString().toInt(), colorPrimary),
                                binding.layoutNumLimit.childCount - 1
                            )
                        }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun openBottle(activity: FragmentActivity?, bottleFishResponse: BottleFishResponse?) {
        // Without an activity, a response or a shareId, no dialog is shown.
        if (activity == null || bottleFishResponse == null || bottleFishResponse.shareId == null) {
            return
        }
        // A null bottleName is passed as an empty string.
        MainModuleApi.getInstance()?.showLuckyBottleDialog(
            activity,
            bottleFishResponse.shareId,
            bottleFishResponse.bottleName.orEmpty(),
            false,
            "bottle_media"
        )
    }

    /**
     * Builds one wrap-content digit image. The caller is responsible for inserting it into
     * layoutNumLimit.
     */
    fun createImage(num: Int, @ColorInt color: Int): ImageView {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginEnd = dp4
        return ImageView(context).apply {
            setLayoutParams(layoutParams)
            setImageResource(numMap[num] ?: R.drawable.img_1)
            // Tinting lets the same digit drawables appear in primary or tertiary color depending
            // on the card state.
            imageTintList = ColorStateList.valueOf(color)
        }
    }
}
