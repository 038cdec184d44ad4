package unnamed

import com.alibaba.dingtalk.holmes.HolmesService
import com.alibaba.dingtalk.holmes.OnSubmitCallback
import com.alibaba.dingtalk.holmesinterface.HolmesContext

/**
 * The Holmes engine submits a subscription's records here: each submission is handed to the app
 * as a real-time upload of the subscription's business type.
 */
class HolmesSubmitCallback : OnSubmitCallback {
    override fun onSubmit(
        handle: Long,
        detectiveId: Long,
        type: Int,
        content: String?,
        contentSize: Long,
        finish: Boolean,
        holmesContext: HolmesContext?,
        forceSubmit: Boolean
    ) {
        val params = holmesContext?.holmesTraceParams ?: return
        HolmesService.instance.sendRealTimeUpload(RealTimeUploadModel(params.bizType, params.extensions))
    }
}
