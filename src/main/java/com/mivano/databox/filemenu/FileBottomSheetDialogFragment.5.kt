package com.mivano.databox.filemenu

import android.content.Context
import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding
import com.mivano.databox.navigation.constants.schemeToPanRoute

/**
 * 文件菜单相关的模块信息
 */
class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var mDocumentItem: DocumentItem
    lateinit var mFileSource: FileSource
    lateinit var binding: FragmentBottomSheetFileBinding
    @JvmField
    var albumId: String? = null
    @JvmField
    var mFileDownActionControl: FileDownActionControl? = null

    /**
     * 是否支持 “生成听悟报告” 背后逻辑
     */
    fun configTingWuReport() {
        val fileObject = mDocumentItem.fileObject
        val tingwuModuleApi = FileModuleApi.instance
        // The report entry needs the module, its TingWu support flag, and a video or audio file.
        // If any is missing, the row is explicitly hidden.
        if (tingwuModuleApi != null && tingwuModuleApi.supportTingWu
            && (fileObject is VideoFileObject || fileObject is AudioFileObject)
        ) {
            binding.fileGenerateReport.setVisibility(View.VISIBLE)
            RxUtil.setOnShakeProofClickListener(binding.fileGenerateReport) {
                if (interceptItemClick()) {
                    return@setOnShakeProofClickListener
                }

                // If the fragment is already detached, the click is dropped.
                val context = getContext() ?: return@setOnShakeProofClickListener
                // The transfer id comes from the module's lookup first. The file's "transId" user
                // tag is used only when that lookup returns null.
                var transId: String? = FileModuleApi.instance?.getTransId(fileObject.getDriveId(), fileObject.getFileId())
                if (transId == null) {
                    transId= fileObject.userTags?.get( "transId")
                }
                val params = mutableMapOf("fileId" to fileObject.getFileId(), "driveId" to fileObject.getDriveId(), "name" to fileObject.getName())
                // When neither source has an id, the route is built without a transId parameter
                // rather than with a null value.
                if (transId != null) {
                    params["transId"] = transId
                }
                // This route is not opened directly. It is passed whole as the "page" parameter of
                // the mini-app open scheme below.
                val url = schemeToPanRoute("pages/YunPan/Index", params, true)

                val mainModuleApi = MainModuleApi.instance
                mainModuleApi?.navigate(
                    context,
                    schemeToPanRoute("smartdrive://miniapp/openapp", mapOf("miniAppId" to "YOUR_MINI_APP_ID", "page" to url), true)
                )
            }
        } else {
            binding.fileGenerateReport.setVisibility(View.GONE)
        }
    }

    /**
     * 是否显示 “下载到本地” 按钮背后逻辑
     */
    fun configDownloadToLocal() {
        binding.fileDownloadToLocal.setVisibility(View.VISIBLE)
        if (mDocumentItem.isFolder()) {
            binding.tvDownloadToLocal.setText(R.string.file_action_download_all_to_local)
        } else {
            binding.tvDownloadToLocal.setText(R.string.file_action_download_to_local)
        }
        val fileObject: FileObject = mDocumentItem.fileObject
        setOnClickWithTracking(binding.fileDownloadToLocal) {
            // The capacity hint is shown before the intercept check, so it appears even when the
            // click is then intercepted.
            cleanCapacityHint(getContext())
            if (interceptItemClick()) {
                return@setOnClickWithTracking
            }

            val pk = clickArgs.toMutableMap()
            pk["type"] = fileObject.type
            pk["category"] = fileObject.category

            SpmUtil.click(
                pageSpmCnt,
                pageName,
                "Button-click_file_download",
                pk
            )

            val download = FileDownloadActionModuleApi.instance
            // The download dialog is used only when the API confirms it can handle this single
            // file. Otherwise the download goes to the control, and nothing happens if that is
            // null.
            if (download?.canUseFileDownActionDialogFragment(listOf(fileObject)) == true) {
                FileDownloadActionModuleApi.instance?.fileDownActionDialogFragment(listOf(fileObject))
                    ?.show(getActivity(), null)
            } else {
                mFileDownActionControl?.actionDownload()
            }
        }
    }

    fun cleanCapacityHint(context: Context?) {
        val downloadSpeedHint: UserCapacityLimitScene? = AccountModuleApi.instance
            .findCapacityLimitScene("downloadV2.speed")
        // If no "downloadV2.speed" scene is found, the tip and URL are null and the source becomes
        // "list_null".
        AccountModuleApi.instance.showCleanCapacityHint(
            context, downloadSpeedHint?.tip, null, downloadSpeedHint?.actionUrl,
            source = "list_" + downloadSpeedHint?.scene,
        )
    }

    /**
     * 是否显示 “文字识别” 按钮背后逻辑
     */
    fun configCharacterRecognition() {
        val fileObject: FileObject = mDocumentItem.fileObject
        // Text recognition is offered only for images outside shared albums, whose data comes from
        // the cloud.
        if (!mFileSource.isSharedAlbum() && fileObject is ImageFileObject) {
            val phaModuleApi = ModuleApiFactory.get(PhaModuleApi::class.java)
            if (fileObject.dataFromCloud() && phaModuleApi != null && phaModuleApi.enableScanText()) {
                binding.layoutScanText.setVisibility(View.VISIBLE)
                setOnClickWithTracking(binding.layoutScanText) {
                    if (interceptItemClick()) {
                        return@setOnClickWithTracking
                    }
                    SpmUtil.click(
                        pageSpmCnt, pageName,
                        "Button-click_ocr_from_album", clickArgs
                    )
                    // Without both ids, neither the previous-page event nor the scan runs, and the
                    // sheet stays open.
                    if (mDocumentItem.fileId != null && mDocumentItem.driveId != null) {
                        SpmUtil.click(
                            prevPageSpmCnt, prevPageName,
                            "Button-click_ocr_from_album", this.pageArgs
                        )
                        phaModuleApi.openScanText(
                            getActivity(), mDocumentItem.driveId,
                            mDocumentItem.fileId
                        )
                        dismiss()
                    }
                }
            }
        }
    }

    fun configOpenByOtherApp() {
        // Folders never get the open-with-other-app row.
        if (mDocumentItem.isFolder()) {
            return
        }
        binding.rlOpenFileByExternalApp.setVisibility(View.VISIBLE)
        setOnClickWithTracking(binding.rlOpenFileByExternalApp) {
            if (interceptItemClick()) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                pageSpmCnt, pageName,
                "Button-click_file_open_with_other_app", clickArgs
            )
            mFileDownActionControl?.actionOpenFileByExternalApp()

            // dismissAllowingStateLoss avoids an IllegalStateException if the host state was
            // already saved during the external launch.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmField
        var actionDelegate: FileBottomSheetActionDelegate? = null
    }
}

/**
 * 点击“添加到指定相册”后的处理
 */
internal fun addToSpecifyAlbumClick(bottomSheetFragment: FileBottomSheetDialogFragment, view: View) {
    if (bottomSheetFragment.interceptItemClick()) {
        return
    }
    SpmUtil.click(
        bottomSheetFragment.pageSpmCnt,
        bottomSheetFragment.pageName,
        "Button-click_file_add_to_album",
        bottomSheetFragment.clickArgs
    )
    // If no delegate is registered, nothing is added, but the sheet is still dismissed.
    FileBottomSheetDialogFragment.actionDelegate?.addToSpecifyAlbum(
        bottomSheetFragment,
        bottomSheetFragment.mDocumentItem,
        bottomSheetFragment.mFileSource,
        bottomSheetFragment.albumId
    )
    bottomSheetFragment.dismiss()
}
