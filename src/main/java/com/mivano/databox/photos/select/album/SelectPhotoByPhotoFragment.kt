/*
 * Shows one album's photos and videos in a three-column multi-select grid and hands the chosen
 * items to a host listener when send is tapped. newInstance stores the album in the arguments
 * bundle, and onViewCreated reads it back with an optional selection cap and video flag, then asks
 * AlbumDetailsViewModel to load the items that feed the adapter. The adapter calls back through
 * AlbumDetailsListener to relabel the send button, ask for more pages and veto selections past the
 * cap. The host must be the activity or the parent fragment implementing OnSelectFinishListener,
 * since onCreate looks the listener up there.
 */
package com.mivano.databox.photos.select.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.albumdetails.AlbumDetailsAdapter
import com.mivano.databox.photos.databinding.FragmentSelectPhotoByPhotoBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.viewmodel.AlbumDetailsViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.widgets.decorations.GridLayoutDecoration

class SelectPhotoByPhotoFragment : BaseFragment(), AlbumDetailsAdapter.AlbumDetailsListener {

    private var listener: OnSelectFinishListener? = null
    private val adapter = AlbumDetailsAdapter(this)
    private lateinit var binding: FragmentSelectPhotoByPhotoBinding
    private lateinit var album: AlbumListItem
    private val viewModel by viewModels<AlbumDetailsViewModel>()
    private var selectedCountMax: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is checked first, so an activity listener wins over a parent fragment; if
        // neither implements the interface, clickSend silently does nothing.
        if (listener == null) {
            listener = context as? OnSelectFinishListener
        }
        if (listener == null) {
            listener = parentFragment as? OnSelectFinishListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectPhotoByPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed album argument ends setup here: no click handlers, no
        // observer and no load, and album stays uninitialized.
        album = arguments?.getSerializable(KEY_ALBUM) as? AlbumListItem ?: return
        binding.btnBack.setOnClickWithTracking {
            activity?.onBackPressed()
        }
        binding.btnSend.setOnClickWithTracking {
            clickSend()
        }

        binding.tvTitle.text = album.albumName
        binding.tvAlbumName.text = album.albumName
        if (album.description.isNullOrEmpty()) {
            binding.tvAlbumDescription.visibility = View.GONE
        } else {
            binding.tvAlbumDescription.text = album.description
            binding.tvAlbumDescription.visibility = View.VISIBLE
        }
        //照片区域
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        adapter.setUnselectedIconShow(true)
        adapter.setMultipleMode(true)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false //解决刷新时有某一项item闪烁
        binding.recyclerView.addItemDecoration(
            GridLayoutDecoration(view.context.dp2px(4f), false)
        )

        // Each success replaces the adapter's data wholesale; failures go to AlbumViewModel's
        // shared throwable dispatcher instead of being shown here.
        viewModel.photoData.observe(viewLifecycleOwner) { data ->
            data.onSuccess {
                adapter.setData(it)
            }
            data.onFailure {
                AlbumViewModel.dispatchAlbumThrowable(it)
            }
        }
        // An absent cap reads as 0, which disables the limit because the range check in
        // interceptSelectPhoto can never match it.
        selectedCountMax = arguments?.getInt(KEY_SELECTED_COUNT) ?: 0
        val shouldShowVideo = arguments?.getBoolean(KEY_HAS_VIDEO) ?: false
        // Without the video flag only images are loaded.
        viewModel.initData(album.albumId, if (shouldShowVideo) AlbumSourceType.ALL else AlbumSourceType.IMAGE_ONLY)
    }

    fun clickSend() {
        val selectedList = adapter.getSelectedItems()
        listener?.onSelectFinish(selectedList)
    }

    override fun clickItem(item: AlbumItemInterface) {
    }

    override fun longClickItem(item: AlbumItemInterface, position: Int): Boolean {
        return false
    }

    override fun onChangeSelectedQuantity(selectedQuantity: Int, dataQuantity: Int) {
        // The send button is enabled only while something is selected, and its label then carries
        // the count, for example a send label with 3 after three picks.
        if (selectedQuantity > 0) {
            binding.btnSend.text = resources.getString(R.string.album_select_photo_send_selected, selectedQuantity)
            binding.btnSend.isEnabled = true
        } else {
            binding.btnSend.setText(R.string.album_select_photo_send)
            binding.btnSend.isEnabled = false
        }
    }

    /**
     * Paging is driven by the adapter; this only forwards its request to the view model.
     */
    override fun onLoadMoreData() {
        viewModel.loadingMore()
    }

    override fun interceptSelectPhoto(item: AlbumItemInterface, selectedCount: Int): Boolean {
        // With a cap of 9 and 9 already selected, 9 lies in 1..9, so a toast is shown and true
        // blocks the new selection; with 8 selected, 9 is outside 1..8 and the default decision
        // applies.
        if (selectedCountMax in 1..selectedCount) {
            CustomToast.showToast(
                ContextUtils.getContext().getString(
                    R.string.album_select_photo_count_max,
                    selectedCountMax
                )
            )
            return true
        }
        return super.interceptSelectPhoto(item, selectedCount)
    }

    interface OnSelectFinishListener {
        fun onSelectFinish(photoList: Collection<AlbumItemInterface>)
    }

    companion object {
        const val KEY_ALBUM = "key_album"
        const val KEY_SELECTED_COUNT = "key_selected_count"
        const val KEY_HAS_VIDEO = "key_has_video"

        @JvmStatic
        fun newInstance(album: AlbumListItem, args: Bundle?): SelectPhotoByPhotoFragment {
            return SelectPhotoByPhotoFragment().apply {
                // A caller-supplied bundle is reused and changed in place, and any existing
                // KEY_ALBUM entry in it is overwritten by the given album.
                val arguments = args ?: Bundle()
                arguments.putSerializable(KEY_ALBUM, album)
                this.arguments = arguments
            }
        }
    }
}
