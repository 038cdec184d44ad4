/*
 * Runs when the user confirms hiding. It logs one click event per selected group, with its group
 * id, face count and the activity's mAllFacesStatusDictionary. It then starts hiding every
 * selected group. When hideAllFaces is set, it closes the activity straight away.
 */
package com.mivano.databox.photos.ai_features.faces

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class `FacesCoverListActivity$onHideBtnClick$1$2`(
    val selectedItems: Collection<WrappedImageFacesItem>,
    val activity: FacesCoverListActivity,
    val hideAllFaces: Boolean,
) : Lambda<Unit>(1), Function1<MaterialDialog, Unit> {
    override fun invoke(p0: MaterialDialog) {
        selectedItems.forEach {
            SpmUtil.click(
                activity.getPageSpmCnt(),
                activity.getPageName(),
                "Button-click_hide_confirm",
                hashMapOf(
                    "face_group_id" to it.item.groupId,
                    "face_count" to it.item.faceCount.toString(),
                    "all_faces" to activity.mAllFacesStatusDictionary,
                )
            )
        }

        // Each per-group request keeps its own reference to the activity, so replies can still
        // arrive after the finish below.
        activity.hideShowSelectedItems(true)

        // finish runs right after the requests are sent, without waiting for any reply.
        if (hideAllFaces) {
            activity.finish()
        }
    }
}
