/*
 * Shows one folder level of backup content. launch packs the folder id, folder name, BackupView
 * and either a device or a channel model into the Intent. onCreate reads these extras back, sets
 * the action bar title and hosts a BackupFileListFragment in R.id.container. When both models are
 * present, the device model is used. The fragment is added only on a first creation, because after
 * recreation the fragment manager restores it.
 */
package com.mivano.databox.channelbackup.backupcontent

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivano.common.activity.BaseActivity
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.backupcontent.frament.BackupFileListFragment
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.idl.model.BackupView
import com.mivano.databox.uikit.actionbar.StatusActionBar

/**
 * 跳转二级目录的页面
 */
class BackupFileFolderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup_file_folder)
        setupImmersiveStatusBar(null)

        // 解析传参
        val backupView = intent.getSerializableExtra(ARG_KEY_BACKUP_VIEW) as? BackupView ?: return
        val deviceData = intent.getSerializableExtra(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel
        val channelData = intent.getSerializableExtra(ARG_KEY_DATA_CHANNEL) as? BackupChannelItemModel
        intent.getStringExtra(ARG_KEY_FOLDER_NAME)?.let { findViewById<StatusActionBar>(R.id.actionBar).setTitle(it) }
        val currentFolderId = intent.getStringExtra(ARG_KEY_FOLDER_ID)
        // 创建内容fragment
        if (savedInstanceState == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            var fragment: BackupFileListFragment? = null
            if (deviceData != null) {
                fragment = BackupFileListFragment.newInstance(backupView, deviceData, currentFolderId)
                beginTransaction.add(R.id.container, fragment)
            } else {
                // When neither model was passed, fragment stays null and the transaction below
                // commits with nothing added.
                if (channelData != null) {
                    fragment = BackupFileListFragment.newInstance(backupView, channelData, currentFolderId)
                }
                fragment?.apply {
                    beginTransaction.add(R.id.container, this)
                }
            }
            // commitNow runs the transaction synchronously before onCreate returns, and it does so
            // even when the transaction is empty.
            beginTransaction.commitNow()
        }
    }

    companion object {
        const val ARG_KEY_FOLDER_ID = "arg_key_folder_id"
        const val ARG_KEY_FOLDER_NAME = "arg_key_folder_name"
        const val ARG_KEY_BACKUP_VIEW = "arg_key_backup_view"
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"
        const val ARG_KEY_DATA_CHANNEL = "arg_key_data_channel"

        /**
         * Pass a device or a channel; if both are given, the activity still builds the device
         * view. A null backupView makes onCreate stop before adding any fragment.
         */
        fun launch(
           context: Context,
           backupView: BackupView?,
           device: BackupDeviceItemModel?,
           channel: BackupChannelItemModel?,
           currentFolderId: String,
           currentFolderName: String,
        ) {
            val intent = Intent(context, BackupFileFolderActivity::class.java)
            intent.putExtra(ARG_KEY_FOLDER_ID, currentFolderId)
            intent.putExtra(ARG_KEY_FOLDER_NAME, currentFolderName)
            intent.putExtra(ARG_KEY_BACKUP_VIEW, backupView)
            intent.putExtra(ARG_KEY_DATA_DEVICE, device)
            intent.putExtra(ARG_KEY_DATA_CHANNEL, channel)
            context.startActivity(intent)
        }
    }
}
