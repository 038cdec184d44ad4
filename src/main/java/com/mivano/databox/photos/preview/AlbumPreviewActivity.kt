/*
 * Shows a full-screen photo and video preview for albums, with a draggable bottom sheet for file
 * details and a menu of album actions. A caller stores the PreviewObject in the PreviewDataCenter
 * singleton and starts the activity with an optional album id. onCreate then mounts
 * AlbumPreviewFragment, sets up the sheet and listens for photo-added events on RxBusUtil. The
 * fragment reports page changes, taps and data updates back here, which keeps mCurrentItem current
 * and refreshes the title and detail panel. Menu actions send deletes, cover changes and shared
 * album actions to dialogs, view models or MediaStore, depending on where the preview came from.
 */
package com.mivano.databox.photos.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.spm.buildMoreInfoExtras
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.filecore.widgets.IPreviewDetailView
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.databinding.ActivityAlbumPreviewBinding
import com.mivano.databox.photos.event.album.AlbumDeleteLocalEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.sharedalbum.SharedAlbumMemberActionDialogFragment
import com.mivano.databox.photos.util.MapPrivacyUtil
import com.mivano.databox.photos.viewmodel.AlbumDetailsViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.preview.BasePreviewActivity
import com.mivano.databox.preview.PreviewFragmentCallback
import com.mivano.databox.preview.data.PreviewDataCenter
import com.mivano.databox.preview.editor.ImageEditManager
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.mivano.databox.uikit.widgets.SlidingFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

/**
 * Implements four callback interfaces so that the preview fragment, the file menu, the shared
 * member dialog and the sliding container all report back to this activity.
 */
class AlbumPreviewActivity : BasePreviewActivity(), FileBottomSheetDialogFragment.OnFileBottomSheetCallback,
    SharedAlbumMemberActionDialogFragment.OnSharedAlbumMemberActionListener,
    PreviewFragmentCallback, SlidingFrameLayout.OnSlidingViewListener {

    companion object {
        /**
         * Horizontal space in dp kept free on each side of the title; initActionBar subtracts it
         * twice from the screen width.
         */
        private const val MARGIN_HORIZONTAL_DP = 100f
        /**
         * Fallback vertical swipe threshold in pixels, used only until onCreate replaces it with
         * the system touch slop.
         */
        private const val DEFAULT_SCROLL_DELTA_THRESHOLD = 50
        /**
         * Intent extra that carries the album id; it is read in onCreate and read again when the
         * file menu opens.
         */
        private const val KEY_ALBUM_ID = "key_album_id"

        /**
         * 跳转到相册预览页
         *
         * @param context       当前上下文
         * @param previewObject 预览所需数据源
         * @param albumId       相册ID
         */
        @JvmOverloads
        @JvmStatic
        fun nav2AlbumPreviewActivity(context: Context?, previewObject: PreviewObject?, albumId: String? = null) {
            // Returns with a trace when the context is not an active Activity or there is nothing
            // to preview; a non-Activity context casts to null here.
            if (!isActivityActive(context as? Activity) || previewObject == null) {
                TraceUtil.trace("[NavUtil]nav2PreviewActivity param error")
                return
            }
            //更新预览数据源
            PreviewDataCenter.getInstance().updatePreviewObject(previewObject)
            // The preview object travels through the singleton, not the intent. initActionBar, the
            // menu and the cover actions all read it back from PreviewDataCenter, so it must be
            // stored before the activity starts.
            val intent = Intent(context, AlbumPreviewActivity::class.java)
            intent.putExtra(KEY_ALBUM_ID, albumId)
            // With SINGLE_TOP, starting this screen while an instance is already on top reuses
            // that instance instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context?.startActivity(intent)
        }
    }

    /**
     * Controls the detail sheet. It is set up in initBottomSheet and used by taps, swipes and the
     * close button, so it must exist before any of those run.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var mImageEditManager: ImageEditManager
    /**
     * Created in initFragment; frameContainerTranslationY asks it for the current file to work out
     * how far to lift the content.
     */
    private lateinit var mPreviewFragment: AlbumPreviewFragment
    /**
     * Filled by onDataInit. mFromSource chooses the delete path in onFileDelete and the source
     * passed to the file menu.
     */
    private var mFromSourcePage: FileSourcePage? = null
    private var mFromSource: FileSource? = null
    /**
     * Item now on screen, set on each page change. While it is null, the menu, image edit, detail
     * refresh and add-to-album actions do nothing.
     */
    private var mCurrentItem: PreviewItemObject? = null
    /**
     * Subscription to AlbumPhotoAddedEvent; it is disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    val detailsViewModel by viewModels<AlbumViewModel>()
    val viewModel by viewModels<AlbumDetailsViewModel>()
    /**
     * Detail panel supplied by MainModuleApi; it is null when the module provides none, and
     * updateItem then has nothing to refresh.
     */
    private var detailView: IPreviewDetailView? = null
    private val binding: ActivityAlbumPreviewBinding by inflateViewBinding(ActivityAlbumPreviewBinding::inflate)
    private var scrollDeltaThreshold = DEFAULT_SCROLL_DELTA_THRESHOLD

    /**
     * Album id from the intent. When it is null or empty, cloud deletes go straight to the recycle
     * bin and the view model's id is left unset.
     */
    private var albumId: String? = null

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar()
        // initFragment must run before initBottomSheet because the sheet's slide callback reads
        // mPreviewFragment, which is lateinit.
        initFragment()
        initBottomSheet()
        // Replaces the default of 50 with the device's touch slop, so onSliding ignores small
        // finger jitter.
        scrollDeltaThreshold = ViewConfiguration.get(this).scaledTouchSlop
        ImmersiveStatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.black))
        // For a newly created album, a toast is shown and the album opens. For an existing album,
        // a popup appears whose click listener receives the event.
        disposable = RxBusUtil.listen(AlbumPhotoAddedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.isNewCreate) {
                    CustomToast.showToast(
                        getString(R.string.album_create_succ),
                        getString(R.string.album_add_photo_succ_go_describe)
                    )
                    openAlbumDetails(event.album)
                } else {
                    val builder = CustomToastPopupWindow.Builder(this)
                    builder.titleText(getString(R.string.photo_add_to_alubm_success))
                        .listener(AlbumPreviewToastClickListener(this, event))
                        .build()
                        .show(this)
                }
            }
        albumId = intent.getStringExtra(KEY_ALBUM_ID)
        if (!TextUtils.isEmpty(albumId)) {
            viewModel.albumId = albumId ?: ""
        }
    }

    internal fun openAlbumDetails(album: AlbumListItem) {
        // Skips navigation once the activity is finishing or destroyed, because the event can
        // arrive after the screen has started to close.
        if (!isDestroyed && !isFinishing) {
            AlbumDetailsActivity.start(this, album)
        }
    }

    private fun initFragment() {
        // Passes all intent extras to the fragment, the album id included; an empty Bundle is used
        // when the intent has none.
        var bundle = intent.extras
        if (bundle == null) {
            bundle = Bundle()
        }
        mPreviewFragment = AlbumPreviewFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, mPreviewFragment)
            .commit()
        mImageEditManager = ImageEditManager(this, true)
    }

    private fun initBottomSheet() {
        val context: Context = this
        MapPrivacyUtil.setMapPrivacy(context)
        // The sheet starts invisible and hidden with zero peek height, so it only appears after a
        // swipe, a details action or a tap.
        binding.bottomSheet.visibility = View.INVISIBLE
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet).apply {
            // With isFitToContents off, halfExpandedRatio 0.5 gives the half-screen resting state
            // that swipes and expandedDetail open to.
            this.isFitToContents = false
            this.halfExpandedRatio = 0.5f
            this.peekHeight = 0
            this.state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsed means zero height here, so the view is made invisible; every other
                    // state, hidden included, makes it visible.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.bottomSheet.visibility = View.INVISIBLE
                    } else {
                        binding.bottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Each slide step lifts the preview content; see frameContainerTranslationY.
                    frameContainerTranslationY(binding.frameContainer.height, binding.frameContainer.width, slideOffset)
                }
            })
        }
        // The panel is added to the container only when it is a View; otherwise it is kept just
        // for update calls.
        detailView = MainModuleApi.getInstance()?.previewDetailView(context)?.apply {
            if (this is View) {
                binding.bottomContainer.addView(this)
            }
        }

    }

    /**
     * Moves the preview up as the sheet rises, so the media stays above the sheet. Offsets above
     * 0.5 return early and keep the last translation. At or below 0.5 the lift grows linearly with
     * rate = 2 * slideOffset.
     */
    private fun frameContainerTranslationY(contentHeight: Int, contentWidth: Int, slideOffset: Float) {
        // A container that has not been laid out yet reports zero size, and nothing is moved then.
        if (contentHeight <= 0 || contentWidth <= 0) {
            return
        }
        if (slideOffset > 0.5f) {
            return
        }
        val rate = 2 * slideOffset
        val document = mPreviewFragment.getCurrentFileObject()

        // 取内容显示高度与容器高度中较小者的一半，再减去固定间距
        fun offsetY(height: Float): Float {
            return (if (contentHeight > height) {
                height * 0.5f
            } else {
                contentHeight * 0.5f
            }) - dp2px(this, 10f)
        }

        // Example: an image 2000 high and 1000 wide in a 1080 by 1920 container gives height =
        // 2000 / 1000 * 1080 = 2160. Since 1920 is not greater than 2160, offsetY = 960 px minus
        // 10 dp. At slideOffset 0.25 the rate is 0.5, so translationY is -(960 - 10 dp) / 2.
        val offsetY: Float = when (document) {
            is ImageFileObject -> {
                val height = 1f * document.height / document.width * contentWidth
                offsetY(height)
            }
            is VideoFileObject -> {
                val height = 1f * document.height / document.width * contentWidth
                offsetY(height)
            }
            else -> {
                // Other file kinds use the container height itself, which gives half the container
                // height minus 10 dp.
                offsetY(contentHeight * 1f)
            }
        }
        binding.frameContainer.translationY = -rate * offsetY
    }


    override fun initActionBar() {
        // The bar is padded by the status bar height because the layout flags set in showStatusBar
        // let content draw under the status bar.
        mPreviewActionBar = findViewById(R.id.rl_action_bar)
        //设置安全高度
        mPreviewActionBar?.setPadding(
            mPreviewActionBar?.paddingLeft ?: 0,
            ImmersiveStatusBarUtil.getStatusBarHeight(this),
            mPreviewActionBar?.paddingRight ?: 0,
            mPreviewActionBar?.paddingBottom ?: 0
        )
        // Example: a 1080 px wide screen at density 3 gives 1080 - 2 * 300 = 480 px of title
        // width.
        binding.filePreviewTitle.maxWidth = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(this)) -
            dp2px(this, MARGIN_HORIZONTAL_DP) * 2
        val previewObject = PreviewDataCenter.getInstance().previewObject
        val source = previewObject?.fromSource
        // 来源分享、最近删除、清理重复照片的不显示更多按钮
        if (source == FileSource.SHARE || source == FileSource.RECYCLE_BIN || source == FileSource.CLEAN_DUPLICATE_PHOTO) {
            binding.ivActionMenu.visibility = View.GONE
        }

        RxUtil.setOnShakeProofClickListener(binding.ivActionMenu) {
            onActionBarMoreClick()
        }

        binding.actionBack.setOnClickWithTracking {
            onActionBarBackPressed()
        }
        // Close collapses the sheet rather than hiding it; the state callback then makes the sheet
        // invisible.
        RxUtil.setOnShakeProofClickListener(binding.layoutClose) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun onActionBarBackPressed() {
        finish()
    }

    /**
     * Shared-album members get their own action dialog and no tracking event. Every other source
     * opens the general file menu with tracking; the source defaults to ALBUM_CLOUD when
     * onDataInit supplied none.
     */
    fun onActionBarMoreClick() {
        val document = mCurrentItem ?: return
        val previewObject = PreviewDataCenter.getInstance().previewObject
        if (previewObject?.fromSource == FileSource.SHARED_ALBUM_MEMBER) {
            SharedAlbumMemberActionDialogFragment.newInstance(
                document.fileObject,
                albumId
            ).show(this, null)
            return
        }
        traceClickDetailMore()
        val documentItem = DocumentItem(document.fileObject)
        FileBottomSheetDialogFragment
            .newInstance(
                this,
                documentItem,
                false,
                mFromSource ?: FileSource.ALBUM_CLOUD,
                mFromSourcePage,
                albumId = intent.getStringExtra(KEY_ALBUM_ID)
            )
            .show(this, null)

    }

    fun onActionImageEdit() {
        // The click is recorded before the null check, so it is logged even when there is no
        // current item. Local files are edited directly from their path; cloud files go through
        // downloadBeforeEdit first.
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_album_image_edit")
        val document = mCurrentItem ?: return
        val cloudFileObject = document.fileObject
        val dataFromLocal = cloudFileObject.dataFromLocal()
        if (dataFromLocal) {
            mImageEditManager.startImageEdit(cloudFileObject.filePath, true)
        } else {
            mImageEditManager.downloadBeforeEdit(cloudFileObject, true)
        }
    }

    private fun traceClickDetailMore() {
        val document = mCurrentItem ?: return
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-albumfile_detail_more",
            document.fileObject.buildExtras()
        )
    }

    override fun initAnimations() {
        super.initAnimations()
        binding.rlContainer.setBackgroundColor(Color.BLACK)
    }

    override fun showStatusBar() {
        if (window == null) {
            return
        }
        // Lays content out under the system bars without hiding them, and initActionBar makes room
        // with padding. The method returns early when there is no window.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * 设置标题以及副标题
     *
     * @param createTime 创建时间
     */
    private fun setTitles(createTime: Long) {
        var date: String? = null
        var time: String? = null
        // Splits the formatted text at spaces: "A B" gives title A and subtitle B. With no space,
        // index 1 throws and the error is traced, so the title keeps the whole string and the
        // subtitle is set to null. If formatting itself throws, both are set to null.
        try {
            val dateTime =
                DateUtil.formatWithTime(ContextUtils.getContext(), createTime)
            date = dateTime.split(" ").toTypedArray()[0]
            time = dateTime.split(" ").toTypedArray()[1]
        } catch (e: Exception) {
            TraceUtil.error(this::class.java.simpleName, ::setTitles.name, e)
        }
        binding.filePreviewTitle.text = date
        binding.filePreviewSubtitle.text = time
    }

    override fun onDataInit(fromSource: FileSource?, fromSourcePage: FileSourcePage?) {
        // Keeps the launch source values for the menu, the delete routing and the page args.
        mFromSourcePage = fromSourcePage
        mFromSource = fromSource
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int,
        previewItemObject: PreviewItemObject
    ) {
        // A tap toggles full-screen only when the sheet is collapsed. It is ignored while the
        // sheet drags or settles. In any other state it only collapses the sheet, and that
        // includes the initial hidden state, so the first tap after launch collapses the sheet
        // instead of going full-screen.
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                toggleFullScreenMode()
                // Copied to a local so that the smart cast holds; an INVISIBLE bar is left as it
                // is.
                val mPreviewActionBar = mPreviewActionBar
                if (mPreviewActionBar != null) {
                    if (mPreviewActionBar.visibility == View.VISIBLE) {
                        mPreviewActionBar.visibility = View.GONE
                    } else if (mPreviewActionBar.visibility == View.GONE) {
                        mPreviewActionBar.visibility = View.VISIBLE
                    }
                }
            }
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
            }
            else -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun toggleFullScreenMode() {
        // The mode is switched using the old flag value, and the flag is flipped afterwards. The
        // fragment is notified last, so it sees the new value.
        if (fullScreen) {
            setNormalMode(true)
        } else {
            setFullScreenMode(true)
        }
        fullScreen = !fullScreen
        mPreviewFragment.onFullScreenStateChange()

    }

    override fun onPageChange(currentItem: PreviewItemObject, position: Int, allSize: Int) {
        // Every page swipe replaces the current item and refreshes the title and the detail panel.
        this.mCurrentItem = currentItem
        setTitles(currentItem.fileObject.createdAt)
        updateItem()
    }

    override fun onDataUpdate(currentItem: PreviewItemObject?) {
        // Ignores updates for any item other than the one on screen, compared by equals on the
        // file object; nothing happens before the first page change.
        val item = mCurrentItem ?: return
        val newItem = currentItem ?: return
        if (item.fileObject != newItem.fileObject) {
            return
        }
        setTitles(item.fileObject.createdAt)
        updateItem()
    }


    override fun getPageName(): String = "Page_albumfile_detail"

    override fun getPageSpmCnt(): String = "smartdrive.b27031777"

    override fun getPageArgs(): Map<String, String?>? {
            // buildExtras is called even when there is no current item; from_source is added only
            // when a source page is known.
            val args = mCurrentItem?.fileObject.buildExtras().toMutableMap()
            mFromSourcePage?.let {
                args["from_source"] = it.value
            }
            return args
        }

    /**
     * 删除本地相册
     *
     * @param selectItemList 本地相册删除数据源
     */
    private fun deleteLocalAlbum(selectItemList: List<AlbumItemInterface?>?) {
        // With a null list nothing is deleted and no toast is shown.
        if (selectItemList == null) {
            return
        }
        // Deletes each item through its own Single, then ORs the results, so the reduce yields
        // true if any row was removed. The done toast shows on success whatever that result is. An
        // empty list reduces to the seed false and still shows the toast.
        Observable.fromIterable(selectItemList)
            .flatMapSingle { aii: AlbumItemInterface? -> deleteLocalFile(aii) }
            .onErrorReturnItem(false)
            .reduce(false, BiFunction<Boolean, Boolean, Boolean> { x, y -> x || y })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                CustomToast.showToast(
                    ContextUtils.getString(R.string.yp_document_operate_delete_done)
                )
            }
            .subscribe()
    }

    /**
     * 一次只删除一个本地文件
     *
     * @param aii 本地删除文件
     * @return 是否删除
     */
    private fun deleteLocalFile(aii: AlbumItemInterface?): Single<Boolean> {
        // Runs the MediaStore delete on the io scheduler. It matches rows whose DATA column equals
        // the item path, in the video or image table as isVideo selects. A null item or empty path
        // succeeds with false without touching MediaStore.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            if (aii == null || TextUtils.isEmpty(aii.contentPath)) {
                emitter.onSuccess(false)
                return@create
            }
            val count: Int = if (aii.isVideo) {
                val where = MediaStore.Video.Media.DATA + "=?"
                AppContext.get()
                    .contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, arrayOf(aii.contentPath))
            } else {
                val where = MediaStore.Images.Media.DATA + "=?"
                AppContext.get()
                    .contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, arrayOf(aii.contentPath))
            }
            // count is the number of rows removed; a positive count broadcasts
            // AlbumDeleteLocalEvent with the path.
            if (count > 0) {
                TraceUtil.trace("[DeleteView] deleteLocalAlbum count=", count)
                if (aii.contentPath != null) {
                    RxBusUtil.send(AlbumDeleteLocalEvent(aii.contentPath ?: ""))
                }
                emitter.onSuccess(true)
            } else {
                TraceUtil.trace("[DeleteView] deleteLocalAlbum fail, path=", aii.contentPath)
                emitter.onSuccess(false)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error: Throwable ->
                TraceUtil.trace("[DeleteView] deleteLocalAlbum err=", error.message)
                // Any thrown error shows a failure toast and becomes false, so one failing item
                // does not stop the others in deleteLocalAlbum.
                CustomToast.showToast(R.string.file_action_delete_exceptiion)
            }
            .onErrorReturn { false }
    }

    /**
     * 本地删除二次确认弹窗
     *
     * @param selectItemList 删除本地相册
     */
    private fun confirmDelete(selectItemList: List<AlbumItemInterface?>?) {
        // Second confirmation; only its positive button performs the delete. The positive button
        // colour is set after the dialog is built, because that needs the dialog instance.
        val dialog = MaterialDialog(this)
            .title(R.string.album_delete_double_confirm_title_local)
            .message(
                R.string.album_delete_double_confirm_description_local,
                null
            ) {
                messageTextView.gravity = Gravity.CENTER
            }
            .positiveButton(R.string.album_delete_double_confirm_btn_confirm, click = {
                SpmUtil.click("Button-delete_confirm_delete")
                deleteLocalAlbum(selectItemList)
            })
            .negativeButton(R.string.album_delete_double_confirm_btn_abandon, click = { it.dismiss() })
        // [UE]-红色按钮
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
            ContextCompat.getColor(
                dialog.context, R.color.ui_delete_local_file_text
            )
        )
        dialog.show()
    }

    /**
     * 点击更多产生的弹窗交互
     *
     * @param documentItem 预览文件
     * @return 是否显示菜单
     */
    override fun onFileDelete(documentItem: DocumentItem): Boolean {
        // Local previews look up the MediaStore entry by local path and id, then ask for
        // confirmation twice before deleting. The message shows the list size, which is 0 or 1
        // here because at most one item is added.
        if (mFromSource == FileSource.ALBUM_LOCAL) {
            val selectItemList: MutableList<AlbumItemInterface?> = ArrayList()
            val localPhoto: AlbumItemInterface? =
                AlbumDataSourceManager.getLocalImage(
                    documentItem.fileObject.getIdentifyLocalPath(), documentItem.fileObject.getIdentifyId()
                )
            if (localPhoto != null) {
                selectItemList.add(localPhoto)
            }
            val dialog = MaterialDialog(this)
            dialog.message(
                null,
                String.format(
                    ContextUtils.getString(R.string.album_local_delete_dialog_message),
                    selectItemList.size
                )
            ) {
                messageTextView.gravity = Gravity.CENTER
            }
                .positiveButton(R.string.album_action_delete, click = {
                    SpmUtil.click("Button-delete_confirm_local")
                    confirmDelete(selectItemList)
                    it.dismiss()
                })
                .negativeButton(R.string.album_delete_cancel)
                .show()
            // The method returns true on every branch.
            return true
        } else if (!TextUtils.isEmpty(albumId)) {
            // Inside an album, the positive button removes the photo from the album only, and the
            // negative button sends it to the recycle bin instead.
            MaterialDialog(this)
                .title(R.string.album_details_photo_delete_title)
                .message(text = getString(R.string.album_preview_photo_delete_message)) {
                    messageTextView.gravity = Gravity.CENTER
                }.positiveButton(
                    R.string.album_details_photo_delete_btn1,
                    click = {
                        viewModel.removePhotoFromAlbum(listOfNotNull(SimpleDriveFile.transform(documentItem.fileObject)))
                    }
                ).negativeButton(
                    R.string.album_details_photo_delete_btn2,
                    click = {
                        FileObjectUtils.showRecycleBinDialog(FileSource.ALBUM_CLOUD, this, listOf(documentItem))
                    }
                ).show()
        } else {
            // Outside an album, the file goes straight to the recycle-bin dialog, with a trace
            // once the move finishes.
            FileObjectUtils.showRecycleBinDialog(
                FileSource.ALBUM_CLOUD,
                this,
                listOf(documentItem),
                onOperationListener = {
                    TraceUtil.trace("[DeleteView] moveToRecycleBin done, file=", documentItem.fileObject)
                }
            )
        }
        return true
    }

    override fun onDestroy() {
        // Ends the event subscription, so no photo-added handler runs on a destroyed activity.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onViewDetails(): Boolean {
        expandedDetail()
        return true
    }

    fun expandedDetail() {
        // The panel is refreshed before the sheet opens so it shows the current item; the
        // shared-member detail action uses this too.
        updateItem()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun updateItem() {
        val item = mCurrentItem ?: return
        // The source is chosen per file: ALBUM_CLOUD when the data comes from the cloud, otherwise
        // ALBUM_LOCAL, whatever mFromSource holds.
        detailView?.update(
            item.fileObject,
            if (item.fileObject.dataFromCloud()) FileSource.ALBUM_CLOUD else FileSource.ALBUM_LOCAL,
            lifecycleScope
        )
    }

    override fun onSliding(distanceX: Float, distanceY: Float): Boolean {
        // Only mostly vertical moves at least one touch slop long count. Example: with a slop of
        // 24, dx 5 and dy 30 passes. A positive dy opens the sheet half way from collapsed or
        // hidden and logs a click. It returns true even when the sheet is already open. Negative
        // or too short moves return false.
        if (abs(distanceY) < scrollDeltaThreshold || abs(distanceY) < abs(distanceX)) {
            return false
        }
        val state: Int = bottomSheetBehavior.state
        if (distanceY > 0) {
            if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-more_info_detail",
                    mCurrentItem?.fileObject?.let { it.buildMoreInfoExtras(mFromSourcePage) }
                )
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            return true
        }
        return false
    }

    override fun onSetAsCover(item: DocumentItem, albumId: String) {
        // Shared albums use their own cover call. The check reads the launch source from
        // PreviewDataCenter, not mFromSource.
        if (PreviewDataCenter.getInstance().previewObject?.fromSource?.isSharedAlbum() == true) {
            detailsViewModel.setSharedAlbumCover(albumId, SimpleDriveFile.transform(item.fileObject))
        } else {
            detailsViewModel.setAsCover(albumId, SimpleDriveFile.transform(item.fileObject))
        }
    }

    override fun onSharedAlbumMemberActionClickAdd() {
        // Needs both an album item built from the current file and an album id, or nothing opens.
        // The source falls back to SHARED_ALBUM_MEMBER when no preview source is stored.
        val albumItem = AlbumItemFactory.buildFrom(mCurrentItem?.fileObject) ?: return
        albumId?.let {
            PhotoAddToAlbumActivity.start(
                this, listOf(albumItem),
                fileSource = PreviewDataCenter.getInstance().previewObject?.fromSource
                    ?: FileSource.SHARED_ALBUM_MEMBER,
                sourceAlbumId = it
            )
        }
    }

    override fun onSharedAlbumMemberActionClickDetail() {
        expandedDetail()
    }

    /**
     * Empty body: entering select mode has no effect on this screen.
     */
    override fun onEnterSelectMode(fileObject: DocumentItem) {
    }
}
