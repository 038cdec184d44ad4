/*
 * Renders a vertical card for one backup device, showing its icon, name, total size and
 * auto-backup status, all fed by a ChannelBackupStatusViewModel taken from the view tree on the
 * first attach. On that first attach the card subscribes to deviceInfoLiveData. A posted step then
 * pushes in any device model stored earlier and the auto-backup switch state, and starts the local
 * data load when auto backup is allowed. Detaching cancels the load, and each later attach
 * restarts it under the same condition. Icon rotation is kept in the icon's view tag, so start and
 * stop pair up across calls.
 */
package com.mivano.databox.channelbackup.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.LayoutChannelBackupStatusCardBinding
import com.mivano.databox.channelbackup.devicelistbanner.DeviceBackupStateHelper
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.util.BackUpSetting

class ChannelBackupStatusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var binding: LayoutChannelBackupStatusCardBinding
    /**
     * Holds a model set before the ViewModel exists, so the first attach can still deliver it.
     */
    private var deviceItemModel: BackupDeviceItemModel? = null
    /**
     * Stays null until an attach finds a store owner, and that null is what marks an attach as the
     * first one.
     */
    private var viewModel: ChannelBackupStatusViewModel? = null

    init {
        // Passing this as the parent adds the inflated layout straight into the card.
        binding = LayoutChannelBackupStatusCardBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewModel == null) {
            // With no owner, nothing is bound and viewModel stays null, so the next attach tries
            // again.
            val owner = findViewTreeViewModelStoreOwner()
            if (owner != null) {
                viewModel = ViewModelProvider(owner).get(ChannelBackupStatusViewModel::class.java)
                if (viewModel != null) {
                    // The context must be a LifecycleOwner, or this cast throws.
                    bindViewModel(viewModel!!, context as LifecycleOwner)
                    // Runs after the current attach pass, in this order: device data first, then
                    // the switch state, then the load, which starts only when the switch is on.
                    post {
                        deviceItemModel?.let { viewModel?.bindData(it) }
                        val isOpen = BackUpSetting.isAllowAutoBackup(context)
                        viewModel?.updateOpenAutoBackup(isOpen)
                        if (isOpen) {
                            viewModel?.startLoadLocalData(PermissionRequestHelper.hasLocalMediaPermission())
                        }
                    }
                }
            }
        } else if (BackUpSetting.isAllowAutoBackup(context)) {
            // On a later attach, the local scan stopped at detach is started again.
            viewModel?.startLoadLocalData(PermissionRequestHelper.hasLocalMediaPermission())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the ViewModel would keep loading after the card leaves the window.
        viewModel?.cancelLoadLocalData()
    }

    /**
     * Each call adds another observer on lifecycleOwner, which then updates the same views.
     */
    fun bindViewModel(viewModel: ChannelBackupStatusViewModel, lifecycleOwner: LifecycleOwner) {
        viewModel.deviceInfoLiveData.observe(lifecycleOwner) {
            with(binding) {
                // A null emission is ignored, so the card keeps its previous content.
                it ?: return@observe
                val activity = context as Activity
                RxUtil.setOnShakeProofClickListener(root, it.onStatusClick(activity))
                GlideExt.buildGlideRequest(context)?.load(it.displayDeviceIcon)?.into(ivIcon)
                tvName.text = it.displayDeviceName
                // Without backup data, only the click handler, icon and name are refreshed and
                // both subtitles keep their old text.
                val item = viewModel.backupDeviceLiveData.value ?: return@observe
                tvSubtitle.text = (context.getString(
                    R.string.backup_device_detail_total_size,
                    SizeUtil.getFormatSize(item.item.totalSize, true, true)
                ))
                // For the current device, the second subtitle follows the local switch and the
                // producer's live state rather than the stored setting.
                if (item.isCurrentDevice) {
                    val cxt = context
                    // When the context is not a ViewModelStoreOwner, control falls through to the
                    // stored-setting text below.
                    if (cxt is ViewModelStoreOwner) {
                        if (!BackUpSetting.isAllowAutoBackup(cxt)) {
                            binding.tvSubtitle2.setText(R.string.backup_space_device_banner_backup_closed)
                            binding.tvSubtitle2.setTextColor(context.resources.getColor(R.color.ui_context_tertiary));
                        } else {
                            DeviceBackupStateHelper.updateBackupStateTextView(
                                AlbumBackupTaskProducer.currentState,
                                AlbumBackupTaskProducer.error,
                                binding.tvSubtitle2,
                            )
                        }
                        // Returning skips the generic status text below.
                        return@observe
                    }
                }
                // A null setting or a null autoStatus is shown as closed.
                val status = if (item.item.albumBackupSetting?.autoStatus == true) {
                    R.string.backup_space_device_banner_backup_opened
                } else {
                    R.string.backup_space_device_banner_backup_closed
                }
                binding.tvSubtitle2.setText(status)
                binding.tvSubtitle2.setTextColor(context.resources.getColor(R.color.ui_context_tertiary))
            }
        }
    }


    fun getIconView(): ImageView {
        return binding.ivIcon
    }

    val hintCard: ChannelBackupHintCardView
        get() = binding.channelBackupHintCard

    fun startAnimation(icon: ImageView) {
        // An animator already in the tag makes this a no-op, so repeated calls never stack
        // rotations.
        val tag = icon.getTag(R.id.tag_view_animation)
        if (tag is ObjectAnimator) {
            return
        }
        // One full linear turn every 3000 ms, repeated until stopAnimation cancels it.
        val animator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f)
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 3000
        animator.start()
        icon.setTag(R.id.tag_view_animation, animator)
    }

    fun stopAnimation(icon: ImageView) {
        val tag = icon.getTag(R.id.tag_view_animation)
        if (tag is ObjectAnimator) {
            // Resets the angle so the icon is not left partly turned.
            icon.rotation = 0f
            tag.cancel()
        }
        // Clearing the tag lets the next startAnimation create a fresh animator.
        icon.setTag(R.id.tag_view_animation, null)
    }

    /**
     * Before the first attach the model is only stored, and after it the model is also forwarded,
     * including null.
     */
    fun setDeviceItemModel(deviceItemModel: BackupDeviceItemModel?) {
        this.deviceItemModel = deviceItemModel
        viewModel?.bindData(deviceItemModel)
    }
}
