/*
 * Shows one shared album as a scrollable page: an editable name and description header, an
 * optional cover, member avatars, and a recycler of items in either a flat grid (LIST) or grouped
 * by moment (MOMENT). The album arrives as a serialized argument and is then replaced by fresh
 * album info from SharedAlbumDetailsViewModel, whose LiveData streams feed the adapter. RxBus
 * events for uploads, deleted moments, data readiness and cover changes keep the page current
 * while the view exists. Long press enters a multi-select mode that disables header editing and
 * refresh, and opens a popup toolbar to share, save, add to another album or delete. The back
 * press first leaves multi-select, then edit mode, before leaving the page.
 */
package com.mivano.databox.photos.sharedalbum

import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.album.AlbumType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.AlbumDetailsMenuAddSourceFragment
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.albumdetails.AlbumDetailsShowMode
import com.mivano.databox.photos.databinding.FragmentSharedAlbumDetailsBinding
import com.mivano.databox.photos.event.album.sharedalbum.AlbumDataReadyEvent
import com.mivano.databox.photos.event.album.sharedalbum.DeleteMomentSuccess
import com.mivano.databox.photos.event.album.sharedalbum.FileUploadSuccess
import com.mivano.databox.photos.event.album.sharedalbum.SharedAlbumUpdateEvent
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.select.remote.SelectRemotePhotoActivity
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.SharedAlbumDetailsViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import kotlin.math.min

/**
 * Implements the adapter, menu and filter callbacks itself, so those components receive this
 * fragment as their listener and call back into it for item clicks, menu choices and filter
 * changes.
 */
open class SharedAlbumDetailsFragment : SpmManualFragment(),
    SharedAlbumDetailsAdapter.SharedAlbumDetailsListener,
    SharedAlbumDetailsMenuFragment.AlbumDetailsMenuListener,
    SharedAlbumMenuFilterFragment.IAlbumDetailsFilterCallback {
    /**
     * Holds every RxBus subscription made in albumInfoChangeListener; it is cleared in
     * onDestroyView so events stop reaching a destroyed binding.
     */
    private val compositeDisposable = CompositeDisposable()
    lateinit var binding: FragmentSharedAlbumDetailsBinding
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mGridLayoutManager: GridLayoutManager
    /**
     * Gap between grid cells in dp, converted to pixels for GridLayoutDecoration; open so a
     * subclass can change the spacing.
     */
    open val mGridSpaceInDp: Float = 4f
    open val viewModel: SharedAlbumDetailsViewModel by activityViewModels()
    lateinit var albumDetails: AlbumListItem
    private val mAlbumDataViewModel: RemoteAlbumDataViewModel by activityViewModels()
    lateinit var mAdapter: SharedAlbumDetailsAdapter
    /**
     * Pixel distance the app bar must scroll before the album name leaves the title bar; 0 means
     * "not measured yet" and makes onAppBarOffsetChanged measure it again.
     */
    private var appbarRollingDistance: Int = 0
    /**
     * Last dark/light state sent to the status bar; starts true, and changeThemeColor compares
     * against it so the status bar is only updated on a real change.
     */
    private var isDark = true
    private var isTitleDark = false
    /**
     * Mirrors the multi-select state so the app bar offset callback can keep pull-to-refresh
     * disabled while selecting.
     */
    private var mMultiMode = false
    /**
     * Passed to GridLayoutDecoration together with the gap; open so a subclass can change how the
     * recycler's padding is treated.
     */
    open val mOverrideRecyclerPadding = false
    /**
     * Whether the album is known to contain any file; it starts from the album's fileCount and is
     * only ever switched to true afterwards, letting setEmptyView tell an empty album from a
     * filter that matched nothing.
     */
    private var isHasFile: Boolean = false

    /**
     * Created lazily on the first selection and reset to null when the show mode changes, so the
     * item set is rebuilt for the new mode.
     */
    private var mToolbarPopupWindow: ToolbarPopupWindow? = null
    private val itemBuilders = ArrayList<ToolbarPopupWindow.ItemBuilder>()

    /**
     * Returns null until onViewCreated has assigned albumDetails, so event handlers can compare
     * ids without touching an uninitialized lateinit.
     */
    val albumId: String?
        get() {
            return if (::albumDetails.isInitialized) albumDetails.albumId else null
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSharedAlbumDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a valid AlbumListItem argument the view is left bare: no listeners, observers or
        // data loads are set up.
        val album = (arguments?.getSerializable(KEY_ALBUM) as? AlbumListItem) ?: return
        albumDetails = album
        mAdapter = SharedAlbumDetailsAdapter(this)
        // Records the open album's id in the companion object, which is shared by every instance
        // of this fragment in the process.
        sharedAlbumId = albumDetails.albumId

        // The view model must know the album and the saved LIST/MOMENT mode before any observer
        // below fires, since the observers filter their updates by that mode.
        viewModel.initData(albumId = albumDetails.albumId, isSharedAlbum = true)
        viewModel.setIsInMomentMode(AlbumSettings.getSharedAlbumShowMode())
        viewModel.markAlbumAsRead()

        // Pushes the title group below the status bar, which the page draws under.
        binding.groupTitle.setPadding(
            0,
            ImmersiveStatusBarUtil.getStatusBarHeight(requireContext()),
            0,
            0
        )

        RxUtil.setOnShakeProofClickListener(binding.btnNormalBack) { activity?.onBackPressed() }
        RxUtil.setOnShakeProofClickListener(binding.uploadBtn) { onClickAdd() }
        RxUtil.setOnShakeProofClickListener(binding.btnNormalMore) { onClickMore() }
        RxUtil.setOnShakeProofClickListener(binding.btnToTransferPage) {
            MainModuleApi.getInstance()?.nav2TransferListActivity(activity)
        }
        // The button's tag, set in onChangeSelectedQuantity, records whether everything is
        // selected: true means this tap clears the selection, anything else (including no tag yet)
        // selects all.
        RxUtil.setOnShakeProofClickListener(binding.btnSelectAll) {
            when (it.tag as? Boolean) {
                true -> {
                    mAdapter.setAllItemSelected(false)
                    onSelectAllItemsClick(false)
                }
                else -> {
                    mAdapter.setAllItemSelected(true)
                    onSelectAllItemsClick(true)
                }
            }
        }

        RxUtil.setOnShakeProofClickListener(binding.btnSelectCancel) { quitSelectMode() }

        // A null fileCount counts as 0, so the empty-album state is assumed until data shows
        // otherwise.
        isHasFile = (albumDetails.fileCount ?: 0) > 0

        setNameDescriptionListener()
        // Opens the "all / uploaded by me" filter sheet, which reports back through showAll and
        // showUploadByMe.
        binding.btnShowType.setOnClickWithTracking {
            spmClick("Button-click_manual_album_filter")
            SharedAlbumMenuFilterFragment(this).show(
                this@SharedAlbumDetailsFragment,
                SharedAlbumMenuFilterFragment::class.java.name
            )
        }
        setShowTypeView()

        // Toggles between the two show modes, reading the stored setting rather than the adapter,
        // and persists the new choice through onShowModeChange.
        binding.btnShowMode.setOnClickWithTracking {
            if (AlbumSettings.getSharedAlbumShowMode() == AlbumDetailsShowMode.LIST) {
                onShowModeChange(AlbumDetailsShowMode.MOMENT)
            } else {
                onShowModeChange(AlbumDetailsShowMode.LIST)
            }
        }

        setShowMethodView(AlbumSettings.getSharedAlbumShowMode())
        val context = view.context
        val spanCount = getSpanCount()
        // Both layout managers are built once and swapped on the same RecyclerView by
        // updateRecyclerLayout, so each keeps its own configuration across mode switches.
        mGridLayoutManager = GridLayoutManager(context, spanCount).apply {
            orientation = GridLayoutManager.VERTICAL
            reverseLayout = false
        }

        mLinearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        if (AlbumSettings.getSharedAlbumShowMode() == AlbumDetailsShowMode.MOMENT) {
            binding.rvAlbumDetails.layoutManager = mLinearLayoutManager
        } else {
            binding.rvAlbumDetails.layoutManager = mGridLayoutManager
        }
        // With no item animator, adapter updates redraw at once instead of animating.
        binding.rvAlbumDetails.itemAnimator = null
        binding.rvAlbumDetails.adapter = mAdapter
        binding.rvAlbumDetails.addItemDecoration(
            GridLayoutDecoration(
                dp2px(view.context, mGridSpaceInDp),
                mOverrideRecyclerPadding
            )
        )


        // Every app bar scroll re-evaluates pull-to-refresh availability and the title's
        // dark/light colour.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        })

        // A pull reloads both the header info and the item list.
        binding.pullLayout.setOnRefreshListener {
            viewModel.getAlbumInfo(albumDetails.albumId)
            viewModel.refresh()
        }

        binding.incEmptyAlbum.btnAddPhoto.setOnClickWithTracking {
            addPhoto()
        }
        binding.incEmptyData.tvEmptyContext.setText(R.string.photo_empty_title)
        // Only the stream for the active mode reaches the adapter, so file and moment lists
        // loading in the background never overwrite each other's display.
        viewModel.albumFiles.observe(viewLifecycleOwner) { listData ->
            if (viewModel.getIsInMomentMode()) return@observe

            listData?.let {
                // When the adapter reports that the data set was replaced, any selection is
                // dropped and the header counts are fetched again to match.
                if (mAdapter.setData(it)) {
                    setMultipleMode(false)
                    viewModel.getAlbumInfo(albumDetails.albumId)
                }
            }
            // A null list counts as empty; the refresh spinner is always stopped once a result
            // arrives.
            setEmptyView(listData?.size ?: 0)
            if (!listData.isNullOrEmpty() && !isHasFile) isHasFile = true
            binding.pullLayout.isRefreshing = false
        }

        // Moment counterpart of the observer above; it ignores updates while the page is in LIST
        // mode.
        viewModel.albumMoments.observe(viewLifecycleOwner) { listData ->
            if (viewModel.getIsInMomentMode().not()) return@observe

            listData?.let {
                if (mAdapter.setData(it)) {
                    setMultipleMode(false)
                    viewModel.getAlbumInfo(albumDetails.albumId)
                }
            }
            setEmptyView(listData?.size ?: 0)
            if (!listData.isNullOrEmpty() && !isHasFile) isHasFile = true
            binding.pullLayout.isRefreshing = false
        }
        // Initial load order: album info request, page tracking, header text from the argument so
        // something shows before the response, the album info observer, the data load, then the
        // event subscriptions.
        viewModel.getAlbumInfo(albumDetails.albumId)
        onEnterFragment()
        setNameAndDescription(albumDetails.albumName, albumDetails.description)
        initSharedAlbumInfo()
        viewModel.refresh()
        albumInfoChangeListener()
    }

    /**
     * Subscribes to app-wide RxBus events on the main thread and installs the paging scroll
     * listener; it is meant to run once per view, as onViewCreated does, because each call adds
     * another scroll listener.
     */
    fun albumInfoChangeListener() {
        compositeDisposable.addAll(
            RxBusUtil.listen(FileUploadSuccess::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    //刷新shared album的数量
                    viewModel.updateData(result.mMoment)
                    // The upload changes the album's file count, so the header info is fetched
                    // again after the new moment is merged.
                    viewModel.getAlbumInfo(albumDetails.albumId)
                },

            RxBusUtil.listen(DeleteMomentSuccess::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    Timber.d("moment id = " + result.id)
                    // Removes the moment from the adapter directly, without reloading the list.
                    mAdapter.deletedMoment(result.id)
                },

            RxBusUtil.listen(AlbumDataReadyEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    //根据 showMode 来切换界面
                    result.showMode?.let { updateRecyclerLayout(it) }
                },

            RxBusUtil.listen(SharedAlbumUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (albumId != result.album.sharedAlbumId) {
                        return@subscribe
                    }
                    // The shared flag records whether a cover is in place before setCover applies
                    // it; setCover updates the same flag itself.
                    cancelSharedAlbumCoverControl = result.album.cover?.thumbnail != null
                    setCover(result.album.cover?.thumbnail)
                },
        )
        //滚动到接近底部时加载下一页
        binding.rvAlbumDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // GridLayoutManager extends LinearLayoutManager, so the cast works in both modes. Only
            // downward scrolls count. Example: with 10 moments, loading starts once index 8 is
            // visible; with 40 grid items, once index 36 is visible.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: 0
                    // Moments are large rows, so a 2-item margin suffices; grid rows show several
                    // items, so LIST uses a 4-item margin.
                    if (mAdapter.showMode == AlbumDetailsShowMode.MOMENT) {
                        if (lastVisibleItemPosition >= mAdapter.data.size - 2) {
                            viewModel.loadingMore()
                        }
                    } else if (mAdapter.showMode == AlbumDetailsShowMode.LIST) {
                        if (lastVisibleItemPosition >= mAdapter.data.size - 4) {
                            viewModel.loadingMore()
                        }
                    }
                }
            }
        })
    }

    fun initSharedAlbumInfo() {
        // Each album info response rebuilds the header: name, description, cover, invite button,
        // owner text, counts and up to four member avatars.
        viewModel.albumInfo.observe(viewLifecycleOwner) { response ->
            setNameAndDescription(response.name, response.description)
            // Replaces the argument copy, so later role checks and ids come from the latest server
            // response.
            albumDetails = AlbumListItem.fromAlbumInfoModel(response)
            // Only a user-specified cover is displayed here; otherwise the shared flag is cleared
            // and any cover already shown stays as it was.
            if (response.cover?.userSpecified == true) {
                setCover(response.cover?.thumbnail)
            } else {
                cancelSharedAlbumCoverControl = false
            }

            binding.inviteMember.apply {
                // Only the creator role sees the invite button, and the adapter receives the same
                // role to decide what the creator may do.
                visibility = if (response.roleType == "creator") View.VISIBLE else View.GONE
                mAdapter.setCreator(response.roleType == "creator")
                setOnClickWithTracking {
                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        "Button-click_invite_member"
                    )
                    SharedAlbumMemberManger.inviteMessage(this@SharedAlbumDetailsFragment, response.sharedAlbumId)
                }
            }

            binding.shareAlbumInfo.visibility = View.VISIBLE

            // Ends up as the display name of the last member with the creator role, or an empty
            // string if no member has it.
            var masterName: String? = ""
            response.members?.forEach { member ->
                if (member.roleType == "creator") {
                    masterName = member.displayName
                }
            }

            binding.tvShowNumber.text =
                getString(R.string.album_details_image_video_total, response.fileCount)

            binding.albumInfo.text = getString(R.string.shared_album_info, masterName, response.totalMember)
            binding.albumInfo.setOnClickWithTracking {
                ShareAlbumMemberDialogFragment.newInstance(albumDetails.albumId)
                    .show(childFragmentManager, null)
            }

            // Shows at most MAX_MEMBER_AVATAR_NUM avatars; for example 7 members gives min(7, 4) =
            // 4, filling all four slots. Each branch first hides all slots, then loadAvatar
            // reveals only the ones it fills.
            when (min(response.members?.size ?: 0, MAX_MEMBER_AVATAR_NUM)) {
                0 -> {
                    initMemberAvatar()
                }
                1 -> {
                    initMemberAvatar()
                    loadAvatar(response.members?.get(0)?.avatar, binding.firstMember)
                }
                2 -> {
                    initMemberAvatar()
                    loadAvatar(response.members?.get(0)?.avatar, binding.firstMember)
                    loadAvatar(response.members?.get(1)?.avatar, binding.secondMember)
                }
                3 -> {
                    initMemberAvatar()
                    loadAvatar(response.members?.get(0)?.avatar, binding.firstMember)
                    loadAvatar(response.members?.get(1)?.avatar, binding.secondMember)
                    loadAvatar(response.members?.get(2)?.avatar, binding.thirdMember)
                }
                4 -> {
                    initMemberAvatar()
                    loadAvatar(response.members?.get(0)?.avatar, binding.firstMember)
                    loadAvatar(response.members?.get(1)?.avatar, binding.secondMember)
                    loadAvatar(response.members?.get(2)?.avatar, binding.thirdMember)
                    loadAvatar(response.members?.get(3)?.avatar, binding.fourthMember)
                }
            }
        }
    }

    /**
     * Skips silently once the fragment has no activity; a null url still shows the slot with the
     * default avatar placeholder.
     */
    fun loadAvatar(url: String?, view: ImageView) {
        val context = activity ?: return
        view.visibility = View.VISIBLE
        GlideExt.buildGlideRequest(context)
            ?.load(url)
            ?.placeholder(R.drawable.default_avatar)
            ?.circleCrop()
            ?.into(view)
    }

    /**
     * Resets all four avatar slots to hidden so a shorter member list does not leave stale avatars
     * from an earlier response.
     */
    fun initMemberAvatar() {
        binding.secondMember.visibility = View.GONE
        binding.thirdMember.visibility = View.GONE
        binding.fourthMember.visibility = View.GONE
        binding.firstMember.visibility = View.GONE
    }

    /**
     * For the creator, a field saves when it loses focus and its text differs from albumDetails;
     * both the name and the description are sent together, whichever field changed.
     */
    open fun setNameDescriptionListener() {
        // Only the creator gets edit listeners; for others the name and description fields are disabled.
        if (albumDetails.roleType != "creator") {
            binding.etAlbumName.isEnabled = false
            binding.etAlbumDescription.isEnabled = false
        } else {
            binding.etAlbumName.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // 获得焦点时，弹出键盘
                    activity?.let { KeyboardUtils.showKeyboard(it) }
                } else {
                    // 失去焦点时，设置为非编辑模式
                    activity?.let { KeyboardUtils.hideKeyboard(it) }
                    // The comparison uses albumDetails, so a name that matches the last server
                    // value is not sent again.
                    val nameValue = binding.etAlbumName.text.toString()
                    if (nameValue != (albumDetails.albumName ?: "")) {
                        // An empty name is replaced by the default "no name" string before it is
                        // sent.
                        viewModel.updateSharedAlbumInfo(
                            if (nameValue.isEmpty()) getString(R.string.album_name_no) else nameValue,
                            binding.etAlbumDescription.text.toString(),
                        )
                    }
                    setEditMode(false, binding.etAlbumName)
                }
            }

            // Clicking one field while the other is being edited clears the other's focus first,
            // which runs that field's save before editing moves on.
            binding.etAlbumName.setOnClickWithTracking {
                // 判断当前是否是编辑模式
                if (binding.etAlbumDescription.isFocused) {
                    activity?.let { KeyboardUtils.hideKeyboard(it) }
                    // 如果是编辑模式，先保存内容
                    binding.etAlbumDescription.clearFocus()
                }
                // 设置为编辑模式
                setEditMode(true, binding.etAlbumName)
            }

            // Shared by both fields: the Done key hides the keyboard and clears focus, which
            // triggers the save in the focus listener; other actions are left to the default
            // handling.
            val onEditorActionListener: TextView.OnEditorActionListener =
                TextView.OnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // 行动回调为完成时，隐藏软键盘并清除焦点
                        activity?.let { KeyboardUtils.hideKeyboard(it) }
                        v.clearFocus()
                        true
                    } else {
                        false
                    }
                }
            binding.etAlbumName.setOnEditorActionListener(onEditorActionListener)
            // A filter returning null keeps each edit unchanged; assigning the array replaces any
            // filters the layout set on the field.
            binding.etAlbumName.filters = arrayOf<InputFilter>(object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? = null
            })

            binding.etAlbumDescription.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // 获得焦点时，弹出键盘
                    activity?.let { KeyboardUtils.showKeyboard(it) }
                } else {
                    // 失去焦点时，设置为非编辑模式
                    activity?.let { KeyboardUtils.hideKeyboard(it) }
                    // The description is compared with the last known value, and the name field's
                    // current text is sent along with it.
                    val desc = binding.etAlbumDescription.text.toString()
                    if (desc != (albumDetails.description ?: "")) {
                        viewModel.updateSharedAlbumInfo(
                            binding.etAlbumName.text.toString(),
                            desc,
                        )
                    }
                    setEditMode(false, binding.etAlbumDescription)
                }
            }
            binding.etAlbumDescription.setOnClickWithTracking {
                // 判断当前是否是编辑模式
                if (binding.etAlbumName.isFocused) {
                    activity?.let { KeyboardUtils.hideKeyboard(it) }
                    // 如果是编辑模式，先保存内容
                    binding.etAlbumName.clearFocus()
                }
                // 设置为编辑模式
                setEditMode(true, binding.etAlbumDescription)
            }

            binding.etAlbumDescription.setOnEditorActionListener(onEditorActionListener)
            binding.etAlbumDescription.filters = arrayOf<InputFilter>(object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? = null
            })
        }
    }

    /**
     * Pull-to-refresh only works while the app bar is fully expanded (offset 0) and never during
     * multi-select.
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        if (mMultiMode) {
            binding.pullLayout.isEnabled = false
        } else {
            binding.pullLayout.isEnabled = verticalOffset >= 0

        }
        // Measured lazily because the view positions are only valid after layout; the value is
        // reset to 0 whenever the header or cover may have changed its height.
        if (appbarRollingDistance <= 0) {
            appbarRollingDistance =
                binding.etAlbumName.bottom - binding.groupTitle.bottom
        }
        // 相册名滚出标题栏区域后使用深色标题
        isTitleDark = verticalOffset + appbarRollingDistance <= 0

        changeThemeColor()
    }

    /**
     * Shows the cover when a url is given and hides it otherwise, keeping the shared cover flag in
     * step with what is shown.
     */
    open fun setCover(url: String?) {
        val context = context ?: return

        if (!url.isNullOrEmpty()) {
            cancelSharedAlbumCoverControl = true
            binding.imgCover.visibility = View.VISIBLE
            // The loaded url is stored as a view tag, so repeated info responses with the same
            // cover do not reload the image.
            if (url == binding.imgCover.getTag(R.id.image_url) as? String) {
                return
            }
            binding.imgCover.setTag(R.id.image_url, url)
            GlideExt.buildGlideRequest(context)
                ?.load(url)
                ?.centerCrop()
                ?.override(375, 280)
                ?.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The cover's presence affects the theme, and it shifts the header layout,
                        // so the scroll distance is cleared for re-measuring; returning false lets
                        // Glide set the drawable as usual.
                        changeThemeColor()
                        appbarRollingDistance = 0
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                ?.into(binding.imgCover)
        } else {
            // Clearing the tag lets the same url load again if a cover is set later.
            cancelSharedAlbumCoverControl = false
            binding.imgCover.setTag(R.id.image_url, null)
            binding.imgCover.visibility = View.GONE
        }
    }

    /**
     * Falls back to 3 columns when the fragment has no context.
     */
    private fun getSpanCount(): Int = context?.resources?.getInteger(R.integer.album_standard_view_span_count) ?: 3

    private fun changeThemeColor() {
        // A dark status bar and title are used whenever there is no light cover behind them:
        // during selection, when no cover is shown, or once the name has scrolled past the title
        // bar.
        val target =
            mAdapter.isMultipleMode() || binding.imgCover.visibility == View.GONE || isTitleDark == true
        if (isDark == target) return
        isDark = target
        (activity as? BaseUIActivity)?.setImmersiveStatusBarBackgroundColor(0, target)
        binding.groupTitle.isSelected = !target
    }

    /**
     * Three states: data present shows the list; no data and no known files shows the "empty
     * album" panel with its add button; no data but known files, such as a filter with no matches,
     * keeps the actions and shows the empty-result panel.
     */
    private fun setEmptyView(dataSize: Int) {
        if (dataSize > 0) {
            binding.llActions.visibility = View.VISIBLE
            binding.rvAlbumDetails.visibility = View.VISIBLE
            binding.emptyAlbum.visibility = View.GONE
            binding.emptyData.visibility = View.GONE
        } else if(!isHasFile) {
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

    private fun setNameAndDescription(name: String?, description: String?) {
        if (!name.isNullOrEmpty()) {
            binding.etAlbumName.setText(name)
        } else {
            binding.etAlbumName.setText(R.string.album_name_no)
        }
        // 标题高度可能变化, 需要重新测算滚动距离
        appbarRollingDistance = 0

        // The description stays visible while either field is being edited, even when empty, so
        // the user can still type into it.
        if (!description.isNullOrEmpty() || isEditMode()) {
            binding.etAlbumDescription.visibility = View.VISIBLE
        } else {
            binding.etAlbumDescription.visibility = View.GONE
        }
        binding.etAlbumDescription.setText(description)
    }

    /**
     * Deletion is confirmed and run by the dialog fragment, which receives both the album and
     * moment ids.
     */
    override fun onClickDeleteMoment(momentId: String) {
        val fragment = DeleteMomentDialogFragment(albumDetails.albumId, momentId)
        fragment.show(childFragmentManager, null)
    }

    /**
     * Opens the preview for the tapped item, with every valid item currently loaded as the
     * swipeable set; taps are ignored while a header field is being edited.
     */
    override fun clickItem(item: AlbumImageGridObject) {
        if (isEditMode()) {
            return
        }

        // Without loaded data there is no set to preview.
        if (mAdapter.data.isEmpty()) return
        val bizId = albumDetails.albumId

        if (item.isPunished) {
            showPunishedDialog(bizId)
        }

        // In LIST mode the preview set is the grid items themselves; in MOMENT mode it is the
        // images of every moment flattened in display order.
        val imagesInAlbum = ArrayList<AbstractAlbumItemObject>()
        if (mAdapter.showMode == AlbumDetailsShowMode.LIST) {
            mAdapter.data.forEach {
                if (it is AlbumImageGridObject) {
                    imagesInAlbum.add(it)
                }
            }
        } else if (mAdapter.showMode == AlbumDetailsShowMode.MOMENT) {
            mAdapter.data.forEach {
                if (it is SharedAlbumMomentTypeObject) {
                    imagesInAlbum.addAll(it.imageObjects)
                }
            }
        }
        val allCacheImagesInAlbum = imagesInAlbum.map {
            (it as AlbumImageGridObject).imageItemWrapObject
        }
        // Each file is tagged with the shared album context and album id so the preview knows
        // where the file came from.
        val fileObject = item.imageItemWrapObject.toFileObject().apply {
            userTags = (userTags ?: mutableMapOf()).apply {
                put("extra_key_biz", "shared_album")
                put("extra_key_bound_id", bizId)
            }
        }
        // Items whose data is invalid are left out of the swipeable set.
        val allFileObjects = allCacheImagesInAlbum.filter {
            !it.isDataInvalid
        }.map {
            it.toFileObject().apply {
                userTags = (userTags ?: mutableMapOf()).apply {
                    put("extra_key_biz", "shared_album")
                    put("extra_key_bound_id", bizId)
                }
            }
        }

        MainModuleApi.getInstance()?.nav2AlbumPreview(
            activity,
            PreviewObject.buildPreviewObject(
                fileObject,
                allFileObjects,
                getFileSource(),
                FileSourcePage.SHARED_ALBUM
            ),
            bizId
        )
    }

    /**
     * The creator and members open files under different sources, which decides what the preview
     * and other pages allow.
     */
    private fun getFileSource(): FileSource {
        return if (albumDetails.roleType == "creator") FileSource.SHARED_ALBUM_CREATOR else FileSource.SHARED_ALBUM_MEMBER
    }

    fun showPunishedDialog(albumId: String?) {
        MaterialDialog(requireContext())
            .title(R.string.photo_punished)
            .message(text = context?.getString(R.string.photo_punished_tips))
            .positiveButton(R.string.require_punished_album)
            .negativeButton(R.string.album_delete_cancel)
            .show()
    }

    /**
     * A long press always consumes the touch; outside edit mode it enters multi-select with the
     * pressed item already selected.
     */
    override fun longClickItem(
        item: AlbumImageGridObject,
        position: Int
    ): Boolean {
        if (isEditMode()) {
            return true
        }
        setMultipleMode(true, item)
        return true
    }

    /**
     * Keeps the selection title, popup toolbar and select-all button in step with the count.
     * Example: 5 of 5 selected shows "cancel select all" with tag true; 0 of 0 shows "select all",
     * since an empty list never counts as fully selected.
     */
    override fun onChangeSelectedQuantity(selectedQuantity: Int, dataQuantity: Int) {
        // 文本更新
        if (selectedQuantity > 0) {
            binding.tvSelectTitle.text = resources.getString(R.string.yp_document_select_mode_title, selectedQuantity.toString())
        } else {
            binding.tvSelectTitle.setText(R.string.please_choose)
        }

        // 工具栏显示更新
        if (selectedQuantity == 0) {
            // With nothing selected the toolbar is closed; any selection shows it or refreshes its
            // save button.
            mToolbarPopupWindow?.dismiss()
        } else {
            showSelectedPhotoMenu()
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
     * 进入多选模式
     * @param isMultiple true: 进入多选模式, false 退出多选模式
     * @param item 选中
     */
    open fun setMultipleMode(isMultiple: Boolean, item: AlbumImageGridObject? = null): Boolean {
        // Pull-to-refresh and the mode flag change before the empty-data check, so they are
        // updated even when the call returns early.
        binding.pullLayout.isEnabled = !isMultiple
        mMultiMode = isMultiple
        if (isMultiple && mAdapter.data.isEmpty()) {
            return false
        }
        binding.etAlbumName.isEnabled = !isMultiple
        binding.etAlbumDescription.isEnabled = !isMultiple
        binding.llActions.isEnabled = !isMultiple
        binding.btnShowType.isEnabled = !isMultiple
        binding.btnShowMode.isEnabled = !isMultiple
        // The header and the title swap only when the adapter reports the mode change took effect;
        // its result is also what this method returns.
        val setMultipleResult: Boolean = mAdapter.setMultipleMode(isMultiple, item)
        if (setMultipleResult) {
            if (isMultiple) {
                binding.titleNormal.visibility = View.GONE
                binding.titleSelect.visibility = View.VISIBLE
            } else {
                binding.titleNormal.visibility = View.VISIBLE
                binding.titleSelect.visibility = View.GONE
                mToolbarPopupWindow?.dismiss()
            }
            changeThemeColor()

            val animator: SimpleItemAnimator? =
                binding.rvAlbumDetails.itemAnimator as? SimpleItemAnimator
            // Change animations are turned off while selecting so toggling checkmarks does not
            // flash items.
            animator?.supportsChangeAnimations = !isMultiple
        }
        return setMultipleResult
    }

    /**
     * Edit mode means either header field holds focus.
     */
    private fun isEditMode(): Boolean {
        return binding.etAlbumName.isFocused || binding.etAlbumDescription.isFocused
    }

    /**
     * true 表示处于编辑状态并且脱离编辑状态 , false 其余情况
     */
    private fun quitEditMode(): Boolean {
        // Both fields are checked, because either one might hold focus.
        val isEditMode = isEditMode()
        if (isEditMode) {
            if (binding.etAlbumName.isFocused) {
                setEditMode(false, binding.etAlbumName)
            }
            if (binding.etAlbumDescription.isFocused) {
                setEditMode(false, binding.etAlbumDescription)
            }
        }
        return isEditMode
    }

    /**
     * Fields are only focusable while editing, so a tap outside edit mode arrives as a click that
     * setNameDescriptionListener turns into edit mode.
     */
    private fun setEditMode(isEditMode: Boolean, focusView: EditText) {
        focusView.isFocusable = isEditMode
        focusView.isFocusableInTouchMode = isEditMode
        focusView.isClickable = isEditMode
        if (isEditMode) {
            binding.etAlbumDescription.visibility = View.VISIBLE
            focusView.requestFocus()
        } else {
            // Leaving edit mode hides an empty description so the header collapses back.
            val inputText = binding.etAlbumDescription.text
            if (inputText == null || inputText.isEmpty()) {
                binding.etAlbumDescription.visibility = View.GONE
            }
        }
    }

    /**
     * Offers two sources: local upload through the main module's upload dialog, or picking cloud
     * files, whose result comes back in onActivityResult under REQUEST_SELECT_PHOTO.
     */
    private fun addPhoto() {
        AlbumDetailsMenuAddSourceFragment(object: AlbumDetailsMenuAddSourceFragment.AlbumDetailsMenuAddListener {
            override fun addFromLocal() {
                MainModuleApi.getInstance()?.showSharedAlbumBottomUploadDialog(
                    AlbumType.SHARED_ALBUM,
                    albumId,
                    "SharedAlbumDetailsFragment",
                    45,
                    albumDetails.roleType,
                    parentFragmentManager
                )
            }

            override fun addFromCloud() {
                SelectRemotePhotoActivity.startActivityForResult(
                    this@SharedAlbumDetailsFragment,
                    REQUEST_SELECT_PHOTO,
                    albumDetails.albumId,
                    true
                )
            }

        }).show(
            this@SharedAlbumDetailsFragment, AlbumDetailsMenuAddSourceFragment::class.java.name
        )
    }

    /**
     * Filter callback: clears the "uploaded by me" flag and reloads everything.
     */
    override fun showAll() {
        viewModel.setIsIUpload(false)
        viewModel.refresh()
        binding.btnShowType.setText(R.string.album_details_show_type_all)
    }

    /**
     * Marks the album as read on entry and again on destroy, so items that arrived while the page
     * was open also count as read.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.markAlbumAsRead()
    }

    override fun showUploadByMe() {
        viewModel.refreshMomentMarker()
        // The uploader filter only applies in MOMENT mode; in LIST mode a toast is shown and the
        // data is not filtered, although the button label still changes.
        if (viewModel.getIsInMomentMode()) {
            viewModel.setIsIUpload(true)
            viewModel.refresh()
        } else {
            CustomToast.showToast(getString(R.string.select_i_upload_tips))
        }
        binding.btnShowType.setText(R.string.i_upload)
    }

    override fun isMomentMode(): Boolean {
        return viewModel.getIsInMomentMode()
    }

    /**
     * Sets the count text and empty state from albumDetails; both filter values show the same
     * photo and video counts, and only the button label differs.
     */
    open fun setShowTypeView(showType: AlbumSourceType = AlbumSettings.getSharedAlbumShowType(albumDetails.albumId)){
        var albumInfoText = ""
        var dataSize = 0
        when (showType) {
            AlbumSourceType.ALL -> {
                albumInfoText = getString(R.string.album_details_image_video,
                    albumDetails.photoCount ?: 0,
                    albumDetails.videoCount ?: 0,)
                dataSize = albumDetails.fileCount ?: 0
                binding.btnShowType.setText(R.string.album_details_show_type_all)
            }
            else -> {
                albumInfoText = getString(R.string.album_details_image_video,
                    albumDetails.photoCount ?: 0,
                    albumDetails.videoCount ?: 0,
                )
                dataSize = albumDetails.fileCount ?: 0
                binding.btnShowType.setText(R.string.i_upload)
            }
        }
        binding.tvShowNumber.text = albumInfoText
        setEmptyView(dataSize)
    }
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_SELECT_PHOTO -> {
                // A missing extra, or one of another type, yields null and adds nothing.
                val selectedFiles =
                    data?.getSerializableExtra("selected_file_list_key") as? ArrayList<SimpleDriveFile>
                selectedFiles?.let {
                    viewModel.addToSharedAlbum(it)
                }
            }
        }
    }

    /**
     * Enters multi-select with nothing preselected.
     */
    override fun startSelectImage() {
        setMultipleMode(true)
    }


    /**
     * 拦截返回栈
     */
    override fun onBackPressed(): Boolean {
        // Leaving multi-select takes priority; if that did not happen, leaving header edit mode
        // consumes the press, and only otherwise does the base handling run.
        val isMultipleMode = setMultipleMode(false)
        return if (isMultipleMode || quitEditMode()) {
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroyView() {
        onLeaveFragment()
        // Disposing the subscriptions here stops event handlers from touching the binding of a
        // destroyed view.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun quitSelectMode() {
        setMultipleMode(false)
    }

    private fun onClickMore() {
        SharedAlbumDetailsMenuFragment(this@SharedAlbumDetailsFragment, albumDetails)
            .show(
                this@SharedAlbumDetailsFragment,
                SharedAlbumDetailsMenuFragment::class.java.name
            )
    }

    private fun onClickAdd() {
        // The show-type button is disabled during multi-select, so its state doubles as a guard
        // that blocks uploads while selecting.
        if (binding.btnShowType.isEnabled) {
            spmClick("Button-click_upload")
            addPhoto()
        }
    }

    /**
     * Empty hook called after select-all changes, left for subclasses.
     */
    open fun onSelectAllItemsClick(isSelected: Boolean) {

    }

    /**
     * Menu ids from SharedAlbumDetailsMenuFragment: 1 adds photos, 2 renames, 3 deletes the album
     * after confirmation, 4 lists members, 5 leaves the album, 6 clears the custom cover.
     */
    override fun clickMenu(menuId: Int) {
        when (menuId) {
            1 -> {
                addPhoto()
            }
            2 -> {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_rename")
                // Expands the app bar fully so the name field is on screen before editing starts.
                binding.appbarLayout.layoutParams.apply {
                    ((this as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior)?.setTopAndBottomOffset(
                        0,
                    )
                }
                // The behavior offset change may not trigger the listener at once, so the refresh
                // and theme state are updated directly for offset 0.
                onAppBarOffsetChanged(0)
                setEditMode(true, binding.etAlbumName)
                // The keyboard is requested after a short delay so the field has taken focus
                // first.
                binding.etAlbumName.postDelayed({
                    activity?.let { KeyboardUtils.showKeyboard(it) }
                }, 100)
            }
            5 -> {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_exit")
                SharedAlbumMemberManger.quitMember(this, albumDetails.albumId)
            }
            3 -> {
                // Without a context no dialog is shown; the deletion itself runs only from the
                // positive button.
                MaterialDialog(context ?: return)
                    .title(R.string.delete_shared_album_title)
                    .message(R.string.delete_shared_album_content)
                    .positiveButton(R.string.delete_shared_album_positive_button, click = {
                        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_delete_album")
                        viewModel.deleteSharedAlbum()
                    })
                    .negativeButton(R.string.album_delete_cancel)
                    .show()
            }
            4 -> {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_member_detail")
                ShareAlbumMemberDialogFragment.newInstance(albumDetails.albumId)
                    .show(childFragmentManager, null)
            }
            6 -> {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_cancle_album_cover")
                SharedAlbumMemberManger.cancelSharedAlbumCover(this, albumDetails.albumId)
            }
        }
    }

    /**
     * Builds the selection toolbar once and reuses it; on later calls only the save button is
     * replaced, because its state depends on what is selected.
     */
    fun showSelectedPhotoMenu()  {
        if (mToolbarPopupWindow == null) {
            mToolbarPopupWindow = ToolbarPopupWindow(context ?: return)
            itemBuilders.clear()
            // The share action is added only when sharing is enabled and the user is the creator;
            // it stops at the selection limit and hands the chosen files to shareSelected when
            // sharing is accepted.
            if (ShareLaunchManager.sharePhotoCollectionEnable) {
                val shareItem: ToolbarPopupWindow.ItemBuilder = ToolbarPopupWindow.ItemBuilder()
                    .setIconDrawable(R.drawable.ic_share)
                    .setIconColor(ContextUtils.getColor(R.color.ui_context_primary))
                    .setText(getString(R.string.file_action_share))
                    .setTextColorRes(R.color.ui_context_primary)
                    .setOnClickListener {
                        val selectedFiles = mAdapter.getSelectedItems()
                        if (AlbumViewModel.isExceededQuantity(selectedFiles.size)) {
                            return@setOnClickListener
                        }
                        val allData = mutableListOf<AlbumItemInterface>()
                        selectedFiles.forEach {
                            it.imageItemWrapObject?.let { it1 ->
                                allData.add(it1)
                            }
                        }
                        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_share")
                        val shareFiles =
                            AlbumItemFactory.fromAlbumItemInterface(allData)

                        shareFiles?.let { it ->
                            ShareLaunchManager.tryShareAction(
                                requireActivity(),
                                it,
                                ShareType.PRIVACY,
                                object : ShareLaunchManager.SimpleShareActionCallback<List<FileObject>>() {
                                    override fun onAccept(result: List<FileObject>, launchShareType: ShareType) {
                                        shareSelected(result, launchShareType)
                                    }
                                },
                            )
                        }
                    }
                if (albumDetails.roleType == "creator") {
                    itemBuilders.add(shareItem)
                }
            }

            // Items are added in this order, which is the order the toolbar shows them: share,
            // save, add to album, delete.
            val backupItem = createToolBarSaveButton()
            itemBuilders.add(backupItem)

            val copyItem = ToolbarPopupWindow.ItemBuilder()
                .setIconDrawable(R.drawable.ic_library_add)
                .setIconColor(resources.getColor(R.color.ui_context_primary))
                .setText(getString(R.string.album_details_photo_choice_add))
                .setTextColor(resources.getColor(R.color.ui_context_primary))
                .setOnClickListener {
                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_add_to")
                    addToAlbum()
                }
            itemBuilders.add(copyItem)
            // Delete is offered in MOMENT mode for everyone, and in LIST mode only when the
            // adapter says the user is the creator.
            if (mAdapter.showMode == AlbumDetailsShowMode.MOMENT || mAdapter.assertCreator() ) {
                val deleteItem = ToolbarPopupWindow.ItemBuilder()
                    .setIconDrawable(R.drawable.ic_trash)
                    .setTag(TOOL_BAR_DELETE_BUTTON_TAG)
                    .setIconColor(resources.getColor(R.color.ui_red_primary))
                    .setText(getString(R.string.album_details_photo_choice_delete))
                    .setTextColor(resources.getColor(R.color.ui_red_primary))
                    .setOnClickListener {
                        deleteSelected()
                    }
                itemBuilders.add(deleteItem)
            }
        } else { // 已创建，只更新保存按钮
            // The save button is found by its tag and replaced.
            mToolbarPopupWindow!!.changeItem(TOOL_BAR_SAVE_BUTTON_TAG, createToolBarSaveButton())
        }
        // 打开窗口
        if (mToolbarPopupWindow?.isShowing == false) {
            // Shows the window only if it is not already open, with the activity as host.
            mToolbarPopupWindow!!.show(activity ?: return, itemBuilders)
        }
    }

    /**
     * The button is active when any selected item is remote-only; otherwise it is drawn in the
     * tertiary colour with the "saved" text and has no click action.
     */
    fun createToolBarSaveButton(): ToolbarPopupWindow.ItemBuilder {
        var localData = false
        mAdapter.getSelectedItems().forEach {
            if (it.imageItemWrapObject.isRemoteOnlyData) {
                localData = true
                return@forEach
            }
        }

        val saveItem = ToolbarPopupWindow.ItemBuilder()
            .setIcon(getString(R.string.DownLoad))
            .setTag(TOOL_BAR_SAVE_BUTTON_TAG)
        if (localData) {
            saveItem.setIconColor(resources.getColor(R.color.ui_context_primary))
                .setText(ContextUtils.getString(R.string.album_action_download))
                .setTextColor(resources.getColor(R.color.ui_context_primary))
                .setOnClickListener {
                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_to_album")
                    // Saving only starts after storage permission is granted; the selection is
                    // read again inside the callback and the page leaves multi-select after
                    // starting the save.
                    PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            val albumItems =
                                mAdapter.getSelectedItems().toList()

                            val photos =
                                AlbumItemFactory.fromImageGridObjects(
                                    albumItems
                                )
                            if (photos != null) {
                                CustomToast.showToast(getString(R.string.save_file))
                                mAlbumDataViewModel.saveSharedAlbumFile(
                                    photos,
                                    mapOf(
                                        "extra_key_biz" to "shared_album",
                                        "extra_key_bound_id" to albumDetails.albumId
                                    )
                                )
                            }
                            quitSelectMode()
                        }
                    }
                }
        } else {
            saveItem.setIconColor(resources.getColor(R.color.ui_context_tertiary))
                .setText(ContextUtils.getString(R.string.btn_saved))
                .setTextColor(resources.getColor(R.color.ui_context_tertiary))
        }
        return saveItem
    }

    fun addToAlbum() {
        val albumItems = mAdapter.getSelectedItems()
        // Past the quantity limit the method returns while selection mode stays on.
        if (AlbumViewModel.isExceededQuantity(albumItems.size)) {
            return
        }
        val selectedFiles = mAdapter.getSelectedItems().toList()
        val photos = AlbumItemFactory.fromImageGridObjects(selectedFiles)
        if (photos != null) {
            PhotoAddToAlbumActivity.start(this, photos, fileSource = getFileSource(), sourceAlbumId = albumDetails.albumId)

        }
        // Selection mode ends whether or not the photos could be converted.
        setMultipleMode(false)
    }

    /**
     * Deletes the selected files from the shared album after confirmation, or explains that it
     * cannot when the rules below forbid it.
     */
    fun deleteSelected() {
        val fileIdList = mutableListOf<String>()

        mAdapter.getSelectedItems().toList().forEach {
            fileIdList.add(it.fileId)
        }
        // The drive id is taken from the first selected item only, with an empty string when none
        // is available.
        val driveId = mAdapter.getSelectedItems().firstOrNull()?.imageItemWrapObject?.fileObject?.driveId ?: ""

        // Finds any selected file uploaded by someone other than the signed-in user.
        val haveOthersFile = mAdapter.getSelectedItems().firstOrNull { it.creatorInfo.userId !=  AccountModuleApi.getInstance().getUserId() }

        // A non-creator who selected another user's file only gets an explanation dialog; nothing
        // is deleted and selection ends when it is dismissed.
        if (haveOthersFile != null && !mAdapter.assertCreator()) {
            MaterialDialog(requireContext())
                .title(null,getString(R.string.document_delete_file_title))
                .message(null, getString(R.string.shared_album_delete_confirm_message_failed))
                .negativeButton(null, getString(R.string.shared_album_delete_fine_button)) {
                    setMultipleMode(false)
                }
                .show()
            return
        }

        MaterialDialog(requireContext())
            .title(null,getString(R.string.document_delete_file_title))
            .message(null, getString(R.string.shared_album_delete_confirm_message))
            .negativeButton(null, getString(R.string.shared_album_delete_cancel_button)){
                setMultipleMode(false) }
            .positiveButton(null, getString(R.string.delete_shared_album_positive_button)){
                viewModel.deleteSharedAlbumFiles(fileIdList, driveId)
                setMultipleMode(false)
            }.apply {
                // The confirm button is recoloured with the delete text colour before the dialog
                // is shown.
                getActionButton(WhichButton.POSITIVE)
                    .updateTextColor(ContextCompat.getColor(getContext(), R.color.ui_delete_local_file_text))
            }
            .show()
    }

    /**
     * Switches the adapter and saved setting at once; if the target mode has cached data it is
     * shown with the matching layout, otherwise a refresh is started.
     */
    private fun onShowModeChange(showMode: AlbumDetailsShowMode) {
        mAdapter.changeShowMode(showMode)
        AlbumSettings.saveSharedAlbumShowMode(showMode)
        if (showMode == AlbumDetailsShowMode.MOMENT) {
            viewModel.setIsInMomentMode(AlbumDetailsShowMode.MOMENT)
            if (viewModel.albumMoments.value.isNullOrEmpty()){
                viewModel.refresh()
            } else {
                viewModel.albumMoments.value?.let { mAdapter.setData(it) }
                updateRecyclerLayout(showMode)
            }
        } else if (showMode == AlbumDetailsShowMode.LIST) {
            viewModel.setIsInMomentMode(AlbumDetailsShowMode.LIST)
            if (viewModel.albumFiles.value.isNullOrEmpty()) {
                viewModel.refresh()
            } else {
                viewModel.albumFiles.value?.let { mAdapter.setData(it) }
                updateRecyclerLayout(showMode)
            }
        }

        setShowMethodView(showMode)
        // Dropping the toolbar forces the next selection to rebuild its items, since the delete
        // option depends on the show mode.
        mToolbarPopupWindow = null
    }

    fun updateRecyclerLayout(showMode: AlbumDetailsShowMode) {
        if (showMode == AlbumDetailsShowMode.MOMENT) {
            binding.rvAlbumDetails.layoutManager = mLinearLayoutManager
        } else {
            binding.rvAlbumDetails.layoutManager = mGridLayoutManager
            // The span count is read again on every switch back to the grid, since the resource
            // value may differ after a configuration change.
            mGridLayoutManager.spanCount = getSpanCount()
        }
    }

    /**
     * Updates only the mode button's label and icon, not the data or the layout.
     */
    private fun setShowMethodView(showMode: AlbumDetailsShowMode) {
        if (showMode == AlbumDetailsShowMode.MOMENT) {
            binding.btnShowMode.setText(R.string.album_details_show_mode_moment)
            binding.imgDisplayMethod.setImageResource(R.drawable.shared_album_moment)
        } else {
            binding.btnShowMode.setText(R.string.album_details_show_mode_list)
            binding.imgDisplayMethod.setImageResource(R.drawable.shared_album_list)
        }
    }

    /**
     * Opens the share sheet for the accepted files; with an empty list it only leaves
     * multi-select.
     */
    fun shareSelected(fileList: List<FileObject>, shareType: ShareType) {
        if (fileList.isEmpty()) {
            setMultipleMode(false)
            return
        }

        val fragment = ShareLaunchBottomSheetFragment.newInstance(
            shareType,
            fileList,
            FileSourcePage.SHARED_ALBUM
        )
        fragment?.show(childFragmentManager, ShareLaunchBottomSheetFragment::class.java.simpleName)
        setMultipleMode(false)
    }


    override fun getPageName(): String {
        return "Page_share_album"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.27125270"
    }

    /**
     * Tracking helper that adds the album id to every click event sent through it.
     */
    open fun spmClick(ctrlName: String) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctrlName, mapOf("album_id" to albumDetails.albumId))
    }

    companion object {
        const val KEY_ALBUM = "key_album"
        const val TAG = "SharedAlbumDetailsFragment"
        const val REQUEST_SELECT_PHOTO = 146756
        const val TOOL_BAR_DELETE_BUTTON_TAG = "tool_bar_delete_button_tag"
        const val TOOL_BAR_SAVE_BUTTON_TAG = "tool_bar_save_button_tag"
        const val MAX_MEMBER_AVATAR_NUM = 4

        /**
         * Companion vars are single static values shared by every instance; this one is updated by
         * setCover, the album info observer and the cover update event.
         */
        var cancelSharedAlbumCoverControl = true
        /**
         * Holds the id of the last album opened by any instance, set in onViewCreated.
         */
        var sharedAlbumId = ""

        /**
         * The album is stored as a Serializable under KEY_ALBUM, which onViewCreated requires
         * before any setup happens.
         */
        fun newInstance(album: AlbumListItem): SharedAlbumDetailsFragment {
            return SharedAlbumDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_ALBUM, album)
                }
            }
        }
    }
}
