/*
 * Base class for an album-grid screen: it inflates the binding and sets up a grid list whose
 * downward scroll near the end and pull-to-refresh call subclass hooks. It also reloads the
 * activity-scoped view model when album or file events arrive on the bus. onViewCreated runs
 * initView, then initData, then initSubscriptions, so initData already has the adapter and the
 * loading observer in place. Subclasses supply loadMore, loadMoreItem and initData, and tabIndex
 * picks which create-dialog variant opens.
 */
package com.mivano.databox.photos.design.albumgallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.ExceptionUtil
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment
import com.mivano.databox.photos.databinding.FragmentAlbumGalleryBinding
import com.mivano.databox.photos.design.albumgallery.recycler.AllAlbumsAdapter
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.event.album.manualalbum.AlbumBaseEvent
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.GridSpacingItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

abstract class BaseAllAlbumsFragment : SpmManualFragment(), AllAlbumsAdapter.IAllAlbumsAdapterListener {
    companion object {
        const val PERSONAL_ALBUM_TAB_INDEX = 0
        const val SHARED_ALBUM_TAB_INDEX = 1
        /**
         * Distance from the list end that triggers loading. For example, with 20 items, a bound
         * holder at position 16 calls onBottomScroll.
         */
        const val SCROLL_BOTTOM_OFFSET = 4
    }

    var adapter: AllAlbumsAdapter? = null

    lateinit var binding: FragmentAlbumGalleryBinding

    /**
     * Activity-scoped, so every fragment of this type in the same activity shares one instance and
     * one loading state.
     */
    val viewModel: AlbumGalleryViewModel by activityViewModels()

    /**
     * Lives across view recreation and is disposed only in onDestroy.
     */
    val subscriptions = CompositeDisposable()

    /**
     * Only PERSONAL_ALBUM_TAB_INDEX is checked, and any other value opens the shared-album dialog.
     */
    var tabIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlbumGalleryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        initSubscriptions()
    }

    private fun initView() {
        adapter = AllAlbumsAdapter(this)
        binding.recyclerView.adapter = adapter
        val context = requireContext()
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(
                context,
                context.resources.getInteger(R.integer.all_albums_span_count)
            )
            val space = dp2px(context, 14F)
            addItemDecoration(GridSpacingItemDecoration(space, false))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Upward scrolls and layout passes with dy of zero never trigger loading.
                    if (dy > 0) {
                        // A holder is found only while that position is laid out. With fewer than
                        // four items the position is negative, so nothing fires. While it stays
                        // visible, each further scroll step calls onBottomScroll again.
                        recyclerView.adapter?.let { adapter ->
                            if (null != recyclerView.findViewHolderForAdapterPosition(
                                    adapter.itemCount - SCROLL_BOTTOM_OFFSET
                                )
                            ) {
                                onBottomScroll()
                            }
                        }
                    }
                }
            })
        }
        // Pull-to-refresh goes to loadMoreItem, not to the bottom-scroll hook.
        binding.pullLayout.setOnRefreshListener {
            loadMoreItem()
        }

        // The spinner follows the shared loading flag and stops observing when the view is
        // destroyed.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            binding.pullLayout.isRefreshing = it
        }
    }

    fun onBottomScroll() {
        loadMore()
    }

    abstract fun loadMore()

    abstract fun loadMoreItem()

    abstract fun initData()

    private fun initSubscriptions() {
        // clear, unlike dispose, keeps the container usable, so a recreated view replaces the old
        // subscriptions instead of stacking duplicates.
        subscriptions.clear()
        subscriptions.addAll(
            RxBusUtil.listen(AlbumBaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Album events reload immediately on the main thread.
                    viewModel.loadGalleryItems()
                }, {
                    ExceptionUtil.report(it)
                }),
            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .subscribe({
                    // File updates reload after a one-second delay. delay emits on RxJava's
                    // computation scheduler, so this call runs off the main thread.
                    viewModel.loadGalleryItems()
                }, {
                    ExceptionUtil.report(it)
                })
        )
    }

    override fun onDestroy() {
        // After dispose, the container rejects further additions.
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "Page_all_albums"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b86809452"
    }

    override fun onItemClick(item: AlbumItem) {
        super.onItemClick(item)
    }

    override fun onCreateBtnClick() {
        trackClick("Button-click_manual_album_create")
        // Personal tab opens the plain dialog, and other tabs pass a flag preselecting a shared
        // album.
        if (tabIndex == PERSONAL_ALBUM_TAB_INDEX) {
            AlbumCreateDialogFragment.newInstance().show(childFragmentManager, null)
        } else {
            val bundle = Bundle()
            bundle.putBoolean("default_selected_shared_album", true)
            AlbumCreateDialogFragment.newInstance(bundle).show(childFragmentManager, null)
        }
    }
}
