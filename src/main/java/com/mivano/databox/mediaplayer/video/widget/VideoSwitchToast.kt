/*
 * A toast-style overlay that shows the progress of a video quality switch, with separate looks for
 * VIP and ordinary users. The layout is inflated once at construction, and a colour gradient is
 * painted onto the tvSVIP label at that time. Callers push states through config(Mode), which sets
 * the icon, text and visibility for each state. The two switching states start a spinning icon
 * through configLoading. The switched and failed states stop it. The single rotateAnimator is
 * shared by config, configLoading and onDetachedFromWindow, and detaching also clears
 * customDelayHandler's queue.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.LayoutVideoSwitchToastBinding

/**
 * @className: VideoSwitchToast
 * @description: 画质切换 的 Toast
 **/
class VideoSwitchToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the one spin animation. It stays null until the first switching state calls
     * configLoading, and each later call replaces it.
     */
    @JvmField
    var rotateAnimator: ValueAnimator? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. Anything
     * queued on it is dropped by cancelDelayTask or on detach.
     */
    @JvmField
    val customDelayHandler: Handler = Handler()

    lateinit var binding: LayoutVideoSwitchToastBinding

    init {
        // Passing true attaches the inflated views as children of this FrameLayout.
        binding = LayoutVideoSwitchToastBinding.inflate(LayoutInflater.from(context), this, true)
        configLinearGradient(binding.tvSVIP)
    }

    /**
     * 交给外部调用
     *
     * @param mode 状态
     */
    fun config(mode: Mode) {
        // Each branch sets the visibility of both tvSVIP and tvEnd. This keeps views shown by an
        // earlier state from leaking into the next one.
        if (mode is Mode.SwitchingForVIP) {
            // VIP用户切换清晰度

            binding.leftIcon.visibility = VISIBLE
            // The icon is swapped before configLoading, so the new drawable is the one that spins.
            binding.leftIcon.setImageResource(R.drawable.ic_video_switching_vip)
            // 加载动画
            configLoading(binding.leftIcon)
            // 开头，试用结束时加上前缀
            binding.tvStart.text = (if (mode.byTrialEnd) context.getString(
                R.string.video_play_switch_quality_toast_by_trial
            ) else "") + context.getString(
                R.string.video_play_switch_quality_toast_switching_svip
            )
            // 结尾
            binding.tvEnd.text = context.getString(
                R.string.video_play_switch_quality_toast_svip_end,
                mode.text
            )
            // 开通超级会员标签
            binding.tvSVIP.visibility = VISIBLE
            // Both VIP states insert mode.text into the end string, not the start string.
            binding.tvEnd.visibility = VISIBLE

        } else if (mode is Mode.SwitchedForVIP) {
            // VIP用户刚切换清晰度

            binding.leftIcon.visibility = VISIBLE
            binding.leftIcon.setImageResource(R.drawable.ic_video_switched_vip)
            // 取消加载动画
            rotateAnimator?.end()
            // This only stops the spin. Nothing restarts it until a switching state calls
            // configLoading again.
            rotateAnimator?.cancel()
            // 开头
            binding.tvStart.text =
                context.getString(R.string.video_play_switch_quality_toast_switched_svip)
            // 结尾
            binding.tvEnd.text = context.getString(
                R.string.video_play_switch_quality_toast_svip_end,
                mode.text
            )
            // 开通超级会员标签
            binding.tvSVIP.visibility = VISIBLE
            binding.tvEnd.visibility = VISIBLE

        } else if (mode is Mode.Switching) {
            // 普通用户切换清晰度

            binding.leftIcon.visibility = VISIBLE
            // Unlike the VIP path, this path puts mode.text into the start string, because tvEnd
            // is hidden here.
            binding.leftIcon.setImageResource(R.drawable.ic_video_switching)
            // 加载动画
            configLoading(binding.leftIcon)
            // 开头，试用结束时加上前缀
            binding.tvStart.text = (if (mode.byTrialEnd) context.getString(
                R.string.video_play_switch_quality_toast_by_trial
            ) else "") + context.getString(
                R.string.video_play_switch_quality_toast_switching,
                mode.text
            )
            // 结尾 隐藏
            // 开通超级会员标签 隐藏..
            binding.tvSVIP.visibility = GONE
            binding.tvEnd.visibility = GONE

        } else if (mode is Mode.Switched) {
            // 普通用户已切换清晰度

            // 取消加载动画
            rotateAnimator?.end()
            rotateAnimator?.cancel()
            // Resource id 0 clears the drawable, so no stale icon remains once the view is shown
            // again.
            binding.leftIcon.setImageResource(0)
            binding.leftIcon.visibility = GONE
            // 开头
            binding.tvStart.text = context.getString(
                R.string.video_play_switch_quality_toast_switched_end,
                mode.text
            )
            // 结尾 隐藏
            // 开通超级会员标签 隐藏
            binding.tvSVIP.visibility = GONE
            binding.tvEnd.visibility = GONE
        } else if (mode is Mode.Failed) {
            // VIP用户/普通 切换清晰度失败了

            // 取消加载动画
            rotateAnimator?.end()
            rotateAnimator?.cancel()
            binding.leftIcon.setImageResource(0)
            binding.leftIcon.visibility = GONE
            // 开头
            binding.tvStart.text = context.getString(
                R.string.video_play_switch_quality_toast_switched_failed
            )
            // 结尾 隐藏
            // 开通超级会员标签 隐藏
            binding.tvSVIP.visibility = GONE
            binding.tvEnd.visibility = GONE
        }
    }


    /**
     * The gradient runs horizontally from x=0 to textSize times character count. For example, 14px
     * text with 4 characters gives a 56px span. CLAMP repeats the edge colours beyond it. The span
     * is computed from the text present at call time.
     */
    fun configLinearGradient(textView: TextView) {
        val shader =
            LinearGradient(
                0f,
                0f,
                textView.paint.textSize * textView.length(),
                0f,
                Color.parseColor("#FFEE9AE5"),
                Color.parseColor("#FF2051FF"),
                Shader.TileMode.CLAMP
            )
        textView.paint.shader = shader
        textView.invalidate()
    }

    /**
     * Stopping the previous animator first keeps two listeners from setting the same rotation at
     * once.
     */
    fun configLoading(
        ivLoading: ImageView
    ) {
        // 取消动画
        rotateAnimator?.end()
        rotateAnimator?.cancel()
        // 重新开启
        val animator = ValueAnimator.ofFloat(0f, 360f)
        // One full turn takes 2000 ms. The linear interpolator keeps the speed constant, and
        // RESTART jumps back to 0 degrees after each turn.
        animator.duration = 2 * 1000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            ivLoading.rotation = animation.animatedValue as Float
        }
        animator.start()
        // It is kept so that config and onDetachedFromWindow can stop it later.
        rotateAnimator = animator
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animator once the view leaves the window.
        rotateAnimator?.end()
        rotateAnimator?.cancel()
        customDelayHandler.removeCallbacksAndMessages(null)
    }

    // 清除所有延迟任务
    fun cancelDelayTask() {
        // Passing null removes every callback and message on this handler.
        customDelayHandler.removeCallbacksAndMessages(null)
    }

    fun hideAfter1s() {
        // This uses the View's own postDelayed, not customDelayHandler. After 1000 ms it sets the
        // view to GONE.
        postDelayed({
            visibility = GONE
        }, 1 * 1000L)
    }

    /**
     * A sealed hierarchy, so config's chain of type checks covers every state. In Failed, only the
     * fixed failure string is shown.
     */
    sealed class Mode {
        data class SwitchingForVIP(val text: String, val byTrialEnd: Boolean) : Mode()
        data class SwitchedForVIP(val text: String) : Mode()
        data class Switching(val text: String, val byTrialEnd: Boolean) : Mode()
        data class Switched(val text: String) : Mode()
        data class Failed(val reason: String) : Mode()
    }

}
