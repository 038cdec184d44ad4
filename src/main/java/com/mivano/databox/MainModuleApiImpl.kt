/*
 * Acts as this module's side of the MainModuleApi interface: each override turns a request from
 * another module into a call on this module's navigators, document caches, dialogs, upload helpers
 * and managers. Every method, and several lambdas it builds, first passes the companion field
 * surgeonFlag and a fixed key to InstrumentAPI.support. When that returns true, the receiver and
 * arguments are packed into an array for surgeon$dispatch, and that call's result, cast to the
 * return type, replaces the local body. Otherwise the body delegates, mostly in a single call, and
 * a few methods add null guards, defaults or small conversions. The album move-or-copy dialog and
 * addToPersonalAlbum share state through BaseSelectFileParamDataCenter: a mode is written into it,
 * then read, then cleared.
 */
package com.mivano.databox

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.UploadFileBean
import com.mivano.common.frame.navigation.Feature
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.ExternalFileUtil
import com.mivano.databox.account.user.BusinessBottomFragment
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.biz.file.FileDownActionHelper
import com.mivano.databox.biz.filemenu.detailinfo.PreviewDetailView
import com.mivano.databox.biz.upload.BackupDriveUploadFragment
import com.mivano.databox.biz.upload.UploadBottomSheetFragment
import com.mivano.databox.biz.upload.UploadHelper
import com.mivano.databox.biz.upload.album.AlbumBackupUtil
import com.mivano.databox.biz.upload.album.BottomAddToAlbumUploadDialog
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog
import com.mivano.databox.biz.voice.AudioRecordManager
import com.mivano.databox.community.conversation.ConversationSendHelper
import com.mivano.databox.community.friends.MyFriendsActivity
import com.mivano.databox.community.luckybottle.dialog.LuckyBottleDialogFragment
import com.mivano.databox.community.luckybottle.record.LuckyBottleRecordListActivity
import com.mivano.databox.community.message.MessageListActivity
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.community.share.ShareManagementActivity
import com.mivano.databox.community.share.receive.ShareDocumentManager
import com.mivano.databox.community.share.receive.successdialog.ShareReceiveSuccessDialogHelper
import com.mivano.databox.develop.DevToolManager
import com.mivano.databox.develop.uploadtrace.UploadTraceActivity
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName as driveDisplayNameOf
import com.mivano.databox.documentsupport.util.getFileDisplayPath
import com.mivano.databox.documentsupport.util.getParent
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.documentsupport.util.move.BaseSelectFileParamDataCenter
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.album.AlbumType
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.preview.TransferList2PreviewObject
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.filecore.widgets.IPreviewDetailView
import com.mivano.databox.filemenu.FileBottomSheetActivity
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filemenu.FileInfoDialogFragment
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderRenameDialog
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.move.BaseDocumentMoveActivity
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.flutter.biz.dialogcontainer.RenameBottomSheetActivity
import com.mivano.databox.intelligent.subpage.IntelligentSubActivity
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.browse.LocalFileBrowseListActivity
import com.mivano.databox.localfilepages.select.LocalFileSelectListActivity
import com.mivano.databox.localfilepages.select.SelectLocalFileParams
import com.mivano.databox.localfilepages.upload.LocalFileUploadListActivity
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.navigation.NavigationFragmentContainerActivity
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.photos.add.AddToPersonalAlbumFragment
import com.mivano.databox.photos.albumsync.AlbumSyncManager
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.recyclebin.filerecovery.FileRecoveryActivity
import com.mivano.databox.recyclebin.recycle.RecycleBinActivity
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import com.mivano.databox.transferpage.filebackup.worker.BackupImpulseWorker
import com.mivano.databox.util.AESCoder
import com.mivano.databox.videoroom.VideoManager
import com.mivano.databox.videoroom.service.idl.VideoUpdateRequest
import com.mivano.databox.webview.jsbridge.BridgeController
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.welfare.VipCenterManager
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.util.BackUpSetting
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File
import java.net.URLEncoder

import kotlinx.coroutines.launch

/**
 * The class holds no instance state; its only field is the companion's surgeonFlag. Any number of
 * instances therefore behave the same, and callers may reach it directly or through
 * MainModuleApi.getInstance().
 */
class MainModuleApiImpl : MainModuleApi {
    override fun navigate(context: Context, uri: String?) {
        // The shared hook is copied into a local first, so the support check and the dispatch
        // below use the same reference even if the companion field is reassigned between them.
        val surgeon = surgeonFlag
        // The key given to InstrumentAPI.support must match the key given to surgeon$dispatch. The
        // argument array starts with this, followed by the parameters in declaration order. Every
        // method below follows the same pattern with its own key.
        if (InstrumentAPI.support(surgeon, "-1664166787")) {
            surgeon!!.`surgeon$dispatch`("-1664166787", arrayOf<Any?>(this, context, uri))
            return
        }

        // The raw string goes to BridgeController.loadingWhiteUri first. When that returns true,
        // the URI counts as handled and Navigator is never called.
        if (BridgeController.loadingWhiteUri(context, uri)) {
            return
        }
        // A null string becomes a null Uri instead of being parsed, and Navigator.navigate
        // receives that null.
        val parsedUri = if (uri != null) {
            Uri.parse(uri)
        } else {
            null
        }
        Navigator.navigate(
            context,
            parsedUri
        )
    }

    override fun navigate(context: Context, uri: Uri?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "577914932")) {
            surgeon!!.`surgeon$dispatch`("577914932", arrayOf<Any?>(this, context, uri))
            return
        }

        // Calling toString on a null Uri yields the text null rather than throwing, so the bridge
        // check still runs when no Uri is given. The Uri itself is passed on to Navigator
        // unchanged.
        if (BridgeController.loadingWhiteUri(context, uri.toString())) {
            return
        }
        Navigator.navigate(
            context,
            uri
        )
    }

    override fun launchMainActivity(
        context: Context?,
        feature: Feature?,
        vararg nextActions: String
    ) {
        // Keys are per method and per overload, so the two navigate overloads above are checked
        // separately.
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "596731050")) {
            surgeon!!.`surgeon$dispatch`("596731050", arrayOf<Any?>(this, context, feature, nextActions))
            return
        }

        // A null context ends the call silently, before anything is launched.
        if (context == null) {
            return
        }
        // The spread operator passes each queued action as its own vararg element instead of one
        // nested array.
        NavUtil.launcherMainActivityFromScheme(context, feature, *nextActions)
    }

    override fun nav2MainActivity(
        context: Context?,
        data: Uri?,
        extras: Bundle?,
        itemId: Int?,
        vararg nextActions: String
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "218402158")) {
            surgeon!!.`surgeon$dispatch`("218402158", arrayOf<Any?>(this, context, data, extras, itemId, nextActions))
            return
        }

        // Unlike launchMainActivity, this method does no null check. A null context, data, extras
        // or itemId goes straight to MainActivity.launch, and nextActions is spread the same way.
        MainActivity.launch(context, data, extras, itemId, *nextActions)
    }

    override fun isMainActivity(activity: Activity?): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1900667690")) {
            return surgeon!!.`surgeon$dispatch`("1900667690", arrayOf<Any?>(this, activity)) as Boolean
        }

        // The is test is false for null, so the result is true only for an actual MainActivity
        // instance.
        return activity != null && activity is MainActivity
    }

    override fun isNavigationFragmentContainerActivity(activity: Activity?): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1176991976")) {
            return surgeon!!.`surgeon$dispatch`("-1176991976", arrayOf<Any?>(this, activity)) as Boolean
        }

        // Same rule as isMainActivity: null or any other activity type gives false.
        return activity != null && activity is NavigationFragmentContainerActivity
    }

    /**
     * The body casts without a check, so callers must pass a MainActivity. Any other activity
     * makes the cast throw ClassCastException.
     */
    override fun setTabBarVisible(activity: Activity, visible: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1384019854")) {
            surgeon!!.`surgeon$dispatch`("1384019854", arrayOf<Any?>(this, activity, visible))
            return
        }

        (activity as MainActivity).setTabBarVisible(visible)
    }

    /**
     * Same precondition as setTabBarVisible: the activity must be a MainActivity for the cast to
     * succeed.
     */
    override fun setStateOverviewBarVisible(activity: Activity, visible: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-702940573")) {
            surgeon!!.`surgeon$dispatch`("-702940573", arrayOf<Any?>(this, activity, visible))
            return
        }

        (activity as MainActivity).setStateOverviewBarVisible(visible)
    }

    override fun handleBottomCircleCreateViewAnimation(activity: Activity, isAppear: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1736816546")) {
            surgeon!!.`surgeon$dispatch`("-1736816546", arrayOf<Any?>(this, activity, isAppear))
            return
        }

        // Only MainActivity and BaseDocumentContainerActivity respond. Any other activity type
        // falls through both branches and nothing happens.
        if (activity is MainActivity) {
            activity.handleBottomCircleCreateViewAnimation(isAppear)
        }
        else if (activity is BaseDocumentContainerActivity) activity.handleBottomCircleCreateViewAnimation(isAppear)
    }

    /**
     * The safe cast makes a null or non-main activity a no-op, unlike the unchecked casts in the
     * two bar setters above.
     */
    override fun tryOpenCameraScan(activity: Activity?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-487028369")) {
            surgeon!!.`surgeon$dispatch`("-487028369", arrayOf<Any?>(this, activity))
            return
        }

        (activity as? MainActivity)?.tryOpenCameraScan()
    }

    override fun bindDevToolWithLongClick(view: View?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "7857506")) {
            surgeon!!.`surgeon$dispatch`("7857506", arrayOf<Any?>(this, view))
            return
        }

        // A null view is ignored. The with block brings DevToolManager's member extension into
        // scope so that bindDevToolWithLongClick can be called on the view.
        view?.let {
            with(DevToolManager) { it.bindDevToolWithLongClick() }
        }
    }

    override fun nav2FavoriteActivity(context: Activity?, nav2Tab: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-2097961592")) {
            surgeon!!.`surgeon$dispatch`("-2097961592", arrayOf<Any?>(this, context, nav2Tab))
            return
        }

        // A null activity is passed straight to NavUtil, which decides how to treat it together
        // with the tab name.
        NavUtil.nav2FavoriteActivity(context, nav2Tab)
    }

    override fun getDriveDisplayName(driveId: String): String {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-790741621")) {
            return surgeon!!.`surgeon$dispatch`("-790741621", arrayOf<Any?>(this, driveId)) as String
        }

        // The import alias driveDisplayNameOf stands for the documentsupport extension
        // getDriveDisplayName, so this override's own name does not shadow it.
        return driveId.driveDisplayNameOf()
    }

    override fun saveFileObjectToCache(fileObject: FileObject) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1103499188")) {
            surgeon!!.`surgeon$dispatch`("-1103499188", arrayOf<Any?>(this, fileObject))
            return
        }

        // The object is stored in the per-drive cache that DocumentListCache.getOrCreate returns
        // for the object's own driveId. A later lookup must therefore use that same drive id.
        DocumentListCache.getOrCreate(fileObject.driveId).saveFileObjectToCache(fileObject)
    }

    override fun getFileObjectFromCachePool(driveId: String, fileId: String?): FileObject? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1188011062")) {
            return surgeon!!.`surgeon$dispatch`("1188011062", arrayOf<Any?>(this, driveId, fileId)) as FileObject?
        }

        // Reads from the same per-drive cache that saveFileObjectToCache fills. An object saved
        // under one driveId is not found when looking up another, and the nullable fileId is
        // passed through as is.
        return DocumentListCache.getOrCreate(driveId).getFileObject(fileId)
    }

    override fun removeListAndMarkerCacheFromDocumentPool(driveId: String?, fileId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1209692902")) {
            surgeon!!.`surgeon$dispatch`("1209692902", arrayOf<Any?>(this, driveId, fileId))
            return
        }

        // Both ids may be null here. DocumentListCache handles them itself rather than this method
        // rejecting them.
        DocumentListCache.removeListAndMarkerCache(driveId, fileId)
    }

    override fun removeItemCacheFromDocumentPool(driveId: String?, fileId: String?, deleteId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "934552150")) {
            surgeon!!.`surgeon$dispatch`("934552150", arrayOf<Any?>(this, driveId, fileId, deleteId))
            return
        }

        // deleteId names the entry to drop from the list cached for driveId and fileId. Nulls are
        // passed through unchanged.
        DocumentListCache.removeItemCache(driveId, fileId, deleteId)
    }

    override fun getParentFolderFromCachePool(fileObject: FileObject?): FileObject? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-2089082666")) {
            return surgeon!!.`surgeon$dispatch`("-2089082666", arrayOf<Any?>(this, fileObject)) as FileObject?
        }

        // getParent is an extension declared on a nullable FileObject, so a null argument reaches
        // it instead of failing here.
        return fileObject.getParent()
    }

    override fun nav2BackupTabContainerActivity(context: Activity?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1891260748")) {
            surgeon!!.`surgeon$dispatch`("1891260748", arrayOf<Any?>(this, context))
            return
        }

        // Builds a root-folder object for the backup drive: fileId root addresses the top level,
        // and the name is the display name of the same drive id. backupDriveId is called twice,
        // once for each field.
        val fileObject = FileObject().apply {
            driveId = AccountModuleApi.getInstance().backupDriveId()
            fileId = "root"
            name = AccountModuleApi.getInstance().backupDriveId().driveDisplayNameOf()
        }
        // Opening goes through the safe-lock-check variant of the document container launcher, not
        // a plain launch.
        BaseDocumentContainerActivity.launchWithSafeLockCheck(context, fileObject)
    }

    override fun nav2TransferListActivity(context: Activity?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1601564241")) {
            surgeon!!.`surgeon$dispatch`("1601564241", arrayOf<Any?>(this, context))
            return
        }

        // This one-argument overload leaves the tab choice to NavUtil. The overload below lets the
        // caller pick the tab and whether to treat it as a new task.
        NavUtil.nav2TransferListActivity(context)
    }

    override fun nav2TransferListActivity(activity: Activity?, tab: TransferListTab?, regardAsNewTask: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-861365976")) {
            surgeon!!.`surgeon$dispatch`("-861365976", arrayOf<Any?>(this, activity, tab, regardAsNewTask))
            return
        }

        NavUtil.nav2TransferListActivity(activity, tab, regardAsNewTask)
    }

    override fun launchShareManagementActivity(
        context: Context,
        targetTabIndex: Int?,
        targetFolderShareId: String?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-815482497")) {
            surgeon!!.`surgeon$dispatch`("-815482497", arrayOf<Any?>(this, context, targetTabIndex, targetFolderShareId))
            return
        }

        // Both the tab index and the folder share id may be null; ShareManagementActivity decides
        // what to open when they are.
        ShareManagementActivity.launch(context, targetTabIndex, targetFolderShareId)
    }

    override fun launchLocalFileListActivity(
        context: Context,
        targetDriveId: String?,
        targetFolderId: String?,
        targetFolderName: String?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1157612125")) {
            surgeon!!.`surgeon$dispatch`(
                "-1157612125",
                arrayOf<Any?>(this, context, targetDriveId, targetFolderId, targetFolderName)
            )
            return
        }

        // The target drive and folder are forwarded as nullable values for the upload list to use
        // as its destination.
        LocalFileUploadListActivity.launch(
            context,
            targetDriveId,
            targetFolderId,
            targetFolderName
        )
    }

    override fun launchLocalFileBrowseListActivity(context: Context) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "700801647")) {
            surgeon!!.`surgeon$dispatch`("700801647", arrayOf<Any?>(this, context))
            return
        }

        LocalFileBrowseListActivity.launch(context)
    }

    override fun startLocalFileSelectListActivityForResult(
        activityOrFragment: LaunchHost,
        pageTitle: String?,
        isSingleSelect: Boolean,
        localFilePath: String?,
        queryExtensionArray: Array<String>?,
        queryMimeTypeArray: Array<String>?,
        requestCode: Int
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1626154659")) {
            surgeon!!.`surgeon$dispatch`(
                "1626154659",
                arrayOf<Any?>(
                    this,
                    activityOrFragment,
                    pageTitle,
                    isSingleSelect,
                    localFilePath,
                    queryExtensionArray,
                    queryMimeTypeArray,
                    requestCode
                )
            )
            return
        }


            // Nulls are replaced before the parameters are built: the title becomes empty, the
            // path falls back to LocalFileConst.adriveRootFilePath, and both filter arrays become
            // empty. The select activity therefore gets no null fields from this call.
            val iniParams = SelectLocalFileParams(
                pageTitle ?: "",
                isSingleSelect,
                localFilePath ?: LocalFileConst.adriveRootFilePath,
                queryExtensionArray ?: emptyArray(),
                queryMimeTypeArray ?: emptyArray()
            )
            // The selection is delivered back to activityOrFragment under requestCode, not
            // returned from this method.
            LocalFileSelectListActivity.startForResult(
                activityOrFragment,
                iniParams,
                requestCode
            )
    }

    override fun launchLuckyBottleRecordListActivity(context: Context) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-552068931")) {
            surgeon!!.`surgeon$dispatch`("-552068931", arrayOf<Any?>(this, context))
            return
        }

        // Only the context is needed; the record list activity loads its own data.
        LuckyBottleRecordListActivity.launch(context)
    }

    override fun startMoveForResult(
        activityOrFragment: LaunchHost,
        selectFileParams: BaseSelectFileParams,
        requestCode: Int
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-775072704")) {
            surgeon!!.`surgeon$dispatch`("-775072704", arrayOf<Any?>(this, activityOrFragment, selectFileParams, requestCode))
            return
        }

        // The move or select page is started for a result on the given host. Its mode and source
        // come entirely from selectFileParams.
        BaseDocumentMoveActivity.startForResult(
            activityOrFragment,
            selectFileParams,
            requestCode
        )
    }

    override fun showLuckyBottleDialog(
        activity: FragmentActivity,
        shareId: String,
        bottleName: String,
        isFlopAnimation: Boolean,
        bottleFrom: String,
        dismissCallback: (() -> Unit)?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1596279773")) {
            surgeon!!.`surgeon$dispatch`(
                "1596279773",
                arrayOf<Any?>(this, activity, shareId, bottleName, isFlopAnimation, bottleFrom, dismissCallback)
            )
            return
        }

        // The dialog is created from the bottle's share id, name, animation flag and origin
        // string, in that order.
        val fragment = LuckyBottleDialogFragment.newInstance(
            shareId,
            bottleName,
            isFlopAnimation,
            bottleFrom
        )
        // The optional dismiss callback is wrapped in LuckyBottleDismissListener before showing.
        // The fragment is shown with a null tag, so it can't be looked up by tag later.
        fragment.setListener(LuckyBottleDismissListener(dismissCallback))
        fragment.show(activity.supportFragmentManager, null)
    }

    /**
     * This pair and the share-success pair below differ only in host: the navigationContainer
     * variants route through NavigationFragmentContainerActivity, and the show variants place the
     * UI in the given activity.
     */
    override fun navigationContainerToBusinessBottomFragment(activity: FragmentActivity, scene: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-2127933100")) {
            surgeon!!.`surgeon$dispatch`("-2127933100", arrayOf<Any?>(this, activity, scene))
            return
        }

        NavigationFragmentContainerActivity.openBusinessBottomFragment(activity, scene)
    }

    override fun showBusinessBottomFragment(activity: FragmentActivity, scene: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-294449055")) {
            surgeon!!.`surgeon$dispatch`("-294449055", arrayOf<Any?>(this, activity, scene))
            return
        }

        // The fragment is shown in the current activity together with a refresh, and scene is
        // passed through unchanged, even when null.
        BusinessBottomFragment.showInCurrentActivityWithRefresh(activity, scene)
    }

    override fun navigationContainerToShareReceiveSuccessDialog(activity: FragmentActivity, tag: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1615088602")) {
            surgeon!!.`surgeon$dispatch`("1615088602", arrayOf<Any?>(this, activity, tag))
            return
        }

        // The tag picks which success dialog the container opens; it may be null.
        NavigationFragmentContainerActivity.openShareReceiveSuccessDialog(activity, tag)
    }

    override fun showShareReceiveSuccessDialog(activity: FragmentActivity, tag: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-455797331")) {
            surgeon!!.`surgeon$dispatch`("-455797331", arrayOf<Any?>(this, activity, tag))
            return
        }

        // The helper chooses the success dialog by tag inside the given activity.
        ShareReceiveSuccessDialogHelper.showSuccessDialogByTag(activity, tag)
    }

    override fun showBottomUploadDialog(
        albumType: AlbumType,
        albumId: String?,
        fragmentManager: FragmentManager
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1940958846")) {
            surgeon!!.`surgeon$dispatch`("-1940958846", arrayOf<Any?>(this, albumType, albumId, fragmentManager))
            return
        }

        // A new dialog is built on every call and shown with an empty tag, unlike the shared-album
        // variant below, which looks for an existing dialog by tag.
        val bottomSheetDialogFragment = BottomAddToAlbumUploadDialog(
            albumId = albumId,
            albumType = albumType
        )
        bottomSheetDialogFragment.show(fragmentManager, "")
    }

    override fun showSharedAlbumBottomUploadDialog(
        albumType: AlbumType,
        albumId: String?,
        tag: String,
        maxCount: Int,
        roleType: String,
        fragmentManager: FragmentManager
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1476511965")) {
            surgeon!!.`surgeon$dispatch`(
                "-1476511965",
                arrayOf<Any?>(this, albumType, albumId, tag, maxCount, roleType, fragmentManager)
            )
            return
        }

        // Reuses a dialog already registered under tag if it is a BottomAddToAlbumUploadDialog,
        // and otherwise builds a new one. The limits are applied in both cases, so a reused dialog
        // takes the latest maxCount and role.
        val bottomAlbumUploadDialog = (fragmentManager.findFragmentByTag(tag) as? BottomAddToAlbumUploadDialog) ?: BottomAddToAlbumUploadDialog(
            albumId = albumId,
            albumType = albumType
        )
        bottomAlbumUploadDialog.setMaxSelectedCount(maxCount)
        // Only the exact, case-sensitive string creator marks the caller as creator. Any other
        // roleType, including Creator, counts as not creator.
        bottomAlbumUploadDialog.setRoleTypeIsCreator(roleType.equals("creator"))
        // A reused dialog that is still added is only updated, not shown again, because calling
        // show on a DialogFragment that is already added fails.
        if (!bottomAlbumUploadDialog.isAdded) {
            bottomAlbumUploadDialog.show(fragmentManager, tag)
        }
    }

    override suspend fun searchParentFolderFile(
        driveId: String,
        query: String,
        limit: Int?
    ): Result<List<FileModel>> {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1866584859")) {
            return surgeon!!.`surgeon$dispatch`("-1866584859", arrayOf<Any?>(this, driveId, query, limit)) as Result<List<FileModel>>
        }

        // The search sorts by name in ascending order and returns at most limit results. When
        // limit is null it defaults to 100, so a call with a null limit returns up to 100 files.
        val searchFileRequestModel = SearchFileRequestObject(
            driveId,
            query,
            "name asc",
            limit ?: 100,
            true,
            null
        ).toModel()
        // Result.map passes a failure from SearchRpc through unchanged, and on success replaces
        // the response with its fileModels list.
        return SearchRpc.fileSearch(searchFileRequestModel)
            .map {
                it.fileModels
            }
    }

    override fun fileInfoDialogFragment(
        fileObject: FileObject
    ): BottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1780681317")) {
            return surgeon!!.`surgeon$dispatch`("-1780681317", arrayOf<Any?>(this, fileObject)) as BottomSheetDialogFragment
        }

        // Returns the fragment without showing it; the caller chooses the fragment manager and
        // tag.
        return FileInfoDialogFragment.newInstance(fileObject)
    }

    override fun fileDetailBottomSheetDialogFragment(
        fileObject: FileObject,
        fileSource: FileSource
    ): BaseBottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "969547544")) {
            return surgeon!!.`surgeon$dispatch`("969547544", arrayOf<Any?>(this, fileObject, fileSource)) as BaseBottomSheetDialogFragment
        }

        // The object is wrapped as a DocumentItem for the menu fragment and tagged with
        // traceSource file_details. The first argument is null and the flag is false.
        return FileBottomSheetDialogFragment.newInstance(
            null,
            DocumentItem(fileObject),
            false,
            fileSource,
            traceSource = "file_details",
        )
    }

    override fun previewDetailView(context: Context): IPreviewDetailView {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-156302670")) {
            return surgeon!!.`surgeon$dispatch`("-156302670", arrayOf<Any?>(this, context)) as IPreviewDetailView
        }

        // A new view is created for each call and returned through the IPreviewDetailView
        // interface.
        return PreviewDetailView(context)
    }

    override fun safeBoxDriveId(): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1503856897")) {
            return surgeon!!.`surgeon$dispatch`("1503856897", arrayOf<Any?>(this)) as String?
        }

        // Returns null while VaultManager has no boxInfo, so callers must handle a missing
        // safe-box drive.
        return VaultManager.boxInfo?.driveId
    }

    override fun albumDriveId(): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1849520816")) {
            return surgeon!!.`surgeon$dispatch`("1849520816", arrayOf<Any?>(this)) as String?
        }

        // The album drive id comes from AlbumBackupManager's singleton and may be null.
        return AlbumBackupManager.getInstance().getDriveId()
    }

    override fun chooseSingleFile(
        host: LaunchHost,
        folderId: String?,
        driveId: String?,
        typeWhiteList: Array<String>?,
        requestCode: Int,
        selectModeEnum: BaseSelectModeEnum
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "757921601")) {
            surgeon!!.`surgeon$dispatch`(
                "757921601",
                arrayOf<Any?>(this, host, folderId, driveId, typeWhiteList, requestCode, selectModeEnum)
            )
            return
        }

        // Calls back through MainModuleApi.getInstance() instead of calling this directly, so
        // whichever instance is registered handles the move, and a null instance makes the call a
        // no-op. A null typeWhiteList becomes an empty array.
        MainModuleApi.getInstance()?.startMoveForResult(
            activityOrFragment = host,
            selectFileParams = BaseSelectFileParams(
                selectMode = selectModeEnum,
                fromDriveId = driveId,
                fromFolderId = folderId,
                typeWhiteList = typeWhiteList ?: emptyArray()
            ),
            requestCode = requestCode
        )
    }

    override fun chooseUncompressFolderForResult(
        launchHost: LaunchHost,
        fileName: String,
        fileThumb: String?,
        fileThumbResId: Int?,
        driveId: String?,
        requestCode: Int
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1297886104")) {
            surgeon!!.`surgeon$dispatch`(
                "1297886104",
                arrayOf<Any?>(this, launchHost, fileName, fileThumb, fileThumbResId, driveId, requestCode)
            )
            return
        }

        // Goes through the same registered-instance path as chooseSingleFile. The picker opens in
        // MODE_UNCOMPRESS on the given drive with a null starting folder.
        MainModuleApi.getInstance()?.startMoveForResult(
            activityOrFragment = launchHost,
            selectFileParams = BaseSelectFileParams(
                selectMode = BaseSelectModeEnum.MODE_UNCOMPRESS,
                fromDriveId = driveId,
                fromFolderId = null
            ),
            requestCode = requestCode
        )
    }

    override fun uploadFileToAlbum(fileObject: FileObject) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2088273764")) {
            surgeon!!.`surgeon$dispatch`("2088273764", arrayOf<Any?>(this, fileObject))
            return
        }

        // If AlbumItemFactory can't build an album item from the FileObject, the method returns
        // early and nothing is uploaded. Otherwise the single item is wrapped in a list because
        // the converter and batchUpload both work on lists.
        val aii = AlbumItemFactory.buildFrom(fileObject) ?: return
        val taskList = aii.let {
            listOf(it)
        }.let {
            AlbumItemConvertHelper.convertAlbumInterface2UploadObject(it)
        }
        // Casting null explicitly selects the batchUpload overload that takes a TaskInfoListener
        // of List<String>. No listener is registered, so this call gets no progress or completion
        // notice.
        TaskManager.batchUpload(taskList, null as TaskManager.TaskInfoListener<List<String>>?)
    }

    override fun renameFile(activity: FragmentActivity, fileObject: FileObject) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-419146068")) {
            surgeon!!.`surgeon$dispatch`("-419146068", arrayOf<Any?>(this, activity, fileObject))
            return
        }

        // Inside a FileBottomSheetActivity, renaming goes through a rename bottom-sheet activity
        // opened by NavUtil. Anywhere else, a rename dialog is shown in the activity's own
        // fragment manager, tagged with the fileId.
        if (activity is FileBottomSheetActivity) {
            NavUtil.nav2RenameBottomSheetActivity(activity, fileObject)
        } else {
            val dialog = BottomFolderRenameDialog.newInstance(fileObject)
            dialog.show(activity.supportFragmentManager, fileObject.fileId)
        }
    }

    override fun openFileConvert(context: Context?, driveId: String?, fileId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-366496635")) {
            surgeon!!.`surgeon$dispatch`("-366496635", arrayOf<Any?>(this, context, driveId, fileId))
            return
        }

        // Delegates to PhaModuleApi's openScanText with the context. When getInstance returns
        // null, nothing happens.
        PhaModuleApi.getInstance()?.openScanText(
            context
        )
    }

    override  fun isActivityAsRenameBottomSheetActivity(activity: FragmentActivity?): FragmentActivity? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "819994764")) {
            return surgeon!!.`surgeon$dispatch`("819994764", arrayOf<Any?>(this, activity)) as FragmentActivity?
        }

        // Works as a typed filter: returns the same activity if it is a RenameBottomSheetActivity
        // and null otherwise, including for null input.
        return if (activity is RenameBottomSheetActivity) activity else null
    }

    override fun openFlutterPage(
        context: Context?,
        url: String,
        params: Map<String, Any>?,
        requestCode: Int?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2103521217")) {
            surgeon!!.`surgeon$dispatch`("2103521217", arrayOf<Any?>(this, context, url, params, requestCode))
            return
        }

        // A null context ends the call before DTFlutterManager is touched.
        if (context == null) {
            return
        }
        DTFlutterManager.getInstance().openFlutterPage(
            context,
            url,
            params,
            requestCode
        )
    }

    override fun openFlutterAionPage(
        context: Context?,
        pageName: String,
        bizName: String?,
        params: Map<String, Any>?,
        requestCode: Int?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "861021874")) {
            surgeon!!.`surgeon$dispatch`("861021874", arrayOf<Any?>(this, context, pageName, bizName, params, requestCode))
            return
        }

        // Same null-context guard as openFlutterPage; pageName, bizName, params and requestCode
        // pass through unchanged.
        if (context == null) {
            return
        }
        DTFlutterManager.getInstance().openFlutterAionPage(
            context,
            pageName,
            bizName,
            params,
            requestCode
        )
    }

    override fun openFlutterFileAppealPage(context: Context, fileObject: FileObject) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1442594183")) {
            surgeon!!.`surgeon$dispatch`("1442594183", arrayOf<Any?>(this, context, fileObject))
            return
        }

        // The appeal page gets the file and drive ids and presentModal set to YES. It is opened
        // with a null request code, so no result is requested.
        val map = mapOf(
            "fileId" to fileObject.fileId,
            "driveId" to fileObject.driveId,
            "presentModal" to "YES"
        )
        DTFlutterManager.getInstance().openFlutterPage(
            context,
            "file_appeal_page",
            map,
            null
        )
    }

    override fun nav2RecycleBinActivity(context: Activity?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1994691098")) {
            surgeon!!.`surgeon$dispatch`("-1994691098", arrayOf<Any?>(this, context))
            return
        }

        // A null activity is passed on to NavUtil rather than rejected here.
        NavUtil.nav2RecycleBinActivity(context)
    }

    override fun createFileDownActionControl(activity: FragmentActivity, dialogFragment: BaseBottomSheetDialogFragment?): FileDownActionControl {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1138113681")) {
            return surgeon!!.`surgeon$dispatch`("-1138113681", arrayOf<Any?>(this, activity, dialogFragment)) as FileDownActionControl
        }

        // Picks the FileDownActionHelper.create overload according to whether a dialog fragment
        // was given, so neither overload receives null for it.
        return if (dialogFragment == null) FileDownActionHelper.create(
            activity
        ) else FileDownActionHelper.create(
            activity,
            dialogFragment
        )
    }

    override fun getFolderShareStateEnable(
        driveId: String?,
        currentFolderId: String?,
        callback: (Boolean, String?) -> Unit
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "351101828")) {
            surgeon!!.`surgeon$dispatch`("351101828", arrayOf<Any?>(this, driveId, currentFolderId, callback))
            return
        }

        // The answer arrives asynchronously through callback as an enabled flag and an optional
        // string, not as a return value.
        ShareDocumentManager.getFolderShareStateEnable(driveId, currentFolderId, callback)
    }

    override fun openByExternalAppWithBindDocument(
        fileObject: FileObject,
        activity: FragmentActivity,
        fileDownActionControl: FileDownActionControl?,
        dismissCallback: () -> Unit
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "338773435")) {
            surgeon!!.`surgeon$dispatch`(
                "338773435",
                arrayOf<Any?>(this, fileObject, activity, fileDownActionControl, dismissCallback)
            )
            return
        }

        // For local data, the file opens straight from disk. A null or missing path shows an error
        // toast and leaves dismissCallback uncalled; an existing file is handed to an external
        // app, and dismissCallback runs right after.
        val filePath = fileObject.filePath
        if (fileObject.dataFromLocal()) {
            if (filePath == null || !File(filePath).exists()) {
                CustomToast.showToast(R.string.open_by_external_app_error_no_local_file)
            } else {
                ExternalFileUtil.openFileByExternalApp(activity, File(filePath), fileObject.mimeType)
                dismissCallback.invoke()
            }
        } else {
            // Remote files go to the download control, and OpenByExternalAppCallback keeps the
            // control and dismissCallback for when bindDocument reports back. With a null control
            // nothing happens at all, not even a toast.
            fileDownActionControl?.bindDocument(activity, fileObject,
                OpenByExternalAppCallback(fileDownActionControl, dismissCallback)
            )
        }
    }

    override fun openOnlinePrintPage(context: Context, fileObject: FileObject) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-2147272262")) {
            surgeon!!.`surgeon$dispatch`("-2147272262", arrayOf<Any?>(this, context, fileObject))
            return
        }

        val fileId = fileObject.fileId
        val driveId = fileObject.driveId
        // Both ids must be non-empty. Otherwise an unknown-error toast is shown and no page opens.
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.error_hint_unknown)
            return
        }

        // The ids become query parameters of the print page, which opens through BridgeWebHelper
        // in the app's web container.
        val url = "https://mobileprint.example/pages/loading/loading?file_id=${fileId}&drive_id=${driveId}"
        BridgeWebHelper.launchUrl(context, url)
    }

    override fun getBottomAlbumUploadDialog(
        fromSource: FileSource,
        sourceType: AlbumSourceType,
        mode: BottomAlbumMode,
        driveId: String?,
        parentFolderId: String?
    ): BottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "258892828")) {
            return surgeon!!.`surgeon$dispatch`(
                "258892828",
                arrayOf<Any?>(this, fromSource, sourceType, mode, driveId, parentFolderId)
            ) as BottomSheetDialogFragment
        }

        // The basic overload sets no maximum count and no callbacks, so the dialog's own defaults
        // apply to them.
        return BottomAlbumUploadDialog(
            fromSource = fromSource,
            sourceType = sourceType,
            mode = mode,
            driveId = driveId,
            parentFolderId = parentFolderId
        )
    }

    override fun getBottomAlbumUploadDialog(
        fromSource: FileSource,
        sourceType: AlbumSourceType,
        mode: BottomAlbumMode,
        driveId: String?,
        parentFolderId: String?,
        selectedMaxCount: Int,
        taskCommonListener: TaskCommonListener<List<String>>?
    ): BottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1230914920")) {
            return surgeon!!.`surgeon$dispatch`(
                "1230914920",
                arrayOf<Any?>(
                    this,
                    fromSource,
                    sourceType,
                    mode,
                    driveId,
                    parentFolderId,
                    selectedMaxCount,
                    taskCommonListener
                )
            ) as BottomSheetDialogFragment
        }

        // Same construction as the basic overload plus selectedMaxCount; the listener is set only
        // after construction.
        val dialog = BottomAlbumUploadDialog(
            fromSource = fromSource,
            sourceType = sourceType,
            mode = mode,
            driveId = driveId,
            parentFolderId = parentFolderId,
            selectedMaxCount = selectedMaxCount
        )
        // Assigning a null listener leaves the dialog with no task listener, which the dialog must
        // tolerate.
        dialog.taskCommonListener = taskCommonListener
        return dialog
    }

    override fun getBottomAlbumUploadDialog(
        fromSource: FileSource,
        sourceType: AlbumSourceType,
        mode: BottomAlbumMode,
        driveId: String?,
        parentFolderId: String?,
        selectedMaxCount: Int,
        multiSelectCallback: ((List<AlbumItemInterface>, BottomSheetDialogFragment) -> Unit)?,
        singleSelectCallback: ((AlbumItemInterface, BottomSheetDialogFragment) -> Unit)?
    ): BottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "478087601")) {
            return surgeon!!.`surgeon$dispatch`(
                "478087601",
                arrayOf<Any?>(
                    this,
                    fromSource,
                    sourceType,
                    mode,
                    driveId,
                    parentFolderId,
                    selectedMaxCount,
                    multiSelectCallback,
                    singleSelectCallback
                )
            ) as BottomSheetDialogFragment
        }

        // The third overload adds Kotlin callbacks that also receive the dialog, so a callback can
        // dismiss or inspect the sheet that produced the selection.
        val dialog = BottomAlbumUploadDialog(
            fromSource = fromSource,
            sourceType = sourceType,
            mode = mode,
            driveId = driveId,
            parentFolderId = parentFolderId,
            selectedMaxCount = selectedMaxCount
        )
        // A callback is adapted to an androidx Consumer only when one is supplied. A null callback
        // leaves the dialog's Consumer field at its own value.
        if (multiSelectCallback != null) {
            dialog.multiSelectCallback = Consumer { data ->
                val callbackSurgeon = surgeonFlag
                // The adapter has its own hook key. When that key is handled, the callback, the
                // dialog and the data are dispatched instead of invoking the callback.
                if (InstrumentAPI.support(callbackSurgeon, "-1502206509")) {
                    callbackSurgeon!!.`surgeon$dispatch`("-1502206509", arrayOf<Any?>(multiSelectCallback, dialog, data))
                    return@Consumer
                }

                multiSelectCallback.invoke(data, dialog)
            }
        }

        if (singleSelectCallback != null) {
            // The single-select adapter mirrors the multi-select one above but passes a single
            // AlbumItemInterface.
            dialog.singleSelectCallback = Consumer { data ->
                val callbackSurgeon = surgeonFlag
                if (InstrumentAPI.support(callbackSurgeon, "-398496098")) {
                    callbackSurgeon!!.`surgeon$dispatch`("-398496098", arrayOf<Any?>(singleSelectCallback, dialog, data))
                    return@Consumer
                }

                singleSelectCallback.invoke(data, dialog)
            }
        }
        return dialog
    }

    override fun pickImageHandle(
        activity: FragmentActivity?,
        multiSelectResult: (Array<Uri>) -> Unit
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-201643471")) {
            surgeon!!.`surgeon$dispatch`("-201643471", arrayOf<Any?>(this, activity, multiSelectResult))
            return
        }

        // Builds a local, image-only, multi-pick sheet whose result always arrives through
        // multiSelectResult, never as a return value.
        val dialog = BottomAlbumUploadDialog(
            fromSource = FileSource.ALBUM_LOCAL,
            sourceType = AlbumSourceType.IMAGE_ONLY,
            mode = BottomAlbumMode.MULTI_PICK
        )
        // Closing the sheet reports an empty array, so a caller waiting for images still hears
        // back when the user cancels.
        dialog.dialogDismissCallback = DialogInterface.OnDismissListener {
            val callbackSurgeon = surgeonFlag
            if (InstrumentAPI.support(callbackSurgeon, "338734859")) {
                callbackSurgeon!!.`surgeon$dispatch`("338734859", arrayOf<Any?>(multiSelectResult, it))
                return@OnDismissListener
            }

            multiSelectResult(emptyArray())
        }
        dialog.multiSelectCallback = Consumer { data ->
            val callbackSurgeon = surgeonFlag
            if (InstrumentAPI.support(callbackSurgeon, "162486588")) {
                callbackSurgeon!!.`surgeon$dispatch`("162486588", arrayOf<Any?>(multiSelectResult, dialog, data))
                return@Consumer
            }

            // An empty pick reports an empty array. Otherwise items without a contentPath are
            // dropped and each remaining path becomes a file Uri; two items with paths and one
            // without give a two-element array.
            if (data.isEmpty()) {
                multiSelectResult(emptyArray())
            } else {
                multiSelectResult(
                    data.mapNotNull { it.contentPath }.map { Uri.fromFile(File(it)) }.toTypedArray()
                )
            }
            // The sheet is dismissed after the result has been delivered, in both branches.
            dialog.dismiss()
        }
        dialog.show(activity, "")
    }

    override fun backupFileToAlbum(imageFile: File) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1903402949")) {
            surgeon!!.`surgeon$dispatch`("1903402949", arrayOf<Any?>(this, imageFile))
            return
        }

        // The image file is passed as is; AlbumBackupUtil decides how it is stored in the album.
        AlbumBackupUtil.backupFileToAlbum(imageFile)
    }

    override fun nav2MyFriendsActivity(activity: FragmentActivity) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2098073220")) {
            surgeon!!.`surgeon$dispatch`("2098073220", arrayOf<Any?>(this, activity))
            return
        }

        MyFriendsActivity.launch(activity)
    }

    override fun nav2MessageList(activity: FragmentActivity?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "672329239")) {
            surgeon!!.`surgeon$dispatch`("672329239", arrayOf<Any?>(this, activity))
            return
        }

        // A null activity makes this a no-op instead of launching.
        activity?.let { MessageListActivity.launch(it) }
    }

    override fun bindDevTraceWithLongClick(ivAvatar: View) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-16486585")) {
            surgeon!!.`surgeon$dispatch`("-16486585", arrayOf<Any?>(this, ivAvatar))
            return
        }

        // Same with-scope pattern as bindDevToolWithLongClick, but the view here is non-null and
        // gets the trace binding.
        with(DevToolManager) { ivAvatar.bindDevTraceWithLongClick() }
    }

    override fun grantAlipayJsapi(activity: FragmentActivity, appId: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2025063950")) {
            surgeon!!.`surgeon$dispatch`("2025063950", arrayOf<Any?>(this, activity, appId))
            return
        }

        // The grant runs as a coroutine in the activity's lifecycleScope, so it is cancelled if
        // the activity is destroyed first. The fully qualified name calls the package-level
        // grantAlipayJsapi, not this override.
        activity.lifecycleScope.launch {
            com.mivano.databox.grantAlipayJsapi(appId)
        }
    }

    @Throws(PanException::class)
    override suspend fun loadMessageBoxConversationRedPoint(): Int? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-413109978")) {
            return surgeon!!.`surgeon$dispatch`("-413109978", arrayOf<Any?>(this)) as Int?
        }

        return MessageManager.loadMessageBoxConversationRedPoint()
    }

    override suspend fun getMessageBoxConversationId(): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1445524532")) {
            return surgeon!!.`surgeon$dispatch`("1445524532", arrayOf<Any?>(this)) as String?
        }

        // Suspends until MessageManager returns the id, which may be null.
        return MessageManager.getMessageBoxConversationId()
    }

    override fun startMessageManager(context: Context?, userId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "247293558")) {
            surgeon!!.`surgeon$dispatch`("247293558", arrayOf<Any?>(this, context, userId))
            return
        }

        // Both context and userId may be null; MessageManager.createManager receives them
        // unchanged.
        MessageManager.createManager(context, userId)
    }

    override fun updateVideoPlayCursor(
        videoFileObject: VideoFileObject,
        position: Long?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1210460545")) {
            surgeon!!.`surgeon$dispatch`("-1210460545", arrayOf<Any?>(this, videoFileObject, position))
            return
        }

        // 毫秒转为“秒.毫秒”格式的字符串
        fun millisToSecString(millis: Long): String {
            val localSurgeon = surgeonFlag
            if (InstrumentAPI.support(localSurgeon, "2094952327")) {
                return localSurgeon!!.`surgeon$dispatch`("2094952327", arrayOf<Any?>(millis)) as String
            }

            // Splits milliseconds into whole seconds and a remainder padded to three digits: 65007
            // gives 65.007, and 1500 gives 1.500.
            return "${millis / 1000}.${(millis % 1000).toString().padStart(3, '0')}"
        }

        // Duration and play cursor use the same seconds format, and a null position is sent as
        // 0.000. VideoManager gets a null callback, so the update's outcome is not seen here.
        val request = VideoUpdateRequest().apply {
            fileId = videoFileObject.fileId
            driveId = videoFileObject.driveId
            name = videoFileObject.name
            thumbnail = videoFileObject.thumbnail
            fileExtension = videoFileObject.fileExtension
            duration = millisToSecString(videoFileObject.duration)
            playCursor = millisToSecString(position ?: 0L)
        }
        VideoManager.updateVideoInfo(request, null)
    }

    override fun uploadDialogFragment(
        uploadType: String,
        driveId: String?,
        parentFolderFileId: String?,
        parentFolderName: String?
    ): BaseBottomSheetDialogFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1979266053")) {
            return surgeon!!.`surgeon$dispatch`(
                "-1979266053",
                arrayOf<Any?>(this, uploadType, driveId, parentFolderFileId, parentFolderName)
            ) as BaseBottomSheetDialogFragment
        }

        // Only type_file and type_safe_box get BackupDriveUploadFragment. Every other uploadType
        // string, unknown ones included, gets UploadBottomSheetFragment.
        return if (uploadType == "type_file" || uploadType == "type_safe_box") {
            BackupDriveUploadFragment.newInstance(uploadType, driveId, parentFolderFileId, parentFolderName)
        } else {
            UploadBottomSheetFragment.newInstance(uploadType, driveId, parentFolderFileId, parentFolderName)
        }
    }

    override fun addToAlbumFragment(): SpmManualFragment {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "73495138")) {
            return surgeon!!.`surgeon$dispatch`("73495138", arrayOf<Any?>(this)) as SpmManualFragment
        }

        // The arguments turn shared albums off and show all items. Picking an album calls
        // showMoveDialog with requireActivity, so the fragment must still be attached when the
        // pick happens.
        return AddToPersonalAlbumFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_shared_album_enable", false)
                putBoolean("should_show_all_item", true)
            }
            setAddToPersonalAlbum { item ->
                showMoveDialog(requireActivity(), item)
            }
        }
    }

    // 将所选相册作为选择结果返回，并关闭当前页面
    fun addToPersonalAlbum(
        activity: Activity,
        item: AlbumListItem?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1133365938")) {
            surgeon!!.`surgeon$dispatch`("-1133365938", arrayOf<Any?>(this, activity, item))
            return
        }

        // The result carries the album id (empty when item is null), the album drive id, the
        // current select mode's type and the album name, with a fixed default name when item is
        // null.
        val intent = Intent()
        // The mode has to be read here, before clearSelectFileParams below wipes the shared
        // params.
        val selectMode = BaseSelectFileParamDataCenter.getSelectFileParams()?.selectMode
        intent.putExtra("result_selected_folder_id", item?.albumId ?: "")
        intent.putExtra("result_selected_folder_drive_id", AlbumBackupManager.getInstance().getDriveId())
        intent.putExtra("result_select_mode_type", selectMode?.type)
        intent.putExtra("result_selected_folder_name", item?.albumName ?: "相册")
        // RESULT_OK is set before finish so the launching page receives the selection. The shared
        // params are cleared afterwards, so a later picker starts without them.
        activity.setResult(Activity.RESULT_OK, intent)
        BaseSelectFileParamDataCenter.clearSelectFileParams()
        activity.finish()
    }

    fun showMoveDialog(
        activity: Activity,
        item: AlbumListItem?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1848084213")) {
            surgeon!!.`surgeon$dispatch`("-1848084213", arrayOf<Any?>(this, activity, item))
            return
        }

        // Offers move or copy when adding to an album. Each button first writes its mode into
        // BaseSelectFileParamDataCenter, and addToPersonalAlbum then reads that mode into the
        // result, so the write must come first.
        MaterialDialog(activity).apply {
            title(R.string.yp_document_operate_title)
            message(R.string.yp_document_operate_message, null, LineSpacingMessageSettings)
            positiveButton(R.string.yp_document_operate_add_to_album_move, null) {
                val buttonSurgeon = surgeonFlag
                if (InstrumentAPI.support(buttonSurgeon, "1821410896")) {
                    // Inside apply, this is the MaterialDialog, so the dialog and the button
                    // callback's argument are what get dispatched.
                    buttonSurgeon!!.`surgeon$dispatch`("1821410896", arrayOf<Any?>(this, it))
                    return@positiveButton
                }

                BaseSelectFileParamDataCenter.updateSelectMode(BaseSelectModeEnum.MODE_MOVE)
                addToPersonalAlbum(activity, item)
            }
            negativeButton(R.string.yp_document_operate_add_to_album_copy, null) {
                val buttonSurgeon = surgeonFlag
                if (InstrumentAPI.support(buttonSurgeon, "2101760785")) {
                    buttonSurgeon!!.`surgeon$dispatch`("2101760785", arrayOf<Any?>(this, it))
                    return@negativeButton
                }

                BaseSelectFileParamDataCenter.updateSelectMode(BaseSelectModeEnum.MODE_COPY)
                addToPersonalAlbum(activity, item)
            }
            // Cancel only closes the dialog: the select mode stays unchanged and the activity
            // stays open.
            neutralButton(R.string.btn_cancel, null, DismissDialogAction(this))
        }.show()
    }

    override fun addVoiceRecognitionListener(tag: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-187364204")) {
            surgeon!!.`surgeon$dispatch`("-187364204", arrayOf<Any?>(this, tag))
            return
        }

        // A new VoiceRecognitionListener is registered under tag on every call;
        // removeVoiceRecognitionListener removes by the same tag.
        AudioRecordManager.addAudioRecordListener(tag, VoiceRecognitionListener())
    }

    override fun removeVoiceRecognitionListener(tag: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "706120979")) {
            surgeon!!.`surgeon$dispatch`("706120979", arrayOf<Any?>(this, tag))
            return
        }

        AudioRecordManager.removeAudioRecordListener(tag)
    }

    override fun stopVoiceRecognition() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1547839265")) {
            surgeon!!.`surgeon$dispatch`("-1547839265", arrayOf<Any?>(this))
            return
        }

        // Stops recognition globally in AudioRecordManager, whichever tag started it.
        AudioRecordManager.stopRecognize()
    }

    override fun getFileUriForIntent(data: Intent?): Set<Uri> {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-605846075")) {
            return surgeon!!.`surgeon$dispatch`("-605846075", arrayOf<Any?>(this, data)) as Set<Uri>
        }

        // The helper collects the file Uris carried by the intent into a Set, so duplicates
        // collapse into one entry.
        return UploadHelper.getFileUriForIntent(data)
    }

    override fun isLowBattery(): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1164330695")) {
            return surgeon!!.`surgeon$dispatch`("1164330695", arrayOf<Any?>(this)) as Boolean
        }

        // Reads the battery state kept by AlbumBackupManager's singleton instead of querying the
        // system here.
        return AlbumBackupManager.getInstance().isLowBattery
    }

    override fun getTempAllowLowBatteryBackup(): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-112881712")) {
            return surgeon!!.`surgeon$dispatch`("-112881712", arrayOf<Any?>(this)) as Boolean
        }

       // Comes from the same singleton as isLowBattery.
       return AlbumBackupManager.getInstance().getTempAllowLowBatteryBackup()
    }

    override suspend fun addToAlbum(
        items: List<SimpleDriveFile>,
        albumId: String,
        isAllMoveSuccess: Boolean
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "822156570")) {
            surgeon!!.`surgeon$dispatch`("822156570", arrayOf<Any?>(this, items, albumId, isAllMoveSuccess))
            return
        }

        // All items go to one album in a single request, with no batching by this method.
        val request = AlbumPhotoRequest(
            albumId = albumId,
            fileList = items
        )
        val result = AlbumRemoteRpc.addPhotoToAlbum(request)
        if (result.isSuccess) {
            // getOrThrow can't throw here because isSuccess was just checked. The response's file
            // list is broadcast over RxBus for local album pages.
            val response = result.getOrThrow()
            // 通知本地相册ui刷新
            RxBusUtil.send(AlbumPhotoChangeEvent(albumId, response.fileList))
            // isAllMoveSuccess, computed by the caller, chooses between the full-success and
            // partial-success message.
            CustomToast.showToast(
                if (isAllMoveSuccess) R.string.yp_document_operate_add_to_album_sucess else R.string.yp_document_operate_add_to_album_part_sucess
            )
        }
        // isSuccess and isFailure exclude each other, so exactly one toast is shown per call.
        if (result.isFailure) {
            CustomToast.showToast(R.string.yp_document_operate_add_to_album_failed)
        }
    }

    override fun uploadFile(
        data: Intent?,
        driveId: String?,
        parentFolderFileId: String?,
        mimeTypeWhiteList: Array<String>?,
        extensionWhiteList: Array<String>?,
        identifyId: String?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1189160644")) {
            surgeon!!.`surgeon$dispatch`(
                "1189160644",
                arrayOf<Any?>(this, data, driveId, parentFolderFileId, mimeTypeWhiteList, extensionWhiteList, identifyId)
            )
            return
        }

        // Every argument is forwarded by name, so the helper's parameter order can change without
        // breaking this call.
        UploadHelper.uploadFile(
            data = data,
            driveId = driveId,
            parentFolderFileId = parentFolderFileId,
            mimeTypeWhiteList = mimeTypeWhiteList,
            extensionWhiteList = extensionWhiteList,
            identifyId = identifyId
        )
    }

    override fun uploadFileByPath(
        pathSet: Set<String>?,
        driveId: String?,
        parentFolderFileId: String?,
        mimeTypeWhiteList: Array<String>?,
        extensionWhiteList: Array<String>?,
        identifyId: String?
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-610954288")) {
            surgeon!!.`surgeon$dispatch`(
                "-610954288",
                arrayOf<Any?>(this, pathSet, driveId, parentFolderFileId, mimeTypeWhiteList, extensionWhiteList, identifyId)
            )
            return
        }

        // Works like uploadFile but starts from file paths; a null pathSet goes to the helper
        // unchanged.
        UploadHelper.uploadFileByPath(
            pathSet = pathSet,
            driveId = driveId,
            parentFolderFileId = parentFolderFileId,
            mimeTypeWhiteList = mimeTypeWhiteList,
            extensionWhiteList = extensionWhiteList,
            identifyId = identifyId
        )
    }

    override fun uploadSelectedFiles(selectedObjects: List<UploadFileBean>, driveId: String, parentFolderId: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1182636110")) {
            surgeon!!.`surgeon$dispatch`("1182636110", arrayOf<Any?>(this, selectedObjects, driveId, parentFolderId))
            return
        }

        // Here driveId and parentFolderId are non-null, unlike in the two upload methods above.
        UploadHelper.uploadSelectedFiles(
            selectedObjects = selectedObjects,
            driveId = driveId,
            parentFolderId = parentFolderId
        )
    }

    override fun openEBook(context: Context, fileObject: FileObject?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1091551265")) {
            surgeon!!.`surgeon$dispatch`("-1091551265", arrayOf<Any?>(this, context, fileObject))
            return
        }

        // fileObject may be null; EBookManager decides how to handle it.
        EBookManager.openEBook(context, fileObject)
    }

    override fun conversationSendFileToFriend(context: Activity, fileList: ArrayList<FileObject>) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "593005106")) {
            surgeon!!.`surgeon$dispatch`("593005106", arrayOf<Any?>(this, context, fileList))
            return
        }

        // The list is passed as the same ArrayList the caller gave.
        ConversationSendHelper.sendFileToFriend(context, fileList)
    }

    override fun doneShareTask() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1814851234")) {
            surgeon!!.`surgeon$dispatch`("1814851234", arrayOf<Any?>(this))
            return
        }

        VipCenterManager.doneSharaTask()
    }

    override fun isBackUpSettingAllowAutoBackup(context: Context?): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2103098396")) {
            return surgeon!!.`surgeon$dispatch`("2103098396", arrayOf<Any?>(this, context)) as Boolean
        }

        // context may be null; BackUpSetting reads the auto-backup setting with whatever it
        // receives.
        return BackUpSetting.isAllowAutoBackup(context)
    }

    override fun getDisplayPath(fileObject: FileObject, defaultString: String?, selfIncluded: Boolean): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1712991234")) {
            return surgeon!!.`surgeon$dispatch`("1712991234", arrayOf<Any?>(this, fileObject, defaultString, selfIncluded)) as String?
        }

        // Argument order differs: the extension takes selfIncluded before defaultString.
        return fileObject.getFileDisplayPath(selfIncluded, defaultString)
    }

    override fun nav2DocumentContainerActivity(activity: Activity?, driveId: String, folderId: String, folderName: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1587371186")) {
            surgeon!!.`surgeon$dispatch`("-1587371186", arrayOf<Any?>(this, activity, driveId, folderId, folderName))
            return
        }

        // Opens the folder through NavUtil without the safe-lock-check launcher used by
        // nav2BackupTabContainerActivity.
        NavUtil.nav2DocumentContainerActivity(activity, driveId, folderId, folderName)
    }

    override fun nav2DocumentContainerActivityAfterSafeLockCheck(context: Context?, extras: Bundle?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2009678774")) {
            surgeon!!.`surgeon$dispatch`("2009678774", arrayOf<Any?>(this, context, extras))
            return
        }

        // Everything the container needs must already be in extras; this method adds nothing.
        BaseDocumentContainerActivity.launchAfterSafeLockCheck(context, extras)
    }

    override fun nav2FilePreview(
        activity: Activity,
        transferList2PreviewObject: TransferList2PreviewObject,
        isDownLoadFile: Boolean
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1455727027")) {
            surgeon!!.`surgeon$dispatch`("-1455727027", arrayOf<Any?>(this, activity, transferList2PreviewObject, isDownLoadFile))
            return
        }

        // isDownLoadFile is forwarded so NavUtil can treat downloaded files differently from other
        // transfer-list entries.
        NavUtil.nav2FilePreview(activity, transferList2PreviewObject, isDownLoadFile)
    }

    override fun nav2FilePreviewAfterSafeLockCheck(context: Context?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1862148981")) {
            surgeon!!.`surgeon$dispatch`("1862148981", arrayOf<Any?>(this, context))
            return
        }

        NavUtil.nav2FilePreviewAfterSafeLockCheck(context)
    }

    override fun nav2EbookPreviewAfterSafeLockCheck(context: Context?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1606158943")) {
            surgeon!!.`surgeon$dispatch`("1606158943", arrayOf<Any?>(this, context))
            return
        }

        NavUtil.nav2EbookPreviewAfterSafeLockCheck(context)
    }

    override fun nav2FilePreview(context: Context?, previewObject: PreviewObject?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1485035388")) {
            surgeon!!.`surgeon$dispatch`("1485035388", arrayOf<Any?>(this, context, previewObject))
            return
        }

        // This overload checks the safe lock on the way in, unlike the TransferList2PreviewObject
        // overload above.
        NavUtil.nav2FilePreviewWithSafeLockCheck(context, previewObject)
    }

    override fun nav2AlbumPreview(context: Context?, previewObject: PreviewObject?, albumId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1367142915")) {
            surgeon!!.`surgeon$dispatch`("-1367142915", arrayOf<Any?>(this, context, previewObject, albumId))
            return
        }

        // albumId may be null; NavUtil receives it unchanged.
        NavUtil.nav2AlbumPreview(context, previewObject, albumId)
    }

    override fun <T> nav2EbookPreview(context: Context, book: T?, fileObject: FileObject?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1661080158")) {
            surgeon!!.`surgeon$dispatch`("1661080158", arrayOf<Any?>(this, context, book, fileObject))
            return
        }

        // book is generic; only a VOEBook supplies its own fileObject. Any other value, including
        // null, falls back to the fileObject argument.
        if (book is VOEBook) {
            NavUtil.nav2EbookPreviewWithSafeLockCheck(context, book.fileObject)
        } else {
            NavUtil.nav2EbookPreviewWithSafeLockCheck(context, fileObject)
        }
    }

    override fun getBackupImpulseWorkerDeviceId(): String {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1352265030")) {
            return surgeon!!.`surgeon$dispatch`("1352265030", arrayOf<Any?>(this)) as String
        }

        // Reads the device id straight from BackupImpulseWorker.
        return BackupImpulseWorker.deviceId
    }

    override fun nav2RecycleBinActivityWithTabSelect(activity: Activity, nav2Tab: String) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-268931385")) {
            surgeon!!.`surgeon$dispatch`("-268931385", arrayOf<Any?>(this, activity, nav2Tab))
            return
        }

        RecycleBinActivity.launch(activity, nav2Tab)
    }

    override fun nav2FileRecoveryWithTabSelect(context: Context, nav2Tab: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1410743737")) {
            surgeon!!.`surgeon$dispatch`("1410743737", arrayOf<Any?>(this, context, nav2Tab))
            return
        }

        // Only a context that is also a LaunchHost can start FileRecoveryActivity. Any other
        // context returns without action.
        val activity = context as? LaunchHost ?: return
        FileRecoveryActivity.start(activity, nav2Tab)
    }

    override fun <T> nav2SafeBoxActivity(activity: Activity, safeBoxInfo: T) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "20042356")) {
            surgeon!!.`surgeon$dispatch`("20042356", arrayOf<Any?>(this, activity, safeBoxInfo))
            return
        }

        // safeBoxInfo is generic, so only a SafeBoxInfo navigates. Values of any other type are
        // ignored without error.
        if (safeBoxInfo is SafeBoxInfo) {
            NavUtil.nav2SafeBoxActivity(activity, safeBoxInfo)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun openFeedbackPage(context: Context, questionId: String?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1018952810")) {
            surgeon!!.`surgeon$dispatch`("1018952810", arrayOf<Any?>(this, context, questionId))
            return
        }

        val user = AccountModuleApi.getInstance().getUser()
        // The user id is encrypted with AESCoder and URL-encoded as UTF-8. With no signed-in user
        // the parameter is empty, because null turns into an empty string before encoding.
        val encryptUserId = user?.userId?.let { AESCoder.encrypt(it, "AES_KEY_16_CHARS") }
        val urlEncoder = URLEncoder.encode(encryptUserId ?: "", "UTF-8")
        // A non-empty questionId opens that question's detail page on the environment's
        // rpcBasePagesHost. Otherwise the general support page gets build and app version, brand
        // and model, OS version and the device utdid as query parameters.
        val helpFeed = if (!questionId.isNullOrEmpty()) {
            DevEnvManager.getInstance().rpcBasePagesHost + "mobile-page/web/questiondetail.html?disableNav=YES&id=$questionId"
        } else {
            "https://support.example/xcustomer/bus/index?" +
                    "&instance=alipan_mobile&enUid=${urlEncoder}" +
                    "&build_ver=${AppInfoUtil.getBuildId()}&app_ver=${AppInfoUtil.getAppVersion()}" +
                    "&model=${AppInfoUtil.getBrand()},${AppInfoUtil.getOSModel()}" +
                    "&platform=Android&alipan_utdid=${context.getUserDeviceManger().getUtdId()}" +
                    "&system_ver=${AppInfoUtil.getOSVersion()}&browser_info=WebView"
        }
        BridgeWebHelper.launchUrl(context, helpFeed)
    }

    override fun <T> nav2IntelligentSubActivity(
        context: Context,
        intelligentItem: T,
        driveId: String
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-944993233")) {
            surgeon!!.`surgeon$dispatch`("-944993233", arrayOf<Any?>(this, context, intelligentItem, driveId))
            return
        }

        // intelligentItem is generic; only an IntelligentItem launches the sub page, and other
        // types are ignored.
        if (intelligentItem is IntelligentItem) {
            IntelligentSubActivity.launch(context, intelligentItem, driveId)
        }
    }

    override fun filterUploadedFile(
        originalList: List<LocalFileModel>?,
        isOnlyMark: Boolean
    ): List<LocalFileModel> {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "586973590")) {
            return surgeon!!.`surgeon$dispatch`("586973590", arrayOf<Any?>(this, originalList, isOnlyMark)) as List<LocalFileModel>
        }

        // Null or empty input returns an empty list without querying the DAO, and a null DAO
        // result also becomes an empty list, so callers always get a list.
        if (originalList.isNullOrEmpty()) {
            return emptyList()
        }

        val filterList = TaskDelegateManager.getTaskInfoDAODelegate().queryAndFilterUpload(originalList, isOnlyMark)
        return filterList ?: emptyList()
    }

    override fun handleDocumentMoveByParams(
        selectedDocumentItems: ArrayList<FileObject>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String,
        selectModeTypeString: String
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1260371975")) {
            surgeon!!.`surgeon$dispatch`(
                "1260371975",
                arrayOf<Any?>(
                    this,
                    selectedDocumentItems,
                    fromDriveId,
                    targetDriveId,
                    targetFolderId,
                    targetFolderName,
                    selectModeTypeString
                )
            )
            return
        }

        // Each FileObject is wrapped as a DocumentItem for the move helper, which also receives
        // the mode as a string.
        MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            selectedDocumentItems.map { DocumentItem(it) },
            fromDriveId,
            targetDriveId,
            targetFolderId,
            targetFolderName,
            selectModeTypeString
        )
    }

    override fun getBackupQueuePauseReason(): String {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-339050115")) {
            return surgeon!!.`surgeon$dispatch`("-339050115", arrayOf<Any?>(this)) as String
        }

        // Returns the enum constant's name, so the pause reason crosses modules as a plain string.
        return AlbumBackupPausedReasonHelper.getPausedReason().name
    }

    override fun launchDevTrace(activity: Activity) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1669046411")) {
            surgeon!!.`surgeon$dispatch`("-1669046411", arrayOf<Any?>(this, activity))
            return
        }

        // Opens the upload trace page in the given activity.
        UploadTraceActivity.launch(activity)
    }

    override fun syncAlbum() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2107790576")) {
            surgeon!!.`surgeon$dispatch`("2107790576", arrayOf<Any?>(this))
            return
        }

        // Starts an album sync through AlbumSyncManager; the sync's outcome is not reported here.
        AlbumSyncManager.startSync()
    }

    override fun getMainActivityClass(): Class<*> {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-968821191")) {
            return surgeon!!.`surgeon$dispatch`("-968821191", arrayOf<Any?>(this)) as Class<*>
        }

        // Both this method and mainActivityClass return MainActivity::class.java, each under its
        // own hook key.
        return MainActivity::class.java
    }

    override fun mainActivityClass(): Class<*> {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1034475711")) {
            return surgeon!!.`surgeon$dispatch`("-1034475711", arrayOf<Any?>(this)) as Class<*>
        }

        return MainActivity::class.java
    }

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
