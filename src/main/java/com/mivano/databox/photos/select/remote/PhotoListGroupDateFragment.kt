/*
 * Base fragment for picking remote photos from a three-column grid, where subclasses supply the
 * list data and the loading and refresh hooks. onViewCreated builds the grid, adds
 * scroll-triggered paging and registers the observers. Selection state lives in the
 * activity-scoped SelectRemotePhotoViewModel. Adapter callbacks write changes into it, and its
 * selectedPhotoList observer feeds the result back to the adapter. initParameter runs first and
 * can stop the whole setup.
 */
package com.mivano.databox.photos.select.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivano.common.activity.BaseFragment
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.databinding.LayoutSimpleImageRecyclerBinding
import com.mivano.databox.photos.recyclerview.PhotoListGroupDateAdapter
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.RemoteAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.SelectRemotePhotoViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration
import kotlin.Result

abstract class PhotoListGroupDateFragment : BaseFragment(),
    PhotoListGroupDateAdapter.SelectedPhotoChangeForAdapterListener {

    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    lateinit var binding: LayoutSimpleImageRecyclerBinding

    /**
     * The adapter gets this fragment as its selection listener, so taps reach the selectedPhoto
     * and unSelectedPhoto overrides below.
     */
    val mAdapter by lazy {
        PhotoListGroupDateAdapter(this@PhotoListGroupDateFragment)
    }

    /**
     * Both view models are activity-scoped, so the selection is shared with other fragments of the
     * same activity.
     */
    val viewModel: SelectRemotePhotoViewModel by activityViewModels()
    val remoteAlbumViewModel: RemoteAlbumDataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutSimpleImageRecyclerBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this returns false, the empty layout stays on screen with no adapter, observers or
        // loading.
        if (!initParameter()) {
            return
        }

        val layoutParam = binding.recyclerView.layoutParams
        val space = dp2px(view.context, ITEM_DIVIDER_SIZE)
        (layoutParam as? ViewGroup.MarginLayoutParams)?.apply {
            // A negative right margin of two divider widths; at density 3, space is 3px, so the
            // margin is -6px.
            this.rightMargin = -(space + space)
            this.bottomMargin = dp2px(view.context, 24F)
        }

        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(
            GridLayoutDecoration(
                dp2px(
                    view.context,
                    2F
                )
            )
        )

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            // Turning off change animations stops items from cross-fading each time a selection
            // change rebinds them.
            this.supportsChangeAnimations = false
        }

        // Load more once the item six positions from the end is laid out while scrolling down
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    recyclerView.adapter?.apply {
                        // This is non-null only while that position is laid out; with 100 items it
                        // checks position 94. Because it can fire on every downward scroll event,
                        // onLoadMoreData must tolerate repeated calls.
                        if (recyclerView.findViewHolderForAdapterPosition(itemCount - 6) != null) {
                            onLoadMoreData()
                        }
                    }
                }
            }
        })

        mAdapter.setIsFromSharedAlbum(isFromSharedAlbum())

        binding.layoutEmpty.tvEmptyContext.setText(R.string.photo_empty_title)

        // On success, the loading view is hidden and the adapter data is replaced. On failure, the
        // loading view stays and a toast appears unless dispatchAlbumThrowable returns true.
        getDataLiveData().observe(viewLifecycleOwner) {
            it.onSuccess {
                binding.layoutLoading.root.visibility = View.GONE
                mAdapter.setData(it)
                if (it.isEmpty()) {
                    binding.layoutEmpty.root.visibility = View.VISIBLE
                } else {
                    binding.layoutEmpty.root.visibility = View.GONE
                }
            }
            it.onFailure {
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(it.message)
                }
            }
        }

        // Every selection change, including ones from other fragments, is pushed back into the
        // adapter.
        viewModel.selectedPhotoList.observe(viewLifecycleOwner) {
            mAdapter.changeSelectedPhoto(it)
        }

        // Runs after the observers are registered, so the first result from the data is handled.
        onInitData()

        // LiveData sends its current value on observe, so refreshIfNeed may run at once if album
        // data already exists.
        remoteAlbumViewModel.getAlbumLiveData().observe(viewLifecycleOwner) {
            refreshIfNeed()
        }
    }

    override fun selectedPhoto(photoIds: Collection<SimpleDriveFile>) {
        viewModel.selectedPhotoIds(photoIds)
    }

    override fun unSelectedPhoto(photoIds: Collection<SimpleDriveFile>) {
        viewModel.unSelectedPhotoIds(photoIds)
    }

    override fun getAllSelectedCount(): Int {
        // Counts zero while the selection list has no value yet.
        return viewModel.selectedPhotoList.value?.size ?: 0
    }

    open fun initParameter(): Boolean {
        return true
    }

    abstract fun getDataLiveData(): LiveData<Result<List<AbstractListItemObject>>>

    abstract fun onInitData()

    abstract fun onLoadMoreData()

    abstract fun isFromSharedAlbum(): Boolean

    abstract fun refreshIfNeed()

    companion object {
        // In dp; dp2px converts it to pixels for the grid's margin.
        const val ITEM_DIVIDER_SIZE = 1F
    }
}
