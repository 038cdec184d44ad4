/*
 * Builds and runs a bottom-sheet menu of actions for one file or folder, which arrives as a
 * serialized DocumentItem. newInstance packs the item, the select flag, the FileSource and the
 * source page into the arguments Bundle. onCreateDialog reads them back into lateinit fields,
 * inflates the binding and calls createNormalLayout, which picks one init routine; that routine
 * calls a fixed list of config methods, and each one shows a row and wires its click. Most clicks
 * pass interceptItemClick, log a click with clickArgs, hand the work to the static actionDelegate,
 * the instance callback or a module API, and then dismiss. Nearly every method first offers the
 * call to the static surgeon hook and skips its own body when the hook accepts it.
 */
package com.mivano.databox.filemenu

import com.mivano.databox.filepages.document.move.MoveHelper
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
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.library.widgets.CustomToast
import androidx.lifecycle.lifecycleScope
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.canUncompress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.spm.spmOnlinePrint
import com.mivano.databox.filecore.util.supportOnlinePrint
import androidx.core.widget.ImageViewCompat
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.filecore.spm.buildExtras

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
  companion object {
    /**
     * Static hook read by almost every method. Each method passes it, with its own fixed id, to
     * InstrumentAPI.support. When that returns true, the method forwards itself and its arguments
     * to the hook's dispatch and returns that result, or nothing, without running the rest of its
     * body.
     */
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    /**
     * Its value, 100, equals the literal request code that showMultiDriveMoveOrCopyDialog sends
     * and that onActivityResult matches on, so all three must change together or the move result
     * is ignored.
     */
    const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100

    const val SOURCE_FILE = "file"

    const val SOURCE_FILE_DETAILS = "file_details"

    /**
     * Bundle keys read by onCreateDialog. newInstance writes the same text as string literals
     * rather than through these constants, so each literal must stay equal to its constant or
     * onCreateDialog finds nothing.
     */
    const val ARG_KEY_DOCUMENT_ITEM = "arg_key_document_item"
    const val ARG_KEY_ENABLE_SELECT = "arg_key_enable_select"
    const val ARG_KEY_FILE_SOURCE = "arg_key_share_file_source"
    const val ARG_KEY_FILE_SOURCE_PAGE = "arg_key_from_page"
    /**
     * Shared by every instance of the sheet. When it is null, the star, delete, share, uncompress,
     * backup and album actions do nothing, and the previous-page lookups fall back to empty
     * strings.
     */
    var actionDelegate: FileBottomSheetActionDelegate? = null

        /**
         * 重命名按钮点击
         */
        @JvmStatic
        fun onRenameButtonClick(fragment: FileBottomSheetDialogFragment, view: View) {
            // A blocked item ends the click before any tracking, rename or dismiss happens.
            if (fragment.interceptItemClick()) return
            SpmUtil.click(fragment.getPageSpmCnt(), fragment.getPageName(), "Button-click_file_rename", fragment.clickArgs)
            // Without an attached activity the handler returns before the rename call, so the
            // sheet stays open.
            val activity = fragment.activity ?: return
            ModuleApiFactory.get(MainModuleApi::class.java)?.renameFile(activity, fragment.mDocumentItem.fileObject)
            fragment.dismiss()
        }

        /**
         * 分享按钮点击; the share type follows the file's drive (a public link on the resource drive),
         * and ShareLaunchManager decides whether the file may be shared.
         */
        @JvmStatic
        fun onShareButtonClick(fragment: FileBottomSheetDialogFragment, fileObject: FileObject, view: View) {
            // The tracking extras here are built from the fileObject parameter; they equal
            // clickArgs only when the caller passes mDocumentItem.fileObject, as
            // configFileShareOrAppeal does.
            if (fragment.interceptItemClick()) return
            SpmUtil.click(fragment.getPageSpmCnt(), fragment.getPageName(), "Button-click_file_share", fileObject.buildExtras(fragment.mFileSourcePage))
            fragment.shareFile(fragment.isInAlbumDrive(), MoveHelper.getShareTypeByDriveId(fileObject))
        }

        /**
         * The callback, traceSource and albumId are stored in fields, not in the Bundle, so only
         * the arguments survive in the saved arguments; these three live only on this instance
         * object.
         */
        @JvmStatic
        fun newInstance(
            callback: OnFileBottomSheetCallback?,
            documentItem: DocumentItem,
            enableSelect: Boolean = false,
            fileSource: FileSource,
            fromSourcePage: FileSourcePage? = null,
            @TraceSource traceSource: String? = null,
            albumId: String? = null,
        ): BaseBottomSheetDialogFragment {
            // All optional parameters have defaults: enableSelect is false and the page, trace
            // source and album id are null.
            val fragment = FileBottomSheetDialogFragment()
            val args = Bundle()
            args.putSerializable("arg_key_document_item", documentItem)
            args.putBoolean("arg_key_enable_select", enableSelect)
            args.putSerializable("arg_key_share_file_source", fileSource)
            args.putSerializable("arg_key_from_page", fromSourcePage)
            fragment.arguments = args
            fragment.mOnFileBottomSheetCallback = callback
            fragment.traceSource = traceSource
            fragment.albumId = albumId
            return fragment
        }
  }

  /**
   * Only configSetAlbumCover reads it: a non-empty value shows the set-cover row, and null or
   * empty leaves that row hidden.
   */
  var albumId: String? = null

  /**
   * Assigned in onCreateDialog. Reading it before then, or after onCreateDialog fell back to the
   * base dialog, throws, because a lateinit property has no default.
   */
  lateinit var mDocumentItem: DocumentItem

  /**
   * Read only by configSelectFile. When the Bundle has no value, getBoolean yields false.
   */
  var mEnableSelect = false

  /**
   * Drives the branch taken in createNormalLayout and is passed on to the delegate's star, delete
   * and share actions.
   */
  lateinit var mFileSource: FileSource

  /**
   * May be null. It feeds clickArgs, the delegate's share call and the previous-page name and spm
   * lookups.
   */
  var mFileSourcePage: FileSourcePage? = null

  /**
   * Holds the rename listener added in initHeader. onDestroy disposes it, so bus events stop
   * writing into this sheet's binding.
   */
  val mSubscriptions = CompositeDisposable()

  /**
   * Created in onAttach only when the host is a FragmentActivity and MainModuleApi is available.
   * Every use is null-safe, so without it the download, open-with and save-to-album clicks do
   * nothing.
   */
  var mFileDownActionControl: FileDownActionControl? = null

  /**
   * Its Boolean results tell the sheet whether the caller already handled a delete or a details
   * request.
   */
  var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null

  /**
   * Passed with mFileSource and mFileSourcePage to the delegate to resolve the previous page for
   * tracking.
   */
  var traceSource: String? = null

  /**
   * Inflated in onCreateDialog before createNormalLayout. Every config method and click handler
   * assumes it is already set.
   */
  lateinit var binding: FragmentBottomSheetFileBinding

  override fun onAttach(context: Context) {
    val p = arrayOf<Any?>(this, context)
    val t = "-1786804068"
    val surgeon = `$surgeonFlag`
    // This is the dispatch check that opens most methods here: when the hook accepts the id, the
    // lifecycle call goes to the hook and super.onAttach is not run by this method.
    if (InstrumentAPI.support(surgeon, t)) {
      surgeon!!.`surgeon$dispatch`(t, p)
      return
    }
    super.onAttach(context)
    // The download control is built at attach time, before onCreateDialog, so initDownloadStatus
    // can bind it while the layout is built.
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
    // super runs first. After that, a FileBottomSheetActivity host is finished together with the
    // sheet, while any other host stays open.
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
    // If the activity, the DocumentItem or the FileSource is missing, the plain base dialog is
    // returned with no layout and no page-enter tracking. If only the FileSource is missing,
    // mDocumentItem has already been assigned.
    val activity = activity ?: return super.onCreateDialog(savedInstanceState)
    mDocumentItem =
      arguments?.getSerializable(ARG_KEY_DOCUMENT_ITEM) as? DocumentItem ?: return super.onCreateDialog(
        savedInstanceState
      )
    mEnableSelect = arguments?.getBoolean(ARG_KEY_ENABLE_SELECT) ?: false
    mFileSource = arguments?.getSerializable(ARG_KEY_FILE_SOURCE) as? FileSource ?: return super.onCreateDialog(
      savedInstanceState
    )
    // The source page is optional, so a missing or mistyped value just leaves it null instead of
    // aborting.
    mFileSourcePage = (arguments?.getSerializable(ARG_KEY_FILE_SOURCE_PAGE) as? FileSourcePage)
    val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
    // Turns off dismiss animation and strips the container padding so the inflated layout fills
    // the sheet edge to edge.
    dialog.setDismissWithAnimation(false)
    (dialog.getViewContainer() as? ViewGroup)?.setPadding(0, 0, 0, 0)
    // Results from search are cached through MainModuleApi before the menu is built.
    if (mFileSource == FileSource.FILE_SEARCH) {
      ModuleApiFactory.get(MainModuleApi::class.java)?.saveFileObjectToCache(mDocumentItem.fileObject)
    }
    // The binding has to exist before createNormalLayout, because every config method writes to
    // it.
    binding = FragmentBottomSheetFileBinding.inflate(LayoutInflater.from(activity))
    createNormalLayout(dialog)
    // Page-enter tracking happens once the layout is built; dismiss logs the matching page-leave.
    SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt())
    return dialog
  }

  /**
   * Attaches the inflated root, fills the header, runs exactly one init routine, reveals the
   * sections that have a visible row, and then binds the download state.
   */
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

    // The three checks on the file object take priority over the source. For example, a forbidden
    // file opened from the VAULT source gets only the appeal and delete rows.
    if (fileObject.isForbiddenUseFile) initForIllegalFile()
    else if (fileObject.isKingsoftTypeFile) initForKingSoftFile()
    else if (fileObject.isDingTalkTypeFile) initForDingTalkFile()
    else run {
      // The order of these cases matters. A file in the album drive opened with source VAULT
      // reaches initForAlbum, because that case comes before the vault case. VIDEO_ROOM wins over
      // every album check.
      when {
        mFileSource == FileSource.VIDEO_ROOM -> initForVideoRoom()
        mFileSource == FileSource.ALBUM_LOCAL -> initForAlbum()
        mFileSource == FileSource.ALBUM_CLOUD -> initForAlbum()
        mFileSource.isSharedAlbum() || isInAlbumDrive() -> initForAlbum()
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
      // This loop only ever makes a section visible; it never hides one, whatever its children
      // show.
      if (visible != null) {
        parent.isVisible = true
      }
    }
    // Runs after the rows are set up. If the bind callback reports a local copy after
    // configDownloadToLocal has labeled the download row, it overrides that label and greys the
    // row.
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
      // Keeps the name current while the sheet is open. It takes only FileUpdatedEvents whose
      // fileId equals this file's, switches to the main thread, and sends errors to ExceptionUtil
      // instead of crashing.
      mSubscriptions.addAll(
        RxBusUtil.listen(FileUpdatedEvent::class.java)
          .filter { it.fileId == fileObject.fileId }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            binding.fileNameTextView.text = it.name
          }, {
            ExceptionUtil.report(it)
          }))
      // A positive fileCreateAt is preferred. For example, with fileCreateAt 0 and createdAt 1000,
      // the header formats 1000.
      val fileTimeStamp =
        (if (fileObject.fileCreateAt > 0) fileObject.fileCreateAt else fileObject.createdAt)
      val timeStampDesc = DateUtil.formatWithTime(
        context,
        fileTimeStamp
      )
      // Folders and the two special file types from isHeadOnlyShowDate show only the date. Other
      // files fill a two-argument string with the date and the size, formatted from
      // mDocumentItem.size as a double.
      fileSizeDate.text = if (isHeadOnlyShowDate(fileObject)) {
        timeStampDesc
      } else {
        getString(
          R.string.yp_document_file_create_time_and_size_AT_AT,
          timeStampDesc,
          SizeUtil.getFormatSize(mDocumentItem.size.toDouble())
        )
      }
      // The thumbnail loads with the item's icon as both placeholder and error image,
      // center-cropped with 5dp rounded corners. If the context is gone the radius is 0, and a
      // null request builder skips loading entirely.
      GlideExt.buildGlideRequest(this@FileBottomSheetDialogFragment)?.load(mDocumentItem.thumbnail)
        ?.placeholder(mDocumentItem.iconResId)?.error(
          mDocumentItem.iconResId
        )
        ?.transform(CenterCrop(), RoundedCorners(context?.dp2px(5f) ?: 0))
        ?.into(fileImageView)
    }
  }


  /**
   * Compares the album drive id from MainModuleApi with the item's driveId. If the API is absent
   * the left side is null, so an item whose driveId is also null counts as being in the album
   * drive.
   */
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

  /**
   * Same comparison as isInAlbumDrive, against the safe-box drive id; the same null-equals-null
   * case applies.
   */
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
    // Disposal follows super.onDestroy, which ends the bus subscription set up in initHeader.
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
    // Page-leave tracking is logged before super.dismiss, so each dismiss() call records it once.
    SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt())
    super.dismiss()
  }

    fun isHeadOnlyShowDate(fileObject: FileObject): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1408917386")) {
            return surgeon!!.`surgeon$dispatch`(
                "1408917386",
                arrayOf(
                    this,
                    fileObject
                )
            ) as Boolean
        }
        // True for folders and the two special file types; initHeader then hides the size.
        return fileObject.isFolder() || fileObject.isKingsoftTypeFile||fileObject.isDingTalkTypeFile
    }

    /**
     * 初始化下载状态
     */
    fun initDownloadStatus() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1646912102")) {
            surgeon!!.`surgeon$dispatch`("1646912102", arrayOf(this))
            return
        }
        // The control reports whether a local copy exists. Only the true case changes the UI; when
        // false, configDownloadToLocal's label and click stay as they are.
        mFileDownActionControl?.bindDocument(this, mDocumentItem.fileObject) { isLocalFileExist ->
            val surgeon = `$surgeonFlag`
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
            // The callback can arrive after the fragment has detached, so a missing context ends
            // it without touching the views.
            val ctx = context ?: return@bindDocument
            if (isLocalFileExist) {
                binding.fileDownloaded.visibility = View.VISIBLE
                // The download row stops accepting clicks and its text and icon turn to the
                // tertiary color, so a file that is already local cannot be downloaded again from
                // here.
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
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-341671657")) {
            surgeon!!.`surgeon$dispatch`("-341671657", arrayOf(this))
            return
        }
        // A forbidden file gets only these two rows, so share, download and every other action
        // stay hidden.
        configAppealButton()
        configDeleteButtonForIllegal()
    }

    fun configAppealButton() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "964518285")) {
            surgeon!!.`surgeon$dispatch`("964518285", arrayOf(this))
            return
        }
        binding.rlFileAppeal.visibility = View.VISIBLE
        // The appeal click skips interceptItemClick. If there is no activity, the return leaves
        // the whole click handler, so the sheet is not dismissed.
        binding.rlFileAppeal.setOnClickWithTracking {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-319714033")) {
                surgeon!!.`surgeon$dispatch`("-319714033", arrayOf(this, it))
                return@setOnClickWithTracking
            }
            ModuleApiFactory.get(MainModuleApi::class.java)?.run {
                val activity = activity ?: return@setOnClickWithTracking
                openFlutterFileAppealPage(
                    activity, mDocumentItem.fileObject
                )
            }
            dismissAllowingStateLoss()
        }
    }

    fun configDeleteButtonForIllegal() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "142016580")) {
            surgeon!!.`surgeon$dispatch`("142016580", arrayOf(this))
            return
        }
        binding.rlDeleteIllegalFile.visibility = View.VISIBLE
        binding.rlDeleteIllegalFile.setOnClickWithTracking {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-327044969")) {
                surgeon!!.`surgeon$dispatch`("-327044969", arrayOf(this, it))
                return@setOnClickWithTracking
            }
            // Follows the same order as configDeleteFile, without tracking: the safe-lock check,
            // then the callback, then the delegate.
            if (interceptItemClick()) return@setOnClickWithTracking
            // The delegate deletes only when the callback did not handle it
            if (mOnFileBottomSheetCallback?.onFileDelete(mDocumentItem) != true) {
                val activity = activity ?: return@setOnClickWithTracking
                actionDelegate?.deleteFile(mFileSource, activity, mDocumentItem)
            }
            // Inside FileBottomSheetActivity the sheet stays open after a delete; in any other
            // host it closes.
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun initForKingSoftFile() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "773575268")) {
            surgeon!!.`surgeon$dispatch`("773575268", arrayOf(this))
            return
        }
        // The star row is shown but disabled when the item comes from the vault source or lies in
        // the vault drive. This routine adds no share or download rows.
        configStarButton(mFileSource === FileSource.VAULT || isInVaultDrive())
        configRenameButton()
        configViewDetails()
        configMoveDir()
        configSelectFile()
        configDeleteFile()
    }

    fun initForDingTalkFile() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-995331109")) {
            surgeon!!.`surgeon$dispatch`("-995331109", arrayOf(this))
            return
        }
        configStarButton(mFileSource === FileSource.VAULT || isInVaultDrive())
        // Differs from initForKingSoftFile only here: the rename row is shown greyed and its click
        // shows a not-supported toast.
        configRenameButton(true)
        configViewDetails()
        configMoveDir()
        configSelectFile()
        configDeleteFile()
    }

    fun initForSafeBoxFile() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-63959921")) {
            surgeon!!.`surgeon$dispatch`("-63959921", arrayOf(this))
            return
        }
        // Passing true hides the share row and shows the star row disabled. Unlike the resource
        // and backup routines, this one does not add the online-print row.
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
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1168836126")) {
            surgeon!!.`surgeon$dispatch`("1168836126", arrayOf(this))
            return
        }
        // The item's drive id decides the routine: an item in the resource drive goes to
        // initForResourceFile, and any other drive, including a null id, goes to
        // initForBackupFile.
        if (mDocumentItem.fileObject.driveId == AccountModuleApi.getInstance()
                .resourceDriveId()
        ) {
            initForResourceFile()
        } else {
            initForBackupFile()
        }
    }

    fun initForResourceFile() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-771882473")) {
            surgeon!!.`surgeon$dispatch`("-771882473", arrayOf(this))
            return
        }
        // This routine and initForBackupFile call the same rows in the same order, so a change
        // meant for only one drive type belongs in just one of them.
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
        val surgeon = `$surgeonFlag`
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
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1216060774")) {
            surgeon!!.`surgeon$dispatch`("-1216060774", arrayOf(this))
            return
        }
        configFileShareOrAppeal(false)
        configStarButton(false)
        // The album menu has no rename, move or download-to-local rows. Save and backup come from
        // configAlbumSaveOrBackup instead.
        configAlbumSaveOrBackup()
        configAddToSpecifyAlbum()
        configCharacterRecognition()
        configOpenByOtherApp()
        configViewDetails()
        configSetAlbumCover()
        // Shared albums get no delete row; configStarButton also returns early for them.
        if (!mFileSource.isSharedAlbum()) {
            configDeleteFile()
        }
    }

    fun initForVideoRoom() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1086042547")) {
            surgeon!!.`surgeon$dispatch`("1086042547", arrayOf(this))
            return
        }
        // Uses the same drive split as initForNormalFile. Both video-room routines add the hide or
        // show row and leave out move, select and delete.
        if (mDocumentItem.fileObject.driveId == AccountModuleApi.getInstance()
                .resourceDriveId()
        ) {
            initForResourceVideoRoom()
        } else {
            initForBackupVideoRoom()
        }
    }

    fun initForResourceVideoRoom() {
        val surgeon = `$surgeonFlag`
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
        val surgeon = `$surgeonFlag`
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
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-982309299")) {
            surgeon!!.`surgeon$dispatch`("-982309299", arrayOf(this, isVaultFile))
            return
        }
        // The vault flag or an album-drive item hides the share row completely, so no listener is
        // attached.
        if (isVaultFile || isInAlbumDrive()) {
            binding.llShare.visibility = View.GONE
            return
        }
        binding.llShare.visibility = View.VISIBLE
        val fileObject = mDocumentItem.fileObject
        // Only the PRIVACY share type is checked here, whatever type onShareButtonClick later
        // picks. If the check passes, the row gets the share icon and the normal listener.
        when {
            ShareLaunchManager.shareGlobalEnable &&
                    ShareLaunchManager.preCheckSupportFileObjectShareResult(
                        fileObject,
                        ShareType.PRIVACY
                    ) -> {
                showActionShareActivityIcon()
            }
            // A file forbidden for privacy sharing becomes an appeal entry. The return skips the
            // listener set at 667, so bindPublicShareAppeal's handler stays in place.
            fileObject.isForbiddenShareFile(ShareType.PRIVACY) -> {
                bindPublicShareAppeal(fileObject)
                return
            }
            else -> {
                // Any other case only greys the row; it still gets the normal share listener
                // below.
                disableLayout(binding.llShare);
            }
        }
        binding.llShare.setOnClickWithTracking {
            onShareButtonClick(this, fileObject, it)
        }
    }

    /**
     * 配置私密分享入口
     */
    fun configFilePrivateShareOrAppeal(isVaultFile: Boolean) {
        // The row is always made visible here; the branches decide only its look and its click.
        binding.llPrivateShare.visibility = View.VISIBLE
        if (isVaultFile) {
            disableLayout(binding.llPrivateShare)
            binding.llPrivateShare.setOnClickWithTracking {
                CustomToast.showToast(R.string.safe_file_not_support_operation)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_fast_transfer", clickArgs)
            }
        } else {
            val fileObject = mDocumentItem.fileObject
            // Supported files get the fast icon and share as PRIVACY. The album flag passed to
            // shareFile is true only when the item is in the album drive.
            if (ShareLaunchManager.shareGlobalEnable && ShareLaunchManager.preCheckSupportFileObjectShareResult(
                    fileObject,
                    ShareType.PRIVACY
                )
            ) {
                binding.iconPrivateShare.setImageResource(R.drawable.ic_fast)
                if (isInAlbumDrive()) {
                    binding.llPrivateShare.setOnClickWithTracking {
                        if (interceptItemClick()) return@setOnClickWithTracking
                        shareFile(true, ShareType.PRIVACY)
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_file_fast_transfer",
                            clickArgs
                        )
                    }
                } else {
                    binding.llPrivateShare.setOnClickWithTracking {
                        if (interceptItemClick()) return@setOnClickWithTracking
                        shareFile(false, ShareType.PRIVACY)
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_file_fast_transfer",
                            clickArgs
                        )
                    }
                }
            } else if (fileObject.isForbiddenShareFile(ShareType.PRIVACY)) {
                disableLayout(binding.llPrivateShare)
                binding.llPrivateShare.setOnClickWithTracking {
                    CustomToast.showToast(R.string.popup_private_share_nonsupport_title)
                }
            } else {
                disableLayout(binding.llPrivateShare)
                binding.llPrivateShare.setOnClickWithTracking {
                    CustomToast.showToast(R.string.popup_private_share_nonsupport_title)
                }
            }
        }
    }

    /**
     * 配置文件收藏的Button
     */
    fun configStarButton(isInVault: Boolean) {
        // In the vault the row is visible but greyed, and its click only shows a toast and logs a
        // click.
        if (isInVault) {
            binding.llStar.visibility = View.VISIBLE
            disableLayout(binding.llStar)
            binding.llStar.setOnClickWithTracking {
                CustomToast.showToast(R.string.safe_file_not_support_operation)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_favorites", clickArgs)
            }
        } else {
            // Files not marked as cloud data and items in shared albums leave the star row
            // untouched, so it is not shown.
            if (!mDocumentItem.fileObject.dataFromCloud()) {
                return
            }
            if (mFileSource.isSharedAlbum()) {
                return
            }
            binding.llStar.visibility = View.VISIBLE
            if (mDocumentItem.isStarred()) {
                binding.tvStar.setText(R.string.file_action_cancel_favorite)
                binding.iconStar.setImageResource(R.drawable.ic_like_slash)
            } else {
                binding.tvStar.setText(R.string.file_action_favorite)
                binding.iconStar.setImageResource(R.drawable.ic_like)
            }
            binding.llStar.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                val fragmentActivity = activity ?: return@setOnClickWithTracking
                // Passes dismiss as a callback to starFile, so this handler does not close the
                // sheet itself.
                actionDelegate?.starFile(
                    mFileSource,
                    fragmentActivity,
                    mDocumentItem,
                    { dismiss() }
                )
                // The click name is chosen from isStarred after starFile has been called.
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    if (mDocumentItem.isStarred()) "Button-click_file_unfavorites" else "Button-click_file_favorites",
                    clickArgs
                )
            }
        }
    }

    /**
     * Rename Action
     */
    fun configRenameButton(disableLayout: Boolean = false) {
        // The row is always visible. With the flag set it is greyed and its click only shows a
        // toast and logs a click.
        binding.fileRenameAction.visibility = View.VISIBLE
        if (disableLayout) {
            disableLayout(binding.fileRenameAction)
            binding.fileRenameAction.setOnClickWithTracking {
                CustomToast.showToast(R.string.system_operation_not_support)
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_rename", clickArgs)
            }
        } else {
            binding.fileRenameAction.setOnClickWithTracking { onRenameButtonClick(this, it) }
        }
    }

    /**
     * 相册保存/备份操作
     */
    fun configAlbumSaveOrBackup() {
        val context = this.context ?: return
        val fileObject = mDocumentItem.fileObject
        // Only image and video files get the save and backup rows. The click listeners are
        // attached before visibility is decided, so a hidden button keeps its listener.
        if (fileObject !is ImageFileObject && fileObject !is VideoFileObject) {
            return
        }
        binding.btnSavePhotos.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_download_to_local_album", clickArgs)
            mFileDownActionControl?.actionDownload()
        }

        binding.btnBackup.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_backup", clickArgs)
            actionDelegate?.backupImage(mDocumentItem.fileObject)
            dismiss()
        }
        // A cloud file needs no backup row. The save row is shown, but disabled with the saved
        // text when a matching local album image is found.
        if (fileObject.dataFromCloud()) {
            binding.iconNotBackedUp.visibility = View.GONE
            binding.btnBackup.visibility = View.GONE
            // 云端文件，判断是否已经保存到系统相册
            val photosModuleApi = PhotosModuleApi.instance
            val localImage = photosModuleApi?.getLocalAlbumImage(fileObject)
            if (localImage != null) {
                binding.btnSavePhotos.visibility = View.VISIBLE
                binding.btnSavePhotos.isEnabled = false
                binding.tvSave.setText(R.string.action_save_end)
                binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
                // The color comes from resources here, while tvSave used ContextCompat; both read
                // the same tertiary color.
                binding.icSave.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.ui_context_tertiary))
            } else {
                binding.btnSavePhotos.visibility = View.VISIBLE
                binding.btnSavePhotos.isEnabled = true
                binding.tvSave.setText(R.string.album_action_download)
            }
        } else {
            binding.btnSavePhotos.visibility = View.GONE

            // A local file has no save row. hasRemoteData runs on Dispatchers.IO, and the result
            // is applied on the fragment's lifecycle scope, which is cancelled when the fragment
            // is destroyed.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    hasRemoteData(fileObject)
                }.let {
                    // Already backed up: the backup row is shown disabled with the done text.
                    // Otherwise it is enabled and the not-backed-up badge is shown.
                    if (it) {
                        binding.iconNotBackedUp.visibility = View.GONE
                        binding.btnBackup.visibility = View.VISIBLE
                        binding.btnBackup.isEnabled = false
                        binding.tvBackup.setText(R.string.action_backup_end)
                    } else {
                        binding.iconNotBackedUp.visibility = View.VISIBLE
                        binding.btnBackup.visibility = View.VISIBLE
                        binding.btnBackup.isEnabled = true
                        binding.tvBackup.setText(R.string.action_backup)
                    }
                }
            }
        }
    }

    fun configOnlineCompress() {
        val fileObject = mDocumentItem.fileObject
        // The row appears only when canUncompress allows it for this file; otherwise it keeps its
        // hidden state.
        if (fileObject.canUncompress()) {
            binding.onlineUnCompress.visibility = View.VISIBLE
            binding.onlineUnCompress.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_decompress", clickArgs)
                val activity = this.activity ?: return@setOnClickWithTracking
                actionDelegate?.onlineUncompress(activity, mDocumentItem)
                dismiss()
            }
        }
    }

    fun configAddToSpecifyAlbum() {
        val fileObject = mDocumentItem.fileObject
        // The add-to-album row is limited to images and videos, the same rule
        // configAlbumSaveOrBackup uses.
        if (fileObject !is ImageFileObject && fileObject !is VideoFileObject) {
            return
        }
        binding.btnAddTo.visibility = View.VISIBLE
        binding.btnAddTo.setOnClickWithTracking{ addToSpecifyAlbumClick(this, it) }
    }

    /**
     * 是否支持 “生成听悟报告” 背后逻辑
     */
    fun configTingWuReport() {
        val fileObject = mDocumentItem.fileObject
        val tingwuModuleApi = FileModuleApi.instance
        // The report row is shown only when FileModuleApi exists, reports support, and the file is
        // a video or an audio file. Otherwise it is set to GONE explicitly.
        if (tingwuModuleApi != null && tingwuModuleApi.getSupportTingWu()
            && (fileObject is VideoFileObject || fileObject is AudioFileObject)
        ) {
            binding.fileGenerateReport.setVisibility(View.VISIBLE)
            // Uses RxUtil's shake-proof listener instead of setOnClickWithTracking, so no click
            // tracking happens and the sheet is not dismissed after navigating.
            RxUtil.setOnShakeProofClickListener(binding.fileGenerateReport) {
                if (interceptItemClick()) {
                    return@setOnShakeProofClickListener
                }

                val context = getContext() ?: return@setOnShakeProofClickListener
                // The module's transId is tried first and the file's userTags entry second; if
                // both are null, the key is left out.
                var transId: String? = FileModuleApi.instance?.getTransId(fileObject.getDriveId(), fileObject.getFileId())
                if (transId == null) {
                    transId= fileObject.userTags?.get( "transId")
                }
                // For example, fileId f1, driveId d1 and name a.mp3 with no transId give a map of
                // three keys.
                val params = mutableMapOf("fileId" to fileObject.getFileId(), "driveId" to fileObject.getDriveId(), "name" to fileObject.getName())
                if (transId != null) {
                    params["transId"] = transId
                }
                // The page route is built first and then nested as the page value inside the
                // second route, which is the one sent to navigate.
                val url = "pages/YunPan/Index".schemeToPanRoute(params, true)

                val mainModuleApi = MainModuleApi.instance
                mainModuleApi?.navigate(
                    context,
                    "smartdrive://miniapp/openapp".schemeToPanRoute(mapOf("miniAppId" to "YOUR_MINI_APP_ID", "page" to url), true)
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
        // Always visible. The label switches to the download-all text for folders.
        binding.fileDownloadToLocal.setVisibility(View.VISIBLE)
        if (mDocumentItem.isFolder()) {
            binding.tvDownloadToLocal.setText(R.string.file_action_download_all_to_local)
        } else {
            binding.tvDownloadToLocal.setText(R.string.file_action_download_to_local)
        }
        val fileObject: FileObject = mDocumentItem.fileObject
        binding.fileDownloadToLocal.setOnClickWithTracking {
            // The capacity hint is shown before interceptItemClick, so it appears even when the
            // safe-lock check then blocks the download.
            cleanCapacityHint(getContext())
            if (interceptItemClick()) {
                return@setOnClickWithTracking
            }

            // Copies clickArgs so that adding type and category does not change the shared extras
            // map.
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
            // The download dialog is used when the module says it can handle this one-file list;
            // otherwise the control downloads directly. Both paths are null-safe and do nothing
            // when their API is missing.
            if (download?.canUseFileDownActionDialogFragment(listOf(fileObject)) == true) {
                FileDownloadActionModuleApi.instance?.fileDownActionDialogFragment(listOf(fileObject))
                    ?.show(getActivity(), null)
            } else {
                mFileDownActionControl?.actionDownload()
            }
        }
    }

    fun cleanCapacityHint(context: Context?) {
        // Looks up the limit scene for the download speed key. Its tip and action URL are passed
        // on, and both may be null.
        val downloadSpeedHint: UserCapacityLimitScene? = AccountModuleApi.instance
            .findCapacityLimitScene("downloadV2.speed")
        // The scene name is prefixed with list_. A missing scene gives the text list_null, because
        // Kotlin turns null into "null" when joining strings.
        AccountModuleApi.instance.showCleanCapacityHint(
            context, downloadSpeedHint?.tip, null, downloadSpeedHint?.actionUrl,
            limitingScene = "list_" + downloadSpeedHint?.scene,
        )
    }

    /**
     * 是否显示 “文字识别” 按钮背后逻辑
     */
    fun configCharacterRecognition() {
        val fileObject: FileObject = mDocumentItem.fileObject
        // Text recognition needs an image that is not in a shared album, comes from the cloud, and
        // a PhaModuleApi that enables scanning.
        if (!mFileSource.isSharedAlbum() && fileObject is ImageFileObject) {
            val phaModuleApi = ModuleApiFactory.get(PhaModuleApi::class.java)
            if (fileObject.dataFromCloud() && phaModuleApi != null && phaModuleApi.enableScanText()) {
                binding.layoutScanText.setVisibility(View.VISIBLE)
                binding.layoutScanText.setOnClickWithTracking {
                    if (interceptItemClick()) {
                        return@setOnClickWithTracking
                    }
                    SpmUtil.click(
                        pageSpmCnt, pageName,
                        "Button-click_ocr_from_album", clickArgs
                    )
                    // Without both ids the click is still logged once, but nothing opens and the
                    // sheet stays open. With both ids a second click is logged against the
                    // previous page, using pageArgs.
                    if (mDocumentItem.fileId != null && mDocumentItem.driveId != null) {
                        SpmUtil.click(
                            getPrevPageSpmCnt(), getPrevPageName(),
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
        // Folders never get this row.
        if (mDocumentItem.isFolder()) {
            return
        }
        binding.rlOpenFileByExternalApp.setVisibility(View.VISIBLE)
        binding.rlOpenFileByExternalApp.setOnClickWithTracking {
            if (interceptItemClick()) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                pageSpmCnt, pageName,
                "Button-click_file_open_with_other_app", clickArgs
            )
            mFileDownActionControl?.actionOpenFileByExternalApp()

            // Closes with dismissAllowingStateLoss instead of dismiss.
            dismissAllowingStateLoss()
        }
    }

    fun configOnlinePrint() {
        // Folders never get this row; files need supportOnlinePrint.
        if (mDocumentItem.isFolder) {
            return
        }

        val fileObject = mDocumentItem.fileObject
        if (fileObject.supportOnlinePrint()) {
            binding.rlOnlinePrint.visibility = View.VISIBLE
            // A shake-proof click that logs through spmOnlinePrint and opens the print page; the
            // sheet stays open afterwards.
            RxUtil.setOnShakeProofClickListener(binding.rlOnlinePrint) {
                if (interceptItemClick()) return@setOnShakeProofClickListener
                mDocumentItem.fileObject.spmOnlinePrint(pageSpmCnt, pageName)
                val activity = activity ?: return@setOnShakeProofClickListener
                MainModuleApi.instance?.openOnlinePrintPage(activity, mDocumentItem.fileObject)
            }
        }
    }

    fun configViewDetails() {
        binding.rlDetail.visibility = View.VISIBLE
        binding.rlDetail.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking
            //记录点击
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_info_detail", clickArgs)
            //进行详情弹窗展示
            val isHandleDetailClick = mOnFileBottomSheetCallback?.onViewDetails() == true
            if (!isHandleDetailClick) {
                activity?.apply {
                    //弹出详情弹窗
                    FileInfoDialogFragment.newInstance(mDocumentItem.fileObject, mFileSource)
                        .show(supportFragmentManager, null)
                }
            }
            // Inside FileBottomSheetActivity the sheet stays open; any other host dismisses it.
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun configVideoRoomHideVideo() {
        val fileObject = mDocumentItem.fileObject
        // Only video-room objects get the row. Its label and icon follow the current videoHidden
        // flag.
        if (fileObject is AbsVideoRoomObject) {
            // Hidden videos show the "show" action; otherwise the row shows the "hide" action.
            if (fileObject.videoHidden) {
                binding.rlHideVideo.visibility = View.VISIBLE
                binding.tvHideVideo.setText(R.string.file_action_video_show)
                binding.icHideVideo.setImageResource(R.drawable.ic_visible)
            } else {
                binding.rlHideVideo.visibility = View.VISIBLE
                binding.tvHideVideo.setText(R.string.file_action_video_hide)
                binding.icHideVideo.setImageResource(R.drawable.ic_invisible)
            }

            binding.rlHideVideo.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                //记录点击
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_video_display", clickArgs)
                //切换视频的隐藏状态
                val fileOperationApi = ModuleApiFactory.get(FileOperationApi::class.java)
                // The toggle is requested through FileOperationApi; without that API the click
                // still dismisses the sheet.
                fileOperationApi?.toggleVideoHide(fileObject)
                // 关闭弹窗
                dismiss()
            }
        }
    }

    fun configAddToAlbumDrive(isInVault: Boolean) {
        val fileObject = mDocumentItem.fileObject
        // Only images get this row. In the vault it is greyed and its click only logs a click and
        // shows a toast.
        if (fileObject is ImageFileObject) {
            binding.rlAddToAlbumDrive.visibility = View.VISIBLE
            if (isInVault) {
                binding.rlAddToAlbumDrive.setOnClickWithTracking {
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_file_add_to_album",
                        clickArgs
                    )
                    CustomToast.showToast(R.string.safe_file_not_support_operation)
                }
                disableLayout(binding.rlAddToAlbumDrive)
            } else {
                binding.rlAddToAlbumDrive.setOnClickWithTracking {
                    if (interceptItemClick()) return@setOnClickWithTracking
                    //记录点击
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_file_add_to_album",
                        clickArgs
                    )
                    val activity = activity ?: return@setOnClickWithTracking
                    actionDelegate?.addToAlbumDrive(activity, mDocumentItem, AddToAlbumMoveClick(this), AddToAlbumCopyClick(this))
                    // Dismisses at once; the move and copy callbacks run after the sheet is
                    // already closing.
                    dismiss()
                }
            }
        }
    }

    fun configConvertFormat() {
        // The row appears only when the type value equals the PDF enum's value. The click opens
        // the convert page and leaves the sheet open.
        if (mDocumentItem.fileObject.fileTypeValue == FileTypeEnum.ADOBE_PDF.value) {
            binding.rlConvertOther.visibility = View.VISIBLE
            //pdf转其他
            binding.rlConvertOther.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_file_format_conversion",
                    clickArgs
                )
                val mainModuleService = ModuleApiFactory.get(MainModuleApi::class.java)
                mainModuleService?.openFileConvert(
                    context,
                    mDocumentItem.fileObject.driveId,
                    mDocumentItem.fileObject.fileId
                )
            }
        }
    }

    fun configMoveDir() {
        binding.rlMove.visibility = View.VISIBLE
        binding.rlMove.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_move", clickArgs)
            // The move click opens the picker. The sheet closes later, in onActivityResult, after
            // an OK result with data.
            showMultiDriveMoveOrCopyDialog()
        }
    }

    fun configCopyDir() {
        binding.rlCopy.visibility = View.VISIBLE
        binding.rlCopy.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_copy", clickArgs)
            // Same flow as the move row, in copy mode.
            showMultiDriveMoveOrCopyDialog(true)
        }
    }

    fun showMultiDriveMoveOrCopyDialog(isCopy: Boolean = false) {
        // A null driveId returns from this method before anything starts. A null parentFileId
        // becomes root, and album targets are allowed only when BaseMoveHelper accepts this
        // one-item list.
        MainModuleApi.getInstance()?.startMoveForResult(
            this,
            BaseSelectFileParams(
                selectMode = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                fromDriveId = mDocumentItem.fileObject.driveId ?: return,
                fromFolderId = mDocumentItem.fileObject.parentFileId ?: "root",
                isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByFileType(listOf(mDocumentItem))
            ),
            100
        )
    }

    fun configSetAlbumCover() {
        // A null id returns at once, and an empty one also leaves the row hidden.
        val albumId = this.albumId ?: return
        if (albumId.isNotEmpty()) {
            binding.btnUseCover.visibility = View.VISIBLE
            binding.btnUseCover.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_set_album_cover",
                    clickArgs
                )
                // The callback receives the already checked, non-empty albumId. With no callback
                // the click only logs and dismisses.
                mOnFileBottomSheetCallback?.onSetAsCover(mDocumentItem, albumId)
                dismiss()
            }
        }
    }

    fun configSelectFile() {
        // The select row exists only when newInstance was called with enableSelect true.
        if (mEnableSelect) {
            binding.rlSelectFile.visibility = View.VISIBLE
            binding.rlSelectFile.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_file_select_file",
                    clickArgs
                )
                mOnFileBottomSheetCallback?.onEnterSelectMode(mDocumentItem)
                dismiss()
            }
        }
    }

    fun configDeleteFile() {
        binding.rlDelete.visibility = View.VISIBLE
        binding.rlDelete.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_delete", clickArgs)
            // A missing callback counts as false, so the delegate deletes. A true result means the
            // callback handled it.
            val result = mOnFileBottomSheetCallback?.onFileDelete(mDocumentItem) ?: false
            if (!result) {
                // With no activity the handler returns before the host check, so the sheet stays
                // open.
                val activity = activity ?: return@setOnClickWithTracking
                actionDelegate?.deleteFile(mFileSource, activity, mDocumentItem)
            }

            // 如果不是在FileBottomSheetActivity中
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun bindPublicShareAppeal(fileObject: FileObject) {
        // Recolors the existing share row into an appeal entry. The click logs a report and opens
        // the appeal page, without interceptItemClick and without dismissing.
        val context = context ?: return

        ImageViewCompat.setImageTintList(
            binding.iconShare,
            ContextCompat.getColorStateList(context, com.mivano.databox.filemenu.R.color.ui_context_primary)
        )
        binding.iconShare.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                com.mivano.databox.filemenu.R.drawable.ic_warning
            )
        )
        binding.tvShare.setText(com.mivano.databox.filemenu.R.string.file_action_share_appeal)

        binding.llShare.setOnClickWithTracking {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_file_report",
                clickArgs
            )
            ModuleApiFactory.get(MainModuleApi::class.java)
                ?.openFlutterFileAppealPage(context, fileObject)
        }
    }

    fun bindPrivateShareAppeal(fileObject: FileObject) {
        val context = context ?: return

        // Same appeal look as bindPublicShareAppeal, applied to the private-share row, which also
        // hides its hint text.
        ImageViewCompat.setImageTintList(
            binding.iconPrivateShare,
            ContextCompat.getColorStateList(context, com.mivano.databox.filemenu.R.color.ui_context_primary)
        )
        binding.iconPrivateShare.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                com.mivano.databox.filemenu.R.drawable.ic_warning
            )
        )
        binding.tvPrivateShare.setText(com.mivano.databox.filemenu.R.string.file_action_private_share_appeal)
        binding.tvPrivateShareHint.visibility = View.GONE

        binding.llPrivateShare.setOnClickWithTracking {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_file_report",
                clickArgs
            )
            ModuleApiFactory.get(MainModuleApi::class.java)
                ?.openFlutterFileAppealPage(context, fileObject)
        }
    }

    /**
     * Every method has a default, so callers override only what they need. Returning true from
     * onFileDelete or onViewDetails makes the sheet skip its built-in action.
     */
    interface OnFileBottomSheetCallback {
        fun onEnterSelectMode(fileObject: DocumentItem) {}
        fun onFileMove(fileObject: DocumentItem): Boolean {
            return false
        }

        fun canFileMultiDriveMove(): Boolean {
            return false
        }

        fun onFileDelete(fileObject: DocumentItem): Boolean {
            return false
        }

        fun onSetAsCover(item: DocumentItem, albumId: String) {}
        fun onViewDetails(): Boolean {
            return false
        }
    }

    /**
     * Marks the traceSource parameter of newInstance. With runtime retention the annotation is
     * also visible through reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TraceSource

    fun showActionShareActivityIcon() {
        binding.iconShare.setImageResource(R.drawable.ic_share_3)
    }

    /**
     * Without an activity nothing is shared. The delegate gets a callback that closes the sheet
     * with dismissAllowingStateLoss.
     */
    fun shareFile(isAlbum: Boolean, shareType: ShareType) {
        val activity = activity ?: return
        actionDelegate?.shareFile(
            activity,
            mDocumentItem,
            mFileSourcePage,
            isAlbum,
            shareType
        ) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Recolors only the direct TextView and ImageView children with the quaternary color. Nested
     * views and clickability are left alone, which is why callers also install toast listeners on
     * disabled rows.
     */
    fun disableLayout(layout: View) {
        val context = context ?: return
        val disableColor = ContextCompat.getColor(context, R.color.ui_context_quarternary)
        if (layout is ViewGroup) {
            layout.children.forEach { view ->
                when (view) {
                    is TextView -> {
                        view.setTextColor(disableColor)
                    }
                    is ImageView -> {
                        view.imageTintList = ColorStateList.valueOf(disableColor)
                    }
                }
            }
        }
    }

    /**
     * Runs the safe-lock check on a one-item list and returns true when the action must stop. With
     * no activity it returns false, so the click goes on.
     */
    fun interceptItemClick(): Boolean {
        val list = listOf(mDocumentItem)
        val activity = activity ?: return false
        return FileObjectUtils.backupFileOperateSafeLockCheck(list, activity, dialog)
    }

    fun traceClick(ctrlName: String) {
        // Unlike clickArgs, these extras are built without the source page.
        SpmUtil.click(getPrevPageSpmCnt(), getPrevPageName(), ctrlName, mDocumentItem.fileObject.buildExtras())
    }

    /**
     * Falls back to an empty string when no delegate is set; getPrevPageName does the same.
     */
    fun getPrevPageSpmCnt(): String {
        return actionDelegate?.getPageSpmCnt(traceSource, mFileSource, mFileSourcePage) ?: ""
    }

    fun getPrevPageName(): String {
        return actionDelegate?.getPageName(traceSource, mFileSource, mFileSourcePage) ?: ""
    }

    /**
     * Rebuilt on every read, so each click carries the file's current extras along with the source
     * page.
     */
    val clickArgs: Map<String, String?>
        get() = mDocumentItem.fileObject.buildExtras(mFileSourcePage)

    /**
     * These fixed page identifiers are used by every click, page-enter and page-leave record from
     * this sheet.
     */
    override fun getPageName(): String {
        return "Page_file_operate_single"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b11754637"
    }

    /**
     * The source is the previous page name, which is empty without a delegate.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf("source" to getPrevPageName())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data is handled. Request code 100 comes from
        // showMultiDriveMoveOrCopyDialog.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // folder picked as move target
                100 -> {
                    // If the drive id, folder id or mode extra is missing, the return leaves
                    // onActivityResult entirely, so the sheet stays open. A missing folder name
                    // becomes an empty string.
                    MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                        listOf(mDocumentItem),
                        mDocumentItem.fileObject.driveId,
                        data.getStringExtra("result_selected_folder_drive_id") ?: return,
                        data.getStringExtra("result_selected_folder_id") ?: return,
                        data.getStringExtra("result_selected_folder_name") ?: "",
                        data.getStringExtra("result_select_mode_type") ?: return,
                    )
                }
            }
            // Any OK result with data that gets this far closes the sheet, whatever the request
            // code.
            dismiss()
        }
    }
}

/**
 * 点击“添加到指定相册”后的处理
 */
internal fun addToSpecifyAlbumClick(bottomSheetFragment: FileBottomSheetDialogFragment, view: View) {
    // Same gatekeeping as the rows inside the fragment. The delegate receives the fragment, item,
    // source and album id, and the sheet then closes whether or not a delegate is set.
    if (bottomSheetFragment.interceptItemClick()) {
        return
    }
    SpmUtil.click(
        bottomSheetFragment.pageSpmCnt,
        bottomSheetFragment.pageName,
        "Button-click_file_add_to_album",
        bottomSheetFragment.clickArgs
    )
    FileBottomSheetDialogFragment.actionDelegate?.addToSpecifyAlbum(
        bottomSheetFragment,
        bottomSheetFragment.mDocumentItem,
        bottomSheetFragment.mFileSource,
        bottomSheetFragment.albumId
    )
    bottomSheetFragment.dismiss()
}
