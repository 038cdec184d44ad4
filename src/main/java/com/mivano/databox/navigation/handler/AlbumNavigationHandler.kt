/*
 * Maps album deep-link paths to the screens that show them and sends any other path to the base
 * handler. handleResult reads query parameters from the URI and starts one destination per path.
 * Three of the paths go through gotoNextPage, which turns a tab name plus an optional album id
 * into a concrete page. Neither method keeps state between calls, so each URI is handled on its
 * own. The ACTION_ constants are the path segments, matched with a leading slash.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.main.MainContainerActivity
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.photos.aialbums.AiAlbumDetailsActivity
import com.mivano.databox.photos.aialbums.AiAlbumGalleryActivity
import com.mivano.databox.photos.aialbums.DisplayAiAlbumImagesActivity
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.clutter.BackedUpClutterMultiSelectListActivity
import com.mivano.databox.photos.clutter.ClutterRemovalSuggestionsActivity
import com.mivano.databox.photos.clutter.duplicatedphoto.CleanDuplicatedPhotoActivity
import com.mivano.databox.photos.design.albumgallery.AlbumGalleryActivity
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.util.FlutterAlbumConfig

object AlbumNavigationHandler : BaseNavigationHandler("album") {
    const val ACTION_OPEN_ALBUM = "openalbum"
    const val ACTION_OPEN_ALBUM_CUSTOM = "opencustomalbum"
    const val ACTION_OPEN_ALBUM_SHARED = "opensharedalbum"
    const val ACTION_OPEN_AI_ALBUM = "openaialbum"
    const val ACTION_DISPLAY_AI_IMAGES = "displayaiimages"
    const val ACTION_OPEN_CLEAN_DUPLICATED_PHOTO = "cleanduplicatedphoto"
    const val ACTION_CLEAN_BACKUP_PHOTOS = "cleanbackupphoto"
    const val ACTION_OPEN_BACKUP_SETTING = "backupsetting"

    /**
     * lowerPath must equal "/" plus an action constant exactly, so "/openalbum" is handled here
     * while "/openalbum/x" or an unknown action goes to super.
     */
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/$ACTION_OPEN_ALBUM" -> {
                val dataBoxTabIndex = navigationUri.getQueryParameter("tab")
                // A non-empty device_id wins over tab: with device_id=abc the tab value is ignored
                // and the album activity for drive abc opens. An absent or empty device_id sends
                // the tab, possibly null, to gotoNextPage.
                val driveId = navigationUri.getQueryParameter("device_id")
                if (!TextUtils.isEmpty(driveId)) {
                    MainContainerActivity.launchAlbumActivity(context, driveId!!)
                } else {
                    gotoNextPage(context, dataBoxTabIndex, "")
                }
            }
            "/$ACTION_OPEN_ALBUM_CUSTOM" -> {
                val albumId = navigationUri.getQueryParameter("albumId")
                // A missing albumId becomes an empty string, which gotoNextPage treats as a
                // request for the gallery instead of a single album.
                gotoNextPage(context, "manual", albumId ?: "")
            }
            "/$ACTION_OPEN_ALBUM_SHARED" -> {
                val albumId = navigationUri.getQueryParameter("albumId")
                // Works like the custom case, but gotoNextPage marks the album as shared; with no
                // albumId the gallery opens with the extra argument 1.
                gotoNextPage(context, "shared", albumId ?: "")
            }
            "/$ACTION_OPEN_AI_ALBUM" -> {
                val albumId = navigationUri.getQueryParameter("albumId")
                // Only a missing parameter opens the AI album gallery; albumId= with an empty
                // value is not null and still opens the details screen with an empty id.
                if (albumId == null) {
                    AiAlbumGalleryActivity.navigate(context)
                } else {
                    // The model is built here with just the id from the URI assigned.
                    val aiAlbunmModel = AiAlbumModel()
                    aiAlbunmModel.id = albumId
                    AiAlbumDetailsActivity.start(context, aiAlbunmModel)
                }
            }
            "/$ACTION_DISPLAY_AI_IMAGES" -> {
                val keyWord = navigationUri.getQueryParameter("keyWord")
                val queryData = navigationUri.getQueryParameter("queryData")
                // Without keyWord this path does nothing; queryData is optional and is passed
                // through even when null.
                if (keyWord != null) {
                    DisplayAiAlbumImagesActivity.launchActivity(context, keyWord, queryData)
                }
            }
            "/$ACTION_OPEN_CLEAN_DUPLICATED_PHOTO" -> {
                // The Flutter page is used only when the album Flutter module is loaded, and it
                // receives the drive id from AlbumBackupManager; otherwise the native activity
                // opens.
                if (FlutterAlbumConfig.isAlbumFlutterModuleLoad()) {
                    // If getInstance returns null, the safe call skips the page and nothing opens
                    // for this path.
                    MainModuleApi.getInstance()?.openFlutterAionPage(
                        context,
                        "clean_duplicated_photos_page",
                        "asd_flutter_aion_album",
                        mapOf("albumDriveId" to AlbumBackupManager.getInstance().driveId)
                    )
                } else {
                    CleanDuplicatedPhotoActivity.navigate(context)
                }
            }
            "/$ACTION_CLEAN_BACKUP_PHOTOS" -> {
                BackedUpClutterMultiSelectListActivity.navigate(context)
            }
            "/$ACTION_OPEN_BACKUP_SETTING" -> {
                val i = Intent(context, BackupSettingActivity::class.java)
                context.startActivity(i)
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

    /**
     * Every matched tab returns after navigating. The default album at the end is reached only for
     * a null tab or a value outside the listed ones, e.g. "Album" or "video".
     */
    fun gotoNextPage(context: Context, dataBoxTabIndex: String?, intentName: String) {
        if (dataBoxTabIndex != null) {
            when (dataBoxTabIndex) {
                "album" -> {
                    AlbumGalleryActivity.navigate(context)
                    return
                }
                "face" -> {
                    ( context as? Activity)?.let {
                        // A non-Activity context makes this branch do nothing, and the default
                        // album is not opened either.
                        NavUtil.nav2DiscoveryFaces(it)
                    }
                    return
                }
                "category" -> {
                    (context as? Activity)?.let {
                        NavUtil.nav2DiscoveryCategories(it)
                    }
                    return
                }
                "cloud" -> {
                    RemoteAlbumActivity.navigate(context)
                    return
                }
                "manual" -> {
                    if (!TextUtils.isEmpty(intentName)) {
                        AlbumDetailsActivity.start(context, AlbumListItem(intentName, ""))
                        return
                    } else {
                        AlbumGalleryActivity.navigate(context)
                        return
                    }
                }
                "shared" -> {
                    if (!TextUtils.isEmpty(intentName)) {
                        val shareAlbum = AlbumListItem(intentName, "")
                        shareAlbum.isSharedAlbum = true
                        AlbumDetailsActivity.start(context, shareAlbum)
                        return
                    } else {
                        AlbumGalleryActivity.navigate(context, 1)
                        return
                    }
                }
                "local" -> {
                    // The bottom sheet needs a FragmentActivity for its fragment manager; any
                    // other context returns without showing anything.
                    if (context is FragmentActivity) {
                        LocalAlbumBottomSheetDialogFragment.newInstance()
                            .show(context.supportFragmentManager, null)
                    }
                    return
                }
                "clean" -> {
                    ClutterRemovalSuggestionsActivity.navigate(context)
                    return
                }
            }
        }
        // 默认打开相册
        NavUtil.nav2Album(context, "default", "")
    }
}
