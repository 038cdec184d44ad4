/*
 * Declares the photo and album module's contract: opening the backup and album screens, matching a
 * FileObject to a local album item (or, by suspending, to a remote one), registering a
 * backup-setting listener, adding file records to album data, and supplying the local album bottom
 * sheet. The listener call returns a Disposable, which the caller keeps and disposes to stop the
 * callbacks. The implementation comes from ModuleApiFactory, keyed by this interface's class, so
 * every caller must cope with a null instance.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import com.mivano.common.activity.LaunchHost
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable

interface PhotosModuleApi : IModuleApi {

    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: PhotosModuleApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): PhotosModuleApi? {
            return ModuleApiFactory.get(PhotosModuleApi::class.java)
        }
    }

    /**
     * 跳转到备份设置页面
     */
    fun nav2BackupSettingActivity(context: Context?)

    /**
     * 跳转到相册备份页面
     */
    fun nav2AlbumBackupActivity(context: Context?)

    fun nav2RemoteAlbumActivity(context: Context)

    /**
     * 通过文件查找本地相册图片，如果本地不存在，返回null。
     */
    fun getLocalAlbumImage(fileObject: FileObject): AlbumItemInterface?

    suspend fun getRemoteAlbumImage(fileObject: FileObject): AlbumItemInterface?

    fun showAutoBackupDialogFragment(context: Context, source: String)

    /**
     * 添加备份设置变化监听
     */
    fun addBackupSettingChangeListener(action: () -> Unit): Disposable

    /**
     * The list is nullable, so an implementation has to accept null as well as an empty list.
     */
    fun addOrUpdateAlbumData(fileObjects: List<FileObject>?)

    fun addToAlbum(
        fileObject: FileObject,
        launchHost: LaunchHost,
        fileSource: FileSource?
    )

    fun getLocalAlbumBottomSheetDialogFragment(): BottomSheetDialogFragment
}
