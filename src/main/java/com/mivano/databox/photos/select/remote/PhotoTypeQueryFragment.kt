/*
 * Shows a three-column grid of photo groups for a single QueryType passed in the fragment
 * arguments, paging them in from an activity-scoped SelectRemotePhotoViewModel. onViewCreated
 * reads the type, wires the RecyclerView and its scroll-driven paging, and observes
 * specifiedTypeLiveData before calling initSpecifiedType, so the first result is seen. Each page
 * result replaces the adapter data and toggles the empty layout, while failures go to
 * AlbumViewModel first and otherwise become a toast. Taps are forwarded with the current QueryType
 * to an externally set ClickItemListener, and the shared list is cleared when the view is
 * destroyed.
 */
package com.mivano.databox.photos.select.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseFragment
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.LayoutSimpleImageRecyclerBinding
import com.mivano.databox.photos.`object`.PhotoTypeItem
import com.mivano.databox.photos.recyclerview.PhotoTypeOverviewAdapter
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.QueryType
import com.mivano.databox.photos.viewmodel.SelectRemotePhotoViewModel

class PhotoTypeQueryFragment: BaseFragment() {

    interface ClickItemListener {
        fun clickItem(queryType: QueryType, item: PhotoTypeItem)
    }

    companion object {
        const val QUERY_TYPE_KEY = "query_type_key"

        @JvmStatic
        fun newInstance(queryType: QueryType): PhotoTypeQueryFragment {
            val bundle = Bundle()
            bundle.putSerializable(QUERY_TYPE_KEY, queryType)
            val fragment = PhotoTypeQueryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: LayoutSimpleImageRecyclerBinding
    var listener: ClickItemListener? = null
    private lateinit var queryType: QueryType
    private var title: String? = null

    /**
     * Built at construction, but the lambda reads queryType only at tap time, after onViewCreated
     * has set it; with no listener set, taps are dropped.
     */
    private val mAdapter: PhotoTypeOverviewAdapter =
        PhotoTypeOverviewAdapter(R.layout.layout_photo_type_item2) {
            listener?.clickItem(queryType, it)
        }

    /**
     * Scoped to the activity, so this list state is shared with the other fragments of the same
     * activity.
     */
    private val viewModel: SelectRemotePhotoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SelectRemotePhotoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutSimpleImageRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a QueryType argument the method returns here, so the list, observer and initial
        // load are never set up.
        queryType = arguments?.getSerializable(QUERY_TYPE_KEY) as? QueryType
            ?: return

        var padding = dp2px(view.context, 6f)
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 3)

        // Load more once the item six positions from the end becomes visible
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val manager = recyclerView.adapter ?: return
                    // With 30 items this checks position 24; with fewer than 6 items the position
                    // is negative, no holder matches, and scrolling never loads more. Each
                    // downward scroll while that row is bound calls onLoadData again.
                    if (recyclerView.findViewHolderForAdapterPosition(manager.itemCount - 6) != null) {
                        onLoadData()
                    }
                }
            }
        })

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // ViewModel lives on.
        viewModel.specifiedTypeLiveData.observe(viewLifecycleOwner, { result ->
            result.onSuccess {
                @Suppress("UNCHECKED_CAST")
                val data = it as List<PhotoTypeItem>
                // The loading layout is hidden only on success; a failure leaves it as it was.
                binding.layoutLoading.root.visibility = View.GONE
                mAdapter.setData(data)
                if (data.isEmpty()) {
                    binding.layoutEmpty.root.visibility = View.VISIBLE
                } else {
                    binding.layoutEmpty.root.visibility = View.GONE
                }
            }
            result.onFailure {
                // A true return means AlbumViewModel handled the error itself, so the toast is
                // shown only for unhandled errors.
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(it.message)
                }
            }
        })

        viewModel.initSpecifiedType(queryType)
        // Because when is used as an expression, it must cover every QueryType, so title always
        // gets a string here.
        title = when(queryType) {
            QueryType.Faces -> AppContext.get().getString(R.string.discovery_section_faces)
            QueryType.Categories -> AppContext.get().getString(R.string.discovery_section_categories)
            QueryType.Address -> AppContext.get().getString(R.string.discovery_section_address)
        }
        viewModel.setTitle(title)
    }

    /**
     * Returns null until onViewCreated has set the title.
     */
    override fun getFragmentTitle(): String? = title

    private fun onLoadData() {
        viewModel.loadMoreSpecifiedType(queryType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing on view destruction means a recreated view starts again from initSpecifiedType
        // instead of showing stale pages.
        viewModel.clearSpecifiedType()
    }

}
