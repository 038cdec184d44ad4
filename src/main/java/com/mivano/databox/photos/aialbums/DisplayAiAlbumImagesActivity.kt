/*
 * Shows a paged grid of images for one AI album keyword and lets the user pick images for the
 * actions in a bottom toolbar. onCreate passes the intent extras to AiAlbumDetailsViewModel.
 * initView then builds the grid and toolbar and starts the first load, and initListener wires the
 * LiveData observers, buttons and scroll paging. Selection lives in two places, mSelectedData and
 * each item's isSelected flag, and every path that changes one also changes the other.
 * RemoteAlbumInteractionViewModel holds the select-mode and select-all flags, and its LiveData
 * drives the title bars and adapter refreshes.
 */
package com.mivano.databox.photos.aialbums

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.ActivityDisplayAiAlbumImagesBinding
import com.mivano.databox.photos.design.albumtab.AlbumBottomToolbar
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.recyclerview.RemoteAlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mcxiaoke.koi.ext.getActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DisplayAiAlbumImagesActivity : BaseActivity() {

    val binding by inflateViewBinding(ActivityDisplayAiAlbumImagesBinding::inflate)

    val albumInteractionViewModel: RemoteAlbumInteractionViewModel by viewModels()

    val viewModel: AiAlbumDetailsViewModel by viewModels()

    private var adapter: AiAlbumDetailsAdapter? = null

    private var mAlbumBottomToolbar: AlbumBottomToolbar? = null

    /**
     * Created once, and initView removes it before adding it, so the grid never carries this
     * decoration twice.
     */
    private val itemDecoration = GridLayoutDecoration(4, true)

    /**
     * LinkedHashSet keeps the order of selection and ignores duplicates. The toolbar reads a copy
     * of it, and processMultiSelect compares its size with the adapter's item count.
     */
    private val mSelectedData: MutableSet<AlbumItemInterface> = LinkedHashSet()

    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The keyword is required. Without it the activity finishes and returns before any view
        // setup or loading runs.
        val keyword = intent.getStringExtra(KEYWORD)
        if (keyword == null) {
            finish()
            return
        }
        val queryData = intent.getStringExtra(QUERY_DATA)
        viewModel.imageskeyword = keyword
        // queryData is optional, so the view model's own value is only replaced when the extra is
        // present.
        if (queryData != null) {
            viewModel.queryData = queryData
        }

        // initView must run first so the adapter exists when the observers in initListener receive
        // LiveData values.
        initView()
        initListener()
    }

    private fun initListener() {
        binding.btnNormalBack.setOnClickWithTracking {
            finish()
        }
        // Switches between the normal and select title bars, then does a full refresh so every
        // visible cell redraws in the new state.
        albumInteractionViewModel.getInSelectModeLiveData().observe(this) {
            binding.titleNormal.isVisible = !it
            binding.titleSelect.isVisible = it
            adapter?.setInSelectState(it)
            adapter?.notifyDataSetChanged()
        }

        binding.btnSelectAll.setOnClickWithTracking {
            // A null select-all value counts as not selected, so the tap selects all.
            if (albumInteractionViewModel.isSelectAll().value == true) {
                albumInteractionViewModel.cancelSelectAll()
            } else {
                albumInteractionViewModel.selectAll()
            }
        }

        binding.btnSelectCancel.setOnClickWithTracking { cancelSelect() }

        // Entering select mode from the button selects nothing. processMultiSelect still runs so
        // the count title and select-all label reflect the empty selection.
        binding.btnNormalSelect.setOnClickWithTracking {
            if (!albumInteractionViewModel.isInSelectMode()) {
                albumInteractionViewModel.setInSelectMode(true)
            }
            processMultiSelect()
        }

        viewModel.aiAlbumImages.observe(this) {
            adapter?.setData(it)
        }

        viewModel.aiTotalImages.observe(this) {
            binding.tvNormalTitle.text = getString(R.string.ai_album_total_images, it)
        }

        // When isDeleted is true, the empty view is shown and the normal title and select button
        // are hidden.
        viewModel.isDeleted.observe(this) {
            binding.emptyRoot.root.isVisible = it
            binding.titleNormal.isVisible = !it
            binding.btnNormalSelect.isVisible = !it
        }

        // changeSelectAll receives mSelectedData so the adapter can fill or empty it.
        // processMultiSelect then recomputes the count and toolbar. Any other action value only
        // causes a refresh.
        albumInteractionViewModel.getSelectAllActionLiveData().observe(this) {
            if (it == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                adapter?.changeSelectAll(true, mSelectedData)
                processMultiSelect()
            } else if (it == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                adapter?.changeSelectAll(false, mSelectedData)
                processMultiSelect()
            }
            adapter?.notifyDataSetChanged()
        }

        // Once a download task is created, the selection is cleared. This is observed on the main
        // thread because cancelSelect touches views and the toolbar.
        compositeDisposable.addAll(
            RxBusUtil.listen(CreateDownloadTaskCompleteEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelSelect()
                })

        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging.
                if (dy <= 0) {
                    return
                }

                val layoutManager = recyclerView.layoutManager
                // GridLayoutManager is a LinearLayoutManager, so this grid takes the first branch.
                // Any other layout manager would report position 0.
                val lastVisibleItem =
                    if (layoutManager is LinearLayoutManager) layoutManager.findLastVisibleItemPosition() else 0
                // The threshold is the start of the last row. For example, with 40 items and
                // spanCount 4, position 35 returns here while 36 or more loads. This check runs on
                // every downward scroll event past that point.
                if (lastVisibleItem < (adapter?.itemCount?.minus(spanCount) ?: 0)) {
                    return
                }
                //loadmore
                viewModel.loadDisplayAiAlbumMoreImages()
            }
        })
    }

    /**
     * One listener is shared by all grid cells. Taps toggle the selection in select mode and open
     * the preview otherwise.
     */
    private val onItemClickListener = object : RemoteAlbumImageItemViewHolder.OnItemClickListener {
        override fun onClick(
            view: View?, position: Int,
            imageGridObject: AlbumImageGridObject?,
            iChecked: RemoteAlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
        ) {
            SpmUtil.click("Button-click_photo_detail")
            // Taps on cells with no wrapped item, or with an item marked invalid, do nothing.
            imageGridObject?.imageItemWrapObject?.let { itemObject ->
                if (!itemObject.isDataInvalid) {
                    val currentItem = itemObject
                    // iChecked updates the tapped cell at once, and notifyItemChanged rebinds it
                    // so it matches the isSelected flag.
                    if (albumInteractionViewModel.isInSelectMode()) {
                        if (currentItem.isSelected) {
                            mSelectedData.remove(currentItem)
                            currentItem.isSelected = false
                            iChecked?.unCheck()
                        } else {
                            mSelectedData.add(currentItem)
                            currentItem.isSelected = true
                            iChecked?.check()
                        }
                        adapter?.notifyItemChanged(position)
                        processMultiSelect()
                    } else {
                        val albumImages = viewModel.aiAlbumImages.value

                        // The preview list is built from every loaded grid object, and entries of
                        // other types are dropped. If no images have been loaded yet, the preview
                        // holds only the tapped item.
                        val list = albumImages?.filterIsInstance<AlbumImageGridObject>()
                        val previewList = list?.mapNotNull { item -> item.imageItemWrapObject }
                            ?: listOf(imageGridObject.imageItemWrapObject)
                        MainModuleApi.getInstance()?.nav2AlbumPreview(
                            getActivity(),
                            PreviewObject.buildAlbumPreviewObject(
                                imageGridObject.imageItemWrapObject,
                                previewList,
                                FileSource.ALBUM_CLOUD,
                                FileSourcePage.CLOUD_ALBUM
                            )
                        )
                    }
                }
            }
        }

        override fun onLongClick(
            v: View?,
            position: Int,
            imageGridObject: AlbumImageGridObject?,
            iChecked: RemoteAlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?
        ): Boolean {
            // A long press toggles the item and forces select mode on. Returning true consumes the
            // event so no click follows.
            imageGridObject?.imageItemWrapObject?.let { itemObject ->
                if (!itemObject.isDataInvalid) {
                    val currentItem = itemObject
                    val isSelected = currentItem.isSelected
                    currentItem.isSelected = isSelected.not()
                    if (isSelected) {
                        mSelectedData.remove(imageGridObject.imageItemWrapObject)
                    } else {
                        mSelectedData.add(imageGridObject.imageItemWrapObject)
                    }
                    albumInteractionViewModel.setInSelectMode(true)
                    adapter?.notifyItemChanged(position)
                    processMultiSelect()
                }
            }
            return true
        }
    }

    private fun initView() {
        // The span count comes from a resource and is shared by the layout, the adapter and the
        // paging threshold.
        binding.recycleView.layoutManager =
            GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false);
        binding.recycleView.removeItemDecoration(itemDecoration)
        binding.recycleView.addItemDecoration(itemDecoration)
        adapter = AiAlbumDetailsAdapter()
        adapter?.setSpanCount(spanCount)
        adapter?.setOnItemClickListener(onItemClickListener)
        binding.recycleView.adapter = adapter

        // The toolbar's exit action clears the selection, and getSelectedItems hands it a list
        // copy of the current set.
        mAlbumBottomToolbar =
            AlbumBottomToolbar(this, this, supportFragmentManager, lifecycleScope).apply {
                exitAction = {
                    cancelSelect()
                }
                getSelectedItems = {
                    mSelectedData.toList()
                }
            }

        // Starts the first page. Later pages come from the scroll listener.
        viewModel.loadDisplayAiAlbumImages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The toolbar is dismissed and the RxBus subscription is released along with the activity.
        mAlbumBottomToolbar?.dismiss()
        compositeDisposable.dispose()
    }

    /**
     * This is read from resources on every access rather than cached.
     */
    private val spanCount: Int
        get() = resources.getInteger(R.integer.album_standard_view_span_count)

    fun processMultiSelect() {
        // "All selected" means the selected count equals the adapter count. With no adapter the
        // left side is null, so the result is false. With 0 items and 0 selected it is true.
        val isSelectAll = adapter?.itemCount == mSelectedData.size
        binding.tvSelectTitle.text =
            getString(R.string.file_picker_selected_count, mSelectedData.size)

        processSelectAll(isSelectAll)
        onSelectDataChange()
        // The result is passed back to the interaction view model, which stores whether all items
        // are selected.
        albumInteractionViewModel.setIsSelectedAll(isSelectAll)
    }

    fun processSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.btnSelectAll.text = getString(R.string.btn_select_all)
        }
    }

    private fun cancelSelect() {
        // This does nothing outside select mode. Each item's flag is cleared before the set is
        // emptied; otherwise items would stay marked selected. The select-mode observer then
        // restores the normal title.
        if (albumInteractionViewModel.isInSelectMode()) {
            for (aii in mSelectedData) {
                aii.isSelected = false
            }
            mSelectedData.clear()
            onSelectDataChange()
            albumInteractionViewModel.setInSelectMode(false)
        }
    }

    fun onSelectDataChange() {
        // The toolbar stays visible only while at least one item is selected.
        if (mSelectedData.isNotEmpty()) {
            mAlbumBottomToolbar?.showAiImagesTools(this)
        } else {
            mAlbumBottomToolbar?.dismiss()
        }
    }

    companion object{
        const val KEYWORD = "keyword"
        const val QUERY_DATA = "queryData"
        /**
         * The keyword is required by onCreate. queryData is only put in the intent when it is
         * non-null, which matches the null check on the receiving side.
         */
        fun launchActivity(context: Context, keyword: String, queryData: String?) {
            val intent = Intent(context, DisplayAiAlbumImagesActivity::class.java)
            intent.putExtra(KEYWORD, keyword)
            queryData?.apply {
                intent.putExtra(QUERY_DATA, queryData)
            }
            context.startActivity(intent)
        }
    }
}
