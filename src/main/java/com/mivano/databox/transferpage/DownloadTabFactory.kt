/*
 * Builds a new DownloadListFragment on every call, typed as an SpmManualFragment tab.
 */
package com.mivano.databox.transferpage

import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.transferpage.download.DownloadListFragment

object DownloadTabFactory : () -> SpmManualFragment {
    override fun invoke(): SpmManualFragment = DownloadListFragment()
}
