/*
 * Base for the two tabs of an album picker. onCreateView inflates the binding, and onViewCreated
 * puts the shared adapter into a two-column grid, lets the subclass wire it through initAdapter
 * and then asks AlbumListViewModel to load the list. The host sets the add actions with the
 * setters, and subclasses read them through the read-only getters, which stay null until set. Page
 * name and spm values come from the activity when it is an SpmHost.
 */
package com.mivano.databox.photos.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.spm.SpmHost
import com.mivano.databox.photos.databinding.FragmentAddToAlbumBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.recyclerview.AlbumListAdapter
import com.mivano.databox.photos.viewmodel.AlbumListViewModel

/**
 * One tab of the add-to-album screen: the album list of the activity's AlbumListViewModel; a
 * picked album goes to the callback that the activity set.
 */
abstract class AddToAlbumBaseFragment : SpmManualFragment(), AlbumListAdapter.AlbumListListener {
    protected lateinit var binding: FragmentAddToAlbumBinding

    /**
     * Scoped to the activity, so every tab in the same activity shares one AlbumListViewModel
     * instance.
     */
    protected val viewModel by activityViewModels<AlbumListViewModel>()

    /**
     * Created at construction with this fragment as its AlbumListListener, before any view exists.
     */
    protected val adapter = AlbumListAdapter(this)

    private var personalAlbumAction: ((AlbumListItem) -> Unit)? = null
    private var sharedAlbumAction: ((AlbumListItem) -> Unit)? = null

    protected val addToPersonalAlbum: ((AlbumListItem) -> Unit)?
        get() = personalAlbumAction

    protected val addToSharedAlbum: ((AlbumListItem) -> Unit)?
        get() = sharedAlbumAction

    fun setAddToPersonalAlbum(action: (AlbumListItem) -> Unit) {
        personalAlbumAction = action
    }

    fun setAddToSharedAlbum(action: (AlbumListItem) -> Unit) {
        sharedAlbumAction = action
    }

    abstract fun initAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddToAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        // initAdapter runs after the adapter is attached and before initAlbumList, so a subclass's
        // setup is in place before the list is requested.
        initAdapter()
        viewModel.initAlbumList()
    }

    /**
     * Null when the host activity is not an SpmHost.
     */
    override fun getPageName(): String? = (activity as? SpmHost)?.getPageName()

    override fun getPageSpmCnt(): String? = (activity as? SpmHost)?.getPageSpmCnt()

    companion object {
        /**
         * 0 gives the personal album list, any other type the shared album list.
         */
        @JvmStatic
        fun newInstance(type: Int): AddToAlbumBaseFragment {
            return if (type == 0) AddToPersonalAlbumFragment() else AddToSharedAlbumFragment()
        }
    }
}
