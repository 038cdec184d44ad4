/*
 * Shows a backup hint card whose content follows the album backup task's live data. Once the view
 * is attached, each emission goes through calcHintModel, which picks a hint model or null, and
 * then through update, which fills the texts or hides the content. The chosen model is kept in
 * hintInfo, which the action button, the close button and exposure tracking all read. Call
 * setSpmPage before the card becomes visible so that every tracking event carries the page values.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.LayoutChannelBackupHintCardBinding
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer
import com.mivano.pantransfer.backup.AutoBackupDetail
import com.mivano.pantransfer.backup.BackupState
import com.mivano.pantransfer.util.BackUpSetting

class ChannelBackupHintCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in the first step of init, so every later step and handler can use the inflated
     * views.
     */
    private lateinit var binding: LayoutChannelBackupHintCardBinding

    /**
     * Both stay null until setSpmPage runs and are passed unchanged to every SpmUtil call.
     */
    private var spmPageName: String? = null
    private var spmPageCnt: String? = null

    var closedCallBack: (() -> Unit)? = null

    /**
     * Set after the first attach, so later reattachments do not add another observer.
     */
    private var backupObserverBound = false

    init {
        binding = LayoutChannelBackupHintCardBinding.inflate(LayoutInflater.from(context), this, true)

        // The current hint may handle the click itself. If it returns false or there is no hint,
        // the backup dialog opens, after a local media permission request if the permission is
        // missing.
        RxUtil.setOnShakeProofClickListener(binding.tvBackupAction) {
            SpmUtil.click(spmPageCnt, spmPageName, "Button-click_backup")
            hintInfo?.also { hintInfo ->
                SpmUtil.click(spmPageCnt, spmPageName, hintInfo.spmClickEvent)
                if (hintInfo.handleBackupAction(context)) {
                    return@setOnShakeProofClickListener
                }
            }

            if (PermissionRequestHelper.hasLocalMediaPermission()) {
                openBackupDialog(context)
            } else {
                // The dialog opens only when the result is 0. Any other result leaves the card
                // unchanged.
                PermissionRequestHelper.requestLocalMediaPermission(context) { requestCode, permissions, result ->
                    if (result == 0) {
                        openBackupDialog(context)
                    }
                }
            }
        }


        // The typed array is read once here and recycled after the close button is configured.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChannelBackupHintCardView)

        val enableClose = array.getBoolean(R.styleable.ChannelBackupHintCardView_enableClose, false)
        // The close button stays hidden unless the layout sets enableClose to true.
        if (enableClose) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.expandTouch(10f)
            binding.closeButton.setOnClickWithTracking {
                // This hides the outer view, not binding.root, so later updates from live data do
                // not show the card again.
                visibility = View.GONE
                closedCallBack?.invoke()
                hintInfo?.also { hintInfo ->
                    SpmUtil.click(spmPageCnt, spmPageName, hintInfo.spmClickCloseEvent)
                }
            }
            binding.bgContainer.setBackgroundResource(R.drawable.bg_radius_10_background_primary)
        }
        array.recycle()
    }

    /**
     * Declared after init, but the click handlers only read it when they run, which is after
     * construction.
     */
    private var hintInfo: IDeviceBackupHintInfo? = null

    fun openBackupDialog(context: Context) {
        val dialog = AutoBackupDialogFragment()
        dialog.setFromSource("channel_backup")
        // The cast throws if the view's context is not a FragmentActivity.
        dialog.show(context as FragmentActivity, AutoBackupDialogFragment::class.java.simpleName)
    }

    fun enable(enable: Boolean) {
        // The exposure check below sends nothing while the card is hidden.
        visibility = if (!enable) View.GONE else View.VISIBLE
        trackExposureEvent()
    }


    fun setSpmPage(pageName: String?, pageCnt: String?) {
        this.spmPageCnt = pageCnt
        this.spmPageName = pageName
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This throws if the view's context is not a LifecycleOwner. The observer is added once
        // per view and kept across detach and reattach.
        if (!backupObserverBound) {
            bindVideModel(context as LifecycleOwner)
            backupObserverBound = true
        }
    }

    /**
     * Each call registers another observer, which is why onAttachedToWindow calls it only once.
     */
    fun bindVideModel(lifecycleOwner: LifecycleOwner) {
        AlbumBackupTaskProducer.liveData.observe(lifecycleOwner) {
            val calHintModel = calcHintModel(it)
            update(calHintModel)
        }
    }

    /**
     * With auto backup on, a hint appears only while backup is paused with files remaining. With
     * it off, the remaining count chooses the hint.
     */
    fun calcHintModel(autoBackupDetail: AutoBackupDetail): IDeviceBackupHintInfo? {
        with(autoBackupDetail) {
            val isAllowAutoBackUp = BackUpSetting.isAllowAutoBackup(context)
            val remaining = autoBackupDetail.count.remaining
            return if (isAllowAutoBackUp) {
                when {
                    remaining == 0 -> {
                        null
                    }

                    autoBackupDetail.status == BackupState.PAUSE -> {
                        // For example, 5 files left, paused with no network, and 50 MB unfinished
                        // gives DeviceCellularBackupSizeInfo(5, size). At 100 MB or more it gives
                        // DeviceIncrementBackupHintInfo(false).
                        when (AlbumBackupPausedReasonHelper.getPausedReason()) {
                            AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi,
                            AlbumBackupPausedReasonHelper.PausedReason.NoNetwork -> {
                                val unCompleteSize = autoBackupDetail.count.unCompleteSize
                                // 100 MB
                                if (unCompleteSize < 104857600L) {
                                    DeviceCellularBackupSizeInfo(remaining, unCompleteSize)
                                } else {
                                    DeviceIncrementBackupHintInfo(false)
                                }
                            }

                            AlbumBackupPausedReasonHelper.PausedReason.LowBattery -> {
                                null
                            }

                            else -> DeviceSleepBackupSizeInfo()
                        }
                    }

                    else -> {
                        null
                    }
                }
            } else {
                when {
                    remaining == 0 -> {
                        DeviceBackupHintDefaultInfo()
                    }

                    // With auto backup off, 3500 remaining gives the increment hint, 200 gives
                    // DeviceBackupHintLocalSizeInfo(200), and 0 gives the default hint.
                    remaining > 3000 -> {
                        DeviceIncrementBackupHintInfo(true)
                    }

                    else -> {
                        DeviceBackupHintLocalSizeInfo(remaining)
                    }
                }
            }
        }
    }

    fun update(hintModel: IDeviceBackupHintInfo?) {
        // Stored before the null check, so a null model also clears the button's custom handling
        // and the close event.
        this.hintInfo = hintModel
        if (hintModel == null) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
            binding.tvBackupHint.text = hintModel.getMainText(context)
            binding.tvBackupHintSecond.text = hintModel.getSecondText(context)
            binding.tvBackupAction.text = hintModel.getButtonText(context)
            trackExposureEvent()
        }
    }

    fun trackExposureEvent() {
        // Both the outer view, which is hidden by enable or by close, and binding.root, which is
        // hidden by a null model, must be visible for the exposure to be sent.
        if (this@ChannelBackupHintCardView.visibility == View.VISIBLE && this@ChannelBackupHintCardView.binding.root.visibility == View.VISIBLE) {
            hintInfo?.also { hintInfo ->
                hintInfo.spmExposureEvent?.let {
                    SpmUtil.exposureManual(spmPageCnt, spmPageName, it)
                }
            }
        }
    }
}
