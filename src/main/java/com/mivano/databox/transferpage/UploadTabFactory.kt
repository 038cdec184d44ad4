/*
 * Builds a new UploadListFragment on every call, typed as an SpmManualFragment tab.
 */
package com.mivano.databox.transferpage

import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.transferpage.upload.UploadListFragment

object UploadTabFactory : () -> SpmManualFragment {
    override fun invoke(): SpmManualFragment = UploadListFragment()
}
