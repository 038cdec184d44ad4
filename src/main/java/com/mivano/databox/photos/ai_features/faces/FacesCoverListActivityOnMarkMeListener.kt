/*
 * Applies the result of marking a face group with a name. On success it writes the name into the
 * wrapped item and pushes that item to FacesManager. It then broadcasts a rename event and shows a
 * toast only when the mark is not for the user themself. On failure it logs, and the only code
 * that gets a toast is the sensitive-name rejection.
 */
package com.mivano.databox.photos.ai_features.faces

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.event.faces.RenamedFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse

class `FacesCoverListActivity$onMarkMe$1`(
    val faceGroup: WrappedImageFacesItem,
    val name: String,
    val isMe: Boolean
) : AbstractApiEventListener<ImageFaceGroupsUpdateResponse?>() {
    override fun onDataReceived(fileInfoResponse: ImageFaceGroupsUpdateResponse?) {
        // The local item is only changed after the server accepts the name, so a failed request
        // leaves the old name in place.
        faceGroup.item.groupName = name
        FacesManager.updateFace(faceGroup.item)
        RxBusUtil.send(RenamedFaceGroupUpdateEvent(faceGroup.item))
        if (!isMe) {
            CustomToast.showToast(R.string.has_marked)
        }
    }

    override fun onException(code: String?, reason: String?) {
        TraceUtil.error(
            "FaceGroupAddNameDialog", "updateFaceGroupInfo",
            code, reason
        )
        // Any other error code is logged silently, with no message to the user.
        if (code == "Face.NameIllegal") {
            CustomToast.showToast(R.string.faces_rename_error_sensitive_text)
        }
    }
}
