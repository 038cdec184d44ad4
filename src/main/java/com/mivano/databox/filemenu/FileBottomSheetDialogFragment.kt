package com.mivano.databox.filemenu

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
  companion object {
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100

    const val SOURCE_FILE = "file"

    const val SOURCE_FILE_DETAILS = "file_details"

    const val ARG_KEY_DOCUMENT_ITEM = "arg_key_document_item"
    const val ARG_KEY_ENABLE_SELECT = "arg_key_enable_select"
    const val ARG_KEY_FILE_SOURCE = "arg_key_share_file_source"
    const val ARG_KEY_FILE_SOURCE_PAGE = "arg_key_from_page"
    /**
     * Held in the companion object, so one delegate is shared by every instance.
     */
    var actionDelegate: FileBottomSheetActionDelegate? = null
  }

  var albumId: String? = null

  lateinit var mDocumentItem: DocumentItem

  var mEnableSelect = false

  lateinit var mFileSource: FileSource

  var mFileSourcePage: FileSourcePage? = null

  val mSubscriptions = CompositeDisposable()

  var mFileDownActionControl: FileDownActionControl? = null

  var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null

  var traceSource: String? = null

  lateinit var binding: FragmentBottomSheetFileBinding

  override fun onAttach(context: Context) {
    val p = arrayOf<Any?>(this, context)
    val t = "-1786804068"
    val surgeon = `$surgeonFlag`
    // When InstrumentAPI supports this token, the call goes to the surgeon dispatcher with the
    // receiver and arguments, and the body below is skipped.
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    super.onAttach(context)
    // The download control is created only for FragmentActivity hosts and stays null otherwise.
    if (context is FragmentActivity) {
      val api = ModuleApiFactory.get(MainModuleApi::class.java)
      mFileDownActionControl = api?.createFileDownActionControl(context, this)
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    val p = arrayOf<Any?>(this, dialog)
    val t = "1790680503"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    // Only a FileBottomSheetActivity host is finished with the sheet. Other hosts stay open.
    super.onDismiss(dialog)
    (activity as? FileBottomSheetActivity)?.finish()
  }


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val p = arrayOf<Any?>(this, savedInstanceState)
    val t = "848160680"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      return surgeon!!.`surgeon$dispatch`(t, p) as Dialog
    }
    // Without a host activity, document item or file source, a plain default dialog is returned,
    // and binding and the menu layout are never set up on that path.
    val activity = activity ?: return super.onCreateDialog(savedInstanceState)
    mDocumentItem =
      arguments?.getSerializable(ARG_KEY_DOCUMENT_ITEM) as? DocumentItem ?: return super.onCreateDialog(
        savedInstanceState
      )
    // A missing key or null arguments both leave selection disabled.
    mEnableSelect = arguments?.getBoolean(ARG_KEY_ENABLE_SELECT) ?: false
    mFileSource = arguments?.getSerializable(ARG_KEY_FILE_SOURCE) as? FileSource ?: return super.onCreateDialog(
      savedInstanceState
    )
    // The source page is optional and stays null when absent.
    mFileSourcePage = (arguments?.getSerializable(ARG_KEY_FILE_SOURCE_PAGE) as? FileSourcePage)
    val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
    dialog.setDismissWithAnimation(false)
    (dialog.viewContainer as? ViewGroup)?.setPadding(0, 0, 0, 0)
    // Search results are cached through MainModuleApi before the menu is built from this file
    // object.
    if (mFileSource == FileSource.FILE_SEARCH) {
      ModuleApiFactory.get(MainModuleApi::class.java)?.saveFileObjectToCache(mDocumentItem.fileObject)
    }
    binding = FragmentBottomSheetFileBinding.inflate(LayoutInflater.from(activity))
    createNormalLayout(dialog)
    SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt())
    return dialog
  }

  fun createNormalLayout(dialog: BaseBottomSheetDialog) {
    val p = arrayOf<Any?>(this, dialog)
    val t = "1758258508"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    val layout = binding.root
    dialog.addView(layout)
    val fileObject = mDocumentItem.fileObject
    initHeader(fileObject)

    // File type checks come before the file source checks, so a forbidden file gets the
    // illegal-file menu whatever its source. The source only decides the menu for files that are
    // not forbidden, Kingsoft or DingTalk files.
    if (fileObject.isForbiddenUseFile) initForIllegalFile()
    else if (fileObject.isKingsoftTypeFile) initForKingSoftFile()
    else if (fileObject.isDingTalkTypeFile) initForDingTalkFile()
    else run {
      when {
        mFileSource == FileSource.VIDEO_ROOM -> initForVideoRoom()
        mFileSource == FileSource.ALBUM_LOCAL -> initForAlbum()
        mFileSource == FileSource.ALBUM_CLOUD -> initForAlbum()
        mFileSource.isSharedAlbum || isInAlbumDrive() -> initForAlbum()
        // Album checks run first, so a file matching both an album source and the vault drive gets
        // the album menu.
        mFileSource == FileSource.VAULT || isInVaultDrive() -> initForSafeBoxFile()
        else -> initForNormalFile()
      }
    }
    // A section is shown only when at least one of its items is visible
    listOf(
      binding.sectionLayout10,
      binding.sectionLayout20,
      binding.sectionLayout30,
      binding.sectionLayout40,
      binding.sectionLayout50,
      binding.sectionLayout60
    ).forEach { parent ->
      val visible = parent.children.firstOrNull {
        it.isVisible
      }
      // This runs after the init branch so that the visibility it set on items counts. Sections
      // are only switched on here, never hidden.
      if (visible != null) {
        parent.isVisible = true
      }
    }
    initDownloadStatus()
  }

  fun initHeader(fileObject: FileObject) {
    val p = arrayOf<Any?>(this, fileObject)
    val t = "-357277782"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    binding.run {
      fileNameTextView.text = mDocumentItem.name
      // The subscription lives in mSubscriptions and is disposed in onDestroy, so renames stop
      // updating the label once the fragment is destroyed.
      mSubscriptions.addAll(
        RxBusUtil.listen(FileUpdatedEvent::class.java)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            binding.fileNameTextView.text = it.name
          }, {
            ExceptionUtil.report(it)
          }))
      // A positive fileCreateAt wins. A value of zero or below falls back to createdAt.
      val fileTimeStamp =
        (if (fileObject.fileCreateAt > 0) fileObject.fileCreateAt else fileObject.createdAt)
      val timeStampDesc = DateUtil.formatWithTime(
        context,
        fileTimeStamp
      )
      fileSizeDate.text = if (isHeadOnlyShowDate(fileObject)) {
        timeStampDesc
      } else {
        getString(
          R.string.yp_document_file_create_time_and_size_AT_AT,
          timeStampDesc,
          SizeUtil.getFormatSize(mDocumentItem.size)
        )
      }
      GlideExt.buildGlideRequest(this@FileBottomSheetDialogFragment)?.load(mDocumentItem.thumbnail)
        ?.placeholder(mDocumentItem.iconResId)?.error(
          mDocumentItem.iconResId
        )
        ?.transform(CenterCrop(), RoundedCorners(context?.dp2px(5f) ?: 0))
        ?.into(fileImageView)
    }
  }


  fun isInAlbumDrive(): Boolean {
    val p = arrayOf<Any?>(this)
    val t = "552343050"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      return surgeon!!.`surgeon$dispatch`(t, p) as Boolean
    }
    val albumDriveId = ModuleApiFactory.get(MainModuleApi::class.java)?.albumDriveId()
    return albumDriveId == mDocumentItem.driveId
  }

  fun isInVaultDrive(): Boolean {
    val p = arrayOf<Any?>(this)
    val t = "-515057971"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      return surgeon!!.`surgeon$dispatch`(t, p) as Boolean
    }
    val saveDriveId = ModuleApiFactory.get(MainModuleApi::class.java)?.safeBoxDriveId()
    return saveDriveId == mDocumentItem.driveId
  }

  override fun onDestroy() {
    val p = arrayOf<Any?>(this)
    val t = "-249011425"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    super.onDestroy()
    mSubscriptions.dispose()
  }

  override fun dismiss() {
    val p = arrayOf<Any?>(this)
    val t = "-925528944"
    val surgeon = `$surgeonFlag`
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    // Pairs with trackPageEnter in onCreateDialog. It is recorded before super.dismiss tears the
    // dialog down.
    SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt())
    super.dismiss()
  }
}
