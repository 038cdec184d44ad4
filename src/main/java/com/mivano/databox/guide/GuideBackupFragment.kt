/*
 * Shows an onboarding overlay for the file backup page, with its content half the screen wide on
 * large screens and full width otherwise. Tapping the action button posts a GuideEvent on
 * RxBusUtil, removes the fragment held under TAG from the host activity, and logs a click. An
 * exposure is logged each time the view is created.
 */
package com.mivano.databox.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.databinding.FragmentGuideBackupBinding
import com.mivano.databox.filepages.event.GuideEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isScreenLarge

class GuideBackupFragment : BaseFragment() {
    companion object {
        const val TAG = "GuideBackupFragment"
        fun newInstance(): GuideBackupFragment = GuideBackupFragment()
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentGuideBackupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentGuideBackupBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        // A large screen 1080 px wide gives a width of 540; any other screen keeps all 1080.
        val maxWidth = if (context.isScreenLarge()) {
            context.resources.displayMetrics.widthPixels / 2
        } else {
            context.resources.displayMetrics.widthPixels
        }
        viewBinding.layoutRoot.layoutParams.width = maxWidth
        // Swallows taps on the overlay so they don't reach the page below
        viewBinding.layoutRoot.setOnClickWithTracking {
        }
        viewBinding.tvAction.setOnClickWithTracking {
            // If the fragment is already detached, the tap does nothing: no event, no removal and
            // no click log.
            val activity = activity ?: return@setOnClickWithTracking
            RxBusUtil.send(GuideEvent("guide_id_backup_menu"))
            // The fragment is removed only if it was added under TAG; if the tag finds no
            // fragment, only the event and click log happen.
            activity.supportFragmentManager.findFragmentByTag(TAG)?.let {
                activity.supportFragmentManager.beginTransaction().remove(it).commit()
            }
            // 文件备份页面 新用户 确认按钮
            SpmUtil.click("smartdrive.b11696449", "Page_file_backup", "Button-click_file_backup_new_user_onboarding_confirm")
        }
        SpmUtil.exposureManual("smartdrive.b11696449", "Page_file_backup", "Exposure-file_backup_new_user_onboarding")
    }
}
