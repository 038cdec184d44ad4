/*
 * Shows a paged file preview by hosting a PreviewFragment and driving the action bar, background
 * and per-source controls around it. The fragment reports through PreviewFragmentCallback.
 * onDataInit sets which controls appear for the file source. onPageChange stores the current item,
 * and the edit, more-menu, restore, delete, image-edit and analytics paths all read it later.
 * Callers start the screen through launch, which stores the PreviewObject in PreviewDataCenter
 * before starting the activity. The intent itself carries at most the back-to-main flag.
 * initAnimations must build both background animators before updateBgColor runs.
 */
package com.mivano.databox.preview

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.data.PreviewDataCenter
import com.mivano.databox.preview.databinding.ActivityPreviewBinding
import com.mivano.databox.preview.editor.ImageEditManager
import com.mivano.databox.uikit.activity.inflateViewBinding

class PreviewActivity : BasePreviewActivity(), FileBottomSheetDialogFragment.OnFileBottomSheetCallback, PreviewFragmentCallback {

    /**
     * Assigned in initFragment during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPreviewFragment: PreviewFragment

    private val binding by inflateViewBinding(ActivityPreviewBinding::inflate)

    override fun getLayoutView(): View = binding.root

    /**
     * Stays null until the first onPageChange; the edit, more-menu, restore and image-edit paths
     * return early while it is null.
     */
    private var mCurrentItem: PreviewItemObject? = null
    /**
     * Both source fields are set only by onDataInit and stay null until the fragment reports data.
     */
    private var mFromSourcePage: FileSourcePage? = null
    private var mFromSource: FileSource? = null
    private lateinit var mImageEditManager: ImageEditManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar()
        initFragment()
    }

    private fun initFragment() {
        // launch adds no extra unless backMain is true, so getExtras() can return null; the
        // fragment then gets an empty Bundle.
        val bundle = intent.extras ?: Bundle()
        mPreviewFragment = PreviewFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, mPreviewFragment)
            .commit()
        // Created here so that onActionImageEdit can use it after onCreate.
        mImageEditManager = ImageEditManager(this)
    }

    override fun initActionBar() {
        super.initActionBar()
        // Leaves 100dp on each side of the title for the back and action buttons, e.g. a 1080px
        // screen at density 3 gives 1080 - 2 * 300 = 480px.
        binding.filePreviewTitle.maxWidth = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(this)) - 2 * dp2px(this, 100f)
        RxUtil.setOnShakeProofClickListener(binding.actionButtonMore) { onActionBarMoreClick() }
        binding.actionBack.setOnClickWithTracking { onActionBarBackPressed() }
        // The lambda reads mCurrentItem at click time, so the edit acts on whichever page is
        // showing, not the item at setup.
        binding.actionButtonEdit.setOnClickWithTracking { handleActionButtonEdit(mCurrentItem) }
        // This only sets the starting state; onPageChange re-applies the same flag to each item.
        // INVISIBLE keeps the button's space in the layout.
        if (GrayCenter.getBoolean("file", "disable-doc-edit")) {
            binding.actionButtonEdit.visibility = View.INVISIBLE
        } else {
            binding.actionButtonEdit.visibility = View.VISIBLE
        }
    }

    /**
     * 跳转至编辑界面
     *
     * @param currentItem 当前文件
     */
    fun onEditOfficeFile(currentItem: PreviewItemObject?) {
        // A null item does nothing.
        currentItem?.let {
            mPreviewFragment.editOfficeFile(currentItem)
        }
    }

    private fun onActionBarBackPressed() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // When launch was called with backMain, the main screen is opened first, and then the
        // normal back handling finishes this screen.
        if (intent?.getBooleanExtra(OPEN_MAIN_ON_BACK_PRESSED, false) == true) {
            ModuleApiFactory.get(MainModuleApi::class.java)?.nav2MainActivity(this@PreviewActivity, null)
        }
        super.onBackPressed()
    }

    private fun traceClickDetailMore() {
        if (mCurrentItem == null) {
            return
        }
        SpmUtil.click(pageSpmCnt, pageName, "Button-file_detail_more", mCurrentItem?.fileObject.buildExtras())
    }

    /**
     * 点击右上角点
     */
    private fun onActionBarMoreClick() {
        traceClickDetailMore()
        showBottomSheetDialog()
    }

    fun showBottomSheetDialog() {
        // Without a current item no dialog is shown.
        val fileObj = mCurrentItem?.fileObject ?: return
        val dItem = DocumentItem(fileObj)
        val fileDialog = FileBottomSheetDialogFragment.newInstance(
            this,
            dItem,
            false,
            mFromSource ?: FileSource.ALBUM_CLOUD,
            mFromSourcePage,
            "file_details"
        )
        fileDialog.show(supportFragmentManager, FILE_BOTTOM_SHEET_DIALOG_FRAGMENT)
    }

    /**
     * Builds two 500ms animators on the container's backgroundColor. ArgbEvaluator blends each
     * color channel separately instead of interpolating the packed int.
     */
    override fun initAnimations() {
        super.initAnimations()
        val colorFrom = intArrayOf(
            ContextCompat.getColor(this, R.color.ui_background_primary),
            ContextCompat.getColor(this, R.color.ui_basic_black)
        )
        val colorTo = intArrayOf(
            ContextCompat.getColor(this, R.color.ui_basic_black),
            ContextCompat.getColor(this, R.color.ui_background_primary)
        )
        mBgTurnBlack = ObjectAnimator.ofInt(binding.rlContainer, "backgroundColor", *colorFrom)
        mBgTurnBlack?.let {
            it.duration = 500
            it.setEvaluator(ArgbEvaluator())
        }
        // The to-light animator starts at once, so the container fades from black to the primary
        // background when the screen opens; the to-black one is only stored.
        val colorAnimation = ObjectAnimator.ofInt(binding.rlContainer, "backgroundColor", *colorTo)
        colorAnimation.duration = 500
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.start()
        mBgTurnWhite = colorAnimation
    }

    /**
     * Set by initAnimations. updateBgColor dereferences both with !!, so it must not run before
     * initAnimations.
     */
    private var mBgTurnWhite: ValueAnimator? = null
    private var mBgTurnBlack: ValueAnimator? = null

    override fun updateBgColor(toBlack: Boolean) {
        if (toBlack) {
            mBgTurnBlack!!.start()
        } else {
            mBgTurnWhite!!.start()
        }
        // Records the state the background was just animated toward.
        currentBgColorBlack = toBlack
    }

    /**
     * Swaps the status bar, action bar background and the three text colors between a dark and a
     * light palette in one step.
     */
    override fun changeActionBarColor(toBlack: Boolean) {
        if (toBlack) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.ui_background_dark_primary))
            binding.rlActionBar.background = ContextCompat.getDrawable(this, R.color.ui_background_dark_primary)
            binding.actionBack.setTextColor(ContextCompat.getColor(this, R.color.ui_basic_white))
            binding.filePreviewTitle.setTextColor(ContextCompat.getColor(this, R.color.ui_basic_white))
            binding.filePreviewSubtitle.setTextColor(ContextCompat.getColor(this, R.color.bright_border))
        } else {
            ImmersiveStatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.ui_background_primary))
            binding.rlActionBar.background = ContextCompat.getDrawable(this, R.color.ui_background_primary)
            binding.actionBack.setTextColor(ContextCompat.getColor(this, R.color.ui_context_primary))
            binding.filePreviewTitle.setTextColor(ContextCompat.getColor(this, R.color.ui_context_primary))
            binding.filePreviewSubtitle.setTextColor(ContextCompat.getColor(this, R.color.ui_context_tertiary))
        }
    }

    fun setTitles(title: String) {
        binding.filePreviewTitle.text = title
    }

    /**
     * One item or fewer hides the subtitle. A null or empty string from StringUtil.toString also
     * hides it rather than showing a blank line.
     */
    fun setSubTitles(index: Int, allSize: Int) {
        if (allSize <= 1) {
            binding.filePreviewSubtitle.visibility = View.GONE
        } else {
            val title = StringUtil.toString(index, "/", allSize) ?: ""
            if (title.isEmpty()) {
                binding.filePreviewSubtitle.visibility = View.GONE
            } else {
                binding.filePreviewSubtitle.visibility = View.VISIBLE
                binding.filePreviewSubtitle.text = title
            }
        }
    }

    /**
     * Stores the source and source page for the dialog and analytics, then shows or hides the more
     * button, the edit button and the bottom operation bar per source.
     */
    override fun onDataInit(fromSource: FileSource?, fromSourcePage: FileSourcePage?) {
        mFromSourcePage = fromSourcePage
        mFromSource = fromSource
        setPreviewMark(mFromSource)
        when (mFromSource) {
            // Recycle-bin files get the restore/delete bar instead of the more menu.
            FileSource.RECYCLE_BIN -> {
                binding.actionButtonMore.visibility = View.GONE
                binding.layoutOperation.visibility = View.VISIBLE
                setRecycleListener()
            }
            FileSource.FILE_NOTE, FileSource.FILES_IMAGES_IN_ALBUM -> {
                binding.actionButtonMore.visibility = View.GONE
                binding.layoutOperation.visibility = View.GONE
            }
            // This branch leaves layoutOperation as it is and hides only the two action buttons.
            FileSource.MY_BACKUP_LIST -> {
                binding.actionButtonMore.visibility = View.GONE
                binding.actionButtonEdit.visibility = View.GONE
            }
            FileSource.LOCAL_FILE -> {
                binding.actionButtonMore.visibility = View.GONE
                binding.actionButtonEdit.visibility = View.GONE
                binding.layoutOperation.visibility = View.GONE
            }
            else -> {
                binding.actionButtonMore.visibility = View.VISIBLE
                binding.layoutOperation.visibility = View.GONE
            }
        }
    }

    /**
     * The local-file mark appears only for LOCAL_FILE.
     */
    fun setPreviewMark(fromSource: FileSource?) {
        if (fromSource == FileSource.LOCAL_FILE) {
            binding.filePreviewMark.visibility = View.VISIBLE
            binding.filePreviewMark.text = getString(R.string.file_is_local)
        } else {
            binding.filePreviewMark.visibility = View.GONE
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int,
        previewItemObject: PreviewItemObject,
    ) {
        // A tap on a preview item toggles full-screen mode for that item.
        toggleFullScreenMode(previewItemObject)
    }

    override fun onPageChange(currentItem: PreviewItemObject, position: Int, allSize: Int) {
        mCurrentItem = currentItem
        // Edit is hidden for locally stored data opened from the local source. Otherwise it shows
        // only for DOC, XLS and PPT types, and only while the disable-doc-edit flag is off.
        if (mFromSource == FileSource.LOCAL_FILE && currentItem.fileObject.dataFromLocal()) {
            binding.actionButtonEdit.visibility = View.INVISIBLE
        } else if (currentItem.fileObject.fileTypeValue == FileTypeEnum.DOC.value
            || currentItem.fileObject.fileTypeValue == FileTypeEnum.XLS.value
            || currentItem.fileObject.fileTypeValue == FileTypeEnum.PPT.value
        ) {
            if (GrayCenter.getBoolean("file", "disable-doc-edit")) {
                binding.actionButtonEdit.visibility = View.INVISIBLE
            } else {
                binding.actionButtonEdit.visibility = View.VISIBLE
            }
        } else {
            binding.actionButtonEdit.visibility = View.INVISIBLE
        }
        updateTitle(currentItem)
        // position is zero-based and the subtitle is one-based, e.g. position 0 of 5 passes index
        // 1 with allSize 5.
        setSubTitles(position + 1, allSize)
        checkFullScreenStatus(currentItem)
    }

    /**
     * 编辑按钮 编辑前检查文件
     *
     * @param currentItem 当前的预览文件
     */
    fun handleActionButtonEdit(currentItem: PreviewItemObject?) {
        // A null item ends here, so the button does nothing before the first page arrives.
        currentItem ?: return

        // Big files must first get an Office preview URL from the server; smaller files go
        // straight to the editor.
        if (SizeUtil.isBigFile(currentItem.fileObject.size)) {
            checkPreviewUrl(currentItem)
        } else {
            onEditOfficeFile(currentItem)
        }

    }

    /**
     * 大文件编辑前先获取 Office 预览地址，获取成功才进入编辑，否则提示文件过大
     *
     * @param currentItem 当前的预览文件
     */
    fun checkPreviewUrl(currentItem: PreviewItemObject) {
        // The block runs only while the lifecycle is at least CREATED and suspends otherwise.
        lifecycleScope.launchWhenCreated {
            val response = FileOperationApi.getInstance()?.getOfficePreviewUrl(
                driveId = currentItem.fileObject.driveId,
                fileId = currentItem.fileObject.fileId
            )
            // A null API instance or a null response counts as failure and shows the too-big
            // toast.
            if (response?.isSuccess == true) {
                //get success means can preview
                onEditOfficeFile(currentItem)
            } else {
                CustomToast.showToast(R.string.preview_file_too_big_to_edit)
            }
        }
    }

    private fun updateTitle(currentItem: PreviewItemObject?) {
        // A missing name shows an empty title instead of leaving the old one.
        val name = currentItem?.fileObject?.name
        setTitles(name ?: "")
    }

    /**
     * Updates that arrive before the first page change are ignored.
     */
    override fun onDataUpdate(currentItem: PreviewItemObject) {
        if (mCurrentItem == null) {
            return
        }
        //current item does not change, update title only
        if (mCurrentItem?.fileObject == currentItem.fileObject) {
            updateTitle(currentItem)
        }
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b94129020"
    }

    override fun getPageName(): String {
        return "Page_file_detail"
    }

    /**
     * Starts from the current file's extras; buildExtras is called on a nullable receiver. The
     * from_source entry is added only when a source page is known.
     */
    override fun getPageArgs(): Map<String, String?>? {
        val args = mCurrentItem?.fileObject.buildExtras().toMutableMap()
        mFromSourcePage?.let {
            args["from_source"] = it.value
        }
        return args
    }

    /**
     * 监听还原和删除点击，操作文件
     */
    fun setRecycleListener() {
        // Restore suspends on restoreFile and closes the preview only when it returns true; false
        // or null keeps the screen open.
        binding.ivRestore.setOnClickWithTracking {
            if (mCurrentItem?.fileObject == null) {
                return@setOnClickWithTracking
            }
            lifecycleScope.launchWhenCreated {
                val ret = ModuleApiFactory.get(FileOperationApi::class.java)?.restoreFile(
                    mCurrentItem?.fileObject
                )
                if (ret == true) {
                    finish()
                }
            }
        }

        binding.ivDelete.setOnClickWithTracking {
            // The file is passed as it stands, even if it is null.
            val item = mCurrentItem?.fileObject
            ModuleApiFactory.get(FileOperationApi::class.java)?.showDeleteDialog(
                this,
                item,
                null
            )
        }
    }

    override fun canFileMultiDriveMove(): Boolean {
        return true
    }

    /**
     * 图片编辑点击事件
     */
    fun onActionImageEdit() {
        // The click is logged before the null check, so taps are counted even with no current
        // item.
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_image_edit")
        val currentItem = mCurrentItem ?: return
        val fileObject: FileObject = currentItem.fileObject
        // Local files open in the editor straight from filePath; other files go through
        // downloadBeforeEdit first.
        if (fileObject.dataFromLocal()) {
            mImageEditManager.startImageEdit(fileObject.filePath, false)
        } else {
            mImageEditManager.downloadBeforeEdit(fileObject, true)
        }
    }

    override fun onPageStateChange(state: Int) {
    }

    companion object {
        const val OPEN_MAIN_ON_BACK_PRESSED = "open_main_on_back_pressed"

        /**
         * 启动入口
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, previewObject: PreviewObject, backMain: Boolean = false) {
            // An inactive context is traced and nothing is started.
            if (!isActivityActive(context)) {
                TraceUtil.trace("PreviewActivity launch param error")
                return
            }
            // The preview data goes through PreviewDataCenter rather than the intent, so it must
            // be stored before startActivity.
            PreviewDataCenter.getInstance().updatePreviewObject(previewObject)
            val intent = Intent(context, PreviewActivity::class.java)
            // With SINGLE_TOP, an instance already at the top of the task receives the intent
            // instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (backMain) {
                intent.putExtra(OPEN_MAIN_ON_BACK_PRESSED, true)
            }
            context.startActivity(intent)
        }

        const val FILE_BOTTOM_SHEET_DIALOG_FRAGMENT = "FileBottomSheetDialogFragment"
    }
}
