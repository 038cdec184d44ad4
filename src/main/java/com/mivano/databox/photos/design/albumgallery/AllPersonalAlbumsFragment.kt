/*
 * Shows the personal album gallery: a header with a device tag strip, an order button and a
 * closable tip, above an album list filled from the view model. The selected tag picks the data
 * source. The "all" tag loads galleries split into cloud, favorites and manual sections. A device
 * tag loads that device's albums into the manual section and empties the other two. Loading,
 * paging and reordering each read the selected tag from tagsAdapter, so they do nothing while no
 * tag is selected. Item clicks are routed by gallery type to the cloud screen, to a remotely
 * fetched album, or to favorites.
 */
package com.mivano.databox.photos.design.albumgallery

import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.albumgallery.recycler.objects.CreateAlbumGalleryItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.design.recycler.objects.Exposure
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumActivity
import com.mivano.databox.photos.idl.model.GallerySectionResponse
import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.`object`.AlbumListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AllPersonalAlbumsFragment : BaseAllAlbumsFragment(), AlbumOrderMenuFragment.IAlbumOrderCallback,
    DevicesTagsAdapter.TagsClickListener {

    companion object {
        /**
         * The flag is shared by every instance and is set once the user closes the tip. After
         * that, the devices observer never calls updateTips again.
         */
        @JvmField
        var isExceedTipsShown: Boolean = false
    }

    /**
     * Holds the tag list's scroll state, saved just before new tags are set so the position can be
     * restored afterwards.
     */
    private var layoutManagerState: Parcelable? = null
    private val tagsAdapter: DevicesTagsAdapter by lazy {
        DevicesTagsAdapter()
    }
    /**
     * Holds the fetch for the last clicked manual album. A new click cancels the earlier fetch, so
     * only the latest album opens.
     */
    private var fetchAlbumItemJob: Job? = null
    override fun initData() {
        initPersonalHeader()
        tabIndex = 0
        // Only the first "default" entry and the first "starred" entry are used. Every "manual"
        // entry becomes its own item. When a section has no match, it is set to an empty list
        // rather than left as it was.
        viewModel.galleryLiveData.observe(viewLifecycleOwner) {
            val cloudGallery = it.find { it.type == "default" }
            val cloudAlbumItem = cloudGallery?.let { gallerySectionResponse -> GalleryToAlbumConversionHelper.convertCloudToAlbumItem(requireContext(), gallerySectionResponse) }
            if (cloudAlbumItem != null) {
                adapter?.setCloudList(listOf(cloudAlbumItem), false)
            } else {
                adapter?.setCloudList(emptyList(), false)
            }
            val favoritesGallery = it.find { it.type == "starred" }
            // The favorites gallery may be null here. The helper's result is null-checked, and a
            // null result clears the favorites section.
            val favoritesAlbumItem = GalleryToAlbumConversionHelper.convertFavoritesToAlbumItem(requireContext(), favoritesGallery)
            if (favoritesAlbumItem != null) {
                adapter?.setFavoritesList(listOf(favoritesAlbumItem), false)
                favoritesAlbumItem.exposure = Exposure(getPageName(), "Exposure-view_favorites_album")
            } else {
                adapter?.setFavoritesList(emptyList(), false)
            }
            val manualGalleries = it.filter { it.type == "manual" }
            val manualAlbumItems = manualGalleries.map {
                val manualAlbumItem = GalleryToAlbumConversionHelper.convertToAlbumItem(it)
                val params = mapOf(
                    "album_id" to it.albumId,
                    "album_name" to it.name
                )
                // Manual album exposures carry the album id, plus a params map with the id and
                // name.
                manualAlbumItem.exposure = Exposure(getPageName(), "Exposure-view_manual_album", it.albumId, params)
                manualAlbumItem
            }
            // A CreateAlbumGalleryItem is always appended after the manual albums. With zero
            // manual galleries, the section still holds that one item.
            adapter?.setManualAlbumList(manualAlbumItems + CreateAlbumGalleryItem(), true)
        }
        // Device galleries go only into the manual section, with no create-album item. Cloud and
        // favorites are cleared, so just that device's albums appear.
        viewModel.getDeviceGalleryLiveData().observe(viewLifecycleOwner) {
            val deviceAlbumItems = it.map {
                GalleryToAlbumConversionHelper.convertToAlbumItem(it)
            }
            adapter?.setFavoritesList(emptyList(), false)
            adapter?.setCloudList(emptyList(), false)
            adapter?.setManualAlbumList(deviceAlbumItems, true)
        }
        initDevicesTags()
    }

    /**
     * Loads with default arguments through the loader that matches the selected tag: the full
     * gallery for "all", or the tag's device otherwise. With no tag selected, nothing loads.
     */
    override fun loadMoreItem() {
        val selectedTag = tagsAdapter.getSelectedTag()
        if (selectedTag?.type == DeviceTagType.ALL) {
            viewModel.loadGalleryItems()
        } else if (selectedTag != null) {
            viewModel.loadDeviceGalleryItems(devicesTag = selectedTag)
        }
    }


    /**
     * Pages through the same source that the selected tag chose. With no tag selected, nothing is
     * requested.
     */
    override fun loadMore() {
        val selectedTag = tagsAdapter.getSelectedTag()
        if (selectedTag?.type == DeviceTagType.ALL) {
            viewModel.loadMore()
        } else if (selectedTag != null) {
            viewModel.loadDeviceAlbumMore(selectedTag)
        }
    }

    private fun initPersonalHeader() {
        val albumHeader = binding.personalAlbumHeader
        albumHeader.root.isVisible = true
        // The tip text is the device response's album desc. A null album or desc shows nothing.
        viewModel.devices.observe(viewLifecycleOwner) {
            if (!isExceedTipsShown) {
                it.album?.desc?.let { desc -> updateTips(desc) }
            }
        }
        // This fragment is passed to the order menu as its callback.
        albumHeader.order.setOnClickWithTracking { AlbumOrderMenuFragment(this).show(this, AlbumOrderMenuFragment::class.java.name) }
    }

    private fun initDevicesTags() {
        val tagsRecyclerView = binding.personalAlbumHeader.tagsRecyclerView
        tagsRecyclerView.isVisible = true
        tagsRecyclerView.adapter = tagsAdapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tagsRecyclerView.layoutManager = layoutManager
        tagsAdapter.setOnClickListener(this)
        // Rebuilds the whole tag list whenever either the total count or the device list emits a
        // new value.
        LiveDataUtils.combineLatest(viewModel.totalAlbumCount, viewModel.devices) { totalAlbumCount, devices ->
            Pair(totalAlbumCount, devices)
        }.observe(viewLifecycleOwner) {
            // The count is appended to the "all" label with no separator. A null count appends an
            // empty string, so only the label shows.
            val totalAlbumCount: Any = it.first ?: ""
            val devices = it.second
            // Keep the scroll position of the tags list across data updates
            layoutManagerState = layoutManager.onSaveInstanceState()
            val tags = ArrayList<DevicesTag>()
            tags.add(
                DevicesTag(
                    deviceName = "${getString(R.string.all)}$totalAlbumCount",
                    displayName = "${getString(R.string.all)}$totalAlbumCount",
                    type = DeviceTagType.ALL
                )
            )
            // The "all" tag always comes first. Device tags follow only when the device list is
            // non-empty. A missing device name becomes "Unknown", and other missing fields become
            // empty strings.
            devices?.items?.map {
                DevicesTag(
                    deviceName = it.deviceName ?: "Unknown",
                    deviceId = it.deviceId ?: "",
                    deviceModel = it.deviceModel ?: "",
                    deviceType = it.deviceType ?: "",
                    displayName = it.displayName,
                    type = DeviceTagType.DEVICE
                )
            }?.takeIf { it.isNotEmpty() }?.let { items ->
                tags.addAll(items)
            }
            tagsAdapter.setData(tags)
            // The state is restored after setData, so the tag strip keeps its horizontal scroll
            // position instead of jumping back to the start.
            layoutManagerState?.let { recyclerViewState -> layoutManager.onRestoreInstanceState(recyclerViewState) }
        }

    }


    private fun updateTips(message: String) {
        val albumHeader = binding.personalAlbumHeader
        // The early return when the tip is already visible means later device updates neither
        // replace the text nor rebind the close button.
        if (albumHeader.tipContainer.isVisible) {
            return
        }
        albumHeader.tipContainer.isVisible = true
        albumHeader.info.isVisible = false
        albumHeader.manualAlbumExceedTip.isVisible = true
        albumHeader.close.isVisible = true
        albumHeader.close.setOnClickListener {
            // Closing sets the shared flag as well as hiding the tip, so the tip stays hidden on
            // later device updates.
            isExceedTipsShown = true
            binding.personalAlbumHeader.tipContainer.isVisible = false
        }
        albumHeader.manualAlbumExceedTip.text = message
    }


    override fun onItemClick(albumItem: AlbumItem) {
        // Items whose payload is not a GallerySectionResponse are ignored, and so are types other
        // than the three handled below.
        val model = (albumItem.payload as? GallerySectionResponse) ?: return
        when (model.type) {
            "default" -> {
                trackClick("Button-click_all_cloud_photo")
                RemoteAlbumActivity.navigate(requireContext())
            }
            "manual" -> {
                trackClick("Button-click_manual_album", mapOf("album_id" to model.albumId, "album_name" to model.name))
                fetchAlbumItemJob?.cancel()
                fetchAlbumItemJob = lifecycleScope.launch {
                    // If the fetch fails or returns no album, the coroutine returns without
                    // navigating. Because it runs in lifecycleScope, it is cancelled along with
                    // the fragment's lifecycle.
                    val albumInfoModel = AlbumRemoteRpc.getAlbum(AlbumSelfRequest(model.albumId)).getOrNull()
                    val albumListItem = albumInfoModel?.let { AlbumListItem.fromAlbumInfoModel(it) } ?: return@launch
                    AlbumDetailsActivity.start(requireContext(), albumListItem)
                }

            }
            "starred" -> {
                trackClick("Button-click_favorite")
                MainModuleApi.getInstance()?.nav2FavoriteActivity(requireActivity(), DriveTab.TAG_ALBUM.tabString)
            }
        }
    }


    /**
     * Reloads with the chosen sort direction and field, passing false as the first argument to
     * whichever loader the selected tag picks.
     */
    override fun loadItem(orderDirection: String, orderBy: String) {
        val selectedTag = tagsAdapter.getSelectedTag()
        if (selectedTag?.type == DeviceTagType.ALL) {
            viewModel.loadGalleryItems(false, orderDirection, orderBy)
        } else if (selectedTag != null) {
            viewModel.loadDeviceGalleryItems(false, selectedTag, orderDirection, orderBy)
        }
    }

    /**
     * Unlike the load methods, this uses the clicked tag directly rather than the adapter's
     * selection, and it reloads with default sort arguments.
     */
    override fun onTagClick(tag: DevicesTag) {
        if (tag.type == DeviceTagType.ALL) {
            viewModel.loadGalleryItems()
        } else {
            viewModel.loadDeviceGalleryItems(devicesTag = tag)
        }
    }
}
