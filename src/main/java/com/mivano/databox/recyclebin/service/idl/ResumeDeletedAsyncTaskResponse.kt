/*
 * Holds an async resume task's state string and its per-file results.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ResumeDeletedAsyncTaskResponse : Serializable {

    /**
     * Known state values; because state is a plain String, any other value still deserializes.
     */
    companion object {
        const val STATE_RUNNING = "running"
        const val STATE_DONE = "done"
    }

    @JSONField(name = "state")
    var state: String? = null
    @JSONField(name = "results")
    var results: List<ResumeDeletedAsyncTaskItem>? = null
}
