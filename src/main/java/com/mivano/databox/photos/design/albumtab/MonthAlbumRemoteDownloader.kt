/*
 * Fetches the remote items for all selected ids in one lookup on the IO dispatcher and passes them
 * to the activity's remote view model for download. It filters nothing by remote-only state or
 * existing file and does not page the ids.
 */
package com.mivano.databox.photos.design.albumtab

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MonthAlbumRemoteDownloader(
    private val activity: MonthAlbumActivity,
    private val selectedList: List<String>,
) {
    /**
     * Being suspend, it must run in a coroutine, and the download call runs on the caller's
     * context once the IO block returns.
     */
    suspend operator fun invoke() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-147275811")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-147275811", arrayOf(this)
            )
            return
        }
        val downloadList = withContext(Dispatchers.IO) {
            AlbumDataSourceManager.getRemoteItemsByIds(selectedList)
        }
        // Only a null result skips the download, so an empty list is still passed on.
        downloadList?.let {
            activity.mRemoteAlbumDataViewModel.download(downloadList)
        }
    }

    companion object {
        // Set by the hot-patch framework, which looks the field up by name.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
