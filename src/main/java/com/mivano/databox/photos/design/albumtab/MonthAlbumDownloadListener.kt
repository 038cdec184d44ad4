/*
 * Handles the buttons of a download confirmation dialog on the month album screen. On confirm, it
 * looks up the selected ids in pages of 1000 on the IO dispatcher. It keeps items that are
 * remote-only and have no local file, and hands the first page with any such items to the
 * activity's remote view model, then stops. Cancel closes the activity's action dialog, and
 * dismiss does nothing past the dispatch check.
 */
package com.mivano.databox.photos.design.albumtab

import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.batch.OnInteractionListener
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.photos.data.AlbumDataSourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class MonthAlbumDownloadListener(
    private val activity: MonthAlbumActivity,
    private val selectedList: List<String>,
) : OnInteractionListener {

    override fun onPositive() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1559694698")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1559694698", arrayOf(
                    this
                )
            )
            return
        }
        val activity = this.activity
        // The coroutine is tied to the activity's lifecycle, so the page walk is cancelled if the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            var start = 0
            val max = selectedList.size
            val pageSize = 1000
            // Walk the selection page by page until a page has remote-only items not yet downloaded.
            while (start < max) {
                // For example, 2500 ids give the pages 0–1000, 1000–2000 and 2000–2500, because
                // min caps the last end so subList stays in range.
                val min = min(start + pageSize, max)
                val downloadList = withContext(Dispatchers.IO) {
                    val listPerPage = AlbumDataSourceManager.getRemoteItemsByIds(selectedList.subList(start, min))
                        ?: return@withContext emptyList()
                    listPerPage.filter {
                        it.isRemoteOnlyData && !DownloadPathHelper.checkFileExists(it.fileObject)
                    }
                }
                if (downloadList.isNotEmpty()) {
                    activity.mRemoteAlbumDataViewModel.download(downloadList)
                    break
                }
                start += pageSize
            }
        }
    }

    override fun onNegative() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1138587942")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1138587942", arrayOf(
                    this
                )
            )
            return
        }
        activity.dismissActionDialog()
    }

    override fun onDismiss() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1891490383")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1891490383", arrayOf(
                    this
                )
            )
        }
    }

    /**
     * Being in the companion, this single flag serves every listener instance.
     */
    companion object {
        // Set by the hot-patch framework, which looks the field up by name.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
