/*
 * Shows the photos of one AI album in a grid, along with an editable name, a description built
 * from the album keyword, and a photo count, and supports multi-select, download, delete and
 * rename. The album arrives serialized in the arguments through newInstance. onViewCreated reads
 * it, sets the album id on the activity-scoped AiAlbumDetailsViewModel, and then initView starts
 * the first load, initObserver binds LiveData and the download-complete bus event to the views,
 * and initClickListener wires the controls. Selection is held both in mSelectedData and in each
 * item's isSelected flag, while RemoteAlbumInteractionViewModel holds select mode and select-all;
 * processMultiSelect and cancelSelect keep these and the bottom toolbar in step. Menu choices from
 * AiAlbumDetailsMenuFragment come back through clickMenu.
 */
package com.mivano.databox.photos.aialbums

import android.os.Bundle
import android.text.Html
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.clickSpm
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentAiAlbumDetailsBinding
import com.mivano.databox.photos.design.albumtab.AlbumBottomToolbar
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.recyclerview.RemoteAlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.GridSpacingItemDecoration
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/***
 * AI相册详情页面
 *
 */
class AiAlbumDetailsFragment : SpmManualFragment(),
    AiAlbumDetailsMenuFragment.AiAlbumDetailsMenuListener {
    /**
     * Scoped to the host activity, so the loaded images, name, keyword and deleted state outlive
     * this fragment's view and are what the observers render.
     */
    private val viewModel by activityViewModels<AiAlbumDetailsViewModel>()
    /**
     * Scoped to this fragment; it holds select mode and the select-all flag and action that drive
     * the title bar and adapter.
     */
    private val albumInteractionViewModel by viewModels<RemoteAlbumInteractionViewModel>()

    lateinit var binding: FragmentAiAlbumDetailsBinding
    lateinit var albumDetails: AiAlbumModel
    lateinit var mAdapter: AiAlbumDetailsAdapter
    lateinit var mGridLayoutManager: GridLayoutManager

    /**
     * Selected items, kept in step with each item's isSelected flag by every toggle path. Because
     * it is a set, adding an item twice has no effect. Its size feeds the selected-count title and
     * the select-all comparison.
     */
    val mSelectedData = mutableSetOf<AlbumItemInterface>()
    /**
     * Created in initView; nullable so that onSelectDataChange can run safely through the ?.
     * calls.
     */
    var mAlbumBottomToolbar: AlbumBottomToolbar? = null

    // 用于管理RxJava订阅的disposable
    val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAiAlbumDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a serialized AiAlbumModel under KEY_ALBUM the method returns here, leaving the
        // view unbound and the lateinit fields unset.
        albumDetails = arguments?.getSerializable(KEY_ALBUM) as? AiAlbumModel ?: return
        // Top padding equal to the status bar height keeps the toolbar below the status bar.
        binding.toolbarContainer.setPadding(
            0,
            ImmersiveStatusBarUtil.getStatusBarHeight(requireContext()),
            0,
            0
        )

        // Set before initView, because initView triggers the first image load for this album.
        viewModel.albumId = albumDetails.id
        // The same span count sizes the adapter, the grid and the load-more threshold in
        // onScrolled.
        val spanCount = getSpanCount()
        mAdapter = AiAlbumDetailsAdapter().apply {
            this.setSpanCount(spanCount)
            this.setOnItemClickListener(onItemClickListener)
        }

        mGridLayoutManager = GridLayoutManager(view.context, spanCount)
        binding.rvAlbumDetails.addItemDecoration(
            GridSpacingItemDecoration(
                dp2px(view.context, 4f),
                false
            )
        )

        // initView attaches the layout manager and adapter before the observers below start
        // pushing data into them.
        initView()
        initObserver()
        initClickListener()
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when onViewCreated hands it
     * to the adapter.
     */
    private val onItemClickListener: RemoteAlbumImageItemViewHolder.OnItemClickListener =
        object : RemoteAlbumImageItemViewHolder.OnItemClickListener {
            override fun onClick(
                v: View?,
                position: Int,
                imageGridObject: AlbumImageGridObject?,
                iCheckedListener: RemoteAlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
            ) {
                // 埋点
                clickSpm("Button-click_photo_detail")
                // Items with no wrap object, or whose data is invalid, ignore the click.
                imageGridObject?.imageItemWrapObject?.let {
                    if (it.isDataInvalid) {
                        return
                    }
                    //处于多选状态，则执行选中操作
                    val item = imageGridObject.imageItemWrapObject
                    // In select mode a tap toggles the item in both the flag and mSelectedData,
                    // tells the view holder, rebinds that row, and refreshes the counts and
                    // toolbar.
                    if (albumInteractionViewModel.isInSelectMode()) {
                        if (item.isSelected) {
                            mSelectedData.remove(item)
                            item.isSelected = false
                            iCheckedListener?.unCheck()
                        } else {
                            mSelectedData.add(item)
                            item.isSelected = true
                            iCheckedListener?.check()
                        }

                        mAdapter.notifyItemChanged(position)
                        processMultiSelect()
                    } else {
                        // 打开大图预览
                        //预览时，提供所有的数据进行滑动查看
                        val allWaitForUploadPhotosList = mutableListOf<AlbumItemInterface>()
                        // The preview pages through every loaded item that has a wrap object. When
                        // the LiveData value is null, only the tapped item is passed.
                        val allData = viewModel.aiAlbumImages.value as? List<AlbumImageGridObject>
                        if (allData != null) {
                            allData.forEach {
                                it.imageItemWrapObject?.let { imageItemWrapObject ->
                                    allWaitForUploadPhotosList.add(imageItemWrapObject)
                                }
                            }
                        } else {
                            allWaitForUploadPhotosList.add(imageGridObject.imageItemWrapObject)
                        }
                        MainModuleApi.getInstance()?.nav2AlbumPreview(
                            activity, PreviewObject.buildAlbumPreviewObject(
                                imageGridObject.imageItemWrapObject,
                                allWaitForUploadPhotosList,
                                FileSource.ALBUM_CLOUD,
                                FileSourcePage.CLOUD_ALBUM
                            )
                        )
                    }
                }
            }

            // Always returns true, so the long press is consumed even when it is ignored.
            override fun onLongClick(
                v: View?,
                position: Int,
                imageGridObject: AlbumImageGridObject?,
                iCheckedListener: RemoteAlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
            ): Boolean {
                imageGridObject?.imageItemWrapObject?.let {
                    if (it.isDataInvalid) {
                        return true
                    }
                    //长按进入多选状态，并切换选中状态
                    val isSelected = it.isSelected
                    // Toggles rather than always selecting, so a long press on a selected item
                    // deselects it while still forcing select mode on.
                    it.isSelected = !isSelected
                    if (isSelected) {
                        mSelectedData.remove(it)
                    } else {
                        mSelectedData.add(imageGridObject.imageItemWrapObject)
                    }
                    albumInteractionViewModel.setInSelectMode(true)
                    mAdapter.notifyItemChanged(position)
                    processMultiSelect()
                }
                return true
            }
        }

    private fun initView() {
        binding.rvAlbumDetails.layoutManager = mGridLayoutManager
        binding.rvAlbumDetails.adapter = mAdapter
        // Initial values come from the album argument; the name, keyword and total observers later
        // overwrite them.
        binding.etAlbumName.setText(albumDetails.name)
        // The description string resource is formatted with the keyword and rendered as HTML.
        binding.etAlbumDescription.setText(
            Html.fromHtml(
                getString(
                    R.string.ai_album_details_description,
                    albumDetails.keyword
                )
            )
        )
        binding.tvShowNumber.text = getString(R.string.ai_album_count, albumDetails.total)

        mAlbumBottomToolbar = AlbumBottomToolbar(
            requireActivity(),
            this,
            childFragmentManager,
            lifecycleScope
        )
        mAlbumBottomToolbar?.apply {
            this.exitAction = { cancelSelect() }
            this.getSelectedItems = { mSelectedData.toList() }
            // Only a result code of 0 from the storage permission request starts the download of
            // the current selection.
            this.requestPermission = {
                PermissionRequestHelper.requestStoragePermission(this@AiAlbumDetailsFragment.context) { _, _, resultCode ->
                    if (resultCode == 0) {
                        mRemoteAlbumDataViewModel.download(mSelectedData)
                    }
                }
            }
            // Items deleted from the toolbar are passed to the view model so that it can drop them
            // from this album.
            this.deleteSuccessAction = {
                // ai相册页面删除的文件
                viewModel.delete(it)
            }
        }
        // The first page is requested here. Further pages come from the scroll listener through
        // loadAiAlbumDetailsMoreImages.
        viewModel.loadAiAlbumDetailsImages()
    }

    private val mRemoteAlbumDataViewModel by viewModels<RemoteAlbumDataViewModel>()

    fun initObserver() {
        // 订阅下载完成事件
        compositeDisposable.addAll(RxBusUtil.listen(CreateDownloadTaskCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                cancelSelect()
            })

        // Entering select mode swaps the normal title for the selection title and disables the
        // name field and the select button. The adapter is then told the new mode and fully
        // rebound so every cell shows or hides its check state.
        albumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) {
            // 进入选择状态
            binding.titleNormal.visibility = if (it) View.GONE else View.VISIBLE
            binding.titleSelect.visibility = if (it) View.VISIBLE else View.GONE
            binding.etAlbumName.isEnabled = !it
            binding.select.isEnabled = !it

            mAdapter.setInSelectState(it)
            mAdapter.notifyDataSetChanged()
        }

        // changeSelectAll receives mSelectedData, so the adapter can fill or empty the set as it
        // flips the flags. processMultiSelect then recomputes the count and button text.
        albumInteractionViewModel.getSelectAllActionLiveData().observe(viewLifecycleOwner) {
            if (it == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                mAdapter.changeSelectAll(true, mSelectedData)
                processMultiSelect()
            } else if (it == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                mAdapter.changeSelectAll(false, mSelectedData)
                processMultiSelect()
            }
            mAdapter.notifyDataSetChanged()
        }

        viewModel.aiAlbumImages.observe(viewLifecycleOwner) {
            // On a null or empty list, the empty image is shown and the action row is hidden.
            if (it.isNullOrEmpty()) {
                binding.imageEmpty.visibility = View.VISIBLE
                binding.llActions.visibility = View.GONE
                // A non-null empty list is still passed to setData, while null skips the call and
                // leaves the adapter as it was.
                it?.let { mAdapter.setData(it) }
            } else {
                binding.imageEmpty.visibility = View.GONE
                binding.llActions.visibility = View.VISIBLE
                mAdapter.setData(it)
            }
        }

        viewModel.keyword.observe(viewLifecycleOwner) {
            binding.etAlbumDescription.setText(
                Html.fromHtml(getString(R.string.ai_album_details_description, it))
            )
        }

        viewModel.name.observe(viewLifecycleOwner) {
            binding.etAlbumName.setText(it)
        }

        viewModel.aiTotalImages.observe(viewLifecycleOwner) {
            binding.tvShowNumber.text = getString(R.string.ai_album_count, it)
        }

        // A deleted album shows the delete overlay with its message and hides the More button, so
        // the menu can no longer be opened.
        viewModel.isDeleted.observe(viewLifecycleOwner) {
            if (it) {
                binding.imagesDelete.root.visibility = View.VISIBLE
                binding.imagesDelete.tvEmptyContext.text = getString(R.string.ai_albums_delete)
                binding.btnNormalMore.visibility = View.GONE
            } else {
                binding.imagesDelete.root.visibility = View.GONE
                binding.btnNormalMore.visibility = View.VISIBLE
            }
        }
    }

    fun initClickListener() {
        // Enters select mode if needed and refreshes the counts; with nothing selected yet, the
        // title reads 0 and the toolbar is dismissed.
        binding.select.setOnClickWithTracking {
            if (!albumInteractionViewModel.isInSelectMode()) {
                albumInteractionViewModel.setInSelectMode(true)
            }
            processMultiSelect()
        }

        binding.btnSelectAll.setOnClickWithTracking {//全选
            // Reads the flag that processMultiSelect last stored. The view model then emits the
            // matching SelectAllAction, which the observer applies to the adapter.
            if (albumInteractionViewModel.isSelectAll().value == true) {
                albumInteractionViewModel.cancelSelectAll()
            } else {
                albumInteractionViewModel.selectAll()
            }
        }

        binding.btnSelectCancel.setOnClickWithTracking {//取消
            cancelSelect()
        }

        binding.btnNormalBack.setOnClickWithTracking {//返回
            (activity)?.onBackPressed()
        }

        binding.btnNormalMore.setOnClickWithTracking {//更多
            val menuFragment = AiAlbumDetailsMenuFragment(this, albumDetails)
            menuFragment.show(
                this,
                AiAlbumDetailsMenuFragment::class.java.name
            )
        }

        // Loads the next page once the last visible position reaches the final row of the grid.
        // For example, with 30 items and a span count of 3, a position of 27 or more triggers
        // loading.
        binding.rvAlbumDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling with dy of zero or less never loads more.
                if (dy <= 0) {
                    //手指向上
                    return
                }
                val lastPosition =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                        ?: 0
                if (lastPosition >= mAdapter.itemCount - getSpanCount()) {
                    viewModel.loadAiAlbumDetailsMoreImages()
                }
            }
        })

        // Losing focus commits the rename, but only for non-empty text, and then makes the field
        // non-focusable again.
        binding.etAlbumName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let { KeyboardUtils.showKeyboard(it) }
            } else { // 焦点丢失，键盘收起，进行输入框变更
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                val name = binding.etAlbumName.text.toString()
                if (name.isNotEmpty()) {
                    // 修改相册名称
                    viewModel.renameAlbum(name)
                }
                setEditMode(false, binding.etAlbumName)
            }
        }

        binding.etAlbumName.setOnClickWithTracking {
            setEditMode(true, binding.etAlbumName)
        }

        // The Done key clears focus, which runs the focus-loss branch above and commits the
        // rename.
        binding.etAlbumName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                v.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Select-all is true only when the selected count equals the adapter item count; for example,
     * 12 of 12 gives true and 11 of 12 gives false. The result sets the button text and is stored
     * in the view model for btnSelectAll to read.
     */
    private fun processMultiSelect() {
        var isSelectAll = false
        if (mAdapter.itemCount == mSelectedData.size) {
            isSelectAll = true
        }
        binding.tvSelectTitle.text =
            getString(R.string.file_picker_selected_count, mSelectedData.size)
        onSelectDataChange()
        processSelectAll(isSelectAll)
        albumInteractionViewModel.setIsSelectedAll(isSelectAll)
    }

    private fun processSelectAll(isAll: Boolean) {
        if (isAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    /**
     * With a non-empty selection, the toolbar shows the AI photo tools. The flag passed to it is
     * true if any selected item is remote-only. An empty selection dismisses the toolbar.
     */
    private fun onSelectDataChange() {
        if (CollectionUtil.isNotEmpty(mSelectedData)) {
            // 是否包含仅存在于云端的照片
            var includeInvalidLink = false
            // return@forEach only skips to the next item; once set, the flag stays true, so the
            // result is the same.
            mSelectedData.forEach { aii ->
                if (aii.isRemoteOnlyData) {
                    includeInvalidLink = true
                    return@forEach
                }
            }
            mAlbumBottomToolbar?.showSelectAiPhotoTools(requireActivity(), includeInvalidLink)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    /**
     * 获取当前模式下每行大图数量
     */
    private fun getSpanCount(): Int {
        return resources.getInteger(
            R.integer.album_standard_view_span_count
        )
    }

    /**
     * Does nothing outside select mode. Otherwise it clears each item's flag before emptying the
     * set, so no item stays marked, hides the toolbar, and leaves select mode, which makes the
     * observer rebind the grid.
     */
    private fun cancelSelect() {
        if (albumInteractionViewModel.isInSelectMode()) {
            mSelectedData.forEach {
                it.isSelected = false
            }
            mSelectedData.clear()
            onSelectDataChange()
            albumInteractionViewModel.setInSelectMode(false)
        }
    }

    /**
     * Menu id 1 starts renaming and 2 asks to confirm deleting the album; any other id is ignored.
     */
    override fun clickMenu(menuId: Int) {
        when (menuId) {
            1 -> { // 命名相册
                val layoutParams = binding.appbarLayout.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
                // An offset of 0 expands the app bar so the name field is visible before it takes
                // focus.
                behavior?.topAndBottomOffset = 0 // 把相册介绍的输入框露出来
                setEditMode(true, binding.etAlbumName)
                // The keyboard is shown 100 ms after focus is requested, rather than at the same
                // moment.
                binding.etAlbumName.postDelayed(
                    {
                        activity?.let {
                            KeyboardUtils.showKeyboard(it)
                        }
                    },
                    100
                )
            }

            2 -> { // 删除相册
                context?.let {
                    MaterialDialog(it).show {
                        title(R.string.album_details_delete_title)
                        message(R.string.album_details_delete_message) {
                            lineSpacing(1.2f)
                        }
                        positiveButton(R.string.album_details_delete_sure) {
                            // Deletion runs only on the positive button; the view model's
                            // isDeleted then drives the overlay above.
                            viewModel.deleteAlbum()
                        }
                        negativeButton(R.string.album_delete_cancel)
                    }
                }
            }
        }
    }

    /**
     * requestFocus is called in both modes, but it only succeeds while the view is focusable, so
     * passing false leaves the field unable to take focus.
     */
    fun setEditMode(isEditMode: Boolean, focusView: EditText) {
        focusView.setFocusable(isEditMode)
        focusView.setFocusableInTouchMode(isEditMode)
        focusView.setClickable(isEditMode)
        focusView.requestFocus()
    }

    companion object {
        const val KEY_ALBUM = "key_album"

        /**
         * The album goes into the arguments under KEY_ALBUM, which is the key onViewCreated reads
         * back.
         */
        fun newInstance(album: AiAlbumModel): AiAlbumDetailsFragment {
            val fragment = AiAlbumDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ALBUM, album)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops the download-complete subscription, so cancelSelect is not called after
        // the view is gone.
        compositeDisposable.dispose()
    }

    /**
     * Both overrides supply constant page identifiers to SpmManualFragment.
     */
    override fun getPageName(): String {
        return "Page_AI_detail"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b12228068"
    }
}
