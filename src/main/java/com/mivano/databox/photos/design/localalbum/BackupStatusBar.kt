/*
 * A horizontal status strip shows the album backup state as an icon and a text line, and makes a
 * tap act on that state. The host calls initViewModel with a lifecycle owner. From then on, each
 * value emitted by AlbumBackupTaskProducer.liveData repaints the text, color, icon and tint, and
 * replaces the click listener. Only the running state spins the icon. setIconAnimating tracks a
 * flag so that start and stop run once per change, while the animator itself is stored as a tag on
 * the icon view.
 */
package com.mivano.databox.photos.design.localalbum

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.photos.databinding.LayoutBackupStatusBarBinding
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import android.app.Activity

class BackupStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as the parent attaches the layout's views directly into this
     * LinearLayout.
     */
    private var binding: LayoutBackupStatusBarBinding =
        LayoutBackupStatusBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Records whether the rotation was last started, so repeated emissions of the same state do
     * not restart or re-cancel it.
     */
    private var iconAnimating = false

    init {
        orientation = HORIZONTAL
        // These are default params only; a parent that adds this view with its own params replaces
        // them.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animator, which would otherwise keep running. It also resets the
        // flag, so a RUNNING emission after reattaching starts the spin again.
        setIconAnimating(false)
    }

    fun initViewModel(lifecycleOwner: LifecycleOwner) {
        // The observer is bound to lifecycleOwner, so it stops receiving updates once that owner
        // is destroyed.
        AlbumBackupTaskProducer.liveData.observe(lifecycleOwner, { detail ->
            if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
                // PAUSE and FAILED share the grey pause look. FAILED always gets the generic
                // paused text, while PAUSE picks text by reason: LowBattery gives the low-battery
                // text, WaitingWifi and NoNetwork share the wait-for-wifi text, and any other
                // reason reads as paused by the user.
                if (detail.status == BackupState.PAUSE || detail.status == BackupState.FAILED) {
                    binding.tvStatusName.setText(
                        if (detail.status == BackupState.FAILED) R.string.channel_backup_status_bar_paused
                        else when (AlbumBackupPausedReasonHelper.getPausedReason()) {
                            AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi,
                            AlbumBackupPausedReasonHelper.PausedReason.NoNetwork -> R.string.channel_backup_status_bar_paused_wait_wifi
                            AlbumBackupPausedReasonHelper.PausedReason.LowBattery -> R.string.channel_backup_status_bar_paused_low_battery
                            else -> R.string.channel_backup_status_bar_paused_by_user
                        }
                    )
                    binding.tvStatusName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.ui_context_secondary
                        )
                    )
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_pause_circle_fill)
                    binding.ivStatusIcon.imageTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.ui_context_secondary,
                    )
                    setIconAnimating(false)
                    // Every branch installs a fresh listener, replacing the previous one. Here a
                    // tap resumes the backup.
                    RxUtil.setOnShakeProofClickListener(binding.root) {
                        AlbumBackupTaskProducer.resume()
                    }
                } else if (detail.status == BackupState.STOP) {
                    binding.tvStatusName.setText(R.string.channel_backup_status_bar_completed)
                    binding.tvStatusName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.ui_haze_primary
                        )
                    )
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_check_mark_circle_fill)
                    binding.ivStatusIcon.imageTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.ui_haze_primary,
                    )
                    setIconAnimating(false)
                    RxUtil.setOnShakeProofClickListener(binding.root) {
                        // If the view's context is not an Activity, the safe cast passes null. If
                        // getInstance returns null, the call is skipped.
                        MainModuleApi.getInstance()?.nav2TransferListActivity(it.context as? Activity)
                    }
                } else if (detail.status == BackupState.RUNNING) {
                    // The remaining count fills the format argument; for example, 12 remaining
                    // files are shown in the running text as 12.
                    binding.tvStatusName.text = context.getString(
                        R.string.channel_backup_status_bar_running,
                        detail.count.remaining
                    )
                    binding.tvStatusName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.ui_haze_primary
                        )
                    )
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_arrow_circle_path_l_circle_fill)
                    binding.ivStatusIcon.imageTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.ui_haze_primary,
                    )
                    // This is the only branch that turns the rotation on.
                    setIconAnimating(true)
                    RxUtil.setOnShakeProofClickListener(binding.root) {
                        MainModuleApi.getInstance()?.nav2TransferListActivity(it.context as? Activity)
                    }
                } else {
                    binding.tvStatusName.setText(R.string.loading)
                    binding.tvStatusName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.ui_context_secondary
                        )
                    )
                    // Resource 0 clears the image. The tint from the previous state is left
                    // unchanged.
                    binding.ivStatusIcon.setImageResource(0)
                    setIconAnimating(false)
                    // An empty listener replaces the earlier one, so a tap while loading does
                    // nothing.
                    RxUtil.setOnShakeProofClickListener(binding.root) {
                        // no action while loading
                    }
                }
            } else {
                binding.tvStatusName.setText(R.string.channel_backup_status_info_disable)
                binding.tvStatusName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_context_tertiary
                    )
                )
                binding.ivStatusIcon.setImageResource(R.drawable.ic_cloud_slash_fill)
                binding.ivStatusIcon.imageTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.ui_context_tertiary,
                )
                setIconAnimating(false)
                // Records a click event, then starts the enable flow through openAutoBackup.
                RxUtil.setOnShakeProofClickListener(binding.root) {
                    SpmUtil.click(
                        "Page_album_local",
                        "smartdrive.b64868856",
                        "Button-click_album_noopen_backup"
                    )
                    openAutoBackup()
                }
            }
        })
    }

    private fun setIconAnimating(animating: Boolean) {
        // An unchanged request returns early, so the animator is neither duplicated nor cancelled
        // needlessly.
        if (iconAnimating == animating) return
        iconAnimating = animating
        if (animating) {
            startAnimation(binding.ivStatusIcon)
        } else {
            stopAnimation(binding.ivStatusIcon)
        }
    }

    fun stopAnimation(view: ImageView) {
        val tag = view.getTag(R.id.tag_view_animation)
        if (tag is ObjectAnimator) {
            // Rotation is reset to 0 before cancelling, so the icon comes to rest upright. The tag
            // is cleared even when no animator was stored.
            view.rotation = 0f
            tag.cancel()
        }
        view.setTag(R.id.tag_view_animation, null)
    }

    fun startAnimation(view: ImageView) {
        val tag = view.getTag(R.id.tag_view_animation)
        // An animator already stored in the tag means the icon is spinning, so a second one is not
        // stacked on top.
        if (tag is ObjectAnimator) {
            return
        }
        val objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        // Each full turn takes 3 seconds at constant speed and repeats until stopAnimation cancels
        // it.
        objectAnimator.duration = 3 * 1000L
        objectAnimator.start()
        view.setTag(R.id.tag_view_animation, objectAnimator)
    }

    fun openAutoBackup() {
        // With permission already held, the dialog opens at once. Otherwise it opens only after
        // the request is granted.
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            openBackupDialog()
        } else {
            // Only the third callback argument is checked; a denied result does nothing.
            PermissionRequestHelper.requestLocalMediaPermission(context) { _, _, result ->
                if (result == PackageManager.PERMISSION_GRANTED) {
                    openBackupDialog()
                }
            }
        }
    }

    fun openBackupDialog() {
        val dialog =
            AutoBackupDialogFragment()
        dialog.setFromSource("local_album")
        // This requires the view's context to be a FragmentActivity; any other context makes the
        // cast throw.
        dialog.show(context as FragmentActivity, AutoBackupDialogFragment::class.java.simpleName)
    }

}
