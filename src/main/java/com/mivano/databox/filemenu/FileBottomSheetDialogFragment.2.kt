package com.mivano.databox.filemenu

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding
import com.mivano.databox.share.launch.ShareLaunchManager

/**
 * Bottom sheet of file actions. Each init method shows the rows that fit one kind of file and
 * wires their clicks.
 */
class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetFileBinding

    lateinit var mFileSource: FileSource

    lateinit var mDocumentItem: DocumentItem

    var mFileDownActionControl: FileDownActionControl? = null

    var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null
    fun isHeadOnlyShowDate(fileObject: FileObject): Boolean {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1408917386")) {
            // When the dispatcher supports this id, its result is cast to Boolean and the local
            // rule below is skipped. The same pattern at the top of every method and click lambda
            // routes the call away from the local body.
            return surgeon!!.`surgeon$dispatch`(
                "1408917386",
                arrayOf(
                    this,
                    fileObject
                )
            ) as Boolean
        }
        // True for folders, Kingsoft-type files and DingTalk-type files.
        return fileObject.isFolder() || fileObject.isKingsoftTypeFile||fileObject.isDingTalkTypeFile
    }

    /**
     * 初始化下载状态
     */
    fun initDownloadStatus() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1646912102")) {
            surgeon!!.`surgeon$dispatch`("1646912102", arrayOf(this))
            return
        }
        // Does nothing while mFileDownActionControl is null. mDocumentItem must already be set, or
        // reading it throws.
        mFileDownActionControl?.bindDocument(this, mDocumentItem.fileObject) { isLocalFileExist ->
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-247430289")) {
                surgeon!!.`surgeon$dispatch`(
                    "-247430289",
                    arrayOf(
                        this,
                        isLocalFileExist
                    )
                )
                return@bindDocument
            }
            // The result can arrive after the fragment has detached. With no context the UI is
            // left as it is.
            val ctx = context ?: return@bindDocument
            // Only the downloaded state changes the row. A false result never resets it, so the
            // layout's default state has to be the not-downloaded one.
            if (isLocalFileExist) {
                binding.fileDownloaded.visibility = View.VISIBLE
                // The row stops taking clicks, and its text and icon turn to the tertiary color to
                // show it is inactive.
                binding.fileDownloadToLocal.isClickable = false
                binding.tvDownloadToLocal.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.ui_context_tertiary
                    )
                )
                binding.tvDownloadToLocal.setText(R.string.file_action_download_to_local_with_state_downloaded)
                binding.iconDownloadToLocal.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ctx,
                        R.color.ui_context_tertiary
                    )
                )
            };
        }
    }

    fun initForIllegalFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-341671657")) {
            surgeon!!.`surgeon$dispatch`("-341671657", arrayOf(this))
            return
        }
        configAppealButton()
        configDeleteButtonForIllegal()
    }

    fun configAppealButton() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "964518285")) {
            surgeon!!.`surgeon$dispatch`("964518285", arrayOf(this))
            return
        }
        binding.rlFileAppeal.visibility = View.VISIBLE
        binding.rlFileAppeal.setOnClickWithTracking {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-319714033")) {
                surgeon!!.`surgeon$dispatch`("-319714033", arrayOf(this, it))
                return@setOnClickWithTracking
            }
            ModuleApiFactory.get(MainModuleApi::class.java)?.run {
                // With no activity the lambda returns before dismissing, so the sheet stays open.
                // If MainModuleApi is unavailable, the page is not opened but the sheet is still
                // dismissed.
                val activity = activity ?: return@setOnClickWithTracking
                openFlutterFileAppealPage(
                    activity, mDocumentItem.fileObject
                )
            }
            // This does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    fun configDeleteButtonForIllegal() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "142016580")) {
            surgeon!!.`surgeon$dispatch`("142016580", arrayOf(this))
            return
        }
        binding.rlDeleteIllegalFile.visibility = View.VISIBLE
        binding.rlDeleteIllegalFile.setOnClickWithTracking {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-327044969")) {
                surgeon!!.`surgeon$dispatch`("-327044969", arrayOf(this, it))
                return@setOnClickWithTracking
            }
            // An intercepted click neither deletes nor dismisses.
            if (interceptItemClick()) return@setOnClickWithTracking
            // The delegate deletes only when the callback did not handle it
            if (mOnFileBottomSheetCallback?.onFileDelete(mDocumentItem) != true) {
                // A null activity skips both the delegate delete and the dismiss below.
                val activity = activity ?: return@setOnClickWithTracking
                actionDelegate?.deleteFile(mFileSource, activity, mDocumentItem)
            }
            // When the host is FileBottomSheetActivity, the sheet is not dismissed here.
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun initForKingSoftFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "773575268")) {
            surgeon!!.`surgeon$dispatch`("773575268", arrayOf(this))
            return
        }
        // Starring follows the vault rules when the source is VAULT or the file sits in the vault
        // drive.
        configStarButton(mFileSource === FileSource.VAULT || isInVaultDrive())
        configRenameButton()
        configViewDetails()
        configMoveDir()
        configSelectFile()
        configDeleteFile()
    }

    fun initForDingTalkFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-995331109")) {
            surgeon!!.`surgeon$dispatch`("-995331109", arrayOf(this))
            return
        }
        configStarButton(mFileSource === FileSource.VAULT || isInVaultDrive())
        // Only DingTalk files configure rename with true.
        configRenameButton(true)
        configViewDetails()
        configMoveDir()
        configSelectFile()
        configDeleteFile()
    }

    fun initForSafeBoxFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-63959921")) {
            surgeon!!.`surgeon$dispatch`("-63959921", arrayOf(this))
            return
        }
        // Passing true hides the share row for vault files.
        configFileShareOrAppeal(true)
        configStarButton(true)
        configRenameButton()
        configTingWuReport()
        configOnlineCompress()
        configDownloadToLocal()
        configOpenByOtherApp()
        configConvertFormat()
        configMoveDir()
        configViewDetails()
        configSelectFile()
        configDeleteFile()
    }

    fun initForNormalFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1168836126")) {
            surgeon!!.`surgeon$dispatch`("1168836126", arrayOf(this))
            return
        }
        // Only a driveId equal to the account's resource drive takes the resource menu. Any other
        // value, null included, takes the backup menu. The two menus list the same rows, so a
        // change meant for both must be made in each.
        if (mDocumentItem.fileObject.driveId == AccountModuleApi.getInstance()
                .resourceDriveId()
        ) {
            initForResourceFile()
        } else {
            initForBackupFile()
        }
    }

    fun initForResourceFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-771882473")) {
            surgeon!!.`surgeon$dispatch`("-771882473", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        configRenameButton()
        configTingWuReport()
        configOnlineCompress()
        configDownloadToLocal()
        configOpenByOtherApp()
        configOnlinePrint()
        configConvertFormat()
        configMoveDir()
        configViewDetails()
        configSelectFile()
        configDeleteFile()
    }

    fun initForBackupFile() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1051963619")) {
            surgeon!!.`surgeon$dispatch`("1051963619", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        configRenameButton()
        configTingWuReport()
        configOnlineCompress()
        configDownloadToLocal()
        configOpenByOtherApp()
        configOnlinePrint()
        configConvertFormat()
        configMoveDir()
        configViewDetails()
        configSelectFile()
        configDeleteFile()
    }

    fun initForAlbum() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1216060774")) {
            surgeon!!.`surgeon$dispatch`("-1216060774", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        configAlbumSaveOrBackup()
        configAddToSpecifyAlbum()
        configCharacterRecognition()
        configOpenByOtherApp()
        configViewDetails()
        configSetAlbumCover()
        // Files in a shared album get no delete row.
        if (!mFileSource.isSharedAlbum()) {
            configDeleteFile()
        }
    }

    fun initForVideoRoom() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1086042547")) {
            surgeon!!.`surgeon$dispatch`("1086042547", arrayOf(this))
            return
        }
        // This uses the same drive split as initForNormalFile.
        if (mDocumentItem.fileObject.driveId == AccountModuleApi.getInstance()
                .resourceDriveId()
        ) {
            initForResourceVideoRoom()
        } else {
            initForBackupVideoRoom()
        }
    }

    fun initForResourceVideoRoom() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1614024479")) {
            surgeon!!.`surgeon$dispatch`("-1614024479", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        configRenameButton()
        configTingWuReport()
        configDownloadToLocal()
        configOpenByOtherApp()
        configViewDetails()
        configVideoRoomHideVideo()
    }

    fun initForBackupVideoRoom() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "596615573")) {
            surgeon!!.`surgeon$dispatch`("596615573", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        configRenameButton()
        configTingWuReport()
        configDownloadToLocal()
        configOpenByOtherApp()
        configViewDetails()
        configVideoRoomHideVideo()
    }

    fun configFileShareOrAppeal(isVaultFile: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-982309299")) {
            surgeon!!.`surgeon$dispatch`("-982309299", arrayOf(this, isVaultFile))
            return
        }
        // Vault files and files in the album drive lose the share row entirely, and no click
        // listener is attached.
        if (isVaultFile || isInAlbumDrive()) {
            binding.llShare.visibility = View.GONE
            return
        }
        binding.llShare.visibility = View.VISIBLE
        val fileObject = mDocumentItem.fileObject
        when {
            // Branch order matters. A shareable file gets the share icon first. A share-forbidden
            // file gets the public-share appeal and returns before the generic listener below is
            // attached.
            ShareLaunchManager.getShareGlobalEnable() &&
                    ShareLaunchManager.preCheckSupportFileObjectShareResult(
                        fileObject,
                        ShareType.PRIVACY
                    ) -> {
                showActionShareActivityIcon()
            }
            fileObject.isForbiddenShareFile(ShareType.PRIVACY) -> {
                bindPublicShareAppeal(fileObject)
                return
            }
            else -> {
                // The row is disabled, but the click listener below is still attached.
                disableLayout(binding.llShare);
            }
        }
        binding.llShare.setOnClickWithTracking {
            // The lambda captures the fileObject read above, not a later value of mDocumentItem.
            `configFileShareOrAppeal$lambda_7`(this, fileObject, it)
        }
    }

    companion object {

        private var surgeonFlag: ISurgeon? = null

        /**
         * This is one static field shared by every instance. While it is null, the fallback delete
         * does nothing.
         */
        @JvmField
        var actionDelegate: FileBottomSheetActionDelegate? = null
    }
}
