/*
 * Handles the server reply for one face group in a batch hide or restore. Each group gets its own
 * listener, and all of them share one AtomicInteger. Each success removes the group from the
 * adapter and posts a hide or restore event. Only the success that brings the shared counter to
 * zero shows the summary toast.
 */
package com.mivano.databox.photos.ai_features.faces

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.event.faces.HidingFaceGroupOperationEvent
import com.mivano.databox.photos.event.faces.RestoreFaceGroupOperationEvent
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem
import java.util.concurrent.atomic.AtomicInteger

class `FacesCoverListActivity$hideShowSelectedItems$2`(
    val activity: FacesCoverListActivity,
    private val item: WrappedImageFacesItem,
    private val successCounter: AtomicInteger,
    private val hide: Boolean,
    private val selectedItemsCount: Int,
    private val imageFacesItem: ImageFacesItem,
) : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {

    /**
     * The item leaves the adapter on success in both modes, because restoring also takes it off
     * the list currently shown.
     */
    override fun onDataReceived(fileInfoResponse: ImageFaceGroupsUpdateResponse?) {
        activity.mAdapter.hideItem(item)
        // If the caller seeds the counter with the selection size, for example 3, the third
        // success reaches 0 and shows one toast. A failed request never decrements the counter, so
        // a single failure suppresses the toast entirely.
        if (successCounter.decrementAndGet() == 0) {
            CustomToast.showToast(
                activity.resources.getString(
                    if (hide) {
                        R.string.success_toast_person_hidden_num
                    } else {
                        R.string.success_toast_person_restored_num
                    },
                    selectedItemsCount
                ),
                null,
                1
            )
        }

        if (hide) {
            // mHiddenItems must be non-null whenever hide is true, or the !! throws after the
            // adapter has already changed.
            activity.mHiddenItems!!.add(item)
        }

        // The event carries the unwrapped ImageFacesItem, not the adapter's wrapper.
        RxBusUtil.send(
            if (hide) {
                HidingFaceGroupOperationEvent(imageFacesItem)
            } else {
                RestoreFaceGroupOperationEvent(imageFacesItem)
            }
        )
    }

    /**
     * Failures are only logged: the item stays in the adapter and the shared counter is not
     * touched.
     */
    override fun onException(code: String?, reason: String?) {
        TraceUtil.error(
            "DiscoveryCardFacesListActivity", "updateFaceGroupInfo",
            code, reason
        )
    }
}
