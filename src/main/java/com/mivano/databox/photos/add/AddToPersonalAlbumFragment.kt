/*
 * Both screens put a fixed "create" entry at index 0 of the album list and forward picked albums
 * to the base class's addToPersonalAlbum callback. initAdapter sets up two inputs: the view
 * model's paged album list and a bus listener for CreateAlbumEvent. clickCreate opens the naming
 * dialog. For personal_album events the listener creates the album and then adds the photos to it,
 * so creating and adding happen in one step.
 */
package com.mivano.databox.photos.add

import android.os.Bundle
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.album.CreateAlbumEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AddToPersonalAlbumFragment : AddToAlbumBaseFragment() {

    /**
     * Built once per fragment instance and put back at the front each time the list is rebuilt, so
     * it is never duplicated.
     */
    private val createAlbumItem =
        AlbumListItem(
            "album_item_create",
            AppContext.get().getString(R.string.create_personal_album)
        ).apply {
            coverRes = R.drawable.ic_library_add
        }

    private val subscriptions = CompositeDisposable()

    override fun initAdapter() {
        // Both fallbacks are false, so the All Photos entry shows only when the caller passes
        // true.
        val shouldShowAllItem = arguments?.getBoolean("should_show_all_item", false) ?: false
        viewModel.getAlbumListLiveData().observe(viewLifecycleOwner) {
            it.onSuccess { albums ->
                val albumList =
                    albums.toMutableList().apply { add(0, createAlbumItem) }
                adapter.hasAllPhoto = shouldShowAllItem
                adapter.setNewData(albumList)
            }
        }

        // This runs on the main thread because the callback touches the view model and the UI.
        subscriptions.addAll(RxBusUtil.listen(CreateAlbumEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Events of other types are ignored here; shared_album events are handled by
            // AddToSharedAlbumFragment.
            if (it.type == "personal_album") {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_album_images_add_to_album_create"
                )
                viewModel.createPersonalAlbum(it.name) { album ->
                    addPhotoToAlbum(album)
                }
            }
        })
    }

    override fun onLoadMoreData() {
        viewModel.loadMoreAlbumList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable, so a later addAll on a new
        // view still subscribes.
        subscriptions.clear()
    }

    override fun clickItem(item: AlbumListItem) {
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_album_images_add_to_album_select",
            mutableMapOf("album_id" to item.albumId)
        )
        addPhotoToAlbum(item)
    }

    override fun clickCreate() {
        val data = Bundle()
        data.putBoolean(
            "is_shared_album_enable",
            arguments?.getBoolean("is_shared_album_enable") ?: true
        )
        AddToAlbumDialogFragment.newInstance(data).show(childFragmentManager, null)
    }

    private fun addPhotoToAlbum(item: AlbumListItem) {
        // If the host has not set the callback, picking an album does nothing.
        addToPersonalAlbum?.invoke(item)
    }

}
