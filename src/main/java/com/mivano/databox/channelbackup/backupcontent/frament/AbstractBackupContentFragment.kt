/*
 * Base class for backup content lists. onCreate fills the BackupView, device and channel fields
 * from fragment arguments under the companion keys, so the arguments must be set before onCreate
 * runs. Subclasses supply loadNewData. updateLoadingState maps a list loading Status onto a
 * PlaceholderContentView. It picks the text from the album or file view and the action button from
 * the device or channel, and wires that button to loadNewData, uploadFile, openAlbumBackup or
 * navigation elsewhere.
 */
package com.mivano.databox.channelbackup.backupcontent.frament

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.BaseFragment
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.idl.model.BackupView
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.uikit.widgets.PlaceholderContentView

/**
 * 内容列表
 */
abstract class AbstractBackupContentFragment : BaseFragment() {

    var backupView: BackupView? = null

    var deviceData: BackupDeviceItemModel? = null

    var channelData: BackupChannelItemModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? casts leave a field null instead of throwing when an argument is absent or has
        // another type.
        backupView = arguments?.getSerializable(ARG_KEY_BACKUP_VIEW) as? BackupView
        deviceData = arguments?.getSerializable(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel
        channelData = arguments?.getSerializable(ARG_KEY_DATA_CHANNEL) as? BackupChannelItemModel
    }

    /**
     * 子类实现。重新加载数据
     */
    abstract fun loadNewData()

    /**
     * 上传文件
     */
    fun uploadFile() {
        // Returns without effect if the fragment is detached. No dialog appears either when
        // MainModuleApi has no instance or returns no dialog.
        val currentActivity = activity ?: return
        val dialog = MainModuleApi.getInstance()
            ?.uploadDialogFragment("type_file", AccountModuleApi.getInstance().backupDriveId())
        dialog?.show(currentActivity, null)
    }

    /**
     * 打开相册备份
     */
    fun openAlbumBackup() {
        // The dialog opens only when the permission is granted; requestCode and permission are
        // ignored. The cast below requires the fragment's context to be a FragmentActivity.
        PermissionRequestHelper.requestLocalMediaPermission(context) { requestCode, permission, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                val autoBackupDialogFragment = AutoBackupDialogFragment().apply {
                    setFromSource("channel_backup")
                }
                autoBackupDialogFragment
                    .show(context as FragmentActivity, AutoBackupDialogFragment::class.java.simpleName)
            }
        }
    }


    /**
     * deviceData and channelData come from the parameters, not the fields, but the album check
     * reads the backupView field.
     */
    fun updateLoadingState(
        status: Status,
        placeholderContentView: PlaceholderContentView,
        deviceData: BackupDeviceItemModel?,
        channelData: BackupChannelItemModel?,
    ) {
        when (status) {
            // ERROR shows the network error text with a refresh action that calls the subclass's
            // loadNewData.
            Status.ERROR -> {
                placeholderContentView.updateVisibility(false)
                placeholderContentView.updatePlaceholderDesc(placeholderContentView.context.getString(R.string.network_error))
                placeholderContentView.updatePlaceholderAction(placeholderContentView.context.getString(R.string.btn_refresh))
                placeholderContentView.setPlaceholderActionClickListener {
                    loadNewData()
                }
            }
            // Both paging states only set visibility; any status not listed reaches the empty else
            // branch and leaves the view untouched.
            Status.MORE_COMPLETE, Status.MORE -> {
                placeholderContentView.updateVisibility(true)
            }

            Status.EMPTY -> {
                placeholderContentView.updateVisibility(false)
                // Only the exact value "album" counts as an album. A null backupView or any other
                // value gets the no-file text.
                val isAlbum = backupView?.view == "album"
                // 更新提示信息
                if (isAlbum) {
                    placeholderContentView.updatePlaceholderDesc(placeholderContentView.context.getString(R.string.document_empty_title_no_album))
                } else {
                    placeholderContentView.updatePlaceholderDesc(placeholderContentView.context.getString(R.string.document_empty_title_no_file))
                }

                // 根据不同的参数显示空文案
                if (deviceData?.isCurrentDevice == true) {
                    if (isAlbum) {
                        placeholderContentView.updatePlaceholderAction(getString(R.string.channel_backup_content_open_backup))
                        // 当前设备跳转到相册备份
                        placeholderContentView.setPlaceholderActionClickListener { openAlbumBackup() }
                    } else {
                        placeholderContentView.updatePlaceholderAction(getString(R.string.channel_backup_content_upload_file))
                        // 当前设备上传文件
                        placeholderContentView.setPlaceholderActionClickListener { uploadFile() }
                    }
                } else if (deviceData?.isPC == true) {
                    // 其他PC设备上传说明文档
                    placeholderContentView.updatePlaceholderAction(getString(R.string.channel_backup_content_view_pc_backup_tips))
                    placeholderContentView.setPlaceholderActionClickListener {
                        WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                            requireContext(),
                            DevEnvManager.getInstance().rpcBasePagesHost + "mobile-page/web/backupguide.html",
                        )
                    }
                } else if (channelData?.item?.channel == "wechat") {
                    // 微信跳转到微信客户端
                    placeholderContentView.updatePlaceholderAction(getString(R.string.channel_backup_content_go_wechat))
                    placeholderContentView.setPlaceholderActionClickListener {
                        // The action is read when the button is clicked, from the captured
                        // parameter; a null action makes the click do nothing.
                        val action = channelData?.item?.action
                        if (action != null) {
                            MainModuleApi.getInstance()?.navigate(placeholderContentView.context, action)
                        }
                    }
                } else if (channelData?.item?.channel == "dingtalk") {
                    // 钉钉跳转到钉钉客户端
                    placeholderContentView.updatePlaceholderAction(getString(R.string.channel_backup_content_go_dingtalk))
                    placeholderContentView.setPlaceholderActionClickListener {
                        val action = channelData?.item?.action
                        if (action != null) {
                            MainModuleApi.getInstance()?.navigate(placeholderContentView.context, action)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        /** 单页加载数量 : 50*/
        internal const val PAGE_LIMIT_COUNT = 50L

        /**
         * Argument keys read in onCreate; their string values match the extra keys in
         * BackupFileFolderActivity.
         */
        const val ARG_KEY_BACKUP_VIEW = "arg_key_backup_view"
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"
        const val ARG_KEY_DATA_CHANNEL = "arg_key_data_channel"
    }
}
