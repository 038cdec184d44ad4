/*
 * Shows an onboarding overlay for the file page in one of two variants, chosen by a new-user flag
 * passed in through the fragment arguments. The flag picks the title, the image, whether the hint
 * is shown, and which click and exposure names are logged. The guide image is half the screen wide
 * on large screens and full width otherwise. Tapping the action button posts a GuideEvent, removes
 * the fragment held under TAG from the host activity, and logs the click.
 */
package com.mivano.databox.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.R
import com.mivano.databox.databinding.FragmentGuideFileBinding
import com.mivano.databox.filepages.event.GuideEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isScreenLarge

class GuideFileFragment : BaseFragment() {
    companion object {
        const val KEY_IS_NEW_USER = "key_is_new_user"

        const val TAG = "GuideFileFragment"

        /**
         * The flag goes into the arguments Bundle, not a field, so it is restored when the system
         * recreates the fragment.
         */
        fun newInstance(isNewUser: Boolean): GuideFileFragment {
            val fragment = GuideFileFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_NEW_USER, isNewUser)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var viewBinding: FragmentGuideFileBinding
    /**
     * Exposed to Java as a plain public field with no getter or setter.
     */
    @JvmField
    var isNewUser = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentGuideFileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return

        if (context.isScreenLarge()) {
            // A large screen 1080 px wide gives an image 540 px wide.
            viewBinding.ivGuide.layoutParams.width = context.resources.displayMetrics.widthPixels / 2
        } else {
            viewBinding.ivGuide.layoutParams.width = context.resources.displayMetrics.widthPixels
        }

        // If there are no arguments or no key, the fragment falls back to the old-user variant.
        isNewUser = arguments?.getBoolean(KEY_IS_NEW_USER) ?: false
        // Swallows taps on the overlay so they don't reach the page below
        viewBinding.layoutRoot.setOnClickWithTracking {
        }
        viewBinding.tvAction.setOnClickWithTracking {
            // If the fragment is detached, the tap does nothing at all.
            val activity = activity ?: return@setOnClickWithTracking
            RxBusUtil.send(GuideEvent("guide_id_file_menu"))
            // The fragment is removed only if it was added under TAG; otherwise the overlay stays
            // up after the event is sent.
            val currentFragment = activity.supportFragmentManager.findFragmentByTag(TAG)
            currentFragment?.let {
                activity.supportFragmentManager.beginTransaction().remove(it).commit()
            }
            // The branch reads isNewUser when the button is tapped, by which point onViewCreated
            // has set it.
            SpmUtil.click(
                "smartdrive.b28523788",
                "Page_file",
                if (isNewUser) {
                    // 文件页面 新用户 确认按钮
                    "Button-click_file_new_user_onboarding_confirm"
                } else {
                    // 文件页面 老用户 确认按钮
                    "Button-click_file_old_user_onboarding_confirm"
                }
            )
        }

        // Both branches set the hint's visibility explicitly, so the result does not depend on the
        // layout's default.
        if (isNewUser) {
            viewBinding.tvTitle.text = getString(R.string.guide_file_title_new)
            viewBinding.tvHint.visibility = View.GONE
            viewBinding.ivGuide.setImageResource(R.drawable.img_guide_file_new)
        } else {
            viewBinding.tvHint.visibility = View.VISIBLE
            viewBinding.tvHint.text = getString(R.string.guide_file_hint_old)
            viewBinding.tvTitle.text = getString(R.string.guide_file_title_old)
            viewBinding.ivGuide.setImageResource(R.drawable.img_guide_file_old)
        }
        // Logged once each time the view is created, using the same flag as the click name.
        SpmUtil.exposureManual(
            "smartdrive.b28523788",
            "Page_file",
            if (isNewUser) {
                // 文件页面 新用户 引导遮罩曝光
                "Exposure-file_new_user_onboarding"
            } else {
                // 文件页面 老用户 引导遮罩曝光
                "Exposure-file_old_user_onboarding"
            }
        )
    }
}
