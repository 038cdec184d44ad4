/*
 * Handles each reply to a face-group merge status query and drives the polling loop held by
 * FacesCoverListActivity. It reads the activity's start time, merge view model and timer, so the
 * activity must record the start time before the first query. Every path that ends polling clears
 * the view model's in-process set; success also reloads the list, and the finished, failed and
 * exception paths broadcast MergedFaceGroupOperationEvent for the target group.
 */
package com.mivano.databox.photos.ai_features.faces

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.event.faces.MergedFaceGroupOperationEvent
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse

/**
 * Polls the merge status. Each "running" reply schedules another check through the activity's
 * timer. Any other status, or a null body, stops polling, clears the in-process set and reports an error.
 */
class MergeStatusCallback(
    private val activity: FacesCoverListActivity,
    private val request: MergeFaceGroupsRequest,
    private val successMsg: String,
    private val fromGroup: ImageFacesItem,
    private val toGroup: ImageFacesItem,
) : AbstractApiEventListener<MergeFaceGroupsResponse>() {

    override fun onDataReceived(body: MergeFaceGroupsResponse?) {
        // A null body gives a null status and falls through to the error branch.
        when (body?.status) {
            "running" -> {
                // Give up polling once the merge has been running for more than three minutes
                if (System.currentTimeMillis() > activity.mMergeRequestStartTime + 1000 * 60 * 3) {
                    activity.mFacesMergingViewModel.clearMergeInProcessHashSet()
                    CustomToast.showToast(activity.getString(R.string.error_merge_msg), null, 1)
                    return
                }
                // The same request, message and groups are passed back so that the next check
                // repeats this query.
                activity.startStatusCheckTimer(request, successMsg, fromGroup, toGroup)
            }

            "finished" -> {
                activity.mFacesMergingViewModel.clearMergeInProcessHashSet()
                val icon = ContextUtils.getDrawable(R.drawable.ic_check_mark_circle_fill).apply {
                    val colorInt = ContextUtils.getColor(R.color.ui_sea_green_primary)
                    setTint(colorInt)
                }
                // The success toast uses a check-mark icon tinted sea green.
                CustomToast.showToast(successMsg, null, 1, icon)
                activity.loadData()
                RxBusUtil.send(MergedFaceGroupOperationEvent(toGroup))
            }

            else -> {
                activity.mFacesMergingViewModel.clearMergeInProcessHashSet()
                CustomToast.showToast(activity.getString(R.string.error_merge_msg), null, 1)
                RxBusUtil.send(MergedFaceGroupOperationEvent(toGroup))
            }
        }
    }

    override fun onException(errorCode: String?, errorMessage: String?) {
        // Transport or server errors end polling without a message to the user: the set is cleared
        // and the event sent, but no toast is shown.
        TraceUtil.error("DiscoveryCardFacesListActivity", "startStatusCheckTimer", errorCode, errorMessage)
        activity.mFacesMergingViewModel.clearMergeInProcessHashSet()
        RxBusUtil.send(MergedFaceGroupOperationEvent(toGroup))
    }
}
