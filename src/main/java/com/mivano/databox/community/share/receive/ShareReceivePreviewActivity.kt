/*
 * Shows a preview of files received through a share and lets the user save the current file into a
 * chosen folder, download it, or open a more-actions dialog. launchWithTypeFilter stores the
 * preview object in PreviewDataCenter and passes the share token, the share response and the mode
 * flags as intent extras; onCreate finishes at once if either of the first two is missing. The
 * save target comes from stored preferences: a stored "root" shows the drive root, a missing id
 * shows a default folder, and any other id is looked up through the view model, whose LiveData
 * result then picks that folder or falls back to the default. The preview fragment reports page
 * changes, which set mCurrentItem; copying and the more dialog do nothing until that has happened.
 * Switching between full screen and normal mode animates the background colour and slides the
 * bottom action bar.
 */
package com.mivano.databox.community.share.receive

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.community.share.ShareTaskManager
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.BasePreviewActivity
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.PreviewFragmentCallback
import com.mivano.databox.preview.data.PreviewDataCenter
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityPreviewShareBinding
import com.mivano.databox.receive.subscription.utils.ShareReceiveSubscriptionControl
import com.mivano.databox.uikit.activity.inflateViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as listener for the action dialog, the preview fragment and the base preview callbacks, so
 * those components call back into the copy, download and full-screen handlers here.
 */
class ShareReceivePreviewActivity : BasePreviewActivity(),
    ShareReceiveActionDialogFragment.OnShareActionListener,
    ShareReceivePreviewFragment.OnShareReceivePreviewListener, PreviewFragmentCallback {
    /**
     * Inflated through the delegate on first access; getLayoutView hands its root to the base
     * activity.
     */
    val binding: ActivityPreviewShareBinding by inflateViewBinding(ActivityPreviewShareBinding::inflate)

    @JvmField
    var mPreviewFragment: ShareReceivePreviewFragment? = null
    /**
     * Both lateinit fields are assigned in onCreate only after the extras check passes, and
     * startCopy and the dialogs read them without a guard.
     */
    private lateinit var mShareTokenObject: ShareTokenObject
    private lateinit var mShareReceiveResponse: ShareReceiveResponse
    /**
     * Built in initAnimations and null until then; updateBgColor starts them with a safe call.
     */
    private var mBgTurnBlack: ValueAnimator? = null
    private var mBgTurnWhite: ValueAnimator? = null
    /**
     * lateinit and built in initLayoutBottomActionAnimations; setNormalMode and setFullScreenMode
     * start them unguarded, so initAnimations must have run before either mode change.
     */
    private lateinit var layoutBottomTranslateOut: ValueAnimator
    private lateinit var layoutBottomTranslateIn: ValueAnimator
    private val defaultDriveId = AccountModuleApi.getInstance().resourceDriveId()
    /**
     * Properties initialize in declaration order, so defaultDriveId above is already set when
     * getCurrentDriveId falls back to it here.
     */
    private var currentDriveId = getCurrentDriveId()
    private lateinit var mViewModel: ShareReceiveDialogViewModel
    /**
     * Target drive and folder shown in the save-to row and handed to the folder picker in
     * onActionCopy; a null folder id is sent there as "root".
     */
    private var mTargetDriveId: String? = null
    private var mTargetFileId: String? = null
    /**
     * Set in onPageChange; null until the fragment reports its first page.
     */
    private var mCurrentItem: PreviewItemObject? = null
    private var spmFrom: String? = null
    private var mLoadingToastRunnable: CustomToast.ToastCancelRunnable? = null
    private var mFileDownActionControl: FileDownActionControl? = null
    private var mShareReceiveSubscriptionControl: ShareReceiveSubscriptionControl? = null
    /**
     * When true, the save button passes a null folder id and name to startCopy instead of the view
     * model's current folder.
     */
    private var useDefaultReceiveFolder: Boolean = false
    private var mLayoutBottomView: View? = null

    override fun getLayoutView() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the extras check, so an activity that finishes early is still removed
        // again in onDestroy.
        ShareTaskManager.pushActivity(this)

        val intent = intent
        // Both the share token and the share response are required; without either, the screen
        // closes before any view or view model is set up.
        if (!intent.hasExtra("key_share_token") || !intent.hasExtra(
                "key_share_user_info"
            )
        ) {
            finish()
            return
        }

        // The factory runs only when no instance exists yet for this activity, so the view model
        // keeps the drive id it was first built with.
        mViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {

                @Suppress("UNCHECKED_CAST")
                override fun <T: ViewModel> create(modelClass: Class<T>): T {
                    return ShareReceiveDialogViewModel(
                        currentDriveId
                    ) as T
                }
            }
        ).get(ShareReceiveDialogViewModel::class.java)
        bindViewModel(mViewModel)

        showStatusBar()

        // Unchecked casts; an extra of the wrong type throws here.
        mShareTokenObject =
            intent.getSerializableExtra("key_share_token") as ShareTokenObject
        mShareReceiveResponse =
            intent.getSerializableExtra("key_share_user_info") as ShareReceiveResponse
        val isSingleMode = intent.getBooleanExtra("key_is_single_mode", false)
        spmFrom = intent.getStringExtra("key_spm_param_from")
        // initView puts a loading label in the save-to row; loadSaveToViewData, called after it,
        // replaces that label directly or once the LiveData lookup returns.
        initView(isSingleMode, mShareReceiveResponse)
        initFragment()
        loadSaveToViewData()

        // Starts from the response's subscription flag, false when absent, and the callback writes
        // every change back into the same response object.
        mShareReceiveSubscriptionControl = ShareReceiveSubscriptionControl(
            lifecycleScope,
            mShareReceiveResponse.isUserSubscribed ?: false,
            mShareReceiveResponse.creatorId
        ) { isSubscribed ->
            mShareReceiveResponse.isUserSubscribed = isSubscribed
        }
    }

    private fun bindViewModel(viewModel: ShareReceiveDialogViewModel) {
        // A null or trashed folder means the last save location is no longer usable, so the
        // default folder is shown instead.
        viewModel.getLastSaveFileObjectResultLiveData().observe(this) {
            if (it != null && !it.isTrashed) {
                // Pairs the found folder with currentDriveId rather than a drive id read from the
                // result object.
                setSaveToViewShow(currentDriveId, it.fileId, it.name)
                useDefaultReceiveFolder = false
            } else {
                setDefaultView()
                useDefaultReceiveFolder = true
            }
        }
    }

    /**
     * Resets currentDriveId to the default drive and sets the view model's folder to that drive's
     * root, but the save-to row keeps a null folder id and shows the special receive folder name.
     */
    private fun setDefaultView() {
        currentDriveId = defaultDriveId
        mViewModel.updateCurrentFileObject(FileObject().apply {
            driveId = currentDriveId
            fileId = "root"
            name = currentDriveId.getDriveDisplayName()
        })
        setSaveToViewShow(
            currentDriveId,
            null,
            getDefaultFolderNameByDriveId(currentDriveId)
        )
    }

    // driveId 为backupDriveId时，是来自私有空间分享
    private fun getDefaultFolderNameByDriveId(driveId: String): String {
        // Any drive other than the backup drive, including the resource drive, gets the
        // public-share label.
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.special_folder_come_from_private_share)
        } else {
            getString(R.string.special_folder_come_from_public_share)
        }
    }

    /**
     * Three cases: "root" shows the drive root by name, null or empty falls back to the default
     * folder, and any other id is resolved asynchronously.
     */
    private fun loadSaveToViewData() {
        val lastSaveFolder =
            ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)

        if (lastSaveFolder == "root") {
            setSaveToViewShow(
                currentDriveId,
                lastSaveFolder,
                getRootFolderNameByDriveId(currentDriveId)
            )
            useDefaultReceiveFolder = false
        } else if (lastSaveFolder.isNullOrEmpty()) {
            setDefaultView()
            useDefaultReceiveFolder = true
        } else {
            // Runs in lifecycleScope, so it is cancelled on destroy; the result arrives through
            // the observer set up in bindViewModel.
            lifecycleScope.launch {
                mViewModel.getLastSaveFileObject(currentDriveId, lastSaveFolder)
            }
        }
    }

    /**
     * Used only for the stored "root" case, naming the drive itself rather than a folder.
     */
    private fun getRootFolderNameByDriveId(driveId: String): String {
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.backup_space_title)
        } else {
            getString(R.string.resource_space_title)
        }
    }

    /**
     * Records the target used by the next picker launch and makes the save-to row visible with the
     * given label.
     */
    private fun setSaveToViewShow(driveId: String?, fileId: String?, name: String) {
        mTargetDriveId = driveId
        mTargetFileId = fileId
        binding.layoutBottomAction.llSaveTo.visibility = View.VISIBLE
        binding.layoutBottomAction.tvSaveToFolder.text = name
    }

    override fun initAnimations() {
        super.initAnimations()

        // 背景变色
        val whiteColor = ContextCompat.getColor(this, R.color.ui_background_primary)
        val blackColor = ContextCompat.getColor(this, R.color.ui_basic_black)
        // Animates the container's int background colour; the ArgbEvaluator set below blends each
        // colour channel separately instead of interpolating the packed int as one number.
        val bgTurnBlack = ObjectAnimator.ofInt(
            binding.layoutContainer,
            "backgroundColor",
            whiteColor,
            blackColor
        )
        bgTurnBlack.setDuration(500)
        bgTurnBlack.setEvaluator(ArgbEvaluator())
        mBgTurnBlack = bgTurnBlack
        val bgTurnWhite =
            ObjectAnimator.ofInt(binding.layoutContainer, "backgroundColor", blackColor, whiteColor)
        bgTurnWhite.setDuration(500)
        bgTurnWhite.setEvaluator(ArgbEvaluator())
        // Started right away, so the background fades from black to white when the animations are
        // first set up.
        bgTurnWhite.start()
        mBgTurnWhite = bgTurnWhite

        initLayoutBottomActionAnimations()
    }

    fun initLayoutBottomActionAnimations() {
        mLayoutBottomView = findViewById(R.id.layoutBottomAction)
        // The bar slides by 150 dp, converted to pixels for this device, which moves it below its
        // resting place.
        val translateY = dp2px(this, 150f).toFloat()
        // In runs from the offset back to 0, sliding the bar up into view; Out runs the reverse;
        // both take 200 ms.
        layoutBottomTranslateIn =
            ValueAnimator.ofFloat(translateY, 0f).apply {
                duration = 200
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mLayoutBottomView?.translationY = value
                }
            }
        layoutBottomTranslateOut =
            ValueAnimator.ofFloat(0f, translateY).apply {
                duration = 200
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mLayoutBottomView?.translationY = value
                }
            }
    }

    /**
     * Request code 100 matches the folder picker started in onActionCopy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data == null) {
                return
            }
            // Folder id and name are required; the drive id may be missing and becomes an empty
            // string when passed to startCopy.
            if (!data.hasExtra("result_selected_folder_id")
                || !data.hasExtra("result_selected_folder_name")
            ) {
                CustomToast.showToast(R.string.system_invalid_parameter)
                return
            }
            val targetDriveId =
                data.getStringExtra("result_selected_folder_drive_id")
            val targetFolderId =
                data.getStringExtra("result_selected_folder_id")
            val targetFolderName =
                data.getStringExtra("result_selected_folder_name")
            // Re-reads the stored drive id, falling back to the default drive when none is stored.
            currentDriveId = getCurrentDriveId()
            if (targetFolderName == null) {
                return
            }
            // Picking a folder both updates the save-to row and starts the copy at once, without a
            // second tap.
            setSaveToViewShow(targetDriveId, targetFolderId, targetFolderName)
            startCopy(targetDriveId.orEmpty(), targetFolderId.orEmpty(), targetFolderName)
        }
    }

    fun initFragment() {
        // Passes all launch extras to the fragment, or an empty bundle when there are none.
        val extras = intent.extras ?: Bundle()
        mPreviewFragment =
            ShareReceivePreviewFragment.newInstance(extras).apply {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, this).commit()
            }
    }

    fun initView(
        isSingleMode: Boolean,
        shareReceiveResponse: ShareReceiveResponse
    ) {
        binding.apply {
            val widthPixels = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(this@ShareReceivePreviewActivity))
            val margin = dp2px(
                this@ShareReceivePreviewActivity,
                MARGIN_HORIZONTAL_DP
            )
            // Keeps the title clear of 100 dp on each side; for example a 1080 px wide screen at
            // density 3 gets a margin of 300 px and a max width of 480 px.
            tvTitle.maxWidth = widthPixels - 2 * margin
            // 后退按钮
            layoutLeft.setOnClickWithTracking {
                onBackPressed()
            }
            // Single mode shows a text close button instead of the icon.
            if (isSingleMode) {
                ivClose.visibility = View.GONE
                tvClose.visibility = View.VISIBLE
            } else {
                ivClose.visibility = View.VISIBLE
                tvClose.visibility = View.GONE
            }

            // Shake-proof listeners ignore rapid repeat taps.
            RxUtil.setOnShakeProofClickListener(ivMore) {
                onActionBarMoreClick()
            }

            // 多个文件的显示变成文件索引，然后再到展现的时候才设置
            if (isSingleMode) {
                ShareReceiveHelper.showShareReceiveTime(tvSubTitle, shareReceiveResponse.expiration)
            }

            layoutBottomAction.root.visibility = View.VISIBLE
            layoutBottomAction.tvSaveToFolder.text = getString(R.string.share_receive_loading)

            RxUtil.setOnShakeProofClickListener(layoutBottomAction.llSaveTo) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_choose_save_path")
                onActionCopy()
            }
            RxUtil.setOnShakeProofClickListener(layoutBottomAction.tvSave) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_files")
                val fileObject = mViewModel.getCurrentFileObject()
                // With the default folder, no folder id or name is sent and the copy target is
                // left to startCopyWithToken.
                if (useDefaultReceiveFolder) {
                    startCopy(
                        currentDriveId, null, null
                    )
                } else {
                    startCopy(
                        currentDriveId, fileObject.fileId, fileObject.name
                    )
                }
            }

            // A null or empty server text keeps the layout's own save label; the return leaves
            // initView, which has nothing left to do after this.
            shareReceiveResponse.saveButton?.text?.let { text ->
                if (text.isEmpty()) return
                layoutBottomAction.tvSave.text = text
            }

        }
    }

    /**
     * Reads the stored drive id, falling back to the resource drive.
     */
    private fun getCurrentDriveId(): String {
        return ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId() ?: defaultDriveId
    }

    fun onActionCopy() {
        // Does nothing until a page has been shown.
        mCurrentItem ?: return
        SpmUtil.click(getPageSpmCnt(), getPageName(), "click_transfer", mapOf("from" to (spmFrom ?: "")))

        // Nothing happens when MainModuleApi.getInstance() returns null.
        MainModuleApi.getInstance()?.startMoveForResult(
            this, BaseSelectFileParams(
                BaseSelectModeEnum.MODE_SHARE_RECEIVE,
                fromDriveId = null,
                fromFolderId = null,
                targetDriveId = mTargetDriveId,
                targetFolderId = mTargetFileId ?: "root",
            ),
            100
        )
    }

    /**
     * Copies only the current item's file, and returns without copying when no current item or
     * file id is known.
     */
    fun startCopy(driveId: String?, targetFolderId: String?, targetFolderName: String?) {
        val fileId = mCurrentItem?.fileObject?.fileId ?: return
        // Runs on a new main-thread scope rather than lifecycleScope, so destroying the activity
        // does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            ShareReceiveManager.startCopyWithToken(
                activity = this@ShareReceivePreviewActivity,
                tokenObject = mShareTokenObject,
                shareId = mShareReceiveResponse.shareId ?: "",
                driveId = driveId ?: "",
                targetFolderId = targetFolderId,
                targetFolderName = targetFolderName,
                shareReceiveFileIds = listOf(fileId),
                spmEntity = SpmEntity(getPageSpmCnt(), getPageName(), "")
            )
        }
    }

    fun onActionDownload() {
        getFileDownActionControl()?.apply {
            actionDownload()
        }
    }

    private fun getFileDownActionControl(): FileDownActionControl? {
        // Created lazily on first use. Stays null, and download does nothing, when
        // MainModuleApi.getInstance() is null.
        if (mFileDownActionControl == null) {
            mFileDownActionControl =
                MainModuleApi.getInstance()?.createFileDownActionControl(this)
        }
        return mFileDownActionControl
    }

    private fun onActionBarMoreClick() {
        // The dialog needs both the share response and the current file object.
        val fileObject = mCurrentItem?.fileObject ?: return
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-file_detail_more",
            fileObject.buildExtras()
        )

        ShareReceiveActionDialogFragment.newInstance(
            mShareReceiveResponse,
            fileObject
        ).show(this, null)
    }

    /**
     * The dialog's save action follows the same path as the save-to row.
     */
    override fun onSaveAction() {
        onActionCopy()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
        previewItemObject: PreviewItemObject?
    ) {
        // Tapping a preview item toggles full-screen mode for that item.
        toggleFullScreenMode(previewItemObject)
    }

    override fun onPageChange(
        currentItem: PreviewItemObject,
        position: Int,
        allSize: Int
    ) {
        mCurrentItem = currentItem
        getFileDownActionControl()?.apply {
            // Attaches the share token to the shown file object before binding the download
            // control to it.
            bindDocument(
                this@ShareReceivePreviewActivity,
                currentItem.fileObject.also {
                    it.shareTokenObject = mShareTokenObject
                }
            )
        }
        updateTitle(currentItem)
        // In multi-file mode the subtitle shows a 1-based index; page 0 of 5 becomes "1/5". Single
        // mode keeps the expiration set in initView.
        if (!intent.getBooleanExtra("key_is_single_mode", false)) {
            updateSubTitle(position + 1, allSize)
        }
        checkFullScreenStatus(currentItem)
    }

    /**
     * Starts the matching colour animation and records the new state in the base class's
     * currentBgColorBlack.
     */
    override fun updateBgColor(toBlack: Boolean) {
        super.updateBgColor(toBlack)
        val isCurrentBgColorBlack: Boolean
        if (toBlack) {
            isCurrentBgColorBlack = true
            mBgTurnBlack?.start()
        } else {
            isCurrentBgColorBlack = false
            mBgTurnWhite?.start()
        }
        currentBgColorBlack = isCurrentBgColorBlack
    }

    /**
     * Leaving full screen slides the bottom action bar back into view.
     */
    override fun setNormalMode(canUpdateBackground: Boolean) {
        super.setNormalMode(canUpdateBackground)
        layoutBottomTranslateIn.start()
    }

    /**
     * Entering full screen slides the bottom action bar out of view.
     */
    override fun setFullScreenMode(canUpdateBackground: Boolean) {
        super.setFullScreenMode(canUpdateBackground)
        layoutBottomTranslateOut.start()
    }

    fun updateSubTitle(index: Int, allSize: Int) {
        // With one file or fewer, an index makes no sense, so the share's expiration is shown
        // instead.
        if (allSize <= 1) {
            binding.tvSubTitle.visibility = View.VISIBLE
            ShareReceiveHelper.showShareReceiveTime(
                binding.tvSubTitle,
                mShareReceiveResponse.expiration
            )
            return
        }
        val content = StringUtil.toString(index, "/", allSize)
        // Hides the subtitle when the formatted index comes back null or empty.
        if (content.isNullOrEmpty()) {
            binding.tvSubTitle.visibility = View.GONE
            return
        }
        binding.tvSubTitle.apply {
            visibility = View.VISIBLE
            text = content
        }
    }

    fun updateTitle(currentItem: PreviewItemObject?) {
        // A null item clears the title to an empty string.
        var title = ""
        if (currentItem != null) {
            title = currentItem.fileObject.name
        }
        binding.tvTitle.text = title
    }

    override fun onClickFileSave() {
        onActionCopy()
    }

    override fun onClickFileDownload() {
        onActionDownload()
    }

    override fun getPageName() = "Page_file_detail"

    override fun getPageSpmCnt() = "smartdrive.b94129020"

    /**
     * Sends the launch source as "from" with the page tracking, using an empty string when it is
     * absent.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf(
            "from" to (spmFrom ?: "")
        )
    }

    override fun onDestroy() {
        // Matches the pushActivity call in onCreate.
        ShareTaskManager.removeActivity(this)
        super.onDestroy()
    }

    override fun onDataInit(fromSource: FileSource?, fromSourcePage: FileSourcePage?) {
    }

    override fun onDataUpdate(currentItem: PreviewItemObject?) {
    }

    companion object {
        /**
         * Horizontal margin in dp subtracted from both sides of the title width in initView.
         */
        const val MARGIN_HORIZONTAL_DP = 100f

        /**
         * The preview data goes through the PreviewDataCenter singleton rather than the intent, so
         * it must be stored before the activity starts.
         */
        @JvmStatic
        fun launchWithTypeFilter(
            context: Activity,
            previewObject: PreviewObject,
            isSingleMode: Boolean,
            shareTokenObject: ShareTokenObject,
            shareReceiveResponse: ShareReceiveResponse,
            spmFrom: String? = null,
        ) {
            val handledPreviewObject =
                PreviewFileConfig.handlePreviewObjectByType(previewObject, true)
            PreviewDataCenter.getInstance().updatePreviewObject(handledPreviewObject)
            val intent = Intent(context, ShareReceivePreviewActivity::class.java)
            // SINGLE_TOP reuses this activity when it is already on top of the task instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(
                "key_share_token",
                shareTokenObject
            )
            intent.putExtra(
                "key_share_user_info",
                shareReceiveResponse
            )
            intent.putExtra(
                "key_is_single_mode",
                isSingleMode
            )
            // A null source is stored as a null extra, which onCreate reads back as null.
            intent.putExtra("key_spm_param_from", spmFrom)
            context.startActivity(intent)
        }
    }

}
