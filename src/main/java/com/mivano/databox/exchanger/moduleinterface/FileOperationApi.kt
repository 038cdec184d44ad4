/*
 * Collects the file operations that other modules call without depending on the file module, all
 * reached through ModuleApiFactory. These cover favorites, downloads, remote lookups, album copy
 * and move, recycle bin and restore, hiding, decompression and safe box checks. Item lists are
 * generic in T, so the implementer decides which item types it accepts. Results come back in
 * several shapes: Boolean lambdas, Consumer, AbstractApiEventListener, Result values and nullable
 * returns from suspend functions. setStarred defaults fileId to fileObject.fileId and isStarred to
 * the negated current flag, so a starred object is unstarred unless the caller passes isStarred.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.app.Activity
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import kotlinx.coroutines.CoroutineScope

/**
 * No generic method puts a bound on T, so a wrong item type is not caught at compile time and
 * handling it is left to the implementation.
 */
interface FileOperationApi : IModuleApi {

    /**
     * The property and the function return the same nullable lookup, so callers must handle null
     * from either.
     */
    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: FileOperationApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): FileOperationApi? {
            // The interface's class object is the key passed to the factory.
            return ModuleApiFactory.get(FileOperationApi::class.java)
        }
    }

    /**
     * 批量收藏文件
     */
    fun <T> batchFavoriteFile(activity: FragmentActivity, documentItemList: List<T>, callback: (Boolean) -> Unit)


    /**
     * 批量取消收藏文件
     */
    fun <T> batchCancelFavoriteFile(documentItemList: List<T>, callback: (Boolean) -> Unit)

    /**
     * 下载文件
     */
    fun <T> batchDownLoad(activity: ComponentActivity, documentItems: List<T>)

    /**
     * 从远程拉取文件对象
     */
    suspend fun getFileObjectFromRemote(driveId: String?, fileId: String?): Result<FileModel>?


    /**
     * 获取office预览url
     */
    suspend fun getOfficePreviewUrl(driveId: String, fileId: String): Result<String?>

    /**
     * 获取文件下载URL
     */
    suspend fun getFileDownloadUrl(driveId: String, fileId: String): String?


    /**
     * 获取文件路径
     */
    suspend fun getFilePath(driveId: String, fileId: String): List<FileModel>?

    /**
     * 递归下载文件
     */
    fun <T> batchRecursionDownloadFile(
        activity: ComponentActivity,
        documentItemList: Collection<T>
    )

    /**
     * 收藏夹收藏
     *
     */
    fun setStarred(
        activity: FragmentActivity,
        fileSource: FileSource,
        fileObject: FileObject,
        fileId: String = fileObject.fileId,
        isStarred: Boolean = !fileObject.isStarred,
        onSuccessCallback: Consumer<Boolean>? = null
    )

    /**
     * 切换视频状态 隐藏/显示
     */
    fun toggleVideoHide(fileObject: AbsVideoRoomObject)

    /**
     * Takes only a FragmentActivity and returns Unit, so a caller cannot learn from this call
     * whether the check passed. passSafeBoxDialogVerify at the end has the same shape.
     */
    fun passSafeBoxPageVerify(activity: FragmentActivity)



    /**
     * 批量复制文件到相册
     */
    fun <T> batchCopyFilesToAlbum(
        activity: Activity?,
        fileList: List<T?>,
        toParentFileId: String,
        successCallback: (() -> Unit)? = null
    )

    /**
     * 批量移动文件到相册
     */
    fun <T> batchMoveFilesToAlbum(
        activity: Activity?,
        fileList: List<T?>,
        toParentFileId: String,
        coroutineScope: CoroutineScope?,
        successCallback: (() -> Unit)? = null,
    )

    /**
     * 显示删除弹框
     */

    fun <T> showDeleteDialog(
        activity: Activity,
        fileObject: T,
        onDismissListener: PopupWindow.OnDismissListener?
    )


    /**
     * 批量移除文件到回收站
     *
     * @param fileList 操作的文件s
     * @return 是否成功
     */
    suspend fun <T> batchRecyclingFile(fileList: List<T>): Result<List<FileModel>>

    /**
     * 还原删除的文件
     * @param fileObject 文件
     * @return 是否成功
     */
    suspend fun <T> restoreFile(fileObject: T): Boolean


    /**
     * 展示回收站对话框
     */
    fun <T> showRecycleBinDialog(
        fileSource: FileSource,
        activity: FragmentActivity,
        documentItemList: List<T>,
        onDismissListener: PopupWindow.OnDismissListener?,
        onConfirmListener: Consumer<List<T>>?
    )

    /**
     * 批量隐藏文件
     */
    fun<T> batchHideFile(documentItemList: List<T>, isHide: Boolean, listener: AbstractApiEventListener<List<T>>?)

    /**
     * 自定义弹框方案，Toast 后置，内容自定义
     */
    fun customToastPopupWindowNew(
        fileSource: FileSource,
        activity: FragmentActivity,
        toActivityIndex: FileSource,
        content: Int,
        fromDriveId: String? = null,
    )

    /**
     * 获取个人私密空间文件
     */
    suspend fun getFromPrivateShareFile(): Triple<String?, String?, String?>?



    /**
     * 获取分享管理默认保存位置
     */
    suspend fun getShareDefaultSaveLocation(driveId: String): FileObject?

    /**
     * 解压文件
     * @param documentItem 文件对象
     */
    fun <T> onlineUncompress(
        activity: FragmentActivity,
        documentItem: T
    )

    /**
     * Same signature as passSafeBoxPageVerify, and it also returns nothing.
     */
    fun passSafeBoxDialogVerify(activity: FragmentActivity)

}
