/*
 * Declares the contract through which other modules reach the main module's features: opening
 * pages, reading and evicting the file cache pool, starting uploads and album pickers, reporting
 * backup and battery state, and building bottom-sheet panels. Callers never construct an
 * implementation themselves. They look one up through the companion, which asks ModuleApiFactory
 * for the MainModuleApi class and may get null back, so every call site must handle that null,
 * usually with ?. before the call. Almost every member is abstract. The only members with bodies
 * are getMainActivityClass, which returns null, and launchDevTrace, which does nothing. Members
 * marked suspend must be called from a coroutine.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.UploadFileBean
import com.mivano.common.frame.navigation.Feature
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

/**
 * 主模块
 *
 */
interface MainModuleApi:IModuleApi {

    companion object {
        /**
         * Kotlin callers read the instance as a property; Java keeps getInstance().
         */
        @get:JvmName("instance")
        val instance: MainModuleApi?
            get() = getInstance()

        @JvmStatic
        fun getInstance(): MainModuleApi? = ModuleApiFactory.get(MainModuleApi::class.java)
    }

    /**
     * 获取主页Activity类
     */
    fun mainActivityClass(): Class<*>

    /**
     * 获取主页Activity类，默认为空
     */
    fun getMainActivityClass(): Class<*>? = null

    /**
     * 初始化声音搜索
     */
    fun addVoiceRecognitionListener(tag: String)

    /**
     * 释放声音搜索
     */
    fun removeVoiceRecognitionListener(tag: String)

    /**
     * 停止声音搜索
     */
    fun stopVoiceRecognition()

    /**
     * activity 是否是主页
     */
    fun isMainActivity(activity: Activity?):Boolean

    /**
     * activity 是否是NavigationFragmentContainer
     */
    fun isNavigationFragmentContainerActivity(activity: Activity?):Boolean

    /**
     * activity 是否是RenameBottomSheetActivity
     */
    fun isActivityAsRenameBottomSheetActivity(activity: FragmentActivity?): FragmentActivity?

    /**
     * 保存文件对象到缓存池
     */
    fun saveFileObjectToCache(fileObject: FileObject)


    /**
     * 通过driveId和文件id 从缓存池获取FileObject
     */
    fun getFileObjectFromCachePool(driveId : String, fileId : String?) : FileObject?

    /**
     * 从缓存池获取parentFolder
     */
    fun getParentFolderFromCachePool(fileObject: FileObject?) : FileObject?

    /**
     * 获取Intent中包含的文件Uri
     */
    fun getFileUriForIntent(data: Intent?): Set<Uri>

    /**
     * 获取显示文件名的路径
     */
    fun getDisplayPath(
        fileObject: FileObject,
        defaultString : String?,
        selfIncluded : Boolean = false,
    ) : String?

    /**
     * 根据driveId获取显示名称
     */
    fun getDriveDisplayName(driveId: String): String

    /**
     * 从文件缓存池中移除文件信息
     */
    fun removeItemCacheFromDocumentPool(driveId : String?, fileId : String?, deleteId : String?)

    /**
     * 从缓存池移除文件夹文件，文件打标记
     */
    fun removeListAndMarkerCacheFromDocumentPool(driveId : String?, fileId : String?)

    /**
     * 搜索父目录文件
     */
    suspend fun searchParentFolderFile(
        driveId: String,
        query: String,
        limit: Int? = 100,
    ): Result<List<FileModel>>


    /**
     * 启动移动选择页面
     */
    fun startMoveForResult(
        activityOrFragment: LaunchHost,
        selectFileParams: BaseSelectFileParams,
        requestCode: Int
    )

    /**
     * 跳转本地文件浏览列表页面
     */
    fun launchLocalFileBrowseListActivity(context: Context)

    /**
     * 跳转本地文件列表页面
     * @param targetDriveId 需要跳转的targetDriveId
     * @param targetFolderId 跳转的文件夹id
     * @param targetFolderName 跳转的文件夹显示名称
     */
    fun launchLocalFileListActivity(
        context: Context,
        targetDriveId: String?,
        targetFolderId: String?,
        targetFolderName: String?
    )

    /**
     * 跳转分享管理页面
     * @param targetTabIndex 目标tab
     * @param targetFolderShareId 目标文件夹分享id
     */
    fun launchShareManagementActivity(
        context: Context,
        targetTabIndex: Int?,
        targetFolderShareId: String? = null
    )



    /**
     * 更新视频播放进度
     */
    fun updateVideoPlayCursor(videoFileObject: VideoFileObject, position: Long?)

    /**
     * 处理导入逻辑
     * @param selectedDocumentItems 选中的文件
     * @param fromDriveId 来源driveId
     * @param targetDriveId 目标driveId
     * @param targetFolderId 所导入的文件夹id
     * @param targetFolderName 所导入的文件夹名称
     */
    fun handleDocumentMoveByParams(
        selectedDocumentItems: ArrayList<FileObject>,
        fromDriveId: String,
        targetDriveId: String,
        targetFolderId: String,
        targetFolderName: String,
        selectModeTypeString: String,
    )

    /**
     * 分享文件到好友
     * @param fileList 分享的文件集合
     */
    fun conversationSendFileToFriend(
        context: Activity,
        fileList: ArrayList<FileObject>
    )

    /**
     * 处理底部文件列表创建等布局动画
     */
    fun handleBottomCircleCreateViewAnimation(activity: Activity, isAppear: Boolean)

    /**
     * 显示或隐藏底部导航栏
     */
    fun setTabBarVisible(activity: Activity, visible: Boolean)

    /**
     * 显示或隐藏传输任务
     */
    fun setStateOverviewBarVisible(activity: Activity, visible: Boolean)

    /**
     * 文件重命名
     * @param activity 当前文件列表可见的页面
     * @param fileObject 需要重命名的文件
     */
    fun renameFile(activity: FragmentActivity, fileObject : FileObject)

    /**
     * 文件信息面板
     * @param fileObject
     */
    fun fileInfoDialogFragment(fileObject: FileObject) : BottomSheetDialogFragment

    /**
     * 文件夹直接上传面板
     * @param uploadType
     * @param parentFolderFileId
     *
     */
    fun uploadDialogFragment(
        uploadType: String,
        driveId: String? = null,
        parentFolderFileId: String? = null,
        parentFolderName: String? = null,
    ) : BaseBottomSheetDialogFragment

    /**
     * 文件上传
     * @param data
     * @param parentFolderFileId
     *
     */
    fun uploadFile(
        data: Intent?,
        driveId: String?,
        parentFolderFileId: String?,
        mimeTypeWhiteList: Array<String>? = null,
        extensionWhiteList: Array<String>? = null,
        identifyId: String? = null,
    )

    /**
     * 文件路径上传
     * @param pathSet
     * @param driveId
     * @param parentFolderFileId
     *
     */
    fun uploadFileByPath(
        pathSet: Set<String>?,
        driveId: String?,
        parentFolderFileId: String?,
        mimeTypeWhiteList: Array<String>? = null,
        extensionWhiteList: Array<String>? = null,
        identifyId: String? = null,
    )


    /**
     * 上传选中的文件
     */
    fun uploadSelectedFiles(selectedObjects: List<UploadFileBean>, driveId: String, parentFolderId: String)

    /**
     * 上传文件到专辑
     * @param fileObject
     *
     */
    fun uploadFileToAlbum(fileObject: FileObject)

    /**
     * 上传专辑文件
     * @param albumType
     */
    fun showBottomUploadDialog(
        albumType: AlbumType,
        albumId : String?,
        fragmentManager : FragmentManager,
    )

    /**
     * 上传共享相册文件
     * @param albumType
     * @param albumId
     * @param fragmentManager
     */
    fun showSharedAlbumBottomUploadDialog(
        albumType: AlbumType,
        albumId : String?,
        tag: String,
        maxCount: Int,
        roleType: String,
        fragmentManager : FragmentManager,
    )

    /**
     * 备份文件到相册
     * @param imageFile
     */
    fun backupFileToAlbum(imageFile: File)

    /**
     * 同步相册文件
     */
    fun syncAlbum()

    /**
     * 添加到专辑
     */
    fun addToAlbumFragment(): SpmManualFragment

    /**
     * 添加到专辑
     * @param items
     * @param albumId
     * @param isAllMoveSuccess
     */
    suspend fun addToAlbum(
        items: List<SimpleDriveFile>,
        albumId: String,
        isAllMoveSuccess: Boolean,
    )

    /**
     * 打开文件转换
     */
    @Deprecated(message = "请使用 MainModuleApi.getInstance()?.navigate(); MiniAppRoute.ACTION_OPEN_DETAIL; TinyAppRoute.TINY_APP_ID_")
    fun openFileConvert(
        context: Context?,
        driveId: String?,
        fileId: String?
    )

    /**
     * 跳转aion页面
     */
    fun openFlutterAionPage(
        context: Context?,
        pageName: String,
        bizName: String?,
        params: Map<String, Any>?,
        requestCode: Int? = null
    )

    /**
     * 跳转flutter页面
     */
    fun openFlutterPage(
        context: Context?,
        url: String,
        params: Map<String, Any>? = null,
        requestCode: Int? = null
    )

    /**
     * 获取消息盒子会话ID
     */
    suspend fun getMessageBoxConversationId(): String?

    /**
     * 消息盒子会话红点
     */
    @Throws(PanException::class)
    suspend fun loadMessageBoxConversationRedPoint(): Int?

    /**
     * 是否低电量
     */
    fun isLowBattery(): Boolean

    /**
     * 备份使用手机待机电量信息，临时备份
     */
    fun getTempAllowLowBatteryBackup(): Boolean

    /**
     * 备份设置是否允许自动备份
     */
    fun isBackUpSettingAllowAutoBackup(context: Context?): Boolean

    /**
     * 获取备份任务具体执行设备
     */
    fun getBackupImpulseWorkerDeviceId(): String

    /**
     * 获取备份队列暂停原因
     */
    fun getBackupQueuePauseReason(): String

    /**
     * 获取文件夹分享状态
     */
    fun getFolderShareStateEnable(
        driveId: String?,
        currentFolderId: String?,
        callback: (shareEnable: Boolean, shareDescription: String?) -> Unit
    )

    /**
     * 打开反馈页
     * @param context
     * @param questionId
     */
    fun openFeedbackPage(
        context: Context,
        questionId: String? = null
    )

    /**
     *  跳转导航
     */
    fun navigate(context: Context, uri: String?)

    /**
     *  跳转导航
     */
    fun navigate(context: Context, uri: Uri?)

    /**
     *  跳转文档容器
     */
    fun nav2DocumentContainerActivity(activity: Activity?, driveId: String, folderId: String, folderName: String)

    /**
     * 跳转文档容器
     * @param context 上下文
     */
    fun nav2DocumentContainerActivityAfterSafeLockCheck(
        context: Context?,
        extras: Bundle?
    )

    /**
     * 跳转到回收站
     * @param context 上下文
     */
    fun nav2RecycleBinActivity(context: Activity?)

    /**
     * tab区分的跳转到最近删除页
     * @param activity 上下文
     * @param nav2Tab tab
     */
    fun nav2RecycleBinActivityWithTabSelect(activity: Activity, nav2Tab: String)

    /**
     * tab区分的跳转到最近恢复页
     * @param context 上下文
     * @param nav2Tab tab
     */
    fun nav2FileRecoveryWithTabSelect(context: Context, nav2Tab: String?)

    /**
     * tab区分的跳转到收藏页
     * @param context 上下文
     * @param nav2Tab tab
     */
    fun nav2FavoriteActivity(context: Activity?, nav2Tab: String)


    /**
     * 跳转文件预览
     * @param activity 上下文
     * @param transferList2PreviewObject 文件列表及状态
     * @param isDownLoadFile 是否下载文件
     */
    fun nav2FilePreview(
        activity: Activity,
        transferList2PreviewObject: TransferList2PreviewObject,
        isDownLoadFile: Boolean
    )

    /**
     * 跳转电子书预览
     * @param context 上下文
     * @param book 电子书对象
     * @param fileObject 电子书文件对象
     */
    fun <T> nav2EbookPreview(context: Context, book : T?, fileObject : FileObject? = null)

    /**
     * 打开电子书
     * @param context 上下文
     * @param fileObject 电子书文件对象
     */
    fun openEBook(context: Context, fileObject: FileObject? = null)

    /**
     * 跳转幸运瓶记录列表页
     * @param context 上下文
     */
    fun launchLuckyBottleRecordListActivity(context: Context)

    /**
     * 跳转消息列表
     * @param activity 上下文
     */
    fun nav2MessageList(activity: FragmentActivity?)

    /**
     * 启动消息管理类
     */
    fun startMessageManager(context: Context?, userId: String?)

    /**
     * 跳转到并自动预览指定文件
     * @param context 上下文
     * @param previewObject 文件预览对象
     */
    fun nav2FilePreview(context: Context?, previewObject: PreviewObject?)

    /**
     * 跳转到并自动预览指定文件(安全锁检测后跳转)
     * @param context 上下文
     */
    fun nav2FilePreviewAfterSafeLockCheck(
        context: Context?,
    )

    /**
     * 跳转到电子书预览(安全锁检测后跳转)
     * @param context 上下文
     */
    fun nav2EbookPreviewAfterSafeLockCheck(
        context: Context?,
    )

    /**
     * 跳转到并自动预览指定相册文件
     * @param context 上下文
     * @param previewObject 预览对象
     * @param albumId 专辑id
     */
    fun nav2AlbumPreview(context: Context?, previewObject: PreviewObject?, albumId: String? = null)

    /**
     * 跳转到备份设置页
     */
    fun nav2BackupTabContainerActivity(context: Activity?)

    /**
     * 打开二维码扫描器
     */
    fun tryOpenCameraScan(activity: Activity?)

    /**
     * 跳转到主页
     */
    fun nav2MainActivity(context: Context?, data: Uri? = null, extras: Bundle? = null, itemId : Int? = null, vararg nextActions: String)

    /**
     * 获取相册driveId
     */
    fun albumDriveId(): String?

    /**
     * 保险箱拦截校验， 如果验证成功则跳转到保险箱
     */
    fun <T> nav2SafeBoxActivity(activity: Activity, safeBoxInfo : T)

    /**
     * 获取保险箱driveId
     */
    fun safeBoxDriveId(): String?


    /**
     * 打开智能分类子页面
     * @param context 上下文
     * @param intelligentItem 智能分类项
     * @param driveId 所在driveId
     */
    fun <T> nav2IntelligentSubActivity(context: Context, intelligentItem: T, driveId: String)

    /**
     * 跳转传输列表
     * @param context 上下文
     */
    fun nav2TransferListActivity(context: Activity?)

    /**
     * 跳转传输列表
     * @param activity 上下文
     * @param tab 初始tab tab可以为空
     */
    fun nav2TransferListActivity(activity: Activity?, tab: TransferListTab?, regardAsNewTask: Boolean)

    /**
     * 跳转我的好友页
     * @param activity 上下文
     */
    fun nav2MyFriendsActivity(activity: FragmentActivity)

    /**
     * 创建文件下载操作控制
     */
    fun createFileDownActionControl(
        activity: FragmentActivity,
        dialogFragment: BaseBottomSheetDialogFragment? = null
    ): FileDownActionControl

    /**
     * Takes no arguments and returns nothing, and it has no default body, so every implementation
     * must supply one. Nothing in this interface calls it; when it is invoked depends entirely on
     * the caller. It sits just before the two share-receive success dialog methods but does not
     * depend on them in the interface itself.
     */
    fun doneShareTask()
    /**
     * 共享成功
     */
    fun showShareReceiveSuccessDialog(activity: FragmentActivity, tag: String?)

    /**
     * 共享成功
     */
    fun navigationContainerToShareReceiveSuccessDialog(activity: FragmentActivity, tag: String?)

    /**
     * 显示/隐藏主容器底部
     */
    fun navigationContainerToBusinessBottomFragment(activity: FragmentActivity, scene: String?)

    /**
     * Flutter文件申诉页面
     */
    fun openFlutterFileAppealPage(
        context: Context,
        fileObject: FileObject
    )

    /**
     * 在线打印页面
     */
    fun openOnlinePrintPage(
        context: Context,
        fileObject: FileObject
    )

    /**
     * 启动主页
     */
    fun launchMainActivity(context: Context?, feature: Feature?, vararg nextActions: String)

    /**
     * 授权支付宝jsapi
     */
    fun grantAlipayJsapi(activity: FragmentActivity,appId:String)


    /**
     * 显示主容器底部业务面板
     */
    fun showBusinessBottomFragment(activity: FragmentActivity,scene: String?)

    /**
     * 处理图片的选择
     * [multiSelectResult] 多选结果处理
     */
    fun pickImageHandle(activity: FragmentActivity?, multiSelectResult: (Array<Uri>) -> Unit)

    /**
     * 过滤已上传的本地文件
     */
    fun filterUploadedFile(originalList: List<LocalFileModel>?, isOnlyMark: Boolean): List<LocalFileModel>

    /**
     * 显示幸运瓶弹窗
     */
    fun showLuckyBottleDialog(
        activity: FragmentActivity,
        shareId: String,
        bottleName: String,
        isFlopAnimation: Boolean = false,//是否是翻盖子动画
        bottleFrom: String,
        dismissCallback: (() -> Unit)? = null,
    )

    /**
     * 使用外部应用打开文件
     */
    fun openByExternalAppWithBindDocument(
        fileObject: FileObject,
        activity: FragmentActivity,
        fileDownActionControl: FileDownActionControl?,
        dismissCallback: () -> Unit,
    )

    /**
     * 返回预览详情视图
     */
    fun previewDetailView(context: Context): IPreviewDetailView

    /**
     * 本地文件选择页面
     */
    fun startLocalFileSelectListActivityForResult(
        activityOrFragment: LaunchHost,
        pageTitle: String? = null,
        isSingleSelect: Boolean = false,
        localFilePath: String? = null,
        queryExtensionArray: Array<String>? = null,
        queryMimeTypeArray: Array<String>? = null,
        requestCode: Int,
    )

    /**
     * 选择单个文件
     */
    fun chooseSingleFile(
        host: LaunchHost,
        folderId: String?,
        driveId: String?,
        typeWhiteList: Array<String>?,
        requestCode: Int,
        selectModeEnum: BaseSelectModeEnum = BaseSelectModeEnum.MODE_SINGLE_SELECT_FILE
    )

    /**
     * 选择解压目标文件夹
     */
    fun chooseUncompressFolderForResult(
        launchHost: LaunchHost,
        fileName: String = "",
        fileThumb: String? = null,
        fileThumbResId: Int? = null,
        driveId: String? = null,
        requestCode: Int
    )

    /**
     * 开发调试工具快捷入口
     */
    fun bindDevToolWithLongClick(view: View?)

    /**
     * 开发调试工具快捷入口
     */
    fun bindDevTraceWithLongClick(ivAvatar: View)

    /**
     * 打开开发调试追踪，默认不处理
     */
    fun launchDevTrace(activity: Activity) {
    }

    /**
     * Builds the file detail panel. Unlike fileInfoDialogFragment, it also takes a FileSource
     * describing where the file was opened from. It returns the project's
     * BaseBottomSheetDialogFragment rather than the plain material BottomSheetDialogFragment. The
     * caller owns the returned fragment and must show it with a FragmentManager. Nothing here
     * shows it automatically.
     */
    fun fileDetailBottomSheetDialogFragment(fileObject: FileObject, fileSource: FileSource): BaseBottomSheetDialogFragment

    /**
     * First of three overloads that return the bottom album picker panel. Every parameter here has
     * a default, so a call that passes nothing asks for source FILE_LIST, album source ALL, mode
     * MULTI_PICK_UPLOAD, and a null drive and null parent folder. Implementations cannot declare
     * their own defaults for an overridden interface function; they always receive the values
     * listed here. Changing a default therefore changes every caller that omits that argument.
     * This overload offers no selection limit and no callback; callers that need those must use
     * one of the next two.
     */
    fun getBottomAlbumUploadDialog(
        fromSource: FileSource = FileSource.FILE_LIST,
        sourceType: AlbumSourceType = AlbumSourceType.ALL,
        mode: BottomAlbumMode = BottomAlbumMode.MULTI_PICK_UPLOAD,
        driveId: String? = null,
        parentFolderId: String? = null,
    ): BottomSheetDialogFragment

    /**
     * The only overload with no defaults: all eight arguments must be passed, in this order when
     * called positionally. It adds a selection cap and two nullable callbacks. The multi-select
     * callback receives the chosen list of album items, and the single-select callback receives
     * one item. Each callback also receives the dialog instance, so the handler can dismiss it.
     * Passing null for a callback leaves that selection path without a handler. Which callback the
     * panel uses is up to the implementation, so pass the one that matches mode.
     */
    fun getBottomAlbumUploadDialog(
        fromSource: FileSource,
        sourceType: AlbumSourceType,
        mode: BottomAlbumMode,
        driveId: String?,
        parentFolderId: String?,
        selectedMaxCount: Int,
        multiSelectCallback: ((List<AlbumItemInterface>, BottomSheetDialogFragment) -> Unit)?,
        singleSelectCallback: ((AlbumItemInterface, BottomSheetDialogFragment) -> Unit)?,
    ): BottomSheetDialogFragment

    /**
     * Third overload: it takes the same first five parameters with the same defaults as the first
     * one. It adds selectedMaxCount, which defaults to Int.MAX_VALUE, so in practice the count is
     * uncapped unless a caller sets it. It also adds a TaskCommonListener typed on List<String> in
     * place of the album item callbacks. Supplying selectedMaxCount or taskCommonListener, by name
     * or by position, selects this overload, because the first overload has no such parameters.
     * The same rule holds here: implementations always see these interface defaults.
     */
    fun getBottomAlbumUploadDialog(
        fromSource: FileSource = FileSource.FILE_LIST,
        sourceType: AlbumSourceType = AlbumSourceType.ALL,
        mode: BottomAlbumMode = BottomAlbumMode.MULTI_PICK_UPLOAD,
        driveId: String? = null,
        parentFolderId: String? = null,
        selectedMaxCount: Int = Int.MAX_VALUE,//选中最大数
        taskCommonListener: TaskCommonListener<List<String>>? = null,
    ): BottomSheetDialogFragment
}
