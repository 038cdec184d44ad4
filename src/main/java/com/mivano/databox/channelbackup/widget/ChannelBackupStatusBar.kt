/*
 * Shows the album auto-backup state as an icon, a status line and an optional action button,
 * redrawn from each value that AlbumBackupTaskProducer.liveData emits once initViewModel has
 * registered an observer. Each emission first checks whether auto backup is allowed. If it is not,
 * the bar offers to switch it on; if it is, the bar styles itself by BackupState and rebinds the
 * tap handler of layoutStatusInfo to match. The iconAnimating flag records whether the icon should
 * spin, and the attach and detach callbacks use it to stop the rotation off-screen and restart it
 * on return. The running animator is kept in the icon's view tag, which startAnimation and
 * stopAnimation both read.
 */
package com.mivano.databox.channelbackup.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.RxUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.LayoutChannelBackupStatusBarBinding
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper.PausedReason
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting

/**
 * JvmOverloads yields the one-, two- and three-argument constructors Android uses when creating
 * the view from XML or from code.
 */
class ChannelBackupStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Desired spin state, kept apart from the animator so it survives detach: onDetachedFromWindow
     * cancels the animator but leaves this true, and onAttachedToWindow restarts it.
     */
    private var iconAnimating: Boolean = false

    private lateinit var binding: LayoutChannelBackupStatusBarBinding

    init {
        // attachToRoot is true, so the inflated layout is added as children of this LinearLayout.
        binding = LayoutChannelBackupStatusBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnMoreAction.setOnClickWithTracking {
            AlbumBackupManager.getInstance().triggerAutoBackupByUser("channel_backup")
        }
        // Initial visibility before any state arrives; the observer sets it again on every
        // emission.
        binding.btnMoreAction.visibility =
            if (!BackUpSetting.isAllowAutoBackup(AppContext.get())) View.VISIBLE else View.GONE
    }

    private fun setIconAnimating(animating: Boolean) {
        // Only a change of state reaches the animator, so repeated RUNNING emissions keep the
        // current turn going instead of restarting from 0 degrees.
        if (iconAnimating == animating) {
            return
        }
        iconAnimating = animating
        if (iconAnimating) {
            startAnimation(binding.ivStatusIcon)
        } else {
            stopAnimation(binding.ivStatusIcon)
        }
    }

    fun initViewModel(owner: LifecycleOwner) {
        // LiveData calls this while the owner is at least started and redelivers the latest value
        // on becoming active, so the bar shows the current state without a separate initial draw.
        AlbumBackupTaskProducer.liveData.observe(owner) {
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                // Hidden first for every state; only the QuotaExhausted case below shows it again.
                binding.btnMoreAction.visibility = GONE

                when (it.status) {
                    BackupState.STOP -> {
                        binding.tvStatusName.setText(R.string.channel_backup_status_bar_completed)
                        binding.tvStatusName.setTextColor(ContextCompat.getColor(context, R.color.ui_haze_primary))
                        binding.ivStatusIcon.setImageResource(R.drawable.ic_check_mark_circle_fill)
                        binding.ivStatusIcon.imageTintList =  ContextCompat.getColorStateList(context, R.color.ui_haze_primary)
                        setIconAnimating(false)
                        // Each branch replaces the tap handler of layoutStatusInfo, so the handler
                        // set for a previous state never lingers.
                        RxUtil.setOnShakeProofClickListener(binding.layoutStatusInfo) { view ->
                            MainModuleApi.instance?.nav2TransferListActivity(view.context as? Activity)
                        }
                    }

                    BackupState.RUNNING -> {
                        // Example: with it.count.remaining equal to 12, the value 12 is inserted
                        // as the format argument of the running string.
                        binding.tvStatusName.text = context.getString(
                            R.string.channel_backup_status_bar_running, it.count.remaining
                        )
                        binding.tvStatusName.setTextColor(ContextCompat.getColor(context, R.color.ui_haze_primary))
                        binding.ivStatusIcon.setImageResource(R.drawable.ic_arrow_circle_path_l_circle_fill)
                        binding.ivStatusIcon.imageTintList =  ContextCompat.getColorStateList(context, R.color.ui_haze_primary)
                        setIconAnimating(true)
                        RxUtil.setOnShakeProofClickListener(binding.layoutStatusInfo) { view ->
                            MainModuleApi.instance?.nav2TransferListActivity(view.context as? Activity)
                        }
                    }

                    BackupState.PAUSE,

                    BackupState.FAILED -> {
                        // FAILED always gets the paused text. Only PAUSE asks
                        // AlbumBackupPausedReasonHelper for a reason, and any reason other than
                        // the three listed falls back to the paused-by-user text.
                        binding.tvStatusName.setText(
                            if (it.status == BackupState.FAILED) {
                                R.string.channel_backup_status_bar_paused
                            } else {
                                when (AlbumBackupPausedReasonHelper.getPausedReason()) {
                                    PausedReason.WaitingWifi, PausedReason.NoNetwork -> {
                                        R.string.channel_backup_status_bar_paused_wait_wifi
                                    }

                                    PausedReason.LowBattery -> {
                                        R.string.channel_backup_status_bar_paused_low_battery
                                    }

                                    else -> {
                                        R.string.channel_backup_status_bar_paused_by_user
                                    }

                                }
                            }
                        )
                        // Overrides the text just set with a fixed string and shows the button,
                        // whose label and target depend on whether the account is SVip. The
                        // listener set here stays on the button until the disabled branch rebinds
                        // it.
                        if (it.error == BackupError.QuotaExhausted) {
                            binding.tvStatusName.text = "云空间不足"
                            binding.btnMoreAction.visibility = VISIBLE

                            if (AccountModuleApi.getInstance().isUserIdentitySVip()) {
                                binding.btnMoreAction.text = "清理文件，释放空间"
                                binding.btnMoreAction.setOnClickListener {
                                    MainModuleApi.instance?.navigate(context, "smartdrive://personalprofile/capacitymanage")
                                }
                            } else {
                                binding.btnMoreAction.text = "开通会员得8TB等20项权益"
                                binding.btnMoreAction.setOnClickListener {
                                    WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(context, "capacity_over", "device_manager_spacelimit_buy")
                                }
                            }
                        }
                        binding.tvStatusName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_secondary))
                        binding.ivStatusIcon.setImageResource(R.drawable.ic_pause_circle_fill)
                        binding.ivStatusIcon.imageTintList =  ContextCompat.getColorStateList(context, R.color.ui_context_secondary)
                        setIconAnimating(false)
                        // Tapping while paused or failed asks AlbumBackupTaskProducer to resume.
                        RxUtil.setOnShakeProofClickListener(binding.layoutStatusInfo) {
                            AlbumBackupTaskProducer.resume()
                        }
                    }

                    else -> {
                        binding.tvStatusName.setText(R.string.loading)
                        binding.tvStatusName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_secondary))
                        // Resource id 0 clears the icon for states not handled above.
                        binding.ivStatusIcon.setImageResource(0)
                        setIconAnimating(false)
                        // An empty handler replaces any earlier one, so taps do nothing while
                        // loading.
                        RxUtil.setOnShakeProofClickListener(binding.layoutStatusInfo) {
                        }
                    }
                }
            } else {

                // Auto backup is off, so the button becomes the switch-on action. Its click
                // handler is rebound here, which also replaces a quota handler left from an
                // earlier emission.
                binding.btnMoreAction.visibility = VISIBLE
                binding.btnMoreAction.setText(R.string.backup_device_switch_bar_title_open)
                binding.btnMoreAction.setOnClickWithTracking {
                    AlbumBackupManager.getInstance().triggerAutoBackupByUser("channel_backup")
                }

                binding.tvStatusName.setText(R.string.channel_backup_status_info_disable)
                binding.tvStatusName.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
                binding.ivStatusIcon.setImageResource(R.drawable.ic_cloud_slash_fill)
                binding.ivStatusIcon.imageTintList =  ContextCompat.getColorStateList(context, R.color.ui_context_tertiary)
                setIconAnimating(false)
                // Tapping the status area goes through the media-permission check before any
                // dialog appears.
                RxUtil.setOnShakeProofClickListener(binding.layoutStatusInfo) {
                    openAutoBackup()
                }
            }
        }
        // Runs after the observer is registered and only while no state has been posted. Calling
        // initViewModel again after a state exists therefore does not initialise the manager a
        // second time.
        if (AlbumBackupTaskProducer.liveData.value == null) {
            AlbumBackupManager.getInstance().init()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (iconAnimating) {
            startAnimation(binding.ivStatusIcon)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels before super so the animator stops driving the view once it leaves the window;
        // iconAnimating is left as it was.
        stopAnimation(binding.ivStatusIcon)

        super.onDetachedFromWindow()
    }

    /**
     * Rotation is reset to 0 before cancelling, so the icon comes to rest upright. The tag is
     * cleared in every case, so the next startAnimation builds a fresh animator.
     */
    fun stopAnimation(view: ImageView) {
        val animation = view.getTag(R.id.tag_view_animation)
        if (animation is ObjectAnimator) {
            view.rotation = 0f
            animation.cancel()
        }
        view.setTag(R.id.tag_view_animation, null)
    }

    fun startAnimation(view: ImageView) {
        val animation = view.getTag(R.id.tag_view_animation)
        // An animator in the tag means the icon is already spinning; returning avoids stacking two
        // animators on the same property.
        if (animation is ObjectAnimator) {
            return
        }
        // One full turn every 3000 ms at constant speed, repeated until stopAnimation cancels it.
        val objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.duration = 3000L
        objectAnimator.start()
        view.setTag(R.id.tag_view_animation, objectAnimator)
    }

    fun openAutoBackup() {
        // With permission the dialog opens at once. Otherwise it opens only if the request
        // callback reports grantResult 0, and a denial leaves the bar unchanged.
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            openBackupDialog()
        } else {
            PermissionRequestHelper.requestLocalMediaPermission(context, { _, _, grantResult ->
                // 0 means the permission was granted
                if (grantResult == 0) {
                    openBackupDialog()
                }
            })
        }
    }

    fun openBackupDialog() {
        val backupDialog = AutoBackupDialogFragment()
        backupDialog.setFromSource("channel_backup")
        // The cast needs the view's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        backupDialog.show(context as FragmentActivity, AutoBackupDialogFragment::class.java.simpleName)
    }
}
