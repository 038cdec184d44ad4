/*
 * Shows a bottom sheet that asks the user to turn on automatic album backup. onCreateDialog
 * inflates the layout, writes each toggle of the background switch straight to BackUpSetting, and
 * wires the open button. If folders are already saved for backup, that button goes straight to
 * onOpenBtnClick. Otherwise saveCameraFolderId first collects and stores the ids of folders named
 * "Camera", and the sheet proceeds only if it found any. onOpenBtnClick shows a confirmation, logs
 * tracking events, fixes the backup settings, starts a user-triggered backup and then notifies
 * callback. Call setFromSource before the sheet is shown so that the tracking "from" value carries
 * the caller's source instead of "unknown".
 */
package com.mivano.databox.photos.backup

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.pantransfer.util.BackUpSetting

/**
 * 开启自动备份弹窗
 */
open class AutoBackupDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Implemented by the host to learn that backup was switched on; it is called as the last step
     * of onOpenBtnClick, after the settings are written and the backup is started.
     */
    interface IAlbumAutoBackupDialogFragment {
        fun onBackupTurnOn()
    }

    var callback: IAlbumAutoBackupDialogFragment? = null
    /**
     * Assigned only in onCreateDialog; onOpenBtnClick treats a null switch as background transfer
     * off.
     */
    private var mBackgroundBackupSwitch: Switch? = null
    private lateinit var mRootView: View
    private var mFromSource: String = "unknown"
    private var backupCameraFolderId: MutableList<String> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity the default dialog is returned, with none of the views or
        // listeners below.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog =
            BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, dimAmount = 0f)
        mRootView = View.inflate(activity, R.layout.dialog_auto_backup, null)
        mBackgroundBackupSwitch = mRootView.findViewById(R.id.switchBackstage)
        dialog.isFitToContents = true
        dialog.addView(mRootView)
        mBackgroundBackupSwitch?.run {
            // Each toggle persists at once, so the choice is kept even if the user closes the
            // sheet without pressing open.
            setOnCheckedChangeListener { _, isChecked ->
                BackUpSetting.setAllowBackgroundTransfer(context, isChecked)
            }
        }
        // The folder count is read once, when the dialog is created, and the click handler uses
        // that snapshot rather than re-reading the setting.
        val backupDirs = BackUpSetting.getAutoBackupFolderIds(context)
        val backupDirSize = backupDirs?.size ?: 0
        if (backupDirSize == 0) {
            // With no saved folders, the "ALL" album data is loaded so that saveCameraFolderId can
            // find the Camera folder later.
            AlbumDataSourceManager.init("ALL")
        }
        mRootView.findViewById<View>(R.id.btnOpen).setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_backup")
            if (backupDirSize > 0) {
                onOpenBtnClick()
                dismiss()
            } else {
                saveCameraFolderId()
                // The sheet stays open when no Camera folder id has been collected.
                if (backupCameraFolderId.size > 0) {
                    onOpenBtnClick()
                    dismiss()
                }
            }
        }
        // 安全特权查看详情
        mRootView.findViewById<View>(R.id.tvBackupSafe).setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_privacy_icon")
            val instance = WebViewModuleApi.getInstance()
            instance?.bridgeWebLaunchUrl(it.context, DevEnvManager.getInstance().protectYourPrivacyUrl)
        }
        return dialog
    }

    fun saveCameraFolderId() {
        // Matches folders by their exact name "Camera" and skips folders that have no id.
        AlbumDataSourceManager.getLocalFolders {
            if (it != null) {
                for (localFolder in it) {
                    if (TextUtils.equals(localFolder.folder, "Camera")) {
                        localFolder.folderId?.let { folderId -> backupCameraFolderId.add(folderId) }
                    }
                }
            }
            // Runs after the scan even when nothing matched, so an empty id list can be stored.
            BackUpSetting.setAutoBackupFolderIds(context, backupCameraFolderId)
        }
    }

    open fun onOpenBtnClick() {
        val activity = activity
        if (activity == null) {
            // With no activity, a plain toast is used instead of the clickable popup.
            CustomToast.showToast(R.string.image_auto_backup_open_btn_after)
        } else {
            CustomToastPopupWindow.Builder(activity)
                .titleText(activity.getString(R.string.image_auto_backup_open_btn_after_action))
                .listener(object : CustomToastPopupWindow.OnToastClickListener {
                    override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                        // Tapping the popup opens the local album picker sheet on the activity's
                        // fragment manager.
                        activity.supportFragmentManager.apply {
                            val f = LocalAlbumBottomSheetDialogFragment.newInstance()
                            f.show(this, null)
                        }
                        return false
                    }
                })
                .build()
                .show(activity)
        }
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_album_open_backup",
            mapOf("from" to mFromSource)
        )
        val accountModule = AccountModuleApi.getInstance()
        // The negated membership result is what is sent as "is_svip" below.
        val isVip = !accountModule.isUserIdentityMember()
        SpmUtil.customEvent(
            "Page_transfer_backup",
            "Event_openbackup_success",
            mapOf("from" to mFromSource, "is_svip" to isVip.toString())
        )
        // The backup settings are set here, before the backup starts: duplicate photos are
        // filtered, cellular data is off, and background transfer follows the switch.
        BackUpSetting.setFilterDuplicatedPhoto(true)
        BackUpSetting.setAllowCellular(context, false)
        BackUpSetting.setAllowBackgroundTransfer(context, mBackgroundBackupSwitch?.isChecked ?: false)
        AlbumBackupManager.getInstance().runAutoBackupByUser()
        callback?.onBackupTurnOn()
    }

    fun setFromSource(fromSource: String){
        mFromSource = fromSource
    }

    override fun getPageSpmCnt(): String = "smartdrive.b14491880"

    override fun getPageName(): String = "Page_transfer_backup"

    /**
     * Builds a new map on each call that holds only the current source.
     */
    override fun getPageArgs(): Map<String, String> {
            val maps: MutableMap<String, String> = HashMap()
            maps["from"] = mFromSource
            return maps
        }
}
