/*
 * Pairs a preview view that accepts updated preview objects with a presenter initialised from a
 * bundle.
 */
package com.mivano.databox.community.share.receive

import android.os.Bundle
import com.mivano.databox.filecore.preview.PreviewObject

interface ShareReceivePreviewContract {
    interface View {
        fun updateData(data: PreviewObject?)
    }

    interface Presenter {
        fun init(bundle: Bundle?)
        fun getPreviewObject(): PreviewObject?
    }
}
