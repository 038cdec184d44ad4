/*
 * Shows the AI albums in a grid and keeps it in sync with the activity-scoped AiAlbumsViewModel.
 * Reloads go through refreshAiAlbums: once each time the view is created, on pull-to-refresh,
 * after a sort change, and on every AlbumBaseEvent from RxBusUtil. The view model's aiAlbums
 * LiveData then pushes each new list into the adapter. Scrolling down near the end asks the view
 * model for more items. The sort dialog reports the chosen order back through loadItem.
 */
package com.mivano.databox.photos.aialbums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.clickSpm
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentAiAlbumGalleryBinding
import com.mivano.databox.photos.event.album.manualalbum.AlbumBaseEvent
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.GridSpacingItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AiAlbumGalleryFragment : SpmManualFragment(), AiAlbumGalleryAdapter.IAllAlbumsAdapterListener,
    AiAlbumSortFragment.IAlbumOrderCallback {
    private lateinit var binding: FragmentAiAlbumGalleryBinding
    /**
     * Built once per fragment instance with this fragment as its click listener, so it outlives
     * any view recreation.
     */
    private val adapter = AiAlbumGalleryAdapter(this)
    /**
     * Shared by every fragment of the same activity, so albumOrderBy and the loaded list survive
     * this fragment being recreated.
     */
    val viewModel: AiAlbumsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAiAlbumGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initSubscriptions()
    }

    private fun initView() {
        binding.recyclerView.adapter = adapter
        requireContext().apply {
            // The span count comes from a resource, so it can differ per configuration.
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, resources.getInteger(R.integer.all_albums_span_count))
            // The 14dp spacing is converted to pixels for the current screen density.
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(dp2px(14f), false))
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) { // Check if scrolling down
                    val adapter = recyclerView.adapter ?: return

                    // The target is the item four from the end. With 20 items that is position 16;
                    // the call is made only when that holder is laid out. With fewer than four
                    // items the position is negative, no holder matches, and nothing loads. This
                    // can fire on every downward scroll event while that item is on screen.
                    recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - SCROLL_BOTTOM_OFFSET)?.run {
                        onBottomScroll()
                    }
                }
            }
        })
        // Pull-to-refresh reloads from the start; the spinner is cleared by the observer below.
        binding.pullLayout.setOnRefreshListener { viewModel.refreshAiAlbums() }
        binding.albumHeader.order.setOnClickWithTracking {
            // A new dialog is built on each click. The current order is handed over before show so
            // the matching option is pre-checked.
            val sort = AiAlbumSortFragment(this)
            sort.setOrderBy(viewModel.albumOrderBy)
            sort.show(this@AiAlbumGalleryFragment, AiAlbumSortFragment::class.java.name)
        }
        // The refresh spinner stops on every emission, including an empty or null list. An empty
        // result shows the empty view and clears the adapter.
        viewModel.aiAlbums.observe(viewLifecycleOwner) { albumItem ->
            binding.pullLayout.isRefreshing = false
            if (albumItem.isNullOrEmpty()) {
                binding.emptyRoot.root.visibility = View.VISIBLE
                binding.emptyRoot.tvEmptyContext.text = getString(R.string.ai_albums_empty)
                // An empty list clears the adapter, while a null value leaves its old items in
                // place.
                albumItem?.let { adapter.setData(it) }
            } else {
                binding.emptyRoot.root.visibility = View.GONE
                adapter.setData(albumItem)
            }
        }
        // Runs on every view creation, so returning to the fragment always reloads.
        viewModel.refreshAiAlbums()
    }

    fun onBottomScroll() {
        viewModel.loadMoreAiAlbums()
    }

    /**
     * Disposed only in onDestroy, not when the view is destroyed.
     */
    private val subscriptions = CompositeDisposable()
    private fun initSubscriptions() {
        subscriptions.addAll(
            RxBusUtil.listen(AlbumBaseEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reload the albums on any album event
                    viewModel.refreshAiAlbums()
                }
        )
    }

    override fun onDestroy() {
        // Stops event-driven refreshes once the fragment itself is gone.
        subscriptions.dispose()
        super.onDestroy()
    }

    override fun onItemClick(albumItem: AiAlbumModel) {
        // Records the click for tracking before opening the details screen.
        clickSpm("Button-click_AI_album")
        AiAlbumDetailsActivity.start(requireContext(), albumItem)
    }

    /**
     * Page name and code used for page tracking.
     */
    override fun getPageName(): String {
        return "Page_AI_album_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b12199491"
    }

    /**
     * Called by the sort dialog. It stores the order for the next query, saves it through
     * AlbumSettings and reloads the list in the new order.
     */
    override fun loadItem(orderBy: String) {
        viewModel.albumOrderBy = orderBy
        AlbumSettings.saveAiAlbumOrder(orderBy)
        viewModel.refreshAiAlbums()
    }

    companion object {
        private const val SCROLL_BOTTOM_OFFSET = 4
        /**
         * These exact strings are compared by the sort dialog, so changing them here changes which
         * option it pre-checks.
         */
        const val ORDER_BY_ASC = "gmt_create asc"
        const val ORDER_BY_DESC = "gmt_create desc"
    }
}
