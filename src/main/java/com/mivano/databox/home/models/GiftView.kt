/*
 * Renders a gift card for an Epoxy home list, with a Glide background, up to two bottom action
 * buttons and a ticking expiry countdown in the top title. The generated model calls each prop
 * setter on bind, so a reused view may get them again with new values. The countdown is a Runnable
 * that reposts itself on the title, and countDownRunnable keeps the current one so a rebind can
 * cancel it first.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionGitfBinding
import com.mivano.databox.home.service.idl.model.BottomActionModel
import com.mivano.databox.library.util.dp2px

/**
 * MANUAL leaves layout params to the view, which is why init assigns them.
 */
@ModelView(autoLayout = ModelView.Size.MANUAL)
class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: ItemHomeSectionGitfBinding

    companion object {

        // Card height as a ratio of the container width; halved on big screens.
        fun Context.getBaseHeight(isBigScreen: Boolean): Int {
            // Example: a 1000 px container gives 414 px normally and 207 px on a big screen,
            // truncated by toInt.
            return ViewHelper.getBaseContainerWidth(this)
                .let { if (isBigScreen) it * 0.414f * 0.5f else it * 0.414f }
                .toInt()
        }

        const val COUNT_DOWN_GAP_TIME = 1000L
    }

    /**
     * Kept so setCountDown can remove the pending tick; without it a rebound view would run two
     * loops on one title.
     */
    private var countDownRunnable: Runnable? = null

    init {
        binding = ItemHomeSectionGitfBinding.inflate(LayoutInflater.from(context), this)

        val isBigScreen = HomeFragment.isBigScreen(context)
        val baseHeight = context.getBaseHeight(isBigScreen)

        // Width 0 with weight 1 shares a horizontal LinearLayout row equally with siblings;
        // otherwise the card spans its parent.
        val layoutParams = if (isBigScreen) {
            LinearLayout.LayoutParams(0, baseHeight).apply {
                weight = 1f
            }
        } else {
            LayoutParams(LayoutParams.MATCH_PARENT, baseHeight)
        }
        this.layoutParams = layoutParams

        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.ui_group_secondary))
        radius = context.dp2px(8f).toFloat()
    }

    @ModelProp
    fun setImage(image: CharSequence?) {
        // If no request is built the chain stops and the background keeps its previous image.
        GlideExt.buildGlideRequest(this)?.load(image)
            ?.centerCrop()?.into(binding.ivBackground)
    }

    @ModelProp
    fun setBottomAction(actions: List<BottomActionModel>?) {
        if (actions == null) {
            binding.leftAction.visibility = View.GONE
            binding.rightAction.visibility = View.GONE
        } else {
            // Index 0 drives the left button and index 1 the right, and later entries are ignored,
            // so a one-item list hides the right button; a null action also hides its button.
            val leftActionModel = actions.getOrNull(0)
            val rightActionModel = actions.getOrNull(1)

            binding.leftAction.visibility = if (leftActionModel?.action == null) View.GONE else View.VISIBLE
            binding.rightAction.visibility = if (rightActionModel?.action == null) View.GONE else View.VISIBLE
        }
    }

    @ModelProp
    fun setCountDown(expireAt: Long?) {
        val view = binding

        // Cancel the old tick first, whether or not a new countdown starts; a null, zero or
        // negative time then just hides the title.
        countDownRunnable?.let { view.tvTopTitle.removeCallbacks(it) }
        if (expireAt == null || expireAt <= 0) {
            view.tvTopTitle.visibility = View.GONE
        } else {
            countDownRunnable = buildCountDownRunnable(view.tvTopTitle, expireAt).apply {
                view.tvTopTitle.post(this)
            }
        }
    }

    private fun buildCountDownRunnable(textView: TextView, expireAt: Long): Runnable {
        return object : Runnable {
            override fun run() {
                // A detached view returns without reposting, which ends the loop.
                if (!textView.isAttachedToWindow) {
                    return
                }
                val currentTime = System.currentTimeMillis()
                // expireAt must be epoch milliseconds. Example: 90000 ms left shows the formatted
                // duration and reposts after 1000 ms; once gap reaches 0 the expired title shows
                // and nothing is reposted.
                val gap = expireAt - currentTime
                if (gap <= 0) {
                    textView.bindView(R.string.home_task_on_boarding_expires_title)
                } else {
                    textView.bindView(context.getString(R.string.home_task_on_boarding_expires_format, DateUtil.formatDurationTime(gap)))
                    textView.postDelayed(this, COUNT_DOWN_GAP_TIME)
                }
            }
        }
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // The whole card and each action button get separate listeners.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

    @CallbackProp
    fun onLeftActionClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.leftAction, listener)
    }

    @CallbackProp
    fun onRightActionClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.rightAction, listener)
    }
}
