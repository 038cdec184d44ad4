package com.mivano.common.spm

import android.view.View

/**
 * Reports a click on ctrlName for this page, under the page's own name and spm-cnt.
 */
fun SpmHost.clickSpm(ctrlName: String, extras: Map<String, String?>? = null) {
    SpmUtil.click(pageSpmCnt, pageName, ctrlName, extras)
}

/**
 * Tags this view for automatic exposure tracking; see [SpmUtil.setAutoExposureView].
 */
fun View.setAutoExposureView(
    pageName: String,
    event: String,
    viewId: String? = null,
    extras: Map<String, String?> = mapOf()
) {
    SpmUtil.setAutoExposureView(this, pageName, event, viewId, extras)
}
