/*
 * This is the shared-album version of the picker. The create entry leads the list, and shared
 * albums from the view model are converted with AlbumListItem.fromSharedAlbum. Picks, and albums
 * created from a shared_album CreateAlbumEvent, go to the addToSharedAlbum callback. Paging is not
 * used here; onLoadMoreData does nothing.
 */
package com.mivano.databox.photos.add

import android.os.Bundle
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.album.CreateAlbumEvent
import com.mivano.databox.photos.`object`.AlbumListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AddToSharedAlbumFragment : AddToAlbumBaseFragment() {

    private val createAlbumItem =
        AlbumListItem(
            "album_item_create",
            AppContext.get().getString(R.string.create_shared_album)
        ).apply {
            coverRes = R.drawable.ic_library_add
        }

    private val subscriptions = CompositeDisposable()

    override fun initAdapter() {
        viewModel.getSharedAlbumData().observe(viewLifecycleOwner) {
            // The whole list is replaced on each emission, with the create entry added again at
            // index 0.
            val albumList =
                it.map { album -> AlbumListItem.fromSharedAlbum(album) }.toMutableList().apply {
                    add(0, createAlbumItem)
                }
            adapter.setNewData(albumList)
        }

        subscriptions.addAll(RxBusUtil.listen(CreateAlbumEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Personal_album events are left to AddToPersonalAlbumFragment's own listener.
            if (it.type == "shared_album") {
                viewModel.createSharedAlbum(it.name) { album ->
                    addPhotoToAlbum(album)
                }
            }
        })
    }

    override fun clickItem(item: AlbumListItem) {
        addPhotoToAlbum(item)
    }

    override fun clickCreate() {
        val data = Bundle()
        // This asks the dialog to start with the shared-album option selected.
        data.putBoolean("default_selected_shared_album", true)
        AddToAlbumDialogFragment.newInstance(data).show(childFragmentManager, null)
    }

    private fun addPhotoToAlbum(item: AlbumListItem) {
        addToSharedAlbum?.invoke(item)
    }

    override fun onLoadMoreData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the bus subscription with the view so that a destroyed view is not called
        // back.
        subscriptions.clear()
    }

}
