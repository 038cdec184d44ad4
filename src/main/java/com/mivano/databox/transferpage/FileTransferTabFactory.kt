/*
 * Builds a new FileTransferFragment on every call, typed as an SpmManualFragment tab.
 */
package com.mivano.databox.transferpage

import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.transferpage.filetransfer.FileTransferFragment

object FileTransferTabFactory : () -> SpmManualFragment {
    override fun invoke(): SpmManualFragment = FileTransferFragment()
}
