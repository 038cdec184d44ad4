/*
 * Runs on a java.util.Timer thread and repeats the merge call as a status check. Each run resends
 * the same MergeFaceGroupsRequest with a new listener built from the activity, request, success
 * message and both groups. That listener decides what happens next.
 */
package com.mivano.databox.photos.ai_features.faces

import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import java.util.TimerTask

class `FacesCoverListActivity$startStatusCheckTimer$$inlined$timerTask$1`(
    val request: MergeFaceGroupsRequest,
    val activity: FacesCoverListActivity,
    val successMsg: String,
    val fromGroup: ImageFacesItem,
    val toGroup: ImageFacesItem
) : TimerTask() {
    /**
     * Executes on the timer's background thread, not the main thread. Any UI work must therefore
     * happen in the listener.
     */
    override fun run() {
        DataProvider.getInstance().mergeFaceGroups(
            request, `FacesCoverListActivity$startStatusCheckTimer$1$1`(
                activity,
                request,
                successMsg,
                fromGroup,
                toGroup
            )
        )
    }
}
