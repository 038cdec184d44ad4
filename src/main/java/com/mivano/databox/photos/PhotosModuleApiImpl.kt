/*
 * Implements the photos module's cross-module API by passing each call to this module's album data
 * manager, dialogs and activities. Lookups turn a FileObject into its identify path and id before
 * querying AlbumDataSourceManager. Adding to an album first converts the file into an album item.
 * Navigation calls stop early unless the context is an active activity, and the listener method
 * returns a subscription that the caller must keep and dispose.
 */
package com.mivano.databox.photos

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.LaunchHost
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.backup.AlbumBackupActivity
import com.mivano.databox.photos.backup.AutoBackupDialogFragment
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.sharedalbum.SharedAlbumDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PhotosModuleApiImpl : PhotosModuleApi {
    /**
     * Returns a new dialog instance on each call; showing it is left to the caller.
     */
    override fun getLocalAlbumBottomSheetDialogFragment(): BottomSheetDialogFragment {
        return LocalAlbumBottomSheetDialogFragment.newInstance()
    }

    /**
     * Both the path and the id come from the same FileObject, and a null result is passed straight
     * back from the manager.
     */
    override fun getLocalAlbumImage(fileObject: FileObject): AlbumItemInterface? {
        return AlbumDataSourceManager.getLocalImage(
            fileObject.getIdentifyLocalPath(),
            fileObject.getIdentifyId()
        )
    }

    /**
     * This is a suspend function, so callers need a coroutine. It uses the same path-and-id lookup
     * against the remote side.
     */
    override suspend fun getRemoteAlbumImage(fileObject: FileObject): AlbumItemInterface? {
        return AlbumDataSourceManager.getRemoteImage(
            fileObject.getIdentifyLocalPath(),
            fileObject.getIdentifyId()
        )
    }

    /**
     * A null list is ignored, but an empty list is still forwarded.
     */
    override fun addOrUpdateAlbumData(fileObjects: List<FileObject>?) {
        fileObjects?.let {
            AlbumDataSourceManager.addOrUpdateRemoteData(fileObjects)
        }
    }

    override fun addToAlbum(
        fileObject: FileObject,
        launchHost: LaunchHost,
        fileSource: FileSource?
    ) {
        // When the factory yields no item, the method returns without launching anything.
        val aii = AlbumItemFactory.buildFrom(fileObject) ?: return
        // start takes a list, so the single item is wrapped in a one-element list.
        val list = ArrayList<AlbumItemInterface>()
        list.add(aii)
        // Shared albums pass their album id; the remaining options keep their defaults
        if (fileSource != null && fileSource.isSharedAlbum()) {
            PhotoAddToAlbumActivity.start(launchHost, list, fileSource = fileSource,
                sourceAlbumId = SharedAlbumDetailsFragment.sharedAlbumId
            )
        } else {
            PhotoAddToAlbumActivity.start(launchHost, list, fileSource = fileSource)
        }
    }

    /**
     * Skips navigation unless the context passes the active-activity check. The safe call below is
     * needed because the parameter type is nullable.
     */
    override fun nav2BackupSettingActivity(context: Context?) {
        if (!context.isActivityActive()) return
        val intent = Intent(context, BackupSettingActivity::class.java)
        context?.startActivity(intent)
    }

    override fun nav2AlbumBackupActivity(context: Context?) {
        if (!context.isActivityActive()) return
        val intent = Intent(context, AlbumBackupActivity::class.java)
        context?.startActivity(intent)
    }

    override fun nav2RemoteAlbumActivity(context: Context) {
        if (!context.isActivityActive()) return
        RemoteAlbumActivity.navigate(context)
    }

    /**
     * Each BackupSettingChangedEvent runs action on the main thread about 200 ms after it arrives;
     * for example, an event at t=0 runs action near t=200 ms. The returned Disposable keeps the
     * subscription alive until the caller disposes it.
     */
    override fun addBackupSettingChangeListener(action: () -> Unit): Disposable {
        return RxBusUtil.listen(BackupSettingChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                action()
            }
    }

    override fun showAutoBackupDialogFragment(context: Context, source: String) {
        // Contexts that are not a FragmentActivity are ignored, so no dialog appears.
        if (context !is FragmentActivity) return
        AutoBackupDialogFragment().run {
            // The source is set before show, so the dialog already has it when it appears. The tag
            // is the class's simple name.
            setFromSource(source)
            show(context, AutoBackupDialogFragment::class.java.simpleName)
        }
    }
}
