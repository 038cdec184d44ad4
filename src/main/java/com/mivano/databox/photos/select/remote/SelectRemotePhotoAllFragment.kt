/*
 * Supplies the base date-grouped photo list with the all-photos source by mapping its init,
 * load-more, refresh and data hooks to the all-photo calls on the shared viewModel. It also
 * changes the empty state into a prompt with a button that opens the auto-backup dialog. A
 * caller-set flag reports whether the selection was started from a shared album.
 */
package com.mivano.databox.photos.select.remote

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.backup.AutoBackupDialogFragment

class SelectRemotePhotoAllFragment : PhotoListGroupDateFragment() {

    private var isFromSharedAlbum = false //是否从共享相册内发起的

    override fun isFromSharedAlbum(): Boolean {
        return isFromSharedAlbum
    }

    fun setIsFromSharedAlbum(isFromSharedAlbum: Boolean) {
        this.isFromSharedAlbum = isFromSharedAlbum
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so that binding is set up before the empty layout is changed.
        super.onViewCreated(view, savedInstanceState)
        binding.layoutEmpty.tvEmptyContext.setText(R.string.album_no_photo_please_backup)
        binding.layoutEmpty.tvEmptyContext.setLines(2)
        val openBackupBtn = binding.layoutEmpty.tvOpenBackup
        openBackupBtn.visibility = View.VISIBLE
        openBackupBtn.setText(R.string.image_auto_backup_open_btn)

        openBackupBtn.setOnClickListener {
            val dialogFragment = AutoBackupDialogFragment()
            // Turning backup on from this dialog triggers no further action in this fragment.
            dialogFragment.callback = (object : AutoBackupDialogFragment.IAlbumAutoBackupDialogFragment {
                override fun onBackupTurnOn() {
                }

            })
            dialogFragment.setFromSource("select_cloud_album")
            dialogFragment.show(activity, AutoBackupDialogFragment::class.java.simpleName)
        }
    }

    override fun onInitData() {
        viewModel.initAllPhoto()
    }

    override fun onLoadMoreData() {
        viewModel.loadMoreAllPhoto()
    }

    override fun refreshIfNeed() {
        // getOrNull gives null both before any result arrives and after a failure, so either case,
        // or an empty list, starts a fresh load; a non-empty list is kept as is.
        val data = viewModel.allFileLiveData.value?.getOrNull()
        if (data == null || data.isEmpty()) {
            onInitData()
        }
    }

    override fun getDataLiveData(): LiveData<Result<List<AbstractListItemObject>>> {
        return viewModel.allFileLiveData
    }

    override fun getFragmentTitle(): String {
        return AppContext.get()
            .getString(R.string.album_select_remote_photo_title_all)
    }

    /**
     * Fixed identifiers for this page, returned unchanged on every call.
     */
    fun getPageName(): String {
        return "Page_album_create_select_images_cloud_all"
    }

    fun getPageSpmCnt(): String {
        return "smartdrive.b60680156"
    }
}
