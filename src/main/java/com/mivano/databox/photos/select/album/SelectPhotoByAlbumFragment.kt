/*
 * Shows albums in a two-column grid and passes the tapped album to a host listener. The list comes
 * from an activity-scoped view model, so it is shared with other fragments of the same activity.
 * onViewCreated observes its LiveData, then starts the first load, and onLoadMoreData requests
 * further pages. Errors go to AlbumViewModel's dispatcher instead of being shown here.
 */
package com.mivano.databox.photos.select.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.databinding.FragmentSelectPhotoByAlbumBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.recyclerview.AlbumListAdapter
import com.mivano.databox.photos.viewmodel.AlbumListViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel

/**
 * Album list for selecting photos by album.
 */
class SelectPhotoByAlbumFragment : BaseFragment(), AlbumListAdapter.AlbumListListener {
    private lateinit var binding: FragmentSelectPhotoByAlbumBinding
    /**
     * Stays null if neither the activity nor the parent fragment implements the interface, and
     * then taps are ignored.
     */
    private var listener: OnClickAlbumListener? = null

    private val viewModel by activityViewModels<AlbumListViewModel>()

    /**
     * Built with the fragment rather than the view, so the same adapter and its data are reused
     * when the view is recreated.
     */
    private val adapter = AlbumListAdapter(this, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            listener = context as? OnClickAlbumListener
        }
        // The context is checked first, so when both hosts implement the interface, the activity
        // receives the clicks.
        if (listener == null) {
            listener = parentFragment as? OnClickAlbumListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectPhotoByAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickWithTracking {
            activity?.onBackPressed()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        // A failure leaves the current list in place. A success replaces it with the loaded
        // albums.
        viewModel.getAlbumListLiveData().observe(this.viewLifecycleOwner) {
            if (it.isSuccess) {
                adapter.setNewData(it.getOrThrow())
            }
            it.exceptionOrNull()
                ?.let { error -> AlbumViewModel.dispatchAlbumThrowable(error) }
        }
        // Runs after the observer is attached, so the first loaded list reaches it.
        viewModel.initAlbumList()
    }

    override fun clickItem(item: AlbumListItem) {
        listener?.clickAlbum(item)
    }

    override fun onLoadMoreData() {
        viewModel.loadMoreAlbumList()
    }

    // Creating albums is not offered on this screen.
    override fun clickCreate() {
    }

    fun interface OnClickAlbumListener {
        fun clickAlbum(item: AlbumListItem)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SelectPhotoByAlbumFragment()
    }
}
