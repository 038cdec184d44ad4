/*
 * Renders one operation banner from an OnboardingResponse inside this FrameLayout, using either a
 * medium or a small sub-layout picked by the content's type. initData is the entry point: it hides
 * the view when there is no content, registers auto-exposure tracking, tints a rounded background,
 * then shows one sub-layout and hands off to initMedium or initSmall. Those fill in the title,
 * subtitle, image and call-to-action button. Both also call updateViewAction, so a tap on the
 * banner logs a click, passes the content's action to the shared navigate handler, then runs the
 * optional callback.
 */
package com.mivano.databox.uikit.widgets.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivano.common.CommonModuleDelegate
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutBannerNewBinding

class BannerResidentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated in init with this view as parent, so the layout's views are attached here before
     * any initData call.
     */
    lateinit var binding: LayoutBannerNewBinding

    init {
        binding = LayoutBannerNewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun initData(
        onboarding: OnboardingResponse?,
        pageSpmCnt: String? = null,
        pageName: String? = null,
        exposureCode: String? = "Exposure-operation_banner",
        callback: (() -> Unit)? = null
    ) {
        // A null response or null content hides the whole banner and returns before any tracking
        // or binding; run is what lets the elvis branch return from initData.
        val content = onboarding?.content ?: run {
            visibility = View.GONE
            return
        }
        // Restores visibility, which an earlier call with no content may have set to GONE.
        visibility = View.VISIBLE

        // An explicit null exposureCode becomes an empty string rather than the default. The
        // exposure id is this view's id as text, so a view with no id reports "-1".
        SpmUtil.setAutoExposureView(
            this,
            pageName.orEmpty(),
            exposureCode.orEmpty(),
            this.id.toString(),
            mapOf(
                "activity_id" to onboarding.id.orEmpty()
            )
        )

        (ContextCompat.getDrawable(
            context, R.drawable.bg_radius_10_theme_primary
        )?.mutate() as? GradientDrawable)?.let {
            // mutate gives this drawable its own state, so setColor does not recolor other users
            // of the same resource. If the drawable is not a GradientDrawable, the background is
            // left unchanged.
            it.setColor(
                ColorUtil.parseColor(
                    context, content.backgroundColor, R.color.ui_theme_primary, content.isARGB
                )
            )
            background = it
        }

        // Any other type string leaves both sub-layouts as they were and attaches no new click
        // listeners.
        when (content.type) {
            "banner-medium" -> {
                binding.layoutMedium.visibility = VISIBLE
                binding.layoutSmall.visibility = GONE
                initMedium(onboarding, pageSpmCnt, pageName, callback)
            }

            "banner-small" -> {
                binding.layoutSmall.visibility = VISIBLE
                binding.layoutMedium.visibility = GONE
                initSmall(onboarding, pageSpmCnt, pageName, callback)
            }
        }
    }

    fun initMedium(
        onboarding: OnboardingResponse?,
        pageSpmCnt: String?,
        pageName: String?,
        callback: (() -> Unit)?
    ) {
        // Null content leaves every child view untouched.
        onboarding?.content?.let { content ->
            binding.tvTitleMedium.text = content.title
            binding.tvTitleMedium.setTextColor(
                ColorUtil.parseColor(
                    context, content.titleTextColor, R.color.ui_basic_white, content.isARGB
                )
            )
            // A null or empty subtitle hides the row instead of showing blank text.
            if (content.subTitle.isNullOrEmpty()) {
                binding.tvSubTitle.visibility = GONE
            } else {
                binding.tvSubTitle.visibility = VISIBLE
                binding.tvSubTitle.text = content.subTitle
                binding.tvSubTitle.setTextColor(
                    ColorUtil.parseColor(
                        context,
                        content.subTitleTextColor,
                        R.color.ui_basic_white_secondary,
                        content.isARGB
                    )
                )
            }
            // In this layout the button is set up only when there is no image. With an image,
            // tvActionMedium keeps whatever state earlier calls left it in.
            if (content.image.isNullOrEmpty()) {
                binding.imgMedium.visibility = GONE
                updateButtonAction(
                    binding.tvActionMedium,
                    pageSpmCnt,
                    pageName,
                    onboarding,
                    callback
                )
            } else {
                binding.imgMedium.visibility = VISIBLE
                // If buildGlideRequest returns null, the safe calls skip loading and imgMedium
                // stays visible with its old content. When a load fails, the gradient drawable is
                // shown instead.
                GlideExt.buildGlideRequest(this)
                    ?.load(content.image)
                    ?.error(
                        ContextCompat.getDrawable(
                            context, R.drawable.bg_action_gradient_radius_3
                        )
                    )
                    ?.into(binding.imgMedium)
            }
            // Attaches the whole-banner click in both image cases, replacing any earlier listener
            // on this view.
            updateViewAction(pageSpmCnt, pageName, onboarding, callback)
        }
    }

    fun initSmall(
        onboarding: OnboardingResponse?,
        pageSpmCnt: String?,
        pageName: String?,
        callback: (() -> Unit)?
    ) {
        onboarding?.content?.let { content ->
            binding.tvTitleSmall.text = content.title
            binding.tvTitleSmall.setTextColor(
                ColorUtil.parseColor(
                    context, content.titleTextColor, R.color.ui_basic_white, content.isARGB
                )
            )
            // Unlike the medium layout, the small button is updated whether or not an image
            // exists.
            updateButtonAction(binding.tvActionSmall, pageSpmCnt, pageName, onboarding, callback)
            updateViewAction(pageSpmCnt, pageName, onboarding, callback)
            if (content.image.isNullOrEmpty()) {
                binding.imgSmall.visibility = GONE
            } else {
                binding.imgSmall.visibility = VISIBLE
                GlideExt.buildGlideRequest(this)
                    ?.load(content.image)
                    ?.error(
                        ContextCompat.getDrawable(
                            context, R.drawable.bg_action_gradient_radius_3
                        )
                    )
                    ?.into(binding.imgSmall)
            }
        }
    }

    fun updateButtonAction(
        tvAction: TextView,
        pageSpmCnt: String?,
        pageName: String?,
        onboarding: OnboardingResponse,
        callback: (() -> Unit)?
    ) {
        // Without content the button is left exactly as it was.
        val content = onboarding.content ?: return
        // Hidden when there is no text, and no listener is set; a listener from an earlier call
        // stays attached to the hidden view.
        if (content.buttonText.isNullOrEmpty()) {
            tvAction.visibility = GONE
            return
        }
        tvAction.visibility = VISIBLE
        tvAction.text = content.buttonText
        // Order on tap: log the CTA click, navigate with buttonAction (empty if null), then run
        // the callback. If navigateHandle is null, navigation is skipped but the callback still
        // runs.
        tvAction.setOnClickWithTracking {
            SpmUtil.click(
                pageSpmCnt,
                pageName,
                "Button-click_operation_banner_cta",
                mapOf("activity_id" to onboarding.id.orEmpty())
            )
            CommonModuleDelegate.navigateHandle?.invoke(context, content.buttonAction.orEmpty())
            callback?.invoke()
        }
        // Text defaults to the theme primary color and the fill to white. The background is
        // mutated before tinting, and a background that is not a GradientDrawable keeps its own
        // color.
        tvAction.setTextColor(
            ColorUtil.parseColor(
                context, content.buttonTextColor, R.color.ui_theme_primary, content.isARGB
            )
        )
        (tvAction.background?.mutate() as? GradientDrawable)?.setColor(
            ColorUtil.parseColor(
                context,
                content.buttonBackgroundColor,
                R.color.ui_basic_white,
                content.isARGB
            )
        )
    }

    fun updateViewAction(
        pageSpmCnt: String?,
        pageName: String?,
        onboarding: OnboardingResponse,
        callback: (() -> Unit)?
    ) {
        val content = onboarding.content ?: return
        // Uses content.action and a separate click code from the CTA button, so the two taps are
        // tracked and routed independently.
        setOnClickWithTracking {
            SpmUtil.click(
                pageSpmCnt,
                pageName,
                "Button-click_operation_banner_all",
                mapOf("activity_id" to onboarding.id.orEmpty())
            )
            CommonModuleDelegate.navigateHandle?.invoke(context, content.action.orEmpty())
            callback?.invoke()
        }
    }
}
