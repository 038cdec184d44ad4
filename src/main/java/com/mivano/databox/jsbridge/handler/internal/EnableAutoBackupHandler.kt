/*
 * Changes automatic backup for the photo album, WeChat and QQ when a web page asks, but first
 * requests local media permission through the currently active activity. When permission is
 * granted, the handler tells the page it succeeded right away. It then parses the request and
 * compares each requested flag with the current setting, and switches only the sources whose value
 * differs. If the request asks for the album selection page, the handler opens it after a local
 * folder lookup; otherwise it shows the backup optimize dialog when any source is requested on. If
 * permission is denied, the handler shows a failure toast and replies with success false.
 */
package com.mivano.databox.jsbridge.handler.internal

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.AlbumBackupSettingRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.albumsync.AlbumSyncFolderActivity
import com.mivano.databox.photos.backup.BackupOptimizeDialogFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.util.BackUpSetting
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class EnableAutoBackupHandler : BridgeHandler {
    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?,
    ) {
        // With no app context or no active activity nothing runs, and the page never gets a reply.
        // Inside apply, `this` is the activity, which is the context used for the permission
        // request, the settings read and the page launch.
        AppContext.instance?.currentActiveActivity?.apply {
            PermissionRequestHelper.requestLocalMediaPermission(this) { requestCode, permissions, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Success is reported before the request is parsed or any setting changes, so
                    // a later parse result cannot alter the reply.
                    callBackFunction?.onCallBack(
                        BridgeResponse(
                            data = mapOf(
                                "success" to true
                            )
                        )
                    )
                    // A null parse result leaves every setting untouched even though success has
                    // already been sent.
                    FastJsonProxy.parseObject(data, AlbumBackupSettingRequest::class.java)?.let {
                        val backupAlbum = it.isAlbumBackupEnabled  // 相册是否备份
                        val backupWeChat = it.isWechatBackupEnabled  // wx是否备份
                        val backupQQ = it.isQQBackupEnabled  // qq是否备份
                        val navToAlbumSelectPage = it.isNavToAlbumSelectPage  // 是否导航到多相册选择页面
                        // The current values are read before any change so that each source is
                        // toggled only on a difference. For example, if album backup is requested
                        // true and is already on, no album call is made.
                        val preBackupAlbum = BackUpSetting.isAllowAutoBackup(this)
                        val preBackupWecaht =
                            FileBackupManager.isPeriodicBackupEnabled(BackupSource.WeChat)
                        val preBackupQQ = FileBackupManager.isPeriodicBackupEnabled(BackupSource.QQ)
                        // Declared as a nullable var outside the object so that the listener can
                        // unregister itself and the later folder lookup can remove it too. It
                        // stays null when no navigation is requested.
                        var callBack: IAlbumDataSource.LoadAlbumCallback? = null
                        if (navToAlbumSelectPage) {
                            callBack = object : IAlbumDataSource.LoadAlbumCallback {
                                // Once album folders are initialised, the listener opens the sync
                                // folder page when the local folder list is null or non-empty,
                                // then unregisters itself. An empty list only unregisters it.
                                override fun onFoldersInit() {
                                    AlbumDataSourceManager.getLocalFolders { localFolders ->
                                        if (localFolders == null || localFolders.isNotEmpty()) {
                                            AlbumSyncFolderActivity.launch(this@apply)
                                            AlbumDataSourceManager.removeLoadAlbumCallback(callBack)
                                        } else {
                                            AlbumDataSourceManager.removeLoadAlbumCallback(callBack)
                                        }
                                    }
                                }

                                override fun onDataUpdate(folderId: String) {

                                }
                            }
                            // Registered before any backup setting changes and before the direct
                            // folder lookup below.
                            AlbumDataSourceManager.addLoadAlbumCallback(callBack)
                        }
                        // Enabling goes through openAutoBackupSuccess, which also shows a toast;
                        // disabling closes album auto backup without a toast.
                        if (backupAlbum != preBackupAlbum) {
                            if (backupAlbum) {
                                openAutoBackupSuccess(it.from)
                            } else {
                                AlbumBackupManager.getInstance().closeAutoBackup()
                            }
                        }
                        // WeChat and QQ periodic backups are toggled independently, each only when
                        // the requested value differs from the current one.
                        if (backupWeChat != preBackupWecaht) {
                            FileBackupManager.triggerPeriodicBackupEnabled(BackupSource.WeChat, backupWeChat)
                        }
                        if (backupQQ != preBackupQQ) {
                            FileBackupManager.triggerPeriodicBackupEnabled(BackupSource.QQ, backupQQ)
                        }

                        // The same folder check runs both here and in the listener, so the sync
                        // page can be opened from either path, and each path removes the listener.
                        if (navToAlbumSelectPage) {
                            AlbumDataSourceManager.getLocalFolders { localFolders ->
                                if (localFolders == null || localFolders.isNotEmpty()) {
                                    AlbumSyncFolderActivity.launch(this@apply)
                                    AlbumDataSourceManager.removeLoadAlbumCallback(callBack)
                                } else {
                                    AlbumDataSourceManager.removeLoadAlbumCallback(callBack)
                                }
                            }
                        } else {
                            // Without navigation, the dialog appears whenever any of the three
                            // requested flags is true, even if nothing changed. The cast requires
                            // the active activity to be a FragmentActivity.
                            if ((backupAlbum) || backupWeChat || backupQQ) {
                                BackupOptimizeDialogFragment.showDialog(this as FragmentActivity)
                            }
                        }
                    }
                } else {
                    // On denial no setting is read or changed; the toast is shown before the false
                    // reply.
                    openAutoBackupFailed()
                    callBackFunction?.onCallBack(
                        BridgeResponse(
                            data = mapOf(
                                "success" to false
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows the toast used when permission is refused.
     */
    fun openAutoBackupFailed() {
        CustomToast.showToast(R.string.image_auto_backup_open_btn_after_failed)
    }

    /**
     * Starts album auto backup as a user action, tagged with the request's origin or "web_popup"
     * when that is null, then shows the success toast.
     */
    fun openAutoBackupSuccess(from: String?) {
        AlbumBackupManager.getInstance().triggerAutoBackupByUser(from ?: "web_popup")
        CustomToast.showToast(R.string.image_auto_backup_open_btn_after)
    }
}
