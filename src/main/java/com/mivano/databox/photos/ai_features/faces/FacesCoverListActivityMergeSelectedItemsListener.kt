/*
 * Handles the reply to a request that merges one face group into another. On success it greys out
 * the selected items and records the group pair as in progress. It then posts a merge event and
 * starts a timer that keeps checking the merge, handing it the success text to use later. On
 * failure it logs and still posts the same event, so observers refresh either way.
 */
package com.mivano.databox.photos.ai_features.faces

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.event.faces.MergedFaceGroupOperationEvent
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse

class `FacesCoverListActivity$mergeSelectedItems$2`(
    private val selectedItems: MutableList<WrappedImageFacesItem>,
    private val activity: FacesCoverListActivity,
    private val fromGroup: ImageFacesItem,
    private val toGroup: ImageFacesItem,
    private val request: MergeFaceGroupsRequest,
) : AbstractApiEventListener<MergeFaceGroupsResponse>() {

    override fun onDataReceived(response: MergeFaceGroupsResponse?) {
        // Items are disabled and redrawn in place rather than removed, so they stay visible until
        // the status check finishes.
        for (item in selectedItems) {
            item.isDisabled = true
            activity.mAdapter.notifyItemChanged(item)
        }

        activity.mFacesMergingViewModel.addToInProcessHashSet(fromGroup.groupId, toGroup.groupId)
        // A null or empty target name falls back to the generic success text. A name such as "Ann"
        // is inserted into the merged_into string instead.
        val successMessage = if (toGroup.groupName.isNullOrEmpty()) {
            activity.getString(R.string.merge_success_msg)
        } else {
            activity.getString(R.string.merged_into, toGroup.groupName)
        }
        RxBusUtil.send(MergedFaceGroupOperationEvent(toGroup))
        // The success message is not shown here; it is passed on to the timer, which has the same
        // request and both groups.
        activity.startStatusCheckTimer(request, successMessage, fromGroup, toGroup)
    }

    override fun onException(code: String?, reason: String?) {
        TraceUtil.error(
            "DiscoveryCardFacesListActivity",
            "updateFaceGroupInfo",
            code,
            reason
        )
        // Sent on failure too, so anything waiting on this group is notified whether or not the
        // merge succeeded.
        RxBusUtil.send(MergedFaceGroupOperationEvent(toGroup))
    }
}
