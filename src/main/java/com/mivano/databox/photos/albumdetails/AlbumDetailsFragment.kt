/*
 * Shows one album's contents: a header with the cover and editable name and description, a paged
 * photo grid with pull-to-refresh, drag multi-select backed by a bottom toolbar, and filter and
 * show-mode switches. onViewCreated reads the AlbumListItem from the arguments and wires every
 * listener and toolbar callback. It then observes the view model's LiveData, subscribes to three
 * bus events, and starts the first album query and list load. albumDetails is the shared source
 * for header text and is replaced whenever an AlbumUpdateEvent arrives. Edit mode has no flag of
 * its own: it is read from the focus of the two text fields.
 */
package com.mivano.databox.photos.albumdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.RxUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.album.AlbumType
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.AlbumDetailsMenuAddSourceFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.FragmentAlbumDetailsBinding
import com.mivano.databox.photos.design.albumtab.AlbumBottomToolbar
import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoChangeEvent
import com.mivano.databox.photos.event.album.manualalbum.AlbumUpdateEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.recyclerview.DragSelectTouchListener
import com.mivano.databox.photos.recyclerview.DragSelectionProcessor
import com.mivano.databox.photos.select.remote.SelectRemotePhotoActivity
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.DataTypeTransform
import com.mivano.databox.photos.viewmodel.AlbumDetailsViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.widgets.BubbleWindow
import com.mivano.pantransfer.util.BackUpSetting
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 相册内容页面
 */
open class AlbumDetailsFragment : SpmManualFragment(), AlbumDetailsAdapter.AlbumDetailsListener,
    AlbumDetailsMenuFilterFragment.IAlbumDetailsFilterCallback, AlbumDetailsMenuFragment.AlbumDetailsMenuListener {

    /**
     * Assigned in onCreateView; every later method reaches views through it, so none of them may
     * run before that.
     */
    lateinit var binding: FragmentAlbumDetailsBinding

    // 传入的相册
    lateinit var albumDetails: AlbumListItem

    // GridLayoutManager
    private lateinit var mGridLayoutManager: GridLayoutManager

    // 惯性导航栏内容一共划动了多少距离
    private var appbarRollingDistance = 0

    /**
     * Created in onViewCreated. The adapter calls back into this fragment as its listener, through
     * clickItem, longClickItem, onChangeSelectedQuantity and onLoadMoreData.
     */
    lateinit var mAdapter: AlbumDetailsAdapter

    //GridSpace
    open val mGridSpaceInDp = 4F

    //屏幕滚动之后是否修改过状态栏
    private var isTitleDark = false

    // RecyclerView padding不铺满屏
    open val mOverrideRecyclerPadding = false

    // 底部弹窗
    private var mAlbumBottomToolbar: AlbumBottomToolbar? = null

    // RecyclerView是否为多选模式
    private var mMultiMode = false

    /**
     * Built in onViewCreated and attached to the grid. longClickItem starts a drag from the
     * pressed position, and setMultipleMode switches it between selecting and idle.
     */
    private var mDragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Turns the positions covered by a drag into adapter.selectRange calls, and asks the adapter
     * whether a position is already selected.
     */
    private var mDragSelectionProcessor: DragSelectionProcessor? = null

    // 是否有照片
    private var isHasFile = false

    //状态栏背景
    private var isDark = true

    companion object {
        const val KEY_ALBUM = "key_album"
        const val TAG = "AlbumDetailsFragment"
        /**
         * Passed to SelectRemotePhotoActivity and matched again in onActivityResult to pick up the
         * chosen cloud files.
         */
        const val REQUEST_SELECT_PHOTO = 146756
        const val TOOL_BAR_SAVE_BUTTON_TAG = "tool_bar_save_button_tag"

        /**
         * Stores the album as a Serializable under KEY_ALBUM. onViewCreated reads it back from
         * there, and nothing on the page is wired without it.
         */
        fun newInstance(album: AlbumListItem): AlbumDetailsFragment {
            val fragment = AlbumDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ALBUM, album)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fragment-scoped and open, so a subclass can supply its own view model; all album and list
     * operations go through it.
     */
    open val viewModel: AlbumDetailsViewModel by viewModels()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; here it is only
     * used to download the selected items.
     */
    val mAlbumDataViewModel: RemoteAlbumDataViewModel by activityViewModels()
    /**
     * Null until albumDetails is assigned; the bus subscribers compare it with each event's album
     * id to ignore other albums.
     */
    val albumId: String?
        get() = if (this::albumDetails.isInitialized) albumDetails.albumId else null
    /**
     * Passed into the preview object in clickItem; subclasses override it to preview from another
     * source.
     */
    open val fileSource: FileSource get() = FileSource.ALBUM_CLOUD
    /**
     * Holds the three bus subscriptions. onDestroyView clears them, which disposes each one but
     * keeps the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAlbumDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing or not an AlbumListItem, the method returns here, so no
        // adapter, listener, observer or load below is set up.
        albumDetails =
            arguments?.getSerializable(KEY_ALBUM) as? AlbumListItem ?: return
        mAdapter = AlbumDetailsAdapter(this)
        // Pushes the title group below the status bar, since the page draws behind it.
        binding.groupTitle.setPadding(0, ImmersiveStatusBarUtil.getStatusBarHeight(requireContext()), 0, 0)
        RxUtil.setOnShakeProofClickListener(binding.btnNormalBack) {
            activity?.onBackPressed()
        }
        RxUtil.setOnShakeProofClickListener(binding.btnNormalAdd) {
            onClickAdd()
        }
        //分享功能开关
        binding.btnShare.visibility = if (ShareLaunchManager.shareAlbumEnable) {
            View.GONE
        } else {
            View.GONE
        }
        RxUtil.setOnShakeProofClickListener(
            binding.llShareManage
        ) {
            // Does nothing if the fragment is no longer attached to an activity.
            MainModuleApi.getInstance()?.launchShareManagementActivity(
                activity ?: return@setOnShakeProofClickListener, 0
            )
        }
        // The toolbar does not own the selection. It pulls the selection through getSelectedItems
        // and hands results back through the lambdas assigned below.
        mAlbumBottomToolbar =
            AlbumBottomToolbar(requireActivity(), this, childFragmentManager, lifecycleScope)
        mAlbumBottomToolbar?.exitAction = {
            this.setMultipleMode(false)
        }
        // toList hands the toolbar a new list holding the current selection, rather than the
        // adapter's own collection.
        mAlbumBottomToolbar?.getSelectedItems = {
            mAdapter.getSelectedItems().toList()
        }
        // Downloads only after storage permission is granted, then leaves multi-select. If
        // permission is refused, nothing happens and the selection stays.
        mAlbumBottomToolbar?.requestPermission = {
            PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mAlbumDataViewModel.download(mAdapter.getSelectedItems().toList())
                    setMultipleMode(false)
                }
            }
        }
        // Converts each selected item's file object to a SimpleDriveFile, drops the items whose
        // conversion returns null, and sends the rest to the recycle bin through the view model.
        mAlbumBottomToolbar?.manualAlbumDeleteAction = { list ->
            viewModel.photoMoveToRecycle(list.mapNotNull {
                SimpleDriveFile.transform(
                    it.fileObject
                )
            })
        }
        // Same conversion as the delete action, but the files are only removed from this album.
        mAlbumBottomToolbar?.manualAlbumRemoveAction = { list ->
            viewModel.removePhotoFromAlbum(list.mapNotNull {
                SimpleDriveFile.transform(
                    it.fileObject
                )
            })
        }
        RxUtil.setOnShakeProofClickListener(binding.btnNormalMore) {
            onClickMore()
        }
        // onChangeSelectedQuantity sets the tag to true once every item is selected. A click with
        // tag true therefore clears the selection, and any other tag selects all; the subclass
        // hook is told the new state.
        RxUtil.setOnShakeProofClickListener(binding.btnSelectAll) {
            if (true == it.tag) {
                mAdapter.setAllItemSelected(false)
                onSelectAllItemsClick(false)
            } else {
                mAdapter.setAllItemSelected(true)
                onSelectAllItemsClick(true)
            }
        }
        RxUtil.setOnShakeProofClickListener(binding.btnSelectCancel) {
            quitSelectMode()
        }
        setCover()
        // Reset on each view creation, so that the first non-empty list delivered afterwards
        // triggers firstGetListData once.
        isFirstGetListData = true
        // True only for a positive fileCount. setEmptyView uses this to tell an empty album apart
        // from a filter that matches nothing.
        isHasFile = albumDetails.fileCount != null && (albumDetails.fileCount ?: 0) > 0

        setNameDescriptionListener()

        // The sheet's choices come back through this fragment's overridden callbacks, such as
        // onTypeChange and startSelectImage.
        binding.btnShowType.setOnClickWithTracking {
            spmClick("Button-click_manual_album_filter")
            AlbumDetailsMenuFilterFragment.newInstance(albumDetails.albumId)
                .show(this, AlbumDetailsMenuFilterFragment::class.java.name)
        }
        // Uses the per-album type stored in AlbumSettings. This also sets the counter text and the
        // initial empty view.
        setShowTypeView()
        // A stored STANDARD mode switches to BIG; any other stored value switches back to
        // STANDARD.
        binding.btnShowMode.setOnClickWithTracking {
            if (AlbumSettings.getAlbumDetailsShowMode() == AlbumDetailsShowMode.STANDARD) {
                onShowModeChange(AlbumDetailsShowMode.BIG)
            } else {
                onShowModeChange(AlbumDetailsShowMode.STANDARD)
            }
        }
        setShowMethodView(AlbumSettings.getAlbumDetailsShowMode())
        // The span count comes from a resource, or 3 without a context. BIG mode is applied by the
        // adapter's changeShowMode, not by changing the span count here.
        mGridLayoutManager = GridLayoutManager(view.context, getSpanCount(), RecyclerView.VERTICAL, false)
        binding.rvAlbumDetails.layoutManager = mGridLayoutManager
        binding.rvAlbumDetails.adapter = mAdapter
        // The spacing is given in dp and converted to pixels for the decoration.
        binding.rvAlbumDetails.addItemDecoration(
            GridLayoutDecoration(view.context.dp2px(mGridSpaceInDp), mOverrideRecyclerPadding)
        )

        // Only updateSelection and itemIsSelected do work. The end-of-drag callbacks are empty, so
        // selection counts reach the page only through the adapter's own listener calls.
        mDragSelectionProcessor =
            DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {
                override fun selectionFinished() {}
                override fun onActionUp() {}
                override fun updateSelection(
                    start: Int,
                    end: Int,
                    isSelected: Boolean,
                    calledFromOnStart: Boolean
                ) {
                    mAdapter.selectRange(start, end, isSelected)
                }

                override fun itemIsSelected(position: Int): Boolean {
                    return mAdapter.isSelected(position)
                }
            })

        // Registered as an item touch listener, so it sees grid touches before the items do once a
        // drag selection is running.
        mDragSelectTouchListener =
            DragSelectTouchListener()
                .withSelectListener(mDragSelectionProcessor)
        mDragSelectTouchListener?.let { binding.rvAlbumDetails.addOnItemTouchListener(it) }

        binding.fastscroll.setRecyclerView(binding.rvAlbumDetails)
        // 监听滚动
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        })
        // 设置下拉刷新
        binding.pullLayout.setOnRefreshListener {
            // Re-queries the album's metadata (counts, cover) and reloads the photo list; the
            // photoData observer stops the spinner.
            viewModel.queryAlbum(albumDetails.albumId)
            viewModel.refresh()
        }
        binding.incEmptyAlbum.btnAddPhoto.setOnClickWithTracking {
            addPhoto()
        }
        binding.incEmptyData.tvEmptyContext.setText(R.string.photo_empty_title)

        // On success, broadcasts an AlbumUpdateEvent that this fragment also receives, which
        // refreshes the header. On an error that dispatchAlbumThrowable does not handle, shows a
        // toast and puts the stored name and description back into the fields.
        viewModel.albumUpdateLiveData.observe(viewLifecycleOwner) {
            it.onSuccess {
                RxBusUtil.send(AlbumUpdateEvent(it))
            }
            it.exceptionOrNull()?.run {
                if (!AlbumViewModel.dispatchAlbumThrowable(this)) {
                    CustomToast.showToast(R.string.album_update_fail)
                    setNameAndDescription(albumDetails.albumName, albumDetails.description)
                }
            }
        }
        // A true result from setData leaves multi-select and re-queries the album. isHasFile is
        // latched to true by the first non-empty list and never reset here. The refresh spinner
        // stops on success, but on error only when the error was not dispatched elsewhere.
        viewModel.photoData.observe(viewLifecycleOwner) {
            it.onSuccess {
                if (mAdapter.setData(it)) {
                    setMultipleMode(false)
                    viewModel.queryAlbum(albumDetails.albumId)
                }
                if (it.isNotEmpty()) {
                    if (!isHasFile) {
                        isHasFile = true
                    }
                    if (isFirstGetListData) {
                        isFirstGetListData = false
                        firstGetListData(it.size)
                    }
                }
                binding.pullLayout.isRefreshing = false
            }
            it.exceptionOrNull()?.run {
                if (!AlbumViewModel.dispatchAlbumThrowable(this)) {
                    binding.pullLayout.isRefreshing = false
                }
            }
        }
        disposables.addAll(
            RxBusUtil.listen(AlbumPhotoChangeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Events for other albums are ignored. Before albumDetails is set, albumId is
                    // null, so no event with a real id passes.
                    if (albumId != it.albumId) {
                        return@subscribe
                    }
                    // Refreshes the album metadata first; if the event carries no photo list, the
                    // subscriber stops after the query.
                    viewModel.queryAlbum(albumDetails.albumId, 3000L)
                    viewModel.addPhotoToList(it.photoList ?: return@subscribe)
                },
            RxBusUtil.listen(AlbumUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (albumId != it.album.albumId) {
                        return@subscribe
                    }
                    // If the model cannot be converted, nothing changes. Otherwise the header
                    // text, counter, cover and sharing row are all rebuilt from the new item.
                    albumDetails = AlbumListItem.fromAlbumInfoModel(it.album) ?: return@subscribe
                    setNameAndDescription(it.album.name, it.album.description)
                    setShowTypeView()
                    setCover()
                    setOther(albumDetails)
                },
            RxBusUtil.listen(FileMoveEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only moved files whose driveId matches the backup manager's drive are taken
                    // out of the list; files from other drives are mapped to null and dropped.
                    viewModel.removePhotoFromAlbumList(it.metaList.mapNotNull { mo: FileObjectMeta ->
                        if (mo.driveId == AlbumBackupManager.getInstance().driveId) mo.fileId else null
                    })
                }, {
                    // An error ends this subscription under RxJava rules, so later move events are
                    // no longer received.
                    TraceUtil.error(TAG, "FileMoveEvent", "", it.message)
                })
        )
        // Initial order: album metadata query, first list load, page-enter tracking, then the
        // header filled from the passed-in item.
        viewModel.queryAlbum(albumDetails.albumId)
        viewModel.initData(albumDetails.albumId)
        onEnterFragment()
        setNameAndDescription(albumDetails.albumName, albumDetails.description)
        setOther(albumDetails)
    }

    /**
     * Open so subclasses can change it; the share-management row is visible only while the album
     * is shared.
     */
    open fun setOther(albumDetails: AlbumListItem) {
        if (albumDetails.isSharing) {
            binding.llShareManage.visibility = View.VISIBLE
        } else {
            binding.llShareManage.visibility = View.GONE
        }
    }

    private fun getSpanCount(): Int {
        return context?.resources?.getInteger(R.integer.album_standard_view_span_count) ?: 3
    }

    /**
     * Both fields follow the same cycle. A click makes the field focusable and focuses it, which
     * shows the keyboard. Losing focus hides the keyboard, saves the text if it differs from
     * albumDetails, and locks the field again. IME Done clears focus, which runs that save.
     * Clicking one field while the other is focused drops the other's focus first, saving it.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun setNameDescriptionListener() {
        binding.etAlbumName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.run {
                    KeyboardUtils.showKeyboard(this)
                }
            } else {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                val name = binding.etAlbumName.text.toString()
                // orEmpty makes a null stored name equal to empty text, so an untouched empty
                // field does not send a rename.
                if (name != albumDetails.albumName.orEmpty()) {
                    viewModel.modifyAlbumName(name)
                }
                setEditMode(false, binding.etAlbumName)
            }
        }
        binding.etAlbumName.setOnClickWithTracking {
            if (binding.etAlbumDescription.isFocused) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                binding.etAlbumDescription.clearFocus()
            }
            setEditMode(true, binding.etAlbumName)
        }
        binding.etAlbumName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                v.clearFocus()
                true
            } else {
                false
            }
        }
        // Field length is enforced by AlbumDetailsTitleLengthFilter as the user types.
        binding.etAlbumName.filters = arrayOf<InputFilter>(AlbumDetailsTitleLengthFilter())

        binding.etAlbumDescription.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.run {
                    KeyboardUtils.showKeyboard(this)
                }
            } else {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                val description = binding.etAlbumDescription.text.toString()
                if (description != albumDetails.description.orEmpty()) {
                    viewModel.modifyAlbumDescription(description)
                }
                setEditMode(false, binding.etAlbumDescription)
            }
        }
        binding.etAlbumDescription.setOnClickWithTracking {
            if (binding.etAlbumName.isFocused) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                binding.etAlbumName.clearFocus()
            }
            setEditMode(true, binding.etAlbumDescription)
        }
        binding.etAlbumDescription.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                v.clearFocus()
                true
            } else {
                false
            }
        }
        binding.etAlbumDescription.filters = arrayOf<InputFilter>(AlbumDetailsIntroductionLengthFilter())

        // Touching the app bar or the grid ends description editing. Returning false leaves the
        // touch for normal scrolling and clicks.
        binding.appbarLayout.setOnTouchListener { _, _ ->
            if (binding.etAlbumDescription.isFocused) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                binding.etAlbumDescription.clearFocus()
            }
            false
        }

        binding.rvAlbumDetails.setOnTouchListener { _, _ ->
            if (binding.etAlbumDescription.isFocused) {
                activity?.run {
                    KeyboardUtils.hideKeyboard(this)
                }
                binding.etAlbumDescription.clearFocus()
            }
            false
        }
    }

    /**
     * 第一次进入页面有数据，到达24小时显示tip
     */
    private var isFirstGetListData = true
    /**
     * Shows the share hint bubble at most once per 24 hours. It requires a context, the normal
     * title and the share button to be visible, and more than 86,400,000 ms to have passed since
     * the last dismissal. For example, a dismissal 23 hours ago makes it return here. The time is
     * saved only on dismiss.
     */
    fun firstGetListData(dataSize: Int) {
        if (context == null) {
            return
        }
        if (binding.titleNormal.visibility != View.VISIBLE || binding.btnShare.visibility != View.VISIBLE) {
            return
        }
        val albumShareWindowTime: Long = AlbumSettings.getAlbumShareWindowTime()
        val time: Long = System.currentTimeMillis()
        if (time - albumShareWindowTime < 24 * 60 * 60 * 1000) {
            return
        }
        val window: BubbleWindow =
            BubbleWindow.Builder(context ?: return).mode(BubbleWindow.Mode.TOP_RIGHT)
                .titleText(ContextUtils.getString(R.string.album_share_hint)).setShowMask(false)
                .build()
        window.addOnDismissListener { AlbumSettings.saveAlbumShareWindowTime(time) }
        val rect = Rect()
        binding.btnShare.getGlobalVisibleRect(rect)
        // The bubble is shown only while the share button is attached to a window; otherwise it is
        // built but not shown.
        if (binding.btnShare.windowToken != null) {
            window.showAtLocation(binding.btnShare)
        }
    }

    /**
     * 惯性导航栏内容滚动的时候触发
     */
    fun onAppBarOffsetChanged(verticalOffset: Int) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0) and the
        // page is not in multi-select.
        if (mMultiMode) {
            binding.pullLayout.isEnabled = false
        } else {
            binding.pullLayout.isEnabled = verticalOffset >= 0
        }
        // The distance is measured once, as the name field's bottom minus the title group's
        // bottom. Code that may change the header layout resets it to 0, so the next offset
        // measures it again.
        if (appbarRollingDistance <= 0) {
            appbarRollingDistance = binding.etAlbumName.bottom - binding.groupTitle.bottom
        }
        // Offsets go negative as the bar collapses. With a distance of 300, an offset of -320
        // gives -20, so the title is dark; an offset of -200 gives 100, so it stays light.
        isTitleDark = (verticalOffset + appbarRollingDistance) <= 0
        changeThemeColor()
    }

    /**
     * The image_url tag remembers the last requested cover, so repeated calls with the same URL do
     * not reload it. With no cover, the view is hidden and the tag cleared, so a later cover loads
     * again.
     */
    open fun setCover() {
        val context = this.context ?: return
        if (albumDetails.coverUrl != null) {
            binding.imgCover.visibility = View.VISIBLE
            if (albumDetails.coverUrl == binding.imgCover.getTag(R.id.image_url)) {
                return
            }
            binding.imgCover.setTag(R.id.image_url, albumDetails.coverUrl)
            GlideExt.buildGlideRequest(context)?.load(albumDetails.coverUrl)?.centerCrop()
                ?.override(375, 280)?.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }

                    // Returning false lets Glide put the drawable into the view. The theme is
                    // recomputed and the scroll distance reset, because the header now shows a
                    // cover.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        changeThemeColor()
                        appbarRollingDistance = 0
                        return false
                    }
                })?.into(binding.imgCover)
        } else {
            binding.imgCover.setTag(R.id.image_url, null)
            binding.imgCover.visibility = View.GONE
        }
    }

    /**
     * The title is dark in multi-select, with no cover, or when scrolled past the name. The work
     * runs only when this result changes. isDark starts true, so a first dark result does nothing.
     * The update is posted to the title group's queue, and the selected state marks the light
     * variant.
     */
    fun changeThemeColor() {
        val isDark =
            mAdapter.isMultipleMode() || binding.imgCover.visibility == View.GONE || isTitleDark
        if (this.isDark == isDark) {
            return
        }
        this.isDark = isDark
        binding.groupTitle.post {
            (activity as? BaseUIActivity)?.setImmersiveStatusBarBackgroundColor(
                0, isDark
            )
            binding.groupTitle.isSelected = !isDark
            binding.btnShare.isSelected = !isDark
        }
    }

    override fun getPageSpmCnt(): String = "smartdrive.b53842342"
    override fun getPageName(): String = "Page_manual_album"

    /**
     * More than zero items shows the grid. Zero items in an album without files shows the
     * add-photo empty view. Zero items in an album with files (a filter matches nothing) shows the
     * empty-data view and keeps the actions row.
     */
    fun setEmptyView(dataSize: Int) {
        if (dataSize > 0) {
            binding.llActions.visibility = View.VISIBLE
            binding.rvAlbumDetails.visibility = View.VISIBLE
            binding.emptyAlbum.visibility = View.GONE
            binding.emptyData.visibility = View.GONE
        } else {
            if (!isHasFile) {
                binding.llActions.visibility = View.GONE
                binding.rvAlbumDetails.visibility = View.GONE
                binding.emptyAlbum.visibility = View.VISIBLE
                binding.emptyData.visibility = View.GONE
            } else {
                binding.llActions.visibility = View.VISIBLE
                binding.rvAlbumDetails.visibility = View.GONE
                binding.emptyAlbum.visibility = View.GONE
                binding.emptyData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty name shows a placeholder string. The description is hidden when empty unless a
     * field is being edited, so it stays visible while focused. The scroll distance is reset
     * because header height may change.
     */
    fun setNameAndDescription(name: String?, description: String?) {
        if (name.isNullOrEmpty()) {
            binding.etAlbumName.setText(R.string.album_name_no)
        } else {
            binding.etAlbumName.setText(name)
        }
        appbarRollingDistance = 0
        if (description.isNullOrEmpty() && !isEditMode) {
            binding.etAlbumDescription.visibility = View.GONE
        } else {
            binding.etAlbumDescription.visibility = View.VISIBLE
        }
        binding.etAlbumDescription.setText(description)
    }

    /**
     * Taps are ignored while a text field has focus. Otherwise the preview opens on the tapped
     * item with a copy of the whole loaded list.
     */
    override fun clickItem(item: AlbumItemInterface) {
        if (isEditMode) {
            return
        }
        val data = mAdapter.getData() ?: return
        if (data.isEmpty()) {
            return
        }
        MainModuleApi.getInstance()?.nav2AlbumPreview(
            activity,
            PreviewObject.buildAlbumPreviewObject(
                item,
                data.toMutableList(),
                fileSource,
                FileSourcePage.MANUAL_ALBUM
            ),
            albumDetails.albumId
        )
    }

    override fun onLoadMoreData() {
        viewModel.loadingMore()
    }

    /**
     * During editing the long press is consumed and nothing else happens. Otherwise a drag starts
     * at this position, aimed at the opposite of the item's current state, and multi-select begins
     * with that item.
     */
    override fun longClickItem(item: AlbumItemInterface, position: Int): Boolean {
        if (isEditMode) {
            return true
        }
        mDragSelectTouchListener?.startDragSelection(
            position, !mAdapter.itemIsSelected(item)
        )
        setMultipleMode(true, item)
        return true
    }

    /**
     * Counts as all selected only when selected is at least the total and the total is non-zero.
     * For example, 10 of 10 shows "cancel select all" with tag true, while 0 of 0 shows "select
     * all". The toolbar receives whether any selected item is remote-only.
     */
    override fun onChangeSelectedQuantity(selectedQuantity: Int, dataQuantity: Int) {
        if (selectedQuantity > 0) {
            binding.tvSelectTitle.text = resources.getString(
                R.string.yp_document_select_mode_title, selectedQuantity.toString()
            )
        } else {
            binding.tvSelectTitle.setText(R.string.please_choose)
        }
        if (selectedQuantity != 0) {
            val hasRemote = mAdapter.getSelectedItems().any { it.isRemoteOnlyData }
            mAlbumBottomToolbar?.showManualAlbumTools(requireActivity(), hasRemote)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }
        if (selectedQuantity >= dataQuantity && dataQuantity != 0) {
            binding.btnSelectAll.setText(R.string.btn_cancel_select_all)
            binding.btnSelectAll.tag = true
        } else {
            binding.btnSelectAll.setText(R.string.btn_select_all)
            binding.btnSelectAll.tag = false
        }
    }

    /**
     * The first three assignments run even when entering with an empty list, which returns false
     * before anything else. The result is the adapter's change flag; onBackPressed uses it to
     * decide whether the back press was consumed.
     */
    open fun setMultipleMode(isMultiple: Boolean, item: AlbumItemInterface? = null): Boolean {
        binding.pullLayout.isEnabled = !isMultiple
        mMultiMode = isMultiple
        mDragSelectTouchListener?.setIsMultiSelected(isMultiple)
        if (isMultiple && mAdapter.getData().isEmpty()) {
            return false
        }
        binding.etAlbumName.isEnabled = !isMultiple
        binding.etAlbumDescription.isEnabled = !isMultiple
        binding.llActions.isEnabled = !isMultiple
        binding.btnShowType.isEnabled = !isMultiple
        binding.btnShowMode.isEnabled = !isMultiple
        binding.llShareManage.isEnabled = !isMultiple
        // The title swap, toolbar dismissal and theme update below run only when the adapter
        // actually switched modes. Change animations are off while selecting and are turned back
        // on afterwards.
        val changed: Boolean = mAdapter.setMultipleMode(isMultiple, item)
        if (changed) {
            if (isMultiple) {
                binding.titleNormal.visibility = View.GONE
                binding.titleSelect.visibility = View.VISIBLE
            } else {
                binding.titleNormal.visibility = View.VISIBLE
                binding.titleSelect.visibility = View.GONE
                mAlbumBottomToolbar?.dismiss()
            }
            changeThemeColor()
            (binding.rvAlbumDetails.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                !isMultiple
        }
        return changed
    }

    /**
     * Making the focused field unfocusable drops its focus, which runs that field's focus listener
     * and saves any changed text. The return value tells onBackPressed whether editing was active.
     */
    fun quitEditMode(): Boolean {
        return if (isEditMode) {
            if (binding.etAlbumName.isFocused) {
                setEditMode(false, binding.etAlbumName)
            }
            if (binding.etAlbumDescription.isFocused) {
                setEditMode(false, binding.etAlbumDescription)
            }
            true
        } else {
            false
        }
    }

    /**
     * Entering edit mode always shows the description field, even when it is empty. Leaving hides
     * it again only if it is still empty.
     */
    private fun setEditMode(isEditMode: Boolean, focusView: EditText) {
        focusView.isFocusable = isEditMode
        focusView.isFocusableInTouchMode = isEditMode
        focusView.isClickable = isEditMode
        if (isEditMode) {
            binding.etAlbumDescription.visibility = View.VISIBLE
            focusView.requestFocus()
        } else {
            val description = binding.etAlbumDescription.text
            if (description.isNullOrEmpty()) {
                binding.etAlbumDescription.visibility = View.GONE
            }
        }
    }

    /**
     * Derived from focus alone, so anything that clears a field's focus also ends edit mode.
     */
    val isEditMode: Boolean
        get() {
            return binding.etAlbumName.isFocused || binding.etAlbumDescription.isFocused
        }

    /**
     * Local additions go through cellularUploadTips. Cloud additions open the remote picker, whose
     * result returns in onActivityResult under REQUEST_SELECT_PHOTO.
     */
    fun addPhoto() {
        AlbumDetailsMenuAddSourceFragment(object :
            AlbumDetailsMenuAddSourceFragment.AlbumDetailsMenuAddListener {
            override fun addFromLocal() {
                cellularUploadTips()
            }

            override fun addFromCloud() {
                SelectRemotePhotoActivity.startActivityForResult(
                    this@AlbumDetailsFragment,
                    REQUEST_SELECT_PHOTO,
                    albumDetails.albumId
                )
            }
        }).show(this, AlbumDetailsMenuAddSourceFragment::class.java.name)
    }

    /**
     * 提示用户选择流量开关
     */
    fun cellularUploadTips() {
        // Off Wi-Fi without cellular permission, a dialog asks first. Its positive button turns on
        // background transfer and cellular use, then opens the upload sheet; the negative button
        // only closes it. On Wi-Fi, or with cellular already allowed, the sheet opens directly.
        if (!NetworkUtil.isWifi() && !BackUpSetting.isAllowCellular(context)) {
            val dialog = MaterialDialog(
                requireContext()
            )
                .title(R.string.network_non_wifi_alert_title)
                .message(
                    R.string.network_non_wifi_alert_album_back_up,
                    null,
                    CellularUploadTipsLineSpacing
                )
                .positiveButton(R.string.network_non_wifi_alert_positive_action_backup,
                    null,
                    click@{
                        trackClick("Button-click_multiple_select_backup_cellular")
                        BackUpSetting.setAllowBackgroundTransfer(it.context, true)
                        BackUpSetting.setAllowCellular(it.context, true)
                        MainModuleApi.getInstance()?.showBottomUploadDialog(
                            AlbumType.PERSONAL_ALBUM,
                            albumId,
                            parentFragmentManager
                        )
                    }).negativeButton(R.string.network_non_wifi_alert_negative_action_backup)
            dialog.show()
        } else {
            trackClick("Button-click_multiple_select_backup_wifi")
            MainModuleApi.getInstance()?.showBottomUploadDialog(
                AlbumType.PERSONAL_ALBUM, albumId, parentFragmentManager
            )
        }
    }

    /**
     * 显示设置量
     * @param showType 不传入默认从存储中读取
     */
    open fun setShowTypeView(
        showType: AlbumSourceType = AlbumSettings.getAlbumDetailsShowType(
            albumDetails.albumId
        )
    ) {
        // Builds ((item count, counter text), button label). For example, with 7 photos, 2 videos
        // and fileCount 9, ALL gives count 9 and a counter built from 7 and 2. Any type other than
        // IMAGE_ONLY and VIDEO_ONLY takes that ALL branch. The default argument reads the stored
        // type at call time, so albumDetails must be set.
        val postResult = when (showType) {
            AlbumSourceType.IMAGE_ONLY -> Pair(
                albumDetails.photoCount,
                getString(R.string.album_details_image, albumDetails.photoCount ?: 0)
            ) to getString(R.string.album_details_show_type_image)

            AlbumSourceType.VIDEO_ONLY -> Pair(
                albumDetails.videoCount ?: 0,
                getString(R.string.album_details_video, albumDetails.videoCount ?: 0)
            ) to getString(R.string.album_details_show_type_video)
            else -> Pair(
                albumDetails.fileCount ?: 0,
                getString(
                    R.string.album_details_image_video,
                    albumDetails.photoCount ?: 0,
                    albumDetails.videoCount ?: 0
                )
            ) to getString(R.string.album_details_show_type_all)
        }
        binding.btnShowType.text = postResult.second
        binding.tvShowNumber.text = postResult.first.second
        // A null photo count is passed as 0, so the empty view is chosen from the count of the
        // current filter.
        setEmptyView(postResult.first.first ?: 0)
    }

    /**
     * Only RESULT_OK results are handled. A cloud-picker result without the file list is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_SELECT_PHOTO) {
            viewModel.addToAlbum(
                data?.getSerializableExtra("selected_file_list_key") as? ArrayList<SimpleDriveFile>
                    ?: return
            )
        } else if (requestCode == 100 && data != null) {
            // The folder-picker result needs a drive id, folder id and mode type; without any of
            // them it returns and the selection stays. The folder name may be empty.
            val value = data.getStringExtra("result_selected_folder_drive_id")
                ?: return
            val value1 = data.getStringExtra("result_selected_folder_id")
                ?: return
            val value2 = data.getStringExtra("result_selected_folder_name").orEmpty()
            val selectModeType =
                data.getStringExtra("result_select_mode_type") ?: return
            //开始移动文件
            val document = DataTypeTransform.listAlbumInterface2DocumentItem(
                mAdapter.getSelectedItems().toList()
            )
            // Without a backup drive id nothing is moved and multi-select stays on. Otherwise the
            // selected items are moved into the chosen folder and the selection is closed.
            val driveId = AlbumBackupManager.getInstance().driveId ?: return

            MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                document, driveId, value, value1, value2, selectModeType
            )
            setMultipleMode(false)
        }
    }

    /**
     * Every click tracked on this page carries the album id as a parameter.
     */
    open fun spmClick(ctrlName: String): Unit {
        SpmUtil.click(
            getPageSpmCnt(), getPageName(), ctrlName, mapOf(
                "album_id" to albumDetails.albumId
            )
        )
    }

    /**
     * Back first leaves multi-select, then ends text editing, and only then falls through to the
     * default. Because of the short-circuit, one press never does both.
     */
    override fun onBackPressed(): Boolean {
        if (setMultipleMode(false) || quitEditMode()) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Menu ids 2 to 5 come from AlbumDetailsMenuFragment; any other id is ignored.
     */
    override fun clickMenu(menuId: Int) {
        when (menuId) {
            2 -> {
                // 添加照片
                addPhoto()
            }
            // Expands the app bar by setting its offset to 0 and recomputes the title state for
            // offset 0. It then focuses the name field and shows the keyboard 100 ms later.
            3 -> {
                //编辑名称
                ((binding.appbarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                    as? AppBarLayout.Behavior)?.topAndBottomOffset = 0
                onAppBarOffsetChanged(0)
                setEditMode(true, binding.etAlbumName)
                binding.etAlbumName.postDelayed({
                    activity?.run {
                        KeyboardUtils.showKeyboard(this)
                    }
                }, 100)
            }
            4 -> {
                //筛选
                AlbumDetailsMenuFilterFragment.newInstance(albumDetails.albumId)
                    .show(this, AlbumDetailsMenuFilterFragment::class.java.name)
            }
            5 -> {
                //删除
                context?.let {
                    MaterialDialog(it)
                        .title(R.string.album_details_delete_title)
                        .message(
                            R.string.album_details_delete_message,
                            null,
                            ClickMenuLineSpacing
                        )
                        .positiveButton(R.string.album_details_delete_sure) {
                            // Runs only after the user confirms the dialog.
                            viewModel.deleteAlbum()
                        }
                        .negativeButton(R.string.album_delete_cancel)
                        .show()
                }
            }
        }
    }

    /**
     * Tracks the choice, updates the button, stores the mode globally (not per album), and lets
     * the adapter relayout the items.
     */
    override fun onShowModeChange(showMode: AlbumDetailsShowMode) {
        when (showMode) {
            AlbumDetailsShowMode.STANDARD -> {
                spmClick("Button-click_manual_album_filter_stardard_view")
            }
            AlbumDetailsShowMode.BIG -> {
                spmClick("Button-click_manual_album_filter_large_view")
            }
            else -> {}
        }
        setShowMethodView(showMode)
        AlbumSettings.saveAlbumDetailsShowMode(showMode)
        mAdapter.changeShowMode(showMode)
    }

    /**
     * Only BIG gets the frame icon; every other mode shows the standard grid label and icon.
     */
    fun setShowMethodView(showMode: AlbumDetailsShowMode) {
        if (showMode == AlbumDetailsShowMode.BIG) {
            binding.btnShowMode.setText(R.string.album_details_show_mode_big)
            binding.imgDisplayMethod.setImageResource(R.drawable.ic_photo_frame)
        } else {
            binding.btnShowMode.setText(R.string.album_details_show_mode_standard)
            binding.imgDisplayMethod.setImageResource(R.drawable.ic_square_grid_3x3)
        }
    }

    /**
     * The type is stored per album, and the header and empty view are refreshed before the view
     * model's showType is set.
     */
    override fun onTypeChange(type: AlbumSourceType) {
        when (type) {
            AlbumSourceType.IMAGE_ONLY -> spmClick("Button-click_manual_album_filter_images")
            AlbumSourceType.VIDEO_ONLY -> spmClick("Button-click_manual_album_filter_videos")
            AlbumSourceType.ALL -> spmClick("Button-click_manual_album_filter_all")
            else -> {}
        }
        AlbumSettings.saveAlbumDetailsShowType(albumDetails.albumId, type)
        setShowTypeView(type)
        viewModel.showType = type
    }

    /**
     * Entering multi-select with no item preselected; with an empty list this returns without
     * changing the title.
     */
    override fun startSelectImage() {
        spmClick("Button-click_manual_album_filter_select")
        setMultipleMode(true)
    }

    /**
     * Subscriptions are cleared before the view goes away, so bus events no longer touch a
     * destroyed binding. onLeaveFragment pairs with the onEnterFragment call in onViewCreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        onLeaveFragment()
        super.onDestroyView()
    }

    // 全选/取消全选后的回调，子类可覆盖
    open fun onSelectAllItemsClick(isSelected: Boolean) {

    }

    private fun quitSelectMode() {
        setMultipleMode(false)
    }

    /**
     * Open so subclasses can show a different menu; the menu reports its choice through clickMenu.
     */
    open fun onClickMore() {
        AlbumDetailsMenuFragment(
            this, albumDetails
        ).show(this, AlbumDetailsMenuFragment::class.java.name)
    }

    /**
     * setMultipleMode disables btnShowType while selecting, so the add button does nothing during
     * multi-select.
     */
    fun onClickAdd() {
        if (binding.btnShowType.isEnabled) {
            spmClick("Button-click_manual_album_add_images")
            addPhoto()
        }
    }

}
