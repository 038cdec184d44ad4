/*
 * Share callback that runs the batch interception dialog on the accepted files and hands the
 * result to the fragment's shareSelected only after that step succeeds.
 */
package com.mivano.databox.photos.sharedalbum

import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.share.launch.ShareLaunchManager

class SharedAlbumDetailsFragmentShareActionCallback(private val albumFragment: SharedAlbumDetailsFragment) :
    ShareLaunchManager.SimpleShareActionCallback<List<FileObject>>() {

    override fun onAccept(result: List<FileObject>, launchShareType: ShareType) {
        // requireActivity throws if the fragment has been detached before the share is accepted.
        BatchInterceptionHelper.fireBatchInterceptionDialog(
            albumFragment.requireActivity(),
            BatchAction.SHARE,
            result
        )
            .doOnSuccess {
                // Receives the value emitted by the interception step, paired with the share type
                // chosen at launch.
                albumFragment.shareSelected(it, launchShareType)
            }
            .subscribe()
    }
}
